/*
 * Reads the upper and lower amount bounds for a fee slab range from app storage. AmountRangeMapper
 * turns the range id into a storage key. A missing or non-numeric stored value gives a default of
 * 35000 for the upper bound and 10 for the lower. The gateway is a lazily created singleton.
 */
package com.velvivan.imepaymerchant.data.amountrangehelper;

import com.velvivan.imepaymerchant.IMEPAYApplication;

public class AmountRangeGateway {
    private static AmountRangeGateway instance;

    private AmountRangeGateway() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AmountRangeGateway getInstance() {
        if (instance == null) {
            instance = new AmountRangeGateway();
        }
        return instance;
    }

    public Double getUpperBound(int feeSlabRangeId) {
        String key = AmountRangeMapper.getKeyForAmountRange(feeSlabRangeId);
        String data = IMEPAYApplication.getStorage().getString(key, "");
        double upperRange = 35000;

        try {
            // An empty or non-numeric stored string makes parseDouble throw, so the 35000 default
            // is kept; a stored "50000" returns 50000.0.
            upperRange = Double.parseDouble(data);
        } catch (Exception ignored) {
            // falls back to the default upper range
        }

        return upperRange;
    }

    public Double getLowerBound(int feeSlabRangeId) {
        String key = AmountRangeMapper.getKeyForAmountRange(feeSlabRangeId);
        String data = IMEPAYApplication.getStorage().getString(key, "");
        double lowerRange = 10;

        try {
            // As with the upper bound, a parse failure keeps the default, so an unset key yields
            // 10.
            lowerRange = Double.parseDouble(data);
        } catch (Exception ignored) {
            // falls back to the default lower range
        }
        return lowerRange;
    }
}
