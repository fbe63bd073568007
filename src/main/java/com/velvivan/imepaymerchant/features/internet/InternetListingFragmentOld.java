/*
 * Shows the submenu entries of one main menu in a three-column grid and opens the screen for the
 * entry the user taps. onViewCreated binds the list, then prepareData reads the submenu rows from
 * the Room database for the "menuCode" in the fragment's bundle and converts them into list
 * models. init then hands those models to the adapter. A tap either opens the entry's screen in a
 * new activity or, when no screen is known for its code, shows a dialog that links to the app's
 * store page.
 */
package com.velvivan.imepaymerchant.features.internet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InternetListingFragmentOld extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener, GenericNoteDialog.GenericNoteInterface {


    @BindView(R.id.internetListingRv)
    RecyclerView recyclerView;
    /**
     * Lives as long as the fragment object, so it can outlive the view. prepareData empties it
     * before refilling it.
     */
    private List<GenericRecyclerViewModel> data = new ArrayList<>();
    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internet_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // prepareData runs first, so setData in init receives the filled list.
        prepareData();
        init();
    }

    private void init() {

        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        // Three columns per row. For example, 7 entries are laid out in rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void prepareData() {
        // When there is no bundle or no "menuCode" key, the database query uses the empty-string
        // default.
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        String menuCode = "";
        if (bundle != null) {
            menuCode = bundle.getString("menuCode", "");
        }
        List<SubMenuItem> menuData = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getAllSubMenuByMainMenuId(menuCode);
        // Clearing first means a repeated onViewCreated call rebuilds the list rather than adding
        // the same entries a second time.
        this.data.clear();
        for (int i = 0; i < menuData.size(); i++) {
            // The icon resource for each sub-menu id is stored as a String through the + ""
            // concatenation.
            this.data.add(new GenericRecyclerViewModel(menuData.get(i).getSubMenuName(), menuData.get(i).getSubMenuId(), IconMapper.getUtilityIconFromSubMenu(menuData.get(i).getSubMenuId()) + "", "", ""));
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {

        Bundle dataToPass = new Bundle();
        dataToPass.putString("FragmentKey", model.getValue());

        // A result of -1 means no screen is mapped to this code, so the update dialog is shown
        // instead.
        if (IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()) != -1) {
            switch (model.getValue()) {
                case "RUDINT":
                case "DOENNET":
                case "METINT":
                case "Infonet":
                case "SKYBAND":
                case "PATVINT":
                    // Only these six codes receive the bundle holding FragmentKey, which is set to
                    // the tapped entry's value.
                    requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()), model.getView(), dataToPass);
                    break;

                default:
                    // All other mapped codes open with a null bundle.
                    requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()), model.getView(), null);
            }
        } else {
            showUpdateDialog();
        }

    }

    /**
     * The market: URI is tried first. If no app can open it, ActivityNotFoundException switches to
     * the https store page.
     */
    private void showUpdateDialog() {

        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        genericNoteDialog.setDialogInformation(getString(R.string.update_app), getString(R.string.inorder_to_use_this_feature), (title, message) -> {
            String appPackageName = Objects.requireNonNull(getActivity()).getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        genericNoteDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Generic Dialog");
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * A positive dismissal finishes the host activity. requireNonNull throws if the fragment is
     * detached.
     */
    @Override
    public void onGenericDialogDismissWithPositiveAction(String requestCode, String message) {
        Objects.requireNonNull(getActivity()).finish();
    }
}
