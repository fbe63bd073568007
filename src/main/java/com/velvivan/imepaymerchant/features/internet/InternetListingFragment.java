/*
 * Shows the submenu entries of one main menu as a searchable vertical list and opens the screen
 * for the entry the user taps. onViewCreated binds the views, then prepareData reads the submenu
 * rows from the Room database for the "menuCode" in the fragment's bundle and turns them into list
 * models. init then passes those models to the adapter and attaches the search watcher. Each
 * keystroke filters the adapter and shows an error layout when nothing matches. A tapped entry
 * either opens its screen in a new activity or, when no screen is known for its code, offers an
 * app update through the store.
 */
package com.velvivan.imepaymerchant.features.internet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InternetListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener, GenericNoteDialog.GenericNoteInterface {
    @BindView(R.id.et_search_internet)
    ImePayEditText etSearchInternet;
    @BindView(R.id.internetListingRv)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    /**
     * Filled by prepareData and passed to the adapter by init. prepareData appends to it and does
     * not clear it first.
     */
    private List<GenericRecyclerViewModel> data = new ArrayList<>();
    /**
     * Stays null until init runs, which is why searchContestant checks it before filtering.
     */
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
        // prepareData must run before init, because init gives this list to the adapter with
        // setData.
        prepareData();
        init();
    }

    private void init() {

        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
        // The watcher is attached last, so any text change finds a created adapter.
        setSearchFieldListener();
    }

    private void prepareData() {
        // When there is no bundle or no "menuCode" key, the query runs with the empty-string
        // default.
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        String menuCode = "";
        if (bundle != null) {
            menuCode = bundle.getString("menuCode", "");
        }
        List<SubMenuItem> menuData = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getAllSubMenuByMainMenuId(menuCode);
        for (int i = 0; i < menuData.size(); i++) {
            // Each SubMenuItem becomes one list model with its name and sub-menu id. The icon
            // resource found for that id is turned into a String by the + "" concatenation.
            this.data.add(new GenericRecyclerViewModel(menuData.get(i).getSubMenuName(), menuData.get(i).getSubMenuId(), IconMapper.getUtilityIconFromSubMenu(menuData.get(i).getSubMenuId()) + "", "", ""));
        }
    }

    private void setSearchFieldListener() {
        etSearchInternet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text is passed to the search as the literal "". Any other text is passed
                // as the original CharSequence.
                if (s.toString().length() <= 0) {
                    searchContestant("");
                } else {
                    searchContestant(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Does nothing if the adapter has not been created yet, so typing before init cannot throw.
     */
    private void searchContestant(CharSequence data) {
        if (listingRecyclerViewAdapter != null) {
            // Filtering runs asynchronously. The listener runs on the main thread once the
            // filtered results have been published, so the adapter's count is current.
            listingRecyclerViewAdapter.getFilter().filter(data, count -> setErrorLayoutVisiblity(listingRecyclerViewAdapter.getItemCount()));

        }
    }

    /**
     * A count of zero or less shows the error layout, and any positive count hides it. For
     * example, a filter that matches 0 entries shows it, and one that matches 3 entries hides it.
     */
    public void setErrorLayoutVisiblity(int totalSize) {
        if (totalSize <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
        } else {
            llErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * IconMapper returns -1 for a code that has no known screen, and that case leads to the update
     * dialog. For example, a tapped "SKYBAND" entry with a known layout opens in a new activity
     * with a bundle holding FragmentKey="SKYBAND".
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {

        Bundle dataToPass = new Bundle();
        // The bundle is built before the switch, but only the six listed codes receive it.
        dataToPass.putString("FragmentKey", model.getValue());

        if (IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()) != -1) {
            switch (model.getValue()) {
                case "RUDINT":
                case "DOENNET":
                case "METINT":
                case "Infonet":
                case "SKYBAND":
                case "PATVINT":
                    requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()), model.getView(), dataToPass);
                    break;

                default:
                    // Every other known code opens with a null bundle, so that screen gets no
                    // FragmentKey.
                    requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()), model.getView(), null);
            }
        } else {
            showUpdateDialog();
        }

    }

    /**
     * The positive action first tries the market: URI. If no installed app handles that scheme,
     * ActivityNotFoundException is caught and the https store page opens instead.
     */
    private void showUpdateDialog() {

        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        genericNoteDialog.setDialogInformation(getString(R.string.update_app), getString(R.string.inorder_to_use_this_feature), (title, message) -> {
            // requireNonNull throws a NullPointerException if the fragment is no longer attached
            // when the button is pressed.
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
     * A positive dismissal of a generic note dialog closes the whole host activity, not just this
     * fragment.
     */
    @Override
    public void onGenericDialogDismissWithPositiveAction(String requestCode, String message) {
        Objects.requireNonNull(getActivity()).finish();
    }
}
