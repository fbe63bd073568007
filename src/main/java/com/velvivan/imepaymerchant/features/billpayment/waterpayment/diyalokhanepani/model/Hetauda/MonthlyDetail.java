/*
 * Represents one monthly line of a bill, read by Gson from the lowercase keys date, cons, amount,
 * rebate, total and sn. It is Parcelable so instances can be placed in a Bundle or Intent. The
 * parcel constructor and writeToParcel handle the six String fields in the same fixed order.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyDetail implements Parcelable {


    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("cons")
    @Expose
    private String cons;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("rebate")
    @Expose
    private String rebate;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("sn")
    @Expose
    private String sn;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or reordering a field
     * in one method but not the other shifts every later value; for example, total would land in
     * rebate. readString restores the nulls written by writeString.
     */
    protected MonthlyDetail(Parcel in) {
        date = in.readString();
        cons = in.readString();
        amount = in.readString();
        rebate = in.readString();
        total = in.readString();
        sn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(cons);
        dest.writeString(amount);
        dest.writeString(rebate);
        dest.writeString(total);
        dest.writeString(sn);
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<MonthlyDetail> CREATOR = new Parcelable.Creator<MonthlyDetail>() {
        @Override
        public MonthlyDetail createFromParcel(Parcel in) {
            return new MonthlyDetail(in);
        }

        @Override
        public MonthlyDetail[] newArray(int size) {
            return new MonthlyDetail[size];
        }
    };
}
