/*
 * Runs the WiMAX bill payment screen. The user enters a user ID and an amount, either typed,
 * picked from a denomination list, taken from a contact or repeated from a recent entry. A
 * WidgetValidator enables the proceed button only while both fields pass. Proceeding asks for a
 * PIN, and the PIN starts a cashback lookup through the presenter. That result builds a review
 * screen, and confirming the review sends the payment, which the presenter reports back through
 * the WimaxFragmentContract callbacks. The pin, validatedAmount, selectedAccNo and
 * totalPayingAmount fields carry state between these steps, so the steps have to run in that
 * order.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

import android.content.ContentResolver;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class WimaxFragment extends BaseTransactionWithLaterPinRequestFragment
        implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
        View.OnClickListener, WimaxFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {


    /**
     * Set when the PIN arrives and reused for the payment call, so it must be filled before
     * onTransactionReviewSuccess runs.
     */
    String pin;
    private String rewardvalueamount;
    /**
     * Sent with the payment and stored in history. It is reset to false on a fresh start and set
     * by the two radio buttons in onClick.
     */
    private boolean isVolumeBasedSelected = false;

    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.internetAccNoEdTxt)
    CustomOuterInput accNoEdTxt;
    @BindView(R.id.internetAmountEdTxt)
    CustomOuterInput amountEdTxt;
    private String customerMobileNumber;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    RecentView recentView;
    HistoryHandler historyHandler;
    /**
     * Denomination options from the presenter, null until setDenoList runs.
     */
    private List<GenericRecyclerViewModel> denoAmountListModel;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter = null;
    private WimaxFragmentContract.WimaxFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Formatted amount from the most recent validateAmount call, or null when that amount failed.
     * It feeds the cashback lookup, the review, the payment, the receipt and history.
     */
    String validatedAmount;
    private String cashbackAmount;
    private String chargeAmountValue;

    /**
     * Mirrors the account field after each validation, and is cleared to empty whenever the field
     * or a picked contact is rejected.
     */
    private String selectedAccNo = "";
    /**
     * The amount the cashback lookup returns plus any service charge the customer pays. It is
     * shown on the review and the receipt.
     */
    private double totalPayingAmount = 0;

    /**
     * Set by onItemPicked so that the next amount validation keeps the picked denomination
     * highlighted. validateAmount resets it after one use.
     */
    private boolean amountPopulatedFromRv = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wimax, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init runs, because init reads the bound fields.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    /**
     * Order matters here: recentView must exist before loadRecentData configures it, and the
     * validator must exist before setMaterialTextWithHints registers watchers that call it.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        presenter = new WimaxFragmentPresenter(this);
        validator = new WidgetValidator(this, Mocker.WIMAX_AMOUNT_UPPER_LIMIT, Mocker.WIMAX_AMOUNT_LOWER_LIMIT);
        setMaterialTextWithHints();

    }

    /**
     * Points the recent view at the WiMAX history module with a save-as-favourite option, and
     * routes repeat clicks to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_WIMAX)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void setMaterialTextWithHints() {
        accNoEdTxt.setHelperTextAndHintText(getString(R.string.userid), getString(R.string.assistive_user_id));
        accNoEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        // The contact icon opens a phone-number picker, and its result arrives in ContactReceiver.
        showContactIcon(accNoEdTxt.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));

        amountEdTxt.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        amountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);

        registerTextWatcher();
    }

    private void registerTextWatcher() {
        // Both fields are registered so the validator can report when all of them pass. The
        // WidgetValidatorListener callbacks then turn the proceed button on or off.
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);

        setMaterialTextWatcher(accNoEdTxt, R.id.internetAccNoEdTxt);
        setMaterialTextWatcher(amountEdTxt, R.id.internetAmountEdTxt);
    }

    private void setMaterialTextWatcher(CustomOuterInput editText, int id) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One watcher class serves both fields, and id picks which check runs on each
                // change.
                switch (id) {
                    case R.id.internetAccNoEdTxt:
                        if (accNoEdTxt.getEditText().getText() == null) return;
                        validator.updateWidgetState(R.id.internetAccNoEdTxt, validateLandline());
                        break;
                    case R.id.internetAmountEdTxt:
                        if (amountEdTxt.getEditText().getText() != null) {
                            // The prefix is applied on every change, before the amount is
                            // validated.
                            amountEdTxt.addPrefixOnEditText("Rs ", amountEdTxt.getEditText(), amountEdTxt.getEditText().getText().toString());

                        }
                        validator.updateWidgetState(R.id.internetAmountEdTxt, validateAmount());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Only enables or disables the proceed button and switches its background.
     */
    private void showBottomSheet(boolean visibility) {
        if (visibility) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being restored, so the denomination list is not
        // requested again.
        if (savedInstanceState == null) {
            isVolumeBasedSelected = false;
            presenter.getDenoList();
        }
    }

    /**
     * Does nothing until init has created the adapter, and passes whatever list is stored, which
     * is null before setDenoList.
     */
    private void updateDenoList() {
        if (denoListAdapter != null) {
            denoListAdapter.setData(denoAmountListModel);
        }
    }

    /**
     * Replaces the validator with a new one and registers both fields again. The text watchers
     * read the field on each change, so they use the new instance.
     */
    public void initWidgetValidator() {
        validator = new WidgetValidator(this, Mocker.WIMAX_AMOUNT_UPPER_LIMIT, Mocker.WIMAX_AMOUNT_LOWER_LIMIT);
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so taps do nothing while
        // the fragment is stopped.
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
        // Stores the PIN for the later payment step. The cashback lookup uses the amount from the
        // most recent validation.
        pin = getPin();
        presenter.getCashBackInfo(pin, validatedAmount, "WIMAX");
    }

    public void getMobileFromContact(Bundle savedInstanceState, ResultListener listener) {

        // The host activity must implement BaseTransactionWithLaterPinRequestOperations, or this
        // cast throws ClassCastException. The picked contact is delivered to the given listener.
        Intent i1 = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(listener, i1, savedInstanceState);

    }

    private boolean validateAll() {
        // Short-circuits, so the amount is not checked while the user ID is empty.
        return validateLandline() && validateAmount();
    }


    private boolean validateLandline() {
        // The only check is that the field is not empty, so any text is accepted as the user ID.
        if (accNoEdTxt.getEditText().getText().toString().isEmpty()) {
            selectedAccNo = "";
            accNoEdTxt.setError("Please Enter Valid USER ID");
            return false;
        } else {
            selectedAccNo = accNoEdTxt.getEditText().getText().toString();
        }
        accNoEdTxt.setError(null);
        return true;
    }

    private boolean validateAmount() {
        String enteredAmount = amountEdTxt.getEditText().getText().toString().trim();
        // Per the null check below, a null result means the amount was rejected.
        validatedAmount = validator.validateAndFormatCurrency(enteredAmount);

        // An amount the user typed clears the denomination selection, while an amount set by
        // onItemPicked keeps it. The selection is never cleared while the field is disabled.
        if(amountEdTxt.isEnabled() && !amountPopulatedFromRv){
            denoListAdapter.unselectDeno();
        }
        amountPopulatedFromRv = false;

        if (validatedAmount != null) {
            amountEdTxt.setError(null);
            validator.updateWidgetState(R.id.internetAmountEdTxt, true);
            return true;
        } else {
            amountEdTxt.setError(validator.getFailedResponseString());
            validator.updateWidgetState(R.id.internetAmountEdTxt, false);
            return false;
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel item) {
        amountPopulatedFromRv = true;
        // Strips "Rs" from the denomination label, so "Rs 500" becomes " 500", which
        // validateAmount trims. Setting the text fires the watcher, which validates with the
        // picked flag still set.
        amountEdTxt.getEditText().setText(item.getValue().replace("Rs", ""));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fab_proceed:
                // Starts the PIN request, and the flow continues in onPinReceivedSuccessfully.
                requestForPin(null);


                break;

            case R.id.radioBtnUnlimited:
                isVolumeBasedSelected = false;
                updateDenoList();
                // Setting the text to itself fires the text watcher, so the user ID is validated
                // again and the validator state is refreshed.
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
    public void showLoadingDialog(boolean isToShow, String message) {
        showProgressBar(isToShow, message);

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
    public void setDenoList(List<GenericRecyclerViewModel> denoAmountListModel, List<GenericRecyclerViewModel> volumeBasedAmountListModel) {
        // Stores the list and refreshes the adapter.
        this.denoAmountListModel = denoAmountListModel;
        updateDenoList();
    }

    @Override
    public void onWimaxTransactionComplete(String message) {
        // Pops the current fragment before the completion screen is shown.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(
                R.drawable.wimax,
                R.drawable.about_us_header,
                validatedAmount,
                "Done",
                "Paid for WiMAX",
                "See Receipt",
                Constants.Module.INTERNET_WIMAX.name(),
                "",
                null

        );
        model.setCashback(cashbackAmount);
        model.setCharge(chargeAmountValue);
        model.setRewardPoint(rewardvalueamount);
        model.setTranID(message);// The message is indeed transactionID
        // String.valueOf on a double, so a total of 510 appears as "510.0".
        model.setTotalPaying(String.valueOf(totalPayingAmount));
        model.setCustomerID(selectedAccNo);
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
        // Runs after the completion screen is shown, using the same validated amount and account.
        saveToHistory();

    }

    @Override
    public void promptWimaxPaymentTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string_offline));
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        // parseDouble throws if the returned amount is null or not numeric.
        totalPayingAmount = (Double.parseDouble(cashBackInfoResponse.getAmount()));

        Bundle feedInfo = new Bundle();
        cashbackAmount = cashBackInfoResponse.getCommissionAmount();
        rewardvalueamount = cashBackInfoResponse.getRewardValue();

        feedInfo.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "WiMAX");
        feedInfo.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.wimax);
        feedInfo.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        feedInfo.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_WIMAX.toString());
        feedInfo.putString(Constants.ReviewField.NUMBER.toString(), accNoEdTxt.getEditText().getText().toString());
        feedInfo.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        List<TransactionReviewInfoItemViewModel> feedModel = new ArrayList<>();
        feedModel.add(new TransactionReviewInfoItemViewModel("Recharge Amount", "Rs " + validatedAmount, false, false));


        // The charge is added only when getChargePayer() is 0 and the charge string passes the
        // check. For example, amount "500" and charge "10" give a total of 510.0. Otherwise
        // chargeAmountValue is reset to null so that an earlier charge does not reach the receipt.
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            feedModel.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoResponse.getChargeAmount(), false, false));
            totalPayingAmount += (Double.parseDouble(cashBackInfoResponse.getChargeAmount()));
            chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        } else {
            chargeAmountValue = null;
        }
        // Written after the charge branch so that the total already includes any service charge.
        feedInfo.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));

        TransactionReviewFragmentV2InfoViewModel transactionReviewFragment2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction",  "Confirm", feedModel);
        // Confirming the review calls onTransactionReviewSuccess on this fragment.
        showTransactionReviewOnlyV3(transactionReviewFragment2InfoViewModel, feedInfo, this);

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
    public void onRepeatClick(HistoryAbstract item) {
        // The cast is unchecked, and it relies on the recent view being set to the INTERNET_WIMAX
        // module. Only the customer ID is restored, so the amount still has to be entered, and
        // setting the text triggers validation.
        InternetEntity internetEntity = (InternetEntity) item;
        accNoEdTxt.getEditText().setText(internetEntity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle reviewInfo) {
        // Uses the PIN stored in onPinReceivedSuccessfully and the values from the most recent
        // validation.
        presenter.performWimaxPayment(selectedAccNo, validatedAmount, isVolumeBasedSelected, pin);

    }

    /**
     * Writes to history only when the favourite option is selected in the recent view, and does
     * nothing otherwise.
     */
    private void saveToHistory(){
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(validatedAmount);
        internetEntity.setCustomerID(selectedAccNo);
        internetEntity.setVolumeBased(isVolumeBasedSelected);

        if(recentView.isFavouriteSelected()){
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_WIMAX,internetEntity);
        }
    }

    /**
     * Receives the picked phone contact and fills the user ID field from its number, or clears the
     * field and shows an error.
     */
    private class ContactReceiver implements ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle savedInstanceState) {
            Cursor cursor = null;
            try {
                // The URI points to the phone row the user picked.
                Uri uri = data.getData();

                ContentResolver cr = getActivity().getContentResolver();
                cursor = cr.query(uri, null, null, null, null);
                cursor.moveToFirst();

                // Strips everything except digits; for example, "(01) 234-5678" becomes
                // "012345678".
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^\\d]", "");
                StringBuilder strB = new StringBuilder(number);

                strB = strB.reverse();
                // Only a number of exactly nine digits gets through. Longer numbers are rejected
                // here, and shorter ones make substring(0, 9) throw, which the catch handles the
                // same way. For example, "(01) 234-5678" gives nine digits and is filled in, while
                // a ten-digit number clears the field with an error.
                if (strB.length() > 9) {
                    accNoEdTxt.getEditText().setText("");
                    validator.updateWidgetState(R.id.internetAccNoEdTxt, false);
                    accNoEdTxt.setError(getString(R.string.landline_number_empty));
                    selectedAccNo = "";
                    return;
                }
                // Keep the last nine digits of the picked number
                strB = new StringBuilder(strB.substring(0, 9));
                strB = strB.reverse();

                if (accNoEdTxt != null) {
                    accNoEdTxt.getEditText().setText(strB.toString());
                    selectedAccNo = accNoEdTxt.getEditText().getText().toString();
                    validator.updateWidgetState(R.id.internetAccNoEdTxt, true);
                }
            } catch (Exception e) {
                // Any other exception is caught without changing the field.
                if (e instanceof StringIndexOutOfBoundsException) {
                    accNoEdTxt.getEditText().setText("");
                    validator.updateWidgetState(R.id.internetAccNoEdTxt, false);
                    accNoEdTxt.setError(getString(R.string.landline_number_empty));
                    selectedAccNo = "";
                }
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
