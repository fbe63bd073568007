/*
 * Collects a search text and three status filters for the agent's customer list and opens the
 * listing screen with them in a Bundle. Each filter comes from a spinner whose position indexes
 * into a parallel string array loaded from resources in init. Through the presenter, the screen
 * can also fetch a first page or later pages. Its first-page callback opens the same listing
 * screen with the same four keys, while the load-more callback only logs the count. The filter
 * fields keep the values of the last search, so loadMore repeats them.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.ArrayList;
import java.util.Objects;

public class MyCustomersInputFragment extends BaseTransactionWithLaterPinRequestFragment implements
    View.OnClickListener, MyCustomerInputFragmentContract {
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
   * These hold the last submitted filters. They stay empty until the search button is pressed and
   * are reused by loadMore and the first-page callback.
   */
  private String firstNameMsisdn = "";
  private String selectedKycStatus = "";
  private String selectedAppDownloadedStatus = "";
  private String selectedCashInStatus = "";
  /**
   * Page counter sent as Offset. It starts at 1 and loadMore pre-increments it, so the first extra
   * request sends "2" and the next sends "3".
   */
  private int offsetValue = 1;


  private MyCustomerInputFragmentContract.MyCustomerInputFragmentPresenterInterface presenter;

  /**
   * Request values that match spinner entries by position. Each array needs at least as many items
   * as its spinner, or the lookup in onClick throws ArrayIndexOutOfBoundsException.
   */
  private String[] kycStatusStaticValues;
  private String[] appDownloadedStaticValues;
  private String[] cashInStaticValues;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_customer_input, container, false);
  }

  @Override
  public void onViewCreated(View viewMap, Bundle savedInstanceState) {
    super.onViewCreated(viewMap, savedInstanceState);
    // Views must be bound here, before onStart attaches the click listener to btnSearch.
    ButterKnife.bind(this, viewMap);
    init();
    performDefaultAction(savedInstanceState);
  }

  private void init() {
    // The presenter is created here, so onResume and onPause, which run later in the lifecycle,
    // can rely on it being set.
    presenter = new MyCustomerUserInputPresenter(this);
    kycStatusStaticValues = getResources().getStringArray(R.array.my_customer_kyc_filter_value);
    appDownloadedStaticValues = getResources().getStringArray(R.array.my_customer_app_downloaded_filter_value);
    cashInStaticValues = getResources().getStringArray(R.array.my_customer_cash_in_filter_value);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.btn_search:
        // The text is lowercased and then trimmed, so " Ram " is sent as "ram".
        firstNameMsisdn = etMobileNumberFirstName.getText().toString().toLowerCase().trim();
        // Each spinner's selected position picks the value at the same index; for example,
        // position 2 sends the third entry of the array.
        selectedAppDownloadedStatus = appDownloadedStaticValues[(spnAppDownloadedStatus.getSelectedItemPosition())];
        selectedKycStatus = kycStatusStaticValues[(spnKycStatus.getSelectedItemPosition())];
        selectedCashInStatus = cashInStaticValues[(spnCashInStatus.getSelectedItemPosition())];

        // These four keys match the ones in onGettingMyCustomerList, so the listing screen
        // receives the filters in the same form on both paths.
        Bundle bundle = new Bundle();
        bundle.putString("firstNameMsisdn", firstNameMsisdn);
        bundle.putString("selectedKycStatus", selectedKycStatus);
        bundle.putString("selectedAppDownloadedStatus", selectedAppDownloadedStatus);
        bundle.putString("selectedCashInStatus", selectedCashInStatus);

        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_my_customer_listing),
                FragmentTitleMapper.getFragmentName(R.layout.fragment_my_customer_listing), bundle);
        break;

    }
  }

  @Override
  public void showLoadingDialog(boolean show, String message) {
    showProgressBar(show, message);
  }


  @Override
  public void showToastMessage(String message) {
    showPopUpMessage(message);
  }

  @Override
  public void showError(String errorMessage) {
    FragmentActivity activity = getActivity();
    // requireNonNull throws if the fragment is no longer attached to an activity when the error
    // arrives.
    showNegativeResult(errorMessage, Objects.requireNonNull(activity).getResources().getString(R.string.try_again));
  }

  @Override
  public void onStart() {
    super.onStart();
    // The listener is attached only while the fragment is started and is removed in onStop, so no
    // clicks are handled while the screen is stopped.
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
    presenter.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onGettingMyCustomerList(ArrayList<AgentCustomerListModel> responseDataModels, String message) {
    // A null list means the request failed, so the message is shown instead of navigating.
    if (responseDataModels != null) {
      Log.d("MyCustomersInput", "onGettingMyCustomerList: " + responseDataModels.size());
      Bundle bundle = new Bundle();
      bundle.putString("firstNameMsisdn", firstNameMsisdn);
      bundle.putString("selectedKycStatus", selectedKycStatus);
      bundle.putString("selectedAppDownloadedStatus", selectedAppDownloadedStatus);
      bundle.putString("selectedCashInStatus", selectedCashInStatus);

      addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_my_customer_listing),
              FragmentTitleMapper.getFragmentName(R.layout.fragment_my_customer_listing), bundle);
    } else
      showToastMessage(message);
  }


  @Override
  public void onGettingMyCustomerListFromLoadMore(ArrayList<AgentCustomerListModel> responseDataModels, String message) {
    // On success only the page size is logged. On failure the message is shown.
    if (responseDataModels != null) {

      Log.d("MyCustomersInput", "onGettingMyCustomerList: " + responseDataModels.size());

    } else showToastMessage(message);

  }

  void loadMore() {
    // Because of the pre-increment, the counter already holds the offset being requested while
    // that request is in flight.
    presenter.loadMoreCustomerList(String.valueOf(++offsetValue),
            firstNameMsisdn,
            selectedKycStatus,
            selectedAppDownloadedStatus,
            selectedCashInStatus);
  }

  private void performDefaultAction(Bundle savedInstanceState) {

  }

  @Override
  public void onPinReceivedSuccessfully() {

  }
}
