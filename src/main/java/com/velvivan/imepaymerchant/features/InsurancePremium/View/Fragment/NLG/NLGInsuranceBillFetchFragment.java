package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod.AjodInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Screen that takes an NLG acceptance number: AjodInsuranceBillFetchFragment's form, layout and
 * validation, with NLG's title. It publishes the number as a BillFetchModel tagged "NLGI" through
 * the activity-scoped GenericViewModel; the host activity fetches the policy with it.
 */
public class NLGInsuranceBillFetchFragment extends AjodInsuranceBillFetchFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleInToolbar(Constants.NLG_TITLE);
        return view;
    }

    @Override
    protected void emitData() {
        try {
            BillFetchModel billFetchModel = new BillFetchModel();
            billFetchModel.setInsuranceName("NLGI");
            billFetchModel.setId(inputAcceptanceNumber.getEditText().getText().toString().trim());
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(billFetchModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
