package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

/**
 * Body of the Ajod insert request, built by AjodInsuranceDetailFragment from the fetched policy:
 * the same fields and keys as the NLG insert. The presenter fills Msisdn and CustomerNo, the host
 * activity the PIN. InsurancePremiumPaymentActivity tells the two apart by checking this type first.
 */
public class AjodInsertDetailsEntity extends NLGInsertDetailsEntity {
}
