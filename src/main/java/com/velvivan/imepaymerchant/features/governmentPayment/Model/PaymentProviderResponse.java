/*
 * Wraps the provider-list reply: a response code, a description and a list of ResponseDataItem
 * groups. It can be filled by Gson and also passed through a Bundle as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: the code, a presence byte,
 * the list, then the description.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentProviderResponse implements Parcelable, Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseData")
    private List<ResponseDataItem> responseData;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    public String getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataItem> getResponseData() {
        return responseData;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    protected PaymentProviderResponse(Parcel in) {
        responseCode = in.readString();
        // The presence flag written by writeToParcel tells a null list from an empty one, so a
        // null list comes back as null instead of an empty list.
        if (in.readByte() == 0x01) {
            responseData = new ArrayList<ResponseDataItem>();
            // The ResponseDataItem class loader lets readList find that class and rebuild each
            // element through its CREATOR.
            in.readList(responseData, com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem.class.getClassLoader());
        } else {
            responseData = null;
        }
        responseDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(responseCode);
        if (responseData == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeList(responseData);
        }
        parcel.writeString(responseDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when the Bundle holding
     * "Response" is unpacked.
     */
    public static final Creator<PaymentProviderResponse> CREATOR = new Creator<PaymentProviderResponse>() {
        @Override
        public PaymentProviderResponse createFromParcel(Parcel in) {
            return new PaymentProviderResponse(in);
        }

        @Override
        public PaymentProviderResponse[] newArray(int size) {
            return new PaymentProviderResponse[size];
        }
    };
}
