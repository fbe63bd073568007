package com.velvivan.imepaymerchant.data.model.diyalo_khanepani;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the "statement" list of DiyaloKhanepaniResponse, in the shape of the partial
 * statement rows of the same bill reply.
 */
public class StatementItem {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("BillAmount")
    private double billAmount;

    @Expose
    @SerializedName("PenaltyRebateAmount")
    private double penaltyRebateAmount;

    @Expose
    @SerializedName("desc")
    private String desc;

    public String getDate() {
        return date;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public double getPenaltyRebateAmount() {
        return penaltyRebateAmount;
    }

    public String getDesc() {
        return desc;
    }
}
