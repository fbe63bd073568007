/*
 * Singleton that gathers internet bill payment properties for many providers into one shared map
 * and pushes them as the generic initiated, verified and completed events. The provider enum
 * decides which keys setTransactionInitiated and setFetchValues record, and how merchant name and
 * code are derived. Each push sends everything staged so far, including fetch values and the
 * transaction id. getNullInstance discards the instance along with its map.
 */
package com.velvivan.imepaymerchant.features.clevertap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class InternetBillEvents extends BaseEvents {

    private static InternetBillEvents instance = null;

    public static InternetBillEvents getInstance() {
        if (instance == null) {
            instance = new InternetBillEvents();
        }
        return instance;
    }

    /**
     * Drops the singleton and its map. Without this, keys stored for one provider, such as
     * PhoneNumber for NT_ADSL, remain when a later payment uses another provider.
     */
    public static void getNullInstance() {
        instance = null;
    }

    /**
     * Providers handled by the switch statements. For several of them the constant name itself is
     * stored as both merchant name and code.
     */
    public enum INTERNET_TYPE {
        NT_ADSL,
        WORLDLINK,
        SUBISU,
        VIANET,
        ARROWNET,
        HONS,
        WEBSURFER,
        VIRTUAL_NET,
        TECHMINDS,
        CLASSIC_TECH,
        NT_FIBER,
        WIMAX,
        POKHARANET,
        FORM_BASED, LOOP, RELIANT, PRABHU}


    /**
     * Shared by every method of the instance. A key stays until it is overwritten, removed by a
     * null or blank value, or the instance is reset.
     */
    HashMap<String, Object> eventValues = new HashMap<>();

    public void setTransactionInitiated(String userName,
                                        boolean isSuccess,
                                        String errorMessage,
                                        INTERNET_TYPE internet_type) {
        // Passes a null amount and package name. Providers whose case records Amount then store 0,
        // and keys fed from the package name are removed.
        setTransactionInitiated(userName, null, null, isSuccess, errorMessage, internet_type);
    }

    public void setTransactionInitiated(String userName,
                                        String packageAmount,
                                        String packageName,
                                        boolean isSuccess,
                                        String errorMessage,
                                        INTERNET_TYPE internet_type) {

        // A null internet_type makes this switch throw NullPointerException before any common key
        // is set.
        switch (internet_type) {
            case NT_ADSL:
                // ADSL is identified by phone number rather than username, and takes its merchant
                // code from packageName.
                updateEventValues("PhoneNumber", userName, eventValues);
                updateEventValues("MerchantName", "ADSL", eventValues);
                updateEventValues("MerchantCode", packageName, eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case WORLDLINK:
                updateEventValues("Username", userName, eventValues);
                // An enum constant's toString returns its name, so "WORLDLINK" is stored for both
                // keys. No Amount is recorded for this provider.
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                break;
            case SUBISU:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case VIANET:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                break;
            case ARROWNET:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                break;
            case HONS:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case WEBSURFER:
                updateEventValues("Username", userName, eventValues);
                // For this provider packageName carries the customer id rather than a package.
                updateEventValues("Customer ID", packageName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                break;
            case VIRTUAL_NET:
                updateEventValues("Username", userName, eventValues);
                // Written without the underscore in the enum name, as CLASSIC_TECH and NT_FIBER
                // are below, so the stored value differs from internet_type.toString().
                updateEventValues("MerchantName", "VIRTUALNET", eventValues);
                updateEventValues("MerchantCode", "VIRTUALNET", eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case TECHMINDS:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                break;
            case CLASSIC_TECH:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", "CLASSICTECH", eventValues);
                updateEventValues("MerchantCode", "CLASSICTECH", eventValues);
                break;
            case WIMAX:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", internet_type.toString(), eventValues);
                updateEventValues("MerchantCode", internet_type.toString(), eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case NT_FIBER:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", "NTFIBER", eventValues);
                updateEventValues("MerchantCode", "NTFIBER", eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;
            case POKHARANET:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", "POKHARANET", eventValues);
                updateEventValues("MerchantCode", "POKHARANET", eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;

            // These four providers share one case. Merchant name and code both come from
            // packageName, so packageName must hold the merchant label.
            case FORM_BASED:
            case LOOP:
            case RELIANT:
            case PRABHU:
                updateEventValues("Username", userName, eventValues);
                updateEventValues("MerchantName", packageName, eventValues);
                updateEventValues("MerchantCode", packageName, eventValues);
                updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
                break;

        }
        // Common keys, set for every provider after the provider-specific ones.
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("CategoryName", "Internet", eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        updateEventValues("DeviceID", getDeviceID(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        // Pushed under the generic initiated name only.
        pushEvents(TransactionEvents.INITIATED.getValue(), eventValues);
    }

    public void setFetchValues(String packageAmount,
                               String customerName,
                               String packageName,
                               INTERNET_TYPE internet_type) {

        // Passes a null address, plan and expiry date. For ARROWNET, TECHMINDS and CLASSIC_TECH
        // the null plan or address removes any stored key, while a null expiry is simply skipped.
        setFetchValues(packageAmount, customerName, packageName, null, null, null, internet_type);
    }


    public void setFetchValues(String packageAmount,
                               String customerName,
                               String packageName,
                               String address,
                               String plan,
                               String expiredDate,
                               INTERNET_TYPE internet_type) {

        updateEventValues("Customer Name", customerName, eventValues);
        // A null or empty amount stores 0 here, because the Float result is never removed.
        updateEventValues("Amount", getAmountForEvents(packageAmount), eventValues);
        updateEventValues("Package", packageName, eventValues);

        // Providers without a case here add only the three keys above.
        switch (internet_type) {
            case ARROWNET:
                updateEventValues("Plan", plan, eventValues);
                break;
            case WEBSURFER:
                if (expiredDate != null) {
                    // Expects month-day-year separated by hyphens. On a ParseException the trace
                    // is printed and the Expiry Date key keeps its previous value, or stays
                    // absent.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                    try {
                        updateEventValues("Expiry Date", sdf.parse(expiredDate), eventValues);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TECHMINDS:
                updateEventValues("Address", address, eventValues);
                updateEventValues("Plan", plan, eventValues);
                if (expiredDate != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                    try {
                        updateEventValues("Expiry Date", sdf.parse(expiredDate), eventValues);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CLASSIC_TECH:
                updateEventValues("Address", address, eventValues);
                updateEventValues("Plan", plan, eventValues);
                break;
        }
    }


    public void setTransactionVerified(boolean isSuccess, String errorMessage) {
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        // Sends everything staged so far, including fetch values and the provider keys from the
        // initiated step.
        pushEvents(TransactionEvents.VERIFIED.getValue(), eventValues);
    }

    public void updateTransactionID(String transactionId) {
        updateEventValues("TransactionId", transactionId, eventValues);
    }

    public void setTransactionCompleted(String cashback,
                                        String rewardPoint,
                                        boolean isSuccess,
                                        String errorMessage) {

        // Cashback is parsed like amounts, so "Rs 5" gives 5.0.
        updateEventValues("Cashback", getAmountForEvents(cashback), eventValues);
        updateEventValues("Rewardpoint", rewardPoint, eventValues);
        updateEventValues("Transaction Date", new Date(), eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        // Unlike the Chandragiri and insurance classes, only the generic completed event is sent
        // here.
        pushEvents(TransactionEvents.COMPLETED.getValue(), eventValues);
    }

}
