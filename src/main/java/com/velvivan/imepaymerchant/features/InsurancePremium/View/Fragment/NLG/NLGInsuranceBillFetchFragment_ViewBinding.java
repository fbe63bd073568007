package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG;

import android.view.View;

import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod.AjodInsuranceBillFetchFragment_ViewBinding;

/**
 * The form's views are the parent's, bound by AjodInsuranceBillFetchFragment_ViewBinding from the same ids.
 */
public class NLGInsuranceBillFetchFragment_ViewBinding extends AjodInsuranceBillFetchFragment_ViewBinding {

    public NLGInsuranceBillFetchFragment_ViewBinding(NLGInsuranceBillFetchFragment target, View source) {
        super(target, source);
    }
}
