/*
 * Models one charge slab entry as a Text/Value pair of strings. Gson fills the fields from the
 * JSON keys "Text" and "Value". The same pair moves between Android components either as a
 * Parcelable, written and read in a fixed order, or through Java serialization.
 */
package com.velvivan.imepaymerchant.features.sendMoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentChargeSlab implements Parcelable, Serializable {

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
     * Must read in the same order writeToParcel writes, text then value, or the two strings swap.
     */
    protected AgentChargeSlab(Parcel in) {
        text = in.readString();
        value = in.readString();
    }

    public AgentChargeSlab() {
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

    public static final Creator<AgentChargeSlab> CREATOR = new Creator<AgentChargeSlab>() {
        @Override
        public AgentChargeSlab createFromParcel(Parcel in) {
            return new AgentChargeSlab(in);
        }

        @Override
        public AgentChargeSlab[] newArray(int size) {
            return new AgentChargeSlab[size];
        }
    };
}
