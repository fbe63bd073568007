/*
 * Holds the "MerchantList" array of a JSON response as ShopRecycleViewModel items, with one getter
 * and one setter and no other logic.
 */
package com.velvivan.imepaymerchant.data.model.merchantListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.data.model.ShopRecycleViewModel;

import java.util.List;

public class ShopListModel {

    /**
     * Stays null, not empty, when the JSON has no "MerchantList" key, so callers must check it
     * before iterating.
     */
    @SerializedName("MerchantList")
    @Expose
    private List<ShopRecycleViewModel> shopRecycleViewModelList = null;

    public List<ShopRecycleViewModel> getShopRecycleViewModelList() {
        return shopRecycleViewModelList;
    }

    public void setShopRecycleViewModelList(List<ShopRecycleViewModel> shopRecycleViewModelList) {
        this.shopRecycleViewModelList = shopRecycleViewModelList;
    }

}
