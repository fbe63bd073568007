/*
 * Shows a Sky TV subscriber's details and lets the user pick a plan before asking for a PIN. On
 * view creation, init wires the floating button, then performDefaultAction parses the bill JSON
 * from the fragment arguments on an io thread and fills the subscriber views, the plan list and
 * the spinner on the main thread. Picking a spinner entry copies that plan's name, code and price
 * into the fields that both the floating button and the proceed button pack into a Bundle for
 * requestForPin. The proceed button's listener is attached in onStart and removed in onStop.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.sky_tv.AvailablePlansItem;
import com.velvivan.imepaymerchant.data.model.sky_tv.CurrentBouqueItem;
import com.velvivan.imepaymerchant.data.model.sky_tv.SkyTvResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment to display Sky Tv payment details << subscriber data & select payment plan >>
 */
public class SkyTvPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.tvSkyTvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvSkyTvSmartCardId)
    TextView tvSmartCardId;
    @BindView(R.id.tvSkyTvCurrentPlan)
    TextView tvCurrentPlan;
    @BindView(R.id.tvSkyTvActivationDate)
    TextView tvActivationDate;
    @BindView(R.id.tvSkyTvDeActivationDate)
    TextView tvDeactivationDate;
    @BindView(R.id.spinnerSkyTvNewPlan)
    Spinner spinnerNewPlan;
    @BindView(R.id.tvSkyTvNewPlan)
    TextView tvNewPlan;
    @BindView(R.id.tvSkyTvExceedDay)
    TextView tvExceedDay;
    @BindView(R.id.tvSkyTvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvSkyTvNewPlanError)
    TextView tvSpinnerError;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.btnProceedToPay)
    Button btnProceed;
    @BindView(R.id.amount)
    TextView lblAmount;
    @BindView(R.id.exceedDay)
    TextView lblExceedDay;
    @BindView(R.id.newPlan)
    TextView lblNewPlan;

    /**
     * Filled from the parsed arguments in onNext and the spinner handlers; the strings start empty
     * and packageAmount at zero, so pressing a button before any plan is chosen sends those
     * defaults.
     */
    SkyTvResponse billData;
    /**
     * Copy of the response's available plans; it stays null when the response has none, and it is
     * the list both spinner handlers search by plan name.
     */
    private List<AvailablePlansItem> availablePackage;
    double packageAmount = 0;
    String requestCode = "";
    String customerName = "";
    String customerId = "";
    String paymentCode = "";
    String smartCardId = "";
    String billInfo = "";
    String plan = "";
    private List<CurrentBouqueItem> subscribedPakage;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_sky_tv_confirm,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init and performDefaultAction, since both use the bound views.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);

    }

    private void init() {
        // Starts as an empty response so billData is non-null before parsing ends; onNext replaces
        // it with the parsed one.
        billData = new SkyTvResponse();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same keys and values as the proceed button's handler in onClick; amount, code
                // and plan come from the last spinner selection.
                Bundle bundle = new Bundle();
                bundle.putString("skyTvPaymentId", paymentCode);
                bundle.putDouble("skyTvAmount", packageAmount);
                bundle.putString("skyTvJsonBody", billInfo);
                bundle.putString("skyTvRequest", requestCode);
                bundle.putString("billUserName", customerName);
                bundle.putString("skyTvPlan", plan);

                requestForPin(bundle);

            }
        });
        // Starts the floating button in its enabled look; onError later calls
        // changeBackground(false) on it.
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    /**
     * Runs on first creation, and again when a saved state is passed and the arguments are
     * present, so the fields and views are filled from the arguments each time.
     */
    private void performDefaultAction(Bundle bundle) {
        if (bundle == null || getArguments() != null) {
            Bundle incomingBundle = getArguments();
            // billInfo keeps the raw JSON string, which is sent on unchanged under skyTvJsonBody;
            // the incoming billUserName argument lands in smartCardId, while the outgoing bundle's
            // billUserName carries customerName.
            billInfo = incomingBundle.getString("keyWorldLinkBill", "");
            smartCardId = incomingBundle.getString("billUserName", "");

            // Gson parsing runs on the io scheduler and the result is delivered on the main
            // thread, where the views may be touched; an exception thrown while parsing goes to
            // onError.
            Observable.just(billInfo).flatMap(s -> Observable.just(new Gson().fromJson(s, SkyTvResponse.class)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SkyTvResponse>() {

                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(SkyTvResponse data) {
                            if (data != null) {
                                // Any exception thrown while filling is caught and ignored, so
                                // fields and views set before it keep their new values and the
                                // rest stay as they were.
                                try {
                                    billData = data;
                                    tvCustomerName.setText(data.getData().getName());
                                    tvSmartCardId.setText(data.getData().getStb());
                                    requestCode = data.getRequest();
                                    customerName = data.getData().getName();
                                    customerId = data.getData().getCid();
                                    if (data.getData().getCurrentBouque() != null && !data.getData().getCurrentBouque().isEmpty()) {
                                        // The last entry of the current bouquet list is shown as
                                        // the current plan. An empty list is handled like a null
                                        // one.
                                        tvCurrentPlan.setText(data.getData().getCurrentBouque().get(data.getData().getCurrentBouque().size() - 1).getBouque());
                                        tvActivationDate.setText(data.getData().getCurrentBouque().get(data.getData().getCurrentBouque().size() - 1).getActivationDate());
                                        tvDeactivationDate.setText(data.getData().getCurrentBouque().get(data.getData().getCurrentBouque().size() - 1).getDeactivationDate());
                                    }else {
                                        tvCurrentPlan.setText("");
                                        tvActivationDate.setText("");
                                        tvDeactivationDate.setText("");
                                    }
                                    // setAvailablePackage runs only after tvCurrentPlan is set
                                    // above, because it reads that text as the spinner's first
                                    // entry.
                                    if (data.getAvailablePlans() != null) {
                                        availablePackage = new ArrayList<>();
                                        availablePackage.addAll(data.getAvailablePlans());
                                        setAvailablePackage();
                                    }
                                    subscribedPakage = new ArrayList<>();
                                    subscribedPakage.addAll(data.getData().getCurrentBouque());

                                } catch (Exception ignored) {

                                }

                            }
                            // Disposes the subscription right after the one parsed value is
                            // handled.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a parse error the fab only gets changeBackground(false), while
                            // the proceed button is actually disabled.
                            fab.changeBackground(false);
                            btnProceed.setEnabled(false);
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        // Checks isDisposed so that the calls from onError and onComplete, and
                        // onNext calling onComplete, never dispose twice.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });
        }
    }

    /**
     * true shows only the amount and exceed-day rows, leaving the new-plan row to onItemSelected,
     * which shows or hides it; false hides all six views.
     */
    private void setVisibility(boolean flag) {
        if (flag) {
            lblAmount.setVisibility(View.VISIBLE);
            lblExceedDay.setVisibility(View.VISIBLE);
            tvTotalAmount.setVisibility(View.VISIBLE);
            tvExceedDay.setVisibility(View.VISIBLE);
        } else {
            lblNewPlan.setVisibility(View.GONE);
            lblAmount.setVisibility(View.GONE);
            lblExceedDay.setVisibility(View.GONE);
            tvNewPlan.setVisibility(View.GONE);
            tvTotalAmount.setVisibility(View.GONE);
            tvExceedDay.setVisibility(View.GONE);
        }
    }


    private void setAvailablePackage() {

        // The current plan text goes first, then every available plan name. With current plan
        // Basic and plans Basic and Premium, the list is Basic, Basic, Premium and becomes Basic,
        // Premium after the set below. When the current bouquet list was empty, the first entry is
        // an empty string.
        List<String> avaliablePlans = new ArrayList<>();
        avaliablePlans.add(0, tvCurrentPlan.getText().toString());

        for (AvailablePlansItem plan : availablePackage) {
            avaliablePlans.add(plan.getBouque());
        }

            // drop duplicate plan names, keeping the current plan first
            Set<String> hs = new LinkedHashSet<>();
            // The set compares names case-sensitively, unlike the equalsIgnoreCase lookups in the
            // spinner handlers.
            hs.addAll(avaliablePlans);
            avaliablePlans.clear();
        avaliablePlans.addAll(hs);
            // The adapter gets its own copy of the set's names.
            spinnerNewPlan.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.itemview_simpletext, new ArrayList<>(hs)));
        }

    @Override
    public void onStart() {
        super.onStart();

        // Attached here and detached in onStop, so the proceed button reacts only while the
        // fragment is started.
        btnProceed.setOnClickListener(this);

        spinnerNewPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvSpinnerError.setText("");
                setVisibility(true);

                // Every plan is checked; if more than one name matches ignoring case, the last one
                // sets plan, paymentCode and packageAmount. If none matches, for example when the
                // current plan is not among the available plans, those fields and the shown values
                // keep their earlier contents.
                for (AvailablePlansItem availBouque : availablePackage) {

                    if (availBouque.getBouque().equalsIgnoreCase(parent.getSelectedItem().toString())) {
                        tvNewPlan.setText(availBouque.getBouque());
                        tvExceedDay.setText(availBouque.getDays());
                        tvTotalAmount.setText("Rs. " + String.valueOf(availBouque.getPrice()));
                        plan = availBouque.getBouque();
                        paymentCode = availBouque.getCode();
                        packageAmount = availBouque.getPrice();
                    }
                    // Runs on every pass of the loop, so the final visibility follows tvNewPlan
                    // after the last match: choosing the entry equal to the current plan hides the
                    // new-plan row, any other choice shows it.
                    if (tvCurrentPlan.getText().toString().equalsIgnoreCase(tvNewPlan.getText().toString())) {
                        lblNewPlan.setVisibility(View.GONE);
                        tvNewPlan.setVisibility(View.GONE);
                    } else {
                        lblNewPlan.setVisibility(View.VISIBLE);
                        tvNewPlan.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the available plan whose name equals the current plan
                // becomes the payment choice.
                onItemNotSelected();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        btnProceed.setOnClickListener(null);
    }

    private void onItemNotSelected() {

        // Matches ignoring case against the current plan text; the last match wins, and no match
        // leaves the fields unchanged.
        for (AvailablePlansItem availBouque : availablePackage) {
            if (availBouque.getBouque().equalsIgnoreCase(tvCurrentPlan.getText().toString())) {
                tvExceedDay.setText(availBouque.getDays());
                tvTotalAmount.setText(String.valueOf(availBouque.getPrice()));
                plan = availBouque.getBouque();
                paymentCode = availBouque.getCode();
                packageAmount = availBouque.getPrice();
            }
        }
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }


    @Override
    public void onClick(View v) {

        // Only the proceed button is handled here; it sends the same bundle as the floating button
        // set up in init.
        switch (v.getId()) {
            case R.id.btnProceedToPay:
                Bundle bundle = new Bundle();
                bundle.putString("skyTvPaymentId", paymentCode);
                bundle.putDouble("skyTvAmount", packageAmount);
                bundle.putString("skyTvJsonBody", billInfo);
                bundle.putString("skyTvRequest", requestCode);
                bundle.putString("billUserName", customerName);
                bundle.putString("skyTvPlan", plan);

                requestForPin(bundle);
                break;
        }

    }
}
