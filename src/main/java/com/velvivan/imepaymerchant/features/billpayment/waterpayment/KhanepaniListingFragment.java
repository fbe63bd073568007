/*
 * Shows a three-column grid of two water service providers and opens each provider's input screen
 * in a new activity when one is picked. init builds the fixed list of providers, attaches the
 * adapter with this fragment as its click listener, and then hands it the data. onItemPicked
 * switches on the value of the picked item ("khanepani" or "diyalo") to choose which layout to
 * request.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.ArrayList;
import java.util.List;

public class KhanepaniListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {

    @BindView(R.id.tvCableListingRv)
    RecyclerView recyclerView;
    /**
     * Filled by init with two entries. The second argument of each entry is the value that
     * onItemPicked switches on.
     */
    List<GenericRecyclerViewModel> data = null;

    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter = null;

    public KhanepaniListingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_khanepani_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        data = new ArrayList<>();
        data.add(new GenericRecyclerViewModel("Nepal khanepaani Sansthan", "khanepani", "2131231358", "", ""));
        data.add(new GenericRecyclerViewModel("Community Water Service", "diyalo", "2131231358", "", ""));
        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        // Three columns, so the two entries sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        // The data is set after the adapter is attached, and notifyDataSetChanged makes the grid
        // draw the new list.
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel data) {
        // A value other than the two cases does nothing. Both cases pass a null bundle to the new
        // screen.
        switch (data.getValue()) {
            case "khanepani":
                requestFragmentInNewActivity(R.layout.fragment_khanepani_user_input, FragmentTitleMapper.getFragmentName(R.layout.fragment_khanepani_user_input), null);
                break;
            case "diyalo":
                requestFragmentInNewActivity(R.layout.fragment_diyalo_khanepani_user_input, FragmentTitleMapper.getFragmentName(R.layout.fragment_diyalo_khanepani_user_input), null);
                break;
        }
    }
}
