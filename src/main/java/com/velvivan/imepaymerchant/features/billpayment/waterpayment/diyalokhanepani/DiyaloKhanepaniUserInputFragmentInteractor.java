package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Contract between the Diyalo Khanepani input screen and its data layer. The nested gateway sends
 * the requests, and the outer on-methods take the results.
 */
public interface DiyaloKhanepaniUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface DiyaloKhanepaniUserInputGateway extends PrivilegedGatewayInterface {
        void callNetworkForDiyaloKhanepaniBranches();

        void postDataForDiyaloKhanepaniPaymentConfirmation(String transactionId);

        /**
         * Amounts travel as strings throughout this contract, not as numbers.
         */
        void postDataForDiyaloKhanepaniPaymentTransaction(String tokenId,String customerID, String transactionAmount);

        /**
         * One method covers both inquiry and payment recording; isForInquiry selects which.
         */
        void postDataForDiyaloKhanepaniPaymentRecording(String token,boolean isForInquiry, String amount,
                                                        String customerId, String branchId,
                                                        String transactionId, String bookNumber, String uniqueIdentifier);

        void postDataToInsertHetaudaSunDetails(JsonObject jsonObject);

        void postDataToInsertHeartSunDetails(JsonObject jsonObject);

        void postDataForDiyaloCashBackInfo(String tokenId, JsonObject jsonObject);

        /**
         * Retrofit emits a Response for any HTTP status, so a non-2xx reply still arrives as an
         * item and must be checked with isSuccessful(). Only transport failures reach onError. The
         * body stays raw ResponseBody, so the caller parses it.
         */
        Observable<Response<ResponseBody>> getHeartSunKhanepaniBillRecordsFromNetwork(String userName, String userPass);

        Observable<Response<ResponseBody>> getHetaudaKhanepaniBillRecordsFromNetwork(String userName, String userPass);

        Observable<Response<ResponseBody>> getDiyaloKhanepaniBillRecordsFromNetwork(String userName, String userPass,
                                                                                    String formattedDate, String agencyId,
                                                                                    String paymentToken, String paymentAmount);
    }

    void onInsertHeartSunDetails(TransactionRecordingModel body, String token);

    void onDiyaloKhanepaniPaymentTransactionComplete(TransactionResponse response, String serviceCharge);

    void onDiyaloKhanepaniPaymentConfirmationComplete(TransactionConfirmationResponse confirmationResponse,
                                                      String message);

    void onDiyaloKhanepaniRecordingComplete(TransactionRecordingModel response, String errorMessage);

    void onGettingDiyaloKhanepaniBranhesSuccessfully(List<DiyaloKhanepaniBranchResponse> branches,
                                                     String message);

    void onGettingDiyaloCashBackInfo(CashBackInfoResponse cashBackInfoResponse, String message);

}
