/*
 * Wraps a list of integer denominations that Gson reads from the "denoList" key. The list stays
 * null when the key is absent, so callers must check before they iterate.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DenoAmountListResponse implements Serializable {
    @SerializedName("denoList")
    @Expose
    private List<Integer> denoList = null;

    public List<Integer> getDenoList() {
        return denoList;
    }

    public void setDenoList(List<Integer> denoList) {
        this.denoList = denoList;
    }

}
