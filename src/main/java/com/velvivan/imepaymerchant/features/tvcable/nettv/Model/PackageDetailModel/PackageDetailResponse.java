package com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the NetTV package lookup reply for a device serial. "ResponseCode" "100" means
 * offers were found; each offer in "ResponseData" lists the packages for sale.
 */
public class PackageDetailResponse implements Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("ResponseData")
    private List<ResponseDataItem> responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public List<ResponseDataItem> getResponseData() {
        return responseData;
    }
}
