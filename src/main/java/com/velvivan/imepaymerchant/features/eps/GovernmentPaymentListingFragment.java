/*
 * Shows the government payment menu as a three-column grid and opens the EPS payment screen when
 * its tile is picked. After the layout is inflated, the view is bound and init() fills the list
 * with a single entry. A pick is ignored with an error toast when there is no network. The entry's
 * value "EPS" is matched in onItemPicked to open fragment_eps_payment in a new activity.
 */
package com.velvivan.imepaymerchant.features.eps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GovernmentPaymentListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {


    /**
     * Bound by ButterKnife in onViewCreated; it stays null until bind runs, so init() must come
     * after it.
     */
    @BindView(R.id.tvCableListingRv)
    RecyclerView rvGovernmentPaymentListing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_government_payment_listing, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before init(), which sets the layout manager and adapter on the
        // bound RecyclerView.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {

        setTitleInToolbar("Government Payment");


        List<GenericRecyclerViewModel> models = new ArrayList<>();
        // The second argument, "EPS", is the value that onItemPicked switches on; changing it
        // would stop the tile from opening anything.
        models.add(new GenericRecyclerViewModel("EPS NEPAL", "EPS", "2131231267", "", ""));

        // The fragment is passed as the click listener, so taps on a tile come back to
        // onItemPicked.
        SpecialMerchantListingRecyclerViewAdapter tvCableAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        GridLayoutManager cableGridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvGovernmentPaymentListing.setLayoutManager(cableGridLayoutManager);
        rvGovernmentPaymentListing.setAdapter(tvCableAdapter);
        tvCableAdapter.setData(models);
        tvCableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {

        // Checks connectivity before opening the next screen, since that screen depends on network
        // requests; without a connection a toast is shown and nothing opens.
        if (!Utils.isNetworkAvailable(IMEPAYApplication.getContext())) {
            Utils.showErrorToast(getContext(), getResources().getString(R.string.no_network_connected));
            return;
        }

        switch (model.getValue()) {
            case "EPS":
                // The title comes from FragmentTitleMapper for the same layout id, and null is
                // passed as the third argument.
                requestFragmentInNewActivity(R.layout.fragment_eps_payment, FragmentTitleMapper.getFragmentName(R.layout.fragment_eps_payment), null);
                break;
            default:
                break;
        }
    }


    /**
     * Required by the base class; this listing screen asks for no PIN, so it does nothing.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
