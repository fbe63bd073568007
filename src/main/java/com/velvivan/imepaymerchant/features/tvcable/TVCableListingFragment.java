/*
 * Shows a searchable list of the sub-menu entries stored in the local Room database for a menu
 * code passed in by the host, and opens the screen mapped to the entry the user picks. In
 * onViewCreated the views are bound first, then prepareData fills the data list, then init hands
 * that list to the adapter and attaches the search listener. The order matters because init reads
 * data. Typing filters the adapter, and the filter callback shows an error row when nothing
 * matches. An entry with no mapped screen opens a dialog that points to the app's store page.
 */
package com.velvivan.imepaymerchant.features.tvcable;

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
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TVCableListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener, GenericNoteDialog.GenericNoteInterface {


    @BindView(R.id.tvCableListingRv)
    RecyclerView recyclerView;
    @BindView(R.id.et_search_tv)
    ImePayEditText searchTv;

    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    @BindView(R.id.tv_error_text)
    NunitoRegularTextView tvErrorText;

    private String TAG = "TVCableListingFragment";

    /**
     * prepareData fills this list before init passes it to the adapter. Nothing else in this class
     * adds to it or clears it.
     */
    private List<GenericRecyclerViewModel> data = new ArrayList<>();

    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return (inflater.inflate(R.layout.fragment_tvcable_listing, container, false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before init, which uses recyclerView and searchTv.
        ButterKnife.bind(this, view);

        prepareData();

        init();
    }

    private void prepareData() {

        Bundle bundle = getDataAssociatedWithRequestedFragment();
        // A null bundle or a missing menuCode key yields an empty code, which is still passed to
        // the query.
        String menuCode = !Objects.isNull(bundle) ? bundle.getString("menuCode", "") : "";
        List<SubMenuItem> itemList = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getAllSubMenuByMainMenuId(menuCode);


        for (int i = 0; i < itemList.size(); i++) {


            // Each row is built from the sub-menu's name and id, with an icon looked up by that
            // same id and stored as text by appending an empty string.
            data.add(new GenericRecyclerViewModel(itemList.get(i).getSubMenuName(), itemList.get(i).getSubMenuId(), IconMapper.getUtilityIconFromSubMenu(itemList.get(i).getSubMenuId()) + "", "", ""));

        }


    }

    private void init() {

        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);

        final LinearLayoutManager pmLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(pmLayoutManager);

        recyclerView.setAdapter(listingRecyclerViewAdapter);

        listingRecyclerViewAdapter.setData(data);

        listingRecyclerViewAdapter.notifyDataSetChanged();

        setSearchFieldListener();
    }

    private void setSearchFieldListener() {
        searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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

    private void searchContestant(CharSequence s) {
        if (Objects.nonNull(listingRecyclerViewAdapter)) {
            // filtering runs asynchronously, so the item count is read in the filter listener, once
            // the filtered results are published. Zero shows the error row.
            listingRecyclerViewAdapter.getFilter().filter(s,
                    count -> setErrorLayoutVisiblity(listingRecyclerViewAdapter.getItemCount()));
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * A count of zero or below shows the error row with its fixed message. A positive count hides
     * the row with GONE, so it takes no layout space.
     */
    public void setErrorLayoutVisiblity(int noOfData) {
        if (noOfData <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
            tvErrorText.setText("No EMI service providers found");
        } else {
            llErrorLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemPicked(GenericRecyclerViewModel genericRecyclerViewModel) {

        Bundle bundle = new Bundle();
        // The picked row's value goes into the Bundle under itemName, so the screen that opens can
        // read it.
        bundle.putString("itemName", genericRecyclerViewModel.getValue());

        // A result of -1 means no screen is mapped to this value. Any other result is the layout
        // id used to open that screen in a new activity, and the lookup is made twice.
        if (IconMapper.getFragmentLayoutIdFromIconCode(genericRecyclerViewModel.getValue()) != -1)
            requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(genericRecyclerViewModel.getValue()), genericRecyclerViewModel.getView(), bundle);
        else
            showUpdateDialog();

    }

    private void showUpdateDialog() {
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();

        genericNoteDialog.setDialogInformation(getString(R.string.update_app), getString(R.string.inorder_to_use_this_feature), (tag, arg) -> {
            final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        genericNoteDialog.show(getActivity().getSupportFragmentManager(), "Generic Dialog");
    }

    /**
     * A positive dismissal of the dialog finishes the whole host activity, not just this fragment.
     */
    @Override
    public void onGenericDialogDismissWithPositiveAction(String tag, String arg) {
        getActivity().finish();
    }
}
