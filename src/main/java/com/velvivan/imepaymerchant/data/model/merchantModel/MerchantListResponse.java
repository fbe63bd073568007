/*
 * Holds the "MerchantList" array of MerchantItemModel entries from a JSON response. It uses the
 * same key as ShopListModel but a different item type, and the list stays null when that key is
 * absent.
 */
package com.velvivan.imepaymerchant.data.model.merchantModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantListResponse{

	@SerializedName("MerchantList")
	@Expose
	private List<MerchantItemModel> merchantList = null;

	public List<MerchantItemModel> getMerchantList() {
		return merchantList;
	}

	public void setMerchantList(List<MerchantItemModel> merchantList) {
		this.merchantList = merchantList;
	}
}
