/*
 * Shows the confirmation step of an electricity bill payment: it reads a bill JSON string and a
 * service number from the fragment arguments, parses the JSON with Gson on an IO thread, and fills
 * the name, total, due-date and minimum-amount views on the main thread. The parse callback sets
 * referenceID, billUserName and minAmount, and it swaps in an amount-aware WidgetValidator. The
 * pay-button click later reads those fields to build the bundle passed to requestForPin. The
 * button listener is attached in onStart and removed in onStop. The validator callbacks turn the
 * button's clickability on and off.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPreviousRecordResponseV2;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ElectricityPaymentConfirmFragmentOld extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener {
    private static final String TAG = "ElectricityPaymentConfirmFragment";
    @BindView(R.id.electricityConfirmPayBillBtn)
    Button payBillBtn;
    @BindView(R.id.customerNameTxtView)
    TextView neaCustomerName;
    @BindView(R.id.dueAmountTxtView)
    TextView neaTotalAmount;
    @BindView(R.id.minAmountTxtView)
    TextView neaMinAmount;
    @BindView(R.id.tv_Separator4)
    TextView semiColon;
    @BindView(R.id.minAmountTitleTxtView)
    TextView neaMinAmountTitle;
    @BindView(R.id.rl_minAmountTitleTxtView)
    LinearLayout rlNeaMinAmountTitle;

    @BindView(R.id.advanceAmountWrapper)
    TextInputLayout advanceAmountWrapper;

    @BindView(R.id.dueDateTxtView)
    TextView neaScNo;

    /**
     * referenceID comes from the parsed response, or is "" when the response is null or parsing
     * fails; the pay click sends it as "keyReferenceId".
     */
    private String selectedAmount, selectedScNo, referenceID;
    private String billInfo;
    /**
     * Holds the bill amount with commas stripped; it stays 0 when parsing fails, and 0 sends the
     * UI down the branch with no minimum amount.
     */
    private double minAmount = 0;
    private WidgetValidator validator;

    /**
     * Starts empty, so the PIN bundle carries "" until the bill has been parsed.
     */
    private String billUserName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_electricity_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // This validator has no amount; registerValidatorForAmount replaces it once the bill JSON
        // has been parsed.
        validator = new WidgetValidator(this);
        performDefaultAction(savedInstanceState);
    }

    private void performDefaultAction(final Bundle savedInstanceState) {
        // Arguments are read and parsed only on first creation; on a restore from saved state none
        // of these fields or views are filled again here.
        if (savedInstanceState == null) {
            billInfo = getArguments().getString("keyNeaBillData","");
            Log.d("ElectricityBill", billInfo);
            selectedScNo = getArguments().getString("keyNeaScNo","");
            // The Gson parse runs inside flatMap on the IO scheduler, and results are delivered on
            // the main thread because onNext writes to views; malformed JSON makes fromJson throw,
            // and Rx routes that to onError.
            Observable.just(billInfo).flatMap((Function<String, ObservableSource<NeaPreviousRecordResponseV2>>) billJson -> Observable.just(new Gson().fromJson(billJson, NeaPreviousRecordResponseV2.class)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NeaPreviousRecordResponseV2>() {
                        // Keeps the subscription handle so the observer can dispose itself after
                        // the single item or an error.
                        Disposable subs;

                        @Override
                        public void onSubscribe(final Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(final NeaPreviousRecordResponseV2 response) {
                            if (response != null) {
                                double total = 0;
                                // Sums every payment amount and stops at once if the list is null,
                                // leaving total at 0; an amount that won't parse is skipped
                                // without a log, so "120.5", "abc", "79.5" give 200.0.
                                for (int i = 0; response.getNeaRecordData().getPayments() != null && i < response.getNeaRecordData().getPayments().size(); i++) {
                                    try {
                                        total = total + Double.parseDouble(response.getNeaRecordData().getPayments().get(i).getAmount());
                                    } catch (Exception e) {
                                    }
                                }
                                try {
                                    // The bill amount has its commas stripped before parsing, so
                                    // "1,250.00" becomes 1250.0; a null or non-numeric amount is
                                    // logged and minAmount keeps its earlier value.
                                    minAmount = Double.parseDouble(parseNumberOnly(response.getNeaRecordData().getAmount()));
                                } catch (Exception e) {
                                    Log.d("ElectricityBill", "onNext:error " + e);
                                }
                                if (response.getNeaRecordData().getPayments() != null && response.getNeaRecordData().getPayments().size() > 0) {
                                    neaTotalAmount.setText("Rs. " + total);
                                } else {
                                    neaTotalAmount.setText("Rs. " + total);
                                }
                                Log.d("ElectricityBill", "onNext: " + minAmount);
                                Log.d("ElectricityBill", "onNext: " + total);
                                // The due date is cut at the first "T", so an ISO-style
                                // "YYYY-MM-DDThh:mm:ss" shows as "YYYY-MM-DD"; it is written into
                                // the view held in neaScNo.
                                String s = response.getNeaRecordData().getDueDate();
                                if (s != null && s.contains("T")) {
                                    s = s.split("T")[0];
                                }
                                neaScNo.setText(s);
                                // The customer name is the reserve info with the literal "No Due"
                                // removed, so "No DueX" shows as "X".
                                if (response.getNeaRecordData().getReserveInfo().contains("No Due")) {
                                    billUserName = response.getNeaRecordData().getReserveInfo().replace("No Due", "");
                                } else {
                                    billUserName = response.getNeaRecordData().getReserveInfo();
                                }

                                neaCustomerName.setText(billUserName);
                                referenceID = response.getReferenceId();

                                // With a positive amount, the validator gets the raw amount string
                                // and the minimum is shown; otherwise the validator falls back to
                                // 50, the amount line and its separator are hidden, and the title
                                // shows the response description.
                                if (minAmount>0){
                                   registerValidatorForAmount(response.getNeaRecordData().getAmount());
                                    neaMinAmount.setText("Rs. "+minAmount);
                                }else{
                                    registerValidatorForAmount("50");
                                    neaMinAmount.setVisibility(View.GONE);
                                    semiColon.setVisibility(View.GONE);
                                    neaMinAmountTitle.setText(response.getResponseDescription());
                                }

                            } else {
                                referenceID = "";
                            }
                            // onComplete is called directly here so the subscription is disposed
                            // after this one item.
                            onComplete();
                        }

                        @Override
                        public void onError(final Throwable e) {
                            Log.e("ElectricityBill", "onError: ", e);
                            // Clears the reference id so a failed parse leaves no earlier value to
                            // be sent with the PIN request.
                            referenceID = "";
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        // The null and isDisposed checks make this safe to reach from both onNext
                        // and onError.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });


        }
    }

    /**
     * Parses the amount string and rebuilds the validator with it; when parsing throws, the
     * default of 10 is used, so "50" gives 50.0 and "abc" gives 10.0.
     */
    private void registerValidatorForAmount(String amountString) {
        double amount = 10;
        try{
           if (amountString!=null && !amountString.isEmpty() && !amountString.equalsIgnoreCase("null")){
               amount =  Double.parseDouble(amountString);
           }else{
               amount = Double.parseDouble(amountString);
           }
        }catch (Exception e){

        }
        validator = new WidgetValidator(this,amount);
    }

    private String parseNumberOnly(final String amount) {
        // Only commas are removed; any other non-numeric text such as a currency prefix remains
        // and makes Double.parseDouble throw in the caller.
        return amount.replaceAll(",", "");
    }

    /**
     * Bound to clicks on the root layout; the body is empty, so those clicks have no effect.
     */
    @OnClick({R.id.ll_root})
    protected void onRootSelected() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only while the fragment is started and is detached in onStop,
        // so clicks are handled only in that window.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.electricityConfirmPayBillBtn:
                // On success the reference id, amount and customer name go to requestForPin, which
                // the base class handles.
                if (validateAmount()) {
                    final Bundle params = new Bundle();
                    params.putString("keyReferenceId", referenceID);
                    params.putString("keyBillUserAmount", selectedAmount);
                    params.putString("billUserName", billUserName);
                    requestForPin(params);
                }
                break;
            default:
                break;
        }
    }

    private boolean validateAmount() {
        return false;
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Called by WidgetValidator; with the next callback it toggles whether the pay button accepts
     * clicks.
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
