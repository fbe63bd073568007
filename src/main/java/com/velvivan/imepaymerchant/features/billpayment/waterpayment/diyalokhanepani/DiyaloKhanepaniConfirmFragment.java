/*
 * Shows the confirmation screen for a water bill payment, built from a JSON string passed in the
 * fragment arguments. The "counter" argument picks one of three parse paths. "Diyalo" is parsed as
 * DiyaloKhanepaniResponse2, "HETAUDA" as HetaudaKhanepaniResponse, and any other value as
 * H2OResponse. Parsing runs on an io thread and the result fills the bound views on the main
 * thread. For "H2O", the amount field is editable and is checked on every edit against the total
 * dues, which updates the advance-payment note and grandTotal. The pay button puts billAmount,
 * customerName and merchantCode in a bundle for requestForPin. The dues link opens a popup showing
 * billData.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniResponse2;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.H2OResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HetaudaKhanepaniResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.PartialStatementItem;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class DiyaloKhanepaniConfirmFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.diyaloConfirmPayBillBtn)
    Button payBillBtn;
    @BindView(R.id.rl_customer_code)
    RelativeLayout rlCustomerCode;
    @BindView(R.id.advanceAmountWrapper)
    TextInputLayout advanceAmountWrapper;

    @BindView(R.id.llCurentMonthDiscount)
    LinearLayout llCurentMonthDiscount;
    @BindView(R.id.tvCurrentMonthDiscount)
    TextView tvCurrentMonthDiscount;
    @BindView(R.id.llCurentMonthFine)
    LinearLayout llCurentMonthFine;
    @BindView(R.id.tvCurrentMonthFine)
    TextView tvCurrentMonthFine;
    @BindView(R.id.llDueDate)
    LinearLayout llDueDate;
    @BindView(R.id.llTotalSales)
    LinearLayout llTotalSales;
    @BindView(R.id.tvTotalCreditSales)
    TextView tvTotalCreditSales;

    @BindView(R.id.tv_advance_payment_note)
    TextView tvAdvancePaymentNote;
    /**
     * Created in onViewCreated after parsing has been started. It must exist before onStart
     * registers the amount text watcher, because that watcher calls it.
     */
    private WidgetValidator validator;
    @BindView(R.id.diyaloBillAmountEdTxt)
    EditText totalPayableAmount;

    @BindView(R.id.ll_amount)
    LinearLayout llAmount;

    @BindView(R.id.minAmountTitleTxtView)
    TextView neaMinAmountTitle;

    @BindView(R.id.rl_minAmountTitleTxtView)
    RelativeLayout rlNeaMinAmountTitle;
    @BindView(R.id.previousDuesTxtView)
    TextView prevoiusDuesTxtView;
    @BindView(R.id.rl_previous_dues)
    RelativeLayout rlPreviousDues;
    @BindView(R.id.lbl_meter_no)
    TextView lblMeterNo;

    @BindView(R.id.minAmountTxtView)
    TextView neaMinAmount;
    @BindView(R.id.lbl_due_date)
    TextView lblDueDate;
    @BindView(R.id.dueDateTxtView)
    TextView neaScNo;

    @BindView(R.id.lbl_due_amount)
    TextView lblDueAmount;

    @BindView(R.id.customerNameTxtView)
    TextView neaCustomerName;
    @BindView(R.id.customerCodeTxtView)
    TextView customerCode;
    @BindView(R.id.tv_meter_no)
    TextView meterNo;
    @BindView(R.id.tv_Separator4)
    TextView semiColon;
    @BindView(R.id.tv_customer_address)
    TextView customerAddress;

    @BindView(R.id.dueAmountTxtView)
    TextView grandTotalAmount;
    /**
     * The amount sent as billAmount for counters other than H2O. The Diyalo branch sets it from
     * the response's grand total. validateAdvanceAmount overwrites it with the formatted entered
     * amount, or with an empty string when the input is invalid.
     */
    private String grandTotal;
    @BindView(R.id.tv_viewDuesDetail)
    TextView viewDetail;

    /**
     * Filled only by the Diyalo branch when the partial statement list is non-empty. It is passed
     * to the dues-detail popup.
     */
    public ArrayList<PartialStatementItem> billData;

    private String customerName = "";
    private String merchantCode="";
    private String productCode = "";

    /**
     * The minimum payable amount for H2O, taken from the total dues. It stays 0.0 when the dues
     * are zero or less, so then any positive entry counts as an advance.
     */
    private double totalBillAmount;

    /**
     * Guards onStart so the text watcher is attached only once per created view, even though
     * onStart runs on every return to the foreground.
     */
    private boolean amountWatcherRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diyalo_khanepani_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Reset on every view creation, because a new view has a new EditText that still needs its
        // own watcher.
        amountWatcherRegistered = false;
        performDefaultAction(savedInstanceState);
        validator= new WidgetValidator(this, 10.0);
    }

    /**
     * Binding a click handler makes the root layout clickable. The handler itself does nothing.
     */
    @OnClick(R.id.rootConstraintLayout)
    void onRootSelected(){
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Arguments are read only on first creation. When restoring from saved state, productCode,
        // merchantCode and the views keep their initial values.
        if(savedInstanceState == null) {
            Bundle bundle = getArguments();
            String billData;
            // Objects.requireNonNull throws if no arguments or no merchantCode were passed. A
            // missing "counter" makes the equalsIgnoreCase call below throw.
            productCode = Objects.requireNonNull(bundle).getString("counter");
            billData = bundle.getString("billData");
            merchantCode=Objects.requireNonNull(bundle.getString("merchantCode"));

            if (productCode.equalsIgnoreCase("Diyalo")) {
                // RxJava's Observable.just rejects null items. So a missing billData string throws
                // at this call, and a null parse result inside flatMap goes to onError instead of
                // onNext.
                Observable.just(billData)
                        .flatMap(s -> Observable.just(new Gson().fromJson(s, DiyaloKhanepaniResponse2.class)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DiyaloKhanepaniResponse2>() {
                                       // Kept so that onError and onComplete can dispose of the
                                       // subscription.
                                       Disposable subs;

                                       @Override
                                       public void onSubscribe(Disposable d) {
                                           subs = d;
                                       }

                                       @Override
                                       public void onNext(DiyaloKhanepaniResponse2 response) {
                                           rlCustomerCode.setVisibility(View.GONE);
                                           // A null response ends the stream through onComplete
                                           // without touching the views.
                                           if (response != null) {
                                               // Only a non-empty partial statement list fills the
                                               // address, meter number and totals and shows the
                                               // dues-detail link.
                                               if ((response.getPartialStatement()!=null) &&
                                                       (response.getPartialStatement().size()>0)) {
                                                     double grandTotalAmountVal = response.getGrandTotal() ;
                                                   // The cast needs the list to be an ArrayList at
                                                   // runtime, which is what Gson builds by default for
                                                   // a List field.
                                                   DiyaloKhanepaniConfirmFragment.this.billData= (ArrayList<PartialStatementItem>) response.getPartialStatement();
                                                   customerAddress.setText(response.getAddress());
                                                   meterNo.setText(response.getMeterno());
                                                   // grandTotal is assigned in both branches, and
                                                   // onClick sends it as billAmount.
                                                   grandTotal = String.valueOf(response.getGrandTotal());
                                                   grandTotalAmount.setText("Rs "+grandTotalAmountVal);
                                                   // The amount field is made read-only for Diyalo, so
                                                   // the text set next is a display line, not an amount
                                                   // the user can edit.
                                                   totalPayableAmount.setFocusable(false);
                                                   totalPayableAmount.setClickable(false);
                                                   totalPayableAmount.setFocusableInTouchMode(false);
                                                   totalPayableAmount.setText("Total amount to be paid: Rs. " +
                                                           String.valueOf(response.getGrandTotal()));
                                                   viewDetail.setVisibility(View.VISIBLE);
                                               } else {
                                                   // With no statement items, the grand total is still
                                                   // kept for payment, while the label shows Rs. 0.0
                                                   // and the detail link is hidden.
                                                   grandTotal = String.valueOf(response.getGrandTotal());
                                                   grandTotalAmount.setText("Rs. " + 0.0);
                                                   viewDetail.setVisibility(View.GONE);
                                               }
                                               Log.d("DiyaloKhanepaniConfirmFragment", "rebateOrPenaltyAmount: " + response.toString());
                                               neaScNo.setText(response.getToDate());
                                               neaCustomerName.setText(response.getCustomerName());
                                               customerName = response.getCustomerName();
                                               // Sets the same total-to-pay line again in both
                                               // branches, so the field always ends up showing the
                                               // response's grand total.
                                               totalPayableAmount.setText("Total amount to be paid: Rs. " +
                                                       String.valueOf(response.getGrandTotal()));
                                           } else onComplete();
                                       }


                                       @Override
                                       public void onError(Throwable e) {
                                           unsubscribe();
                                       }

                                       @Override
                                       public void onComplete() {
                                           unsubscribe();
                                       }

                                       private void unsubscribe() {
                                           if (subs != null && !subs.isDisposed()) subs.dispose();
                                       }
                                   }
                        );
            } else if (productCode.equalsIgnoreCase("HETAUDA")) {
                Observable.just(billData)
                        .flatMap(s -> Observable.just(new Gson().fromJson(s, HetaudaKhanepaniResponse.class)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HetaudaKhanepaniResponse>() {

                            Disposable subs;

                            @Override
                            public void onSubscribe(Disposable d) {
                                subs = d;
                            }

                            @Override
                            public void onNext(HetaudaKhanepaniResponse response) {
                                // HETAUDA only changes the visibility of the customer-code row
                                // and, when a detail is present, hides the detail link. grandTotal
                                // and customerName keep their earlier values, and those values go
                                // into the pay bundle.
                                rlCustomerCode.setVisibility(View.VISIBLE);
                                if (response.getDetail() != null) {
                                    viewDetail.setVisibility(View.GONE);
                                } else onComplete();
                            }

                            @Override
                            public void onError(Throwable t) {
                                unsubscribe();
                            }

                            @Override
                            public void onComplete() {
                                unsubscribe();
                            }

                            private void unsubscribe() {
                                if (subs != null && !subs.isDisposed()) subs.dispose();
                            }
                        });
            } else {
                Observable.just(billData)
                        .flatMap(s -> Observable.just(new Gson().fromJson(s, H2OResponse.class)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<H2OResponse>() {

                            Disposable subs;

                            @Override
                            public void onSubscribe(Disposable d) {
                                subs = d;

                            }

                            @Override
                            public void onNext(H2OResponse response) {
                                rlCustomerCode.setVisibility(View.VISIBLE);
                                // Only the first entry of the data list is used, and an empty or
                                // null list ends the stream.
                                if (response.getData() != null && !response.getData().isEmpty()) {
                                    customerName = response.getData().get(0).getCustomerName();
                                    customerCode.setText(response.getData().get(0).getCustomerCode());
                                    neaCustomerName.setText(response.getData().get(0).getCustomerName());

                                    customerAddress.setText(response.getData().get(0).getAddress());
                                    // The meter-number row is reused to show the mobile number,
                                    // under a relabeled title.
                                    lblMeterNo.setText(getResources().getString(R.string.mobile_number));
                                    meterNo.setText(response.getData().get(0).getMobileNumber());

                                    advanceAmountWrapper.setVisibility(View.VISIBLE);
                                    // Each optional amount row is shown only when its string
                                    // parses to a value above zero.
                                    handleVisibility(llCurentMonthFine, response.getData().get(0).getCurrentMonthFine());
                                    tvCurrentMonthFine.setText("Rs " + response.getData().get(0).getCurrentMonthFine());
                                    handleVisibility(llCurentMonthDiscount, response.getData().get(0).getCurrentMonthDisocunt());
                                    tvCurrentMonthDiscount.setText("Rs " + response.getData().get(0).getCurrentMonthDisocunt());
                                    handleVisibility(llTotalSales, response.getData().get(0).getTotalCreditSalesAmount());
                                    tvTotalCreditSales.setText("Rs " + response.getData().get(0).getTotalCreditSalesAmount());
                                    // The due-date row is reused for the advance amount: its hint
                                    // becomes the advance label and dueDateTxtView shows the
                                    // advance value.
                                    handleVisibility(llDueDate, response.getData().get(0).getTotalAdvanceAmount());
                                    lblDueDate.setHint(getResources().getString(R.string.advance_amount));
                                    neaScNo.setText(response.getData().get(0).getTotalAdvanceAmount());
                                    rlPreviousDues.setVisibility(View.VISIBLE);

                                    prevoiusDuesTxtView.setText("Rs " + response.getData().get(0).getPreviousDues());
                                    handleVisibility(llAmount, response.getData().get(0).getTotalDues());
                                    lblDueAmount.setText(getResources().getString(R.string.amount));
                                    totalPayableAmount.setVisibility(View.VISIBLE);

                                    // Dues of zero or less mean nothing is owed. The note invites
                                    // an advance payment, the field is left for the user to fill,
                                    // and totalBillAmount stays 0.0. For dues of "450.5",
                                    // totalBillAmount becomes 450.5 and the field is prefilled
                                    // with 450.5.
                                    if(Float.valueOf(response.getData().get(0).getTotalDues())<=0){
                                        tvAdvancePaymentNote.setTextColor(getResources().getColor(R.color.green));
                                        tvAdvancePaymentNote.setText(getResources().getString(R.string.pay_advance_amount));
                                    }
                                    else{
                                        totalBillAmount=Double.valueOf(response.getData().get(0).getTotalDues());
                                        grandTotalAmount.setText("Rs "+response.getData().get(0).getTotalDues());
                                        totalPayableAmount.setText(response.getData().get(0).getTotalDues());
                                    }


                                    viewDetail.setVisibility(View.GONE);
                                } else onComplete();
                            }

                            @Override
                            public void onError(Throwable t) {
                                unsubscribe();
                            }

                            @Override
                            public void onComplete() {
                                unsubscribe();
                            }

                            private void unsubscribe() {
                                if (subs != null && !subs.isDisposed()) subs.dispose();
                            }
                        });
            }
        }
    }

    /**
     * Reads the amount field, formats it through the validator and compares it with
     * totalBillAmount. It also stores the formatted value in grandTotal and updates the note and
     * the wrapper error.
     */
    private boolean validateAdvanceAmount() {
        boolean isValid = true;
        String advanceAmountString = totalPayableAmount.getText().toString().trim();
        advanceAmountString = validator.validateAndFormatCurrency(advanceAmountString);
        // An empty or rejected entry is invalid. It clears grandTotal and the note and shows the
        // validator's failure message on the wrapper.
        if(advanceAmountString==null || advanceAmountString.isEmpty()){
            isValid  =false;
            grandTotal="";
            tvAdvancePaymentNote.setText(null);
            advanceAmountWrapper.setError(validator.getFailedResponseString());
        }
        else {
            grandTotal=advanceAmountString.trim();
            advanceAmountWrapper.setError(null);
            // Paying more than the dues is allowed, and the excess is reported as an advance. With
            // dues of 450.5 and an entry of 500, the note reads "Rs 49.5" followed by the advance
            // message.
            if(Double.valueOf(advanceAmountString)>totalBillAmount){
                isValid  =true;
                tvAdvancePaymentNote.setTextColor(getResources().getColor(R.color.green));
                double advanceAmount = Double.valueOf(advanceAmountString)-totalBillAmount;
                tvAdvancePaymentNote.setText("Rs "+advanceAmount+" "+getResources().getString(R.string.advance_amount_message));
            }
            else if(Double.valueOf(advanceAmountString)<totalBillAmount){
                isValid  =false;
                tvAdvancePaymentNote.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAdvancePaymentNote.setText("At least Rs. " + totalBillAmount + " must be paid.");
            }else{
                isValid  =true;
                tvAdvancePaymentNote.setText(null);
            }
        }
        return isValid;
    }

    /**
     * Double.valueOf throws on a null or non-numeric amount string, so every amount passed here
     * must parse.
     */
    private void handleVisibility(LinearLayout linearLayout, String amount){
        if(Double.valueOf(amount)>0){
            linearLayout.setVisibility(View.VISIBLE);
        }else linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Click listeners are attached on every start and removed in onStop, so clicks reach the
        // fragment only while it is started.
        payBillBtn.setOnClickListener(this);
        viewDetail.setOnClickListener(this);
        // The watcher is attached only when the counter is "H2O", ignoring case. Other counters
        // that fall through to the H2O parse path get no live validation.
        if (productCode.equalsIgnoreCase("H2O") && !amountWatcherRegistered){
            amountWatcherRegistered = true;
            new CustomerTextWatcher().registerEditText(totalPayableAmount).setCallback(new CustomerTextWatcherInterface() {
                @Override
                public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(EditText editText, CharSequence charSequence, int start, int i1, int i2) {
                    switch (editText.getId()){
                        case R.id.diyaloBillAmountEdTxt:
                            // Runs on every edit, so grandTotal, the note and the validator's
                            // state for this field follow the current text.
                            validator.updateWidgetState( R.id.diyaloBillAmountEdTxt, validateAdvanceAmount());
                            break;
                    }
                }

                @Override
                public void afterTextChanged(EditText editText, Editable s) {

                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listeners stops clicks from being handled while the fragment is stopped.
        // onStart attaches them again.
        payBillBtn.setOnClickListener(null);
        viewDetail.setOnClickListener(null);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.diyaloConfirmPayBillBtn:
                Bundle bundle = new Bundle();
                // For H2O, the raw trimmed field text is sent rather than the formatted
                // grandTotal, and a PIN is requested only if validateAdvanceAmount passes.
                if(productCode.equalsIgnoreCase("H2O")) {
                    bundle.putString("billAmount", totalPayableAmount.getText().toString().trim());
                    bundle.putString("customerName", customerName);
                    bundle.putString("merchantCode", merchantCode);
                    if(validateAdvanceAmount())
                    requestForPin(bundle);
                }else{
                    // For other counters, grandTotal is sent as it was set during parsing, with no
                    // check on the amount.
                    bundle.putString("billAmount", grandTotal);
                    bundle.putString("customerName", customerName);
                    bundle.putString("merchantCode", merchantCode);
                    requestForPin(bundle);
                }
                break;
            case R.id.tv_viewDuesDetail:
                DiyaloKhanepaniDetailsPopUpDialog fragment=new DiyaloKhanepaniDetailsPopUpDialog();
                Bundle args=new Bundle();
                args.putBoolean("isDueBill",true);
                // billData is non-null only after a Diyalo response with statement items, which is
                // also the only case where this branch shows the detail link.
                args.putParcelableArrayList("keyWorldLinkBill",billData);
                fragment.setArguments(args);
                // The popup's listener simply dismisses the popup itself.
                fragment.setListener(fragment::dismiss );
                // getActivity is null once the fragment is detached, and requireNonNull then
                // throws.
                fragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),"Pending Bill Details");
                break;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Reattaches the pay listener once every widget validates. onStart also reattaches it on
        // each start, whatever the last validation result was.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Detaches the pay listener, so the button does nothing while any widget fails validation.
        payBillBtn.setOnClickListener(null);
    }

    /**
     * Left empty, so nothing in this fragment reacts to a received PIN.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }
}
