/*
 * Wraps a top-level JSON reply of a response code, a description and a ResponseData body, filled
 * by Gson from the ResponseCode, ResponseData and ResponseDescription keys. It is both
 * Serializable and Parcelable so it can be handed between Android components. The Parcel
 * constructor and writeToParcel must handle the three fields in the same order, because a Parcel
 * stores values by position, not by name.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetTvBillResponse implements Parcelable , Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("ResponseData")
    private ResponseData responseData;
    @SerializedName("ResponseDescription")
    private String responseDescription;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    @Override
    public String toString() {
        return
                "NetTvBillResponse{" +
                        "responseCode = '" + responseCode + '\'' +
                        ",responseData = '" + responseData + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        "}";
    }

    protected NetTvBillResponse(Parcel in) {
        responseCode = in.readString();
        // ResponseData is Serializable rather than Parcelable, so writeValue stores it through
        // Java serialization and readValue restores it. A null body round-trips as null.
        responseData = (ResponseData) in.readValue(ResponseData.class.getClassLoader());
        responseDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeValue(responseData);
        dest.writeString(responseDescription);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel. The array factory only
     * allocates, so every slot starts null.
     */
    @SuppressWarnings("unused")
    public static final Creator<NetTvBillResponse> CREATOR = new Creator<NetTvBillResponse>() {
        @Override
        public NetTvBillResponse createFromParcel(Parcel in) {
            return new NetTvBillResponse(in);
        }

        @Override
        public NetTvBillResponse[] newArray(int size) {
            return new NetTvBillResponse[size];
        }
    };

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
