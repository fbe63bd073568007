/*
 * Drives the payment screen: turns view actions into gateway requests and turns gateway results
 * into view updates. Each request first shows a loading dialog, and every result callback hides it
 * before reporting. A payment runs in up to two steps: the transaction request, then, only if its
 * response code equals Constants.AMBIGIOUSE_CODE, a confirmation request sent 8000 ms later with
 * the returned transaction id. The presenter is both the view's presenter and the gateway's
 * interactor, so the gateway it creates reports straight back into it.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class PokharaNetFragmentPresenter extends BasePresenter implements PokharaNetFragmentContract.PokharaFragmentPresenterInterface, PokharaNetFragmentInteractor {
    private final PokharaNetFragmentContract view;
    private final PokharaFragmentGatewayInterface data;

    public PokharaNetFragmentPresenter(PokharaNetFragmentContract view) {
        this.view = view;
        // Created with this presenter as its interactor, so presenter and gateway refer to each
        // other for the presenter's lifetime.
        this.data = new PokharaNetFragmentGateway(this);
    }

    /**
     * The user's msisdn and auth are read from the gateway at call time rather than supplied by
     * the view.
     */
    @Override
    public void postDataForPokharaDataInsert(String customerId, String customerName, String amount, String remarks) {
        view.showLoadingDialog(true,"Loading Please Wait...");
        data.postDataForPokharaDataInsert(data.getUserMsisdn(), data.getAuth(), customerId, customerName, amount, remarks);
    }

    @Override
    public void PokharaPayment(String amount, String mobileNumber, String fullName, String refID, String pin) {
        view.showLoadingDialog(true,"Performing your transaction...");
        // Space-joined command, e.g. "APMT <code> 500 98 A B R7 1234". A name containing spaces
        // adds extra tokens.
        String messageBody = "APMT " + Constants.CODE_POKHARA + " "  + amount + " " + mobileNumber + " " + fullName + " " + refID + " " + pin;
        data.postDataForPokharaPayment(data.getUserMsisdn(), messageBody, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true,"Loading please wait");

        // Keyword, DestinationCode and Product match the APMT command the payment later sends, and
        // ReferenceId is always sent empty here. The PIN is put into the body as given.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", Constants.CODE_POKHARA);
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", Constants.CODE_POKHARA);
        jsonObject.addProperty("ReferenceId", "");
        
        data.postDataForPokharaCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void onInsertPokharaDataSuccess(PokharaNetResponse response, String message) {
        view.showLoadingDialog(false, "");
        view.onInsertPokharaDataSuccess(response, message);
    }

    @Override
    public void onInsertPokharaDataFail(PokharaNetResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onInsertPokharaDataFail(response, errorMessage);
    }

    @Override
    public void onPokharaTransactionComplete(TransactionResponse response, String errorMessage) {
        // Hides the dialog first; the branches below then either report the result or reopen the
        // dialog for the verifying step.
        view.showLoadingDialog(false,"");
        if(response == null){
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        }else if(response.getResponseCode() == Constants.SUCCESS_CODE){
            view.showLoadingDialog(false, "");
            view.onPokharaTransactionComplete(response.getTransactionId());
        }else if(response.getResponseCode() == Constants.AMBIGIOUSE_CODE){
            view.showLoadingDialog(true,"Verifying your transaction...");
            // new Handler() uses the Looper of the thread running this callback; the posted lambda
            // holds this presenter and the response until it runs.
            new Handler().postDelayed(() -> {
                performPokharaPaymentConfirmation(response.getTransactionId());
            }, 8000);
        }else {
            // Any other response code shows the server's description as an error.
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onPokharaPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // A null response means a failure reported by the gateway and is shown as an error; the
        // status code is read only when the response code equals SUCCESS_CODE.
        view.showLoadingDialog(false, "");
        if(response == null){
            view.showError(errorMessage);
        }else if(response.getResponseCode() == Constants.SUCCESS_CODE){
            // Status 0, 2, 4, 5 and 6 are reported as completed and 1 and 3 as errors. Any other
            // value shows the description.
            switch (response.getStatusCode()){
                case 0:
                    view.onPokharaPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onPokharaPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 3:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onPokharaPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onPokharaPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onPokharaPaymentTransactionComplete(response.getResponseDescription());
                    break;
                default:
                    view.showToastMessage(response.getResponseDescription());
                    break;
            }
        }else {
            // A response code other than SUCCESS_CODE shows the description as a toast rather than
            // as an error.
            view.showToastMessage(response.getResponseDescription());
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response == null){
            view.showError(errorMessage);
        }else if(response.getResponseCode() == Constants.SUCCESS_CODE){
            // On success the view receives the whole CashBackInfoResponse, not just its
            // description.
            view.onGettingCashBackInfo(response);
        }else {
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * Sends the confirmation with the msisdn and auth read when the delayed task runs, not when
     * the payment was sent.
     */
    private void performPokharaPaymentConfirmation(String transactionCode){
        data.postDataForPokharaPaymentConfirmation(transactionCode, data.getUserMsisdn(), data.getAuth());
    }
}
