/*
 * Shows a confirmation screen for a bill lookup result and collects the user's choice before
 * asking for a PIN. On a fresh start it parses the JSON response passed in the fragment arguments
 * off the main thread, then fills in customer ID and name on the main thread. A bottom-sheet
 * picker lists the response's bills, and picking one shows its date and amount and enables the
 * proceed button. The shared fields packageData, selectedAmount, selectedPaymentId, fullName and
 * vianetBillResponseDetailJson are written by parsing and by selection, then read by onClick,
 * which bundles them into a PIN request.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.internet.vianet.model.VianetBill;
import com.velvivan.imepaymerchant.features.internet.vianet.model.VianetBillResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the fragment itself handles the proceed button once onStart
 * registers it.
 */
public class VianetConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
    @BindView(R.id.fab_proceed)
    CustomFloatingButton payBillBtn;
    @BindView(R.id.tvVianetUsername)
    NunitoSemiBoldTextView customerId;
    @BindView(R.id.tvVianetCustomerName)
    NunitoSemiBoldTextView customerName;
    @BindView(R.id.rl_bill_date)
    RelativeLayout rlBillDate;
    @BindView(R.id.tvVianetBillDate)
    NunitoSemiBoldTextView tvBillDate;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.tvVianetAmount)
    NunitoSemiBoldTextView userBillAmountTxtView;
    @BindView(R.id.vianet_select_package)
    CustomOuterInput viaNetPackages;
    /**
     * Bills from the parsed response, in picker order, so option id "i" matches index i; null
     * until onNext runs.
     */
    private List<VianetBill> packageData;
    /**
     * The picked bill's amount with the "NRs" prefix stripped; empty until a bill is picked.
     */
    private String selectedAmount = "";
    private String fullName = "";
    private String selectedPaymentId = "";
    /**
     * The whole parsed response written back to JSON by Gson; stays null if parsing never reaches
     * onNext.
     */
    private String vianetBillResponseDetailJson = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vianet_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before performDefaultAction and init, because both touch the bound
        // views.
        ButterKnife.bind(this, view);
        performDefaultAction(savedInstanceState);
        init();
    }

    private void init() {
        viaNetPackages.setHelperTextAndHintText(getString(R.string.package_name), getString(R.string.select_package));
        viaNetPackages.setDrawable();
        // The option list is rebuilt on each click, so the picker reflects packageData at that
        // moment, or is empty while it is still null.
        viaNetPackages.getEditText().setOnClickListener(view ->
                openBottomSheetFragmentForIdType(viaNetPackages.getEditText(), "Select Packages", getAvailablePackages()));
    }


    private List<UserKYCModel> getAvailablePackages() {
        List<UserKYCModel> userKYCModelList = new ArrayList<>();
        for (int i = 0; packageData != null && i < packageData.size(); i++) {
            // The id is the index as text and the name is the service details; getRespectiveList
            // later uses that name as both title and key.
            userKYCModelList.add(new UserKYCModel("" + i, packageData.get(i).getServiceDetails()));
        }
        return userKYCModelList;
    }

    /**
     * A true value shades and enables the proceed button, and false shades and disables it; no
     * sheet is shown here.
     */
    private void showBottomSheet(boolean canShowPay) {
        if (canShowPay) {
            payBillBtn.changeBackground(true);
            payBillBtn.setEnabled(true);
        } else {
            payBillBtn.changeBackground(false);
            payBillBtn.setEnabled(false);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        String vianetBillJson;
        // Parsing runs only on a fresh creation; with a saved state nothing here refills the
        // fields.
        if (savedInstanceState == null) {
            vianetBillJson = getArguments().getString("keyWorldLinkBill", "");
            Log.d("VianetBill", vianetBillJson);
            // The parse runs on the io scheduler and results arrive on the main thread, so the
            // setText calls below touch views from the UI thread.
            getLocalObservable(vianetBillJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VianetBillResponse>() {
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(VianetBillResponse vianetBillResponse) {
                            // An exception from the getter chain, such as a null nested object, is
                            // routed to onError, which only disposes; fields assigned before the
                            // failure keep their new values.
                            try {
                                vianetBillResponseDetailJson = new Gson().toJson(vianetBillResponse);
                                packageData = new ArrayList<>();
                                packageData.addAll(vianetBillResponse.getVianetResponse().getVianetBills());
                                // Any earlier selection is cleared, because the new bill list may
                                // not contain it.
                                selectedAmount = "";
                                selectedPaymentId = "";
                                customerId.setText(vianetBillResponse.getVianetResponse().getProfile().getCustomerId());
                                customerName.setText(vianetBillResponse.getVianetResponse().getProfile().getCustomerName());
                                fullName = vianetBillResponse.getVianetResponse().getProfile().getCustomerName();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                onError(ex);
                            }
                            // Observable.just emits a single item, so the subscription is disposed
                            // right after it is handled.
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        // The null and isDisposed checks let onNext, onError and onComplete each
                        // call this without disposing twice.
                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });
        }
    }

    private Observable<VianetBillResponse> getLocalObservable(String localInput) {
        // Inside flatMap the Gson parse runs at subscription time on the io thread, so a JSON
        // syntax error or a null result (which Observable.just rejects) reaches onError instead of
        // throwing here.
        return Observable.just(localInput).flatMap(inputStr -> {
            Gson gson = new Gson();
            VianetBillResponse vianetResponse = gson.fromJson(inputStr, VianetBillResponse.class);
            return Observable.just(vianetResponse);
        });
    }

    private void openBottomSheetFragmentForIdType(EditText editText, String subTitleText, List<UserKYCModel> genericModels) {
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // getRespectiveList builds an ArrayList, which this cast relies on.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(genericModels));
        bundle.putString("title", subTitleText);
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        // The chosen title is written into the field first, and the loop below then matches bills
        // against that text, ignoring case.
        bottomSheetFragment.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
            if (packageData != null) {
                // Every matching bill is applied in turn, so with duplicate service details the
                // last match's date, amount and id win; if none match, nothing changes.
                for (VianetBill vianetBill : packageData)
                    if (vianetBill.getServiceDetails().equalsIgnoreCase(editText.getText().toString())) {
                        rlBillDate.setVisibility(View.VISIBLE);
                        rlAmount.setVisibility(View.VISIBLE);
                        tvBillDate.setText(vianetBill.getBillDate());
                        // The "NRs" prefix with an optional literal dot is removed; for example
                        // "NRs. 1,500" becomes "1,500".
                        userBillAmountTxtView.setText("Rs " + vianetBill.getAmount().replaceAll("NRs\\.?", "").trim());
                        // Stored without the "Rs " display prefix, so a bill amount "NRs 2000"
                        // shows as "Rs 2000" but is sent as "2000".
                        selectedAmount = vianetBill.getAmount().replaceAll("NRs\\.?", "").trim();
                        selectedPaymentId = vianetBill.getPaymentId();
                        showBottomSheet(true);
                    }
            } else {
                // With no parsed data, the button is disabled and the selection cleared.
                showBottomSheet(false);
                selectedAmount = "";
                selectedPaymentId = "";
            }
        });
    }

    /**
     * Each option gets the model's name as both title and key, and its id as id.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> models) {
        List<GenericOptionModel> modelList = new ArrayList<>();
        for (UserKYCModel model : models) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(model.getName());
            genericOptionModel.setKey(model.getName());
            genericOptionModel.setId(model.getId());
            modelList.add(genericOptionModel);
        }
        return modelList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set here and removed in onStop, so clicks are handled only while the
        // fragment is started.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_proceed) {
            Bundle bundle = new Bundle();
            bundle.putString("vianetAmount", selectedAmount);
            // May be null if parsing failed; amount and payment id are empty until a bill is
            // picked.
            bundle.putString("vianetJsonBody", vianetBillResponseDetailJson);
            bundle.putString("vianetPaymentId", selectedPaymentId);
            bundle.putString("vianetCustomerName", fullName);
            // Hands the bundle to the base class's PIN request under these keys.
            requestForPin(bundle);

        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

}
