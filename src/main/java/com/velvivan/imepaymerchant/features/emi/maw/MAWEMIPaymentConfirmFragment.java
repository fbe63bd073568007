/*
 * Shows a bill that arrives as JSON in the fragment's arguments, lets the user pick a renewal
 * package when one is offered, and passes the chosen amount on to a PIN request. onViewCreated
 * binds the views and disables the proceed button, then performDefaultAction parses the bill off
 * the main thread and fills the labels and the package spinner. The bill parser and onItemSelected
 * both write selectedAmount and selectedPackage and toggle the button. onClick reads those two
 * fields to build the bundle handed to requestForPin. The click listener is attached only between
 * onStart and onStop.
 */
package com.velvivan.imepaymerchant.features.emi.maw;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.internet.worldlink.WorldLinkDirectPackageArrayAdapter;
import com.velvivan.imepaymerchant.features.internet.worldlink.WorldLinkDirectRenewArrayAdapter;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkBillDirectResponse;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkPackageDataDirect;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkRenewPackageData;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MAWEMIPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener, AdapterView.OnItemSelectedListener {

    /**
     * One spinner serves both package lists; whichever setup method ran last decides its adapter.
     */
    @BindView(R.id.worldLinkPackageSpinner)
    Spinner neaLocationSpinner;

    @BindView(R.id.worldLinkUserNameTxtView)
    TextView userNameTxtView;

    @BindView(R.id.worldLinkCIdTxtView)
    TextView cIDTxtView;

    @BindView(R.id.worldLinkNoteTxtView)
    TextView noteTxtView;

    @BindView(R.id.worldLinkAmountTxtView)
    TextView userBillAmountTxtView;

    @BindView(R.id.techmindsTabProceedBtn)
    CustomFloatingButton payBillBtn;

    /**
     * Amount to send, as a numeric string; empty means nothing has been chosen yet and goes with a
     * disabled button.
     */
    private String selectedAmount = "";

    /**
     * Copied from the parsed bill and forwarded unchanged in the PIN request bundle.
     */
    private boolean hasDue;

    private boolean acceptAdvancePayment;

    private String selectedPackage = "";
    /**
     * Two alternative package lists; onItemSelected checks packageData first, so the renew list is
     * used only while packageData is null or empty.
     */
    private List<WorldLinkPackageDataDirect> packageData;
    private List<WorldLinkRenewPackageData> packageDataRenew;

    /**
     * Raw bill JSON from the arguments, kept so it can be forwarded as is when proceeding.
     */
    private String billInfo = "";

    private String userName = "";

    private WidgetValidator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maw_emi_confirm,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init touches payBillBtn.
        ButterKnife.bind(this, view);
        this.init();
        // Parsing runs only on a fresh creation; when state is restored, the labels and amount are
        // not refilled here.
        this.performDefaultAction(savedInstanceState);
    }

    private void init(){
        this.setupBottomSheet();
    }

    /**
     * With true and a loaded list, shows the spinner and makes this fragment its selection
     * listener; otherwise removes the adapter and hides the spinner.
     */
    private void setupSpinner(boolean haveLocationInfo){
        if (haveLocationInfo && packageData != null) {
            neaLocationSpinner.setVisibility(View.VISIBLE);
            final WorldLinkDirectPackageArrayAdapter adapter = new WorldLinkDirectPackageArrayAdapter(getActivity(), R.layout.itemview_simpletext, packageData);
            neaLocationSpinner.setAdapter(adapter);
            neaLocationSpinner.setOnItemSelectedListener(this);
        } else {
            neaLocationSpinner.setAdapter(null);
            neaLocationSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Same behaviour as setupSpinner, but backed by the renew list and its adapter.
     */
    private void setupSpinnerRenew(boolean haveLocationInfo){
        if (haveLocationInfo && packageDataRenew != null) {
            neaLocationSpinner.setVisibility(View.VISIBLE);
            final WorldLinkDirectRenewArrayAdapter adapter = new WorldLinkDirectRenewArrayAdapter(getActivity(), R.layout.itemview_simpletext, packageDataRenew);
            neaLocationSpinner.setAdapter(adapter);
            neaLocationSpinner.setOnItemSelectedListener(this);
        } else {
            neaLocationSpinner.setAdapter(null);
            neaLocationSpinner.setVisibility(View.GONE);
        }
    }

    private void setupBottomSheet(){
        this.showBottomSheet(false);
    }

    /**
     * Enabling and restyling always change together, so the button never looks active while it is
     * disabled.
     */
    private void showBottomSheet(boolean isValid){
        if (isValid){
            payBillBtn.changeBackground(true);
            payBillBtn.setEnabled(true);
        } else {
            payBillBtn.changeBackground(false);
            payBillBtn.setEnabled(false);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState){
        if (savedInstanceState == null){
            // Arguments must be present here; each of the two keys falls back to an empty string
            // when absent.
            Bundle bundle = getArguments();
            billInfo = bundle.getString("keyWorldLinkBill", "");
            userName = bundle.getString("billUserName", "");
            Observable.just(billInfo)
                    .flatMap(string -> {
                        WorldLinkBillDirectResponse response = new Gson().fromJson(string, WorldLinkBillDirectResponse.class);
                        return Observable.just(response);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WorldLinkBillDirectResponse>() {

                        // Kept so the subscription can be disposed from onNext, onError or
                        // onComplete.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(WorldLinkBillDirectResponse response) {
                            try {
                                if(response != null) {
                                    // A missing amount is set to "0" so the later parse and the
                                    // amount label both have a value.
                                    if (response.getResponse().getPaymentAmount() == null) {
                                        response.getResponse().setPaymentAmount("0");
                                    }

                                    hasDue = response.getResponse().getHasDue();
                                    acceptAdvancePayment = response.getResponse().getAcceptAdvancePayment();

                                    // When renewal is offered, the user must choose a package: the
                                    // amount is cleared and the button stays disabled until
                                    // onItemSelected picks a real row.
                                    if (response.getResponse().isRenewAviliable()){
                                        packageDataRenew = new ArrayList<>();

                                        // Index 0 is a placeholder row, which is why
                                        // onItemSelected ignores position 0.
                                        packageDataRenew.add(0, new WorldLinkRenewPackageData("Select Package"));
                                        packageDataRenew.addAll(response.getResponse().getAvailableRenewOptions());
                                        setupSpinnerRenew(true);
                                        selectedAmount = "";
                                    } else if(response.getResponse().getAvailableRenewOptions() == null) {
                                        selectedAmount = response.getResponse().getPaymentAmount();
                                        neaLocationSpinner.setVisibility(View.GONE);
                                        // Commas are stripped before parsing: "1,500.00" becomes
                                        // 1500.0, which is above zero and enables the button,
                                        // while "0" leaves it disabled.
                                        showBottomSheet(Double.parseDouble(response.getResponse().getPaymentAmount().replace(",", "")) > 0);
                                        setupSpinner(false);
                                    }

                                    noteTxtView.setText("Note: " + response.getResponseDescription());
                                    showWorldlinkMessage(response.getResponse().getMessage());
                                    userNameTxtView.setText(response.getResponse().getFullClientName());
                                    cIDTxtView.setText(userName);
                                    userBillAmountTxtView.setText(response.getResponse().getPaymentAmount());

                                } else {
                                    packageData = null;
                                    setupSpinner(false);
                                    userNameTxtView.setText("");
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    Utils.showErrorToast(getActivity(), "Unable to load bill details");
                                }
                            }
                            // Completion is signalled from here, so the subscription is disposed
                            // right after its single value.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("error", "onError: " + e);
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        private void unsubscribe(){
                            if (subs != null && !subs.isDisposed())
                                subs.dispose();
                        }
                    });
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void showWorldlinkMessage(String message){
        if(message != null && !message.isEmpty()) {
        } else {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here and removed in onStop, so taps are ignored while the fragment is not
        // started.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.techmindsTabProceedBtn){
            // Thousands separators are removed so that Double.parseDouble accepts the value.
            if(selectedAmount.contains(",")){
                selectedAmount = selectedAmount.replace(",", "");
            }
            // The amount is truncated to an int for the zero test: "1250.75" gives 1250 and
            // proceeds, while "0.50" gives 0 and shows the error toast.
            if((int)Double.parseDouble(selectedAmount) != 0 && selectedAmount != null) {
                // Carries the amount, the package reference, the raw bill JSON and both flags to
                // the PIN step.
                Bundle bundle = new Bundle();
                bundle.putString("keyWorldLinkAmount", selectedAmount);
                bundle.putString("keyWorldLinkReferenceId", selectedPackage);
                bundle.putString("worldLinkBillResponse", billInfo);
                bundle.putBoolean("HasDue", hasDue);
                bundle.putBoolean("AcceptAdvancePayment", acceptAdvancePayment);

                this.requestForPin(bundle);
            } else {
                Utils.showErrorToast(getActivity(), "No amount to be paid");
            }
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The validator callbacks drive the same enabled state that the bill parser and spinner
        // selection set.
        this.showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        this.showBottomSheet(false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder, so only later rows set an amount. For example, choosing
        // row 2 of the renew list takes that row's rate, passed through Utils.parseNumberOnly, as
        // both the label and selectedAmount, and its plan category id as selectedPackage.
        if (packageData != null && packageData.size() > 0 && position > 0){
            userBillAmountTxtView.setText("Rs. " + Utils.parseNumberOnly(packageData.get(position).getDiscountedRate()));

            selectedAmount = Utils.parseNumberOnly(packageData.get(position).getDiscountedRate());
            selectedPackage = packageData.get(position).getId();
            showBottomSheet(true);
        } else if (packageDataRenew != null && packageDataRenew.size() > 0 && position > 0) {
            userBillAmountTxtView.setText("Rs. " + Utils.parseNumberOnly(packageDataRenew.get(position).getRate()));
            selectedAmount = Utils.parseNumberOnly(packageDataRenew.get(position).getRate());
            selectedPackage = packageDataRenew.get(position).getPlanCategoryID();
            showBottomSheet(true);
        }else{
            showBottomSheet(false);
            selectedAmount = "";
            selectedPackage = "";
            userBillAmountTxtView.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
