/*
 * Shows the fine from its arguments as a read-only list and starts the PIN request for paying it.
 * onCreateView turns the fine, plus the passed customer name and mobile, into CustomerDetailsModel
 * rows and hosts a CustomerDetailsFragment that shows them. The proceed click sends the amount and
 * name along with the PIN request. Without a fine in the arguments, no list is built and proceed
 * does nothing.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment;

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

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.Data;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsFragment;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsMapper;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fine recorded for the chit number ("Details" argument) and, on proceed, requests the
 * PIN with the fine's amount and violator name, which TrafficFinePaymentFormFragment reads under
 * "Amount" and "ViolatorName" when the PIN arrives.
 */
public class TrafficFineDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.input_available_package)
    CustomOuterInput inputAvailablePackage;
    @BindView(R.id.techmindsTabProceedBtn)
    CustomFloatingButton proceedButton;
    @BindView(R.id.ll_root)
    CoordinatorLayout llRoot;

    /**
     * Null when the arguments carry no Details; the click handler checks for this.
     */
    private Data details;
    private List<CustomerDetailsModel> customerDetailsModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment_jyoti_insurance_details layout, which must contain the ids bound
        // above and customerDetailsFrameLayout.
        View view = inflater.inflate(R.layout.fragment_jyoti_insurance_details, container, false);
        ButterKnife.bind(this, view);
        setTitleInToolbar("Traffic Fine Details");
        // Consumes taps on empty space so they do not reach the form below.
        llRoot.setOnClickListener(null);

        // getArguments() must not be null, so the fragment has to be created with an arguments
        // Bundle.
        details = getArguments().getParcelable("Details");
        // The rows and the button background are set only when a fine is present; clearing the
        // list first stops rows being added twice if this runs again.
        if (details != null) {
            proceedButton.changeBackground(true);
            customerDetailsModels.clear();
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ID), true
                    , "Chit Number", details.getChitNumber(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.VIOLATOR_NAME), true
                    , "Violator Name", details.getFullName(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.VEHICLE_CATEGORY), true
                    , "Vehicle Category", details.getVehicleCategory(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.VIOLATION_DESC), true
                    , "Remarks", details.getRemarks(), "text", ""));
            // Underscores in the passed name become spaces, so "A_B" shows as "A B"; a missing
            // name or mobile shows as empty text.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.NAME), true
                    , "Customer Name", getArguments().getString("customerName", "").replace("_", " "), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.MOBILE), true
                    , "Customer Mobile No", getArguments().getString("customerMobileNumber", ""), "text", ""));
            // The amount is turned into text, comma-formatted by Utils and then prefixed with "Rs.
            // ".
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.FINE_AMOUNT), true
                    , "Fine Amount", "Rs. " + Utils.getDecimalFormattedWithComma(String.valueOf(details.getAmount())), "text", ""));
            setCustomerDetailsFragment();
        }
        return view;
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @OnClick(R.id.techmindsTabProceedBtn)
    public void onViewClicked() {
        if (details == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The amount is sent as plain text, without the "Rs. " prefix or the commas shown in the
        // list.
        bundle.putString("Amount", String.valueOf(details.getAmount()));
        bundle.putString("ViolatorName", details.getFullName());
        requestForPinV2(bundle);
    }

    private void setCustomerDetailsFragment() {
        Bundle args = new Bundle();
        // The cast needs customerDetailsModels to be an ArrayList, which its initializer provides,
        // and CustomerDetailsModel to be Parcelable.
        args.putParcelableArrayList("customerDetailsModels", (ArrayList<? extends Parcelable>) customerDetailsModels);
        CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
        customerDetailsFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any CustomerDetailsFragment already in the frame, and commit schedules
        // the change rather than running it at once.
        fragmentTransaction.replace(R.id.customerDetailsFrameLayout, customerDetailsFragment);
        fragmentTransaction.commit();
    }
}
