/*
 * Declares the contract between the bill-payment presenter and its network gateway. The gateway
 * interface carries the requests, and the four outer callbacks receive each result or an error
 * message. Except for the bill lookup, which returns an Observable, every gateway call reports
 * back through one of these callbacks rather than through a return value.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface TechMindsFragmentInteractor extends BaseFragmentInteractor
{
    /**
     * Requests go out through these methods. The presenter builds its gateway with itself as the
     * argument, so results come back to the callbacks below.
     */
    interface TechmindsGatewayInterface extends PrivilegedGatewayInterface
    {
        Observable<Response<ResponseBody>> getTechmindsBillsDetails(String userNames, String MSISDN, String auth);

        void postDataForTechmindsPaymentRecording(String userName, String amount,
                                                  String days, String name, String temporaryPin,
                                                  String userPin, String incomingRequestId);

        void postDataForTechmindsPaymentTransaction(String userName, String command,
                                                    String auth);

        void postDataForTechmindsPaymentConfirmation(String transactionId, String userName,
                                                     String auth);

        void postDataForTechmindsCashback(String auth, JsonObject jsonObject);
    }

    /**
     * Each callback gets either a parsed model or, when that model is null, an error message to
     * show.
     */
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoModel, String errorMessage);
    void onTechmindsPaymentTransactionComplete(TransactionResponse transactionModel, String errorMessage);
    void onTechmindsPaymentRecordingComplete(TransactionRecordingModel transactionRecordingModel, String errorMessage);
    void onTechmindsPaymentConfirmationComplete(TransactionConfirmationResponse model, String errorMessage);
}
