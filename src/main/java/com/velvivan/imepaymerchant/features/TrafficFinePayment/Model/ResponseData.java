/*
 * Groups the provider with its list of fiscal years, read from the lowercase JSON keys provider
 * and fiscalYears, and sits nested inside TrafficFineProviderResponse.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseData implements Serializable {

    @SerializedName("provider")
    private ProviderItem provider;

    /**
     * Left null, not empty, when the key is absent from the JSON.
     */
    @SerializedName("fiscalYears")
    private List<FiscalYearsItem> fiscalYears;

    public void setProvider(ProviderItem provider) {
        this.provider = provider;
    }

    public ProviderItem getProvider() {
        return provider;
    }

    public void setFiscalYears(List<FiscalYearsItem> fiscalYears) {
        this.fiscalYears = fiscalYears;
    }

    public List<FiscalYearsItem> getFiscalYears() {
        return fiscalYears;
    }

}
