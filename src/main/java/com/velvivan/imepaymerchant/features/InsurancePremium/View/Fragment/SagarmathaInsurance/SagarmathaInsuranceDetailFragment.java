/*
 * Shows a fetched bill and turns it into a payment-detail request. When the view is created it
 * observes the activity-scoped GenericViewModel, and each SagarmathaBillResponse posted there is
 * stored and copied into the text views. Tapping proceed builds a SagarmathaInsertDetailsEntity
 * from that stored response, including a JSON copy of the whole response, and posts it back to the
 * same view model. While resumed, a back-stack listener restores the toolbar title whenever this
 * screen is again the fragment in the transaction container.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.SagarmathaInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

public class SagarmathaInsuranceDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.tv_debit_noteNumber)
    TextView tvDebitNoteNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_amntToBeCollected)
    TextView tvAmntToBeCollected;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.btnProceed)
    Button btnProceed;

    /**
     * Holds the last bill received from the view model; null until the first one arrives, and read
     * both to fill the views and to build the request on proceed.
     */
    SagarmathaBillResponse sagarmathaBillResponse;

    /**
     * Runs on every back stack change and retitles only when the fragment now in the container is
     * this type, for example after a screen pushed on top is popped.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof SagarmathaInsuranceDetailFragment) {
            ((SagarmathaInsuranceDetailFragment) fragment).setTitleInToolbar("Sagarmatha Insurance");
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sagarmatha_details, container, false);
        ButterKnife.bind(this, view);
        // The fragment is the lifecycle owner, so updates stop once it is destroyed, and a value
        // the live data already holds is delivered when the fragment becomes started.
        listenLiveData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void listenLiveData() {
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected()
                    .observe(this, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            // Other objects posted to the shared view model, such as the request
                            // this fragment posts on proceed, are ignored here.
                            if (o instanceof SagarmathaBillResponse) {
                                sagarmathaBillResponse = (SagarmathaBillResponse) o;
                                setDataInView();
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setDataInView() {
        // Guards against a call before any bill has been stored.
        if (sagarmathaBillResponse != null) {
            tvDebitNoteNumber.setText(sagarmathaBillResponse.getDebitNoteNo());
            tvAddress.setText(sagarmathaBillResponse.getAddress());
            tvAmount.setText(sagarmathaBillResponse.getPayableAmount());
            tvName.setText(sagarmathaBillResponse.getName());
            // Service charge goes through String.valueOf before display, unlike the other values,
            // which are passed straight to setText.
            tvServiceCharge.setText(String.valueOf(sagarmathaBillResponse.getServiceCharge()));
            tvAmntToBeCollected.setText(sagarmathaBillResponse.getTotalAmount());
            tvContactNumber.setText(sagarmathaBillResponse.getContactNo());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btnProceed)
    public void onViewClicked() {
        try {
            SagarmathaInsertDetailsEntity sagarmathaInsertDetailsEntity = new SagarmathaInsertDetailsEntity();
            sagarmathaInsertDetailsEntity.setCustomerName(sagarmathaBillResponse.getName());
            sagarmathaInsertDetailsEntity.setAddress(sagarmathaBillResponse.getAddress());
            sagarmathaInsertDetailsEntity.setDebitNoteNo(sagarmathaBillResponse.getDebitNoteNo());
            // The merchant code is a fixed value for this insurer rather than taken from the
            // response.
            sagarmathaInsertDetailsEntity.setMerchantCode("SIPP");
            sagarmathaInsertDetailsEntity.setPayableAmount(sagarmathaBillResponse.getPayableAmount());
            Gson gson = new Gson();
            // The whole response is serialized, so every field it carries, including ones not
            // shown on screen, travels with the request.
            String json = gson.toJson(sagarmathaBillResponse);
            sagarmathaInsertDetailsEntity.setJson(json);
            sagarmathaInsertDetailsEntity.setServiceCharge(String.valueOf(sagarmathaBillResponse.getServiceCharge()));
            sagarmathaInsertDetailsEntity.setTotalAmount(sagarmathaBillResponse.getTotalAmount());

            // Posting to the activity-scoped model hands the request to whichever observer handles
            // SagarmathaInsertDetailsEntity; this fragment's own observer skips it.
            ViewModelProviders.of(getActivity())
                    .get(GenericViewModel.class)
                    .select(sagarmathaInsertDetailsEntity);

        } catch (Exception ex) {
            // Reached, for example, when proceed is tapped before any bill has arrived: the null
            // response makes the first getter throw, the exception is only printed, and no request
            // is posted.
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fManager = getFragmentManager();
        if (fManager != null) {
            // Added in onResume and removed in onPause, so the title listener only runs while this
            // fragment is resumed and is not left on the manager after pausing.
            fManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onPause() {
        FragmentManager fManager = getFragmentManager();
        if (fManager != null) {
            fManager.removeOnBackStackChangedListener(backStackListener);
        }
        super.onPause();
    }

    private Fragment getCurrentFragment() {
        // Returns null when the fragment has no manager, which the back stack listener treats like
        // a different fragment since instanceof is false for null.
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        } else {
            return null;
        }
    }
}
