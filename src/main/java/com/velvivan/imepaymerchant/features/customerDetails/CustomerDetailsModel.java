/*
 * Holds one row of customer details (icon resource id, SVG flag, title, details text, type and
 * key) and can travel through a Bundle as a Parcelable, which is how the fragment receives its
 * list. writeToParcel and the Parcel constructor use one shared order: the int, the flag byte,
 * then title, key, details and type.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerDetailsModel implements Parcelable {

    private int svgDrawable;
    /**
     * Chooses how the adapter loads svgDrawable: true for the vector loader, false for the plain
     * drawable lookup.
     */
    private boolean isSvgImage = false;
    private String title;
    private String details;
    private String type;
    private String key;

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

    public String getType() {
        return type;
    }

    public boolean isSvgImage() {
        return isSvgImage;
    }

    public CustomerDetailsModel(int svgDrawable, boolean isSvgImage, String title, String details, String type, String key) {
        this.svgDrawable = svgDrawable;
        this.isSvgImage = isSvgImage;
        this.title = title;
        this.details = details;
        this.type = type;
        this.key = key;
    }

    /**
     * Reads must follow exactly the order writeToParcel writes. key comes between title and
     * details, not in field order, and swapping two string reads would silently mix up the values.
     */
    protected CustomerDetailsModel(Parcel in) {
        svgDrawable = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false.
        isSvgImage = in.readByte() != 0;
        title = in.readString();
        key = in.readString();
        details = in.readString();
        type = in.readString();
    }

    /**
     * Bundle.getParcelableArrayList uses this to rebuild each model from the parcel.
     */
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

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(svgDrawable);
        parcel.writeByte((byte) (isSvgImage ? 1 : 0));
        parcel.writeString(title);
        parcel.writeString(key);
        parcel.writeString(details);
        parcel.writeString(type);
    }
}
