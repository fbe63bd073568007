/*
 * Declares the interactor callbacks for the EMI flow together with the gateway interface it
 * drives. The nested gateway methods start requests, and each outer method receives one request's
 * outcome as a response object and an error string. In EMIPaymentGateway a failure arrives as a
 * null response with the message, while success carries the response with an empty or null error,
 * depending on the call.
 */
package com.velvivan.imepaymerchant.features.emi;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.features.emi.model.MerchantToBankCodeResponse;

public interface EMIPaymentInteractor extends BaseFragmentInteractor {
	/**
	 * Only postDataForEMICashBackInfo and postMerchantCodeToGetBankCode take a prepared JSON body.
	 * The others build their body from separate strings, and getShowRoomList takes no arguments.
	 */
	interface EMIUserInputGateway extends PrivilegedGatewayInterface {
		void postDataForEMICashBackInfo(String auth, JsonObject jsonObject);

		void postDataForEMIPaymentConfirm(String transactionId, String mobileNumber, String auth);

		void postMerchantCodeToGetBankCode(String auth, JsonObject requestBody);

		void postDataForEMIPaymentTransaction(String msisdn, String messageBody, String auth);

		void getShowRoomList();

		void postEMIDataForInsert(String showroomOrCustomerid, String loanBranch, String vehicleType, String vehicleNo, String ownerName, String depositedBy,
								  String mobileNo, String merchantCode, String amount);
	}

	void onGettingEMICashBackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);

	void onEMIPaymentConfirmed(TransactionConfirmationResponse response, String errorMessage);

	void onGettingBankCodeSuccessfully(MerchantToBankCodeResponse response, String errorMessage);

	void onEMIPaymentTransactionComplete(TransactionResponse response, String errorMessage);

	void onGettingShowRoomList(ShowRoomResponse showRoomResponse, String errorMessage);

	void onEMIDataInsertComplete(EMIResponse response, String errorMessage);
}
