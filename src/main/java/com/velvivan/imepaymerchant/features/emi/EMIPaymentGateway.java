/*
 * Sends the EMI payment requests to the API client and hands every outcome back to the interactor
 * it was built with. Each method builds or receives a JSON body, enqueues the call, and routes
 * success, error and connection failure to one interactor callback. That callback gets either the
 * response with an empty or null error, or a null response with the message. Every callback first
 * asks the interactor for checkUIState(); when that returns false, the same call is wrapped in a
 * lambda and passed to scheduleUITaskToBePerformedLater. Connection failures are logged through
 * logDebugReport with the body, except for the showroom list.
 */
package com.velvivan.imepaymerchant.features.emi;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.features.emi.model.MerchantToBankCodeResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

/**
 * Extends PrivilegedGateway to use getAuth(), getUserMsisdn() and logDebugReport. The interactor
 * is fixed at construction and is the only receiver of results.
 */
public class EMIPaymentGateway extends PrivilegedGateway implements EMIPaymentInteractor.EMIUserInputGateway {
	private final EMIPaymentInteractor interactor;

	public EMIPaymentGateway(EMIPaymentInteractor interactor) {
		this.interactor = interactor;
	}

	/**
	 * Posts the caller's auth and body unchanged to getCashBackInfo. On success,
	 * onGettingEMICashBackInfo gets a null error, so on this path the error must be tested for
	 * null, not for emptiness.
	 */
	@Override
	public void postDataForEMICashBackInfo(String auth, JsonObject requestBody) {
		APIClient.getInstance().getCashBackInfo(auth, requestBody)
				.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
					@Override
					public void onSuccess(CashBackInfoResponse mResponse) {
						// The choice between delivering now and deferring is made inside each
						// callback, and the same test is repeated in every branch of this class.
						if (interactor.checkUIState()) {
							interactor.onGettingEMICashBackInfo(mResponse, null);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(mResponse, null));
						}
					}

