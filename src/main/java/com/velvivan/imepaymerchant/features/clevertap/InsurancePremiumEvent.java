/*
 * Singleton that collects insurance premium payment properties into one map and pushes them at
 * three points: initiated, verified and completed. The map is an instance field, so
 * getNullInstance drops it and the next getInstance starts empty. setExtraValues and
 * updateTransactionID only change the map; their values go out with the next push.
 */
package com.velvivan.imepaymerchant.features.clevertap;

import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;

import java.util.Date;
import java.util.HashMap;

public class InsurancePremiumEvent extends BaseEvents {

    private static InsurancePremiumEvent instance = null;

    public static InsurancePremiumEvent getInstance() {
        if (instance == null) {
            instance = new InsurancePremiumEvent();
        }
        return instance;
    }

    /**
     * Clears the singleton so that properties from a previous payment do not carry into the next
     * one.
     */
    public static void getNullInstance() {
        instance = null;
    }

    HashMap<String, Object> eventValues = new HashMap<>();

    public void setTransactionInitiated(DirectInsurancePaymentEntity premiumPaymentEntity, String merchantName, String customerAge,
                                        String customerId, boolean isSuccess, String errorMessage) {

        // With no payment entity the policy keys are skipped, and any values an earlier call
        // stored for them stay.
        if (premiumPaymentEntity != null) {
            updateEventValues("InsuranceType", premiumPaymentEntity.getInsuranceType(), eventValues);
            updateEventValues("PolicyType", premiumPaymentEntity.getPolicyType(), eventValues);
            updateEventValues("Branch", premiumPaymentEntity.getBranch(), eventValues);
            updateEventValues("CustomerName", premiumPaymentEntity.getCustomerName(), eventValues);
            updateEventValues("Amount", premiumPaymentEntity.getAmount(), eventValues);
            updateEventValues("PolicyNumber", premiumPaymentEntity.getPolicyNumber(), eventValues);
            updateEventValues("DebitNoteNumber", premiumPaymentEntity.getDebitNoteNo(), eventValues);
            updateEventValues("BillNumber", premiumPaymentEntity.getBillNumber(), eventValues);
        }
        updateEventValues("Customer ID", customerId, eventValues);
        updateEventValues("MerchantName", merchantName, eventValues);
        updateEventValues("MerchantType", "Insurance", eventValues);
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("CategoryName", "Insurance", eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        updateEventValues("DeviceID", getDeviceID(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        pushEvents("Insurance Transaction Initiated", eventValues);
    }

    /**
     * Overwrites the Amount and CustomerName set at the initiated step; a null or blank argument
     * removes the key instead.
     */
    public void setExtraValues(String customerAmount, String customerName){
        updateEventValues("Amount", customerAmount, eventValues);
        updateEventValues("CustomerName", customerName, eventValues);

    }

    public void setTransactionVerified(boolean isSuccess, String errorMessage){
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        pushEvents("Insurance Transaction Verified", eventValues);
    }

    public void updateTransactionID(String transactionId){
        updateEventValues("TransactionId", transactionId, eventValues);
    }

    public void setTransactionCompleted(String cashback,
                                        String rewardPoint,
                                        boolean isSuccess,
                                        String errorMessage){

        // Cashback goes through getAmountForEvents, so "Rs. 20" becomes 20.0 and null becomes 0.
        // The 0 is still stored, because a Float is never removed.
        updateEventValues("Cashback", getAmountForEvents(cashback), eventValues);
        updateEventValues("Rewardpoint", rewardPoint, eventValues);
        // The date is taken on the device at the moment of this call.
        updateEventValues("Transaction Date", new Date(), eventValues);
        updateEventValues("IsSuccessful", isSuccess, eventValues);
        updateEventValues("ErrorMessage", errorMessage, eventValues);
        pushEvents("Insurance Transaction Completed", eventValues);
        // Sent twice, under the insurance name and under the generic completed name.
        pushEvents(TransactionEvents.COMPLETED.getValue(), eventValues);


    }

}
