/*
 * Declares the contract between a bill-payment screen and its network gateway. The nested gateway
 * interface takes payment, confirmation and previous-record requests. The outer interface receives
 * the transaction and confirmation results, each paired with a message string.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface WorldLinkUserInputPayPointFragmentInteractor extends BaseFragmentInteractor {

	interface WorldLinkUserInputPayPointGateway extends PrivilegedGatewayInterface {

		void postDataForWorldLinkPaymentTransaction(String amount, String mpin, String customerLocalId);

		void postDataForWorldLinkPaymentConfirmation(String customerName, String amount, String customerId);

		/**
		 * Unlike the two void post calls, this one returns an Observable of the raw Retrofit
		 * response, so the caller subscribes and parses the body itself. The base URL is passed in
		 * on each call.
		 */
		Observable<Response<ResponseBody>> getWorldLinkPreviousRecordFromNetwork(
            String plan,
            String customerID,
            String baseUrl);
	}

	void onWorldLinkPaymentTransactionComplete(TransactionResponse transactionResponse, String message);

	void onWorldLinkPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);
}
