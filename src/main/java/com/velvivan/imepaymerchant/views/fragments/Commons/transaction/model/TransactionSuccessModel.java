/*
 * Holds the details shown for a completed payment (payee title, a logo string, a drawable resource
 * id, transaction id, amount and one extra string) and carries them between Android components as
 * a Parcelable. The public constructor sets every field except extra1, which only its setter or
 * unparcelling fills. writeToParcel and the Parcel constructor must handle fields in the same
 * order, because a Parcel is read back by position.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionSuccessModel implements Parcelable {
    private String paidToTitle;
    private String logo;
    private int drawable;
    private String transactionId;
    private String amount;
    /**
     * Stays null after the public constructor until setExtra1 is called, but it is still written
     * to and read from the parcel like the other fields.
     */
    private String extra1;

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public TransactionSuccessModel(String paidToTitle, String logo, int drawable, String transactionId, String amount) {
        this.paidToTitle = paidToTitle;
        this.logo = logo;
        this.drawable = drawable;
        this.transactionId = transactionId;
        this.amount = amount;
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
     * Reads string, string, int, string, string, string, which is exactly the order writeToParcel
     * writes them. Any new field has to be added at the same position in both methods, or every
     * later value is read into the wrong field.
     */
    protected TransactionSuccessModel(Parcel in) {
        paidToTitle = in.readString();
        logo = in.readString();
        drawable = in.readInt();
        transactionId = in.readString();
        amount = in.readString();
        extra1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paidToTitle);
        dest.writeString(logo);
        dest.writeInt(drawable);
        dest.writeString(transactionId);
        dest.writeString(amount);
        dest.writeString(extra1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of the
     * requested size whose slots are all null.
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
}
