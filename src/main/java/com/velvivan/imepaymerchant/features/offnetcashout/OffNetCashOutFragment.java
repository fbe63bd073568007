/*
 * Runs an off-network cash-out screen in two legs. The receiver mobile number, amount and PIN
 * fields are revalidated on every keystroke through one shared WidgetValidator, whose all-pass and
 * any-fail callbacks show or hide the proceed panel. Proceeding calls requestForPin, after which
 * the presenter verifies and posts a first leg. A second requestForPin tagged "payRemitOTP" then
 * collects an OTP, which is used to verify and post the second leg along with the transaction id
 * returned by the first. Amount suggestions come from the presenter's denomination list, and a
 * contact picker fills the mobile field with a ten-digit number.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.List;
import java.util.Objects;

public class OffNetCashOutFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, OffnetCashOutContract, TransactionReviewFragmentV2.TransactionReviewListener {

    private static final String TAG = "OffNetCashOutFragment";
    private GenericRedRadioBtnRecyclerViewAdapter viewStringAdapter;
    /**
     * Starts empty rather than null, so length checks never meet null; it is set from the masked
     * field's value listener, not read from the field's text.
     */
    private String mobileNumberReceiver = "";
    /**
     * Holds the formatted amount from validateAmount, or "" when the amount is invalid, but
     * onPinReceivedSuccessfully overwrites it with the raw field text before each verification
     * call.
     */
    private String selectedAmount;
    private WidgetValidator validator;
    private OffnetCashOutContract.OffnetCashOutPresenterInterface presenter;

    /**
     * Refreshed from getPin on every PIN callback; on the second request it carries the
     * "payRemitOTP" tag that onPinReceivedSuccessfully branches on.
     */
    private String pin;

    @BindView(R.id.offnetReceiverMobileEdTxt)
    ImePayMaskedEditText offnetReceiverMobileEdTxt;

    @BindView(R.id.offnetReceiverMobileWrapper)
    TextInputLayout offnetReceiverMobileWrapper;

    @BindView(R.id.offnetPinEdTxt)
    ImePayEditText offnetPinEdTxt;

    @BindView(R.id.offnetPinWrapper)
    TextInputLayout offnetPinWrapper;

    @BindView(R.id.offnetAmountEdTxt)
    ImePayEditText offnetAmountEdTxt;

    @BindView(R.id.offnetAmountWrapper)
    TextInputLayout offnetAmountWrapper;

    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView suggestedPayAmountRecyclerView;

    @BindView(R.id.serviceChargeMessageText)
    NunitoSemiBoldTextView serviceChargeMessageText;

    @BindView(R.id.serviceChargeMessageContainer)
    LinearLayout serviceChargeMessageContainer;

    @BindView(R.id.llInputContainer)
    LinearLayout inputConatiner;

    @BindView(R.id.iv_fav)
    ImageView ivFav;

    @BindView(R.id.tv_fav)
    NunitoRegularTextView tvFav;

    @BindView(R.id.ln_favLayout)
    LinearLayout lnFavLayout;

    @BindView(R.id.offnetProceedBtn)
    IMERedButtonV2 offnetProceedBtn;

    @BindView(R.id.offnetProceedContainer)
    LinearLayout offnetProceedContainer;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.offnetWithdrawOTPEdTxt)
    ImePayEditText offnetWithdrawOTPEdtTxt;

    @BindView(R.id.offnetWithdrawOTPWrapper)
    TextInputLayout offnetWithdrawOTPWrapper;

    private List<GenericRecyclerViewModel> cashInAmountList;
    /**
     * receivedTransactionId comes from the first leg and is reused by the second; offnetPin stays
     * "" until the PIN field has at least four characters; secondOtp keeps only the digits of the
     * second PIN result.
     */
    private String receivedTransactionId, offnetPin, secondOtp;
    /**
     * Kept in a field so onStop removes the exact instance that onStart added.
     */
    private TextWatcher otpWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offnet_cash_out, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init reads the bound views at once.
        ButterKnife.bind(this, view);
        init();
        // Shown keyboard is delayed 500 ms so the request runs after the view has had time to lay
        // out.
        performDefaultAction(savedInstanceState);
        new Handler().postDelayed(() -> showKeyboard(offnetReceiverMobileEdTxt), 500);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each click packs the current amount and receiver number under "amount" and "mobileNo"
        // for the PIN request; the debounced listener guards against repeated taps.
        offnetProceedBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("amount", selectedAmount);
                bundle.putString("mobileNo", mobileNumberReceiver);
                requestForPin(bundle);
                hideKeyboard();
            }
        });
        // Added in every onStart and removed in onStop, so repeated start/stop cycles never stack
        // duplicate watchers on the OTP field.
        offnetWithdrawOTPEdtTxt.addTextChangedListener(otpWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateOffnetWithdrawPin();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        offnetWithdrawOTPEdtTxt.removeTextChangedListener(otpWatcher);
    }

    /**
     * Order matters: the validator must exist before widgets are registered with it. The proceed
     * panel starts hidden until every registered widget passes.
     */
    private void init() {
        viewStringAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        suggestedPayAmountRecyclerView.setAdapter(viewStringAdapter);
        suggestedPayAmountRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
        validator = new WidgetValidator(this);
        registerWidgetForValidation();
        registerTextChangeListeners();
        registerMobileNumbersPicker();
        presenter = new OffNetCashOutPresenter(this);
        setupBottomSheet();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Denominations are fetched only on a fresh creation; when a saved state exists the fetch
        // is skipped.
        if (savedInstanceState == null) {
            presenter.getDenoList();
        }
    }

    public void updateDenoList() {
        viewStringAdapter.setData(cashInAmountList);
        // Preselects the first suggestion each time a list arrives.
        viewStringAdapter.setSelectionAT(0);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Driven by the validator callbacks below; GONE rather than INVISIBLE, so the hidden panel
     * takes no layout space.
     */
    private void showBottomSheet(boolean visibility) {
        if (visibility) {
            offnetProceedContainer.setVisibility(View.VISIBLE);
        } else {
            offnetProceedContainer.setVisibility(View.GONE);
        }
    }

    private void registerWidgetForValidation() {
        offnetReceiverMobileEdTxt.setValueListener(mobileNumberReceiver -> {
            this.mobileNumberReceiver = mobileNumberReceiver;
        });
        // Only these three ids make up the set whose combined result fires
        // onAllWidgetValidationSuccess or onAllWidgetValidationFailed.
        validator.registerWidgetForValidation(R.id.offnetReceiverMobileEdTxt);
        validator.registerWidgetForValidation(R.id.offnetAmountEdTxt);
        validator.registerWidgetForValidation(R.id.offnetPinEdTxt);
    }

    private void registerTextChangeListeners() {
        new CustomerTextWatcher()
                .registerEditText(offnetReceiverMobileEdTxt)
                .registerEditText(offnetAmountEdTxt)
                .registerEditText(offnetPinEdTxt)
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                        // One watcher serves all three fields, dispatching on the id of the field
                        // that changed, so each keystroke revalidates only that field.
                        switch (editText.getId()) {
                            case R.id.offnetReceiverMobileEdTxt:
                                Validation.validateMobileNumber(getContext(), validator, offnetReceiverMobileWrapper, R.id.offnetReceiverMobileEdTxt, mobileNumberReceiver);
                                break;
                            case R.id.offnetAmountEdTxt:
                                validateAmount();
                                break;
                            case R.id.offnetPinEdTxt:
                                validateOffnetPin();
                                break;
                        }

                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable s) {

                    }
                });
    }

    private void registerMobileNumbersPicker() {
        offnetReceiverMobileEdTxt.setOnTouchListener((v, event) -> {
            // Hit test for the right-hand icon: with a 600 px wide field and a 48 px drawable, a
            // release at x ≥ 552 opens the picker, and anything left of that is ordinary text
            // editing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // index 2 is the right compound drawable (the contact picker icon)
                if (event.getX() >= (offnetReceiverMobileEdTxt.getWidth() - offnetReceiverMobileEdTxt.getCompoundDrawables()[2].getBounds().width())) {
                    Bundle bundle = new Bundle();
                    // The code 100 travels with the request and is checked again in
                    // ContactReceiver to decide which field receives the number.
                    bundle.putInt("contactCode", 100);
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(new ContactReceiver(), contactPickerIntent, bundle);
                    // Returning true consumes the touch, so tapping the icon does not also move
                    // the cursor; false lets the field handle the event normally.
                    return true;
                }
            }
            return false;
        });
    }

    private void validateReceiverMobileNumber() {
        if (mobileNumberReceiver.length() == 10) {
            System.out.println("mobile number: " + mobileNumberReceiver);
            if (validateIfTelecomsProvideSupports(mobileNumberReceiver)) {
                offnetReceiverMobileWrapper.setError(null);
                validator.updateWidgetState(R.id.offnetReceiverMobileEdTxt, true);
            } else {
                offnetReceiverMobileWrapper.setError("Currently, we support NTC, Ncell and SmartCell  numbers only.");
                validator.updateWidgetState(R.id.offnetReceiverMobileEdTxt, false);
            }
        } else {
            offnetReceiverMobileWrapper.setError(getString(R.string.incorrect_mobile_no));
            validator.updateWidgetState(R.id.offnetReceiverMobileEdTxt, false);
        }
    }

    /**
     * "123" fails and clears offnetPin, while "1234" passes and is stored; the error text and the
     * validator state change together.
     */
    private void validateOffnetPin() {
        if (offnetPinEdTxt.getText().length() < 4) {
            offnetPin = "";
            offnetPinWrapper.setError(getResources().getString(R.string.err_incorrect_offnet_pin));
            validator.updateWidgetState(R.id.offnetPinEdTxt, false);
        } else {
            offnetPin = offnetPinEdTxt.getText().toString();
            offnetPinWrapper.setError(null);
            validator.updateWidgetState(R.id.offnetPinEdTxt, true);
        }
    }

    /**
     * Applies the same four-character minimum to the OTP field and records the result under its
     * own id.
     */
    private void validateOffnetWithdrawPin() {
        if (offnetWithdrawOTPEdtTxt.getText().length() < 4) {
            offnetWithdrawOTPWrapper.setError(getResources().getString(R.string.err_incorrect_offnet_pin));
            validator.updateWidgetState(R.id.offnetWithdrawOTPEdTxt, false);
        } else {
            String offnetWithdrawOTP = offnetWithdrawOTPEdtTxt.getText().toString();
            offnetWithdrawOTPWrapper.setError(null);
            validator.updateWidgetState(R.id.offnetWithdrawOTPEdTxt, true);
        }
    }

    /**
     * validateAndFormatCurrency returns null on failure, in which case the validator's own failure
     * text is shown and selectedAmount is reset to "".
     */
    private void validateAmount() {
        String amountInText = offnetAmountEdTxt.getText().toString().trim();
        String parsedAmount = validator.validateAndFormatCurrency(amountInText);
        if (parsedAmount != null) {
            selectedAmount = "" + parsedAmount;
            offnetAmountWrapper.setError(null);
            validator.updateWidgetState(R.id.offnetAmountEdTxt, true);
        } else {
            validator.updateWidgetState(R.id.offnetAmountEdTxt, false);
            offnetAmountWrapper.setError(validator.getFailedResponseString());
            selectedAmount = "";
        }
    }

    private boolean validateIfTelecomsProvideSupports(String mobileNumberReceiver) {
        // Compares only the first three digits against a fixed prefix list; a string shorter than
        // three characters would make substring throw, so callers pass the full ten-digit number.
        String cutMobileNumber = mobileNumberReceiver.substring(0, 3);
        return cutMobileNumber.equalsIgnoreCase("984") || cutMobileNumber.equalsIgnoreCase("986") || cutMobileNumber.equalsIgnoreCase("985") || cutMobileNumber.equalsIgnoreCase("980") || cutMobileNumber.equalsIgnoreCase("981") || cutMobileNumber.equalsIgnoreCase("982") || cutMobileNumber.equalsIgnoreCase("880") || cutMobileNumber.equalsIgnoreCase("974") || cutMobileNumber.equalsIgnoreCase("975") || cutMobileNumber.equalsIgnoreCase("976") || cutMobileNumber.equalsIgnoreCase("961") || cutMobileNumber.equalsIgnoreCase("988") || cutMobileNumber.equalsIgnoreCase("962");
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

    /**
     * The validator calls these whenever the combined state of the registered widgets changes, so
     * the proceed panel tracks the current state of the form.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel pickedItem) {
        // A suggestion such as "Rs 500" becomes "500"; setting the text fires the amount watcher,
        // which revalidates it and updates selectedAmount.
        offnetAmountEdTxt.setText(pickedItem.getValue().replaceAll("Rs ", "").trim());
    }

    @Override
    public void setDenoList(List<GenericRecyclerViewModel> list) {
        this.cashInAmountList = list;
        updateDenoList();
    }

    @Override
    public void onFirstOffnetVerificationSuccess() {
        // The first leg sends both PINs: offnetPin from the form and pin from the PIN request.
        presenter.postDataForFirstLegTransaction(mobileNumberReceiver, selectedAmount, offnetPin, pin);
    }

    @Override
    public void onFirstOffnetTransactionSuccess(String receivedTransactionId) {
        // A null or empty id ends the flow here, with no second PIN request.
        if (receivedTransactionId != null && !receivedTransactionId.isEmpty()) {
            this.receivedTransactionId = receivedTransactionId;
            showLoadingDialog(false, "");
            Bundle bundle = new Bundle();
            bundle.putString("valueData", "payRemitOTP");
            // The "payRemitOTP" tag makes the next onPinReceivedSuccessfully take the second-leg
            // branch.
            requestForPin(bundle);
        }
    }

    @Override
    public void onSecondOffnetVerificationSuccess(String message) {
        showLoadingDialog(false, "");
        // An empty message means verification passed and the second leg is posted with the stored
        // OTP and transaction id; any other message is shown as a result instead.
        if (message.isEmpty()) {
            presenter.postDataForSecondLegTransaction(mobileNumberReceiver, secondOtp, selectedAmount, receivedTransactionId);
        } else {
            showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle result) {

    }

    @Override
    public void showLoadingDialog(boolean isVisible, String message) {
        showProgressBar(isVisible, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showLoadingDialog(false, "");
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Both legs end here. A pin without the "payRemitOTP" tag starts first-time verification;
        // a tagged pin is reduced to its digits, kept as secondOtp and sent for second-time
        // verification.
        pin = getPin();
        selectedAmount = offnetAmountEdTxt.getText().toString();
        if (!pin.contains("payRemitOTP")) {
            presenter.verifyOffnetDataForFirstTime(mobileNumberReceiver, offnetPin, selectedAmount);

        } else {
            secondOtp = Utils.parseNumberOnly(pin);

            presenter.verifyOffnetDataForSecondTime(mobileNumberReceiver, selectedAmount, offnetPin, Utils.parseNumberOnly(pin));
        }
    }

    /**
     * Turns a picked contact into a 10-digit number. Example: "+977 98-1234 5678" becomes
     * "9779812345678". Its reverse has 13 characters; the part beyond 10 reads
     * back as "977", so it is accepted. "9812345678" is set.
     */
    private class ContactReceiver implements ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle bundleData) {
            // Reads the NUMBER column of the first row of the picked contact, then reduces it to
            // digits with leading zeros removed.
            try {
                Uri result = data.getData();
                Cursor phones = getActivity().getContentResolver().query(result, null, null, null, null);
                phones.moveToFirst();
                String receiverMobileNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phones.close();
                receiverMobileNumber = receiverMobileNumber.replaceAll("[^\\d]", "");
                receiverMobileNumber = trimLeadingZeros(receiverMobileNumber);
                // Reversing places the last ten digits at the front, so substring(0, 10) and
                // substring(10) split the local number from any prefix.
                String reverseString = new StringBuilder(receiverMobileNumber).reverse().toString();
                if (reverseString.length() > 10) {
                    // Zeros just before the last ten digits are dropped from the prefix:
                    // "97709812345678" reversed yields a tail of "0779", trimmed to "779" and
                    // reversed to "977", so it is accepted. "+44 7911 123456" yields "44" and is
                    // rejected.
                    String countryCode = trimLeadingZeros(reverseString.substring(10, reverseString.length()));
                    countryCode = new StringBuilder(countryCode).reverse().toString();
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;

                    }
                    System.out.println("Country Code == " + countryCode);
                }
                // With fewer than ten digits, for example "12345", this substring throws
                // StringIndexOutOfBoundsException, which the catch below turns into a cleared
                // field and an error.
                receiverMobileNumber = new StringBuilder(reverseString.substring(0, 10)).reverse().toString();

                Log.d(TAG, "bundleData: " + bundleData.getInt("contactCode"));
                // Only requests tagged with code 100 by registerMobileNumbersPicker write into the
                // receiver field.
                if (bundleData.getInt("contactCode") == 100) {
                    /// this condition handles for mobile number recipient
                    if (offnetReceiverMobileEdTxt != null) {
                        offnetReceiverMobileEdTxt.setText(receiverMobileNumber);
                    }
                }
            } catch (Exception e) {
                // Only an index error resets the field and marks it invalid; any other exception
                // is caught with no change to the screen.
                if (e instanceof StringIndexOutOfBoundsException) {
                    offnetReceiverMobileEdTxt.setText("");
                    validator.updateWidgetState(R.id.offnetReceiverMobileEdTxt, false);
                    offnetReceiverMobileWrapper.setError(getString(R.string.invalid_mobile_no));
                }
            }
        }
    }

    /**
     * Returns the suffix that starts at the first non-zero character: "00980" becomes "980", while
     * "000" and "" both give "".
     */
    public static String trimLeadingZeros(String s) {
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) != '0') return s.substring(i);
        return "";
    }


}
