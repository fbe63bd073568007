/*
 * Holds the reply to a DishHome customer lookup: a response code and description, plus the
 * customer's id, name, address and package. Gson fills it from JSON keys named by SerializedName.
 * It is Parcelable so it can be put in an Android Bundle or Intent, and it is also Serializable.
 * The presenter parses responseCode to choose between showing the customer and showing
 * responseDescription.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DishHomeBillResponse implements Parcelable, Serializable {

    /**
     * Expose matters only when Gson is built to skip fields without it. SerializedName maps the
     * JSON key "ResponseCode" to this field.
     */
    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;

    @Expose
    @SerializedName("Address")
    private String address;

    @Expose
    @SerializedName("PackageName")
    private String packageName;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("CustomerId")
    private String customerId;

    @Expose
    @SerializedName("CustomerName")
    private String customerName;

    /**
     * Fields must be read in the exact order writeToParcel writes them, because a Parcel carries
     * no field names. Swapping two reads silently swaps their values.
     */
    protected DishHomeBillResponse(Parcel in) {
        responseCode = in.readString();
        address = in.readString();
        packageName = in.readString();
        responseDescription = in.readString();
        customerId = in.readString();
        customerName = in.readString();
    }

    /**
     * Android uses this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<DishHomeBillResponse> CREATOR = new Creator<DishHomeBillResponse>() {
        @Override
        public DishHomeBillResponse createFromParcel(Parcel in) {
            return new DishHomeBillResponse(in);
        }

        @Override
        public DishHomeBillResponse[] newArray(int size) {
            return new DishHomeBillResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(responseCode);
        dest.writeString(address);
        dest.writeString(packageName);
        dest.writeString(responseDescription);
        dest.writeString(customerId);
        dest.writeString(customerName);
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String toString() {
        // All six fields are printed, and a null field prints as "null".
        return
                "DishHomeBillResponse{" +
                        "responseCode = '" + responseCode + '\'' +
                        ",address = '" + address + '\'' +
                        ",packageName = '" + packageName + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        ",customerId = '" + customerId + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        "}";
    }
}
