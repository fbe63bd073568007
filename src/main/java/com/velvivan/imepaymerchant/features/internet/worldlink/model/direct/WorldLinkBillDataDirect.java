/*
 * Gson model of a bill lookup response. It holds due and renewal flags, several amount figures
 * kept as strings, the client name, and two lists of recharge and renew options. Every field
 * carries @Expose, so a Gson set to skip fields without @Expose still reads all of them. The class
 * is Serializable, so instances can go through Java serialization, provided the list elements can
 * too.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink.model.direct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorldLinkBillDataDirect implements Serializable{

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("handler")
    private String handler;

    /**
     * The Boolean flags are wrappers and stay null when their key is absent. Unboxing getHasDue(),
     * getAcceptAdvancePayment() or getExpiredMoreThan30Days() into a boolean then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("hasDue")
    private Boolean hasDue;

    @Expose
    @SerializedName("acceptAdvancePayment")
    private Boolean acceptAdvancePayment;

    @Expose
    @SerializedName("expiredMoreThan30Days")
    private Boolean expiredMoreThan30Days;

    /**
     * The JSON key "renewOption" fills this field. It has no Boolean getter, only
     * isRenewAviliable(), which reads null as false.
     */
    @Expose
    @SerializedName("renewOption")
    private Boolean renewAviliable;

    /**
     * All amounts are raw strings with no numeric check here. Callers must parse them and handle
     * null, empty or malformed values.
     */
    @Expose
    @SerializedName("advancePaymentAmount")
    private String advancePaymentAmount;

    /**
     * The JSON key "Amount" starts with a capital, and Gson matches keys case-sensitively, so a
     * lowercase "amount" would leave this field null.
     */
    @Expose
    @SerializedName("Amount")
    private String amountToBePaid;

    @Expose
    @SerializedName("paymentAmount")
    private String paymentAmount;

    @Expose
    @SerializedName("advancePaymentDiscounted")
    private String advancePaymentDiscounted;

    @Expose
    @SerializedName("discountedPaymentAmount")
    private String discountedPaymentAmount;

    @Expose
    @SerializedName("dueAmount")
    private String dueAmount;

    @Expose
    @SerializedName("discountedDueAmount")
    private String discountedDueAmount;

    @Expose
    @SerializedName("fullClientName")
    private String fullClientName;

    /**
     * Both lists start as null and stay null when the key is absent, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("availableRechargeOptions")
    private List<WorldLinkPackageDataDirect> availableRechargeOptions = null;

    @Expose
    @SerializedName("availableRenewOptions")
    private List<WorldLinkRenewPackageData> availableRenewOptions = null;

    public String getFullClientName() {
        return fullClientName;
    }

    public void setFullClientName(String fullClientName) {
        this.fullClientName = fullClientName;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public Boolean getHasDue() {
        return hasDue;
    }

    public void setHasDue(Boolean hasDue) {
        this.hasDue = hasDue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getAcceptAdvancePayment() {
        return acceptAdvancePayment;
    }

    public void setAcceptAdvancePayment(Boolean acceptAdvancePayment) {
        this.acceptAdvancePayment = acceptAdvancePayment;
    }

    public Boolean getExpiredMoreThan30Days() {
        return expiredMoreThan30Days;
    }

    public void setExpiredMoreThan30Days(Boolean expiredMoreThan30Days) {
        this.expiredMoreThan30Days = expiredMoreThan30Days;
    }

    public String getAdvancePaymentAmount() {
        return advancePaymentAmount;
    }

    public void setAdvancePaymentAmount(String advancePaymentAmount) {
        this.advancePaymentAmount = advancePaymentAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getDiscountedPaymentAmount() {
        return discountedPaymentAmount;
    }

    public void setDiscountedPaymentAmount(String discountedPaymentAmount) {
        this.discountedPaymentAmount = discountedPaymentAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getDiscountedDueAmount() {
        return discountedDueAmount;
    }

    public void setDiscountedDueAmount(String discountedDueAmount) {
        this.discountedDueAmount = discountedDueAmount;
    }

    /**
     * Returns the held list itself, not a copy, so changes through it alter this object.
     */
    public List<WorldLinkPackageDataDirect> getAvailableRechargeOptions() {
        return availableRechargeOptions;
    }

    public void setAvailableRechargeOptions(List<WorldLinkPackageDataDirect> availableRechargeOptions) {
        this.availableRechargeOptions = availableRechargeOptions;
    }

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public void setAmountToBePaid(String amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public String getAdvancePaymentDiscounted() {
        return advancePaymentDiscounted;
    }

    public void setAdvancePaymentDiscounted(String advancePaymentDiscounted) {
        this.advancePaymentDiscounted = advancePaymentDiscounted;
    }

    public List<WorldLinkRenewPackageData> getAvailableRenewOptions() {
        return availableRenewOptions;
    }

    public void setAvailableRenewOptions(List<WorldLinkRenewPackageData> availableRenewOptions) {
        this.availableRenewOptions = availableRenewOptions;
    }

    /**
     * Accepts null, which isRenewAviliable() then reports as false.
     */
    public void setRenewAviliable(Boolean renewAviliable) {
        this.renewAviliable = renewAviliable;
    }

    public boolean isRenewAviliable(){
        // A missing "renewOption" in the response means renewal is not available
        return renewAviliable != null && renewAviliable;
    }
}
