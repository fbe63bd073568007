/*
 * Groups the two payload parts, GmeIcnInfo and ReceiverDocInfo, that Gson reads from ResponseData.
 * Only receiverDocInfo has a setter, so callers can replace it after parsing.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseData implements Serializable{

	@SerializedName("GmeIcnInfo")
	private GmeIcnInfo gmeIcnInfo;

	@SerializedName("ReceiverDocInfo")
	private ReceiverDocInfo receiverDocInfo;

	public ReceiverDocInfo getReceiverDocInfo() {
		return receiverDocInfo;
	}

	public void setReceiverDocInfo(ReceiverDocInfo receiverDocInfo) {
		this.receiverDocInfo = receiverDocInfo;
	}

	public GmeIcnInfo getGmeIcnInfo(){
		return gmeIcnInfo;
	}
}
