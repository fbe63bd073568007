/*
 * Drives the broker payment flow between the screen and the gateway, building each request body
 * and turning each reply into a screen callback. A payment runs as a chain. brokerPaymentRequest
 * comes first; on an accepted reply, performTransaction runs with the returned reference id; if
 * that transaction comes back with the ambiguous code, a confirmation follows five seconds later.
 * The fields carry values along this chain. performTransaction needs getCashBackInfo to have set
 * the amount, merchant code, product and pin, and brokerPaymentRequest to have set the mobile
 * number and customer name.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.presenter;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListDetails;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class BrokerPaymentPresenter extends BasePresenter implements BrokerPaymentInteractor,
		BrokerPaymentContract.BrokerPaymentPresenterInterface {

	/**
	 * Created by the constructor with this presenter as its interactor, so its results come back
	 * through the interactor methods below.
	 */
	private final BrokerPaymentGateway data;
	/**
	 * Saved by getCashBackInfo and read again only by performTransaction when it builds the
	 * message body.
	 */
	private String amount;
	private String merchantCode;
	private String product;
	private String pin;
	private final BrokerPaymentContract view;
	/**
	 * Saved by brokerPaymentRequest for the same later message body.
	 */
	private String mobileNumber, customerName;

	public BrokerPaymentPresenter(BrokerPaymentContract view) {
		this.view = view;
		data = new BrokerPaymentGateway(this);
	}

	@Override
	public void getCashBackInfo(String amount, String pin, String merchantCode, String product) {
		this.amount = amount;
		this.merchantCode = merchantCode;
		this.product = product;
		this.pin = pin;
		view.showLoadingDialog(true, "Requesting...");
		JsonObject obj = new JsonObject();
		obj.addProperty("MSISDN", data.getUserMsisdn());
		obj.addProperty("Pin", pin);
		obj.addProperty("DestinationCode", merchantCode);
		// The same APMT keyword opens the message body in performTransaction.
		obj.addProperty("Keyword", "APMT");
		obj.addProperty("Amount", amount);
		obj.addProperty("Product", product);
		obj.addProperty("ReferenceId", "");
		data.postDataForCashbackInfo(obj);
	}

	@Override
	public void performTransaction(String referenceId) {
		view.showLoadingDialog(true, "Requesting...");
		// Fields are joined by single spaces, so spaces in the customer name become underscores to
		// keep it one token. With merchant code "M1", amount "500", mobile "123" and customer name
		// "A B", the body starts "APMT M1 500 123 A_B".
		String message = "APMT " + merchantCode + " " + amount + " " + mobileNumber + " " + customerName.replace(" ", "_") +
				" " + referenceId + " " + product + " " + pin;
		JsonObject obj = new JsonObject();
		obj.addProperty("Msisdn", data.getUserMsisdn());
		obj.addProperty("MessageBody", message);
		data.postDataForTransaction(obj);
	}

	@Override
	public void getBrokerPaymentList() {
		view.showLoadingDialog(true, "Please wait...");
		JsonObject object = new JsonObject();
		object.addProperty("Msisdn",data.getUserMsisdn());
		object.addProperty("GroupCode","BROKER");
		data.postForBrokerList(object);
	}

	@Override
	public void brokerPaymentRequest(BrokerPaymentListDetails brokerData, String remarks, String customerId, String mobileNumber, String customerName, String amount) {
		this.mobileNumber = mobileNumber;
		this.customerName = customerName;

		view.showLoadingDialog(true, "Please wait...");

		JsonObject object = new JsonObject();
		object.addProperty("Msisdn",data.getUserMsisdn());
		object.addProperty("CustomerMobileNo", mobileNumber);
		object.addProperty("GroupId",brokerData.getGroupId());
		object.addProperty("GroupName",brokerData.getGroupName());
		object.addProperty("AppId",brokerData.getBrokerId());
		object.addProperty("AppName",brokerData.getBrokerName());
		object.addProperty("Amount",amount);
		// The customer name goes out as Particular, and the mobile number is also used as RefId.
		object.addProperty("Particular",customerName);
		object.addProperty("RefId",mobileNumber);
		object.addProperty("Remarks",remarks);
		data.brokerPaymentRequest(object);
	}

	@Override
	public void onGettingCashbackInfo(CashBackInfoResponse response, String message) {
		view.showLoadingDialog(false, "");
		if (response == null)
			view.showError(message);
		else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
			try {
				// Double.parseDouble throws on a null or non-numeric value, and the catch below
				// turns any exception in this block into a parse-error message.
				double commissionAmount = Double.parseDouble(response.getCommissionAmount());
				double chargeAmount = Double.parseDouble(response.getChargeAmount());
				// 00 is the int zero, so commission is shown only when it is positive and its
				// receiver code is zero. Commission "12.5" with receiver 0 gives "12.5", while
				// "0", or a receiver of 1, gives "". The charge line applies the same rule to the
				// payer code, and "100" is shown as "100.0".
				String com = commissionAmount > 0 && response.getCommissionReceiver() == 00 ? String.valueOf(commissionAmount) : "";
				String ch = chargeAmount > 0 && response.getChargePayer() == 00 ? String.valueOf(chargeAmount) : "";

				CashBackInfoEntity entity = new CashBackInfoEntity(com, ch, response.getRewardValue(), response.getDestinationFullName(),
						response.getDestinationMsisdn());
				entity.setActualReward(response.getActualRewardValue());
				entity.setRewardCustomerGroup(response.getRewardCustGroup());
				entity.setRewardMultiplier(response.getRewardMultiplier());
				entity.setTotalAmount(response.getTotalAmount());
				entity.setAmount(response.getAmount());

				view.onGettingCashBackInfo(entity, "");
			} catch (Exception e) {
				view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
			}
		} else {
			view.onGettingCashBackInfo(null, response.getResponseDescription());
		}
	}

	@Override
	public void onTransactionComplete(final TransactionResponse response, String message) {
		if (response == null) {
			view.showLoadingDialog(false, "");
			view.onTransactionComplete(null, message);
		} else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
			view.showLoadingDialog(false, "");
			view.onTransactionComplete(response, response.getResponseDescription());
		} else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
			// transaction pending: confirm its status after a short delay
			view.showLoadingDialog(true, "Verifying your transaction...");
			// new Handler() uses the calling thread's Looper, so this reply must arrive on a
			// thread that has one. The confirmation then runs on that thread after 5000 ms, while
			// the loading dialog stays up.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					performConfirmation(response.getTransactionId());
				}
			}, 5000);
		} else {
			view.showLoadingDialog(false, "");
			view.onTransactionComplete(null, response.getResponseDescription());
		}
	}

	@Override
	public void onConfirmationComplete(TransactionConfirmationResponse response, String message) {
		// No branch here calls showLoadingDialog. A null response passes the gateway's message
		// through.
		if (response == null)
			view.onTransactionConfirmationComplete(null, message);
		else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
			// Statuses 0, 2, 4, 5 and 6 pass the response on, while 1 and 3 report with a null
			// response. Any other status is reported like 1 and 3.
			switch (response.getStatusCode()) {
				case 0:
				case 2:
				case 4:
				case 5:
				case 6:
					view.onTransactionConfirmationComplete(response, response.getResponseDescription());
					break;
				case 1:
				case 3:
				default:
					view.onTransactionConfirmationComplete(null, response.getResponseDescription());
					break;
			}
		} else {
			view.onTransactionConfirmationComplete(null, response.getResponseDescription());
		}
	}

	@Override
	public void onGettingBrokerList(BrokerPaymentListResponse response, String message) {
		view.showLoadingDialog(false, "");
		// Here the response code is a String, accepted as "100" or "0" ignoring case.
		if (response == null)
			view.onGettingBrokerListDetails(null, message);
		else if (response.getResponseCode().equalsIgnoreCase("100") || response.getResponseCode().equalsIgnoreCase("0"))
			view.onGettingBrokerListDetails(response, "");
		else
			view.onGettingBrokerListDetails(null, response.getResponseDescription());
	}

	@Override
	public void onBrokerPaymentRequestSuccess(TransactionResponse response, String message) {
		view.showLoadingDialog(false, "");
		// An accepted code is either SUCCESS_CODE or 0. In that case the dialog just hidden is
		// shown again by performTransaction, which sends the returned reference id.
		if (response == null)
			view.showError(message);
		else if (response.getResponseCode() == Constants.SUCCESS_CODE||response.getResponseCode()==0)
			performTransaction(response.getReferenceId());
		else
			view.showError(response.getResponseDescription());
	}

	/**
	 * Reads the stored MSISDN and auth, so the delayed call needs only the transaction id from the
	 * ambiguous reply.
	 */
	private void performConfirmation(String transactionId) {
		data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
	}
}
