/*
 * Shows a customer's water bill after the bill has been fetched, and starts payment from it. On a
 * fresh creation it reads "merchantCode", "customerId" and the "billData" JSON from the arguments.
 * It parses the JSON with Gson on the io scheduler and fills the views on the main thread. The
 * parse stores the amount payable, the customer name and the monthly rows in fields. The pay
 * button later puts the amount, name and merchant code in a bundle for requestForPin. The see-bill
 * link passes the monthly rows to HetaudaBillDetailsDialog.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaBillFetchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.MonthlyDetail;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ButterKnife binds the views in onViewCreated, so no bound field can be used before that point.
 */
public class HetaudaDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.diyaloConfirmPayBillBtn)
    IMERedButton diyaloConfirmPayBillBtn;
    @BindView(R.id.customerNameTxtView)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_id)
    TextView tvCustomerId;
    @BindView(R.id.tv_meter_no)
    TextView tvMeterNo;
    @BindView(R.id.tv_area_number)
    TextView tvAreaNumber;
    @BindView(R.id.tv_advance_available)
    TextView tvAdvanceAvailable;

    @BindView(R.id.totalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_see_bill)
    TextView tvSeeBill;

    /**
     * Stays null until the parse succeeds, and is then handed to the bill details dialog.
     */
    private List<MonthlyDetail> monthlyDetials;
    /**
     * Holds the amount payable as text, and is sent on as "billAmount" when the user confirms.
     */
    private String grandTotal;
    private String customerId;
    private String customerName = "";
    private String merchantCode = "";
    private String productCode = "";


    public HetaudaDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hetauda_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        performDefaultAction(savedInstanceState);
    }

    /**
     * When savedInstanceState is non-null, the arguments are not read again and no parse starts.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        diyaloConfirmPayBillBtn.setOnClickListener(this);
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            String billData;

            // Throws NullPointerException right away if the arguments, "merchantCode" or
            // "customerId" are missing.
            merchantCode = Objects.requireNonNull(Objects.requireNonNull(bundle).getString("merchantCode"));
            customerId = Objects.requireNonNull(bundle.getString("customerId"));

            billData = bundle.getString("billData");
            // requireNonNull runs on the calling thread, so a missing "billData" throws here and
            // does not reach onError. Only the Gson parse inside flatMap runs on the io thread.
            Observable.just(Objects.requireNonNull(billData))
                    .flatMap((Function<String, ObservableSource<HetaudaBillFetchResponse>>) s -> Observable.just(new Gson().fromJson(s, HetaudaBillFetchResponse.class)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HetaudaBillFetchResponse>() {
                        // Kept so that onError and onComplete can dispose of the subscription.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(HetaudaBillFetchResponse response) {

                            monthlyDetials = response.getDetail().getMonthlyDetails();
                            // With zero monthly rows the see-bill link is hidden, so the dialog
                            // cannot open with an empty list.
                            if (response.getDetail().getMonthlyDetails().size() <= 0) {
                                tvSeeBill.setVisibility(View.GONE);
                            }else {
                                tvSeeBill.setVisibility(View.VISIBLE);
                            }
                            grandTotal = response.getDetail().getAmountPayable();
                            customerName = response.getDetail().getCustomerName();
                            tvCustomerName.setText(response.getDetail().getCustomerName());
                            tvCustomerId.setText(customerId);
                            tvMeterNo.setText(response.getDetail().getMeterNumber());
                            tvAreaNumber.setText(response.getDetail().getAreaNumber());
                            // Both amounts are shown as "Rs. " followed by the value as formatted
                            // by the comma-formatting helper.
                            tvAdvanceAvailable.setText("Rs. "+Utils.getDecimalFormattedWithComma(response.getDetail().getAdvanceAvaliable()));
                            tvTotalAmount.setText("Rs. "+Utils.getDecimalFormattedWithComma(response.getDetail().getAmountPayable()));

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A parse failure ends the subscription and disables the pay button,
                            // and the views keep their layout text.
                            diyaloConfirmPayBillBtn.setEnabled(false);
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        // The checks mean a second call, or a call before onSubscribe, does
                        // nothing.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed())
                                subs.dispose();
                        }
                    });
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // grandTotal and customerName hold whatever the last successful parse set, and
        // customerName is "" if no parse has finished.
        if (id == R.id.diyaloConfirmPayBillBtn) {
            Bundle bundle = new Bundle();
            bundle.putString("billAmount", grandTotal);
            bundle.putString("customerName", customerName);
            bundle.putString("merchantCode", merchantCode);
            requestForPin(bundle);
        }
    }


    @OnClick(R.id.tv_see_bill)
    public void onViewClicked() {
        HetaudaBillDetailsDialog hetaudaBillDetailsDialog = new HetaudaBillDetailsDialog();
        Bundle args = new Bundle();
        args.putBoolean("isDueBill", true);
        // The cast needs the list to be an ArrayList, which is what Gson builds for a List field.
        args.putParcelableArrayList("keyWorldLinkBill", (ArrayList<? extends Parcelable>) monthlyDetials);
        hetaudaBillDetailsDialog.setArguments(args);
        // The listener dismisses the dialog itself, so pressing OK just closes it.
        hetaudaBillDetailsDialog.setListener(hetaudaBillDetailsDialog::dismiss);
        hetaudaBillDetailsDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Pending Bill Details");

    }
}
