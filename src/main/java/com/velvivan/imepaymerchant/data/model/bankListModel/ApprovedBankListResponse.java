/*
 * Wraps the list of ApprovedBankModel entries bound to the ApprovedBankListWithUserDetail key, and
 * implements Serializable.
 */
package com.velvivan.imepaymerchant.data.model.bankListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApprovedBankListResponse implements Serializable{

    /**
     * The list stays null when the key is absent or no setter has run, so callers check for null
     * before iterating.
     */
    @Expose
    @SerializedName("ApprovedBankListWithUserDetail")
    private List<ApprovedBankModel> approvedBankListWithUserDetail = null;

    public List<ApprovedBankModel> getApprovedBankListWithUserDetail() {
        return approvedBankListWithUserDetail;
    }

    public void setApprovedBankListWithUserDetail(List<ApprovedBankModel> approvedBankListWithUserDetail) {
        this.approvedBankListWithUserDetail = approvedBankListWithUserDetail;
    }
}
