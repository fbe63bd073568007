/*
 * Detail step of the NLG payment: onCreateView inflates the layout, looks up the views by id,
 * attaches the proceed handler and starts observing the activity-scoped GenericViewModel. Each
 * NLGDetailsResponse that arrives is kept in nlgDetailsResponse and written into the views; other
 * value types are ignored. Proceed reads that kept response, so it only has data to send after one
 * has been observed.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NLGInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.Properties;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

/**
 * Shows the NLG policy received through the shared GenericViewModel, as AjodInsuranceDetailFragment does for
 * Ajod. On proceed it builds an NLGInsertDetailsEntity from it.
 */
public class NLGInsuranceDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    private TextView tvAcceptanceNumber;
    private TextView tvInsuredName;
    private TextView tvClassName;
    private TextView tvVehicleNo;
    private TextView tvSumInsuredRs;
    private TextView tvAmount;
    private View containerVechileNo;

    /**
     * Null until the observer receives a response; onViewClicked relies on it.
     */
    private NLGDetailsResponse nlgDetailsResponse;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nlg_insurance_details, container, false);
        tvAcceptanceNumber = view.findViewById(R.id.tv_acceptance_number);
        tvInsuredName = view.findViewById(R.id.tv_insured_name);
        tvClassName = view.findViewById(R.id.tv_class_name);
        tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
        tvSumInsuredRs = view.findViewById(R.id.tv_sum_insured_rs);
        tvAmount = view.findViewById(R.id.tv_amount);
        // The vehicle-number row, hidden when the policy has none.
        containerVechileNo = view.findViewById(R.id.constraintLayout5);
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> onViewClicked());
        listenLiveData();
        return view;
    }

    private void listenLiveData() {
        try {
            // Observing with the fragment as owner ties the subscription to its lifecycle, and
            // LiveData delivers the value it already holds once the fragment is started, so a
            // response selected before this screen opened is still shown.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(this, o -> {
                if (o instanceof NLGDetailsResponse) {
                    nlgDetailsResponse = (NLGDetailsResponse) o;
                    setDataInView(nlgDetailsResponse.getProperties());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setDataInView(Properties properties) {
        if (properties != null) {
            tvAcceptanceNumber.setText(properties.getProformaNo());
            tvInsuredName.setText(properties.getInsured());
            tvClassName.setText(properties.getClassName());
            // For a null or empty vehicle number the row is hidden and the hidden text set to N/A;
            // otherwise the number is shown as received.
            if (properties.getVehicleNo() != null && !properties.getVehicleNo().isEmpty())
                tvVehicleNo.setText(properties.getVehicleNo());
            else {
                containerVechileNo.setVisibility(View.GONE);
                tvVehicleNo.setText("N/A");
            }
            tvSumInsuredRs.setText(properties.getSumInsured());
            // The premium is shown as received, with a prefix: a TotalPremium of 1500 appears as
            // Rs. 1500.
            tvAmount.setText("Rs. " + properties.getTotalPremium());
        }
    }

    private void onViewClicked() {
        try {
            // Before any response arrives nlgDetailsResponse is null and this throws; the catch
            // logs it and nothing is emitted.
            Properties properties = nlgDetailsResponse.getProperties();

            NLGInsertDetailsEntity nlgInsertDetailsEntity = new NLGInsertDetailsEntity();
            nlgInsertDetailsEntity.setRequestId(properties.getProformaNo());
            nlgInsertDetailsEntity.setInsuredName(properties.getInsured());
            nlgInsertDetailsEntity.setClassName(properties.getClassName());
            nlgInsertDetailsEntity.setVehicleNo(properties.getVehicleNo());
            nlgInsertDetailsEntity.setSumInsured(properties.getSumInsured());
            nlgInsertDetailsEntity.setTotalPremium(properties.getTotalPremium());
            // The amount comes from the response wrapper, not from properties, unlike the other
            // fields.
            nlgInsertDetailsEntity.setAmount(nlgDetailsResponse.getAmount());
            nlgInsertDetailsEntity.setMerchantCode("NLG");
            // The whole response is serialized too, so the receiver gets every field, not just the
            // ones copied above.
            nlgInsertDetailsEntity.setJson(new Gson().toJson(nlgDetailsResponse));

            emitLiveData(nlgInsertDetailsEntity, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No work is done here when the PIN arrives.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }
}
