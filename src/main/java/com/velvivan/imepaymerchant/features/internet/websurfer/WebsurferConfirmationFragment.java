/*
 * Shows a customer's bill details and lets the user pick a plan before paying. After the views are
 * bound, the proceed button is disabled and the JSON string passed in the arguments under
 * "keyWorldLinkBill" is parsed into a WebsurferBilResponse off the main thread; the customer
 * views, packageData and the list of plan names are then filled on the main thread. Tapping the
 * package field opens a bottom sheet of plan names, and choosing one copies the matching plan's
 * price, code and name into fields and enables the button. A button click, handled only between
 * onStart and onStop, packs those fields and the raw bill string into a Bundle for requestForPin.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.internet.websurfer.model.AvailablePlansItem;
import com.velvivan.imepaymerchant.features.internet.websurfer.model.WebsurferBilResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the proceed button uses this class as its View.OnClickListener; the package field uses its
 * own DebouncedOnClickListener.
 */
public class WebsurferConfirmationFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {


    @BindView(R.id.fab_proceed)
    CustomFloatingButton payBillBtn;
    @BindView(R.id.tvWebsurferName)
    TextView customerName;
    @BindView(R.id.tvWebsurferUsername)
    TextView tvUsername;
    @BindView(R.id.tvWebsurferCurrentPlan)
    TextView websurferCurrentPlan;
    @BindView(R.id.tvWebsurferExpiryDate)
    TextView websurferExpiryDate;
    @BindView(R.id.tvWebsurferNewPlan)
    TextView websurferNewPlan;
    @BindView(R.id.tvWebsurferExceedDay)
    TextView websurferExceedDays;
    @BindView(R.id.tvWebsurferAmount)
    TextView websurferAmount;
    @BindView(R.id.websurfer_select_package)
    CustomOuterInput selectPackage;
    @BindView(R.id.rl_id_new_plan)
    RelativeLayout rlNewPlan;
    @BindView(R.id.rl_id_exceed_day)
    RelativeLayout rlExceedDay;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    /**
     * Raw bill JSON from the arguments. It is assigned inside the Observable.just call in
     * performDefaultAction and passed on unparsed when the user proceeds.
     */
    String billInfo;
    /**
     * The first two hold the chosen plan's values and stay empty until a row is picked;
     * requestType and username come from the parsed bill.
     */
    private String selectedAmount = "", selectedPaymentCode = "", requestType = "", plan = "", username = "";
    /**
     * Holds plan names in packageData order, so index i becomes the id of option i in the sheet.
     * It is null until setupSpinner runs after the parse, and getAvailablePackages reads it
     * without a check.
     */
    private ArrayList<String> newList;
    /**
     * Holds the bill's data section serialized back to JSON by onNext.
     */
    private String websurferBillResponseDetailJson = null;
    /**
     * onNext appends to this list, and the row listener searches it by plan name.
     */
    private List<AvailablePlansItem> packageData = new ArrayList<>();


    public WebsurferConfirmationFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_websurfer_confirm, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init(), because init() uses selectPackage and payBillBtn.
        ButterKnife.bind(this, view);

