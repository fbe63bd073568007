/*
 * Shows the AJOD policy details that arrive through the activity-scoped GenericViewModel and, on
 * proceed, builds an AjodInsertDetailsEntity for the base class's emitLiveData. onCreateView binds
 * the views and then subscribes. Each AjodDetailsResponse is stored in ajodDetailsResponse and
 * written into the text views, and values of any other type are ignored. Between onResume and
 * onPause, a back-stack listener resets the toolbar title whenever a fragment of this class is on
 * top of the transaction container.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.AjodInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class AjodInsuranceDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.btnProceed)
    IMERedButton btnProceed;

    @BindView(R.id.tv_acceptance_number)
    TextView tvAcceptanceNumber;

    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;

    @BindView(R.id.tv_vehicle_no)
    TextView tvVehicleNo;

    @BindView(R.id.tv_sum_insured_rs)
    TextView tvSumInsuredRs;

    @BindView(R.id.constraintLayout5)
    ConstraintLayout containerVechileNo;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Holds the last response received, and stays null until one arrives. onViewClicked reads it
     * to build the submit entity.
     */
    private AjodDetailsResponse ajodDetailsResponse;

    /**
     * The fragment on top may be a different instance of this class, so the title is set on that
     * instance, not on this one.
     */
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener = () -> {
        if (getCurrentFragment() instanceof AjodInsuranceDetailFragment) {
            ((AjodInsuranceDetailFragment) getCurrentFragment()).setTitleInToolbar("Ajod Insurance");
        }
    };


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ajod_details, container, false);
        ButterKnife.bind(this, view);
        listenLiveData();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void listenLiveData() {
        try {
            // The observer's owner is the fragment's view, so updates stop when the view is
            // destroyed.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    // Values that are not an AjodDetailsResponse leave both the view and the
                    // stored response unchanged.
                    if (o instanceof AjodDetailsResponse) {
                        ajodDetailsResponse = (AjodDetailsResponse) o;

                        if (ajodDetailsResponse != null)
                            setDataInView(ajodDetailsResponse.getAjodDetails());
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void setDataInView(AjodDetails ajodDetails) {
        // A response whose details are null leaves the views as they are.
        if (ajodDetails != null) {
            tvAcceptanceNumber.setText(ajodDetails.getProformaNo());
            tvInsuredName.setText(ajodDetails.getInsured());
            tvClassName.setText(ajodDetails.getClassName());
            // The vehicle row is shown only for a non-null, non-empty number. For an empty string
            // it is hidden and its text is set to "N/A".
            if (ajodDetails.getVehicleNo() != null && !ajodDetails.getVehicleNo().isEmpty()) {
                containerVechileNo.setVisibility(View.VISIBLE);
                tvVehicleNo.setText(ajodDetails.getVehicleNo());
            } else {
                containerVechileNo.setVisibility(View.GONE);
                tvVehicleNo.setText("N/A");
            }

            tvSumInsuredRs.setText(ajodDetails.getSumInsured());
            // The premium is string-concatenated after the prefix, so a premium of 1500 shows as
            // "Rs. 1500".
            tvAmount.setText("Rs. " + ajodDetails.getTotalPremium());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @OnClick({R.id.btnProceed})
    public void onViewClicked() {
        try {
            // If the button is tapped before any response arrives, ajodDetailsResponse is null.
            // The resulting exception is caught and printed, and nothing is emitted.
            AjodDetails ajodDetails = ajodDetailsResponse.getAjodDetails();

            AjodInsertDetailsEntity ajodInsertDetailsEntity = new AjodInsertDetailsEntity();
            ajodInsertDetailsEntity.setRequestId(ajodDetails.getProformaNo());
            ajodInsertDetailsEntity.setInsuredName(ajodDetails.getInsured());
            ajodInsertDetailsEntity.setClassName(ajodDetails.getClassName());
            ajodInsertDetailsEntity.setVehicleNo(ajodDetails.getVehicleNo());
            ajodInsertDetailsEntity.setSumInsured(ajodDetails.getSumInsured());
            ajodInsertDetailsEntity.setTotalPremium(ajodDetails.getTotalPremium());
            // The amount comes from the response object, not from the nested details.
            ajodInsertDetailsEntity.setAmount(ajodDetailsResponse.getAmount());
            ajodInsertDetailsEntity.setMerchantCode("AJOD");
            // The whole response, including fields not copied above, is serialized with Gson and
            // attached as JSON.
            String json = new Gson().toJson(ajodDetailsResponse);
            ajodInsertDetailsEntity.setJson(json);

            emitLiveData(ajodInsertDetailsEntity, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // getFragmentManager returns null when the fragment is not attached, so the listener is
        // only added when a manager exists.
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        }

    }

    @Override
    public void onPause() {
        // Removed on each pause because adding a listener does not check for duplicates. Without
        // removal, every resume would add one more copy.
        if (getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        }
        super.onPause();
    }

    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            // Returns whatever fragment sits in the transaction container, which may be null or a
            // different fragment.
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }

        return null;
    }

}
