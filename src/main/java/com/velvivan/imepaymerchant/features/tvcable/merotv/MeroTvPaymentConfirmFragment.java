/*
 * Shows a TV bill parsed from a JSON string in the fragment arguments and lets the user choose
 * what to pay through up to three chained spinners: package, then subscription term, then package
 * type. The JSON is parsed on an io thread and the views are filled on the main thread. A package
 * of type "group" fills the term spinner from its sub-options, and a term with nested sub-options
 * fills the package-type spinner. Each final choice sets paymentId and the amount and expands the
 * proceed bottom sheet. Every spinner list starts with a placeholder at index 0, so spinner
 * position p maps to index p - 1 in billData's lists. The package position is kept in pos for the
 * term listener. Proceed bundles the amount, checkout data, raw JSON and choices for the inherited
 * PIN request.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.widget.ProfilePictureView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.MeroTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.OptionsItem;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.SubOptionsItem;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.SubOptionsItemFinal;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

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

public class MeroTvPaymentConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.meroTvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.meroTvPurse)
    TextView tvPurse;
    @BindView(R.id.meroTvAmount)
    TextView tvAmount;
    @BindView(R.id.meroTvCardId)
    TextView tvCardId;
    @BindView(R.id.et_customer_number)
    EditText etCustomerNumber;
    @BindView(R.id.til_customer_number)
    TextInputLayout tilCustomerNumber;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.et_amount)
    CustomOuterInput etAmount;
    @BindView(R.id.meroTvTabProceedBtn)
    Button payBillBtn;

    @BindView(R.id.meroTvPackage)
    Spinner spnTvPackage;
    @BindView(R.id.meroTvSuscriptionTerm)
    Spinner spnTvSuscriptionTerm;

    @BindView(R.id.meroTvpackageDescription)
    Spinner spnTvPackageDescription;



    @BindView(R.id.meroTvFragmentProceedContainer)
    View bottomSheetProceedContainer;
    /**
     * Raw bill JSON from the arguments; it is parsed once and also forwarded unchanged as
     * MERO_TV_JSON_BODY.
     */
    private String billInfo = "";
    private String smartCardId = "";
    private String checkOutId;
    private String checkOutToken;
    /**
     * Set by whichever spinner last reached a final choice; stays "" until one does.
     */
    private String paymentId = "";
    private String customerName = "";
    /**
     * Starts as an empty response from init so it is non-null before parsing, and is replaced in
     * onNext.
     */
    private MeroTvBillResponse billData;
    /**
     * Kept so onStop removes the same watcher instance that onStart added.
     */
    private TextWatcher amountWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merotv_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which needs bottomSheetProceedContainer.
        ButterKnife.bind(this, view);
        init();
        // Parsing and view filling run only when there is no saved state.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        billData = new MeroTvBillResponse();
        setupBottomSheet();
    }

    private void performDefaultAction(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            Bundle bundle = getArguments();
            // getArguments must be non-null here; missing keys fall back to "".
            billInfo = bundle.getString("keyWorldLinkBill", "");
            smartCardId = bundle.getString("billUserName", "");
            // Gson parsing runs on the io scheduler through flatMap, and results are observed on
            // the main thread because onNext writes to views.
            Observable.just(billInfo)
                    .flatMap(new Function<String, ObservableSource<MeroTvBillResponse>>() {
                        @Override
                        public ObservableSource<MeroTvBillResponse> apply(@NonNull String s) throws Exception {
                            Gson gson = new Gson();
                            MeroTvBillResponse billData = gson.fromJson(s, MeroTvBillResponse.class);
                            return Observable.just(billData);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MeroTvBillResponse>() {
                        // Held so onComplete and onError can dispose this subscription.
                        Disposable subs;

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(@NonNull MeroTvBillResponse parseData) {
                            // Any exception while filling views is logged and the proceed button
                            // is disabled, leaving the screen partly filled. For example, a null
                            // subscriber fails here, before the package spinner is set up.
                            try {
                                if (parseData != null) {
                                    billData = parseData;

                                    tvCardId.setText(smartCardId);

                                    customerName = parseData.getSubscriber().getFirstName() + " " + parseData.getSubscriber().getLastName();
                                    tvCustomerName.setText(customerName);
                                    float purse = 0F;
                                    try {
                                        // The purse string is divided by 100; for example "12345"
                                        // becomes 123.45 and shows as "Rs 123.45". A non-numeric
                                        // value leaves 0 and shows "Rs 0.00".
                                        purse = Float.parseFloat(parseData.getSubscriber().getPurse()) / 100;

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();

                                    }

                                    tvPurse.setText("Rs " + String.format("%.2f", (purse)));
                                    checkOutId = parseData.getCheckoutId();
                                    checkOutToken = parseData.getCheckoutToken();
                                    Log.d(ProfilePictureView.TAG, "onNext:++" + parseData.getOptions());
                                    packageData = new ArrayList<>();
                                    // Placeholder at index 0 shifts every package by one, so
                                    // spinner position 2 is billData.getOptions().get(1). The
                                    // added items are the same objects as billData's options.
                                    packageData.add(0, new OptionsItem("Select Package"));
                                    packageData.addAll(parseData.getOptions());
                                    setUpSpinnerForPackage();
                                    Log.d(ProfilePictureView.TAG, "onNext: " + pos);

                                }
                            } catch (Exception e) {
                                Log.e(ProfilePictureView.TAG, "onNext: ", e);
                                showBottomSheet(false);
                                payBillBtn.setEnabled(false);
                            }
                            // Disposes right after the single item. The later completion from the
                            // source finds the subscription already disposed, so unsubscribe does
                            // nothing then.
                            onComplete();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A parse failure only disposes, leaving the views at their empty
                            // defaults.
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


    private List<OptionsItem> packageData;
    private List<SubOptionsItem> suscriptionData;
    private List<SubOptionsItemFinal> packageDetailData;
    /**
     * Last selected package position. The term listener reads billData.getOptions().get(pos - 1)
     * with it, so it must be above 0 whenever that listener runs.
     */
    private int pos;

    private void setUpSpinnerForPackage() {


        MeroTvPackageArrayAdapter adapter = new MeroTvPackageArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.itemview_simpletext_merotv, packageData);
        spnTvPackage.setAdapter(adapter);
        Log.d(ProfilePictureView.TAG, "setUpSpinnerForPackage:++ " + billData);
        spnTvPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stored first because setUpSpinnerForPackageSubscription reads pos.
                pos = position;

                // The placeholder hides both dependent spinners; the else branch below then also
                // collapses the sheet and hides the amount.
                if (position == 0) {
                    spnTvSuscriptionTerm.setVisibility(View.GONE);
                    spnTvPackageDescription.setVisibility(View.GONE);
                }
                if (packageData != null && packageData.size() > 0 && position > 0) {

                    // position - 1 skips the placeholder; for example position 1 checks the first
                    // option in billData.
                    if (billData.getOptions().get(position - 1).getType().equals("group")) {
                        // A group package needs a term, so the amount stays hidden and the sheet
                        // collapsed until one is picked.
                        setUpSpinnerForPackageSubscription();
                        spnTvSuscriptionTerm.setVisibility(View.VISIBLE);
                        spnTvPackageDescription.setVisibility(View.GONE);
                        etAmount.getEditText().setEnabled(false);
                        etAmount.getEditText().setTextColor(getResources().getColor(R.color.active_font_color));
                        etAmount.setVisibility(View.GONE);
                        showBottomSheet(false);

                    } else {
                        // A non-group package is paid directly. Its id becomes paymentId, and the
                        // amount field is cleared and enabled for typing, so the sheet now follows
                        // the amount watcher.
                        paymentId = packageData.get(position).getId();
                        spnTvSuscriptionTerm.setVisibility(View.GONE);
                        etAmount.setVisibility(View.VISIBLE);
                        etAmount.getEditText().setEnabled(true);
                        etAmount.getEditText().setText(null);

                    }
                } else {
                    showBottomSheet(false);
                    spnTvSuscriptionTerm.setVisibility(View.GONE);
                    etAmount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setUpSpinnerForPackageSubscription() {

        Log.d(ProfilePictureView.TAG, "setUpSpinnerForPackageSubscription: " + suscriptionData);

        // A fresh list each time a group package is chosen, bound to a new adapter below.
        suscriptionData = new ArrayList<>();

        suscriptionData.clear();
        suscriptionData.add(0, new SubOptionsItem("Select Subscription Term"));
        // Terms of the package at pos - 1, after the placeholder.
        suscriptionData.addAll(billData.getOptions().get(pos - 1).getSubOptions());
        MeroTvPackageSubscriptionArrayAdapter adapter = new MeroTvPackageSubscriptionArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.itemview_simpletext_merotv, suscriptionData);
        spnTvSuscriptionTerm.setAdapter(adapter);
        spnTvSuscriptionTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                Log.d(ProfilePictureView.TAG, "onItemSelected: " + pos);
                Log.d(ProfilePictureView.TAG, "onItemSelected: " + position);
                if (position == 0) {
                    etAmount.setVisibility(View.GONE);
                    spnTvPackageDescription.setVisibility(View.GONE);
                    showBottomSheet(false);
                } else {

                    // position - 1 skips the term placeholder. A term with nested sub-options
                    // leads to a package-type choice; without them, it carries its own price.
                    if (billData.getOptions().get(pos - 1).getSubOptions().get(position - 1).getSubOptions() != null &&
                            billData.getOptions().get(pos - 1).getSubOptions().get(position - 1).getSubOptions().size() > 0) {
                        packageDetailData = new ArrayList<>();
                        packageDetailData.add(0, new SubOptionsItemFinal("Select Package Type"));

                        if (suscriptionData != null && suscriptionData.size() > 0 && position > 0) {

                            if (position == 1) {
                                // Adds the chosen term's nested options after the placeholder and
                                // rebinds the package-type spinner.
                                packageDetailData.addAll(billData.getOptions().get(pos - 1).getSubOptions().get(position - 1).getSubOptions());
                                setUpSpinnerForPackageDescription();
                                spnTvPackageDescription.setVisibility(View.VISIBLE);
                            } else if (position == 2) {
                                packageDetailData.addAll(billData.getOptions().get(pos - 1).getSubOptions().get(position - 1).getSubOptions());
                                setUpSpinnerForPackageDescription();
                                spnTvPackageDescription.setVisibility(View.VISIBLE);
                            } else {
                                packageDetailData.addAll(billData.getOptions().get(pos - 1).getSubOptions().get(position - 1).getSubOptions());
                                setUpSpinnerForPackageDescription();
                                spnTvPackageDescription.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        if (suscriptionData != null && suscriptionData.size() > 0 && position > 0) {

                            etAmount.setVisibility(View.VISIBLE);
                            // The term price is divided by 100 and shown as a float; for example
                            // "50000" shows as "500.0". suscriptionData.get(position) is the same
                            // term as sub-options index position - 1.
                            float val = Float.parseFloat(suscriptionData.get(position).getPrice());

                            etAmount.getEditText().setText(String.valueOf(val / 100));
                            paymentId = suscriptionData.get(position).getId();
                            // Expanded directly; setting the amount text also triggers the
                            // watcher, which agrees for any text longer than one character.
                            showBottomSheet(true);
                        } else {
                            etAmount.setVisibility(View.GONE);
                            spnTvPackageDescription.setVisibility(View.GONE);
                            showBottomSheet(false);
                        }


                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setUpSpinnerForPackageDescription() {

        // Binds the package-type list built by the term listener; a new adapter is made each time.
        MeroTvPackageDescriptionArrayAdapter adapter = new MeroTvPackageDescriptionArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.itemview_simpletext_merotv, packageDetailData);
        spnTvPackageDescription.setAdapter(adapter);
        spnTvPackageDescription.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position > 0) {
                    showBottomSheet(true);
                    etAmount.setVisibility(View.VISIBLE);
                    // Parsed with Integer.parseInt, so the price must be a whole-number string;
                    // for example "99900" shows as "999.0".
                    float val = Integer.parseInt(packageDetailData.get(position).getPrice());

                    etAmount.getEditText().setText(String.valueOf(val / 100));
                    // Locks the amount for a priced package type; the placeholder branch unlocks
                    // it again.
                    etAmount.setEnabled(false);
                    etAmount.getEditText().setTextColor(getResources().getColor(R.color.active_font_color));
                    paymentId = packageDetailData.get(position).getId();
                    Log.d(ProfilePictureView.TAG, "onItemSelected: " + paymentId);

                } else {
                    etAmount.setEnabled(true);
                    showBottomSheet(false);
                    etAmount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void setupBottomSheet() {
        // The sheet starts collapsed. BottomSheetBehavior.from throws if the container's layout
        // params carry no BottomSheetBehavior.
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean isShow) {
        if (isShow) {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        payBillBtn.setOnClickListener(this);
        // Added in onStart and removed in onStop, so the watcher and click listener exist only
        // while the fragment is started.
        etAmount.getEditText().addTextChangedListener(amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // More than one character expands the sheet; for example "5" collapses it and "50"
                // expands it. Text set by the spinners passes through here too.
                if (etAmount.getEditText().getText().length() > 1) {
                    showBottomSheet(true);
                } else {
                    showBottomSheet(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
        etAmount.getEditText().removeTextChangedListener(amountWatcher);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.meroTvTabProceedBtn) {

            Bundle bundle = new Bundle();
            // The amount is normalised through Float; for example "500" becomes "500.0". Empty or
            // non-numeric text throws NumberFormatException here.
            String tbPayMerAmount = String.valueOf(Float.parseFloat(etAmount.getEditText().getText().toString()));
            bundle.putString("MERO_TV_AMOUNT", tbPayMerAmount );
            bundle.putString("MERO_TV_CHECKOUT_ID", checkOutId);
            bundle.putString("MERO_TV_CHECKOUT_TOKEN", checkOutToken);
            bundle.putString("MERO_TV_JSON_BODY", billInfo);
            bundle.putString("MERO_TV_PAYMENT_ID", paymentId);
            bundle.putString("MERO_TV_CUSTOMER_NAME", customerName);

            // Hands the bundle to the PIN request inherited from the base class.
            requestForPin(bundle);

        }

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
