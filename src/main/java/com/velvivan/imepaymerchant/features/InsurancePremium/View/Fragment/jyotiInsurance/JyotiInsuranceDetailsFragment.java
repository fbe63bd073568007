/*
 * Shows the details of one insurance policy passed in the fragment's arguments and starts payment
 * of its premium. onCreateView binds the views, reads the parceled details, turns them into
 * labelled rows, and hands those rows to a child fragment for display. Tapping the proceed button
 * copies the same details into an insert-data object, adds the whole details object as JSON, and
 * passes it in a bundle to the base class's requestForPinV2. onViewClicked uses the details field
 * that onCreateView sets, and onResume keeps the toolbar title up to date as the back stack
 * changes.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceInsertData;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsFragment;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsMapper;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JyotiInsuranceDetailsFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.input_available_package)
    CustomOuterInput inputAvailablePackage;
    @BindView(R.id.techmindsTabProceedBtn)
    CustomFloatingButton proceedButton;
    @BindView(R.id.ll_root)
    CoordinatorLayout llRoot;

    /**
     * Rows shown by the child fragment. The field must stay an ArrayList, because
     * setCustomerDetailsFragment casts it to one when putting it into the bundle.
     */
    private List<CustomerDetailsModel> customerDetailsModels = new ArrayList<>();
    /**
     * Set only from the arguments in onCreateView. It stays null when the caller did not supply
     * the details.
     */
    private JyotiInsuranceDetails jyotiInsuranceDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jyoti_insurance_details, container, false);
        // Binding must come before init(), because init() uses llRoot, which is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        init();

        // The caller must store the details under exactly this key, or the value read here is
        // null.
        jyotiInsuranceDetails = getArguments().getParcelable("jyotiInsuranceDetails");
        // When the details are missing, no rows are built and no child fragment is added, so the
        // screen shows no policy details.
        if (jyotiInsuranceDetails != null) {
            proceedButton.changeBackground(true);
            customerDetailsModels = new ArrayList<>();
            // Each row takes an icon chosen by type, a boolean flag, a label, the value to show,
            // the string "text" and an empty string. The order of these add calls is the order the
            // rows are displayed.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ID), true
                    , "Policy Number", jyotiInsuranceDetails.getPolicyNo(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.NAME), true
                    , "Customer Name", jyotiInsuranceDetails.getName(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true
                    , "Due Date", jyotiInsuranceDetails.getDueDate(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true
                    , "Next Due Date", jyotiInsuranceDetails.getNextDueDate(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.DATE), true
                    , "Maturity Date", jyotiInsuranceDetails.getMaturityDate(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.CUSTOMERID), true
                    , "Term", jyotiInsuranceDetails.getTerm(), "text", ""));

            // Both the premium and fine strings go through Utils.getDecimalFormattedWithComma and
            // get the "Rs. " prefix.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true
                    , "Premium Amount", "Rs. " + Utils.getDecimalFormattedWithComma(jyotiInsuranceDetails.getPremiumAmt()), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true
                    , "Fine Amount", "Rs. " + Utils.getDecimalFormattedWithComma(jyotiInsuranceDetails.getFineAmount()), "text", ""));
            // The total passes through String.valueOf before formatting, so it shows
            // getAmountToPay as supplied and not a sum of premium and fine.
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.AMOUNT), true
                    , "Total amount to be collected", "Rs. " + Utils.getDecimalFormattedWithComma(String.valueOf(jyotiInsuranceDetails.getAmountToPay())), "text", ""));

            // The child fragment is added only after every row is in the list, because the list is
            // passed once, through the arguments bundle.
            setCustomerDetailsFragment();

        }
        return view;
    }

    private void init() {
        // On Android, setting even a null click listener makes the root clickable, so touches on
        // empty areas are consumed here instead of reaching views behind this fragment.
        llRoot.setOnClickListener(null);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @OnClick(R.id.techmindsTabProceedBtn)
    public void onViewClicked() {
        // Builds the payment payload from the details read in onCreateView.
        JyotiInsuranceInsertData insuranceInsertData = new JyotiInsuranceInsertData();
        insuranceInsertData.setPolicyNumber(jyotiInsuranceDetails.getPolicyNo());
        insuranceInsertData.setCustomerName(jyotiInsuranceDetails.getName());
        insuranceInsertData.setFineAmount(jyotiInsuranceDetails.getFineAmount());
        insuranceInsertData.setPremiumAmount(jyotiInsuranceDetails.getPremiumAmt());
        try {
            Double fineAmount = Double.valueOf(jyotiInsuranceDetails.getFineAmount());
            Double premiumAmount = Double.valueOf(jyotiInsuranceDetails.getPremiumAmt());
            Double totalAmount = fineAmount + premiumAmount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total sent is the details' amount to pay, converted to a string.
        insuranceInsertData.setTotalAmount(String.valueOf(jyotiInsuranceDetails.getAmountToPay()));
        insuranceInsertData.setNextDueDate(jyotiInsuranceDetails.getNextDueDate());
        // The details' unique GUID becomes the API transaction id for this payment.
        insuranceInsertData.setApiTransactionId(jyotiInsuranceDetails.getUniqueIdGuid());
        insuranceInsertData.setDueDate(jyotiInsuranceDetails.getDueDate());
        insuranceInsertData.setToken(jyotiInsuranceDetails.getToken());
        insuranceInsertData.setCreatedBy("");
        // Gson serializes the whole details object, so fields with no setter of their own still
        // travel with the payload.
        insuranceInsertData.setJson(new Gson().toJson(jyotiInsuranceDetails));

        Bundle bundle = new Bundle();
        bundle.putParcelable("insuranceInsertData", insuranceInsertData);

        // The base class handles the PIN request and receives the payload under the key
        // "insuranceInsertData".
        requestForPinV2(bundle);

    }

    private void setCustomerDetailsFragment() {

        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList of Parcelable items, which is why
        // customerDetailsModels is cast.
        bundle.putParcelableArrayList("customerDetailsModels", (ArrayList<? extends Parcelable>) customerDetailsModels);
        CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
        customerDetailsFragment.setArguments(bundle);


        // The child fragment manager keeps the rows fragment scoped to this fragment. replace()
        // swaps out any fragment already in customerDetailsFrameLayout.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.customerDetailsFrameLayout, customerDetailsFragment);
        // commit() schedules the transaction instead of running it immediately, so the child
        // fragment appears after onCreateView returns.
        fragmentTransaction.commit();
    }



    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The listener runs on every back stack change of the parent manager. It resets the
            // toolbar title only when the fragment now showing in the activity's container is one
            // of this type.
            fragmentManager.addOnBackStackChangedListener(() -> {
                if (getCurrentFragment() instanceof JyotiInsuranceDetailsFragment) {
                    ((JyotiInsuranceDetailsFragment) getCurrentFragment()).setTitleInToolbar("Jyoti Life Insurance");
                }
            });
        }
    }

    /**
     * Returns null when this fragment has no fragment manager, for example once it is detached.
     * The instanceof check in the listener then fails, so nothing happens.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }
}
