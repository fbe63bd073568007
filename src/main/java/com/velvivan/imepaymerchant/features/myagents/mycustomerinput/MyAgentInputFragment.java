/*
 * Lets the user enter a search text and pick three status filters, then opens the agent listing
 * screen with those choices. On a search button click, onClick reads the text field and maps each
 * spinner's selected position to the value at the same index in a string array loaded by init. It
 * stores the four values in fields and passes them in a Bundle to the listing fragment through the
 * host activity. The fragment also creates a presenter and implements its contract: a successful
 * first query opens the same listing screen with the same Bundle, while a failed query or a failed
 * load-more shows the message instead. The click listener is attached in onStart and removed in
 * onStop, and pause and resume are forwarded to the presenter.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.ArrayList;
import java.util.Objects;

public class MyAgentInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, MyAgentInputFragmentContract {

    @BindView(R.id.et_mobile_number_first_name)
    ImePayEditText etMobileNumberFirstName;
    @BindView(R.id.tv_mobile_number_first_name_error)
    NunitoRegularTextView tvMobileNumberFirstNameError;
    @BindView(R.id.spn_kyc_status)
    Spinner spnKycStatus;
    @BindView(R.id.tv_kyc_status_error)
    NunitoRegularTextView tvKycStatusError;
    @BindView(R.id.spn_app_downloaded_status)
    Spinner spnAppDownloadedStatus;
    @BindView(R.id.tv_app_downloaded_status_error)
    NunitoRegularTextView tvAppDownloadedStatusError;
    @BindView(R.id.spn_cash_in_status)
    Spinner spnCashInStatus;
    @BindView(R.id.tv_cash_in_status_error)
    NunitoRegularTextView tvCashInStatusError;
    @BindView(R.id.btn_search)
    IMERedButton btnSearch;

    /**
     * Values sent for each filter, read from string array resources in init; the spinner position
     * is used as the index, so each array needs at least as many entries as its spinner has items.
     */
    private String[] kycStatusStaticValues;
    private String[] appDownloadedStaticValues;
    private String[] cashInStaticValues;
    private MyAgentInputFragmentPresenterInterface presenter;
    /**
     * The last filters taken from the form on a search click; they start empty and are reused by
     * onGettingMyAgentList and loadMore so later requests repeat the same search.
     */
    private String firstNameMsisdn = "";
    private String selectedKycStatus = "";
    private String selectedAppDownloadedStatus = "";
    private String selectedCashInStatus = "";
    /**
     * Page offset sent with load-more requests; loadMore adds one before sending, so the first
     * call asks for "2" and the next for "3".
     */
    private int offsetValue = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_customer_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any bound field is used; btnSearch is read in onStart, which comes after
        // this method.
        ButterKnife.bind(this, view);

        init();

        performDefaultAction(savedInstanceState);
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {

    }

    private void init() {
        // The presenter builds its own gateway with itself as the interactor, so results flow from
        // gateway to presenter to this fragment's contract methods.
        presenter = new MyAgentUserInputPresenter(this);

        // Loaded once here; onClick indexes these arrays, and the click listener is only set in
        // onStart, after onViewCreated has run init.
        kycStatusStaticValues = getResources().getStringArray(R.array.my_customer_kyc_filter_value);
        appDownloadedStaticValues = getResources().getStringArray(R.array.my_customer_app_downloaded_filter_value);
        cashInStaticValues = getResources().getStringArray(R.array.my_customer_cash_in_filter_value);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_search:
                // Lower-cased then trimmed, so "  AbC " is sent as "abc".
                firstNameMsisdn = etMobileNumberFirstName.getText().toString().toLowerCase().trim();
                // The spinner position selects the value at the same index, e.g. the third item
                // (position 2) picks the third array entry.
                selectedAppDownloadedStatus = appDownloadedStaticValues[spnAppDownloadedStatus.getSelectedItemPosition()];
                selectedKycStatus = kycStatusStaticValues[spnKycStatus.getSelectedItemPosition()];
                selectedCashInStatus = cashInStaticValues[spnCashInStatus.getSelectedItemPosition()];

                // Same four keys as in onGettingMyAgentList, so both routes hand the listing
                // screen identical arguments.
                Bundle bundle = new Bundle();
                bundle.putString("firstNameMsisdn", firstNameMsisdn);
                bundle.putString("selectedKycStatus", selectedKycStatus);
                bundle.putString("selectedAppDownloadedStatus", selectedAppDownloadedStatus);
                bundle.putString("selectedCashInStatus", selectedCashInStatus);

                // The listing fragment and its title are both looked up by the layout id; this
                // click opens it directly, without a request through the presenter.
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_my_agent_listing),
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_my_agent_listing), bundle);
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showLoadingDialog(boolean status, String message) {
        showProgressBar(status, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMsg) {
        // requireNonNull throws NullPointerException at once if the fragment is no longer
        // attached, instead of failing inside the resource lookup.
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        showNegativeResult(errorMsg, activity.getResources().getString(R.string.try_again));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener exists only between onStart and onStop, so clicks are not handled while the
        // fragment is stopped.
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        btnSearch.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on in matching pairs so the presenter follows the fragment's
        // lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onGettingMyAgentList(ArrayList<AgentListModel> agentList, String message) {

        // A null list means the query failed and message holds the error text; on success the
        // presenter passes an empty message.
        if (agentList != null) {
            Log.d("MyCustomersInput", "onGettingMyAgentList: " + agentList.size());
            Bundle bundle = new Bundle();
            bundle.putString("firstNameMsisdn", firstNameMsisdn);
            bundle.putString("selectedKycStatus", selectedKycStatus);
            bundle.putString("selectedAppDownloadedStatus", selectedAppDownloadedStatus);
            bundle.putString("selectedCashInStatus", selectedCashInStatus);

            addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_my_agent_listing),
                    FragmentTitleMapper.getFragmentName(R.layout.fragment_my_agent_listing), bundle);
        } else
            showToastMessage(message);
    }

    @Override
    public void onGettingMyAgentListFromLoadMore(ArrayList<AgentListModel> agentList, String message) {
        // Load-more pages are only logged by size here; a null list shows the failure message.
        if (agentList != null) {
            Log.d("MyCustomersInput", "onGettingMyAgentList: " + agentList.size());
        } else
            showToastMessage(message);
    }

    /**
     * Requests the next page with the filters from the last search; before any search they are all
     * empty strings.
     */
    void loadMore() {
        offsetValue = offsetValue + 1;
        presenter.loadMoreAgentList(String.valueOf(offsetValue),firstNameMsisdn,selectedKycStatus,selectedAppDownloadedStatus,selectedCashInStatus);
    }
}
