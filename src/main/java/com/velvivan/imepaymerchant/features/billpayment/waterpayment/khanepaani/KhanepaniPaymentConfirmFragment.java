/*
 * Shows a fetched water bill for confirmation and starts the PIN request that leads to payment. On
 * first creation it reads the bill JSON, customer ID and office code from the arguments. It parses
 * the JSON with Gson on an io thread, then fills the text views on the main thread. It also builds
 * the recording model. The pay button is wired only between onStart and onStop, and parcels that
 * model into a bundle for requestForPin. ButterKnife binds the views in onViewCreated before any
 * of this runs.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.BillInfo;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniBillResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class KhanepaniPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    /**
     * Set in onNext once the bill parses; it is null until then and is what the pay button sends.
     */
    private KhanepaniRecordingModel khanePaniRecordingModel = null;
    private String customerID;
    private String selectedOfficeCode;

    @BindView(R.id.khanepaniConfirmPayBillBtn)
    Button payBillBtn;

    @BindView(R.id.khanepaniBillScnoEdTxt)
    TextView khanepaniCustomerId;

    @BindView(R.id.khanepaniBillAmountEdTxt)
    TextView khanepaniBillAmount;

    @BindView(R.id.khanepaniBillDueDateEdTxt)
    TextView khanepaniBillDueDate;

    @BindView(R.id.khanepaniBillCustomerNameEdTxt)
    TextView khanepaniCustomerName;

    public KhanepaniPaymentConfirmFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_khanepani_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before performDefaultAction, which writes to the bound text views.
        ButterKnife.bind(this, view);


        init();

        performDefaultAction(savedInstanceState);
    }

    private void performDefaultAction(Bundle savedInstanceState) {


        // The arguments are read and parsed only on first creation; a restored fragment skips this
        // block entirely.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();

            // These keys must match those used when the arguments were built; a missing key yields
            // an empty string.
            String billJsonObject = bundle.getString("keyKhanePaniBill", "");
            customerID = bundle.getString("keyKhanePaniScNo", "");
            selectedOfficeCode = bundle.getString("keyKhanePaniOfficeCode", "");
            khanepaniCustomerId.setText(customerID);

            // Parsing runs on an io thread, and results are observed on the main thread because
            // onNext writes to views.
            Observable.just(billJsonObject)
                    .flatMap(new Function<String, ObservableSource<KhanepaniBillResponse>>() {
                        @Override
                        public ObservableSource<KhanepaniBillResponse> apply(String s) throws Exception {
                            return Observable.just(new Gson().fromJson(s, KhanepaniBillResponse.class));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<KhanepaniBillResponse>() {
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(KhanepaniBillResponse khanepaniBill) {

                            // A null bill only disposes the subscription, leaving every view
                            // except the customer ID untouched.
                            if (khanepaniBill != null) {

                                BillInfo billInfo = khanepaniBill.getResponseData().getBillInfo();

                                // The model keeps the parsed bill, the customer ID, the raw JSON
                                // and the office code together for the payment step.
                                khanePaniRecordingModel = new KhanepaniRecordingModel(khanepaniBill, customerID, billJsonObject, selectedOfficeCode);

                                khanepaniBillAmount.setText("Rs. " + Utils.parseNumberOnly(
                                        String.valueOf(billInfo.getBill().getAmount())));

                                khanepaniCustomerName.setText(billInfo.getBill()
                                        .getBillParam().getPayments().getPaymentex().getFio());

                                khanepaniBillDueDate.setText(billInfo.getBill().getDueDate());
                            } else {
                                onComplete();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only disposed, and nothing is shown to the user.
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {

                            unsubscribe();
                        }

                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached here and removed in onStop, so clicks are handled only while
        // the fragment is started.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.khanepaniConfirmPayBillBtn:

                Bundle bundle = new Bundle();
                // The PIN step receives the recording model under this key.
                bundle.putParcelable("keyKhanePaniRecordingObject", khanePaniRecordingModel);
                requestForPin(bundle);

                break;
        }
    }

    private void init() {
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
