/*
 * Runs the merchant cash-in screen, where a receiver mobile number and an amount are entered by
 * typing, by picking a suggested denomination, by repeating a recent entry or by reading an NFC
 * card. Text watchers validate both fields on each change and report to a WidgetValidator, whose
 * all-pass and any-fail callbacks show or hide the floating button. Proceeding requests a PIN.
 * Online, the presenter fetches charge and cashback details, a review screen is shown, and
 * confirming it runs the transaction. Offline, an encrypted SMS payload is offered instead. The
 * PIN, the stripped amount and number, and the total and charge from the reply are kept in fields
 * for the completion screen and history.
 */
package com.velvivan.imepaymerchant.features.cashin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.features.nearex.presenter.contract.NFCContract;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;
import com.velvivan.imepaymerchant.features.nearex.presenter.presenterImpl.NFCPresenter;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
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

/**
 * Takes callbacks from the denomination adapter, the validator, the cash-in presenter, the review
 * screen, the recent-history view and the NFC presenter; requestForPin and getPin are inherited.
 */
public class MerchantCashInFragment extends BaseTransactionWithLaterPinRequestFragment
        implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
                View.OnClickListener,
                WidgetValidator.WidgetValidatorListener,
                CashInFragmentContract,
                TransactionReviewFragmentV3.TransactionReviewListener,
                RecentConfiguration.IRepeatClickListner,
                NFCContract {

    private static final String TAG = "MerchantCashInFragment";
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView suggestedPayAmountRecyclerView;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.cashInReceiverMobileWrapper)
    TextInputLayout cashInReceiverMobileWrapper;
    @BindView(R.id.cashInAmountEdTxt)
    ImePayEditText cashInAmountEdTxt;
    @BindView(R.id.cashInReceiverMobileEdTxt)
    ImePayMaskedEditText cashInReceiverMobileEdTxt;
    @BindView(R.id.cashInAmountWrapper)
    TextInputLayout cashInAmountWrapper;
    @BindView(R.id.cashInProceedContainer)
    View cashInProceedContainer;
    @BindView(R.id.cashInProceedBtn)
    IMERedButton cashInProceedBtn;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.btn_proceed)
    IMERedButtonV2 btnProceed;
    /**
     * Denomination chips received through setDenoList and handed to the adapter by updateDenoList.
     */
    private List<GenericRecyclerViewModel> cashInAmountList;
    private GenericRedRadioBtnRecyclerViewAdapter viewStringAdapter;
    private CashInFragmentPresenterInterface presenter;
    /**
     * minAmount feeds both the validator and validateAmount, which also checks maxAmount.
     */
    private double minAmount = 100, maxAmount = 35000;
    private String pin;
    private RecentView recentView;
    private HistoryHandler historyHandler;
    private WidgetValidator validator;
    /**
     * Set to the number without "977-" when the PIN arrives, then read by saveToHistory after
     * completion, so history stores what was sent rather than what is on screen later.
     */
    private String mobileNumberReceiver = "";
    private String selectedAmount;
    private String mobileNameReceiver = "";
    private boolean amountPopulatedFromRv = false;
    private String chargeAmountValue;
    private String cashbackAmount;
    private String rewardvalueamount = "0";
    /**
     * Parsed from the reply's total in onGettingCashBackInfo and shown as the total on both the
     * review and completion screens.
     */
    double totalPaying = 0;
    private NFCPresenter nfcPresenter;
    /**
     * Kept so that onDestroyView can remove the same instance that was added.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_cash_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them, and init must run before
        // performDefaultAction and loadRecentData because it creates the presenter and recentView
        // that those use.
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        init();
        // Posted with a 500 ms delay so the keyboard is hidden after the initial focus settles,
        // not straight away.
        new Handler().postDelayed(this::hideKeyboard, 500);
        performDefaultAction(savedInstanceState);
        loadRecentData();
        // Created before onResume, which forwards to it.
        nfcPresenter = new NFCPresenter(this);
        inputMobileNumber.getEditText().setFocusable(true);
        inputMobileNumber.setAlpha(1f);
        // Clearing the text fires the mobile watcher; an empty number fails validation without
        // showing an error.
        inputMobileNumber.getEditText().setText("");
        inputMobileNumber.setError(null);
        setToolbarIconWithRespective(Constants.URLMODULE.LOAD_IME_WALLET, true);
        fragmentStackChangeListener();

    }

    private void setupIntputMaterialHintsAndHelper() {
        // 14 is the four-character "977-" prefix plus the ten digits validateMobileNumber
        // requires.
        inputMobileNumber.setHelperTextAndHintText("Mobile Number", "Enter merchant’s mobile number");
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        inputAmount.setHelperTextAndHintText(getResources().getString(R.string.enter_or_select_amount), "Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // These prefixes are the ones every reader of the fields strips again: "977-" for the
        // number and "Rs. " for the amount.
        inputMobileNumber.setFocusChangeListener(inputMobileNumber.getEditText(), inputMobileNumber, "977-");
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
    }


    public void loadRecentData()
    {
        // Shows recent cash-in entries with a save-as-favourite option; a tapped entry comes back
        // through onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.CASH_IN)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and cleared in onStop, so the button holds the fragment as listener
        // only while it is started.
        cashInProceedBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        cashInProceedBtn.setOnClickListener(null);
    }

    private void init() {
        historyHandler = new HistoryHandler(getContext());
        // Built in code around favLayout and then added to the container; saveToHistory later
        // reads its favourite toggle.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        viewStringAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        suggestedPayAmountRecyclerView.setAdapter(viewStringAdapter);
        suggestedPayAmountRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // The validator gets the same minimum that validateAmount checks.
        validator = new WidgetValidator(this, minAmount);
        presenter = new CashInFragmentPresenter(this);
        // Hides the floating button before any input has been validated.
        setupBottomSheet();
        // The registered ids must match the ones the watchers pass to updateWidgetState, or the
        // all-pass callback cannot be reached.
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    /**
     * One anonymous watcher per field, branching on the id because the same code serves both
     * inputs.
     */
    private void setMaterialTextWatcher(CustomOuterInput customInput, int id) {
        customInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (id) {
                    case R.id.input_amount:
                        // If the text already holds the currency marker, the prefix is applied
                        // again before validating.
                        if (inputAmount.getEditText().getText().toString().contains("Rs")) {
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                        }
                        // Validation runs on every edit, so the floating button tracks the fields
                        // as the user types.
                        validator.updateWidgetState(R.id.input_amount, validateAmount());
                        break;
                    case R.id.input_mobile_number:
                        if (inputMobileNumber.getEditText().getText().toString().contains("977")) {
                            inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        }
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (id) {
                    case R.id.input_amount:
                        // Any non-empty text gets the prefix; an emptied field is left without
                        // one.
                        if (!inputAmount.getEditText().getText().toString().isEmpty()) {
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());

                        }
                        break;

                    case R.id.input_mobile_number:
                        if (!inputMobileNumber.getEditText().getText().toString().isEmpty()) {
                            inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Strips "Rs. " and accepts only whole numbers from 100 to 35000. For example, "Rs. 50" gives
     * "Amount must be minimum Rs. 100.0", since a double is concatenated; "Rs. 40000" gives the
     * maximum error; "Rs. 500" passes.
     */
    private boolean validateAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.length() > 0) {
            // Text still holding R, s or a dot, such as "150.5", fails with no error shown, and
            // parseDouble is never reached.
            if (!amount.contains("R") && !amount.contains("s") && !amount.contains(".")) {
                if (Double.parseDouble(amount) < minAmount) {
                    inputAmount.setError("Amount must be minimum Rs. " + minAmount);
                    return false;
                } else if (Double.parseDouble(amount) > maxAmount) {
                    inputAmount.setError("Amount must be maximum Rs. " + maxAmount);
                    return false;
                } else {
                    inputAmount.setError(null);
                    return true;
                }
            } else {
                inputAmount.setError(null);
                return false;
            }
        } else {
            // An empty field fails without an error, so a cleared field is not flagged red.
            inputAmount.setError(null);
            return false;
        }
    }

    /**
     * Strips "977-" and needs exactly ten characters that pass Utils.isValidNumber after
     * formatting; shorter or longer input fails quietly so partial typing is not flagged.
     */
    private boolean validateMobileNumber() {
        String msisdn = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (msisdn.length() > 0) {
            if (msisdn.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(msisdn))) {
                    inputMobileNumber.setError(null);
                    // A valid number moves focus to the amount field. This also happens whenever
                    // the check is re-run, such as from the watcher or onViewClicked.
                    inputMobileNumber.getEditText().clearFocus();
                    inputAmount.getEditText().requestFocus();
                    return true;
                } else {
                    inputMobileNumber.setError("Enter valid merchant’s mobile number");
                    return false;
                }
            } else {
                inputMobileNumber.setError(null);
                return false;
            }
        } else {
            inputMobileNumber.setError(null);
            return false;
        }
    }

    private void performDefaultAction(Bundle savedBundle) {
        // Denominations are requested only on a fresh creation, not when state is being restored.
        if (savedBundle == null) {
            presenter.getDenoList();
        }
    }

    public void updateDenoList() {
        viewStringAdapter.setData(cashInAmountList);
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel viewModel) {
        hideKeyboard();
        inputAmount.clearFocus();
        amountPopulatedFromRv = true;
        // Removes "Rs " (no dot) from the chip value before putting it in the field.
        inputAmount.getEditText().setText(viewModel.getValue().replaceAll("Rs ", ""));
        // Puts the cursor at the end of the filled text.
        inputAmount.getEditText().setSelection(inputAmount.getEditText().getText().toString().length());
    }

    /**
     * The proceed button stays hidden until all registered fields pass validation.
     */
    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean show) {
        // The floating button's visibility and background both follow the validation result.
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
        fab.changeBackground(show);
    }


    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // replaceAll treats "Rs. " as a regex where the dot matches any character; for "Rs. 500"
        // the result is still "500".
        selectedAmount = inputAmount.getEditText().getText().toString().replaceAll("Rs. ", "");
        mobileNumberReceiver = inputMobileNumber.getEditText().getText().toString().replaceAll("977-","");
        Context context = getContext();
        // Throws if the fragment is no longer attached to a context.
        Objects.requireNonNull(context);
        if (Utils.isNetworkAvailable(context)) {
        // Online path: the reply arrives at onGettingCashBackInfo. The "MCAS " code is passed as
        // written, trailing space included.
        presenter.getCashBackInfo(mobileNumberReceiver,pin,selectedAmount, "MCAS ");
    }
        else {
        try {
            // Offline path: the presenter's message body is encrypted, hex-encoded and prefixed
            // with "IME " to form the SMS text the user is asked to send.
            promptCashInPaymentTransactionOffline("IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter
                        .getInstance()
                        .encrypt(presenter.getMessageBody(mobileNumberReceiver, selectedAmount, pin))));
            } catch (Exception e) {
                // If building or encrypting the payload throws, the stack trace is printed and no
                // offline prompt is shown.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator when every registered widget is valid; any failure calls the
        // method below.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onCashInTransactionComplete(String transactionID) {
        popExistingFragmentFromStackInHostActivity();
        // The amount is read again from the field and stripped, while the mobile number is passed
        // with its "977-" prefix.
        GenericTransactionCompleteModel completeModel = new GenericTransactionCompleteModel(R.drawable.ic_merchant_cash_in,
                R.drawable.about_us_header,
                inputAmount.getEditText().getText().toString().replace("Rs. ", ""),
                "Done",
                "Cash In",
                "See Receipt",
                Constants.Module.CASH_IN_MERCHANT.name(), inputMobileNumber.getEditText().getText().toString(), null);
        completeModel.setCashback(cashbackAmount);
        completeModel.setCharge(chargeAmountValue);
        completeModel.setRewardPoint(rewardvalueamount);
        completeModel.setTranID(transactionID);
        // String.valueOf of the parsed total, so a reply total of "500" shows as "500.0".
        completeModel.setTotalPaying(String.valueOf(totalPaying));
        completeModel.setToolbarTitle("Complete Transaction");
        showGenericTransactionCompleteScreen(completeModel, null);
        // Saved last, from the values captured at PIN time.
        saveToHistory();
    }

    @Override
    public void setDenoList(List<GenericRecyclerViewModel> list) {
        this.cashInAmountList = list;
        updateDenoList();
    }

    @Override
    public void promptCashInPaymentTransactionOffline(String message) {
        // Shows the SMS payload with a proceed action so the user can send it offline.
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashbackAmount, String chargeAmount, int chargePayer, String totalAmount, String receiverName) {
        Bundle bundle = new Bundle();
        // The review's total and its "Transaction Amount" row both come from totalAmount, the
        // reply's TotalAmount.
        // parseDouble throws if it is null or not numeric.
        this.totalPaying = Double.parseDouble(totalAmount);
        this.chargeAmountValue = chargeAmount;
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        // Uses the raw reply string, so "500" shows as "Rs 500" while TOTAL_AMOUNT below carries
        // the parsed "500.0".
        infoList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + totalAmount, false, false));
        if (chargeAmount != null && !chargeAmount.equalsIgnoreCase("")) {
            infoList.add(new TransactionReviewInfoItemViewModel("Service Charge", chargeAmount, false, false));
            this.chargeAmountValue = chargeAmount;
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "IME Pay Merchant Wallet");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_merchant_cash_in);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CASH_IN_MERCHANT.toString());
        // The review shows the number as typed, including its "977-" prefix.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputMobileNumber.getEditText().getText().toString().trim());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(this.totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        // This fragment is the review listener, so confirming comes back as
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction",
                "PAY", infoList), bundle, this);
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        showProgressBar(shouldShow, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMsg) {
        showNegativeResult(errorMsg, getActivity()
                .getResources()
                .getString(R.string.try_again));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Confirming the review asks the presenter to run the cash-in; the bundle passed back is
        // not read.
        presenter.performCashInTransaction();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast expects a TopupEntity, the type saveToHistory stores for this module, and
        // throws for any other type.
        TopupEntity historyItem = (TopupEntity) historyAbstract;
        // Both setText calls fire the watchers, which re-add the prefixes and re-validate.
        inputMobileNumber.getEditText().setText(historyItem.getMobileNumber());
        inputAmount.getEditText().setText(historyItem.getAmount());
    }

    @OnClick(R.id.btn_proceed)
    public void onViewClicked() {
        // Both fields are checked again here, which can set errors and move focus; with && the
        // amount is not checked when the number fails.
        if (validateMobileNumber() && validateAmount()) {
            Bundle bundle = new Bundle();
            // The PIN request receives the bare amount and number, without their prefixes.
            bundle.putString("amount", inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));
            bundle.putString("mobileNo", inputMobileNumber.getEditText().getText().toString().replaceAll("977-", ""));
            requestForPin(bundle);
            hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to both presenters in step with the fragment.
        presenter.onPause();
        nfcPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        nfcPresenter.onResume();
    }

    public void saveToHistory() {

        // Saves nothing unless the user selected save-as-favourite in the recent view.
        if (!recentView.isFavouriteSelected())
            return;
        TopupEntity historyItem = new TopupEntity();
        historyItem.setMobileNumber(mobileNumberReceiver);
        historyItem.setAmount(selectedAmount);
        historyHandler.saveTopupData(Constants.HistoryModule.CASH_IN, historyItem);
    }

    @Override
    public void performNFCWalletDeviceInfoComplete(NFCWalletDeviceInfoResponse response, String errorMessage) {
        // On success the card's number is filled in with the "977-" prefix, and the watcher
        // validates it; otherwise the presenter's error message is shown.
        if(response != null)
            inputMobileNumber.getEditText().setText("977-"+response.getNfcWalletDeviceInfo().getMsisdn());
        else showError(errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 100 with status "1000" and a non-null
            // cardID starts the wallet-info lookup, whose result arrives at
            // performNFCWalletDeviceInfoComplete.
            if (requestCode == 100) {
                if (data.getStringExtra("statusCode").equalsIgnoreCase("1000")) {
                    String cardID;
                    cardID = data.getStringExtra("cardID");
                    if (cardID != null)
                        nfcPresenter.performNFCWalletDeviceInfo(cardID, Constants.PaisaCardActionType.WALLETINFO.name());
                }
            }
        }
    }

    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // After every back-stack change, if the fragment in the transaction container is a
            // CashInFragment, its toolbar title is set.
            backStackChangedListener = () -> {
                Fragment fragment;
                fragment = getCurrentFragment();
                if (fragment instanceof CashInFragment)
                    ((CashInFragment)getCurrentFragment()).setTitleInToolbar("IME Pay Customer Wallet");
            };
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && backStackChangedListener != null) {
            // Removes the exact listener added in onViewCreated, then clears the field so a later
            // call does not remove it twice.
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
    }

    /**
     * Returns null when the fragment has no FragmentManager; otherwise it returns whatever
     * fragment sits in the transaction activity's container.
     */
    private Fragment getCurrentFragment() {
        if(getFragmentManager()!= null)
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        else
            return null;
    }

}
