/*
 * Shows a fixed two-entry menu of government payment options and routes a tapped entry to its
 * screen, using the parcelable "Response" from the arguments to feed the provider list. When the
 * view is created, init binds views, reads the arguments, fills and attaches the adapter, then
 * empties the back stack and at once adds the provider list fragment. The user therefore lands on
 * the provider list, with this listing beneath it. The same fragment and bundle are added again
 * when the government entry is tapped.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import java.util.ArrayList;
import java.util.List;

public class NewGovernmentPaymentListingFragment extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {
    @BindView(R.id.tvCableListingRv)
    RecyclerView recyclerView;
    /**
     * Read from the "menuCode" and "menuName" arguments, with an empty string when a key is
     * absent.
     */
    private String menuCode, menuTitle;
    private String TAG = "NewGovernmentPaymentListingFragment";
    List<GenericRecyclerViewModel> data = null;
    String insuranceName;
    /**
     * Passed through unchanged to the provider list fragment, both on first display and on each
     * tap of the government entry.
     */
    PaymentProviderResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.government_payment_listing_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuCode = (bundle != null) ? bundle.getString("menuCode", "") : "";
            menuTitle = (bundle != null) ? bundle.getString("menuName", "") : "";
            response = bundle.getParcelable("Response");
        }
        setTitleInToolbar("Government Payment");
        // Must run before setData below, because data stays null until prepareData builds the
        // list.
        prepareData();
        SpecialMerchantListingRecyclerViewAdapter mRecyclerviewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mRecyclerviewAdapter);
        mRecyclerviewAdapter.setData(data);
        mRecyclerviewAdapter.notifyDataSetChanged();
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            // Popping the id of entry 0 with the inclusive flag removes that entry and every entry
            // above it, so the back stack is empty before the provider list is added.
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("Response", response);
        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_government_payment_provider_list), "Government Payment", bundle2);
    }

    private void prepareData() {
        data = new ArrayList<>();
        // The codes GVTPAY and TRPAY also pick the icon and match the case labels in onItemPicked.
        data.add(new GenericRecyclerViewModel("Government Payment", "GVTPAY", String.valueOf(IconMapper.getUtilityIconFromSubMenu("GVTPAY")), "", ""));
        data.add(new GenericRecyclerViewModel("Traffic Fine Payment", "TRPAY", String.valueOf(IconMapper.getUtilityIconFromSubMenu("TRPAY")), "", ""));
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel item) {
        Bundle bundle = new Bundle();
        if (item != null && item.getValue() != null) {
            bundle.putString("FragmentKey", item.getValue());
        }
        String subMenuId = item.getValue();
        Log.d(TAG, "sub menu id: " + subMenuId);
        // Only the two codes built in prepareData have a case; any other value falls through, and
        // the tap does nothing.
        switch (subMenuId) {
            case "TRPAY":
                // Opened with a null bundle, so the traffic fine form gets no arguments from here.
                requestFragmentInNewActivity(R.layout.fragment_traffic_fine_payment_form, "Traffic Fine Payment", null);
                break;
            case "GVTPAY":
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("Response", response);
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_government_payment_provider_list), "Government Payment", bundle2);
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Only logs; no PIN-driven action is taken by this screen.
        Log.d(TAG, "pin received at new govt frag");
    }
}
