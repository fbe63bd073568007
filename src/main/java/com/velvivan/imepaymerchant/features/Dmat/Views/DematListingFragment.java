/*
 * onViewCreated binds the views, sets up the adapter and the search watcher, then creates the
 * presenter and starts the provider fetch. The presenter answers through onFetchingDmatProviders,
 * which refills providerList and the adapter together. onItemPicked later looks the tapped row up
 * in providerList by merchant code. Typing in the search field filters the adapter and re-checks
 * the empty-state layout. The contract's payment callbacks have empty bodies here.
 */
package com.velvivan.imepaymerchant.features.Dmat.Views;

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
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;
import com.velvivan.imepaymerchant.features.Dmat.Presenter.DematFragmentPresenter;
import com.velvivan.imepaymerchant.features.Dmat.Presenter.DmatFragmentContract;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the demat providers fetched from the server (menu DEMAT) and lets the user filter them by
 * name. Picking one opens DematHomeFragment in a new activity with the provider under
 * "ProviderInfo".
 */
public class DematListingFragment extends BaseTransactionWithLaterPinRequestFragment implements DmatFragmentContract,
        SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {

    @BindView(R.id.rv_generic_list)
    RecyclerView recyclerView;
    @BindView(R.id.et_search_tv)
    ImePayEditText searchProvider;
    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    @BindView(R.id.tv_error_text)
    NunitoRegularTextView tvErrorText;

    /**
     * Created in onViewCreated, and the fragment's pause and resume are forwarded to it.
     */
    private DematFragmentPresenter presenter;
    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter;
    /**
     * Keeps the full ProviderResponse objects behind the adapter's rows, since the adapter holds
     * only GenericRecyclerViewModel. The list is final, so each fetch clears and refills the same
     * list.
     */
    private final List<ProviderResponse> providerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demat_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the field uses below, or recyclerView and searchProvider would
        // be null.
        ButterKnife.bind(this, view);
        setTitleInToolbar("Demat");
        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        setSearchFieldListener();
        // The presenter is created after the adapter is attached because its reply writes straight
        // into listingRecyclerViewAdapter.
        presenter = new DematFragmentPresenter(this);
        presenter.fetchDmatProviders();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    private void setSearchFieldListener() {
        searchProvider.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An empty query is passed to the filter as "", any other text as the CharSequence
            // itself. The adapter's count after filtering then decides the empty state, so a query
            // that matches nothing gives 0 and shows the error text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering publishes its result asynchronously, so the count is read in the filter
                // listener, once the result is published.
                listingRecyclerViewAdapter.getFilter().filter(s.toString().length() <= 0 ? "" : s,
                        filtered -> setErrorLayoutVisiblity(listingRecyclerViewAdapter.getItemCount()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A count of zero or less shows the error layout with the no-providers text, and any positive
     * count hides it. For example, three matching providers pass 3 and hide it.
     */
    public void setErrorLayoutVisiblity(int size) {
        if (size <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
            tvErrorText.setText("No Demat providers found");
        } else {
            llErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list (the fetch failed) and an empty one both show the error text.
     */
    @Override
    public void onFetchingDmatProviders(List<ProviderResponse> items) {
        // Cleared first so a repeated fetch replaces the earlier results instead of appending to
        // them.
        providerList.clear();
        List<GenericRecyclerViewModel> data = new ArrayList<>();
        if (items != null) {
            providerList.addAll(items);
            for (ProviderResponse provider : items) {
                // Each row shows the provider name and carries the merchant code as its value,
                // which onItemPicked matches on. The icon is passed as the drawable's resource id
                // turned into a string.
                data.add(new GenericRecyclerViewModel(provider.getProviderName(), provider.getMerchantCode(), R.drawable.ico_demate + "", "", ""));
            }
        }
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
        setErrorLayoutVisiblity(data.size());
    }

    /**
     * Providers with a null merchant code are skipped, and nothing happens if none matches. The
     * loop returns at the first match, so a duplicate code opens the first provider listed.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        for (ProviderResponse provider : providerList) {
            if (provider.getMerchantCode() != null && provider.getMerchantCode().equals(model.getValue())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("ProviderInfo", provider);
                requestFragmentInNewActivity(R.layout.fragment_dmat, provider.getProviderName(), bundle);
                return;
            }
        }
    }

    /**
     * The PIN, payment, cashback and insert callbacks have empty bodies here, so any such result
     * reaching this fragment is ignored.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onDmatPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
    }

    @Override
    public void onDmatPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity infoEntity, String errorMessage) {
    }

    @Override
    public void onInsertDetailSuccess(String referenceId, String description) {
    }

    /**
     * Maps the presenter's loading request onto the base fragment's progress bar. Messages go to a
     * snackbar on this fragment's view, and errors to a negative-result dialog with an OK button.
     */
    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.ok));
    }
}
