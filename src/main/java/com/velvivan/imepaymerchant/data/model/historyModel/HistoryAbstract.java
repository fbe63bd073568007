package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the history records HistoryHandler saves per module (TopupEntity, InternetEntity,
 * TVEntity, ElectricityEntity, InsuranceEntity). dateTime is the time the row was saved; it is
 * what IMEDBHelper.deleteHistoryData deletes by.
 */
public abstract class HistoryAbstract {

    @Expose
    @SerializedName("dateTime")
    private long dateTime;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
