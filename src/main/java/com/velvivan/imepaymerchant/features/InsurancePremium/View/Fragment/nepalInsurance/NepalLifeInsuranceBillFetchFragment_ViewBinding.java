package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.view.View;

import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance.ReliableInsuranceBillFetchFragment_ViewBinding;

/**
 * The form's views are the parent's, bound by ReliableInsuranceBillFetchFragment_ViewBinding from the same ids.
 */
public class NepalLifeInsuranceBillFetchFragment_ViewBinding extends ReliableInsuranceBillFetchFragment_ViewBinding {

    public NepalLifeInsuranceBillFetchFragment_ViewBinding(NepalLifeInsuranceBillFetchFragment target, View source) {
        super(target, source);
    }
}
