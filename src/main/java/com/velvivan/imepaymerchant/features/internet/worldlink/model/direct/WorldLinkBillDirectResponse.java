package com.velvivan.imepaymerchant.features.internet.worldlink.model.direct;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the WorldLink direct bill lookup reply. "ResponseCode" "0" means the customer was
 * found; the bill and its recharge and renew options sit under "Response".
 */
public class WorldLinkBillDirectResponse implements Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("Response")
    private WorldLinkBillDataDirect response;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public WorldLinkBillDataDirect getResponse() {
        return response;
    }
}
