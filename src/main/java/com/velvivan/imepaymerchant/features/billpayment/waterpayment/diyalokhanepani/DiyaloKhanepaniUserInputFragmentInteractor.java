/*
 * Declares the contract for the Diyalo Khanepani water-bill input screen. A nested gateway
 * interface lists the network requests: the branch list, bill lookups, payment transaction,
 * confirmation, recording, cash-back info, and detail inserts for HeartSun and Hetauda. The outer
 * interface lists result handlers, each taking a response model plus a message string. Most
 * gateway calls return nothing, while the three bill-record lookups return an RxJava Observable of
 * the raw HTTP response.
 */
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

public interface DiyaloKhanepaniUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface DiyaloKhanepaniUserInputGateway extends PrivilegedGatewayInterface {
        void callNetworkForDiyaloKhanepaniBranches();

        /**
         * Takes only a transaction id, unlike the transaction request, which carries msisdn,
         * message body and auth.
         */
        void postDataForDiyaloKhanepaniPaymentConfirmation(String transactionId);

        void postDataForDiyaloKhanepaniPaymentTransaction(String msisdn,String messageBody, String auth);

        /**
         * One method records both kinds of bill; isH2OResponse says whether responseJson holds an
         * H2O bill or a Diyalo bill.
         */
        void postDataForDiyaloKhanepaniPaymentRecording(String responseJson,boolean isH2OResponse, String customerId,
                                                        String customerName, String customerMobileNo,
                                                        String userCode, String amount, String organization);

        void postDataToInsertHetaudaSunDetails(JsonObject jsonObject);

        void postDataToInsertHeartSunDetails(JsonObject jsonObject);

        /**
         * Unlike the two insert methods above, the cash-back request sends an auth string
         * alongside its JsonObject.
         */
        void postDataForDiyaloCashBackInfo(String auth, JsonObject jsonObject);

        /**
         * Each provider's lookup takes its own parameter set, and the result is an unparsed
         * Response<ResponseBody>, so the subscriber checks the HTTP status and reads the body
         * itself.
         */
        Observable<Response<ResponseBody>> getHeartSunKhanepaniBillRecordsFromNetwork(String customerCode, String counterCode);

        Observable<Response<ResponseBody>> getHetaudaKhanepaniBillRecordsFromNetwork(String customerId, String product);

        Observable<Response<ResponseBody>> getDiyaloKhanepaniBillRecordsFromNetwork(String auth, String msisdn,
                                                                                    String user, String customerId,
                                                                                    String product, String saralIdNo);
    }

    /**
     * Shares TransactionRecordingModel with onDiyaloKhanepaniRecordingComplete, so HeartSun
     * inserts and Diyalo recordings report the same result shape.
     */
    void onInsertHeartSunDetails(TransactionRecordingModel body, String errorMessage);

    void onDiyaloKhanepaniPaymentTransactionComplete(TransactionResponse response, String errorMessage);

    void onDiyaloKhanepaniPaymentConfirmationComplete(TransactionConfirmationResponse confirmationResponse,
                                                      String message);

    void onDiyaloKhanepaniRecordingComplete(TransactionRecordingModel response, String errorMessage);

    /**
     * The only handler whose result is a list, here of DiyaloKhanepaniBranchResponse entries.
     */
    void onGettingDiyaloKhanepaniBranhesSuccessfully(List<DiyaloKhanepaniBranchResponse> branches,
                                                     String message);

    void onGettingDiyaloCashBackInfo(CashBackInfoResponse cashBackInfoResponse, String message);

}
