/*
 * Runs a bill-payment form for a Subisu account: username, customer name, mobile number and amount
 * inputs, plus suggested amounts, recent or favourite entries and an offer banner. Each input has
 * a TextWatcher that re-validates it and reports the result to a WidgetValidator, whose success
 * and failure callbacks enable or disable the proceed button. Validation also stores the cleaned
 * values in fields that the later payment steps read. Proceed re-checks the amount and asks for a
 * PIN. With a network, the presenter then fetches cashback info, a review screen is shown,
 * confirming it performs the transaction, and completion shows a receipt and may save a favourite.
 * Without a network, the PIN and details are instead packed into an encrypted offline message.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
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
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the view for SubisuFragmentPresenter and as the listener for the amount list, the
 * validator, repeat clicks on recent entries and the review screen.
 */
public class SubisuFragment extends BaseTransactionWithLaterPinRequestFragment  implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, SubisuFragmentContract, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvCableFragmentProceedContainer)
    View bottomSheetProceedContainer;

    @BindView(R.id.subisuCustomerUsernameEdTxt)
    CustomOuterInput subisuCustomerUsernameEdTxt;

    @BindView(R.id.subisuCustomerNameEdTxt)
    CustomOuterInput subisuCustomerNameEdTxt;

    @BindView(R.id.subisuCustomerPhoneNumberEdTxt)
    CustomOuterInput subisuCustomerMobileNumberEdTxt;

    @BindView(R.id.subisuAmountEdTxt)
    CustomOuterInput subisuAmountEdTxt;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;

    @BindView(R.id.logo_title)
    TextView logoTitle;

    @BindView(R.id.logo_image)
    ImageView logoImage;

    /**
     * Holds the formatted amount from the last successful validateAmount call, or "" after a
     * failed one; it is sent to the presenter, shown on review and saved to history.
     */
    private String selectedAmount = "";
    private String cashbackAmount;
    /**
     * Reward value from the last cashback response, passed to the completion screen as reward
     * points.
     */
    private String rewardvalueamount;
    /**
     * Set only when the customer pays the service charge; it is passed to the completion screen as
     * the charge.
     */
    private String chargeAmountValue;


    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    private RecentView recentView;

    /**
     * Set by onItemPicked and cleared by every amount text change.
     */
    private boolean amountPopulatedFromRv = false;

    private SubisuFragmentContract.SubisuCableFragmentPresenterInterface presenter;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;

    private WidgetValidator validator;
    private String customerName;

    @BindView(R.id.offerView)
    OfferView offerView;

    /**
     * Chooses between the TV and internet offer, history module and history entity types; it is
     * false unless assigned.
     */
    private boolean isTV;


    private String username;
    private String customerMobileNumber;
    /**
     * Posts the delayed keyboard request; its callbacks are removed in onDestroyView so the
     * request cannot run on a destroyed view.
     */
    private final Handler keyboardHandler = new Handler();
    private String customerMobile;
    /**
     * Cached in onPinReceivedSuccessfully so onTransactionReviewSuccess can reuse it after the
     * review step.
     */
    private String pin;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subisu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later step in this method reads the bound views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        // Operator data is fetched only on a fresh creation, not when state is being restored.
        performDefaultAction(savedInstanceState);
        loadRecentData();
        // The 500 ms delay gives the view time to be laid out before the keyboard opens on the
        // username field.
        keyboardHandler.postDelayed(() -> showKeyboard(subisuCustomerUsernameEdTxt), 500);
    }

    private void init() {
        // The recent-entries view gets favLayout so it can show the save-favourite option set in
        // loadRecentData.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);

        presenter = new SubisuFragmentPresenter(this);
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // Passes this as the listener, so the validator's overall result drives
        // onAllWidgetValidationSuccess and onAllWidgetValidationFailed. The four registered ids
        // must match the ids the text watchers report.
        validator = new WidgetValidator(this, 30000.0, 400.0);
        validator.registerWidgetForValidation(R.id.subisuCustomerUsernameEdTxt);
        validator.registerWidgetForValidation(R.id.subisuCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.subisuCustomerPhoneNumberEdTxt);
        validator.registerWidgetForValidation(R.id.subisuAmountEdTxt);

        // Each watcher carries the id its field was registered under, so one switch can route
        // every change to the right check.
        setMaterialTextWatcher(subisuCustomerUsernameEdTxt, R.id.subisuCustomerUsernameEdTxt);
        setMaterialTextWatcher(subisuCustomerNameEdTxt, R.id.subisuCustomerNameEdTxt);
        setMaterialTextWatcher(subisuCustomerMobileNumberEdTxt, R.id.subisuCustomerPhoneNumberEdTxt);
        setMaterialTextWatcher(subisuAmountEdTxt, R.id.subisuAmountEdTxt);

    }
    private void setUpMaterialInputWithHints() {
        subisuCustomerUsernameEdTxt.setHelperTextAndHintText(getString(R.string.enter_subisu_username), getString(R.string.assistive_username));
        subisuCustomerUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        subisuCustomerNameEdTxt.setHelperTextAndHintText(getString(R.string.name_customer), getString(R.string.assistive_customer_name));
        subisuCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        subisuCustomerMobileNumberEdTxt.setHelperTextAndHintText(getString(R.string.nea_customer_mobile_number), getString(R.string.assistive_customer_mobile_number));
        subisuCustomerMobileNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        // Adds the contact-picker icon and touch handling to the mobile field.
        openContacts();

        subisuAmountEdTxt.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        subisuAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Checks run in onTextChanged, so each keystroke, and each setText from code, re-validates the
     * field.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, final int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {

                    case R.id.subisuCustomerUsernameEdTxt:
                        if (subisuCustomerUsernameEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.subisuCustomerUsernameEdTxt, validateCustomerUsername());
                        }
                        break;

                    case R.id.subisuAmountEdTxt:
                        // The "Rs " prefix is re-applied on each change, before validation reads
                        // the text.
                        subisuAmountEdTxt.addPrefixOnEditText("Rs ", subisuAmountEdTxt.getEditText(), subisuAmountEdTxt.getEditText().getText().toString());
                        if (subisuAmountEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.subisuAmountEdTxt, validateAmount());
                            // Any amount text change, including one caused by onItemPicked, marks
                            // the amount as not coming from the list.
                            amountPopulatedFromRv = false;
                        }
                        break;

                    case R.id.subisuCustomerNameEdTxt:
                        if (subisuCustomerNameEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.subisuCustomerNameEdTxt, validateCustomerName());
                        }
                        break;

                    case R.id.subisuCustomerPhoneNumberEdTxt:
                        if (subisuCustomerMobileNumberEdTxt.getEditText().getText() != null) {
                            // The "977-" prefix added here is stripped again by
                            // isMobileNumberValid before it counts digits.
                            subisuCustomerMobileNumberEdTxt.addPrefixOnEditText("977-", subisuCustomerMobileNumberEdTxt.getEditText(), subisuCustomerMobileNumberEdTxt.getEditText().getText().toString());
                        }
                        // For example, "977-9812345678" strips to ten characters and passes, while
                        // "977-98123" leaves five and fails.
                        validator.updateWidgetState(R.id.subisuCustomerPhoneNumberEdTxt, isMobileNumberValid());
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void loadRecentData() {
        // The offer module and the history module are both chosen by isTV, so repeat clicks
        // receive entities of the type onRepeatClick casts to.
        offerView.setOffer(isTV ? Constants.OfferModule.CLEARTV : Constants.OfferModule.SUBISU);
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(isTV ? Constants.HistoryModule.TV_CLEAR : Constants.HistoryModule.INTERNET_SUBISU)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }


    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Toggles only the proceed button's visibility.
     */
    private void showBottomSheet(boolean shouldShow) {
        if (shouldShow)
            proceedBtn.setVisibility(View.VISIBLE);
        else
            proceedBtn.setVisibility(View.GONE);
    }

    private void openContacts() {
        subisuCustomerMobileNumberEdTxt.getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.contact_ico, 0);
        subisuCustomerMobileNumberEdTxt.getEditText().setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                if (event.getX() >= subisuCustomerMobileNumberEdTxt.getEditText().getWidth() - subisuCustomerMobileNumberEdTxt.getEditText().getCompoundDrawables()[2].getBounds().width()) {
                    getMobileFromContact(null, new SubisuFragment.ContactReceiver());
                    return true;
                }
            return false;
        });
    }

    /**
     * Builds an ACTION_PICK intent over phone contacts and hands it to the host activity, which
     * must implement BaseTransactionWithLaterPinRequestOperations. If the activity does not, the
     * cast throws; if the fragment is detached, requireNonNull throws. The picked contact comes
     * back to contactReceiver.
     */
    public void getMobileFromContact(Bundle bundle, BaseTransactionWithLaterPinRequestFragment.ResultListener contactReceiver) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((SubisuFragment.BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(contactReceiver, intent, bundle);
    }

    /**
     * Asks for READ_CONTACTS permission, which allows picking a number from the phonebook contacts.
     */
    private void askContactReadPermission() {
        // Does nothing when the permission is already granted. Otherwise both branches request the
        // same permission and differ only in the request code.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Check if user wants to be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()), Manifest.permission.READ_CONTACTS)) {

                // User can be asked again.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 100);
            } else {

                //Ask again if user wills.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 775);
            }
        }

    }


    /**
     * Left empty, so denomination lists delivered by the presenter are not put into
     * denoListAdapter here.
     */
    @Override
    public void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoList) {
    }

    /**
     * Left empty, so operator data delivered by the presenter is not shown.
     */
    @Override
    public void setTvOperatorDataToSpinner(List<MerchantItemModel> tvOperaters) {
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            presenter.getTvOperatorData();
            presenter.getTvOperatorDenoList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached in onStart and detached in onStop, so proceed taps are handled
        // only while the fragment is started.
        proceedBtn.setOnClickListener(this);
    }

    /**
     * Returns true and stores the validator's formatted amount when formatting succeeds. On
     * failure it shows the validator's failure message and clears selectedAmount, so a stale
     * amount is never sent.
     */
    private boolean validateAmount() {
        String amount = subisuAmountEdTxt.getEditText().getText().toString().trim();
        String formattedAmount = validator.validateAndFormatCurrency(amount);
        if (formattedAmount != null) {
            selectedAmount = "" + formattedAmount;
            subisuAmountEdTxt.setError(null);
            return true;
        } else {
            subisuAmountEdTxt.setError(validator.getFailedResponseString());
            selectedAmount = "";
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a keyboard request that is still pending, before the views go away.
        keyboardHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the presenter so it can track the view's state.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_proceed:
                // Only the amount is checked again here; the other fields gate this button through
                // the validator's callbacks.
                if (validateAmount()) {
                    requestForPin(null);
                }
                break;
        }
    }

    /**
     * Stops at the first failing check, so fields after it get no error message from this call.
     */
    private boolean validateAll() {
        return validateCustomerUsername() && validateCustomerName() && validateAmount();
    }


    /**
     * Passes on any non-empty text, even spaces only. The stored username is trimmed and has its
     * spaces replaced by underscores, so " john doe " becomes "john_doe".
     */
    private boolean validateCustomerUsername() {
        Editable username = subisuCustomerUsernameEdTxt.getEditText().getText();
        if (username.length() >= 1) {
            subisuCustomerUsernameEdTxt.setError(null);
            this.username = subisuCustomerUsernameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        } else {
            subisuCustomerUsernameEdTxt.setError(getString(R.string.invalid_username));
            this.username = "";
            return false;
        }
    }

    /**
     * Same rule as validateCustomerUsername: any non-empty text passes, and the stored name is
     * trimmed with its spaces turned into underscores.
     */
    private boolean validateCustomerName() {
        Editable name = subisuCustomerNameEdTxt.getEditText().getText();
        if (name.length() >= 1) {
            subisuCustomerNameEdTxt.setError(null);
            this.customerName = subisuCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        } else {
            subisuCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name));
            this.customerName = "";
            return false;
        }
    }


    /**
     * Requires exactly ten characters after removing "977-" and trimming. On failure
     * customerMobileNumber is left as it was.
     */
    private boolean isMobileNumberValid() {
        String customerNumber = subisuCustomerMobileNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (customerNumber.length() == 10) {
            subisuCustomerMobileNumberEdTxt.setError(null);
            this.customerMobileNumber = customerNumber;
            return true;
        } else {
            subisuCustomerMobileNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // The network check decides between the online cashback path and the encrypted offline
        // message.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The answer arrives in onGettingCashBackInfo, which builds the review screen.
            presenter.getCashBackInfo(pin, selectedAmount, username, customerMobileNumber, customerName);
        } else {
            // Without a network the same details are encrypted, hex-encoded, prefixed with "IME "
            // and offered as an offline transaction. If building or encrypting the message throws,
            // an error is shown instead of the prompt.
            try {
                String offlineMessage = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(presenter.getMessageBody("PAYPOINT", selectedAmount, username, customerMobileNumber, customerName, pin)));
                promptTvPaymentTransactionOffline(offlineMessage);
            } catch (Exception e) {
                e.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    @Override
    public void promptTvPaymentTransactionOffline(String offlineMessage) {
        promptUserForOfflineTransaction(offlineMessage, getActivity().getResources().getString(R.string.proceed_string));
    }

    /**
     * The response amount plus the service charge when the customer pays it. For example, amount
     * "500" with charge "10" gives 510.0; this value is shown on review and completion.
     */
    private double totalPayingAmount = 0.0;
    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse response) {
        // Double.parseDouble throws if the response amount is not numeric, and then no review
        // screen is shown.
        totalPayingAmount = Double.parseDouble(response.getAmount());
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Subisu");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.subisu_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        // The review's NUMBER field shows the underscored username, not the mobile number.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), username);

        cashbackAmount = response.getCommissionAmount();
        rewardvalueamount = response.getRewardValue();

        List<TransactionReviewInfoItemViewModel> infoItemViewModelList = new ArrayList<>();
        infoItemViewModelList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + selectedAmount, false, false));
        // A charge of 0 from getChargePayer means the customer pays, and then only if the charge
        // string passes Utils.checkIfStringIsValidForCharge. In that case the charge is listed,
        // added to the total and kept for the receipt.
        if (response.getChargePayer() == 0 && com.velvivan.imepaymerchant.views.utils.Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
            infoItemViewModelList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), response.getChargeAmount()));
            totalPayingAmount += Double.parseDouble(response.getChargeAmount());
            chargeAmountValue = response.getChargeAmount();
        }
        // Stored through String.valueOf(double), so a total of 510 appears as "510.0".
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));

        // Passing this as the listener makes confirming the review call
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), infoItemViewModelList), bundle, this);
    }

    @Override
    public void onTvPaymentTransactionComplete(String response, String transactionId) {

        // The review fragment is popped first, so the completion screen does not stack on top of
        // it.
        popExistingFragmentFromStackInHostActivity();

        // Uses the raw username text from the field, not the underscored value sent to the
        // presenter.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.subisu_logo,
                R.drawable.about_us_header,
                String.valueOf(totalPayingAmount),
                "Done",
                "Paid for Subisu",
                "See Receipt"
                ,
                Constants.Module.INTERNET_ADSL.name(),
                subisuCustomerUsernameEdTxt.getEditText().getText().toString(),
                null);
        model.setCharge(chargeAmountValue);
        model.setRewardPoint(rewardvalueamount);
        model.setTranID(transactionId);
        model.setTotalPaying(String.valueOf(totalPayingAmount));
        model.setCustomerID(customerID);
        model.setExtra2(customerMobileNumber);
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
        // Runs after the completion screen is shown, and saves only if the favourite option is
        // selected.
        saveToHistory();
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String value) {
        showProgressBar(shouldShow, value);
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
    public void onItemPicked(GenericRecyclerViewModel genericRecyclerViewModel) {
        amountPopulatedFromRv = true;
        // Strips "Rs " from the item value before setting it. The setText call fires the amount
        // watcher, which re-adds the prefix, re-validates, and resets amountPopulatedFromRv to
        // false.
        subisuAmountEdTxt.getEditText().setText(genericRecyclerViewModel.getValue().replaceAll("Rs ", "").trim());
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Enables the proceed button and switches it to its active background.
        proceedBtn.changeBackground(true);
        proceedBtn.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedBtn.changeBackground(false);
        proceedBtn.setEnabled(false);
    }

    /**
     * Returns early unless the favourite option is selected. The entity type follows isTV, and it
     * stores the validated amount and the underscored username.
     */
    private void saveToHistory() {
        if (!recentView.isFavouriteSelected()) {
            return;
        }
        HistoryHandler historyHandler = new HistoryHandler(getContext());
        if (isTV) {
            TVEntity entity = new TVEntity();
            entity.setAmount(selectedAmount);
            entity.setCustomerID(username);
            entity.setRechargeType("");
            historyHandler.saveTVData(Constants.HistoryModule.TV_CLEAR, entity);
        } else {
            InternetEntity entity = new InternetEntity();
            entity.setAmount(selectedAmount);
            entity.setCustomerID(username);
            entity.setVolumeBased(false);
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_SUBISU, entity);
        }
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyData) {
        if (isTV) {
            TVEntity entity = (TVEntity) historyData;
            String userName = entity.getCustomerID();
            subisuCustomerUsernameEdTxt.getEditText().setText(userName);
        } else {
            InternetEntity entity = (InternetEntity) historyData;
            subisuCustomerUsernameEdTxt.getEditText().setText(entity.getCustomerID());
        }
    }

    private String customerID;

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Reuses the PIN cached when it was received and the values stored during validation.
        presenter.performTvCableTransaction(selectedAmount, "PAYPOINT", username, pin, customerMobileNumber, customerName);
    }

    /**
     * Turns the contact picked from the phonebook into a 10-digit mobile number in the mobile
     * field.
     */
    private class ContactReceiver implements BaseTransactionWithLaterPinRequestFragment.ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle bundle) {
            Cursor cursor = null;
            try {
                Uri contactUri = intent.getData();
                // A null cursor makes requireNonNull throw; that exception is caught below and
                // ignored, because only StringIndexOutOfBoundsException is handled.
                cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(contactUri, null, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String originalNumber, number;
                // Keeps digits only, so spaces, dashes, brackets and a leading '+' are
                // removed before the length checks.
                originalNumber = cursor.getString(column).replaceAll("[^\\d]", "");
                // For example, "009779812345678" becomes "9779812345678".
                originalNumber = trimLeadingZeros(originalNumber);

                // Reversing puts the last ten digits first; anything after them is taken as the
                // country code.
                String reverse = new StringBuilder(originalNumber).reverse().toString();
                // check the country code from reverse
                if (reverse.length() > 10) {
                    // For example, "9779812345678" reverses to "8765432189779", whose tail "779"
                    // flips back to "977" and is accepted. For "919812345678" the code is "91", so
                    // an error toast is shown and the field is left unchanged.
                    String countryCode = reverse.substring(10, reverse.length());
                    countryCode = trimLeadingZeros(countryCode);
                    countryCode = new StringBuilder(countryCode).reverse().toString();
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    } else {
                        System.out.println("Country Code == " + countryCode);
                    }
                }
                // A number shorter than ten digits makes substring throw, and the catch then
                // clears the field and shows an error; for example "12345" ends up there.
                number = reverse.substring(0, 10);
                number = new StringBuilder(number).reverse().toString();
                if (subisuCustomerMobileNumberEdTxt != null) {

                    subisuCustomerMobileNumberEdTxt.getEditText().setText(number);
                }
            } catch (Exception indexOutOfBounds) {
                // Any other exception is swallowed without feedback, and the field keeps its
                // previous text.
                if (indexOutOfBounds instanceof StringIndexOutOfBoundsException) {
                    subisuCustomerMobileNumberEdTxt.getEditText().setText("");
                    subisuCustomerMobileNumberEdTxt.setError(getString(R.string.invalid_mobile_no));
                }
            } finally {
                // The cursor is closed whether the pick succeeded, was rejected or threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
    /**
     * Returns the text from the first non-zero character on, so "00977" becomes "977". Input that
     * is empty or all zeros returns "".
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return "";
    }
}
