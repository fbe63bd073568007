package com.velvivan.imepaymerchant.features.emi;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;

/**
 * The view callbacks sit on the outer interface and the presenter calls on the nested one. Every
 * error comes back as an errorMessage argument.
 */
public interface EMIPaymentContract extends BaseFragmentContract {
	interface EMIUserInputFragmentPresenterInterface extends BasePresenterInterface {
		void getEMICashBackInfo(String pin, String amount, String destinationCode);

		void postDataForEMIPayment(String bankCode, String accountNumber, String remarks, String amount, String referenceId, String pin);

		void postMerchantCodeForBankCode(String merchantCode);

		void getShowRoomList();

		/**
		 * All vehicle and owner details pass as plain strings with no validation at this level.
		 */
		void postDataForEMIInsert(String showroomCode, String loanBranchCode, String vehicleType, String vehicleNo, String ownerName, String depositedBy,
								  String mobileNo, String merchantCode, String amount, String pin);
	}

	/**
	 * The merchant code and amount are returned with the result so the view knows which request it
	 * belongs to.
	 */
	void onGettingEMICashBackInfo(String merchantCode, String amount, int type, String remarks, String errorMessage);

	void onGettingBankCodeSuccessfully(String userAccount);

	void onEMIPaymentTransactionComplete(String userAccount);

	void onGettingShowRoomList(ShowRoomResponse showRoomResponse, String errorMessage);

	/**
	 * The merchant code is passed back because the insert body differs by merchant.
	 */
	void onEMIDataInsertSuccessful(EMIResponse response,String message);
}
