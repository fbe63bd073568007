/*
 * Shows looked-up policy details as labelled rows in a child CustomerDetailsFragment, then on
 * proceed copies those details into an insert payload for the base class's PIN request. The
 * details come from the "suryaInsuranceDetails" argument read in onCreateView. When that argument
 * is absent, no rows are built and the child fragment is not added. The click handler reads the
 * same details object again, so it depends on onCreateView having stored it.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceInsertData;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsFragment;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsMapper;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SuryaInsuranceDetailsFragment extends BaseTransactionWithLaterPinRequestFragment {

    /**
     * The three view fields are assigned by the ButterKnife binding during onCreateView and set
     * back to null when it unbinds.
     */
    @BindView(R.id.input_available_package)
    CustomOuterInput inputAvailablePackage;
    @BindView(R.id.techmindsTabProceedBtn)
    CustomFloatingButton proceedButton;
    @BindView(R.id.ll_root)
    CoordinatorLayout llRoot;
    /**
     * Parcelable policy details taken from the arguments; the proceed handler builds its payload
     * from these.
     */
    private SuryaInsuranceDetails suryaInsuranceDetails;
    /**
     * Row models for the child fragment, rebuilt from scratch on each view creation that has
     * details.
     */
    private List<CustomerDetailsModel> customerDetailsModels = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jyoti_insurance_details, container, false);
        // Binding must happen before init, because init uses llRoot.
        ButterKnife.bind(this, view);
        init();
        // getArguments must be non-null here, since it is called directly.
        suryaInsuranceDetails = getArguments().getParcelable("suryaInsuranceDetails");

        if (suryaInsuranceDetails != null) {
            // The button background is switched only when details are present.
            proceedButton.changeBackground(true);
            customerDetailsModels = new ArrayList<>();
            // Each row takes an icon type, a label and the value as a string, and the same ID,
            // DATE and AMOUNT icons are reused across rows.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ID), true, "Policy Number",
                    suryaInsuranceDetails.getPolicyNumber(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.NAME), true, "Customer Name",
                    suryaInsuranceDetails.getAssuredName(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.MOBILE), true, "Customer Mobile",
                    suryaInsuranceDetails.getMobile(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ADDRESS), true, "Customer Address",
                    suryaInsuranceDetails.getAddress(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true, "Due Date",
                    suryaInsuranceDetails.getDueDate(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true, "Next Due Date",
                    suryaInsuranceDetails.getNextDueDateOn(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true, "Maturity Date",
                    suryaInsuranceDetails.getMatureDate(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.CUSTOMERID), true, "Term",
                    suryaInsuranceDetails.getTermYear(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ID), true, "Plan Name",
                    suryaInsuranceDetails.getPlanName(), "text", ""));
            // Amount rows are prefixed "Rs. " and comma-formatted by Utils. The total comes from a
            // non-string getter, so it is converted with String.valueOf first.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true, "Premium Amount",
                    "Rs. " + Utils.getDecimalFormattedWithComma(suryaInsuranceDetails.getPeriodicPremium()), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true, "Fine Amount",
                    "Rs. " + Utils.getDecimalFormattedWithComma(suryaInsuranceDetails.getFineAmount()), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true, "Total amount to be collected",
                    "Rs. " + Utils.getDecimalFormattedWithComma( String.valueOf(suryaInsuranceDetails.getAmountToPay())), "text", ""));

            // Called only after all rows are added, so the child receives the full list.
            setCustomerDetailsFragment();
        }

        return view;
    }

    private void init() {
        // Setting a click listener, even a null one, makes the root view clickable, so taps on it
        // are consumed instead of reaching views beneath it.
        llRoot.setOnClickListener(null);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
    @OnClick(R.id.techmindsTabProceedBtn)
    public void onViewClicked() {
        // The plan is sent as the plan code, while the row shows the plan name, and the total is
        // sent as a string.
        SuryaInsuranceInsertData suryaInsuranceInsertData = new SuryaInsuranceInsertData();
        suryaInsuranceInsertData.setPolicyNumber(suryaInsuranceDetails.getPolicyNumber());
        suryaInsuranceInsertData.setDob(suryaInsuranceDetails.getdOBAssured());
        suryaInsuranceInsertData.setFineAmount(suryaInsuranceDetails.getFineAmount());
        suryaInsuranceInsertData.setPremiumAmount(suryaInsuranceDetails.getPeriodicPremium());
        suryaInsuranceInsertData.setTotalAmount(String.valueOf(suryaInsuranceDetails.getAmountToPay()));
        suryaInsuranceInsertData.setCustomerName(suryaInsuranceDetails.getAssuredName());
        suryaInsuranceInsertData.setMobile(suryaInsuranceDetails.getMobile());
        suryaInsuranceInsertData.setAddress(suryaInsuranceDetails.getAddress());
        suryaInsuranceInsertData.setDueDate(suryaInsuranceDetails.getDueDate());
        suryaInsuranceInsertData.setNextDueDate(suryaInsuranceDetails.getNextDueDateOn());
        suryaInsuranceInsertData.setMaturityDueDate(suryaInsuranceDetails.getMatureDate());
        suryaInsuranceInsertData.setPlan(suryaInsuranceDetails.getPlanCode());
        suryaInsuranceInsertData.setAgentName(suryaInsuranceDetails.getAgentName());
        suryaInsuranceInsertData.setBranchName(suryaInsuranceDetails.getBranch());
        suryaInsuranceInsertData.setToken(suryaInsuranceDetails.getToken());
        suryaInsuranceInsertData.setAdjAmount(suryaInsuranceDetails.getAdjAmount());
        suryaInsuranceInsertData.setLapseType(suryaInsuranceDetails.getLapseType());
        suryaInsuranceInsertData.setGender(suryaInsuranceDetails.getGender());
        suryaInsuranceInsertData.setSumAssured(suryaInsuranceDetails.getSumAssured());
        suryaInsuranceInsertData.setPayMode(suryaInsuranceDetails.getPayMode());
        suryaInsuranceInsertData.setPolicyStatus(suryaInsuranceDetails.getPolicyStatus());
        suryaInsuranceInsertData.setNomineeName(suryaInsuranceDetails.getNomineeName());
        // The whole details object is also serialized by Gson and carried along as a JSON string.
        suryaInsuranceInsertData.setJson(new Gson().toJson(suryaInsuranceDetails));

        Bundle bundle = new Bundle();
        // The payload travels in a bundle under "insuranceInsertData" for the base class's PIN
        // flow.
        bundle.putParcelable("insuranceInsertData",  suryaInsuranceInsertData);

        requestForPinV2(bundle);
    }
    private void setCustomerDetailsFragment() {
        Bundle args = new Bundle();
        // The cast holds because the field is always assigned an ArrayList.
        args.putParcelableArrayList("customerDetailsModels", (ArrayList<? extends Parcelable>) customerDetailsModels);
        CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
        customerDetailsFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Replace, rather than add, keeps a single details fragment in the container if this runs
        // again.
        fragmentTransaction.replace(R.id.customerDetailsFrameLayout, customerDetailsFragment);
        fragmentTransaction.commit();
    }
}
