/*
 * Supplies the storage key under which the amount bounds for a fee slab range id are read.
 */
package com.velvivan.imepaymerchant.data.amountrangehelper;

public class AmountRangeMapper {
    public static String getKeyForAmountRange(int feeSlabRangeId) {
        return "";
    }
}
