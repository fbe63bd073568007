/*
 * Carries the details of a finished transaction so they can be passed between Android components
 * as a Parcelable. Callers build it with one of two constructors, and the setters adjust the logo,
 * drawable, free text, info flag and extra1 afterwards. writeToParcel and the Parcel constructor
 * must handle the eight fields in exactly the same order and with the same types. Otherwise
 * unparcelled objects come back with shifted or garbled values.
 */
package com.velvivan.imepaymerchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionSuccessModel implements Parcelable {

    private String paidToTitle;
    private String logo;
    /**
     * An int, written and read with writeInt and readInt. It sits between logo and transactionId
     * in the parcel order.
     */
    private int drawable;
    private String transactionId;
    private String amount;
    private String freeText;
    private boolean isInfoEnabled;
    /**
     * Neither constructor sets this, so it stays null until setExtra1 is called. It is still
     * written to the parcel as a possibly null string.
     */
    private String extra1;

    public String getExtra1() {
        return extra1;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public boolean isInfoEnabled() {
        return isInfoEnabled;
    }

    public void setInfoEnabled(boolean infoEnabled) {
        isInfoEnabled = infoEnabled;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }


    /**
     * Leaves freeText and extra1 null and isInfoEnabled false. These defaults are parcelled like
     * any other value.
     */
    public TransactionSuccessModel(String paidToTitle, String logo, int drawable, String transactionId, String amount) {
        this.paidToTitle = paidToTitle;
        this.logo = logo;
        this.drawable = drawable;
        this.transactionId = transactionId;
        this.amount = amount;
    }

    public TransactionSuccessModel(String paidToTitle, String logo, int drawable, String transactionId, String amount, String freeText, boolean isInfoEnabled) {
        this.paidToTitle = paidToTitle;
        this.logo = logo;
        this.drawable = drawable;
        this.transactionId = transactionId;
        this.amount = amount;
        this.freeText = freeText;
        this.isInfoEnabled = isInfoEnabled;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getPaidToTitle() {
        return paidToTitle;
    }

    public String getLogo() {
        return logo;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }


    /**
     * Reads fields in the order writeToParcel wrote them: paidToTitle, logo, drawable,
     * transactionId, amount, extra1, freeText, then the flag byte. A nonzero byte becomes true, so
     * 1 restores true and 0 restores false.
     */
    protected TransactionSuccessModel(Parcel in) {
        paidToTitle = in.readString();
        logo = in.readString();
        drawable = in.readInt();
        transactionId = in.readString();
        amount = in.readString();
        extra1 = in.readString();
        freeText = in.readString();
        isInfoEnabled = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<TransactionSuccessModel> CREATOR = new Creator<TransactionSuccessModel>() {
        @Override
        public TransactionSuccessModel createFromParcel(Parcel in) {
            return new TransactionSuccessModel(in);
        }

        @Override
        public TransactionSuccessModel[] newArray(int size) {
            return new TransactionSuccessModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(paidToTitle);
        parcel.writeString(logo);
        parcel.writeInt(drawable);
        parcel.writeString(transactionId);
        parcel.writeString(amount);
        parcel.writeString(extra1);
        parcel.writeString(freeText);
        // Parcel has no boolean writer here, so the flag is stored as byte 1 for true and 0 for
        // false.
        parcel.writeByte((byte) (isInfoEnabled ? 1 : 0));
    }
}
