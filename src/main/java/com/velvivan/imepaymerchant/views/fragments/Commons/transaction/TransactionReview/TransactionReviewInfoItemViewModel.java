/*
 * One key/value row for a transaction review, with flags for highlighting the key name and the
 * value, plus a colour resource value. Gson maps the fields through @Expose and @SerializedName
 * keys that match the field names. Parcelable lets rows pass through Android parcels and bundles,
 * and Serializable is declared as well. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionReviewInfoItemViewModel implements Parcelable, Serializable {


    /**
     * Android uses this to rebuild rows from a parcel through the protected Parcel constructor and
     * to allocate typed arrays.
     */
    public static final Creator<TransactionReviewInfoItemViewModel> CREATOR = new Creator<TransactionReviewInfoItemViewModel>() {
        @Override
        public TransactionReviewInfoItemViewModel createFromParcel(Parcel in) {
            return new TransactionReviewInfoItemViewModel(in);
        }

        @Override
        public TransactionReviewInfoItemViewModel[] newArray(int size) {
            return new TransactionReviewInfoItemViewModel[size];
        }
    };
    @Expose
    @SerializedName("keyName")
    private String keyName;
    @Expose
    @SerializedName("keyValue")
    private String keyValue;
    @Expose
    @SerializedName("keyNameHighLight")
    private boolean keyNameHighLight;
    @Expose
    @SerializedName("keyValueHighLight")
    private boolean keyValueHighLight;
    /**
     * -1 stands for "no colour set"; every public constructor starts it at -1 and only the setter
     * or a parcel changes it.
     */
    @Expose
    @SerializedName("highlightColorResValue")
    private int highlightColorResValue;

    /**
     * Explicit defaults: no highlighting and the -1 colour sentinel.
     */
    public TransactionReviewInfoItemViewModel() {
        this.keyNameHighLight = false;
        this.keyValueHighLight = false;
        this.highlightColorResValue = -1;
    }

    /**
     * Both highlight flags keep Java's default of false.
     */
    public TransactionReviewInfoItemViewModel(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.highlightColorResValue = -1;
    }

    public TransactionReviewInfoItemViewModel(String keyName, String keyValue, boolean keyNameHighLight, boolean keyValueHighLight) {
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.keyNameHighLight = keyNameHighLight;
        this.keyValueHighLight = keyValueHighLight;
        this.highlightColorResValue = -1;
    }

    /**
     * Reads in write order (name, value, name flag, value flag, colour); any reordering on either
     * side shifts every later field.
     */
    protected TransactionReviewInfoItemViewModel(Parcel in) {
        keyName = in.readString();
        keyValue = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        keyNameHighLight = in.readByte() != 0;
        keyValueHighLight = in.readByte() != 0;
        highlightColorResValue = in.readInt();
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * Named apart from JavaBean getter style, so tools that look for isKeyNameHighLight will not
     * find it.
     */
    public boolean shouldKeyNameBeHighLighted() {
        return this.keyNameHighLight;
    }

    public void setKeyNameHighLight(boolean keyNameHighLight) {
        this.keyNameHighLight = keyNameHighLight;
    }

    public boolean shouldKeyValueBeHighLighted() {
        return this.keyValueHighLight;
    }

    public void setKeyValueHighLight(boolean keyValueHighLight) {
        this.keyValueHighLight = keyValueHighLight;
    }


    public int getHighlightColorResValue() {
        return highlightColorResValue;
    }

    public void setHighlightColorResValue(int highlightColorResValue) {
        this.highlightColorResValue = highlightColorResValue;
    }

    @Override
    public int describeContents() {
        // 0 because the row holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeString(keyValue);
        dest.writeByte((byte) (keyNameHighLight ? 1 : 0));
        dest.writeByte((byte) (keyValueHighLight ? 1 : 0));
        dest.writeInt(highlightColorResValue);
    }
}
