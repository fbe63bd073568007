/*
 * Carries a provider's descriptive fields as Gson fills them from capitalised JSON keys such as
 * GroupName and MerchantCode. Every field is a String apart from the two card-prefix fields. It is
 * Serializable, so it can be passed in a Bundle or Intent, and it sits nested inside ResponseData.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProviderItem implements Serializable {

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("AppId")
    private String appId;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("MerchantCode")
    private String merchantCode;

    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: a string becomes a String, a
     * number a Double and an object a map, while JSON null stays null. Callers must check the
     * runtime type before use.
     */
    @SerializedName("CardPrefix")
    private Object cardPrefix;

    /**
     * Typed as openly as cardPrefix, so the two fields can hold different kinds of value for the
     * same provider.
     */
    @SerializedName("CardPrefix1")
    private Object cardPrefix1;

    @SerializedName("GroupId")
    private String groupId;

    @SerializedName("AppName")
    private String appName;

    @SerializedName("Logo")
    private String logo;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setCardPrefix(Object cardPrefix) {
        this.cardPrefix = cardPrefix;
    }

    public Object getCardPrefix() {
        return cardPrefix;
    }

    public void setCardPrefix1(Object cardPrefix1) {
        this.cardPrefix1 = cardPrefix1;
    }

    public Object getCardPrefix1() {
        return cardPrefix1;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

}
