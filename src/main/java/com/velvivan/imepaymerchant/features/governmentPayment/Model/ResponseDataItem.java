/*
 * Describes one provider group entry: group, app id and name, product, merchant code, logo, and a
 * nested list of ListItem options. Gson fills it, and it is also Parcelable so it can travel in a
 * Bundle. The Parcel constructor reads fields in exactly the order writeToParcel writes them: four
 * strings, a presence byte and the list, then two strings. Changing one side without the other
 * shifts every later field.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDataItem implements Parcelable, Serializable {

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("AppId")
    private String appId;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("MerchantCode")
    private String merchantCode;

    /**
     * The "List" array holds the sub-options that CITUserInputFragment offers in its loan picker;
     * Gson leaves it null when the JSON omits the key.
     */
    @SerializedName("List")
    private List<ListItem> list;

    @SerializedName("AppName")
    private String appName;

    @SerializedName("Logo")
    private String logo;

    public String getGroupName() {
        return groupName;
    }

    public String getAppId() {
        return appId;
    }

    public String getProductName() {
        return productName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public List<ListItem> getList() {
        return list;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogo() {
        return logo;
    }

    protected ResponseDataItem(Parcel in) {
        groupName = in.readString();
        appId = in.readString();
        productName = in.readString();
        merchantCode = in.readString();
        // A 0x01 flag means a list follows; 0x00 restores null rather than an empty list.
        if (in.readByte() == 0x01) {
            list = new ArrayList<ListItem>();
            // readList appends into the list it is given, which is why a fresh ArrayList is
            // created first.
            in.readList(list, ListItem.class.getClassLoader());
        } else {
            list = null;
        }
        appName = in.readString();
        logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(appId);
        dest.writeString(productName);
        dest.writeString(merchantCode);
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(list);
        }
        dest.writeString(appName);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResponseDataItem> CREATOR = new Creator<ResponseDataItem>() {
        @Override
        public ResponseDataItem createFromParcel(Parcel in) {
            return new ResponseDataItem(in);
        }

        @Override
        public ResponseDataItem[] newArray(int size) {
            return new ResponseDataItem[size];
        }
    };

    /**
     * Lists every field for logging; the nested list prints through List.toString, and because
     * ListItem defines no toString, each element shows in Object's default form.
     */
    @Override
    public String toString() {
        return "ResponseDataItem{" +
                "groupName='" + groupName + '\'' +
                ", appId='" + appId + '\'' +
                ", productName='" + productName + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", list=" + list +
                ", appName='" + appName + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
