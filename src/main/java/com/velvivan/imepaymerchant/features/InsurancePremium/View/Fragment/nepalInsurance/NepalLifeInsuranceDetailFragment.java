/*
 * Detail step of the Nepal Life payment: onCreateView inflates the layout, binds the annotated
 * views with ButterKnife, sets the toolbar title and observes the activity-scoped
 * GenericViewModel. Each NepalLifeInsuranceDetailsResponse received is kept and shown; values of
 * other types are ignored. The proceed tap copies the kept policy into an entity and passes it to
 * emitLiveData, while taps on the root container are swallowed.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NepalLifeInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

/**
 * Shows the Nepal Life policy received through the shared GenericViewModel. On proceed it builds a
 * NepalLifeInsuranceInsertDetailsEntity from it and emits it for the PIN and payment step.
 */
public class NepalLifeInsuranceDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    /**
     * These fields are set by ButterKnife.bind in onCreateView, so they must not be private and
     * are null before it runs.
     */
    @BindView(R.id.btnProceed)
    IMERedButton btnProceed;
    @BindView(R.id.tv_policy_number)
    NunitoRegularTextView tvPolicyNumber;
    @BindView(R.id.tv_customer_name)
    NunitoRegularTextView tvCustomerName;
    @BindView(R.id.tv_next_due_date)
    NunitoRegularTextView tvNextDueDate;
    @BindView(R.id.tv_rebate)
    NunitoRegularTextView tvRebate;
    @BindView(R.id.tv_fine_amount)
    NunitoRegularTextView tvFineAmount;
    @BindView(R.id.tv_amount)
    NunitoRegularTextView tvPremiumAmount;
    @BindView(R.id.tv_total_amount)
    NunitoRegularTextView tvTotalAmount;
    @BindView(R.id.tv_dob)
    NunitoRegularTextView tvDob;
    @BindView(R.id.rootContainer)
    RelativeLayout rootContainer;

    /**
     * Null until the first matching value reaches the observer.
     */
    private NepalLifeInsuranceDetailsResponse nepalLifeInsuranceDetailsResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nepal_life_insurance_details, container, false);
        // Binding runs before the observer is registered, so every view field is set by the time a
        // value is shown.
        ButterKnife.bind(this, view);
        setTitleInToolbar(Constants.NEPAL_LIFE_INSURANCE_TITLE);
        listenLiveData();
        return view;
    }

    private void listenLiveData() {
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    // The view model is shared across screens, so values of other types are
                    // skipped.
                    if (o instanceof NepalLifeInsuranceDetailsResponse) {
                        nepalLifeInsuranceDetailsResponse = (NepalLifeInsuranceDetailsResponse) o;
                        setDataInView(nepalLifeInsuranceDetailsResponse.getNepalLifeInsuranceDetails());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataInView(NepalLifeInsuranceDetails details) {
        if (details != null) {
            tvPolicyNumber.setText(details.getPolicyno());
            tvCustomerName.setText(details.getName());
            tvNextDueDate.setText(details.getDuedate());
            // The date of birth comes from the response wrapper rather than the details object.
            tvDob.setText(nepalLifeInsuranceDetailsResponse.getDateOfBirth());
            // Each amount is formatted by the shared helper and prefixed with Rs.; a null amount
            // goes to the helper as is.
            tvPremiumAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(details.getPremiumamt()));
            tvFineAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(details.getFineamt()));
            tvRebate.setText("Rs. " + Utils.getDecimalFormattedWithComma(details.getRebateamt()));
            // The total shown is the net payment, the same value later sent as the paid amount.
            tvTotalAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(details.getNetpayment()));
        }
    }

    /**
     * Nothing happens here when the PIN arrives.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Until a policy has arrived nepalLifeInsuranceDetailsResponse is null; the exception is caught
     * and nothing is emitted. The net payment is the amount paid.
     */
    @OnClick(R.id.btnProceed)
    public void onViewClicked() {
        try {
            // A reply whose properties were missing leaves details null, and the first setter call
            // then throws into the same catch.
            NepalLifeInsuranceDetails details = nepalLifeInsuranceDetailsResponse.getNepalLifeInsuranceDetails();
            NepalLifeInsuranceInsertDetailsEntity entity = new NepalLifeInsuranceInsertDetailsEntity();
            entity.setPolicyNumber(details.getPolicyno());
            entity.setCustomerName(details.getName());
            // The customer number is sent although no view shows it.
            entity.setCustomerNo(details.getCustomerNumber());
            entity.setDob(nepalLifeInsuranceDetailsResponse.getDateOfBirth());
            entity.setDueDate(details.getDuedate());
            entity.setPremiumAmount(details.getPremiumamt());
            entity.setFineAmount(details.getFineamt());
            entity.setRebateAmount(details.getRebateamt());
            entity.setPaidAmount(details.getNetpayment());
            // Token and reference code are passed on without being shown to the user, exactly as
            // received in the lookup reply.
            entity.setToken(details.getToken());
            entity.setRefCode(details.getRefcode());
            // The merchant code is fixed here, not taken from the fetched data.
            entity.setMerchantCode("NPLIFE");
            // A plain Gson instance serializes every non-transient field, so the JSON includes
            // dateOfBirth alongside the server's fields.
            entity.setJson(new Gson().toJson(nepalLifeInsuranceDetailsResponse));
            emitLiveData(entity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes taps on empty space so they do not reach the screens below.
     */
    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }
}
