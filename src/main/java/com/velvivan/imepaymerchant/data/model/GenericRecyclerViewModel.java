/*
 * Holds a view tag, a value, four extra strings and two flags. Gson reads them from their JSON
 * keys, and the object is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor, which is reached through CREATOR, must handle the fields in the same order:
 * six strings, then one byte for each boolean.
 */
package com.velvivan.imepaymerchant.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericRecyclerViewModel implements Comparable<GenericRecyclerViewModel>, Parcelable {
    @SerializedName("view")
    @Expose
    private String view;

    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("extra")
    private String extra;
    @Expose
    @SerializedName("extra1")
    private String extra1;
    @Expose
    @SerializedName("extra2")
    private String extra2;
    @Expose
    @SerializedName("extra3")
    private String extra3;
    @Expose
    @SerializedName("OTPEnabled")
    private boolean OTPEnabled;
    @Expose
    @SerializedName("directLinkEnabled")
    private boolean directLinkEnabled;

    /**
     * The five-argument constructor leaves extra3 null and both OTPEnabled and directLinkEnabled
     * false. Set them afterwards if they are needed.
     */
    public GenericRecyclerViewModel(String view, String value, String extra, String extra1, String extra2) {
        this.view = view;
        this.value = value;
        this.extra = extra;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later value is read from the wrong slot.
     */
    protected GenericRecyclerViewModel(Parcel in) {
        view = in.readString();
        value = in.readString();
        extra = in.readString();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        // Each boolean comes back from a byte, where any non-zero byte reads as true. This matches
        // the 1 for true and 0 for false that writeToParcel writes.
        OTPEnabled = in.readByte() != 0;
        directLinkEnabled = in.readByte() != 0;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public boolean isOTPEnabled() {
        return OTPEnabled;
    }

    public void setOTPEnabled(boolean OTPEnabled) {
        this.OTPEnabled = OTPEnabled;
    }

    public boolean isDirectLinkEnabled() {
        return directLinkEnabled;
    }

    public void setDirectLinkEnabled(boolean directLinkEnabled) {
        this.directLinkEnabled = directLinkEnabled;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the case this value would
     * otherwise have to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(view);
        parcel.writeString(value);
        parcel.writeString(extra);
        parcel.writeString(extra1);
        parcel.writeString(extra2);
        parcel.writeString(extra3);
        parcel.writeByte((byte) (OTPEnabled ? 1 : 0));
        parcel.writeByte((byte) (directLinkEnabled ? 1 : 0));
    }

    @Override
    public int compareTo(GenericRecyclerViewModel genericRecyclerViewModel) {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through a field that must be public, static, final
     * and named CREATOR. newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<GenericRecyclerViewModel> CREATOR = new Creator<GenericRecyclerViewModel>() {
        @Override
        public GenericRecyclerViewModel createFromParcel(Parcel in) {
            return new GenericRecyclerViewModel(in);
        }

        @Override
        public GenericRecyclerViewModel[] newArray(int size) {
            return new GenericRecyclerViewModel[size];
        }
    };
}
