/*
 * Carries one option's title, key and id between screens by writing the three strings into a
 * Parcel and reading them back in the same order. Android calls CREATOR to rebuild it, and the
 * setters fill in a row made with the empty constructor.
 */
package com.velvivan.imepaymerchant.views.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of an option bottom sheet: the title shown, a key and an id. It travels in the sheet's
 * arguments as a Parcelable.
 */
public class GenericOptionModel implements Parcelable {

    /**
     * Parcel uses createFromParcel to rebuild one option and newArray to size arrays of them.
     */
    public static final Creator<GenericOptionModel> CREATOR = new Creator<GenericOptionModel>() {
        @Override
        public GenericOptionModel createFromParcel(Parcel in) {
            return new GenericOptionModel(in);
        }

        @Override
        public GenericOptionModel[] newArray(int size) {
            return new GenericOptionModel[size];
        }
    };

    private String title;
    private String key;
    private String id;

    public GenericOptionModel() {
    }

    /**
     * Reads must follow the order of writeToParcel, title then key then id; swapping either side
     * mixes the fields up.
     */
    protected GenericOptionModel(Parcel in) {
        title = in.readString();
        key = in.readString();
        id = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
        dest.writeString(id);
    }
}
