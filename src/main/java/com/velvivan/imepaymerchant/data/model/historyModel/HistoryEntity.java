/*
 * Pairs a module name and a long dateTime with moduleJson, a String that Gson stores and returns
 * verbatim rather than decoding into an object, so any nested record inside it must be parsed
 * separately.
 */
package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryEntity {

    @SerializedName("moduleName")
    @Expose
    private String moduleName;

    /**
     * Primitive long, so a missing dateTime key decodes as 0.
     */
    @SerializedName("dateTime")
    @Expose
    private long dateTime;

    @SerializedName("moduleJson")
    @Expose
    private String moduleJson;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getModuleJson() {
        return moduleJson;
    }

    public void setModuleJson(String moduleJson) {
        this.moduleJson = moduleJson;
    }
}
