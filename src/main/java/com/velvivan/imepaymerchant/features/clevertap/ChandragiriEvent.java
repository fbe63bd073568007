/*
 * Singleton that builds Chandragiri ticket analytics events in one map shared across calls.
 * Passenger rows are first collected by type into a second map. setChandragiriTransactionInitiated
 * then adds trip, amount and device details and pushes. Later calls stage cashback and the
 * transaction id and push the verified and completed events from the same map, so values from
 * earlier steps are sent again.
 */
package com.velvivan.imepaymerchant.features.clevertap;

import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;

import java.util.Date;
import java.util.HashMap;

public class ChandragiriEvent extends BaseEvents {

    private static ChandragiriEvent instance = null;
    /**
     * Lives as long as the singleton, so keys carry over between transactions unless overwritten
     * or removed by a null or blank value.
     */
    HashMap<String, Object> eventValues = new HashMap<>();
    HashMap<String, String> passengerValues = new HashMap<>();

    public static ChandragiriEvent getInstance() {
        if (instance == null) {
            instance = new ChandragiriEvent();
        }

        return instance;
    }

    public void setChandragiriTransactionInitiated(boolean isTwoWay, String passengerCount, String totalAmount) {

        updateEventValues("TripType",isTwoWay ? "TwoWay" : "OneWay" , eventValues);
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, for example
        // "2 " with a trailing space.
        updateEventValues("PassengerCount", Integer.parseInt(passengerCount), eventValues);
        // The passenger map is stored by reference, so later puts or clearPassengerDetail also
        // change what the event map holds.
        updateEventValues("PassengerDetail", passengerValues, eventValues);
        updateEventValues("TotalAmount", totalAmount, eventValues);
        updateEventValues("CategoryName", "Chandragiri" ,  eventValues);
        updateEventValues("Date", new Date(), eventValues);
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        updateEventValues("DeviceID", getDeviceID(), eventValues);
        updateEventValues("IsSuccessful", true, eventValues);
        pushEvents("Chandragiri Transaction Initiated", eventValues);

    }

    public void setChandragiriPassengerDetail(ValuesItem valuesItem){
        // Keyed by passenger type, so a second item with the same type replaces the earlier count.
        passengerValues.put(valuesItem.getPassengerType(), valuesItem.getPassengerCount());
    }

    public void clearPassengerDetail(){
        if (passengerValues != null){
            passengerValues.clear();
        }
    }

    public void setChandragiriTransactionVerified(boolean isSuccess, String errorMessage){
        if (passengerValues != null){
            // Put directly rather than through updateEventValues; the effect is the same, because
            // a map is never a String and so is always stored.
            eventValues.put("PassengerDetail", passengerValues);
        }
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        pushEvents("Chandragiri Transaction Verified", eventValues);
    }

    public void updateCashbackData(String cashback, String rewardPoint){
        updateEventValues("Cashback", getAmountForEvents(cashback), eventValues);
        updateEventValues("Reward Point", rewardPoint, eventValues);
    }

    public void updateTransactionID(String transactionId){
        updateEventValues("TransactionId", transactionId, eventValues);
    }


    /**
     * Pushes the same map twice, once under the Chandragiri name and once under the generic
     * completed name.
     */
    public void setChandragiriTransactionCompleted(boolean isSuccess, String errorMessage){
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        pushEvents("Chandragiri Transaction Completed", eventValues);
        pushEvents(TransactionEvents.COMPLETED.getValue(), eventValues);

    }

    public void setManakamanaTransactionCompleted(boolean isSuccess, String errorMessage){
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        pushEvents("Manakamana Transaction Completed", eventValues);
        pushEvents(TransactionEvents.COMPLETED.getValue(), eventValues);

    }

}
