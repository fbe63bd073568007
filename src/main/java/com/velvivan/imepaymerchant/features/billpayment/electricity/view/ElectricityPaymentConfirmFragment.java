/*
 * Shows the confirm screen for an electricity bill. It reads the bill JSON and identifiers from
 * the fragment arguments, parses the JSON off the main thread, sums the payment amounts into
 * totalAmount, takes the record amount as minAmount, fills the labels and prefills the amount
 * input. Every text change and every pay press goes through validateAmount. That method uses the
 * WidgetValidator rebuilt from the record amount, toggles the pay button and stores
 * selectedAmount. A valid pay press passes referenceID, selectedAmount and the displayed name to
 * requestForPin. Parsing runs only when savedInstanceState is null, so after recreation minAmount,
 * totalAmount and referenceID keep their defaults.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.electricity.ElectricityBillDetailDialog;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPaymentData;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPreviousRecordResponseV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ElectricityPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener {

    private static final String TAG = ElectricityPaymentConfirmFragment.class.getSimpleName();
    /**
     * The instance built in onViewCreated has no amount. registerValidatorForAmount replaces it
     * once the record is parsed.
     */
    private WidgetValidator validator;
    /**
     * Zero means no minimum is known. The value selects which helper text and error message
     * validateAmount shows.
     */
    double minAmount = 0;
    /**
     * This is the sum of all payment amounts. It is only ever increased, so it relies on onNext
     * running once per creation.
     */
    double totalAmount = 0;
    @BindView(R.id.electricityConfirmPayBillBtn)
    Button payBillBtn;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    /**
     * ButterKnife does not bind this field. performDefaultAction takes it from inputAmount, and
     * that must happen before setUpMaterialInputWithHints and onStart use it.
     */
    TextInputEditText amountEditText;
    @BindView(R.id.tv_consumer_id)
    TextView tvConsumerId;
    @BindView(R.id.tv_scNo)
    TextView neaScNo;
    @BindView(R.id.tv_counter_value)
    TextView tvCounterValue;
    @BindView(R.id.tv_name_value)
    TextView neaCustomerName;
    @BindView(R.id.tv_amount)
    TextView neaTotalAmount;
    @BindView(R.id.tv_see_bill)
    TextView viewDetail;

    private String billUserName = "";
    private String selectedScNo;
    private String referenceID;
    /**
     * Set only when validateAmount succeeds, so it stays null until a valid amount has been seen.
     */
    private String selectedAmount;
    private String consumerId;
    private String counter;
    private String billInfo;
    /**
     * The watcher is kept so that onStop removes the same instance that onStart added.
     */
    private TextWatcher amountWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_electricity_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before performDefaultAction touches any of them.
        ButterKnife.bind(this, view);
        validator = new WidgetValidator(this);
        // This call must come first because it assigns amountEditText, which
        // setUpMaterialInputWithHints dereferences.
        performDefaultAction(savedInstanceState);
        setUpMaterialInputWithHints();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        amountEditText = inputAmount.getEditText();
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);

        // On recreation nothing is re-read, and the views and fields keep whatever state they had
        // restored or defaulted to.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            // Missing keys fall back to empty strings rather than null.
            billInfo = bundle.getString("keyNeaBillData", "");

            Log.d("ElectricityBill", billInfo);

            selectedScNo = bundle.getString("keyNeaScNo", "");
            consumerId = bundle.getString("keyConsumerId", "");
            counter = bundle.getString("keyCounter", "");

            neaScNo.setText(selectedScNo);

            tvConsumerId.setText(consumerId);
            tvCounterValue.setText(counter);

            // subscribeOn moves the Gson parsing inside flatMap to the io scheduler. observeOn
            // brings the result back to the main thread, so onNext may touch views.
            Observable.just(billInfo)
                    .flatMap(nea -> Observable.just(new Gson().fromJson(nea, NeaPreviousRecordResponseV2.class)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NeaPreviousRecordResponseV2>() {

                        private Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(NeaPreviousRecordResponseV2 neaRecordV2Response) {

                            String customerName = null;

                            if (neaRecordV2Response != null) {

                                // If payments is null the loop is skipped and totalAmount stays 0.
                                if (neaRecordV2Response.getNeaRecordData().getPayments() != null) {
                                    for (NeaPaymentData data : neaRecordV2Response.getNeaRecordData().getPayments()) {
                                        double fromPay = 0;
                                        try {
                                            // A null or non-numeric amount throws and leaves
                                            // fromPay at 0. For example, amounts "500", "abc" and
                                            // "250.5" give a totalAmount of 750.5.
                                            fromPay = Double.parseDouble(data.getAmount());
                                        } catch (Exception e) {
                                        }
                                        totalAmount = totalAmount + fromPay;

                                    }
                                }

                                try {
                                    // Commas are removed before parsing, so "1,250" becomes
                                    // 1250.0. If parsing fails, minAmount stays 0.
                                    minAmount = Double.parseDouble(
                                            parseNumberOnly(neaRecordV2Response.getNeaRecordData().getAmount())
                                    );
                                } catch (Exception e) {
                                    Log.d("ElectricityBill", "onNext:error " + e);
                                }

                                // Both branches write the same total. Only the visibility of the
                                // see-bill link differs, and it shows only when at least one
                                // payment exists.
                                if (neaRecordV2Response.getNeaRecordData().getPayments() != null && neaRecordV2Response.getNeaRecordData().getPayments().size() > 0) {
                                    // The double is concatenated directly, which gives text such
                                    // as "Rs. 750.5", or "Rs. 0.0" when there are no payments.
                                    neaTotalAmount.setText("Rs. " + totalAmount);
                                    viewDetail.setVisibility(View.VISIBLE);
                                } else {
                                    neaTotalAmount.setText("Rs. " + totalAmount);
                                    viewDetail.setVisibility(View.GONE);
                                }

                                Log.d("ElectricityBill", "onNext: " + minAmount);
                                Log.d("ElectricityBill", "onNext: " + totalAmount);

                                String dueDate = neaRecordV2Response.getNeaRecordData().getDueDate();

                                if (dueDate != null && dueDate.contains("T")) {
                                    dueDate = dueDate.split("T")[0];
                                }


                                // replace removes every occurrence of "No Due", and what remains
                                // is shown as the customer name and later sent with the pin
                                // request.
                                String reserveInfo = neaRecordV2Response.getNeaRecordData().getReserveInfo();
                                if (reserveInfo.contains("No Due")) {
                                    reserveInfo = reserveInfo.replace("No Due", "");
                                }

                                customerName = reserveInfo;

                                neaCustomerName.setText(customerName);

                                // This reference travels with the pin request, so it is ""
                                // whenever parsing did not yield a response.
                                referenceID = neaRecordV2Response.getReferenceId();

                                // Commas are stripped here as for minAmount above, so "1,250"
                                // gives the validator 1250.
                                registerValidatorForAmount(neaRecordV2Response.getNeaRecordData().getAmount());

                                // With a known minimum, the field is prefilled with the payment
                                // total if it is positive, otherwise with the minimum. For
                                // example, minAmount 1250 and totalAmount 750.5 prefill "750.5".
                                // With no minimum, the validator just built is replaced by one
                                // built from "10".
                                if (minAmount > 0) {

                                    if (totalAmount > 0) {

                                        // The hint changes to the plain amount label only when the
                                        // total is prefilled.
                                        inputAmount.getControlInputLayout().setHint(getContext().getResources().getString(R.string.amount));
                                        amountEditText.setText("" + totalAmount);
                                    } else {
                                        amountEditText.setText("" + minAmount);
                                    }

                                } else
                                    registerValidatorForAmount("10");
                            } else {
                                referenceID = "";
                            }
                            // Calling onComplete directly disposes the subscription right after
                            // the single item is handled.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed parse leaves referenceID empty, while the labels keep the
                            // values taken from the arguments.
                            referenceID = "";
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        // The null check covers a call made before onSubscribe, and the isDisposed
                        // check avoids disposing twice.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed())
                                subs.dispose();
                        }
                    });
        }

    }

    /**
     * This runs after performDefaultAction and configures the edit text a second time. The helper
     * text set here is later overwritten by validateAmount on the first validation.
     */
    private void setUpMaterialInputWithHints() {
        amountEditText.setEnabled(true);
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.advance_amount_text), getContext().getResources().getString(R.string.enter_advanced_amount));
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");
    }


    private void registerValidatorForAmount(String s) {
        // The default of 10 is kept when s is null, in which case parseNumberOnly throws, or when
        // s is not numeric. For example, "1,250" gives 1250.0.
        double amount = 10;
        try {
            amount = Double.parseDouble(parseNumberOnly(s));
        } catch (Exception e) {
        }
        validator = new WidgetValidator(this, amount);
    }


    /**
     * Only commas are removed. A value that still carries "Rs. " or other text fails
     * Double.parseDouble in the callers.
     */
    private String parseNumberOnly(String s) {
        return s.replaceAll(",", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners attached here are detached in onStop, so each start and stop cycle leaves
        // exactly one watcher.
        payBillBtn.setOnClickListener(this);

        viewDetail.setOnClickListener(this);
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");
        amountEditText.addTextChangedListener(amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validating on every keystroke keeps the button state and the error text in step
                // with the input.
                validateAmount(s.toString());
                double enteredtext = 0;
                // The bare prefix "Rs." is treated as an entered value of 0.
                if (!s.toString().equalsIgnoreCase("Rs.") && s.toString() != null && !s.toString().isEmpty()) {
                    String amountFromEditText = s.toString().replace("Rs. ", "");
                    try {
                        enteredtext = Double.parseDouble(amountFromEditText);
                    } catch (Exception e) {
                    }
                }
                if (totalAmount > 0 && totalAmount < enteredtext) {
                    String decimalAmount = Utils.getDecimalFormatted((enteredtext - totalAmount) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
        viewDetail.setOnClickListener(null);
        // The watcher is removed by reference so that restarts do not stack watchers.
        amountEditText.removeTextChangedListener(amountWatcher);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_see_bill:
                ElectricityBillDetailDialog dialog = new ElectricityBillDetailDialog();
                // The dialog receives the raw bill JSON from the arguments, not the parsed record.
                dialog.setBillDetailJson(billInfo);
                dialog.show(getActivity().getSupportFragmentManager(), "");

                break;

            case R.id.electricityConfirmPayBillBtn:
                // Focus is cleared and the keyboard hidden before the text is read and validated.
                inputAmount.clearFocus();
                hideKeyboard();
                // The current text is validated again because selectedAmount changes only on a
                // successful validation.
                if (validateAmount(amountEditText.getText().toString())) {
                    inputAmount.getControlInputLayout().setHint(
                            getContext().getResources().getString(R.string.advance_amount_text)
                    );

                    Bundle bundle = new Bundle();
                    // referenceID may be "" if parsing failed. The displayed name is sent under
                    // both "billUserName" and "menuName".
                    bundle.putString("keyReferenceId", referenceID);
                    bundle.putString("keyBillUserAmount", selectedAmount);
                    bundle.putString("billUserName", neaCustomerName.getText().toString());
                    bundle.putString("menuName", neaCustomerName.getText().toString());
                    // requestForPin belongs to the base class, and onPinReceivedSuccessfully here
                    // does nothing afterwards.
                    requestForPin(bundle);
                }
                break;
        }
    }


    private boolean validateAmount(String amountText) {
        // strip the currency prefix shown in the input
        if (amountText.length() > 4) {
            amountText = amountText.replace("Rs. ", "");
        }
        // A null result means the amount is invalid. Otherwise the result is the formatted amount
        // that is stored and sent.
        String amount = validator.validateAndFormatCurrency(amountText);

        if (amount != null) {
            if (minAmount > 0) {
                inputAmount.getControlInputLayout().setHelperText(getContext().getResources().getString(R.string.enter_advanced_amount));
            } else {
                inputAmount.getControlInputLayout().setHelperText("Rs. " + amount + " will be paid as advanced amount");
            }
            // The string sent under keyBillUserAmount is the validator's formatted value, not the
            // raw text.
            selectedAmount = amount + "";

            validator.updateWidgetState(R.id.input_amount, true);
            inputAmount.setError((String) null);
            payBillBtn.setEnabled(true);
            payBillBtn.setAlpha(1f);
            return true;
        } else {
            validator.updateWidgetState(R.id.input_amount, false);
            payBillBtn.setEnabled(false);
            payBillBtn.setAlpha(0.5f);
            // minAmount is printed as a double, so the message reads like "Minimum payment amount
            // must be 1250.0".
            if (minAmount > 0) {
                String error = "Minimum payment amount must be " + minAmount;
                inputAmount.setError(error);
            } else {
                inputAmount.setError(validator.getFailedResponseStringElectricity());
            }

            return false;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }


    /**
     * This uses setClickable, while validateAmount uses setEnabled, so both paths affect whether a
     * press goes through.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        payBillBtn.setClickable(true);
    }


    @Override
    public void onAllWidgetValidationFailed() {
        payBillBtn.setClickable(false);
    }

}
