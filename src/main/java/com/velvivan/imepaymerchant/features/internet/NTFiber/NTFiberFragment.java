/*
 * Collects an NT Fiber user ID and an amount, checks both as they are typed, and takes the payment
 * through PIN entry, a cashback and charge lookup, a review screen and the final payment call. The
 * text watchers feed WidgetValidator, and its all-valid and failed callbacks enable or disable the
 * proceed button. Control then runs from onClick to requestForPin, onPinReceivedSuccessfully, the
 * presenter's getCashBackInfo, onGettingCashBackInfo, onTransactionReviewSuccess and finally
 * onNTFiberTransactionComplete. Fields such as selectedAccNo, validatedAmount, pin and the charge
 * values are written by earlier steps and read by later ones, so that order must hold. A contact
 * picker and the recent list can also fill the user ID.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Represents payment of NT Fiber.
 * </p>
 */
public class NTFiberFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, View.OnClickListener, NTFiberFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Created in init. It receives the lifecycle calls and every request, and it answers through
     * the contract methods implemented below.
     */
    private NTFiberFragmentPresenterInterface presenter;

    /**
     * Holds the last denomination list given to setDenoList, and updateDenoList pushes it into the
     * adapter.
     */
    private List<GenericRecyclerViewModel> denoAmountListModel;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.internetAccNoEdTxt)
    CustomOuterInput accNoEdTxt;
    @BindView(R.id.internetAmountEdTxt)
    CustomOuterInput amountEdTxt;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    HistoryHandler historyHandler;

    /**
     * Must exist before registerTextWatcher runs, because the watchers and both validate methods
     * call it on every text change.
     */
    private WidgetValidator validator;
    /**
     * Sent with the payment request and stored in history. The two radio-button cases in onClick
     * switch it, and performDefaultAction resets it to false.
     */
    private boolean isVolumeBasedSelected = false;
    /**
     * Holds the user ID last accepted by validateLandline or the contact picker, and is empty when
     * the field is invalid. The payment and history use this value rather than a fresh read of the
     * field.
     */
    private String selectedAccNo = "";
    /**
     * Formatted amount from validateAmount, or null when the last check failed. It is used for the
     * cashback request, the review rows, the payment and history.
     */
    String validatedAmount;

    private String chargeAmountValue;
    private String rewardvalueamount;
    private String cashbackAmount;
    /**
     * Set from the cashback response and increased by the service charge when one applies. It is
     * shown on the review and completion screens.
     */
    private double totalPayingAmount = 0;

    RecentView recentView;
    /**
     * Cached when the PIN arrives so that the payment call made after the review can reuse it.
     */
    String pin;

    /**
     * Set by onItemPicked just before it writes the amount, so the validateAmount call triggered
     * by that write keeps the chosen chip selected. validateAmount then clears it again.
     */
    private boolean amountPopulatedFromRv = false;
    private String customerMobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nt_fiber, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before init, which uses every bound view.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    /**
     * Order matters: the presenter and the validator must exist before setupMaterialTextWithHints
     * attaches watchers that call the validator, and before performDefaultAction calls the
     * presenter.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        presenter = new NTFiberFragmentPresenter(this);
        // The amount limits come from Mocker, and validateAndFormatCurrency checks input against
        // them.
        validator = new WidgetValidator(this, Mocker.FTTH_AMOUNT_UPPER_LIMIT, Mocker.FTTH_AMOUNT_LOWER_LIMIT);
        setupBottomSheet();
        setupMaterialTextWithHints();

    }

    private void setupMaterialTextWithHints() {
        accNoEdTxt.setHelperTextAndHintText(getString(R.string.userid) ,getString(R.string.assistive_user_id));
        accNoEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        // Tapping the contact icon opens a phone-number picker, and the result arrives in
        // ContactReceiver.
        showContactIcon(accNoEdTxt.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));
        amountEdTxt.setHelperTextAndHintText(getString(R.string.amount) ,getString(R.string.assistive_amount));
        amountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);
        registerTextWatcher();
    }

    public void loadRecentData(){
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_FTTH)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }

    /**
     * Both widget IDs are registered so that the validator's success and failure callbacks reflect
     * the two fields together, which drives the proceed button.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);
        setMaterialTextWatcher(accNoEdTxt, R.id.internetAccNoEdTxt);
        setMaterialTextWatcher(amountEdTxt, R.id.internetAmountEdTxt);
    }

    private void setMaterialTextWatcher(final CustomOuterInput layout, final int id) {
        layout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id captured when the watcher was attached selects which field to validate,
                // so one watcher class serves both inputs.
                switch (id) {
                    case R.id.internetAccNoEdTxt:
                        if (accNoEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.internetAccNoEdTxt, validateLandline());
                        }
                        break;
                    case R.id.internetAmountEdTxt:
                        if (amountEdTxt.getEditText().getText() != null) {
                            // Adds the "Rs " prefix again on each change. validateAmount strips
                            // "Rs" before checking, so "Rs 500" is checked as "500".
                            amountEdTxt.addPrefixOnEditText("Rs ",amountEdTxt.getEditText(), amountEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.internetAmountEdTxt, validateAmount());

                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The proceed button starts disabled until the validator reports success.
     */
    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * This is the only method that enables or disables the proceed button. Setup and the validator
     * callbacks call it.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    /**
     * Denominations are fetched only on a fresh start. When the fragment is recreated with saved
     * state, this method does not request them again.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            isVolumeBasedSelected = false;
            presenter.getDenoList();
        }
    }


    private void updateDenoList() {
        if (denoListAdapter != null) {
            denoListAdapter.setData(denoAmountListModel);
        }
    }

    /**
     * Swaps in a new WidgetValidator registered for both fields. The watchers read the validator
     * field at call time, so they use the new instance from then on.
     */
    public void initWidgetValidator() {
        validator = new WidgetValidator(this, Mocker.FTTH_AMOUNT_UPPER_LIMIT, Mocker.FTTH_AMOUNT_LOWER_LIMIT);
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached here and removed in onStop, so proceed clicks reach this
        // fragment only between onStart and onStop.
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
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        presenter.getCashBackInfo(pin, validatedAmount, "FTTH");
    }

    /**
     * The host activity is cast to BaseTransactionWithLaterPinRequestOperations, so a host that is
     * not of that type throws ClassCastException. The data bundle is passed through with the
     * picker result to the listener.
     */
    public void getMobileFromContact(Bundle data, ResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(listener, intent, data);
    }

    /**
     * Fills the user ID from a picked contact's phone number, after reducing the number to digits.
     */
    private class ContactReceiver implements ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle extra) {
            Cursor cur = null;
            try {
                Uri contactData = data.getData();
                cur = getActivity().getContentResolver().query(contactData, null, null, null, null);
                cur.moveToFirst();
                String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Keeps only digits, so "(01) 555.1234" becomes "015551234".
                number = number.replaceAll("[^\\d]", "");
                String rev = new StringBuilder(number).reverse().toString();
                // More than nine digits is rejected here. Fewer than nine makes rev.substring(0,
                // 9) below throw, which ends in the catch with the same reset. So only exactly
                // nine digits, such as "015551234", reach the field.
                if (rev.length() > 9) {
                    accNoEdTxt.getEditText().setText("");
                    validator.updateWidgetState(R.id.internetAccNoEdTxt, false);
                    accNoEdTxt.setError(getString(R.string.landline_number_empty));
                    selectedAccNo = "";
                } else {
                    // Reversing, taking the first nine characters and reversing back gives the
                    // last nine digits. With exactly nine digits, the number comes back unchanged.
                    number = new StringBuilder(rev.substring(0, 9)).reverse().toString();
                    if (accNoEdTxt != null) {
                        // setText also fires the watcher, which runs validateLandline on the new
                        // text.
                        accNoEdTxt.getEditText().setText(number);
                        selectedAccNo = accNoEdTxt.getEditText().getText().toString();
                        validator.updateWidgetState(R.id.internetAccNoEdTxt, true);
                    }
                }
            } catch (Exception e) {
                accNoEdTxt.getEditText().setText("");
                validator.updateWidgetState(R.id.internetAccNoEdTxt, false);
                accNoEdTxt.setError(getString(R.string.landline_number_empty));
                selectedAccNo = "";
            } finally {
                // The cursor is closed on every path, including the failure path.
                if (cur != null) {
                    cur.close();
                }
            }

        }
    }

    /**
     * Because && short-circuits, validateAmount is skipped when the user ID is empty, so
     * validatedAmount keeps what the last keystroke check left.
     */
    private boolean validateAll() {
        return validateLandline() && validateAmount();
    }


    /**
     * Only an empty field fails, so any non-empty text counts as valid. As a side effect, it sets
     * selectedAccNo and the field error.
     */
    private boolean validateLandline() {
        if (accNoEdTxt.getEditText().getText().toString().isEmpty()) {
            selectedAccNo = "";
            accNoEdTxt.setError("Please Enter Valid USER ID");
            return false;
        } else {
            selectedAccNo = accNoEdTxt.getEditText().getText().toString();
            accNoEdTxt.setError(null);
            return true;
        }
    }

    private boolean validateAmount() {
        // Strips the display prefix, so "Rs 1,000 " becomes "1,000" before formatting.
        String amount = amountEdTxt.getEditText().getText().toString().trim().replace("Rs", "").trim();
        validatedAmount = validator.validateAndFormatCurrency(amount);
        // A manual edit of an enabled field clears the selected chip, but a change written by
        // onItemPicked leaves the chip selected.
        if(amountEdTxt.isEnabled() && !amountPopulatedFromRv){
            denoListAdapter.unselectDeno();
        }
        amountPopulatedFromRv = false;
        // validateAndFormatCurrency returns null on failure, and getFailedResponseString supplies
        // the message to show.
        if (validatedAmount != null) {
            amountEdTxt.setError(null);
            validator.updateWidgetState(R.id.internetAmountEdTxt, true);
            return true;
        } else {
            validator.updateWidgetState(R.id.internetAmountEdTxt, false);
            amountEdTxt.setError(validator.getFailedResponseString());
            return false;
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amountPopulatedFromRv = true;
        amountEdTxt.getEditText().setText(model.getValue().replace("Rs", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_proceed:
                // Both fields are checked again on click, and the PIN is requested only if both
                // pass.
                if (validateAll()) {
                    requestForPin(null);
                }
                break;

            case R.id.radioBtnUnlimited:
                isVolumeBasedSelected = false;
                updateDenoList();
                // Setting the account text to itself fires its watcher, so the user ID is
                // validated again after the plan type changes.
                accNoEdTxt.getEditText().setText(accNoEdTxt.getEditText().getText());
                break;

            case R.id.radioBtnVolumeBased:
                isVolumeBasedSelected = true;
                updateDenoList();
                accNoEdTxt.getEditText().setText(accNoEdTxt.getEditText().getText());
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
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void setDenoList(List<GenericRecyclerViewModel> denoList, List<GenericRecyclerViewModel> unlimited_volume_oders) {
        this.denoAmountListModel = denoList;
        updateDenoList();
    }

    @Override
    public void onNTFiberTransactionComplete(String tranId) {
        // The current fragment is popped before the completion screen is shown.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.nt_fiber,R.drawable.about_us_header,  validatedAmount, "Done", "Paid for NT Fiber", "See Receipt", Constants.Module.INTERNET_WIMAX.name(), accNoEdTxt.getEditText().getText().toString(), null);
        // The cashback, charge, reward and total values come from onGettingCashBackInfo for this
        // same payment.
        model.setCashback(cashbackAmount);
        model.setCharge(chargeAmountValue);
        model.setRewardPoint(rewardvalueamount);
        model.setTranID(tranId);
        model.setTotalPaying(String.valueOf(totalPayingAmount));
        model.setCustomerID(selectedAccNo);
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
        // History is written after the completion screen opens, and only when the favourite option
        // is checked.
        saveToHistory();
    }

    @Override
    public void promptNTFiberPaymentTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string_offline));
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse response) {
        // Every charge field is rebuilt from the response. The total starts from the response
        // amount and the charge is reset to null, so a retry carries no stale charge. parseDouble
        // throws on a missing or non-numeric amount.
        this.totalPayingAmount = Double.parseDouble(response.getAmount());
        cashbackAmount = response.getCommissionAmount();
        chargeAmountValue = null;
        rewardvalueamount = response.getRewardValue();

        Bundle info = new Bundle();
        info.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "NT Fiber");
        info.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.nt_fiber);
        info.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        info.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_WIMAX.toString());
        info.putString(Constants.ReviewField.NUMBER.toString(), accNoEdTxt.getEditText().getText().toString());
        info.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel("Recharge Amount", "Rs " + validatedAmount, false, false));

        // The service charge is added to the total only when getChargePayer() is 0 and the charge
        // string passes the check. For example, amount 1000 with charge 10 shows a total of
        // "1010.0". Otherwise chargeAmountValue stays null.
        if (response.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
            list.add(new TransactionReviewInfoItemViewModel("Service Charge", response.getChargeAmount(), false, false));
            totalPayingAmount += Double.parseDouble(response.getChargeAmount());
            chargeAmountValue =response.getChargeAmount();
        }

        // The total is written with String.valueOf on a double, so 1010 appears as "1010.0".
        info.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        final TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "Confirm", list);
        // This fragment is the review listener, so confirming the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(transactionReviewFragmentV2InfoViewModel, info, this);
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
    public void onRepeatClick(HistoryAbstract data) {
        // The cast assumes every entry in the INTERNET_FTTH recent list is an InternetEntity.
        // setText then fires the watcher, which validates the repeated ID.
        InternetEntity entity = (InternetEntity) data;
        accNoEdTxt.getEditText().setText(entity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Uses selectedAccNo, validatedAmount and pin from earlier steps. The result comes back
        // through onNTFiberTransactionComplete or promptNTFiberPaymentTransactionOffline.
        presenter.performNTFiberPayment(selectedAccNo, validatedAmount, isVolumeBasedSelected, pin);
    }

    private void saveToHistory()
    {
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(validatedAmount);
        internetEntity.setCustomerID(selectedAccNo);
        internetEntity.setVolumeBased(isVolumeBasedSelected);

        // The entity is built every time but stored only when the favourite option is selected in
        // recentView.
        if(recentView.isFavouriteSelected()){historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_FTTH,internetEntity);}
    }
}
