/*
 * Shows a searchable list of EMI providers, taken from the sub-menus stored in the local Room
 * database under the menu code passed to this screen, and opens the screen mapped to a picked
 * entry. onViewCreated binds the views, then prepareData fills the shared data list, then init
 * hands that list to the adapter and attaches the search listener. Each text change runs the
 * adapter's filter, and once results are published the error layout is shown or hidden from the
 * adapter's item count. A picked entry whose value maps to no layout id (-1) gets an update prompt
 * that opens the app's store page.
 */
package com.velvivan.imepaymerchant.features.emi;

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
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EMIPaymentListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {

    /**
     * Filled by ButterKnife.bind in onViewCreated; these fields stay null until then and are set
     * back to null when the binding is unbound.
     */
    @BindView(R.id.emiListingRv)
    RecyclerView recyclerView;
    @BindView(R.id.et_search_tv)
    ImePayEditText searchEMI;

    //error layout start here
    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    @BindView(R.id.tv_error_text)
    NunitoRegularTextView tvErrorText;
    //error layout end here

    List<GenericRecyclerViewModel> data = new ArrayList<>();

    /**
     * Created in init, so it is null before onViewCreated finishes; searchContestant checks for
     * this.
     */
    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_emi_payment_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because init uses recyclerView and searchEMI right away.
        ButterKnife.bind(this, view);
        // prepareData runs before init so the adapter gets the already filled list in a single
        // setData call.
        prepareData();
        init();
    }

    private void prepareData() {
        // A missing bundle or a missing "menuCode" key both give an empty menu code, which is
        // passed to the query as it is.
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        String menuCode = bundle != null ? bundle.getString("menuCode", "") : "";
        List<SubMenuItem> allSubMenuByMainMenuId = MyRoomDatabase.getDBInstance(getContext())
                .getAgentMenuDao()
                .getAllSubMenuByMainMenuId(menuCode);

        // Each sub-menu becomes one list item built from its name, its id and the icon mapped from
        // that id, made into a String by appending "". The last two arguments are empty.
        for (int i = 0; i < allSubMenuByMainMenuId.size(); i++) {
            data.add(new GenericRecyclerViewModel(
                    allSubMenuByMainMenuId.get(i).getSubMenuName(),
                    allSubMenuByMainMenuId.get(i).getSubMenuId(),
                    IconMapper.getUtilityIconFromSubMenu(allSubMenuByMainMenuId.get(i).getSubMenuId()) + "",
                    "",
                    ""));
        }
    }

    private void init() {
        // The title is looked up from this screen's layout id, not from the menu code.
        setTitleInToolbar(FragmentTitleMapper.getFragmentName(R.layout.fragment_emi_payment_listing));
        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        // setData followed by notifyDataSetChanged makes the list draw the initial unfiltered
        // rows.
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
        setSearchFieldListener();
    }

    private void setSearchFieldListener() {
        searchEMI.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field still runs the filter, with an empty string, so the list and
                // the error layout are refreshed for an empty query.
                if (s.toString().length() <= 0) {
                    searchContestant("");
                } else {
                    searchContestant(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchContestant(CharSequence s) {
        if (listingRecyclerViewAdapter != null) {
            // Filter.filter runs asynchronously, so the item count is read in the filter listener,
            // which is called after the filtered results have been published.
            listingRecyclerViewAdapter.getFilter().filter(s,
                    count -> setErrorLayoutVisiblity(listingRecyclerViewAdapter.getItemCount()));
        }
    }

    public void setErrorLayoutVisiblity(int dataItemCount) {
        // Zero matching rows, for example a query that matches no provider name, shows the error
        // box with a fixed message. One or more rows hide it again.
        if (dataItemCount <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
            tvErrorText.setText("No EMI providers found");
        } else {
            llErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        // The value is mapped twice to the same layout id. A result of -1 means no screen is known
        // for this code, so the user is asked to update the app.
        if (IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()) != -1) {
            Bundle bundle = new Bundle();
            // The picked item's value is passed to the opened screen under the "from" key.
            bundle.putString("from", model.getValue());
            requestFragmentInNewActivity(
                    IconMapper.getFragmentLayoutIdFromIconCode(model.getValue()),
                    model.getView(),
                    bundle);
        } else {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        GenericNoteDialog dialog = new GenericNoteDialog();
        // The listener passed here opens this app's own store page, using the package name of the
        // hosting activity.
        dialog.setDialogInformation(getString(R.string.update_app), getString(R.string.inorder_to_use_this_feature), (dialogInterface, i) -> {
            final String appPackageName = Objects.requireNonNull(getActivity()).getPackageName();
            try {
                // The market: scheme is tried first. If no installed app can handle it,
                // ActivityNotFoundException leads to the web store URL for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // dialog is shown.
        dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Generic Dialog");
    }


    /**
     * Left empty because this listing screen never asks for a PIN.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
