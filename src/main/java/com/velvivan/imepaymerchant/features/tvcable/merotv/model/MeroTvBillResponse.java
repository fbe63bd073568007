/*
 * Holds a bill lookup response that Gson maps from JSON: a numeric response code and its
 * description, plus the checkout token, subscriber, option list and checkout id. Each field is
 * matched to its JSON key by @SerializedName. A plain getter and setter pair exposes each field,
 * and the no-argument constructor lets Gson create empty instances before it fills them.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeroTvBillResponse implements Serializable {

	@Expose
	@SerializedName("ResponseCode")
	private int responseCode;

	@Expose
	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("checkoutToken")
	private String checkoutToken;

	@SerializedName("subscriber")
	private Subscriber subscriber;

	@SerializedName("options")
	private List<OptionsItem> options;

	@SerializedName("checkoutId")
	private String checkoutId;

	public MeroTvBillResponse() {
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseDescription() {
		return responseDescription;
	}

	public void setResponseDescription(String responseDescription) {
		this.responseDescription = responseDescription;
	}

	public void setCheckoutToken(String checkoutToken) {
		this.checkoutToken = checkoutToken;
	}

	public String getCheckoutToken() {
		return checkoutToken;
	}

	public void setSubscriber(Subscriber subscriber) {
		this.subscriber = subscriber;
	}

	public Subscriber getSubscriber() {
		return subscriber;
	}

	public void setOptions(List<OptionsItem> options) {
		this.options = options;
	}

	public List<OptionsItem> getOptions() {
		return options;
	}

	public void setCheckoutId(String checkoutId) {
		this.checkoutId = checkoutId;
	}

	public String getCheckoutId() {
		return checkoutId;
	}

	/**
	 * Leaves out the response code and description, so logged output shows only the checkout and
	 * subscriber data.
	 */
	@Override
	public String toString() {
		return
				"MeroTvBillResponse{" +
						"checkoutToken = '" + checkoutToken + '\'' +
						",subscriber = '" + subscriber + '\'' +
						",options = '" + options + '\'' +
						",checkoutId = '" + checkoutId + '\'' +
						"}";
	}
}
