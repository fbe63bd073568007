/*
 * Shared helpers for the analytics event classes. They read the app version, device id and stored
 * account values, and normalise amount and text values. Subclasses fill a property map through
 * updateEventValues, then hand it to the application's CleverTap instance through pushEvents.
 */
package com.velvivan.imepaymerchant.features.clevertap;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.HashMap;

public class BaseEvents {

    /**
     * Lifecycle stages whose text is used as generic event names, pushed alongside the
     * feature-specific ones.
     */
    public enum TransactionEvents {

        INITIATED("Transaction Initiated"),
        VERIFIED("Transaction Verified"),
        COMPLETED("Transaction Completed");

        private String values;

        TransactionEvents(String values) {
            this.values = values;
        }

        public String getValue() {
            return values;
        }


    }

    public String getAppVersion() {
        return Utils.getAppVersion();
    }

    public String getDeviceID(){
        return Constants.DEVICE_ID;
    }

    public String getUserMsisdn() {
        return IMEPAYApplication.getStorage().getString("user_mobile_number", "");
    }

    public String getAccountCode() {
        return IMEPAYApplication.getStorage().getString("accCode", "");
    }

    /**
     * Strips a currency prefix and parses the rest. "Rs. 150" gives 150.0, and null or empty gives
     * 0. "Rs." is removed before "Rs" so that no dot is left behind. Any other leftover text makes
     * Float.parseFloat throw NumberFormatException.
     */
    public float getAmountForEvents(String amount) {
        if (amount == null || amount.isEmpty()) return 0;
        amount = amount.replace("Rs.", "").replace("Rs", "").trim();
        return Float.parseFloat(amount);
    }

    public void pushEvents(String eventName, HashMap<String, Object> hashMap) {
        IMEPAYApplication.getCleverTapInstance().pushEvent(eventName, hashMap);
    }

    public String getFilterValue(String value) {
        if (value != null && !value.isEmpty())
            return value.toUpperCase();
        return value;
    }

    /**
     * A null value, or a string that is empty after trimming, removes the key instead of storing
     * it, so a blank field clears a value left by an earlier call. Every other object, such as
     * Boolean, Date or Float, is stored as is. A null map is ignored.
     */
    public void updateEventValues(String key, Object value, HashMap<String, Object> eventValues) {
        if (eventValues != null) {
            if (value == null) {
                eventValues.remove(key);
            } else if (value instanceof String) {
                if (String.valueOf(value).isEmpty() || String.valueOf(value).trim().length() == 0) {
                    eventValues.remove(key);
                } else {
                    eventValues.put(key, value);
                }
            } else {
                eventValues.put(key, value);
            }
        }
    }

    public String getPlatform(){
        return "Android";
    }
}
