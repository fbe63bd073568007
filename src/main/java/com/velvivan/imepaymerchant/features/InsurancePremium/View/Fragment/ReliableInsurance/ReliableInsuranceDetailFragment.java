/*
 * Shows the details of a fetched insurance bill and turns them into a payment entity when the user
 * proceeds. Details arrive as a ReliableDetailsResponse posted to the activity-scoped
 * GenericViewModel. The observer stores the response in a field and fills the text views from it.
 * The total is premium plus fine when both parse as numbers. The proceed handler reads the same
 * stored response, copies its fields and the computed total into a
 * ReliableInsuranceInsertDetailsEntity, and hands it to the base class through emitLiveData.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.ReliableInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class ReliableInsuranceDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.btnProceed)
    IMERedButton btnProceed;
    @BindView(R.id.tv_amount)
    TextView tvPremiumAmount;
    @BindView(R.id.tv_fine_amount)
    TextView tvFineAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvAmount;
    @BindView(R.id.tv_paymode)
    TextView tvPaymode;
    @BindView(R.id.tv_policy_number)
    TextView tvPolicyNumber;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dob)
    TextView tvDob;
    @BindView(R.id.tv_next_due_date)
    TextView tvNextDueDate;
    /**
     * Set only by the LiveData observer. onViewClicked reads it, so tapping proceed before any
     * response arrives throws inside the try block, and the exception is printed and swallowed.
     */
    private ReliableDetailsResponse reliableDetailsResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reliable_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getViewLifecycleOwner is valid only once the view exists, which is why observation
        // starts here and not in onCreateView.
        listenLiveData();
    }

    /**
     * Observes with the fragment's view as lifecycle owner, so updates stop when the view is
     * destroyed. Values of other types posted to the shared LiveData are ignored. A missing
     * activity throws here, and that is printed and swallowed.
     */
    private void listenLiveData() {
        try {
            ViewModelProviders.of(getActivity())
                    .get(GenericViewModel.class)
                    .getSelected().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    if (o instanceof ReliableDetailsResponse) {
                        reliableDetailsResponse = (ReliableDetailsResponse) o;
                        if (reliableDetailsResponse != null) {
                            setDataInView(reliableDetailsResponse.getReliableDetails());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataInView(ReliableDetails details) {
        if (details != null) {
            tvPolicyNumber.setText(details.getCustomerId());
            tvCustomerName.setText(details.getCustomerName());
            tvAddress.setText(details.getAddress());

            tvProductName.setText(details.getProductName());
            tvNextDueDate.setText(details.getNextDueDate());
            tvPaymode.setText(details.getPaymode());
            // The date of birth and the premium come from the outer response, while the other
            // fields come from the nested details.
            tvDob.setText(reliableDetailsResponse.getDateOfBirth());

            tvPremiumAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(reliableDetailsResponse.getAmount()));
            tvFineAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(details.getFineAmount()));

            // The total is written only when both amounts are present and both parse as doubles.
            // For example, "1000" and "50.5" give 1050.5, which is then formatted. Otherwise the
            // total view keeps its previous text.
            if (reliableDetailsResponse.getAmount() != null && details.getFineAmount() != null) {
                try {
                    Double fineAmount = Double.parseDouble(details.getFineAmount());
                    Double premiumAmount = Double.parseDouble(reliableDetailsResponse.getAmount());
                    Double totalAmount = premiumAmount + fineAmount;

                    tvAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(String.valueOf(totalAmount)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Builds the payment entity from the last response shown. Copying uses the same sources as the
     * display: the date of birth and premium from the response, and the rest from the details.
     */
    @OnClick(R.id.btnProceed)
    public void onViewClicked() {
        try {
            ReliableDetails reliableDetails = reliableDetailsResponse.getReliableDetails();
            ReliableInsuranceInsertDetailsEntity entity = new ReliableInsuranceInsertDetailsEntity();
            entity.setPolicyNumber(reliableDetails.getCustomerId());
            entity.setDob(reliableDetailsResponse.getDateOfBirth());
            entity.setCustomerName(reliableDetails.getCustomerName());
            entity.setAddress(reliableDetails.getAddress());
            entity.setInvoiceNumber(reliableDetails.getInvoiceNumber());
            entity.setProductName(reliableDetails.getProductName());
            entity.setFineAmount(reliableDetails.getFineAmount());

            entity.setPremiumAmount(reliableDetailsResponse.getAmount());
            // The total is computed exactly as in setDataInView. If either amount is missing or
            // unparseable, the total stays unset while the other fields are still filled and
            // emitted.
            if (reliableDetailsResponse.getAmount() != null && reliableDetails.getFineAmount() != null) {
                try {
                    Double fineAmount = Double.parseDouble(reliableDetails.getFineAmount());
                    Double premiumAmount = Double.parseDouble(reliableDetailsResponse.getAmount());
                    Double totalAmount = premiumAmount + fineAmount;

                    entity.setTotalAmount(String.valueOf(totalAmount));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            entity.setNextDueDate(reliableDetails.getNextDueDate());
            entity.setPayMode(reliableDetails.getPaymode());
            entity.setApiTransactionId(reliableDetails.getTransactionId());
            // The insurance code is fixed to "RELIABLE", whatever insurer key was used for the
            // fetch.
            entity.setInsuranceCode("RELIABLE");
            // The whole response is serialized with Gson and stored alongside the individual
            // fields.
            entity.setJson(new Gson().toJson(reliableDetailsResponse));
            entity.setMerchantCode(reliableDetailsResponse.getMerchantCode());
            emitLiveData(entity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty handler still registers a click listener on the root. That makes the root
     * clickable, so taps on it are consumed here and do nothing.
     */
    @OnClick(R.id.clRootView)
    public void onRootViewClicked() {
    }
}
