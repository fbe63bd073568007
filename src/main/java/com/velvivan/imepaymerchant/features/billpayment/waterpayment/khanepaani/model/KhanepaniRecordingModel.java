package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The khanepani payment request recorded before the payment (InsertKhanePaniPaymentRequest),
 * built from the fetched bill on the confirm screen and handed to the PIN step as a Parcelable.
 * The whole object is serialized with Gson as the request body.
 */
public class KhanepaniRecordingModel implements Parcelable {

    @SerializedName("Msisdn")
    @Expose
    private String msisdn;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("OfficeCode")
    @Expose
    private String officeCode;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("BillAmount")
    @Expose
    private String billAmount;
    @SerializedName("Json")
    @Expose
    private String json;

    /**
     * The amount and customer name are taken from the bill; the raw bill JSON goes along as Json.
     */
    public KhanepaniRecordingModel(KhanepaniBillResponse billResponse, String customerId, String billJson, String officeCode) {
        this.customerId = customerId;
        this.officeCode = officeCode;
        this.json = billJson;
        Bill bill = billResponse.getResponseData().getBillInfo().getBill();
        this.billAmount = String.valueOf(bill.getAmount());
        if (bill.getBillParam() != null && bill.getBillParam().getPayments() != null
                && bill.getBillParam().getPayments().getPaymentex() != null) {
            this.customerName = bill.getBillParam().getPayments().getPaymentex().getFio();
        }
    }

    protected KhanepaniRecordingModel(Parcel in) {
        msisdn = in.readString();
        customerId = in.readString();
        officeCode = in.readString();
        customerName = in.readString();
        billAmount = in.readString();
        json = in.readString();
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msisdn);
        dest.writeString(customerId);
        dest.writeString(officeCode);
        dest.writeString(customerName);
        dest.writeString(billAmount);
        dest.writeString(json);
    }

    public static final Creator<KhanepaniRecordingModel> CREATOR = new Creator<KhanepaniRecordingModel>() {
        @Override
        public KhanepaniRecordingModel createFromParcel(Parcel in) {
            return new KhanepaniRecordingModel(in);
        }

        @Override
        public KhanepaniRecordingModel[] newArray(int size) {
            return new KhanepaniRecordingModel[size];
        }
    };
}
