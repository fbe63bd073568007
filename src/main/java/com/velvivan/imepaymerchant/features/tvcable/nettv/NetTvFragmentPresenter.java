/*
 * Connects the NetTv view to a NetTvFragmentGateway: view requests go to the gateway, and the
 * gateway reports back through the callbacks this class implements as its interactor. Operator and
 * denomination lists are loaded from storage and turned into view data. An online payment is sent
 * as a text payload. A success reply ends that flow, while an ambiguous reply triggers a
 * confirmation request eight seconds later, and the confirmation's status code decides the
 * outcome. The offline path instead encrypts a message and hands the view a prompt string.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NetTvFragmentPresenter extends BasePresenter implements NetTvFragmentContract.NetTvCableFragmentPresenterInterface, NetTvFragmentInteractor {
    private final NetTvFragmentContract view;
    private final NetTvFragmentGateway data;

    /**
     * The gateway gets this presenter as its interactor, so every gateway result comes back
     * through the callback methods below.
     */
    public NetTvFragmentPresenter(NetTvFragmentContract view) {
        this.view = view;
        this.data =
                new NetTvFragmentGateway(this);
    }

    @Override
    public void getTvOperatorData() {
        data.getNetTvOperatorDataFromStorage();
    }

    @Override
    public void getTvOperatorDenoList() {
        data.getNetTvOperatorDenoListFromStorage();

    }

    /**
     * The loading dialog shown here stays open until onTvOperatorTransactionComplete or
     * onTvOperatorConfirmationComplete closes it. customerCode must not be null, since replaceAll
     * is called on it.
     */
    @Override
    public void performTvCableTransaction(String amount, String paymentChannel, String customerCode, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String netTvPayload = "NETTV|";
        // Spaces are swapped for underscores because the payload fields are separated by spaces.
        // For example, "user one" becomes "NETTV|user_one".
        String customerReference = netTvPayload + customerCode.replaceAll(" ", "_");
        // Produces "APMT <channel> <amount> NETTV|<customer code> <pin>", e.g. "APMT PAYPOINT 500
        // NETTV|user_one 1234". A space inside channel, amount or pin would shift the fields
        // after it.
        String payLoad = "APMT " + paymentChannel + " " + amount + " " + customerReference + " " + pin;
        // The Msisdn and auth value are read from the gateway at send time, not kept in the
        // presenter.
        data.postDataForNetTvOperatorTransaction(data.getUserMsisdn(), payLoad, data.getAuth());
    }

    /**
     * A null response means loading failed, and errorMessage is shown as a toast instead of
     * filling the spinner.
     */
    @Override
    public void onGettingTvOperatorDataFromStorage(MerchantListResponse merchantListResponse, String errorMessage) {
        if(merchantListResponse != null){
            view.setTvOperatorDataToSpinner(merchantListResponse.getMerchantList());
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse merchantListResponse, String errorMessage) {
        if(merchantListResponse != null){
            List<GenericRecyclerViewModel> genericRecyclerViewModelList = new ArrayList<>();
            for (Integer deno : merchantListResponse.getDenoList()){
                // Each denomination becomes a label, such as 500 giving "Rs 500", which is used
                // for the first two model fields while the other three stay empty. An empty list
                // yields an empty list for the view.
                String dynamicString = "Rs " + deno.intValue();
                GenericRecyclerViewModel genericRecyclerViewModel = new GenericRecyclerViewModel(dynamicString, dynamicString,"","","");
                genericRecyclerViewModelList.add(genericRecyclerViewModel);
            }
            view.setDenoListToTvOperator(genericRecyclerViewModelList);
        } else {
            view.showToastMessage(errorMessage);
        }
    }
    @Override
    public void performTvCablePaymentOfflineTransaction(String message) {
        // The dialog is closed before encrypting. If encryption fails, an error is shown
        // instead of the prompt.
        view.showLoadingDialog(false, "");
        try {
            SMSPayloadEncrypter cryptLib = SMSPayloadEncrypter.getInstance();
            // The encrypted bytes are converted to hex and prefixed with "IME " before the view is
            // asked to prompt with them.
            String cipherText = SMSPayloadEncrypter.bytesToHex(cryptLib.encrypt(message));
            view.promptTvPaymentTransactionOffline("IME " + cipherText);

        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }
    /**
     * A null reply shows errorMessage, a success code ends the flow, an ambiguous code starts
     * confirmation, and any other code shows the server's description as an error.
     */
    @Override
    public void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        if(transactionResponse == null){
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        }
        else {
            if(transactionResponse.getResponseCode() == Constants.SUCCESS_CODE){
                view.showLoadingDialog(false, "");
                view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
            }
            else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE)
            {
                // Confirm the transaction after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                Handler handler = new Handler();
                // The dialog stays open through the 8000 ms wait. The Handler posts to the looper
                // of the thread that created it, so this callback must run on a thread that has a
                // looper.
                handler.postDelayed(() -> performConfirmation(transactionResponse.getTransactionId()), 8000);
            }

            else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }
    /**
     * Asks the gateway about the transaction id taken from the ambiguous reply, and the answer
     * arrives in onTvOperatorConfirmationComplete.
     */
    private void performConfirmation(String trnsactionId){
        data.postDataForNetTvOperatorConfirmation(trnsactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onTvOperatorConfirmationComplete( TransactionConfirmationResponse transactionResponse, String errorMessage) {
        // The dialog is closed first, so every outcome below runs with it hidden.
        view.showLoadingDialog(false, "");

        if(transactionResponse == null){
            view.showError(errorMessage);
        }
        else {
            Log.d("IMEEXCEPTION", "TvCable Confirmation: " + transactionResponse.getResponseDescription() + ":" + transactionResponse.getResponseCode() + ":" + transactionResponse.getStatusCode());
            // A success code only means the lookup worked, and the status code then decides the
            // outcome. Any other response code is shown as "Transaction not found" without the
            // server's description.
            if(transactionResponse.getResponseCode() == Constants.SUCCESS_CODE){
                // Statuses 1 and 3 are errors, while 0, 2, 4, 5 and 6 are reported as complete.
                // Any other status is shown as an error.
                switch (transactionResponse.getStatusCode()){
                    case 0:
                        view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
                        break;
                    case 1:
                        view.showError(transactionResponse.getResponseDescription());
                        break;
                    case 2:
                        view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(transactionResponse.getResponseDescription());
                        break;
                    // Cases 4 to 6 still match even though they come after default, because Java
                    // matches case labels by value, not by position.
                    case 4:
                        view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
                        break;
                    case 5:
                        view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
                        break;
                    case 6:
                        view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription());
                        break;
                }
            } else {
                view.showToastMessage("Transaction not found");
            }
        }
    }
}
