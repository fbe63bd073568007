/*
 * Callback contract that hands the merchant payment form's entered values to a caller. It extends
 * Serializable, so an implementation can be stored in serialized state.
 */
package com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments;

import java.io.Serializable;

public interface OnMerchantProceedListener extends Serializable {

    void onProceed(String amount, String cashbackAmount, String reference,
                   boolean isCashbackChecked, String businessName);
}
