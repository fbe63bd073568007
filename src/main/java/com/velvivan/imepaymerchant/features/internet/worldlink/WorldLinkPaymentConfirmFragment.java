/*
 * Shows a parsed WorldLink bill and lets the user pick what to pay before a PIN is requested.
 * onViewCreated binds the views, collapses the bottom sheet, then reads the bill JSON from the
 * arguments and parses it with Gson on an IO thread. The result puts the screen in one of three
 * modes: a spinner of renew options, a spinner of recharge options, or a fixed due amount with no
 * spinner. Spinner selections write selectedAmount and selectedPackage. The proceed button,
 * listening only between onStart and onStop, checks that amount and passes it with the bill fields
 * to requestForPin.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkBillDirectResponse;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkPackageDataDirect;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkRenewPackageData;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorldLinkPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener, AdapterView.OnItemSelectedListener {

    /**
     * Tag for the selection log lines in onItemSelected.
     */
    private static final String TAG = "WorldLinkPaymentConfirmFragment";


    private WidgetValidator validator;
    /**
     * Copied from the parsed bill and forwarded unchanged in the proceed bundle.
     */
    private boolean hasDue;
    private boolean acceptAdvancePayment;
    /**
     * Amount to pay. It stays empty until a spinner option is picked or a fixed due is read, and
     * onClick refuses it while it is empty.
     */
    private String selectedAmount = "";
    /**
     * Holds the id of the chosen recharge option, or the plan category id of the chosen renew
     * option. It stays empty in fixed-due mode.
     */
    private String selectedPackage = "";
    /**
     * Raw bill JSON from the arguments, forwarded as is under worldLinkBillResponse.
     */
    private String billInfo = "";
    /**
     * Client name from the bill, forwarded under billUserName.
     */
    private String fullName = "";

    /**
     * Must sit in a layout that has a BottomSheetBehavior, since BottomSheetBehavior.from throws
     * otherwise.
     */
    @BindView(R.id.worldLinkFragmentProceedContainer)
    View bottomSheetProceedContainer;

    @BindView(R.id.worldLinkTabProceedBtn)
    IMERedButtonV2 payBillBtn;

    @BindView(R.id.worldLinkUserNameTxtView)
    TextView userNameTxtView;

    @BindView(R.id.worldLinkCIdTxtView)
    TextView cIDTxtView;

    @BindView(R.id.worldLinkNoteTxtView)
    TextView noteTxtView;

    @BindView(R.id.llAmount)
    LinearLayout llAmount;

    @BindView(R.id.worldLinkAmountTxtView)
    TextView userBillAmountTxtView;

    /**
     * Holds one adapter at a time, either the recharge list or the renew list. The adapter set
     * last decides which list positions refer to.
     */
    @BindView(R.id.worldLinkPackageSpinner)
    Spinner neaLocationSpinner;

    /**
     * Filled from the recharge options. onItemSelected checks it before packageDataRenew, so it
     * takes priority when both are non-null.
     */
    private List<WorldLinkPackageDataDirect> packageData;

    private List<WorldLinkRenewPackageData> packageDataRenew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_worldlink_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because setupBottomSheet reads
        // bottomSheetProceedContainer.
        ButterKnife.bind(this, view);
        init();
        // The bill is parsed from the arguments on every view creation, including after
        // recreation from saved state.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        setupBottomSheet();
    }

    private void setupSpinner(boolean showSpinner) {
        // A true flag with a null list still takes the hiding branch. Clearing the adapter there
        // keeps earlier options from staying selectable.
        if (showSpinner && this.packageData != null) {
            neaLocationSpinner.setVisibility(View.VISIBLE);
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Context context = Objects.requireNonNull(getActivity());
            WorldLinkDirectPackageArrayAdapter adapter = new WorldLinkDirectPackageArrayAdapter(context, R.layout.itemview_simpletext, packageData);
            neaLocationSpinner.setAdapter(adapter);
            // Spinner reports its first selection, position 0 of a non-empty list, through this
            // listener. The first option is therefore priced and the sheet opened without a tap.
            neaLocationSpinner.setOnItemSelectedListener(this);
        } else {
            neaLocationSpinner.setAdapter(null);
            neaLocationSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setupSpinner, but over packageDataRenew with the renew adapter.
     */
    private void setupSpinnerRenew(boolean showSpinner) {
        if (showSpinner && this.packageDataRenew != null) {
            neaLocationSpinner.setVisibility(View.VISIBLE);
            Context context = Objects.requireNonNull(getActivity());
            WorldLinkDirectRenewArrayAdapter adapter = new WorldLinkDirectRenewArrayAdapter(context, R.layout.itemview_simpletext, packageDataRenew);
            neaLocationSpinner.setAdapter(adapter);
            neaLocationSpinner.setOnItemSelectedListener(this);
        } else {
            neaLocationSpinner.setAdapter(null);
            neaLocationSpinner.setVisibility(View.GONE);
        }
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Callers pass whether there is something to pay: a positive fixed due, a picked option, or a
     * validation result.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
            Bundle passedData = getArguments();
            // requireNonNull throws when the fragment has no arguments. A missing key yields an
            // empty string.
            billInfo = Objects.requireNonNull(passedData).getString("keyWorldLinkBill", "");
            // The Gson parse runs on an IO thread and results arrive on the main thread, where
            // onNext may touch views. A parse error thrown inside flatMap goes to onError instead
            // of onNext.
            Observable.just(billInfo)
                    .flatMap(data -> Observable.just(
                            new Gson().fromJson(data, WorldLinkBillDirectResponse.class)
                    ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WorldLinkBillDirectResponse>() {

                        // Kept so the observer can dispose its own subscription after the single
                        // item.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(WorldLinkBillDirectResponse worldLinkBillResponse) {
                            // Any exception from the response fields is printed and swallowed.
                            // Views set before it keep their new values and the rest stay
                            // unchanged.
                            try {
                                if (worldLinkBillResponse == null) {
                                    packageData = null;
                                    setupSpinner(false);
                                    userNameTxtView.setText("");
                                } else {
                                    fullName = worldLinkBillResponse.getResponse().getFullClientName();
                                    // A missing amount is stored as "0", so the parse and the
                                    // amount label below never receive null.
                                    if (worldLinkBillResponse.getResponse().getPaymentAmount() == null) {
                                        worldLinkBillResponse.getResponse().setPaymentAmount("0");
                                    }
                                    hasDue = worldLinkBillResponse.getResponse().getHasDue();
                                    acceptAdvancePayment = worldLinkBillResponse.getResponse().getAcceptAdvancePayment();
                                    // Renew options win when renew is available. With both option
                                    // lists null, the bill amount is paid as is: "1500" sets
                                    // selectedAmount to "1500" and opens the sheet, while "0"
                                    // leaves it collapsed and onClick later rejects it. Otherwise
                                    // the recharge options fill the spinner.
                                    if (worldLinkBillResponse.getResponse().isRenewAviliable()) {
                                        packageDataRenew = new ArrayList<>();
                                        packageDataRenew.addAll(worldLinkBillResponse.getResponse().getAvailableRenewOptions());
                                        setupSpinnerRenew(true);
                                        // In spinner modes the amount comes only from a selection,
                                        // so any previous amount is cleared.
                                        selectedAmount = "";
                                    } else if (worldLinkBillResponse.getResponse().getAvailableRenewOptions() == null && worldLinkBillResponse.getResponse().getAvailableRechargeOptions() == null) {
                                        selectedAmount = worldLinkBillResponse.getResponse().getPaymentAmount();
                                        neaLocationSpinner.setVisibility(View.GONE);
                                        // The bottom sheet opens only for a positive due. Text
                                        // that is not a number throws, and the catch skips the
                                        // rest of this block.
                                        showBottomSheet(Double.parseDouble(worldLinkBillResponse.getResponse().getPaymentAmount()) > 0);
                                        setupSpinner(false);
                                    } else {
                                        packageData = new ArrayList<>();
                                        packageData.addAll(worldLinkBillResponse.getResponse().getAvailableRechargeOptions());
                                        setupSpinner(true);
                                        selectedAmount = "";
                                    }
                                    // These labels are filled in every non-null mode. In spinner
                                    // modes onItemSelected then replaces the amount label with the
                                    // selected option's price.
                                    noteTxtView.setText("Note: " + worldLinkBillResponse.getResponseDescription());
                                    showWorldlinkMessage(worldLinkBillResponse.getResponse().getMessage());
                                    userNameTxtView.setText(worldLinkBillResponse.getResponse().getFullClientName());
                                    // The customer id label reads billUserName from the arguments,
                                    // while the proceed bundle reuses that key for fullName.
                                    cIDTxtView.setText(passedData.getString("billUserName", ""));
                                    userBillAmountTxtView.setText(worldLinkBillResponse.getResponse().getPaymentAmount());


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Disposes right after the single item instead of waiting for the
                            // upstream completion. unsubscribe skips a subscription that is
                            // already disposed.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("error", "onError: "+e);
                            // The toast needs an activity, so it is skipped once the fragment is
                            // detached.
                            if (getActivity() != null) {
                                Utils.showErrorToast(getActivity(), "Unable to load bill details");
                            }
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        private void unsubscribe() {
                            if (subs != null) {
                                if (!subs.isDisposed()) {
                                    subs.dispose();
                                }
                            }
                        }
                    });

    }

    // The message is currently not displayed.
    private void showWorldlinkMessage(String msg) {
        if(msg!=null){
            if(!msg.isEmpty()){
            }
        }


    }


    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached here and removed in onStop, so onClick runs only while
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
        switch(v.getId()) {
            case R.id.worldLinkTabProceedBtn:
                // Grouping commas are stripped first, so "1,500.00" becomes "1500.00" and parses.
                if(selectedAmount != null && selectedAmount.contains(",")){
                    selectedAmount = selectedAmount.replace(",", "");
                }
                // The int cast truncates, so "0.75" counts as zero and is rejected. Text that is
                // not a number also counts as zero.
                if(selectedAmount==null || selectedAmount.isEmpty() || amountAsInt(selectedAmount)==0){
                    Utils.showErrorToast(Objects.requireNonNull(getActivity()),"No amount to be paid");
                }else{
                    // The bundle carries the chosen amount, the package id, the raw bill JSON,
                    // both flags and the client name to requestForPin.
                    Bundle dataToBePassed = new Bundle();
                    dataToBePassed.putString("keyWorldLinkAmount", selectedAmount);
                    dataToBePassed.putString("keyWorldLinkReferenceId", selectedPackage);
                    dataToBePassed.putString("worldLinkBillResponse", billInfo);
                    dataToBePassed.putBoolean("HasDue", hasDue);
                    dataToBePassed.putBoolean("AcceptAdvancePayment", acceptAdvancePayment);
                    dataToBePassed.putString("billUserName", fullName);
                    requestForPin(dataToBePassed);
                }
                break;
        }
    }

    /**
     * Truncates toward zero, so "1500.90" gives 1500. A value past the int range saturates at
     * Integer.MAX_VALUE rather than becoming zero. Only a NumberFormatException maps to 0.
     */
    private static int amountAsInt(String amount) {
        try {
            return (int) Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The validator callbacks drive the bottom sheet directly: success expands it and failure
     * collapses it.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }


    /**
     * position indexes whichever list the current adapter was built from.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //to get ID and setup amount and selected package ID
        if (packageData != null && packageData.size() > 0) {
            Log.d(TAG, "onItemSelectedIF: "+packageData+"----"+position);
            llAmount.setVisibility(View.VISIBLE);
            // The label and selectedAmount go through the same parseNumberOnly call, so the shown
            // price and the paid amount match.
            userBillAmountTxtView.setText("Rs. " + Utils.parseNumberOnly(packageData.get(position).getDiscountedRate()));
            selectedAmount = Utils.parseNumberOnly(packageData.get(position).getDiscountedRate());
            selectedPackage = packageData.get(position).getId();
            showBottomSheet(true);
        } else if (packageDataRenew != null && packageDataRenew.size() > 0) {
            Log.d(TAG, "onItemSelectedELSEIF: "+packageDataRenew+"---"+position);
            llAmount.setVisibility(View.VISIBLE);
            userBillAmountTxtView.setText("Rs. " + Utils.parseNumberOnly(packageDataRenew.get(position).getRate()));
            selectedAmount = Utils.parseNumberOnly(packageDataRenew.get(position).getRate());
            // Renew options are identified by their plan category id rather than an option id.
            selectedPackage = packageDataRenew.get(position).getPlanCategoryID();
            showBottomSheet(true);
        } else {
            // With no options at all the selection is cleared, so onClick rejects the proceed tap.
            Log.d(TAG, "onItemSelectedELSE: "+packageDataRenew+"---"+position);
            showBottomSheet(false);
            llAmount.setVisibility(View.GONE);
            selectedAmount = "";
            selectedPackage= "";
            userBillAmountTxtView.setText("");
        }
    }

    /**
     * Nothing is reset here, so the previous selection stays payable.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
