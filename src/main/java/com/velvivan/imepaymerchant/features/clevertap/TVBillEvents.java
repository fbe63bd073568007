/*
 * Builds analytics events for the TV bill payment flow in one map held by a single shared
 * instance, and pushes that map under the transaction event names. setTransactionInitiated fills
 * merchant fields chosen by TV type, plus user and device fields, and pushes INITIATED.
 * setFetchValues adds bill details without pushing, and updateTransactionID adds the transaction
 * ID. setTransactionVerified and setTransactionCompleted each push their own event. Nothing in
 * this class removes keys from the map; getNullInstance drops the instance, so the next
 * getInstance starts with an empty map.
 */
package com.velvivan.imepaymerchant.features.clevertap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TVBillEvents extends BaseEvents {
    /**
     * Shared by every call on the instance, and the three push methods all pass this same map.
     */
    HashMap<String, Object> eventValues = new HashMap<>();
    private static TVBillEvents instance;

    /**
     * Created lazily on the first call and then reused until getNullInstance clears it.
     */
    public static TVBillEvents getInstance() {
        if (instance == null) {
            instance = new TVBillEvents();
        }
        return instance;
    }

    /**
     * Returns nothing: it only clears the cached instance, so the next getInstance builds a new
     * one with a fresh map.
     */
    public static void getNullInstance() {
        instance = null;
    }

    public enum TV_TYPE {
        DISH_HOME,
        SIM_TV,
        MERO_TV,
        SKY_TV,
        CLEAR_TV,
        METROLINK,
        PRABHU_TV,
        NET_TV

    }

    public void setTransactionInitiated(String customerID, boolean isSuccess, String errorMessage, TV_TYPE tvType) {
       // Passes null for serviceProviderId and amount. SKY_TV, METROLINK and PRABHU_TV read
       // serviceProviderId, and SIM_TV and CLEAR_TV read amount, so those types receive null
       // through this overload.
       setTransactionInitiated(customerID, null, null, isSuccess, errorMessage, tvType);
    }

    public void setTransactionInitiated(String customerID, String serviceProviderId, String amount, boolean isSuccess, String errorMessage, TV_TYPE tvType) {
        // Each of the eight types sets MerchantName and MerchantCode to one fixed code and stores
        // its identifier under its own label. SKY_TV stores serviceProviderId as CAS ID and
        // ignores customerID. A null tvType throws NullPointerException here, before anything is
        // pushed.
        switch (tvType) {
            case DISH_HOME:
                updateEventValues("Customer ID", customerID, eventValues);
                updateEventValues("MerchantName", "DISHHOME", eventValues);
                updateEventValues("MerchantCode", "DISHHOME", eventValues);
                break;
            case SIM_TV:
                updateEventValues("Chip ID", customerID, eventValues);
                updateEventValues("MerchantName", "SIMTV", eventValues);
                updateEventValues("MerchantCode", "SIMTV", eventValues);
                updateEventValues("Amount", getAmountForEvents(amount), eventValues);
                break;
            case CLEAR_TV:
                updateEventValues("Customer ID", customerID, eventValues);
                updateEventValues("MerchantName", "SubisuD", eventValues);
                updateEventValues("MerchantCode", "SubisuD", eventValues);
                updateEventValues("Amount", getAmountForEvents(amount), eventValues);
                break;
            case MERO_TV:
                updateEventValues("SmartCard ID", customerID, eventValues);
                updateEventValues("MerchantName", "MEROTV", eventValues);
                updateEventValues("MerchantCode", "MEROTV", eventValues);
                break;
            case SKY_TV:
                updateEventValues("CAS ID", serviceProviderId, eventValues);
                updateEventValues("MerchantName", "SKYTV", eventValues);
                updateEventValues("MerchantCode", "SKYTV", eventValues);
                break;
            case METROLINK:
                updateEventValues("User Full Name", customerID, eventValues);
                updateEventValues("User Mobile Number", serviceProviderId, eventValues);
                updateEventValues("MerchantName", "METROLINK", eventValues);
                updateEventValues("MerchantCode", "METROLINK", eventValues);
                break;
            case PRABHU_TV:
                updateEventValues("Customer ID", customerID, eventValues);
                updateEventValues("CAS ID", serviceProviderId, eventValues);
                updateEventValues("MerchantName", "PRABHUTV", eventValues);
                updateEventValues("MerchantCode", "PRABHUTV", eventValues);
                break;
            case NET_TV:
                updateEventValues("Username", customerID, eventValues);
                updateEventValues("MerchantName", "NETTV", eventValues);
                updateEventValues("MerchantCode", "NETTV", eventValues);
                break;
        }
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("CategoryName", "TV", eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        // ErrorMessage is written only when given, so a null leaves any value already in the map
        // untouched.
        if (errorMessage != null) {
            updateEventValues("ErrorMessage", errorMessage, eventValues);
        }
        updateEventValues("DeviceID", getDeviceID(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        pushEvents(TransactionEvents.INITIATED.getValue(), eventValues);
    }

    public void setFetchValues(String amount, String customerName, String packageAddOnDetails, String address, TV_TYPE tvType) {
        // Passes an empty deactivationDate, not null. For SKY_TV the empty string fails to parse,
        // the ParseException is printed, and no Deactivation Date is stored.
        setFetchValues(amount, customerName, packageAddOnDetails, address, "", tvType);
    }
    public void setFetchValues(String amount, String customerName, String packageAddOnDetails, String address, String deactivationDate, TV_TYPE tvType) {
        // Customer Name is written only when non-null, while Amount and Package are written as
        // given.
        if (customerName != null) {
            updateEventValues("Customer Name", customerName, eventValues);
        }
        updateEventValues("Amount", getAmountForEvents(amount), eventValues);
        updateEventValues("Package", packageAddOnDetails, eventValues);
        switch (tvType) {
            case DISH_HOME:
                updateEventValues("Address", address, eventValues);
                break;
            case SKY_TV:
                if (deactivationDate != null) {
                    // Expects month-day-year separated by hyphens. SimpleDateFormat is lenient by
                    // default, so an out-of-range part such as month 13 rolls into the next year
                    // instead of failing.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
                    try {
                        Date date = dateFormat.parse(deactivationDate);
                        updateEventValues("Deactivation Date", date, eventValues);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void setTransactionVerified(boolean isSuccess, String errorMessage) {
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        if (errorMessage != null) {
            updateEventValues("ErrorMessage", errorMessage, eventValues);
        }
        pushEvents(TransactionEvents.VERIFIED.getValue(), eventValues);
    }

    /**
     * Only stores the ID in the map; nothing is pushed here.
     */
    public void updateTransactionID(String transactionId) {
        updateEventValues("TransactionId", transactionId, eventValues);
    }

    public void setTransactionCompleted(String cashBackAmount, String rewardPoint, boolean isSuccess, String errorMessage) {
        updateEventValues("Cashback", getAmountForEvents(cashBackAmount), eventValues);
        updateEventValues("Rewardpoint", rewardPoint, eventValues);
        // Uses the device's current time at the moment this method runs.
        updateEventValues("Transaction Date", new Date(), eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        if (errorMessage != null) {
            updateEventValues("ErrorMessage", errorMessage, eventValues);
        }
        pushEvents(TransactionEvents.COMPLETED.getValue(), eventValues);
    }
}
