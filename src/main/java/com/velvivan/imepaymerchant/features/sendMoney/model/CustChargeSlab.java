/*
 * Represents one charge slab option as a Text/Value pair of strings. Gson fills it from the JSON
 * keys "Text" and "Value". Android can flatten it to a Parcel and rebuild it through CREATOR, and
 * plain Java serialization also works.
 */
package com.velvivan.imepaymerchant.features.sendMoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustChargeSlab implements Parcelable, Serializable {

    @Expose
    @SerializedName("Text")
    private String text;
    @Expose
    @SerializedName("Value")
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The read order, text then value, must match writeToParcel, or the values come back swapped.
     */
    protected CustChargeSlab(Parcel in) {
        text = in.readString();
        value = in.readString();
    }

    public CustChargeSlab() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(value);
    }

    public static final Creator<CustChargeSlab> CREATOR = new Creator<CustChargeSlab>() {
        @Override
        public CustChargeSlab createFromParcel(Parcel in) {
            return new CustChargeSlab(in);
        }

        @Override
        public CustChargeSlab[] newArray(int size) {
            return new CustChargeSlab[size];
        }
    };
}
