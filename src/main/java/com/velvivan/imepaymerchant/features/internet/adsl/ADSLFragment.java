/*
 * Collects an ADSL landline number and an amount, lets the user choose an unlimited or a
 * volume-based plan, and pays online or, when offline, through an encrypted, hex-encoded message.
 * Text watchers feed a WidgetValidator, whose success and failure callbacks show or hide the pay
 * button. Tapping the button checks both fields again and asks for a PIN. Online, the presenter
 * fetches charge and cashback data, a review screen follows, and confirming it triggers payment,
 * then the completion screen and an optional favourite save. The selected plan decides both the
 * denomination list shown and the product code sent.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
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
 * Acts as the presenter's view, the validator's listener, the denomination adapter's and radio
 * buttons' click listener, the recent list's repeat listener and the review screen's listener, so
 * every callback of the flow lands on the fields below.
 */
public class ADSLFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, View.OnClickListener, ADSLFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner,TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Set in onGettingCashBackInfo and read when the completion screen is built; it stays null
     * when no service charge row applies.
     */
    private String chargeAmountValue;
    private String cashbackAmount;
    @BindView(R.id.radioBtnUnlimited)
    RadioButton unlimitedRdBtn;
    @BindView(R.id.radioBtnVolumeBased)
    RadioButton volumeBasedRdBtn;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    private HistoryHandler historyHandler;
    @BindView(R.id.coi_amount)
    CustomOuterInput coiAmount;
    @BindView(R.id.coi_phoneNumber)
    CustomOuterInput coiNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.offerView)
    OfferView offerView;
    /**
     * When true, the volume-based list and product code ADSLV are used; when false, the unlimited
     * list and ADSLU.
     */
    private boolean isVolumeBasedSelected = false;

    /**
     * Both lists arrive together from the presenter in setDenoList, and only the one matching the
     * selected plan is shown.
     */
    private List<GenericRecyclerViewModel> volumeBasedDenoAmountListModel;
    private List<GenericRecyclerViewModel> unlimitedDenoAmountListModel;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private WidgetValidator validator;
    private ADSLFragmentPresenterInterface presenter;

    /**
     * Holds the landline accepted by validateLandline and is reset to empty whenever the number is
     * too short; it is sent with the payment and saved to history.
     */
    private String selectedAccNo = "";
    /**
     * Set just before a picked denomination is written into the amount field, so the
     * validateAmount call that follows keeps that item selected; validateAmount clears it on every
     * run.
     */
    private boolean amountPopulatedFromRv = false;


    /**
     * Formatted amount from the validator, or null when the typed amount fails;
     * onPinReceivedSuccessfully may overwrite it from the PIN bundle.
     */
    private String validatedAmount;
    private String pin;
    private String referenceId;
    private String amount;
    private RecentView recentView;
    /**
     * The returned amount plus any service charge added in onGettingCashBackInfo; shown on the
     * review and completion screens.
     */
    double totalPaying = 0;
    private String rewardvalueamount="0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adsl, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        // init must run first, because performDefaultAction uses the presenter that init creates.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        recentView = new RecentView( getContext(),null,favLayout);
        recentContainer.addView(recentView);

        offerView.setOffer(Constants.OfferModule.ADSL);
        // Needs recentView, which is created just above.
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());

        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);

        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));

        presenter = new ADSLFragmentPresenter(this);

        // The same upper and lower amount limits apply to both plans.
        validator = new WidgetValidator(this, Mocker.ADSLU_TOPUP_AMOUNT_UPPER_LIMIT, Mocker.ADSLU_TOPUP_AMOUNT_LOWER_LIMIT);

        // The pay button starts hidden and disabled until the validator reports success.
        setupBottomSheet();

        setUpMaterialInputWithHints();
    }



    private void setUpMaterialInputWithHints() {
        // The number field takes numeric input, and the Next action moves on toward the amount
        // field, which finishes with Done.
        coiNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.landline_hint), getContext().getResources().getString(R.string.enter_phone_number));
        coiNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 9, EditorInfo.IME_ACTION_NEXT);


        coiAmount.setHelperTextAndHintText(getResources().getString(R.string.amount), getContext().getResources().getString(R.string.enter_or_select_amount));
        coiAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 8, EditorInfo.IME_ACTION_DONE);

        // Registering both ids lets the validator combine their states into its success and
        // failure callbacks.
        validator.registerWidgetForValidation(R.id.coi_phoneNumber);
        validator.registerWidgetForValidation(R.id.coi_amount);

        coiNumber.clearFocus();

        setCustomTextWatcher(coiNumber.getEditText(),R.id.coi_phoneNumber);
        setCustomTextWatcher(coiAmount.getEditText(),R.id.coi_amount);

    }

    /**
     * Routes each edit to the check for the field named by tag. The phone field reports its result
     * to the validator directly. The amount field is validated, gets its "Rs " prefix applied
     * again, and has its cursor moved to the end so that typing continues after the prefix.
     */
    public void setCustomTextWatcher(TextInputEditText editText, int tag){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (tag) {
                    case R.id.coi_phoneNumber:
                        validator.updateWidgetState(R.id.coi_phoneNumber, validateLandline());
                        break;
                    case R.id.coi_amount:
                        validateAmount();
                        coiAmount.addPrefixOnEditText("Rs ",coiAmount.getEditText(),coiAmount.getEditText().getText().toString());
                        coiAmount.getEditText().setSelection(coiAmount.getEditText().getText().toString().trim().length());
                        coiAmount.getEditText().setSelection(s.toString().length());
                        break;

                    default:
                        break;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Configures the recent list for ADSL history with a save-as-favourite option; repeat taps
     * come back to onRepeatClick.
     */
    public void loadRecentData(){
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_ADSL)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(configuration);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Shown means visible, enabled and highlighted; hiding also disables the button, so a gone
     * button cannot fire.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            fab.setVisibility(View.VISIBLE);
            fab.changeBackground(true);
            fab.setEnabled(true);
        } else {
            fab.changeBackground(false);
            fab.setEnabled(false);
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches denominations only on a fresh start, not after recreation from saved state; the
     * presenter is told whether a network is available, and requireNonNull throws if the fragment
     * has no context.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            isVolumeBasedSelected = false;
            presenter.getDenoList(Utils.isNetworkAvailable(Objects.requireNonNull(getContext())));
        }
    }

    /**
     * Does nothing before init creates the adapter; otherwise it passes the list for the current
     * plan, which is null until setDenoList has delivered it.
     */
    private void updateDenoList() {
        if (denoListAdapter != null) {
            if (isVolumeBasedSelected)
                denoListAdapter.setData(volumeBasedDenoAmountListModel);
            else
                denoListAdapter.setData(unlimitedDenoAmountListModel);
        }
    }

    @Override
    public void onStart() {
        // Radio listeners are attached only between start and stop, so plan taps are handled only
        // in that window.
        super.onStart();
        unlimitedRdBtn.setOnClickListener(this);
        volumeBasedRdBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unlimitedRdBtn.setOnClickListener(null);
        volumeBasedRdBtn.setOnClickListener(null);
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

    @OnClick(R.id.fab)
    void onfabClicked() {
        // The PIN result arrives later in onPinReceivedSuccessfully.
        if (validateAll()) {
            requestForPin(null);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            pin = getPin();
            validatedAmount = bundle.getString("keyBillUserAmount");
            referenceId = bundle.getString("keyReferenceId");
        }
        pin = getPin();
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            presenter.getCashBackInfo(pin, validatedAmount, isVolumeBasedSelected ? "ADSLV" : "ADSLU");
        } else {

            try {
                // Offline, the body is encrypted, hex encoded and prefixed with "IME ". If that
                // fails, an error is shown instead of the prompt.
                String msg = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(
                        presenter.getMessageBody(selectedAccNo, validatedAmount, isVolumeBasedSelected, pin)
                ));
                promptADSLPaymentTransactionOffline(msg);
            } catch (Exception e) {
                e.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }


    /**
     * Opens the phone contact picker through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations or the cast throws; the result goes to
     * listener.
     */
    public void getMobileFromContact(Bundle extras, ResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(listener, intent, extras);
    }

    private boolean validateAll() {
        // The && short-circuits, so the amount is not validated when the landline check fails.
        return validateLandline() && validateAmount();
    }

    /**
     * Fewer than 9 characters fails: an empty field shows no error and a partial one shows the
     * landline error. For example, 8 digits clear selectedAccNo and report failure, while 9 digits
     * are stored and report success.
     */
    private boolean validateLandline() {
        if (coiNumber.getEditText().getText().toString().length()< 9) {
            if (this.coiNumber.getEditText().getText().toString().length() == 0) {
                this.coiNumber.setError(null);
            } else {
                this.coiNumber.setError(getString(R.string.landline_number_empty));
            }
            selectedAccNo = "";
            validator.updateWidgetState(R.id.coi_phoneNumber, false);
            return false;
        }
        selectedAccNo = coiNumber.getEditText().getText().toString();
        this.coiNumber.setError(null);
        validator.updateWidgetState(R.id.coi_phoneNumber, true);
        return true;
    }

    /**
     * Strips "Rs" and spaces, so "Rs 500" becomes "500", then the validator checks the limits and
     * formats the value; null means failure, and the validator's message is shown. A manual edit
     * of an enabled field unselects any chosen denomination, unless the edit came from picking
     * one.
     */
    private boolean validateAmount() {
        String amount = this.coiAmount.getEditText().getText().toString().trim().replace("Rs", "").trim();
        validatedAmount = validator.validateAndFormatCurrency(amount);

        if (this.coiAmount.isEnabled() && !amountPopulatedFromRv) {
            this.denoListAdapter.unselectDeno();
        }
        amountPopulatedFromRv = false;

        if (validatedAmount != null) {
            this.coiAmount.setError(null);
            validator.updateWidgetState(R.id.coi_amount, true);
            return true;
        }

        validator.updateWidgetState(R.id.coi_amount, false);

        this.coiAmount.setError(validator.getFailedResponseString());
        return false;
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        // The flag is set before setText because setText fires the amount watcher, which runs
        // validateAmount and consumes the flag there.
        amountPopulatedFromRv = true;
        coiAmount.addPrefixOnEditText("Rs ",coiAmount.getEditText(),coiAmount.getEditText().getText().toString());
        // "Rs" is removed from the denomination value before it is written, and the watcher adds
        // the prefix again.
        coiAmount.getEditText().setText(model.getValue().replace("Rs",""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioBtnUnlimited:
                isVolumeBasedSelected = false;
                updateDenoList();
                // Writing the number back onto itself fires its watcher, which runs the landline
                // check again.
                coiNumber.getEditText().setText(coiNumber.getEditText().getText());

                break;
            case R.id.radioBtnVolumeBased:
                isVolumeBasedSelected = true;
                updateDenoList();
                break;
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String msg) {
        showProgressBar(show, msg);
    }

    @Override
    public void showToastMessage(String msg) {
        showPopUpMessage(msg);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void setDenoList(List<GenericRecyclerViewModel> unlimitedDenoAmountListModel, List<GenericRecyclerViewModel> volumeBasedDenoAmountListModel) {
        this.unlimitedDenoAmountListModel = unlimitedDenoAmountListModel;
        this.volumeBasedDenoAmountListModel = volumeBasedDenoAmountListModel;
        updateDenoList();
    }

    @Override
    public void onADSLTransactionComplete(String transactionId) {
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(
                R.drawable.adsl,
                R.drawable.about_us_header,
                validatedAmount.replace("Rs. ", ""),
                "Done",
                "Paid for ADSL",
                "See Receipt",
                Constants.Module.INTERNET_ADSL.name(),
                coiNumber.getEditText().getText().toString(),null);
        genericTransactionCompleteModel.setCashback(cashbackAmount);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setRewardPoint(rewardvalueamount);
        genericTransactionCompleteModel.setTranID(transactionId);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setCustomerID(coiNumber.getEditText().getText().toString());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        saveToHistory();
    }

    @Override
    public void promptADSLPaymentTransactionOffline(String body) {
        promptUserForOfflineTransaction(body, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
            Bundle extras = new Bundle();
            // The amount must parse as a double, or parseDouble throws.
            totalPaying = Double.parseDouble(cashBackInfoResponse.getAmount());
            chargeAmountValue = null;
            // The commission is the agent's cashback, kept for the completion screen only when it
            // is above 0 and the agent receives it.
            cashbackAmount = cashBackInfoResponse.getCommissionReceiver() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getCommissionAmount()) ? cashBackInfoResponse.getCommissionAmount() : null;
            List<TransactionReviewInfoItemViewModel> infoItemViewModels = new ArrayList<>();
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel("Transaction Amount","Rs "  + cashBackInfoResponse.getAmount(),false,false));
            if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
                infoItemViewModels.add(new TransactionReviewInfoItemViewModel("Service Charge",cashBackInfoResponse.getChargeAmount(),false,false));
                totalPaying += Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                chargeAmountValue = cashBackInfoResponse.getChargeAmount();
            }
            extras.putString(Constants.ReviewField.PROVIDER_NAME.toString(),"ADSL");
            extras.putInt(Constants.ReviewField.PROVIDER_ICON.toString(),R.drawable.adsl);
            extras.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(),false);
            extras.putString(Constants.ReviewField.MODULE.toString(),Constants.Module.FORM_BASED_INTERNET.toString());
            extras.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(),String.valueOf(totalPaying));
            extras.putString(Constants.ReviewField.NUMBER.toString(),coiNumber.getEditText().getText().toString());
            extras.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(),getContext().getString(R.string.actual_paying));
            showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction","PAY",infoItemViewModels),extras,this);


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
    public void onRepeatClick(HistoryAbstract history) {
        InternetEntity internetEntity = (InternetEntity) history;
        coiNumber.getEditText().setText(internetEntity.getCustomerID());
        if(internetEntity.isVolumeBased()){
            volumeBasedRdBtn.performClick();
        }else{
            unlimitedRdBtn.performClick();
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle extras) {
        // Pays with the landline, amount, plan and PIN kept from earlier steps; the review extras
        // are not read.
        presenter.performADSLPayment(selectedAccNo, validatedAmount, isVolumeBasedSelected, pin);
    }

    private void saveToHistory() {
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(validatedAmount);
        internetEntity.setCustomerID(selectedAccNo);
        internetEntity.setVolumeBased(isVolumeBasedSelected);

        // The entry is stored only when the favourite option is checked; otherwise nothing is
        // saved.
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_ADSL, internetEntity);
        }
    }
}
