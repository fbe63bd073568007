/*
 * Holds one card issuer as Gson reads it from a JSON object, with each capitalised key mapped onto
 * a field, and carries it between Android components as a Parcelable. The Parcel constructor reads
 * the seven strings in exactly the order writeToParcel writes them. Adding, removing or reordering
 * a field must change both methods together, or every later value lands in the wrong field. There
 * are no setters, so values come only from Gson or from a Parcel.
 */
package com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One card issuer of the NCHL aggregator list (GroupCode CCARD): the app id and name sent back as
 * AppId and AppName, its group, logo, and the merchant code and product used for the cashback lookup
 * and the payment.
 */
public class CreditCardDetails implements Parcelable {

    @SerializedName("AppId")
    private String cardId;

    @SerializedName("AppName")
    private String cardName;

    @SerializedName("GroupId")
    private String groupId;

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("Logo")
    private String logo;

    @SerializedName("MerchantCode")
    private String merchantCode;

    @SerializedName("ProductName")
    private String product;

    /**
     * Protected, so other classes rebuild instances through CREATOR. Parcel's readString returns
     * null for a string written as null, so absent JSON values survive the round trip.
     */
    protected CreditCardDetails(Parcel in) {
        cardId = in.readString();
        cardName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        logo = in.readString();
        merchantCode = in.readString();
        product = in.readString();
    }

    /**
     * Android unparcels this type through this static CREATOR field, which the Parcelable contract
     * requires.
     */
    public static final Creator<CreditCardDetails> CREATOR = new Creator<CreditCardDetails>() {
        @Override
        public CreditCardDetails createFromParcel(Parcel in) {
            return new CreditCardDetails(in);
        }

        @Override
        public CreditCardDetails[] newArray(int size) {
            return new CreditCardDetails[size];
        }
    };

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardName);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(logo);
        dest.writeString(merchantCode);
        dest.writeString(product);
    }
}
