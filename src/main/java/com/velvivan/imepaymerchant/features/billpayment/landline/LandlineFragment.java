/*
 * Runs a landline bill-payment screen where the user enters a nine-digit number and an amount,
 * either typed, picked from a denomination list, repeated from recent history or taken from a
 * contact. A WidgetValidator shows the proceed button only while both inputs pass. Tapping the
 * button validates again and asks for a PIN. With a network, the presenter fetches charge
 * information, a review screen is shown, and approval triggers the payment, whose completion saves
 * history and opens a result screen; without one, the payment becomes an encrypted SMS payload.
 * landlineNumber, validatedAmount and pin carry state between these callbacks, so validation and
 * the PIN step must come before review and payment.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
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
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the view for LandlineFragmentPresenter and also as the listener for the denomination
 * list, the validator, recent-history repeats and the review screen, so most of its public methods
 * are callbacks rather than entry points.
 */
public class LandlineFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, View.OnClickListener, LandlineFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.landlineAccNoEdTxt)
    EditText landlineNoEdTxt;
    @BindView(R.id.landlineAccNoWrapper)
    TextInputLayout accNoWrapper;
    @BindView(R.id.landlineAmountEdTxt)
    EditText amountEdTxt;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    private HistoryHandler historyHandler;
    @BindView(R.id.landlineAmountWrapper)
    TextInputLayout amountWrapper;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    private LandlineFragmentContract.LandlineFragmentPresenterInterface presenter;
    /**
     * Written only by validateLandline: the nine-digit text when it passes, otherwise empty. The
     * offline SMS, the payment call and history all read it.
     */
    private String landlineNumber = "";
    private WidgetValidator validator;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private List<GenericRecyclerViewModel> landlineDenoList;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    /**
     * Result of validator.validateAndFormatCurrency on the amount text, null when the amount
     * fails. It is the amount sent for charge info and payment and stored in history.
     */
    private String validatedAmount;
    private String selectedAmount;
    private String pin;
    private String amount;
    /**
     * Set by onItemPicked so that the next validateAmount keeps the picked denomination selected
     * instead of unselecting it. validateAmount clears it on every run, so it covers one
     * validation only.
     */
    private boolean amountPopulatedFromRv = false;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.offerView)
    OfferView offerView;
    private RecentView recentView;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    private TextInputEditText mobileEdTxt;
    private TextInputEditText amountEditText;
    @BindView(R.id.landlineFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.landlineFragmentProceedBtn)
    Button proceedBtn;

    private String cashbackAmount;

    private String chargeAmountValue;
    /**
     * Computed in onGettingCashBackInfo as the amount plus any accepted service charge, for
     * example 500 with a charge of 10 gives 510.0. The review bundle and the result screen both
     * show it.
     */
    double totalPaying = 0;
    private String rewardvalueamount = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because init reads the bound fields right away.
        ButterKnife.bind(this, view);
        init();
        // Runs after init because it uses the presenter that init creates.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        validator = new WidgetValidator(this);
        // The upper and lower amount limits given here decide which amounts validateAmount
        // accepts.
        validator = new WidgetValidator(this, Mocker.LANDLINE_TOPUP_AMOUNT_UPPER_LIMIT, Mocker.ADSLV_TOPUP_AMOUNT_LOWER_LIMIT);
        // Only widgets registered here count toward onAllWidgetValidationSuccess and
        // onAllWidgetValidationFailed, which show and hide the proceed button.
        validator.registerWidgetForValidation(R.id.input_amount);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        offerView.setOffer(Constants.OfferModule.LANDLINE_NTC);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());

        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        presenter = new LandlineFragmentPresenter(this);
        // The proceed button starts hidden until both registered widgets are reported valid.
        setupBottomSheet();

        // Offline, the amountEdTxt field is made unfocusable and disabled. The state is decided
        // once here and is not rechecked later.
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            amountEdTxt.setFocusable(false);
            amountEdTxt.setEnabled(false);
        } else {
            amountEdTxt.setFocusable(true);
            amountEdTxt.setEnabled(true);
        }
        inputMobileNumber.getEditText().clearFocus();
        inputAmount.getEditText().clearFocus();
        setUpMaterialInputWithHints();
        // The contact icon opens the phone contact picker, and the picked row comes back to
        // ContactReceiver.
        showContactIcon(landlineNoEdTxt, () -> getMobileFromContact(null, new ContactReceiver()));
    }

    private void setUpMaterialInputWithHints() {
        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.landline_number), getContext().getResources().getString(R.string.assistive_landline_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 9, EditorInfo.IME_ACTION_NEXT);
        mobileEdTxt = inputMobileNumber.getEditText();

        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getContext().getResources().getString(R.string.min_amount_of_100_validation_message));
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 9, EditorInfo.IME_ACTION_DONE);
        amountEditText = inputAmount.getEditText();
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");


    }

    /**
     * Registers this fragment as the repeat listener, so choosing a recent entry calls
     * onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance(
        ).setModuleType(Constants.HistoryModule.LANDLINE_NTC
        ).showFavLayout(true, R.string.save_favourite
        ).setRecentMessage(R.string.recent).setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    /**
     * Every edit to either field validates that field again. This updates the validator's widget
     * state and so shows or hides the proceed button as the user types.
     */
    private void registerTextWatcher() {
        inputMobileNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateLandline();
            }
        });

        inputAmount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on each change to the amount text. The cursor is then moved to the end so
                // that typing continues after the text already there.
                inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                inputAmount.getEditText().setSelection(inputAmount.getEditText().getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateAmount();
            }
        });
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Despite its name, this only toggles the floating button: its visibility, its background and
     * whether it is enabled.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            fab.setVisibility(View.VISIBLE);
            fab.changeBackground(true);
            fab.setEnabled(true);
        } else {
            fab.setVisibility(View.GONE);
            fab.changeBackground(false);
            fab.setEnabled(false);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Only on a fresh creation are the denominations requested and the text watchers
        // registered. A restored instance skips both.
        if (savedInstanceState == null) {
            presenter.getDenoList(Utils.isNetworkAvailable(Objects.requireNonNull(getContext())));
            landlineNoEdTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            registerTextWatcher();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so taps while the
        // fragment is stopped are not handled.
        fab.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        fab.setOnClickListener(null);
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
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // Amount accepted by the last validation, used by the offline SMS. The online path uses
        // validatedAmount directly.
        amount = validatedAmount;
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The fixed number, the PIN and the amount go to the presenter. Its answer arrives in
            // onGettingCashBackInfo, which opens the review screen.
            presenter.getCashBackInfo("9800000104", pin, validatedAmount);
        } else {
            // Offline: the payment is sent as an encrypted SMS payload
            try {
                // Fields are joined by single spaces in this order. The encrypted bytes are
                // hex-encoded after "IME ". If encryption fails, an error is shown instead of the
                // prompt.
                String msg = "ATOP " + landlineNumber + " " + amount + " PSTN " + pin;
                msg = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(msg));
                promptLandlinePaymentTransactionOffline(msg);
            } catch (Exception e) {
                e.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    /**
     * Loading a new denomination list clears the typed amount and marks landlineAmountEdTxt valid
     * in the validator.
     */
    private void updateDenoList() {
        if (denoListAdapter != null) {
            denoListAdapter.setData(landlineDenoList);
            amountEdTxt.setText("");
            validator.updateWidgetState(R.id.landlineAmountEdTxt, true);
        }
    }

    private boolean validateAll() {
        // Short-circuits, so when the number fails the amount is not validated and its error is
        // not refreshed.
        return validateLandline() && validateAmount();
    }

    private boolean validateLandline() {
        // The check is on length only: exactly nine characters pass, and any other length clears
        // landlineNumber and marks the widget invalid.
        if (inputMobileNumber.getEditText().getText().length() != 9) {
            inputMobileNumber.setError(getString(R.string.landline_number_empty));
            landlineNumber = "";
            validator.updateWidgetState(R.id.input_mobile_number, false);
            return false;
        }
        landlineNumber = inputMobileNumber.getEditText().getText().toString();
        inputMobileNumber.setError(null);
        validator.updateWidgetState(R.id.input_mobile_number, true);
        // Because the watcher calls this method on each edit, typing the ninth digit hides the
        // keyboard and moves focus to the amount field.
        hideKeyboard();
        inputAmount.requestFocus();
        return true;
    }

    private boolean validateAmount() {
        String eneteredAmount = inputAmount.getEditText().getText().toString().trim();
        // Null here means the amount failed the validator's limits or format, and the validator
        // then supplies the message shown at the failed branch.
        validatedAmount = validator.validateAndFormatCurrency(eneteredAmount);

        // A typed edit unselects the highlighted denomination. An edit made by onItemPicked keeps
        // it, because the flag is still set.
        if (inputAmount.isEnabled() && !amountPopulatedFromRv) {
            denoListAdapter.unselectDeno();
        }
        amountPopulatedFromRv = false;
        if (validatedAmount != null) {
            selectedAmount = validatedAmount + "";
            inputAmount.setError(null);
            validator.updateWidgetState(R.id.input_amount, true);
            return true;
        } else {
            selectedAmount = "";
            validator.updateWidgetState(R.id.input_amount, false);
            inputAmount.setError(validator.getFailedResponseString());
            return false;
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel object) {
        amountPopulatedFromRv = true;
        String selectedAmount = object.getValue().replace("Rs", "").trim();
        amountEdTxt.setText(object.getValue());
        inputAmount.getEditText().setText(selectedAmount);
        inputMobileNumber.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // The fields are validated again at tap time, and the PIN is requested only if both pass.
        if (v.getId() == R.id.fab && validateAll()) {
            requestForPin(null);
        }
    }

    @Override
    public void onLandlineTransactionComplete(String tranId) {
        // The amount shown is totalPaying from the last charge lookup, and the customer id is the
        // current text of the number field.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(
                R.drawable.ico_home_landline, R.drawable.about_us_header, String.valueOf(totalPaying), "Done", "Paid for Landline", "See Receipt", Constants.Module.LANDLINE_NTC.name(), "" + inputMobileNumber.getEditText().getText().toString(), null);
        genericTransactionCompleteModel.setCashback(cashbackAmount);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setRewardPoint(rewardvalueamount);
        genericTransactionCompleteModel.setTranID(tranId);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setCustomerID(inputMobileNumber.getEditText().getText().toString());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        // History is saved before the result screen opens, and saveToHistory stores it only when
        // the favourite option is selected.
        saveToHistory();
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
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
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));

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
    public void setDenoList(List<GenericRecyclerViewModel> landlineDenoList) {
        this.landlineDenoList = landlineDenoList;
        updateDenoList();
    }

    @Override
    public void promptLandlinePaymentTransactionOffline(String payload) {
        promptUserForOfflineTransaction(payload, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashbackAmount, String chargeAmountValue, int amountStatus, String amount) {
        Bundle finalBundle = new Bundle();
        // The base total is the amount returned with the charge info, not validatedAmount.
        this.totalPaying = Double.parseDouble(amount);
        List<TransactionReviewInfoItemViewModel> infoItemViewModelList = new ArrayList<>();
        infoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + amount, false, false));
        // A service charge is shown and added only when amountStatus is 0 and the charge string
        // passes Utils.checkIfStringIsValidForCharge; otherwise the total equals the amount.
        if (amountStatus == 0) {
            if (Utils.checkIfStringIsValidForCharge(chargeAmountValue)) {
                infoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Service Charge", chargeAmountValue, false, false));
                totalPaying = totalPaying + Double.parseDouble(chargeAmountValue);
                this.chargeAmountValue = chargeAmountValue;
            }
        }
        finalBundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Nepal Telecom");
        finalBundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.topup_ntc);
        finalBundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        finalBundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.LANDLINE_NTC.toString());
        finalBundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(this.totalPaying));
        finalBundle.putString(Constants.ReviewField.NUMBER.toString(), inputMobileNumber.getEditText().getText().toString());
        finalBundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(),getContext().getString(R.string.actual_paying));
        finalBundle.putString(Constants.ReviewField.MODULE.toString(),Constants.Module.LANDLINE_NTC.toString());
        // Passing this fragment as the listener means approval on the review screen calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", infoItemViewModelList), finalBundle, this);

    }


    @Override
    public void onRepeatClick(HistoryAbstract data) {

        // The cast assumes that recent entries for this module are TopupEntity objects. Setting
        // both texts fires the watchers, which validate the number and the amount.
        TopupEntity topupEntity = (TopupEntity) data;
        inputMobileNumber.getEditText().setText(topupEntity.getMobileNumber());
        inputAmount.getEditText().setText(topupEntity.getAmount());

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {

        // Uses the number, amount and PIN saved from the last validation and the PIN step.
        presenter.performLandlinePayment(landlineNumber, validatedAmount, pin);

    }

    /**
     * Fills the number from a picked contact. It reads the first row's "data1" column and keeps
     * only digits.
     */
    private class ContactReceiver implements ResultListener {
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent result, Bundle transferredBundle) {
            try {
                Uri contactData = result.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null,
                        null, null, null);
                String tempLandlineNo;
                try {
                    // Only the first row of the picked contact's result is read.
                    c.moveToFirst();
                    tempLandlineNo = c.getString(c.getColumnIndex("data1")).replaceAll("[^\\d]", "");
                } finally {
                    c.close();
                }
                // The digits are reversed so that the substring below takes the last nine digits.
                String temp = new StringBuilder(tempLandlineNo).reverse().toString();
                // More than nine digits are rejected and the field is cleared with an error.
                if (temp.length() > 9) {
                    inputMobileNumber.getEditText().setText("");
                    validator.updateWidgetState(R.id.input_mobile_number, false);
                    accNoWrapper.setError(getString(R.string.landline_number_empty));
                    return;
                }
                // With fewer than nine digits, substring(0, 9) throws
                // StringIndexOutOfBoundsException, which the catch below handles, so only exactly
                // nine digits reach the field.
                tempLandlineNo = new StringBuilder(temp.substring(0, 9)).reverse().toString();
                if (landlineNoEdTxt != null) {
                    inputMobileNumber.getEditText().setText(tempLandlineNo);
                    validator.updateWidgetState(R.id.input_mobile_number, true);
                    accNoWrapper.setError(null);
                }

            } catch (Exception ex) {
                // Only a too-short number is handled here. Any other exception leaves the fields
                // as they were.
                if (ex instanceof StringIndexOutOfBoundsException) {
                    landlineNoEdTxt.setText("");
                    validator.updateWidgetState(R.id.landlineAccNoEdTxt, false);
                    accNoWrapper.setError(getString(R.string.landline_number_empty));
                }
            }
        }
    }

    /**
     * Stored only when the favourite option is selected, with the number and amount the payment used.
     */
    private void saveToHistory() {
        TopupEntity entity = new TopupEntity();
        entity.setPospaid(false);
        entity.setMobileNumber(landlineNumber);
        entity.setAmount(validatedAmount);
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveTopupData(Constants.HistoryModule.LANDLINE_NTC, entity);
        }
    }


    /**
     * Picks from the phone-number contacts list. The host activity must implement
     * BaseTransactionWithLaterPinRequestOperations, or the cast fails, and it delivers the picked
     * result to the given listener.
     */
    public void getMobileFromContact(Bundle pinExchangeBundle, ResultListener resultListener) {
        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(resultListener, contactIntent, pinExchangeBundle);
    }


}
