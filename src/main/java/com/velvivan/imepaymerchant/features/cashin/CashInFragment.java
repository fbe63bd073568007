/*
 * Runs the cash-in form, where the merchant enters a receiver mobile number and an amount, then
 * confirms with a PIN. The amount can be typed, picked from suggested denominations, filled from a
 * recent entry, or the number read from a card. Text watchers validate each field on every
 * keystroke and report to a WidgetValidator, whose callbacks show or hide the floating button.
 * After the PIN arrives, the online path asks the presenter for charge info, shows a review
 * screen, and on confirmation performs the transaction and shows the completion screen. The
 * offline path sends an encrypted SMS payload instead. selectedAmount, mobileNumberReceiver, pin,
 * chargeAmountValue and totalPaying are filled by these callbacks in that order and read by the
 * later ones.
 */
package com.velvivan.imepaymerchant.features.cashin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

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
import com.velvivan.imepaymerchant.features.nearex.NearXHandler;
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
 * Acts as the view for the cash-in presenter, the item listener for the denomination list, the
 * validator's listener, the review screen's listener, the recent list's repeat listener and the
 * NFC presenter's view.
 */
public class CashInFragment extends BaseTransactionWithLaterPinRequestFragment
        implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
        WidgetValidator.WidgetValidatorListener, CashInFragmentContract,
        TransactionReviewFragmentV3.TransactionReviewListener,
        RecentConfiguration.IRepeatClickListner, NFCContract {


    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView suggestedPayAmountRecyclerView;
    @BindView(R.id.cashInReceiverMobileWrapper)
    TextInputLayout cashInReceiverMobileWrapper;
    @BindView(R.id.cashInReceiverMobileEdTxt)
    ImePayMaskedEditText cashInReceiverMobileEdTxt;
    @BindView(R.id.cashInAmountWrapper)
    TextInputLayout cashInAmountWrapper;
    @BindView(R.id.cashInAmountEdTxt)
    ImePayEditText cashInAmountEdTxt;
    @BindView(R.id.cashInProceedBtn)
    IMERedButton cashInProceedBtn;
    @BindView(R.id.cashInProceedContainer)
    View cashInProceedContainer;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.btn_proceed)
    IMERedButtonV2 btnProceed;

    private static final String TAG = "CashInFragment";
    private GenericRedRadioBtnRecyclerViewAdapter viewStringAdapter;
    private CashInFragmentPresenterInterface presenter;
    private List<GenericRecyclerViewModel> cashInAmountList;
    private WidgetValidator validator;

    /**
     * minAmount is the lower bound given to the validator. validateAmount checks both bounds.
     */
    private double minAmount = 100, maxAmount = 35000;
    /* Amount and Mobile num */
    private String mobileNumberReceiver = "";
    private String mobileNameReceiver = "";
    /**
     * Stored with the "Rs. " prefix removed when the PIN arrives, and read again by saveToHistory.
     */
    private String selectedAmount;
    /**
     * Service charge from the last charge-info response, copied onto the completion model.
     */
    private String chargeAmountValue;
    private String cashbackAmount;
    private String pin;
    private RecentView recentView;
    private NFCPresenter nfcPresenter;
    private HistoryHandler historyHandler;
    private FragmentManager backStackManager;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    private boolean amountPopulatedFromRv = false;
    private String title = "";
    private String rewardvalueamount = "0";
    /**
     * Amount plus service charge, set in onGettingCashBackInfo and shown on the completion screen.
     */
    double totalPaying = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        // init must run before the next calls, because it creates the presenter that
        // performDefaultAction uses and the recentView that loadRecentData configures.
        init();
        // The no-argument Handler posts to the main thread's looper, so the keyboard is hidden 500
        // ms after view creation.
        new Handler().postDelayed(this::hideKeyboard, 500);
        performDefaultAction(savedInstanceState);
        loadRecentData();
        // onResume and onPause call this presenter, so it must exist before the fragment resumes.
        nfcPresenter = new NFCPresenter(this);
        if (getDataAssociatedWithRequestedFragment() != null) {
            // For a card flow, the number field is locked and dimmed, and the card ID is read
            // through an activity. The result comes back in onActivityResult under request code
            // 100.
            if (getDataAssociatedWithRequestedFragment().getBoolean("isPaisaCard", false)) {
                inputMobileNumber.getEditText().setFocusable(false);
                inputMobileNumber.setAlpha(0.7f);
                getPaisaCardID();
            } else {
                inputMobileNumber.getEditText().setFocusable(true);
                inputMobileNumber.setAlpha(1f);
                inputMobileNumber.getEditText().setText("");
                inputMobileNumber.setError(null);
            }
        }
        setToolbarIconWithRespective(Constants.URLMODULE.LOAD_IME_WALLET, true);
        // Saved so the back stack listener can restore this title when the fragment is shown
        // again.
        title = getTitleInToolbar();

        fragmentStackChangeListener();
    }

    public void getPaisaCardID() {
        startActivityForResult(new NearXHandler().getPaisaCardIDIntent(getContext()), 100);
    }


    private void setupIntputMaterialHintsAndHelper() {
        inputMobileNumber.setHelperTextAndHintText("Mobile Number", "Enter customer’s IME Pay mobile number");
        // 14 matches the 4-character "977-" prefix plus the 10 digits that validateMobileNumber
        // requires.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        inputAmount.setHelperTextAndHintText(getResources().getString(R.string.enter_or_select_amount), "Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // These prefixes are the same strings that the watchers add and that validation and
        // onViewClicked strip off.
        inputMobileNumber.setFocusChangeListener(inputMobileNumber.getEditText(), inputMobileNumber, "977-");
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
    }


    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.CASH_IN)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        // recentView is created in init, so this method fails with a null reference if called
        // before init.
        recentView.setConfiguration(configuration);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listener added in fragmentStackChangeListener so the fragment manager
        // stops calling back into this fragment after its view is gone.
        if (backStackManager != null && backStackListener != null) {
            backStackManager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackManager = null;
        backStackListener = null;
        super.onDestroyView();
    }

    private void init() {

        historyHandler = new HistoryHandler(getContext());
        // favLayout is handed to the recent view, which saveToHistory later asks whether the
        // favourite option is selected.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);

        viewStringAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        suggestedPayAmountRecyclerView.setAdapter(viewStringAdapter);
        suggestedPayAmountRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // The validator receives minAmount, while maxAmount is checked only inside validateAmount.
        validator = new WidgetValidator(this, minAmount);
        presenter = new CashInFragmentPresenter(this);
        // Hides the floating button until both fields pass validation.
        setupBottomSheet();
        // Both registered ids match the keys that the text watchers pass to updateWidgetState. The
        // validator's success and failure callbacks then toggle the floating button.
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    /**
     * key picks the field branch. The watcher bodies read and write inputMobileNumber and
     * inputAmount directly rather than the edittext argument.
     */
    private void setMaterialTextWatcher(CustomOuterInput edittext, final int key) {
        edittext.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                switch (key) {
                    case R.id.input_mobile_number:
                        if (!inputMobileNumber.getEditText().getText().toString().isEmpty()) {
                            inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        }
                        break;
                    case R.id.input_amount:
                        // After each change, a non-empty amount gets its "Rs. " prefix back and
                        // the cursor moves to the end, so typing continues after the digits.
                        if (!inputAmount.getEditText().getText().toString().isEmpty()) {
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                            Selection.setSelection(inputAmount.getEditText().getText(), inputAmount.getEditText().getText().length());
                        }
                        break;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This check runs for both fields and always targets the mobile field, moving its
                // cursor to the end whenever the prefix is present.
                if (inputMobileNumber.getEditText().getText().toString().startsWith("977-")) {
                    inputMobileNumber.getEditText().setSelection(inputMobileNumber.getEditText().getText().toString().length());
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (key) {
                    case R.id.input_mobile_number:
                        // The mobile prefix is re-added on every change, and then the field is
                        // re-validated. A valid number also moves focus to the amount field
                        // through validateMobileNumber.
                        inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                    case R.id.input_amount:
                        // During onTextChanged the prefix is restored only if some of "Rs"
                        // remains. Text with no prefix is handled by afterTextChanged instead.
                        if (inputAmount.getEditText().getText().toString().contains("Rs")) {
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                        }
                        validator.updateWidgetState(R.id.input_amount, validateAmount());
                        break;
                }

            }
        });
    }

    /**
     * Strips the prefix and checks the bounds. "Rs. 50" gives 50, below 100, so it sets an error
     * and returns false. "Rs. 500" passes. "Rs. 40000" exceeds 35000 and fails. Empty text, a
     * partly deleted prefix (a leftover R or s) or a decimal point returns false without an error
     * message.
     */
    private boolean validateAmount() {
        String temp = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (temp.length() > 0 && !temp.contains("R") && !temp.contains("s") && !temp.contains(".")) {
            if (Double.parseDouble(temp) < minAmount) {
                inputAmount.setError("Amount must be minimum Rs. " + minAmount);
                return false;
            }
            if (Double.parseDouble(temp) > maxAmount) {
                inputAmount.setError("Amount must be maximum Rs. " + maxAmount);
                return false;
            }
            inputAmount.setError(null);
            return true;
        } else {
            inputAmount.setError(null);
            return false;
        }
    }

    /**
     * Only exactly 10 digits after "977-" go to Utils for checking. Shorter or longer input
     * returns false with the error cleared, so the message appears only for a full-length number
     * that Utils rejects.
     */
    private boolean validateMobileNumber() {
        String temp = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (temp.length() > 0) {
            if (temp.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(temp))) {
                    inputMobileNumber.setError(null);
                    // Success hands focus to the amount field. This also happens when
                    // onViewClicked re-validates.
                    inputMobileNumber.getEditText().clearFocus();
                    inputAmount.getEditText().requestFocus();
                    return true;
                } else {
                    inputMobileNumber.setError("Enter valid customer’s IME Pay mobile number");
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

    private void performDefaultAction(Bundle savedInstanceState) {
        // Denominations are requested only on a fresh creation, not when state is being restored.
        if (savedInstanceState == null) {
            // Request data from presenter.
            presenter.getDenoList();
        }
    }

    public void updateDenoList() {
        // Pushes the list most recently stored by setDenoList into the suggestion adapter.
        viewStringAdapter.setData(cashInAmountList);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean show) {
        // The floating button's visibility and background both follow the combined validation
        // state.
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
        fab.changeBackground(show);
    }

    @OnClick(R.id.btn_proceed)
    public void onViewClicked() {
        // Both fields are re-validated at click time. Because && short-circuits, the amount is
        // checked only if the number passes. The PIN flow continues in onPinReceivedSuccessfully.
        if (validateMobileNumber() && validateAmount()) {
            final Bundle bundle = new Bundle();
            bundle.putString("amount", inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));
            bundle.putString("mobileNo", inputMobileNumber.getEditText().getText().toString().replaceAll("977-", ""));
            requestForPin(bundle);
            hideKeyboard();
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // The values are captured here, with prefixes removed, for the presenter calls and for
        // saveToHistory.
        selectedAmount = inputAmount.getEditText().getText().toString().replaceAll("Rs. ", "");
        mobileNumberReceiver = inputMobileNumber.getEditText().getText().toString().replaceAll("977-", "");
        // Online: fetch charge info, which leads to the review screen. Offline: encrypt the
        // presenter's message body, hex it and prefix "IME " for the SMS prompt. If encryption
        // throws, an error is shown instead of the prompt.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The transaction type string includes its trailing space and is passed exactly as
            // written.
            presenter.getCashBackInfo(mobileNumberReceiver, pin, selectedAmount, "CASH ");
        } else {
            try {
                promptCashInPaymentTransactionOffline("IME " + SMSPayloadEncrypter.bytesToHex(
                        SMSPayloadEncrypter.getInstance().encrypt(
                                presenter.getMessageBody(mobileNumberReceiver, selectedAmount, pin))));
            } catch (Exception ex) {
                ex.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        // Setting the text below triggers the amount watcher, which adds "Rs. " and re-validates.
        // For example, a value of "Rs.500" becomes "500" and then shows as "Rs. 500".
        hideKeyboard();
        inputAmount.clearFocus();
        amountPopulatedFromRv = true;
        inputAmount.getEditText().setText(model.getValue().replaceAll("Rs.", ""));
        inputAmount.getEditText().setSelection(inputAmount.getEditText().getText().toString().length());
    }

    @Override
    public void onCashInTransactionComplete(String response) {
        // The completion model reads the amount from the field with the prefix stripped. The
        // number is read with its "977-" prefix, and charge and totalPaying come from
        // onGettingCashBackInfo.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel model =
                new GenericTransactionCompleteModel(
                        R.drawable.ic_ime_pay_wallet,
                        R.drawable.about_us_header,
                        inputAmount.getEditText().getText().toString().replace("Rs. ", ""),
                        "Done",
                        "Cash In",
                        "See Receipt",
                        Constants.Module.CASH_IN.name(),
                        inputMobileNumber.getEditText().getText().toString(),
                        null
                );
        model.setCharge(chargeAmountValue);
        model.setExtra2(inputMobileNumber.getEditText().getText().toString());
        // The presenter's response string is used as the transaction ID.
        model.setTranID(response);
        model.setTotalPaying(String.valueOf(totalPaying));
        model.setToolbarTitle("Complete Transaction");
        showGenericTransactionCompleteScreen(model, null);
        // Runs after the completion screen is requested, and saves only when the favourite option
        // is selected.
        saveToHistory();
    }

    @Override
    public void setDenoList(List<GenericRecyclerViewModel> cashInAmountList) {
        // Stores the presenter's list and refreshes the adapter at once.
        this.cashInAmountList = cashInAmountList;
        updateDenoList();
    }

    @Override
    public void promptCashInPaymentTransactionOffline(String message) {
        // Receives the "IME "-prefixed hex payload built in onPinReceivedSuccessfully.
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashbackAmount, String chargeAmount, int chargePayer,
                                      String totalAmount, String receiverName) {
        // The bundle carries header data for the review screen, while infoItemViewModels holds its
        // rows.
        Bundle bundle = new Bundle();
        // totalAmount is shown as the transaction amount. Double.parseDouble throws on null or
        // non-numeric text.
        totalPaying = Double.parseDouble(totalAmount);
        this.chargeAmountValue = chargeAmount;
        List<TransactionReviewInfoItemViewModel> infoItemViewModels = new ArrayList<>();

        infoItemViewModels.add(new TransactionReviewInfoItemViewModel("Transaction Amount",
                "Rs " + totalAmount, false, false));
        // A blank or null charge adds no row and no cost. Example: totalAmount "1000" with charge "10"
        // gives totalPaying 1010.0.
        if (chargeAmount != null && !chargeAmount.equalsIgnoreCase("")) {
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel("Service Charge",
                    chargeAmount, false, false));
            totalPaying = totalPaying + Double.parseDouble(chargeAmount);
            this.chargeAmountValue = chargeAmount;
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "IME Pay Customer Wallet");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_ime_pay_wallet);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CASH_IN.toString());
        // The number is passed with its "977-" prefix, since only trimming is applied.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputMobileNumber.getEditText().getText().toString().trim());
        // Builds the total by string concatenation of a double, so 1010 appears as "1010.0".
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), totalPaying + "");
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        // This fragment is passed as the review listener, so confirming the review leads to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction",
                        "PAY", infoItemViewModels),
                bundle,
                this);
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
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The review bundle is not read, and the presenter is asked to perform the transaction
        // with no arguments.
        presenter.performCashInTransaction();
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast assumes CASH_IN history holds TopupEntity items, which is the type
        // saveToHistory writes. Setting both texts runs the watchers, so prefixes are added and
        // both fields are re-validated.
        TopupEntity entity = (TopupEntity) historyAbstract;
        inputMobileNumber.getEditText().setText(entity.getMobileNumber());
        inputAmount.getEditText().setText(entity.getAmount());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both presenters are paused and resumed together with the fragment's own lifecycle.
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

        // Nothing is saved unless the favourite option in the recent view is selected.
        if (!recentView.isFavouriteSelected()) {
            return;
        }

        TopupEntity entity = new TopupEntity();
        // Uses the values captured when the PIN arrived, not the current field contents.
        entity.setMobileNumber(mobileNumberReceiver);
        entity.setAmount(selectedAmount);
        historyHandler.saveTopupData(Constants.HistoryModule.CASH_IN, entity);
    }

    @Override
    public void performNFCWalletDeviceInfoComplete(NFCWalletDeviceInfoResponse response, String messageResponse) {
        // A null response shows the message as an error. Otherwise the card's number is written
        // with the "977-" prefix, and the mobile watcher then validates it.
        if (response == null)
            showError(messageResponse);
        else {
            inputMobileNumber.getEditText().setText("977-" + response.getNfcWalletDeviceInfo().getMsisdn());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 whose statusCode equals "1000", ignoring case, and
        // that carries a non-null card ID leads to the wallet-info lookup.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data.getStringExtra("statusCode").equalsIgnoreCase("1000")) {
                String paisaCardID = data.getStringExtra("cardID");
                if (paisaCardID != null) {
                    nfcPresenter.performNFCWalletDeviceInfo(paisaCardID, Constants.PaisaCardActionType.WALLETINFO.name());
                }
            }
        }
    }

    /**
     * After any back stack change, if this class is again the fragment in the container, its
     * toolbar title is restored to the saved one. The manager is kept so onDestroyView can remove
     * the same listener.
     */
    private void fragmentStackChangeListener() {
        FragmentManager manager = getFragmentManager();

        if (manager != null) {
            backStackListener = () -> {

                Fragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof CashInFragment)
                    ((CashInFragment) currentFragment).setTitleInToolbar(title);
            };
            backStackManager = manager;
            manager.addOnBackStackChangedListener(backStackListener);
        }

    }

    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            // Looks up whichever fragment currently occupies the transaction container, and
            // returns null when no fragment manager is available.
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }

        return null;
    }
}
