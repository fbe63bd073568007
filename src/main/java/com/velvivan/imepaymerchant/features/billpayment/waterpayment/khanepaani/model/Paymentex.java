/*
 * Holds one payment record that Gson fills from JSON keys all prefixed with an underscore, such as
 * _amount, _billDate and _status, and exposes each key as a getter and setter pair. Every field is
 * a String, so amounts, dates and flags arrive as raw text, and any parsing, formatting or
 * comparison is left to callers. It is Serializable and sits inside Payments under the key
 * paymentex, so the whole record can be passed on as one object.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Paymentex implements Serializable {

    /**
     * A JSON number is still accepted here, because Gson's String adapter reads numeric and
     * boolean tokens as their text: _amount: 150.5 becomes "150.5", so the exact digits sent in
     * the JSON are kept rather than passing through a double.
     */
    @SerializedName("_amount")
    @Expose
    private String amount;
    @SerializedName("_amountfact")
    @Expose
    private String amountfact;
    @SerializedName("_amountmask")
    @Expose
    private String amountmask;
    /**
     * _amountmax, _amountmin and _amountstep are stored independently as text; any relation
     * between them is up to the code that reads them.
     */
    @SerializedName("_amountmax")
    @Expose
    private String amountmax;
    @SerializedName("_amountmin")
    @Expose
    private String amountmin;
    @SerializedName("_amountstep")
    @Expose
    private String amountstep;
    @SerializedName("_i")
    @Expose
    private String i;
    @SerializedName("_totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("_counterRent")
    @Expose
    private String counterRent;
    @SerializedName("_show_counter")
    @Expose
    private String showCounter;
    @SerializedName("_legatNumber")
    @Expose
    private String legatNumber;
    @SerializedName("_discountAmount")
    @Expose
    private String discountAmount;
    @SerializedName("_destination")
    @Expose
    private String destination;
    @SerializedName("_j")
    @Expose
    private String j;
    @SerializedName("_codserv")
    @Expose
    private String codserv;
    /**
     * _commission and _commisvalue are separate keys mapped to separate fields, so setting one
     * does not update the other.
     */
    @SerializedName("_commission")
    @Expose
    private String commission;
    @SerializedName("_commisvalue")
    @Expose
    private String commisvalue;
    @SerializedName("_fineAmount")
    @Expose
    private String fineAmount;
    @SerializedName("_billDate")
    @Expose
    private String billDate;
    @SerializedName("_billAmount")
    @Expose
    private String billAmount;
    @SerializedName("_description")
    @Expose
    private String description;
    @SerializedName("_fio")
    @Expose
    private String fio;
    @SerializedName("_requestId")
    @Expose
    private String requestId;
    /**
     * Stays null when the key is missing, so a null check is needed before comparing it with a
     * string.
     */
    @SerializedName("_status")
    @Expose
    private String status;

    /**
     * _id is separate from _requestId above; both are stored as given, with no link kept between
     * them.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    /**
     * _billDateFrom and _billDateTo are plain strings, so any check on date order or format
     * happens outside this class.
     */
    @SerializedName("_billDateFrom")
    @Expose
    private String billDateFrom;

    @SerializedName("_billDateTo")
    @Expose
    private String billDateTo;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Returns the raw text, or null when _amount was absent; turning it into a number with
     * Double.parseDouble throws for null or non-numeric text.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmountfact() {
        return amountfact;
    }

    public void setAmountfact(String amountfact) {
        this.amountfact = amountfact;
    }

    public String getAmountmask() {
        return amountmask;
    }

    public void setAmountmask(String amountmask) {
        this.amountmask = amountmask;
    }

    public String getAmountmax() {
        return amountmax;
    }

    public void setAmountmax(String amountmax) {
        this.amountmax = amountmax;
    }

    public String getAmountmin() {
        return amountmin;
    }

    public void setAmountmin(String amountmin) {
        this.amountmin = amountmin;
    }

    public String getAmountstep() {
        return amountstep;
    }

    public void setAmountstep(String amountstep) {
        this.amountstep = amountstep;
    }

    public String getCodserv() {
        return codserv;
    }

    public void setCodserv(String codserv) {
        this.codserv = codserv;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommisvalue() {
        return commisvalue;
    }

    public void setCommisvalue(String commisvalue) {
        this.commisvalue = commisvalue;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFio() {
        return fio;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getShowCounter() {
        return showCounter;
    }

    public void setShowCounter(String showCounter) {
        this.showCounter = showCounter;
    }

    public String getLegatNumber() {
        return legatNumber;
    }

    public void setLegatNumber(String legatNumber) {
        this.legatNumber = legatNumber;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getCounterRent() {
        return counterRent;
    }

    public void setCounterRent(String counterRent) {
        this.counterRent = counterRent;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public String getBillDateFrom() {
        return billDateFrom;
    }

    public void setBillDateFrom(String billDateFrom) {
        this.billDateFrom = billDateFrom;
    }

    public String getBillDateTo() {
        return billDateTo;
    }

    /**
     * Like every setter here, it stores the reference as given, with no trimming or validation, so
     * a later Gson write sends exactly this text.
     */
    public void setBillDateTo(String billDateTo) {
        this.billDateTo = billDateTo;
    }
}