					@Override
					public void onError(String errorMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingEMICashBackInfo(null, errorMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(null, errorMessage));
						}
					}

					// A connection failure is also logged with the request body.
					@Override
					public void onConnectionFailed(String connectionFailedMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingEMICashBackInfo(null, connectionFailedMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(null, connectionFailedMessage));
						}
						logDebugReport(ImePayDebugger.ActiveModuleList.EMI_MAW_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, requestBody, connectionFailedMessage);
					}
				}));
	}

	/**
	 * Builds its own body from the MSISDN and TransactionId arguments, so callers pass only those
	 * two values and auth. On success the error is an empty string rather than null.
	 */
	@Override
	public void postDataForEMIPaymentConfirm(String transactionId, String msisdn, String auth) {
		JsonObject jsonBody = new JsonObject();
		// The key is upper-case MSISDN here, while getShowRoomList uses msisdn and the insert uses
		// Msisdn; each key is sent exactly as written.
		jsonBody.addProperty("MSISDN", msisdn);
		jsonBody.addProperty("TransactionId", transactionId);
		APIClient.getInstance().confirmTransactionReq(auth, jsonBody)
				.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
					@Override
					public void onSuccess(TransactionConfirmationResponse response) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentConfirmed(response, "");
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentConfirmed(response, ""));
						}
					}

					@Override
					public void onError(String mErrorMessage) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentConfirmed(null, mErrorMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentConfirmed(null, mErrorMessage));
						}
					}

					@Override
					public void onConnectionFailed(String connectionFailedMessage) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentConfirmed(null, connectionFailedMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentConfirmed(null, connectionFailedMessage));
						}
						// Logs jsonBody, the body this method built, because this method has no
						// caller-supplied request object.
						logDebugReport(ImePayDebugger.ActiveModuleList.EMI_MAW_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonBody, connectionFailedMessage);
					}
				}));
	}


	/**
	 * Looks up a bank code for a merchant by posting the caller's body. On success the whole
	 * MerchantToBankCodeResponse is passed on with an empty error, and any extraction of the code
	 * happens outside this class.
	 */
	@Override
	public void postMerchantCodeToGetBankCode(String auth, JsonObject requestBody) {
		APIClient.getInstance().getBankCodeFromMerchantCode(auth, requestBody)
				.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MerchantToBankCodeResponse>() {
					@Override
					public void onSuccess(MerchantToBankCodeResponse response) {
						if (interactor.checkUIState()) {
							// The callback is named for success, yet it also receives every
							// failure, as a null response with the message.
							interactor.onGettingBankCodeSuccessfully(response, "");
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankCodeSuccessfully(response, ""));
						}
					}

					@Override
					public void onError(String mErrorMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingBankCodeSuccessfully(null, mErrorMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankCodeSuccessfully(null, mErrorMessage));
						}
					}

					@Override
					public void onConnectionFailed(String connectionFailedMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingBankCodeSuccessfully(null, connectionFailedMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankCodeSuccessfully(null, connectionFailedMessage));
						}
						logDebugReport(ImePayDebugger.ActiveModuleList.EMI_MAW_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, requestBody, connectionFailedMessage);
					}
				}));
	}

	/**
	 * Puts the caller's prepared message body and the MSISDN into a new JSON body and sends it
	 * through sendTransactionReq; the message text is not inspected here.
	 */
	@Override
	public void postDataForEMIPaymentTransaction(String msisdn, String messageBody, String auth) {
		JsonObject jsonBody = new JsonObject();
		jsonBody.addProperty("MSISDN", msisdn);
		jsonBody.addProperty("MessageBody", messageBody);
		APIClient.getInstance().sendTransactionReq(auth, jsonBody)
				.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
					@Override
					public void onSuccess(TransactionResponse response) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentTransactionComplete(response, "");
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentTransactionComplete(response, ""));
						}
					}

					@Override
					public void onError(String mErrorMessage) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentTransactionComplete(null, mErrorMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentTransactionComplete(null, mErrorMessage));
						}
					}

					@Override
					public void onConnectionFailed(String connectionFailedMessage) {
						if (interactor.checkUIState()) {
							interactor.onEMIPaymentTransactionComplete(null, connectionFailedMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIPaymentTransactionComplete(null, connectionFailedMessage));
						}
						// This log uses the transaction debug format, while the other requests
						// here use the JSON format.
						logDebugReport(ImePayDebugger.ActiveModuleList.EMI_MAW_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonBody, connectionFailedMessage);
					}
				}));
	}

	/**
	 * Takes no arguments: the body holds only the user's msisdn from getUserMsisdn(), and auth
	 * comes from getAuth() rather than from a caller.
	 */
	@Override
	public void getShowRoomList() {
		JsonObject object = new JsonObject();
		object.addProperty("msisdn", getUserMsisdn());
		APIClient.getInstance().fetchShowRoomList(getAuth(), object)
				.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ShowRoomResponse>() {
					@Override
					public void onSuccess(ShowRoomResponse mResponse) {
						if (interactor.checkUIState()) {
							interactor.onGettingShowRoomList(mResponse, "");
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingShowRoomList(mResponse, ""));
						}
					}

					@Override
					public void onError(String errorMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingShowRoomList(null, errorMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingShowRoomList(null, errorMessage));
						}
					}

					// Unlike the other requests, a connection failure here is reported to the
					// interactor but not passed to logDebugReport.
					@Override
					public void onConnectionFailed(String connectionFailedMessage) {
						if (interactor.checkUIState()) {
							interactor.onGettingShowRoomList(null, connectionFailedMessage);
						} else {
							interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingShowRoomList(null, connectionFailedMessage));
						}
					}
				}));
	}

	/**
	 * Builds the EMI insert body from ten values: the nine arguments plus the user's msisdn. Auth
	 * comes from getAuth(), and on success the error is null.
	 */
	@Override
	public void postEMIDataForInsert(String showroomOrCustomerCode, String loanBranch, String vehicleType, String vehicleNo, String ownerName, String depositedBy,
									 String mobileNo, String merchantCode, String amount) {
		JsonObject jsonObject = new JsonObject();
		// The key for the first argument depends on the merchant. A merchantCode of SYAKAR in any
		// case, such as syakar, sends it as Showroom, and any other code sends it as CustomerId. A
		// null merchantCode throws NullPointerException here, before any request is made.
		if(merchantCode.equalsIgnoreCase("SYAKAR"))
			jsonObject.addProperty("Showroom",showroomOrCustomerCode);
		else {
			jsonObject.addProperty("CustomerId", showroomOrCustomerCode);
		}
		jsonObject.addProperty("LoanBranch",loanBranch);
		jsonObject.addProperty("VehicleType",vehicleType);
		jsonObject.addProperty("VehicleNumber",vehicleNo);
		jsonObject.addProperty("OwnerName",ownerName);
		jsonObject.addProperty("DepositedBy",depositedBy);
		jsonObject.addProperty("MobileNo",mobileNo);
		jsonObject.addProperty("MerchantCode", merchantCode);
		jsonObject.addProperty("Amount", amount);
		jsonObject.addProperty("Msisdn", getUserMsisdn());
		// Every outcome goes to onEMIDataInsertComplete, and a connection failure also logs
		// jsonObject with all the properties set above.
		APIClient.getInstance().insertDataForEMI(getAuth(), jsonObject).enqueue(new GenericApiResponse<> (new GenericApiResponse.GenericApiResponseListener<EMIResponse>(){
			@Override
            public void onSuccess(EMIResponse emiResponse) {
				if (interactor.checkUIState()) {
					interactor.onEMIDataInsertComplete(emiResponse,null);
				}
				else{
					interactor.scheduleUITaskToBePerformedLater(() ->
							interactor.onEMIDataInsertComplete(emiResponse,null));
				}
            }

            @Override
            public void onError(String mErrorMessage) {
				if (interactor.checkUIState()) {
					interactor.onEMIDataInsertComplete(null,mErrorMessage);
				}
				else{
					interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIDataInsertComplete(null,mErrorMessage));
				}
            }

            @Override
            public void onConnectionFailed(String connectionFailedMessage) {
				if (interactor.checkUIState()) {
					interactor.onEMIDataInsertComplete(null, connectionFailedMessage);
				} else {
					interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEMIDataInsertComplete(null, connectionFailedMessage));
				}
				logDebugReport(ImePayDebugger.ActiveModuleList.EMI_MAW_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, connectionFailedMessage);
            }
		}));
	}
}
