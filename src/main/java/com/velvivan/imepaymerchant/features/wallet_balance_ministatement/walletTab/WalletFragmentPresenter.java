/*
 * Sits between the wallet tab view and WalletFragmentGateway. Each send method reads the MSISDN
 * and auth from the gateway and starts a request; the PIN requests and the V2 statement request
 * first show a loading dialog. The gateway later calls this object's completion methods, which
 * parse the result and call the matching view callback. In the balance and V1 statement handlers,
 * a null response becomes a fixed failure message for the view.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragmentPresenter extends BasePresenter implements WalletFragmentContract.walletFragmentPresenterInterface, WalletFragmentInteractor {
    //FIELDS
    private WalletFragmentContract view;
    private WalletFragmentGateway data;

    public WalletFragmentPresenter(WalletFragmentContract view) {
        this.view = view;
        // Passing this makes the presenter the receiver of every gateway result.
        data = new WalletFragmentGateway(this);
    }

    @Override
    public void sendGetBalanceRequest(String pin) {
        view.showLoadingDialog(true,"Performing your transaction...");

        //Triggering privileges of the gateway
        data.postDataGetBalanceTransaction(data.getUserMsisdn(), pin, data.getAuth());
    }

    @Override
    public void sendGetBalanceRequestV2() {
        //Triggering privileges of the gateway
        data.postDataGetBalanceTransactionV2(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void sendGetMiniStatementRequest(String pin) {
        view.showLoadingDialog(true,"Performing your transaction...");

        //Triggering privileges of the gateway
        data.postDataGetMiniStatementTransaction(data.getUserMsisdn(), pin, data.getAuth());
    }

    @Override
    public void sendGetMiniStatementRequestV2() {
        view.showLoadingDialog(true,"Performing your transaction...");

        //Triggering privileges of the gateway
        data.postDataGetMiniStatementTransactionV2(data.getUserMsisdn(), data.getAuth());
    }


    // API CALL COMPLETE CALLBACKS
    @Override
    public void onGetBalanceTransactionComplete(ResponseBody responseBody, String errorMessage) {
        // The dialog is hidden before parsing. A parse failure below is logged and reported to
        // the view with the fixed failure text.
        view.showLoadingDialog(false,"");
        if (responseBody != null) {
            try {
                JSONObject responseObject = null;

                // string() reads the whole body once. An IOException from reading and a
                // JSONException from malformed text both fall into the catch below.
                responseObject = new JSONObject(responseBody.string());

                // Only ResponseCode 100 passes the amount; any other code sends a null balance.
                // The success branch needs "EarnedAmount"; other codes default it to an empty
                // string. Both "available" arguments receive ResponseDescription.
                if(responseObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                    // The arguments map to balance, message, interest, available amount, status 0
                    // and an empty error, following the view contract's parameter order.
                    view.onGetBalanceTransactionComplete(responseObject.getString("Amount"), responseObject.getString("ResponseDescription"),
                            responseObject.getString("EarnedAmount") , responseObject.getString("ResponseDescription"), 0, "");
                } else {
                    view.onGetBalanceTransactionComplete(null, responseObject.getString("ResponseDescription"),
                            responseObject.optString("EarnedAmount", "") , responseObject.getString("ResponseDescription"), 0, "");
                }
            } catch (JSONException | IOException e){
                e.printStackTrace();
                view.onGetBalanceTransactionComplete(null, "Your request could not be processed. Please contact Example Pay support" +
                        " if you are getting this message frequently. Phone no: 015550100", "", "", 0, "");
            }

        } else {
            // A null body, from either gateway failure path, gets the same fixed text as a parse
            // failure.
            view.onGetBalanceTransactionComplete(null, "Your request could not be processed. Please contact Example Pay support" +
                    " if you are getting this message frequently. Phone no: 015550100", "", "", 0, "");
        }
    }

    @Override
    public void onGetMiniStatementTransactionComplete(TransactionResponse response, String errorMessage) {
        view.showLoadingDialog(false,"");
        // Unlike the balance handler, the statement arrives already parsed as a
        // TransactionResponse.
        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // On success the description is the statement itself, so it is passed both as
                // messageBody and as responseMessage. A null messageBody in the else branch marks
                // failure to the view.
                view.onGetMiniStatementTransactionComplete(response.getResponseDescription(), response.getResponseDescription());
            } else {
                view.onGetMiniStatementTransactionComplete(null, response.getResponseDescription());
            }
        } else {
            view.onGetMiniStatementTransactionComplete(null, "Your request could not be processed. Please contact Example Pay support" +
                    " if you are getting this message frequently. Phone no: 015550100");
        }
    }

    @Override
    public void onGetMiniStatementTransactionCompleteV2(ResponseBody responseBody, String errorMessage) {
        // Starts as an empty list, so if reading or Gson parsing throws, the view still receives
        // an empty list.
        List<MiniStatementResponse> miniStatementTransactions = new ArrayList<>();
        try {
            // The TypeToken subclass captures the generic List<MiniStatementResponse> type, which
            // a plain class literal cannot express.
            Type type = new TypeToken<List<MiniStatementResponse>>() {}.getType();
            miniStatementTransactions = new Gson().fromJson(responseBody.string(), type);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The dialog is hidden only after parsing. The list is then sent whether or not parsing
        // succeeded.
        view.showLoadingDialog(false,"");
        view.onGetMiniStatementTransactionCompleteV2(miniStatementTransactions);
    }

    @Override
    public void onGettingSuperWalletEligibilityComplete(TransactionResponse response, String errorMessage) {
        if (response != null) {
            // Only ResponseCode 101 reaches the view, which gets the status and description. Other
            // codes and a null response produce no view call.
            if (response.getResponseCode() == 101) {
                System.out.println("wallet status: "+response.getStatus());
                view.onGettingSuperWalletEligibilityStatus(response.getStatus(), response.getResponseDescription());
            }
        }
    }

    @Override
    public void sendToCheckSuperWalletEligibilityStatus() {
    }


}
