/*
 * Collects a Vianet customer ID and a mobile number and drives a bill payment through a presenter.
 * Text watchers validate each field as it changes and report to a widget validator, whose
 * callbacks enable or disable the proceed button. Proceeding asks the presenter for bill info, and
 * a successful reply opens a confirm screen. The PIN bundle handed back later triggers a cash-back
 * query, whose response builds a review screen. Accepting the review sends the payment; completion
 * shows a result screen and, when favourite is selected, stores the customer ID in history. Fields
 * set by earlier callbacks (PIN, payment ID, JSON body, amount, totals) are read by later ones, so
 * the steps depend on that order.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view, the review screen's listener, the recent list's repeat-click
 * listener and the validator's callback target.
 */
public class VianetUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements ViaNetUserInputFragmentContract,
        TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner,
        WidgetValidator.WidgetValidatorListener
{
    /**
     * The bound views are null until ButterKnife.bind runs in onViewCreated, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.vianetCustomerIdEdtTxt)
    CustomOuterInput vianetCustomerIdEdTxt;
    @BindView(R.id.vianetCustomerPhoneNumberEdTxt)
    CustomOuterInput vianetCustomerPhoneNumberEdTxt;
    @BindView(R.id.vianetUserInputFragmentProceedContainer)
    View bottomSheetProceedContainer;
    /**
     * Passed to the RecentView in init as the layout it is given for favourites.
     */
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    /**
     * Created in init; pause and resume are forwarded to it, and its results come back through the
     * contract methods below.
     */
    private ViaNetUserInputFragmentPresenterInterface presenter;
    /**
     * Holds the service charge text only when the cash-back reply has charge payer 0 and a charge
     * that Utils accepts; otherwise it stays empty for the completion screen.
     */
    String chargeAmountValue = "";
    /**
     * Rewritten by validateCustomerId on every edit of the ID field, and reset to "" when that
     * field is empty.
     */
    private String customerId;

    /**
     * Set only when the phone field holds exactly 10 digits; a later invalid edit leaves the last
     * valid value in place.
     */
    private String customerMobileNumber;
    /**
     * Runs the delayed keyboard request; its pending callbacks are removed in onDestroyView.
     */
    private final Handler keyboardHandler = new Handler();

    private String customerName;

    /**
     * Payment ID, JSON body, amount and PIN come from the PIN bundle and are passed on unchanged
     * when the review is accepted.
     */
    private String paymentId;
    private String jsonBody;
    private String amount;
    private String pin;
    private RecentView recentView;
    private HistoryHandler historyHandler;

    private WidgetValidator validator;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vianet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede the two calls below because both of them configure the bound views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        // The keyboard opens on the ID field after 500 ms; onDestroyView drops this callback if
        // the view goes away first.
        keyboardHandler.postDelayed(() -> showKeyboard(vianetCustomerIdEdTxt), 500);

    }

    /**
     * Builds the recent list, history handler, presenter and validator, and registers both field
     * IDs so the validator's all-success and all-failed callbacks can toggle the proceed button.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();


        historyHandler = new HistoryHandler(getContext());

        presenter = new VianetUserInputFragmentPresenter(this);

        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.vianetCustomerIdEdtTxt);
        validator.registerWidgetForValidation(R.id.vianetCustomerPhoneNumberEdTxt);
    }


    /**
     * Configures the recent list for the Vianet internet history module with a favourite toggle,
     * and routes repeat clicks to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_VIANET)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * GONE removes the proceed button from the layout, not just from sight.
     */
    private void showBottomSheet(boolean isVisible) {
        if (isVisible) {
            proceedBtn.setVisibility(View.VISIBLE);
        } else {
            proceedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * With no bundle attached to the PIN nothing happens and the flow stops here; otherwise the
     * stored values feed the cash-back query, whose reply arrives in onGettingCashBackInfo.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        Bundle pinBundle = getDataAssociatedWithPin();
        if (pinBundle != null) {
            pin = getPin();
            paymentId = pinBundle.getString("vianetPaymentId");
            jsonBody = pinBundle.getString("vianetJsonBody");
            amount = pinBundle.getString("vianetAmount");
            // The bundle must carry a customer name under this key, because toString is called on
            // the value directly.
            customerName = pinBundle.getString("vianetCustomerName").toString().trim();

            presenter.getCashBackInfo(pin, amount);
        }
    }


    /**
     * For the input with hints
     */
    private void setUpMaterialInputWithHints() {

        // The ID field takes plain text and shows Next on the keyboard's action key.
        vianetCustomerIdEdTxt.setHelperTextAndHintText(getString(R.string.enter_vianet_username),getString(R.string.assistive_customer_id));
        vianetCustomerIdEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        vianetCustomerPhoneNumberEdTxt.setHelperTextAndHintText(getString(R.string.nea_customer_mobile_number),getString(R.string.assistive_customer_mobile_number));
        // The phone field takes digits and shows Done; 14 equals the 4-character "977-" prefix
        // plus the 10 digits validateMobileNumber requires.
        vianetCustomerPhoneNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_DONE);
        // The contact icon opens the phone picker, and ContactReceiver fills this field from the
        // chosen contact.
        showContactIcon(vianetCustomerPhoneNumberEdTxt.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));


        setMaterialTextWatcher(vianetCustomerIdEdTxt, R.id.vianetCustomerIdEdtTxt);
        setMaterialTextWatcher(vianetCustomerPhoneNumberEdTxt, R.id.vianetCustomerPhoneNumberEdTxt);
    }


    /**
     * The resource ID captured here selects which field's validation runs inside the shared
     * watcher.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.vianetCustomerIdEdtTxt:
                        if (vianetCustomerIdEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.vianetCustomerIdEdtTxt, validateCustomerId());
                        }
                        break;
                    case R.id.vianetCustomerPhoneNumberEdTxt:
                        if (vianetCustomerPhoneNumberEdTxt.getEditText().getText() != null) {
                            // The prefix is reapplied on each change, and validateMobileNumber
                            // strips it again before counting; for example "977-9812345678" is
                            // counted as "9812345678", 10 digits, which is valid.
                            vianetCustomerPhoneNumberEdTxt.addPrefixOnEditText("977-", vianetCustomerPhoneNumberEdTxt.getEditText(), vianetCustomerPhoneNumberEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.vianetCustomerPhoneNumberEdTxt, validateMobileNumber());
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
     * Any text with a length above zero passes, because the length is checked before trimming; for
     * example "  " is valid but stores customerId as "".
     */
    private boolean validateCustomerId() {
        if (vianetCustomerIdEdTxt.getEditText().getText().length() > 0) {
            customerId = vianetCustomerIdEdTxt.getEditText().getText().toString().trim();
            vianetCustomerIdEdTxt.setError(null);
            return true;
        } else {
            vianetCustomerIdEdTxt.setError(getResources().getString(R.string.water_payment_empty_customer_id));
            customerId = "";
            return false;
        }
    }


    /**
     * Valid only when exactly 10 characters remain after removing "977-" and trimming; 9 or 11
     * digits set the error and return false.
     */
    private boolean validateMobileNumber() {
        String phoneNumber = vianetCustomerPhoneNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (phoneNumber.length() == 10) {
            customerMobileNumber = phoneNumber;
            vianetCustomerPhoneNumberEdTxt.setError(null);
            return true;
        } else {
            vianetCustomerPhoneNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle so the presenter can pause and resume its own work alongside the
        // fragment.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending keyboard request so it cannot run against a destroyed view.
        keyboardHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @OnClick({R.id.fab_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // Sends the raw field text, not the trimmed customerId; the reply comes back
                // through navigateToConfirmViaNetScreen.
                presenter.getViaNetBillInfo(vianetCustomerIdEdTxt.getEditText().getText().toString());
                break;
        }
    }

    private boolean validateAll() {
        return validateCustomerId();
    }


    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);

    }

    @Override
    public void showError(String error) {
        // Reads resources through getActivity, so it needs the fragment to be attached.
        showNegativeResult(error, getActivity().getResources().getString(R.string.try_again));
    }


    /**
     * Set in onGettingCashBackInfo to the amount, plus the charge when one applies, and shown on
     * the review and completion screens.
     */
    private double totalPaying = 0;

    @Override
    public void onViaNetPaymentTransactionComplete(String transID) {
        // The current fragment is popped before the completion screen is shown, and history is
        // saved only after that.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericModel = new GenericTransactionCompleteModel(R.drawable.vianet_logo, R.drawable.about_us_header, String.valueOf(totalPaying), "Done", "Paid for Vianet", "See Receipt", Constants.Module.INTERNET_VIANET.name(), customerId, null);
        genericModel.setCharge(chargeAmountValue);
        genericModel.setTranID(transID);
        genericModel.setTotalPaying(String.valueOf(totalPaying));
        genericModel.setCustomerID(vianetCustomerIdEdTxt.getEditText().getText().toString());
        genericModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericModel, null);
        saveToHistory();
    }


    /**
     * On success with a non-empty bill, opens the confirm fragment with the bill under
     * "keyWorldLinkBill"; success with a null or empty bill does nothing; failure shows the bill
     * text as a message.
     */
    @Override
    public void navigateToConfirmViaNetScreen(String bill, boolean status) {
        if (status) {
            if (bill != null && bill.length() > 0) {
                VianetConfirmFragment vianetConfirmFragment = new VianetConfirmFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keyWorldLinkBill", bill);
                vianetConfirmFragment.setArguments(bundle);
                addFragmentToHostActivity(vianetConfirmFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_vianet_confirm));
            }
        } else {
            showToastMessage(bill);
        }
    }


    /**
     * For amount "1000", charge payer 0 and charge "10", totalPaying becomes 1010.0 with rows "Rs
     * 1000" and "10"; with any other payer it stays 1000.0 and has one row. The amount must parse
     * as a double.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse response) {
        Bundle bundle = new Bundle();
        this.totalPaying = Double.parseDouble(response.getAmount());
        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModelList = new ArrayList<>();
        transactionReviewInfoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + response.getAmount(), false, false));
        // The charge is added to the total and listed only when the payer code is 0 and Utils
        // accepts the charge string.
        if (response.getChargePayer() == 0) {
            if (Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
                transactionReviewInfoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Service Charge", response.getChargeAmount(), false, false));
                this.totalPaying = totalPaying + Double.parseDouble(response.getChargeAmount());
                this.chargeAmountValue = response.getChargeAmount();
            }
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Vianet");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.vianet_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(),false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(this.totalPaying));
        // The number shown is the customerId captured by the last validation of the ID field.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerId);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        TransactionReviewFragmentV2InfoViewModel model = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", transactionReviewInfoItemViewModelList);
        showTransactionReviewOnlyV3(model, bundle, this);
    }


    /**
     * Combines the values stored from the PIN bundle with the mobile number from validation; if
     * the phone field was never valid, that number is still null.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        presenter.performViaNetPaymentTransaction(customerMobileNumber, customerName, vianetCustomerIdEdTxt.getEditText().getText().toString(), amount, paymentId, jsonBody, pin);
    }

    /**
     * Setting the text fires the ID field's watcher, so the validator rechecks the field as if it
     * had been typed.
     */
    @Override
    public void onRepeatClick(HistoryAbstract baseBillEntity) {
        InternetEntity waterBillEntity = (InternetEntity) baseBillEntity;
        vianetCustomerIdEdTxt.getEditText().setText(waterBillEntity.getCustomerID());
    }


    /**
     * Stores the PIN bundle's amount and the current ID text, and only when the favourite toggle
     * is selected.
     */
    private void saveToHistory() {
        InternetEntity waterBillEntity = new InternetEntity();
        waterBillEntity.setAmount(amount);
        waterBillEntity.setCustomerID(vianetCustomerIdEdTxt.getEditText().getText().toString());
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_VIANET, waterBillEntity);
        }
    }



    /**
     * The button is restyled and enabled together so its look matches whether it can be pressed.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        proceedBtn.changeBackground(true);
        proceedBtn.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedBtn.changeBackground(false);
        proceedBtn.setEnabled(false);
    }

    /**
     * Reduces a picked contact number to 10 mobile digits. For example "+977 981-2345678" keeps
     * digits "9779812345678", reverses to "8765432189779", finds code "779" reversed to "977", and
     * keeps "8765432189" reversed to "9812345678".
     */
    private class ContactReceiver implements ResultListener {
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle returnBundle) {
            Cursor c = null;
            try {
                Uri contactData = data.getData();
                FragmentActivity activity = getActivity();
                c = Objects.requireNonNull(activity).getContentResolver().query(contactData, null, null, null, null);
                Objects.requireNonNull(c).moveToFirst();
                int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String phoneNumberWithCountryCode = c.getString(column);

                // trimmingLeadingZerosIfAny
                String trimedLeadingZeros = trimLeadingZeros(phoneNumberWithCountryCode.replaceAll("[^\\d]", ""));
                // reversing the whole number so the mobile digits come first
                String reverseFullWithCountryCode = new StringBuilder(trimedLeadingZeros).reverse().toString();
                // The country code is checked only when more than 10 digits remain; exactly 10
                // digits skip the check.
                if (reverseFullWithCountryCode.length() > 10) {
                    // digits beyond the first 10 (reversed) hold the country code
                    String countryCodeString = reverseFullWithCountryCode.substring(10, reverseFullWithCountryCode.length());
                    // trimming leading zeros of the reversed country code part
                    String trimedLeadingZerosFromCountryCode = trimLeadingZeros(countryCodeString);
                    // Reversing the countyCode to country code
                    String countryCode = new StringBuilder(trimedLeadingZerosFromCountryCode).reverse().toString();
                    // A code other than 977 shows an error toast and returns, leaving the field
                    // unchanged.
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    }
                    System.out.println("Country Code == " + countryCode);
                }

                // get only 10 digits of mobile no. (without country code)
                String last10digitsString = reverseFullWithCountryCode.substring(0, 10);
                // again reversing > so we get mobile no. without country code
                String mobile10Digits = new StringBuilder(last10digitsString).reverse().toString();
                if (vianetCustomerPhoneNumberEdTxt != null) {
                    // Setting the text fires the phone watcher, which adds the prefix and
                    // revalidates.
                    vianetCustomerPhoneNumberEdTxt.getEditText().setText(mobile10Digits);
                }
            } catch (Exception e) {
                // Fewer than 10 digits make substring(0, 10) throw, which clears the field and
                // shows an error; any other exception leaves the field unchanged.
                if (e instanceof StringIndexOutOfBoundsException) {
                    vianetCustomerPhoneNumberEdTxt.getEditText().setText("");
                    vianetCustomerPhoneNumberEdTxt.getEditText().setError(getString(R.string.invalid_mobile_no));
                }
            } finally {
                // The cursor is closed on every path, including the early return for a wrong
                // country code.
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Picks from phone entries; the host activity must implement
     * BaseTransactionWithLaterPinRequestOperations for the cast to work, and it delivers the
     * result to the receiver.
     */
    public void getMobileFromContact(Bundle bundle, ResultListener receiver) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(receiver, intent, bundle);
    }

    // strips leading zeros from the given digits
    public static String trimLeadingZeros(String input) {
        // Returns the text from the first non-zero character on, so "00977" becomes "977"; an
        // empty or all-zero input returns "".
        for (int index = 0; index <= input.length() - 1; index++) {
            char indexValue = input.charAt(index);
            if (indexValue != '0') {
                return input.substring(index);
            }
        }
        return "";
    }

}