        init();
        performDefaultAction(savedInstanceState);
        handleClickListeners();


    }

    private void init() {

        selectPackage.setHelperTextAndHintText(getString(R.string.package_name), getString(R.string.assistive_select_package));
        selectPackage.setDrawable();
        // Starts with the proceed button disabled, so a payment can't begin before a plan is
        // chosen.
        setupBottomSheet();
    }

    private void handleClickListeners() {

        // Each tap rebuilds the options from newList, so the sheet lists the plans parsed so far.
        selectPackage.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(selectPackage.getEditText(), "Select Packages", getAvailablePackages());
            }
        });
    }


    /**
     * Builds newList from scratch each time, one name per plan in packageData order, and makes the
     * package field visible.
     */
    private void setupSpinner() {
        if (packageData != null) {
            selectPackage.setVisibility(View.VISIBLE);
            newList = new ArrayList<String>();
            for (AvailablePlansItem item : packageData) {
                newList.add(item.getBouque());
            }
        }
    }

    /**
     * Pairs each name with its index as a string id. For example, names [A, B] give ("0", A) and
     * ("1", B).
     */
    private List<UserKYCModel> getAvailablePackages() {
        ArrayList<UserKYCModel> models = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            models.add(new UserKYCModel("" + i, newList.get(i)));
        }
        return models;
    }

    /**
     * On a row tap, the listener writes the title into editText and scans packageData for plans
     * whose name matches it, ignoring case. Each match fills the new-plan, days and amount views,
     * stores the price, code and name, and enables the button, so with duplicate names the last
     * match wins. A title that matches no plan leaves the earlier values and button state as they
     * were.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> list) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast checks only that the list is an ArrayList, which getRespectiveList always
        // returns.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(list));
        bundle.putString("title", title);
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
            // Match the chosen title against the available plans
            if (packageData != null) {
                for (AvailablePlansItem plansItem : packageData) {
                    if (plansItem.getBouque().equalsIgnoreCase(editText.getText().toString())) {
                        handleVisibility(true);
                        // Every "NRs" or "NRs." is removed and the rest is trimmed. For example,
                        // "NRs. 1,500" becomes "1,500"; the comma stays here and is removed in
                        // onClick.
                        websurferAmount.setText("Rs " + plansItem.getPrice().replaceAll("NRs\\.?", "").trim());
                        selectedAmount = plansItem.getPrice().replaceAll("NRs\\.?", "").trim();
                        websurferNewPlan.setText(plansItem.getBouque());
                        websurferExceedDays.setText(plansItem.getDays());
                        selectedPaymentCode = plansItem.getCode();
                        this.plan = plansItem.getBouque();

                        showBottomSheet(true);
                    }

                }

            } else {
                handleVisibility(false);

                showBottomSheet(false);
                selectedAmount = "";
                selectedPaymentCode = "";
            }

        });
    }

    /**
     * Copies each name into both title and key and keeps the index as id; the row listener later
     * matches on the title.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> userKYCModels) {
        List<GenericOptionModel> list = new ArrayList<>();
        for (UserKYCModel model : userKYCModels) {
            GenericOptionModel optionModel = new GenericOptionModel();
            optionModel.setTitle(model.getName());
            optionModel.setKey(model.getName());
            optionModel.setId(model.getId());
            list.add(optionModel);
        }
        return list;
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Sets the button's look and enabled state together, so the two always agree.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            payBillBtn.changeBackground(true);
            payBillBtn.setEnabled(true);
        } else {
            payBillBtn.changeBackground(false);
            payBillBtn.setEnabled(false);
        }
    }

    /**
     * Parsing runs when savedInstanceState is null or when the package list has not been built,
     * so a recreated fragment refills packageData and the detail views here.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null || newList == null) {
            // Java evaluates the argument to just() before subscribing, so billInfo is read from
            // the arguments on the calling thread, with "" used when the key is absent. The Gson
            // parse in flatMap runs on the io scheduler. getArguments() must be non-null here.
            Observable.just(billInfo = getArguments().getString("keyWorldLinkBill", ""))
                    .flatMap(s -> Observable.just(new Gson().fromJson(s, WebsurferBilResponse.class)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WebsurferBilResponse>() {

                        // Kept so that every terminal callback can dispose of the subscription.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(WebsurferBilResponse data) {
                            try {
                                // If data.getData() is null, this line throws, and the catch below
                                // handles the exception.
                                websurferBillResponseDetailJson = new Gson().toJson(data.getData());
                                // Appends rather than replaces, so packageData keeps any plans
                                // already added.
                                packageData.addAll(data.getAvailablePlans());

                                // Clears the amount and the stored selection, so no plan is
                                // treated as chosen after a parse.
                                websurferAmount.setText("");

                                selectedAmount = "";
                                selectedPaymentCode = "";
                                customerName.setText(data.getData().getName());
                                tvUsername.setText(data.getData().getUser());
                                websurferCurrentPlan.setText(data.getData().getCurrentBouque());
                                websurferExpiryDate.setText(data.getData().getCurrentBouqueExpireDate());

                                requestType = data.getRequest();
                                // The value later sent under "username" is the customer's name
                                // from getName(), not getUser().
                                username = data.getData().getName();

                                // Runs after packageData is filled, so newList lines up with it
                                // index for index.
                                setupSpinner();


                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure while filling the views goes to onError(), which shows
                                // an error and disposes. Views set before the failure keep their values.
                                this.onError(e);
                            }
                            // Observable.just emits a single value, so the subscription is
                            // disposed of once that value is handled.
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The result arrives asynchronously, and by then the fragment may be
                            // detached, leaving no activity for the toast.
                            if (getActivity() != null) {
                                Utils.showErrorToast(getActivity(), "Unable to load bill details");
                            }
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();

                        }

                        // The isDisposed check lets onNext, onError and onComplete all call this
                        // without repeating the dispose.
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

        // The listener is set here and cleared in onStop, so taps request a PIN only while the
        // fragment is started.
        payBillBtn.setOnClickListener(this);

    }


    @Override
    public void onStop() {
        super.onStop();

        payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Shows or hides the new-plan, amount and days rows as a group.
     */
    private void handleVisibility(boolean show) {
        if (show) {
            rlNewPlan.setVisibility(View.VISIBLE);
            rlAmount.setVisibility(View.VISIBLE);
            rlExceedDay.setVisibility(View.VISIBLE);
        } else {
            rlNewPlan.setVisibility(View.GONE);
            rlNewPlan.setVisibility(View.GONE);
            rlAmount.setVisibility(View.GONE);
            rlExceedDay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_proceed:
                // Removes thousands separators before parsing. For example, "1,500" becomes
                // "1500".
                if (selectedAmount.contains(",")) {
                    selectedAmount = selectedAmount.replace(",", "");
                }
                // The parsed value is truncated to int before the zero test. For example, "0.75"
                // becomes 0 and is refused with a toast. parseDouble throws NumberFormatException
                // on a non-numeric string such as the initial empty amount.
                if (((int) Double.parseDouble(selectedAmount)) == 0 || selectedAmount == null) {
                    Utils.showErrorToast(getActivity(), "No amount to be paid");
                } else {
                    // The Bundle carries the comma-free amount, the plan code as reference id, the
                    // raw bill JSON and the values parsed from the bill. Its key names must match
                    // whatever reads the Bundle after the PIN step.
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWorldLinkAmount", selectedAmount);
                    bundle.putString("keyWorldLinkReferenceId", selectedPaymentCode);
                    bundle.putString("worldLinkBillResponse", billInfo);


                    bundle.putString("websurferPlan", plan);
                    bundle.putString("requestType", requestType);
                    bundle.putString("username", username);

                    requestForPin(bundle);

                }
                break;
        }
    }
}
