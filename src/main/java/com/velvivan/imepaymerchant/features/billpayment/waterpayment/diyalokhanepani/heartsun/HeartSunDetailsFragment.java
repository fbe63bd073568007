/*
 * Shows one bill, parsed from JSON in the fragment arguments, and on confirm hands the amount,
 * customer name and merchant code to a PIN request. onViewCreated binds the views, then
 * performDefaultAction registers the click listener. On a fresh start it also parses "billData"
 * with Gson on an io thread and fills the text views on the main thread. The parsed amount and
 * name are stored in fields that onClick reads later, so confirm sends whatever those fields hold
 * at the moment of the tap.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.heartsun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel.HeartSunResponse;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class HeartSunDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.customerNameTxtView)

    NunitoRegularTextView customerNameTxtView;
    @BindView(R.id.customerCodeTxtView)

    NunitoRegularTextView customerCodeTxtView;
    @BindView(R.id.tv_customer_address)
    NunitoRegularTextView tvCustomerAddress;
    @BindView(R.id.tv_meter_no)
    NunitoRegularTextView tvMeterNo;
    @BindView(R.id.totalAmount)
    NunitoRegularTextView tvDiyaloBillAmount;
    @BindView(R.id.discountAmount)
    NunitoRegularTextView discountAmount;
    @BindView(R.id.tv_fine_amount)
    NunitoRegularTextView chargeAmount;
    @BindView(R.id.diyaloConfirmPayBillBtn)
    IMERedButton diyaloConfirmPayBillBtn;

    /**
     * grandTotal starts null and customerName starts empty; both are set only in onNext.
     * merchantCode is set from the arguments.
     */
    private String grandTotal,customerName="", merchantCode="", productCode="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_heart_sun_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because performDefaultAction uses the bound button and text
        // views.
        ButterKnife.bind(this, view);
        performDefaultAction(savedInstanceState);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        diyaloConfirmPayBillBtn.setOnClickListener(this);
        // With saved state present, nothing is parsed, and the fields are not refilled here.
        if (savedInstanceState == null) {
            // Each requireNonNull throws NullPointerException on the main thread when the
            // arguments, "merchantCode" or "billData" are absent.
            Objects.requireNonNull(getArguments());
            String billData = getArguments().getString("billData");
            merchantCode = Objects.requireNonNull(getArguments().getString("merchantCode"));

            Objects.requireNonNull(billData);
            // Parsing runs inside flatMap, so it happens on the io scheduler, and any exception
            // goes to onError rather than crashing. A null getApiResponse() or null properties
            // also ends in onError, because dereferencing them throws there.
            Observable.just(billData)
                    .flatMap(s -> {
                        HeartSunResponse heartSunResponse = new Gson().fromJson(s, HeartSunResponse.class);
                        Objects.requireNonNull(heartSunResponse.getApiResponse().getProperties());
                        return Observable.just(heartSunResponse);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HeartSunResponse>() {

                        // Kept so that unsubscribe can dispose the subscription from either
                        // terminal callback.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            subs = disposable;
                        }

                        @Override
                        public void onNext(HeartSunResponse response) {
                            // The raw amount string, without the "Rs. " prefix, is what onClick
                            // sends as "billAmount".
                            grandTotal = response.getApiResponse().getAmount();
                            customerName = response.getApiResponse().getProperties().getName();

                            customerNameTxtView.setText(response.getApiResponse().getProperties().getName());
                            customerCodeTxtView.setText(response.getApiResponse().getProperties().getMemID());
                            tvCustomerAddress.setText(response.getApiResponse().getProperties().getAddress());
                            // The view bound as tvMeterNo shows the due value. String
                            // concatenation turns a null field into text, e.g. "Rs. null".
                            tvMeterNo.setText("Rs. " + response.getApiResponse().getProperties().getDue());
                            tvDiyaloBillAmount.setText("Rs. " + response.getApiResponse().getAmount());
                            discountAmount.setText( "Rs. " + response.getApiResponse().getProperties().getDiscount());
                            chargeAmount.setText( "Rs. " + response.getApiResponse().getProperties().getCharge());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A parse error disables confirm, tells the user, and disposes the
                            // subscription. No text is set.
                            diyaloConfirmPayBillBtn.setEnabled(false);
                            Toast.makeText(diyaloConfirmPayBillBtn.getContext(), "Unable to read bill details", Toast.LENGTH_SHORT).show();
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            // Observable.just emits its single item and then completes, so this
                            // runs right after onNext.
                            unsubscribe();
                        }

                        // The null and isDisposed checks make repeated calls do nothing.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) subs.dispose();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The id check ignores clicks from any other view that might share this listener.
        if(v.getId() == R.id.diyaloConfirmPayBillBtn){
            Bundle bundle2 = new Bundle();
            bundle2.putString("billAmount", grandTotal);
            bundle2.putString("customerName", customerName);
            bundle2.putString("merchantCode", merchantCode);
            // The bundle keys "billAmount", "customerName" and "merchantCode" are what the
            // inherited requestForPin receives.
            requestForPin(bundle2);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
