package com.velvivan.imepaymerchant.data.model.superWalletModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One criterion for upgrading to the super wallet; status is true when the user meets it.
 */
public class WalletCriteriaItem {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Status")
    private boolean status;

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }
}
