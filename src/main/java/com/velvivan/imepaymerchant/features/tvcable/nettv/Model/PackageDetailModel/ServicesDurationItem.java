/*
 * Holds one entry of the services_duration list inside a PackageForSaleItem, read from JSON by
 * Gson through the key named on each field. All values are Strings, and the getters and setters
 * only read and write fields.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so that a PackageForSaleItem holding a list of these can be serialized
 * as a whole. Every field stays null when its JSON key is absent.
 */
public class ServicesDurationItem implements Serializable {

    @SerializedName("duration")
    private String duration;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    @SerializedName("package_config_id")
    private String packageConfigId;

    public void setPackageConfigId(String packageConfigId) {
        this.packageConfigId = packageConfigId;
    }

    public String getPackageConfigId() {
        return packageConfigId;
    }

    @SerializedName("service_id")
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    @SerializedName("name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @SerializedName("base_service")
    private String baseService;

    public void setBaseService(String baseService) {
        this.baseService = baseService;
    }

    public String getBaseService() {
        return baseService;
    }

    @SerializedName("slug")
    private String slug;

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Uses the JSON key names as labels, so the output reads like the response it came from. For
     * example, a response containing "slug": "abc" prints slug = 'abc', and a field left null
     * prints slug = 'null'.
     */
    @Override
    public String toString() {
        return
                "ServicesDurationItem{" +
                        "duration = '" + duration + '\'' +
                        ",package_config_id = '" + packageConfigId + '\'' +
                        ",service_id = '" + serviceId + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",base_service = '" + baseService + '\'' +
                        ",slug = '" + slug + '\'' +
                        "}";
    }
}
