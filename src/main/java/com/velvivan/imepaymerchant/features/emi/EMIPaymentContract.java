/*
 * Defines both sides of the EMI payment screen. The nested presenter interface lists the requests
 * a view can start, and the outer methods are the callbacks through which the view receives
 * results. Those results arrive as plain strings or response objects.
 */
package com.velvivan.imepaymerchant.features.emi;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;

public interface EMIPaymentContract extends BaseFragmentContract {
	/**
	 * Amounts, codes and the pin are passed as strings, and postDataForEMIInsert takes ten of them
	 * in a fixed order that every implementation and caller must match.
	 */
	interface EMIUserInputFragmentPresenterInterface extends BasePresenterInterface {
		void getEMICashBackInfo(String pin, String amount, String destinationCode);

		void postDataForEMIPayment(String bankCode, String accountNumber, String remarks, String amount, String referenceId, String pin);

		void postMerchantCodeForBankCode(String merchantCode);

		void getShowRoomList();

		void postDataForEMIInsert(String showroomCode, String loanBranchCode, String vehicleType, String vehicleNo, String ownerName, String depositedBy,
								  String mobileNo, String merchantCode, String amount, String pin);
	}

	void onGettingEMICashBackInfo(String cashBackAmount, String chargeAmount, int chargePayer, String totalAmount, String rewardValue);

	void onGettingBankCodeSuccessfully(String bankCode);

	void onEMIPaymentTransactionComplete(String transactionId);

	void onGettingShowRoomList(ShowRoomResponse showRoomResponse, String errorMessage);

	void onEMIDataInsertSuccessful(EMIResponse response,String message);
}
