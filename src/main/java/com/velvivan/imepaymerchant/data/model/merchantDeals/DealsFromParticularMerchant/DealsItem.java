/*
 * Holds one deal as Gson reads it from JSON: its id, name, description, terms, price, a from/to
 * validity pair and its image URLs. Each field has a plain getter and setter, and toString prints
 * all of them.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsItem {

    /**
     * Null until set or filled from a "dealImageUrls" array; an empty JSON array gives an empty
     * list, so callers must handle both null and empty.
     */
    @Expose
    @SerializedName("dealImageUrls")
    private List<String> dealImageUrls = null;

    @Expose
    @SerializedName("dealId")
    private String dealId;

    @Expose
    @SerializedName("dealName")
    private String dealName;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("termsAndCondition")
    private String termsAndCondition;

    /**
     * Boxed Double, so a missing or JSON-null price stays null; unboxing it into a double without
     * a check throws NullPointerException.
     */
    @Expose
    @SerializedName("price")
    private Double price;

    /**
     * Primitive long, so when "fromValidity" is absent the value is 0 rather than null, and it
     * cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("fromValidity")
    private long fromValidity;

    /**
     * Same primitive default as fromValidity; nothing here checks that toValidity is not earlier
     * than fromValidity.
     */
    @Expose
    @SerializedName("toValidity")
    private long toValidity;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public long getFromValidity() {
        return fromValidity;
    }

    public void setFromValidity(long fromValidity) {
        this.fromValidity = fromValidity;
    }

    public long getToValidity() {
        return toValidity;
    }

    public void setToValidity(long toValidity) {
        this.toValidity = toValidity;
    }

    public List<String> getDealImageUrls() {
        return dealImageUrls;
    }

    public void setDealImageUrls(List<String> dealImageUrls) {
        this.dealImageUrls = dealImageUrls;
    }

    /**
     * Prints the image URLs last, out of field order, through the list's own toString.
     */
    @Override
    public String toString() {
        return "DealsItem{" +
                "dealId='" + dealId + '\'' +
                ", dealName='" + dealName + '\'' +
                ", description='" + description + '\'' +
                ", termsAndCondition='" + termsAndCondition + '\'' +
                ", price=" + price +
                ", fromValidity=" + fromValidity +
                ", toValidity=" + toValidity +
                ", dealImageUrls=" + dealImageUrls +
                '}';
    }
}
