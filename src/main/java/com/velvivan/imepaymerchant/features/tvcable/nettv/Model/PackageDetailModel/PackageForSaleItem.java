/*
 * Holds one package offered for sale, as read from a JSON response by Gson: each field is filled
 * from the JSON key named in its @SerializedName annotation, and the getters and setters only read
 * and write those fields. Every scalar, amounts and rates included, is kept as a String, so
 * callers must parse numbers themselves. A package carries its list of ServicesDurationItem
 * entries. The class is Serializable, so it can be written with Java serialization along with that
 * list.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so Gson or a caller creates it empty. Every field
 * stays null until it is set or until its JSON key is present.
 */
public class PackageForSaleItem implements Serializable {

    @SerializedName("duration")
    private String duration;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    @SerializedName("discount_amount")
    private String discountAmount;

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    @SerializedName("price")
    private String price;

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Each element is a ServicesDurationItem, which is itself Serializable, so serializing this
     * item also writes the whole list. A missing key leaves the list null rather than empty.
     */
    @SerializedName("services_duration")
    private List<ServicesDurationItem> servicesDuration;

    public void setServicesDuration(List<ServicesDurationItem> servicesDuration) {
        this.servicesDuration = servicesDuration;
    }

    public List<ServicesDurationItem> getServicesDuration() {
        return servicesDuration;
    }

    @SerializedName("description")
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Elements are typed Object, so Gson fills the list with whatever generic values it builds
     * from the JSON, such as strings, numbers, maps or lists.
     */
    @SerializedName("discount")
    private List<Object> discount;

    public void setDiscount(List<Object> discount) {
        this.discount = discount;
    }

    public List<Object> getDiscount() {
        return discount;
    }

    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @SerializedName("package_id")
    private String packageId;

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    @SerializedName("invoice")
    private String invoice;

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoice() {
        return invoice;
    }

    @SerializedName("display_name")
    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @SerializedName("discount_rate")
    private String discountRate;

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    @SerializedName("package_price")
    private String packagePrice;

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }




    /**
     * Labels each value with its JSON key rather than the field name and wraps it in single
     * quotes. Null fields print as null, and servicesDuration is rendered by List.toString, which
     * calls ServicesDurationItem.toString on each entry.
     */
    @Override
    public String toString() {
        return
                "PackageForSaleItem{" +
                        "duration = '" + duration + '\'' +
                        ",discount_amount = '" + discountAmount + '\'' +
                        ",price = '" + price + '\'' +
                        ",services_duration = '" + servicesDuration + '\'' +
                        ",description = '" + description + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",id = '" + id + '\'' +
                        ",package_id = '" + packageId + '\'' +
                        ",invoice = '" + invoice + '\'' +
                        ",display_name = '" + displayName + '\'' +
                        ",discount_rate = '" + discountRate + '\'' +
                        ",package_price = '" + packagePrice + '\'' +
                        "}";
    }
}
