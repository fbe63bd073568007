package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance.ReliableInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.Objects;

/**
 * Form screen for a Nepal Life policy number, the insured's date of birth and the customer's mobile
 * number: ReliableInsuranceBillFetchFragment's form, layout and validation, with Nepal Life's title
 * and recent list. On a FAB click it passes a BillFetchModel tagged "NPLIFE", carrying the mobile
 * number too, to the activity-scoped GenericViewModel; the host activity fetches the policy and
 * opens NepalLifeInsuranceDetailFragment.
 */
public class NepalLifeInsuranceBillFetchFragment extends ReliableInsuranceBillFetchFragment {

    {
        // The listing passes the menu code under "key"; "NPLIFE" is used when there are no arguments.
        key = "NPLIFE";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleInToolbar(Constants.NEPAL_LIFE_INSURANCE_TITLE);
        return view;
    }

    @Override
    public void loadRecentData() {
        historyModule = Constants.HistoryModule.INSURANCE_NEPAL_LIFE;
        super.loadRecentData();
    }

    @Override
    protected void emitData() {
        try {
            BillFetchModel fetchModel = new BillFetchModel();
            fetchModel.setInsuranceName(key.toUpperCase());
            fetchModel.setInsuranceCode(key.toUpperCase());
            fetchModel.setId(inputAcceptanceNumber.getEditText().getText().toString().trim());
            fetchModel.setDateOfBirth(Objects.requireNonNull(inputDateOfBirth.getEditText().getText()).toString());
            fetchModel.setCustomerMobileNumber(inputMobileNumber.getEditText().getText().toString().trim());
            ViewModelProviders.of(Objects.requireNonNull(getActivity()))
                    .get(GenericViewModel.class)
                    .select(fetchModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mobile number is sent with the fetch and shown on the receipt, so all three fields are
     * checked again here.
     */
    @Override
    public void onViewClicked() {
        if (isValidID() && isValidDOB() && isMobileNumberValid()) {
            hideKeyboard();
            emitData();
        }
    }
}
