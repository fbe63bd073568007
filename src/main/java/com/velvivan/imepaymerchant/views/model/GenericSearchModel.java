/*
 * Carries one search entry that Gson maps by the @SerializedName names, that an Android Parcel
 * passes between components, and that RecentSearchDAO_Impl stores as a table row. The entry is a
 * key, a value and a module name, plus optional display and ranking fields. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with the same types, or every
 * later field is read at the wrong offset. The boxed isSelected keeps three states through a byte
 * code. The primitive fields default to 0 or false when not set.
 */
package com.velvivan.imepaymerchant.views.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericSearchModel implements Parcelable {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("moduleName")
    @Expose
    private String moduleName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Boxed so it can be null, unlike groupStart; both the parcel and the database row keep the
     * null.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected;
    @SerializedName("extraField1")
    @Expose
    private String extraField1;

    /**
     * Plain long, stored unchanged in the parcel and the row; 0 when never set.
     */
    @SerializedName("currentDate")
    @Expose
    private long currentDate;


    @SerializedName("frequency")
    @Expose
    private long frequency;

    /**
     * Kept as a string; nothing in this class parses it as JSON.
     */
    @SerializedName("jsonObject")
    @Expose
    private String jsonObject;

    @SerializedName("groupStart")
    @Expose
    private boolean groupStart;

    /**
     * Only key, value and moduleName are set here. logo, isSelected, extraField1 and jsonObject
     * stay null, the two longs stay 0 and groupStart stays false.
     */
    public GenericSearchModel(String key, String value, String moduleName) {
        this.key = key;
        this.value = value;
        this.moduleName = moduleName;
    }

    /**
     * Reads in the exact order writeToParcel writes. That order is four strings, the isSelected
     * byte, a string, two longs, a string, then the groupStart byte.
     */
    protected GenericSearchModel(Parcel in) {
        key = in.readString();
        value = in.readString();
        moduleName = in.readString();
        logo = in.readString();
        // 2 marks a null isSelected, 0/1 mark false/true
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 2 ? null : tmpIsSelected != 0;
        extraField1 = in.readString();
        currentDate = in.readLong();
        frequency = in.readLong();
        jsonObject = in.readString();
        groupStart = in.readByte() != 0;
    }

    /**
     * Parcelable readers look this field up; createFromParcel delegates to the protected
     * constructor, so the read order lives in one place.
     */
    public static final Creator<GenericSearchModel> CREATOR = new Creator<GenericSearchModel>() {
        @Override
        public GenericSearchModel createFromParcel(Parcel in) {
            return new GenericSearchModel(in);
        }

        @Override
        public GenericSearchModel[] newArray(int size) {
            return new GenericSearchModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(moduleName);
        dest.writeString(logo);
        // Writing only 0 or 1 would turn a null back into false on read, so null gets its own byte
        // value.
        if (isSelected == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
        dest.writeString(extraField1);
        dest.writeLong(currentDate);
        dest.writeLong(frequency);
        dest.writeString(jsonObject);
        // Last field written; a new field must be added at the same position in the Parcel
        // constructor.
        dest.writeByte((byte) (groupStart ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * May return null, so unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getExtraField1() {
        return extraField1;
    }

    public void setExtraField1(String extraField1) {
        this.extraField1 = extraField1;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public boolean isGroupStart() {
        return groupStart;
    }

    public void setGroupStart(boolean groupStart) {
        this.groupStart = groupStart;
    }

    /**
     * Prints every field, jsonObject included; a null string shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "GenericSearchModel{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", logo='" + logo + '\'' +
                ", isSelected=" + isSelected +
                ", extraField1='" + extraField1 + '\'' +
                ", currentDate=" + currentDate +
                ", frequency=" + frequency +
                ", jsonObject='" + jsonObject + '\'' +
                ", groupStart=" + groupStart +
                '}';
    }
}
