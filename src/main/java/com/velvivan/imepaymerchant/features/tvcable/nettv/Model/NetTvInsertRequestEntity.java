/*
 * Carries ten String values for a request: Msisdn, customer name, address and mobile, package plan
 * name and id, amount, device id, user id and a Json string. It is built with the empty
 * constructor and setters, and can be passed between Android components as a Parcelable or written
 * with Java serialization. The fields have no @SerializedName annotations, so Gson with default
 * settings would use the capitalised field names as JSON keys.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NetTvInsertRequestEntity implements Parcelable, Serializable {

    private String Msisdn;
    private String CustomerName;
    private String CustomerAddress;
    private String CustomerMobile;
    private String PackagePlanName;
    private String PackageId;
    /**
     * Amount is kept as text, so no numeric check or rounding happens here and callers decide its
     * format.
     */
    private String Amount;
    private String DeviceId;
    private String UserId;
    /**
     * Json holds a string, not a parsed object, and is copied through the parcel unchanged.
     */
    private String Json;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String Msisdn) {
        this.Msisdn = Msisdn;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String CustomerAddress) {
        this.CustomerAddress = CustomerAddress;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public void setCustomerMobile(String CustomerMobile) {
        this.CustomerMobile = CustomerMobile;
    }

    public String getPackagePlanName() {
        return PackagePlanName;
    }

    public void setPackagePlanName(String PackagePlanName) {
        this.PackagePlanName = PackagePlanName;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String PackageId) {
        this.PackageId = PackageId;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String Json) {
        this.Json = Json;
    }

    /**
     * Empty constructor for building the request field by field, with every field null until set.
     */
    public NetTvInsertRequestEntity() {
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. Adding or moving a
     * field in one method but not the other shifts every later value into the wrong field.
     */
    protected NetTvInsertRequestEntity(Parcel in) {
        Msisdn = in.readString();
        CustomerName = in.readString();
        CustomerAddress = in.readString();
        CustomerMobile = in.readString();
        PackagePlanName = in.readString();
        PackageId = in.readString();
        Amount = in.readString();
        DeviceId = in.readString();
        UserId = in.readString();
        Json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Msisdn);
        dest.writeString(CustomerName);
        dest.writeString(CustomerAddress);
        dest.writeString(CustomerMobile);
        dest.writeString(PackagePlanName);
        dest.writeString(PackageId);
        dest.writeString(Amount);
        dest.writeString(DeviceId);
        dest.writeString(UserId);
        dest.writeString(Json);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<NetTvInsertRequestEntity> CREATOR = new Creator<NetTvInsertRequestEntity>() {
        @Override
        public NetTvInsertRequestEntity createFromParcel(Parcel in) {
            return new NetTvInsertRequestEntity(in);
        }

        @Override
        public NetTvInsertRequestEntity[] newArray(int size) {
            return new NetTvInsertRequestEntity[size];
        }
    };
}
