package com.velvivan.imepaymerchant.features.brokerPayment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One broker of the NCHL aggregator list (GroupCode BROKER): the app id and name sent back as AppId
 * and AppName, its group, logo, and the merchant code and product used for the cashback lookup and
 * the payment.
 */
public class BrokerPaymentListDetails implements Parcelable {

    @SerializedName("AppId")
    private String brokerId;

    @SerializedName("AppName")
    private String brokerName;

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

    protected BrokerPaymentListDetails(Parcel in) {
        brokerId = in.readString();
        brokerName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        logo = in.readString();
        merchantCode = in.readString();
        product = in.readString();
    }

    public static final Creator<BrokerPaymentListDetails> CREATOR = new Creator<BrokerPaymentListDetails>() {
        @Override
        public BrokerPaymentListDetails createFromParcel(Parcel in) {
            return new BrokerPaymentListDetails(in);
        }

        @Override
        public BrokerPaymentListDetails[] newArray(int size) {
            return new BrokerPaymentListDetails[size];
        }
    };

    public String getBrokerId() {
        return brokerId;
    }

    public String getBrokerName() {
        return brokerName;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brokerId);
        dest.writeString(brokerName);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(logo);
        dest.writeString(merchantCode);
        dest.writeString(product);
    }
}
