/*
 * Holds one payment entry from a previous-record bill response, filled from JSON by Gson through
 * the @SerializedName keys. Every field is a String, so numeric values such as Amount arrive as
 * text and callers must parse them. The confirm screen parses getAmount() and adds it to a running
 * total, and an entry whose amount is missing or not a number adds zero. @Expose only matters with
 * a Gson built with excludeFieldsWithoutExposeAnnotation. A plain new Gson() ignores it and maps
 * every field.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NeaPaymentData {

    /**
     * Gson matches these keys exactly and by case, so "Description" will not bind to "description"
     * in the JSON. Changing an annotation value breaks the mapping for that field without any
     * error.
     */
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("BillDate")
    @Expose
    private String billDate;
    @SerializedName("BillAmount")
    @Expose
    private String billAmount;
    /**
     * Amount is the field the confirm screen reads. It is summed with Double.parseDouble, so a
     * value like "1,250" throws there and counts as 0, while "500" adds 500.0.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("AmountFact")
    @Expose
    private String amountFact;
    @SerializedName("AmountMask")
    @Expose
    private String amountMask;
    @SerializedName("AmountMin")
    @Expose
    private String amountMin;
    @SerializedName("AmountMax")
    @Expose
    private String amountMax;
    @SerializedName("AmountStep")
    @Expose
    private String amountStep;
    @SerializedName("CodServ")
    @Expose
    private String codServ;
    /**
     * The key keeps this exact spelling because it must match the incoming JSON letter for letter.
     */
    @SerializedName("Comission")
    @Expose
    private String comission;
    @SerializedName("CommisValue")
    @Expose
    private String commisValue;
    @SerializedName("Destination")
    @Expose
    private String destination;
    @SerializedName("Fio")
    @Expose
    private String fio;
    /**
     * The JSON key "I" is stored in valueI. Gson binds by field and annotation, not by the
     * getI/setI accessor names, so renaming the field is harmless but changing the key is not.
     */
    @SerializedName("I")
    @Expose
    private String valueI;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * The key "J" maps to valueJ in the same way as "I" maps to valueI.
     */
    @SerializedName("J")
    @Expose
    private String valueJ;
    @SerializedName("RequestId")
    @Expose
    private String requestId;
    @SerializedName("ShowCounter")
    @Expose
    private String showCounter;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmountFact() {
        return amountFact;
    }

    public void setAmountFact(String amountFact) {
        this.amountFact = amountFact;
    }

    public String getAmountMask() {
        return amountMask;
    }

    public void setAmountMask(String amountMask) {
        this.amountMask = amountMask;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public void setAmountMax(String amountMax) {
        this.amountMax = amountMax;
    }

    public String getAmountStep() {
        return amountStep;
    }

    public void setAmountStep(String amountStep) {
        this.amountStep = amountStep;
    }

    public String getCodServ() {
        return codServ;
    }

    public void setCodServ(String codServ) {
        this.codServ = codServ;
    }

    public String getComission() {
        return comission;
    }

    public void setComission(String comission) {
        this.comission = comission;
    }

    public String getCommisValue() {
        return commisValue;
    }

    public void setCommisValue(String commisValue) {
        this.commisValue = commisValue;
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

    /**
     * The accessor name follows the JSON key while the field does not, so search for getI when
     * tracing uses of valueI.
     */
    public String getI() {
        return valueI;
    }

    public void setI(String valueI) {
        this.valueI = valueI;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJ() {
        return valueJ;
    }

    public void setJ(String valueJ) {
        this.valueJ = valueJ;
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
}
