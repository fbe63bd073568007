/*
 * Collects a SIM TV customer ID, an optional customer name, a mobile number and an amount, then
 * runs the payment through a presenter. Tapping proceed validates the ID and amount and then
 * requests a PIN. Once the PIN arrives, a live network leads to a cash-back lookup, then a review
 * screen, then the presenter's transaction call on confirmation; with no network, an encrypted
 * offline message is prompted instead. Values copied into fields at PIN time are reused by the
 * review, the transaction and the history save, while a recent-history view can refill the
 * customer ID.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimTVDirectFragment extends BaseTransactionWithLaterPinRequestFragment
  implements View.OnClickListener, SimTvFragmentContract,
  WidgetValidator.WidgetValidatorListener,
  GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
  AdapterView.OnItemSelectedListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

 private static final String TAG = "SimTVFragment";
 /**
  * Calls back onAllWidgetValidationSuccess or onAllWidgetValidationFailed, which show or hide the
  * proceed button.
  */
 private WidgetValidator validator;
 private SimTvFragmentContract.SimTvCableFragmentPresenterInterface presenter;
 private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
 /**
  * Holds the formatted amount that validateAmount last accepted, or empty after a failure; the
  * review, the transaction and the history entry all read it.
  */
 private String selectedAmount = "";
 /**
  * Filled in onPinReceivedSuccessfully and passed to the presenter for both the cash-back lookup
  * and the transaction.
  */
 private String pin;
 private String customerID;
 private String customerName;
 /**
  * Kept current by the masked mobile field's value listener rather than read from the widget at
  * PIN time.
  */
 private String customerMobileNumber;
 private RecentView recentView;
 /**
  * Stored so onDestroyView can remove the same listener instance that fragmentStackChangeListener
  * added.
  */
 private FragmentManager.OnBackStackChangedListener backStackListener;

 @BindView(R.id.tvCableProceedBtn)
 Button proceedBtn;

 @BindView(R.id.suggestedPayAmountRecyclerView)
 RecyclerView recyclerView;

 @BindView(R.id.ln_favLayout)
 LinearLayout favLayout;

 @BindView(R.id.recentContainer)
 LinearLayout recentContainer;

 @BindView(R.id.simTvCustomerUsernameEdTxt)
 EditText simTvCustomerUsernameEdTxt;

 @BindView(R.id.simTvCustomerNameEdTxt)
 CustomOuterInput tvCableCustomerNameEdTxt;

 @BindView(R.id.tvCableCustomerMobileNumberEdtTxt)
 ImePayMaskedEditText tvCableCustomerMobileNumberEdtTxt;

 @BindView(R.id.simTvAmountEdTxt)
 EditText simTvAmountEdTxt;

 @BindView(R.id.offerView)
 OfferView offerView;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  return inflater.inflate(R.layout.fragment_sim_tv, container, false);
 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  // Must run before init, which uses the bound views straight away.
  ButterKnife.bind(this, view);
  init();
  performDefaultAction(savedInstanceState);
  // Focuses the customer ID field and shows the keyboard after a 500 ms delay.
  new Handler().postDelayed(() -> showKeyboard(simTvCustomerUsernameEdTxt), 500);
 }

 private void init() {
  // The recent view is built in code and added to recentContainer, with favLayout passed in for
  // its favourite option.
  recentView = new RecentView(getContext(),null, favLayout);
  recentContainer.addView(recentView);
  offerView.setOffer(Constants.OfferModule.SIMTV);
  loadRecentData();
  presenter = new SimTvFragmentPresenter(this);
  denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
  recyclerView.setAdapter(denoListAdapter);
  recyclerView.addItemDecoration(new PaddingItemDecoration(15));
  validator = new WidgetValidator(this);
  // The proceed button starts hidden until the validator reports that every registered widget is
  // valid.
  showBottomSheet(false);
  // Copies each value the masked mobile field reports into customerMobileNumber.
  tvCableCustomerMobileNumberEdtTxt.setValueListener(customerMobileNumber -> this.customerMobileNumber=customerMobileNumber);
  validator.registerWidgetForValidation(R.id.simTvCustomerUsernameEdTxt);
  validator.registerWidgetForValidation(R.id.simTvAmountEdTxt);
  validator.registerWidgetForValidation(R.id.simTvCustomerNameEdTxt);
  validator.registerWidgetForValidation(R.id.simTvCustomerMobileNumberEdtTxt);
  fragmentStackChangeListener();
 }

 public void loadRecentData() {
  // Scopes the recent list to the TV_SIM history module and routes repeat taps to onRepeatClick.
  RecentConfiguration configuration=RecentConfiguration.getInstance()
    .setModuleType(Constants.HistoryModule.TV_SIM)
    .showFavLayout(true, R.string.save_favourite)
    .setRecentMessage(R.string.recent)
    .setRepeatClickListner(this);
  recentView.setConfiguration(configuration);
 }

 private void setupBottomSheet() {
  showBottomSheet(false);
 }

 /**
  * GONE also removes the button from layout, not just from sight.
  */
 private void showBottomSheet(boolean isShow) {
  if (isShow) {
   proceedBtn.setVisibility(View.VISIBLE);
  } else {
   proceedBtn.setVisibility(View.GONE);
  }
 }

 /**
  * Operator data is fetched only on first creation. The denomination list is fetched every time,
  * since the adapter is new for each view.
  */
 private void performDefaultAction(Bundle savedInstanceState) {
  if (savedInstanceState == null) {
   presenter.getTvOperatorData();
  }
  presenter.getTvOperatorDenoList();
 }

 @Override
 public void onStart() {
  super.onStart();
  // The click listener is attached in onStart and detached in onStop, so proceed only responds
  // while the fragment is started.
  proceedBtn.setOnClickListener(this);
 }

 @Override
 public void onStop() {
  super.onStop();
  proceedBtn.setOnClickListener(null);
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
 public void onClick(View view) {
  switch (view.getId()) {
   case R.id.tvCableProceedBtn: {
    // On failure the customer ID or amount field already shows its own error; the toast is added
    // on top.
    if (validateAll()) {
     // The PIN flow continues in onPinReceivedSuccessfully.
     requestForPin(null);
    } else {
     showToastMessage(getString(R.string.merchant_empty));
    }
    break;
   }
  }
 }

 private boolean validateAll() {
  // Short-circuits, so an empty customer ID skips amount validation and leaves selectedAmount
  // unchanged.
  return validateCustomerId() && validateAmount();
 }

 private boolean validateCustomerId() {
  // Only checks for emptiness; a single space has length 1 and passes.
  if (simTvCustomerUsernameEdTxt.getText().length() < 1) {
   simTvCustomerUsernameEdTxt.setError(getString(R.string.tv_customerid_empty));
   return false;
  } else {
   simTvCustomerUsernameEdTxt.setError(null);
  }
  return true;
 }

 private boolean validateAmount() {
  String amount = simTvAmountEdTxt.getText().toString().trim();
  // A null result means the amount was rejected, and getFailedResponseString supplies the error
  // text.
  String formattedAmount = validator.validateAndFormatCurrency(amount);
  if (formattedAmount != null) {
   selectedAmount = formattedAmount + "";
   simTvAmountEdTxt.setError(null);
   // Reports the amount widget's state so the validator's all-valid callback stays in step with
   // this check.
   validator.updateWidgetState(R.id.simTvAmountEdTxt, true);
   return true;
  }
  validator.updateWidgetState(R.id.simTvAmountEdTxt, false);
  simTvAmountEdTxt.setError(validator.getFailedResponseString());
  selectedAmount = "";
  return false;
 }

 @Override
 public void onPinReceivedSuccessfully() {
  pin = getPin();
  // The ID and name are read now, so the review and the transaction use the values present when
  // the PIN was entered.
  customerID = simTvCustomerUsernameEdTxt.getText().toString().trim();
  customerName = tvCableCustomerNameEdTxt.getEditText().getText().toString().trim();
  // requireNonNull throws if the fragment is no longer attached to a context.
  if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
   presenter.getCashBackInfo(pin, selectedAmount);
  } else {
   try {
    // Builds the same fields the online transaction sends, with the fixed channel "PAYPOINT".
    String plainMessage = presenter.getMessageBody(selectedAmount, "PAYPOINT", customerID, pin,customerName,customerMobileNumber);
    byte[] encryptedMessage = SMSPayloadEncrypter.getInstance().encrypt(plainMessage);
    // The encrypted bytes are hex-encoded and prefixed with "IME " to form the offline message
    // text.
    promptTvPaymentTransactionOffline("IME "+SMSPayloadEncrypter.bytesToHex(encryptedMessage));
   } catch (Exception e) {
    // Any failure while building or encrypting the message ends in an error dialog instead of the
    // offline prompt.
    Log.d("IMEEXCEPTION", "Encryption exception");
    showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
   }
  }
 }

 @Override
 public void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoListData) {
  // Replaces the amount choices and preselects the first one.
  denoListAdapter.setData(denoListData);
  denoListAdapter.setSelectionAT(0);
 }

 @Override
 public void setTvOperatorDataToSpinner(List<MerchantItemModel> tvCableOperatorData) {

 }

 @Override
 public void promptTvPaymentTransactionOffline(String message) {
  promptUserForOfflineTransaction(message,getActivity().getResources().getString(R.string.proceed_string));
 }

 @Override
 public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
  List<TransactionReviewInfoItemViewModel> transactionInfoList = new ArrayList<>();
  // Rows are the customer ID, the name only when non-empty, the mobile number, and the amount; for
  // example, a blank name gives three rows before checkForTransactionCharge adds any charge
  // details from the response.
  transactionInfoList.add(new TransactionReviewInfoItemViewModel("AC No / Chip Id",simTvCustomerUsernameEdTxt.getText().toString(),false,false));
  if(!customerName.trim().isEmpty())transactionInfoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_customer_name),customerName,false,false));
  transactionInfoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.placeholder_customer_mobile_number),customerMobileNumber,false,false));
  transactionInfoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount),"Rs "+selectedAmount,false,true));
  // Passing this as the listener makes the confirm button call onTransactionReviewSuccess.
  showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(
    getString(R.string.review_your_transaction),
    getString(R.string.confirm),
    Utils.checkForTransactionCharge(getContext(), transactionInfoList, cashBackInfoResponse.getChargeAmount(), cashBackInfoResponse.getChargePayer(), cashBackInfoResponse.getTotalAmount())
  ),null,this);
 }

 @Override
 public void onTvPaymentTransactionComplete(String title, String description) {
  showPositiveResult(description, getActivity().getResources().getString(R.string.perform_another_transaction), null);
  // History is written only after the success result is shown.
  saveToHistory();
 }

 @Override
 public void showLoadingDialog(boolean show, String title) {
  showProgressBar(show, title);
 }

 @Override
 public void showToastMessage(String str) {
  showPopUpMessage(str);
 }

 @Override
 public void showError(String errorMessage) {
  showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
 }

 @Override
 public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
 }

 @Override
 public void onNothingSelected(AdapterView<?> adapterView) {
 }

 @Override
 public void onItemPicked(GenericRecyclerViewModel item) {
  // Strips the "Rs " prefix so the amount field gets a bare number; for example, "Rs 500" becomes
  // "500", which validateAmount reads on proceed.
  String amount = item.getValue().replaceAll("Rs ", "").trim();
  simTvAmountEdTxt.setText(amount);
 }

 @Override
 public void onAllWidgetValidationSuccess() {
  showBottomSheet(true);
 }

 @Override
 public void onAllWidgetValidationFailed() {
  showBottomSheet(false);
 }

 private void saveToHistory(){
  // Returns without saving unless the recent view reports its favourite option as selected.
  if (!recentView.isFavouriteSelected()){
   return;
  }
  HistoryHandler historyHandler=new HistoryHandler(getContext());
  TVEntity historyObj = new TVEntity();
  historyObj.setAmount(selectedAmount);
  historyObj.setCustomerID(customerID);
  // SIM TV entries carry an empty recharge type.
  historyObj.setRechargeType("");
  historyHandler.saveTVData(Constants.HistoryModule.TV_SIM,historyObj);
 }

 @Override
 public void onRepeatClick(HistoryAbstract item) {
  // The cast relies on TV_SIM history items being TVEntity objects; only the customer ID is
  // refilled, not the amount.
  TVEntity tvEntity=(TVEntity) item;
   simTvCustomerUsernameEdTxt.setText(tvEntity.getCustomerID());

 }

 @Override
 public void onTransactionReviewSuccess(Bundle bundle) {
  // Uses the values captured in onPinReceivedSuccessfully, so edits made after the PIN step are
  // not sent.
  presenter.performTvCableTransaction(selectedAmount,"PAYPOINT",customerID,pin,customerName,customerMobileNumber);
 }

 private void fragmentStackChangeListener() {
  FragmentManager fragmentManager = getFragmentManager();
  if (fragmentManager != null) {
   // Checks whichever fragment occupies transactionActivityFragmentContainer after each back-stack
   // change and resets the toolbar title when it is this type.
   backStackListener = () -> {
    Fragment currentFragment = getCurrentFragment();
    if (currentFragment instanceof SimTVDirectFragment) {
     SimTVDirectFragment simTVFragment = (SimTVDirectFragment) currentFragment;
     simTVFragment.setTitleInToolbar("Sim TV");
    }
   };
   fragmentManager.addOnBackStackChangedListener(backStackListener);
  }
 }

 @Override
 public void onDestroyView() {
  FragmentManager fragmentManager = getFragmentManager();
  // The null checks cover a fragment manager that was absent when the listener would have been
  // added.
  if (fragmentManager != null && backStackListener != null) {
   fragmentManager.removeOnBackStackChangedListener(backStackListener);
  }
  backStackListener = null;
  super.onDestroyView();
 }

 private Fragment getCurrentFragment() {
  if (getFragmentManager() != null) {
   // Returns the fragment currently shown in the activity's transaction container, or null when
   // there is no fragment manager.
   return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
  }
  return null;
 }

}
