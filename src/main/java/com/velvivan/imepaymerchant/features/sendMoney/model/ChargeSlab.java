/*
 * Holds a single Text/Value string pair from a charge slab list. The pair is filled by Gson from
 * the keys "Text" and "Value", and can be handed between Android components as a Parcelable or
 * saved with Java serialization.
 */
package com.velvivan.imepaymerchant.features.sendMoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargeSlab implements Parcelable, Serializable {

    /**
     * The two fields are null until set, or until Gson finds the matching key in the JSON.
     */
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
     * Reads text then value, matching the write order in writeToParcel; changing one order without
     * the other swaps the strings.
     */
    protected ChargeSlab(Parcel in) {
        text = in.readString();
        value = in.readString();
    }

    public ChargeSlab() {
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

    public static final Creator<ChargeSlab> CREATOR = new Creator<ChargeSlab>() {
        @Override
        public ChargeSlab createFromParcel(Parcel in) {
            return new ChargeSlab(in);
        }

        @Override
        public ChargeSlab[] newArray(int size) {
            return new ChargeSlab[size];
        }
    };
}
