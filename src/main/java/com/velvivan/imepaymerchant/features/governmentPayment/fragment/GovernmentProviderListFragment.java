/*
 * Shows a searchable list of government payment providers taken from the Response argument, and
 * finishes the activity with an error toast when it is missing or empty of data. Typing filters
 * the provider adapter and hides the recent section, and clearing the text shows that section
 * again. Tapping a provider adds a fresh government payment input fragment to the host activity
 * with that item under Response, which that fragment's init reads to load the service form.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.Adapter.AllPaymentProviderAdapter;
import com.velvivan.imepaymerchant.features.governmentPayment.Adapter.RecentPaymentAdapter;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GovernmentProviderListFragment extends BaseTransactionWithLaterPinRequestFragment {
    private String TAG = "GovernmentProviderListFragment";
    PaymentProviderResponse response;
    @BindView(R.id.allGovPaymentProviders)
    RecyclerView allGovPaymentProviders;
    @BindView(R.id.et_search_mobile_or_csid)
    ImePayEditText etSearch;
    AllPaymentProviderAdapter allPaymentProviderAdapter;
    RecentPaymentAdapter recentPaymentAdapter;

    /**
     * Callback supplied by the parent through setListener; each call replaces the previous one.
     */
    nameListener listener;

    @BindView(R.id.recentRv)
    RecyclerView recentRv;

    @BindView(R.id.tv_recent)
    TextView recentItemHeader;
    /**
     * Recent entries; only their count is logged in init.
     */
    List<GenericSearchModel> recentList = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_government_payment_provider_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        init();
    }

    /**
     * The toolbar is titled first; the list and search are set up only when the argument holds
     * response data.
     */
    private void init() {
        setTitleInToolbar("Government Payment");
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable("Response");
        }
        if (response != null && response.getResponseData() != null) {
            setRecyclerView();
            setSearchFieldListener();
            Log.d("RecentList", "init: " + recentList.size());
        } else {
            Utils.showErrorToast(getContext(), getResources().getString(R.string.something_went_wrong));
            getActivity().finish();
        }


    }

    private void setSearchFieldListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty query shows the recent section and hands an empty filter to the
                // adapter; any text hides that section and filters by the text.
                if (charSequence.toString().length() <= 0) {
                    recentRv.setVisibility(View.VISIBLE);
                    recentItemHeader.setVisibility(View.VISIBLE);
                    searchItem("");
                } else {
                    recentRv.setVisibility(View.GONE);
                    recentItemHeader.setVisibility(View.GONE);
                    searchItem(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void searchItem(CharSequence charSequence) {
        // The adapter exists only after setRecyclerView, which init runs before the search
        // listener is attached.
        if (allPaymentProviderAdapter != null) {
            allPaymentProviderAdapter.getFilter().filter(charSequence);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 50);
        }
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        allPaymentProviderAdapter = new AllPaymentProviderAdapter(response.getResponseData());
        allGovPaymentProviders.setLayoutManager(linearLayoutManager);
        allGovPaymentProviders.setAdapter(allPaymentProviderAdapter);
        // Each tap builds a new bundle with the chosen item and opens the input fragment mapped to
        // that layout under GOVERNMENT_INPUT_PAYMENT_TAG.
        allPaymentProviderAdapter.setListener(responseDataItem -> {
            Bundle data = new Bundle();
            data.putParcelable("Response", responseDataItem);
            addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_government_payment_user_input), "GOVERNMENT_INPUT_PAYMENT_TAG", data);
        });
    }


    public void setListener(nameListener listener) {
        this.listener = listener;
    }

    public interface nameListener {
        void onNameClick(ResponseDataItem responseDataItem);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
