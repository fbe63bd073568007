/*
 * Holds one labelled detail row: an icon reference, a flag for SVG images, a title, the detail
 * text, a type and a key. It can be written into a Parcel and rebuilt from one. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: svgDrawable,
 * isSvgImage, title, key, details, type.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerDetailsModel implements Parcelable {

    private int svgDrawable;
    private boolean isSvgImage;
    private String title;
    private String details;
    private String key;
    private String type;

    /**
     * A Parcel carries no field names, so reading out of order would put the strings into the
     * wrong fields.
     */
    protected CustomerDetailsModel(Parcel in) {
        svgDrawable = in.readInt();
        isSvgImage = in.readByte() != 0;
        title = in.readString();
        key = in.readString();
        details = in.readString();
        type = in.readString();
    }

    public CustomerDetailsModel() {

    }

    public int getSvgDrawable() {
        return svgDrawable;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Arguments come in the order title, details, type, key, which differs from the parcel order.
     * key has no getter.
     */
    public CustomerDetailsModel(int drawable, boolean isSvgImage,
                                String title, String details, String type, String key) {
        this.svgDrawable = drawable;
        this.isSvgImage = isSvgImage;
        this.title = title;
        this.details = details;
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public boolean isSvgImage() {
        return isSvgImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(svgDrawable);
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte is read
        // back as true.
        parcel.writeByte((byte) (isSvgImage ? 1 : 0));
        parcel.writeString(title);
        parcel.writeString(key);
        parcel.writeString(details);
        parcel.writeString(type);
    }

    public static final Creator<CustomerDetailsModel> CREATOR = new Creator<CustomerDetailsModel>() {
        @Override
        public CustomerDetailsModel createFromParcel(Parcel in) {
            return new CustomerDetailsModel(in);
        }

        @Override
        public CustomerDetailsModel[] newArray(int size) {
            return new CustomerDetailsModel[size];
        }
    };
}
