/*
 * Network and local-storage gateway for the DishHome TV payment flow. Each public method either
 * parses cached JSON from app storage or enqueues an APIClient call, and every outcome goes back
 * through the one interactor passed to the constructor. Each network callback first asks
 * interactor.checkUIState(). When that returns true, the matching interactor method runs at once;
 * otherwise the same call is wrapped in a lambda and handed to scheduleUITaskToBePerformedLater.
 * Connection failures, unlike server errors, are also passed to logDebugReport together with the
 * JSON body that was sent.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class DishHomeCableFragmentGateway extends PrivilegedGateway implements DishHomeFragmentInteractor.DishHomeCableGateway {

    /**
     * Receives every result. It is set once in the constructor and shared by all callbacks, which
     * run when their enqueued call completes, not when the public method returns.
     */
    private final DishHomeFragmentInteractor interactor;

    public DishHomeCableFragmentGateway(DishHomeFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Looks up a DishHome bill. The request string goes to getDishHomeBill unchanged, while msisdn
     * and customerId go in the JSON body as Msisdn and CustomerId. Results come back through
     * onCustomerInfoSuccessful with the message first and the response second: failures pass the
     * error text with a null response.
     */
    @Override
    public void postCodeForCustomerInfo(String request, String msisdn, String customerId) {
        // Held in a local so that onConnectionFailed can pass this same body to logDebugReport.
        JsonObject request1 = new JsonObject();
        request1.addProperty("Msisdn", msisdn);
        request1.addProperty("CustomerId", customerId);

        APIClient.getInstance().getDishHomeBill(request, request1)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<DishHomeBillResponse>() {
                    @Override
                    public void onSuccess(DishHomeBillResponse response) {
                        if(interactor.checkUIState()){
                            // A success passes an empty message here but null in the deferred
                            // branch below, so the receiver can see either value alongside a
                            // non-null response.
                            interactor.onCustomerInfoSuccessful("",response);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onCustomerInfoSuccessful(null,response));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onCustomerInfoSuccessful(errorMessage,null);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onCustomerInfoSuccessful(errorMessage,null));
                        }
                    }

                    // A lost connection reaches the same callback as a server error. Only this
                    // path logs the Msisdn/CustomerId body in JSON debug format; onError does not
                    // log.
                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onCustomerInfoSuccessful(errorMessage,null);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onCustomerInfoSuccessful(errorMessage,null));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.DISH_HOME_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,request1,errorMessage);
                    }
                }));

      }

    /**
     * Runs synchronously. It reads the string stored under tvOperatorMerchantList, with Mocker's
     * mocked list passed as the default, parses it with Mocker's deserializer, and calls
     * onGettingTvOperatorDataFromStorage before returning. The message is "Mocked Data" whenever
     * parsing succeeds, whichever source the string came from.
     */
    @Override
    public void getTvOperatorDataFromStorage() {
        String data = IMEPAYApplication.getStorage().getString("tvOperatorMerchantList",Mocker.getTvOperatorMockedMerchantList());
        MerchantListResponse response = null;
        String message;
        // Only JsonSyntaxException is caught. Malformed JSON leaves response null and sends the
        // parser's message instead, so the interactor is still called. Any other exception from
        // fromJson leaves the method before the interactor is called.
        try
        {
            response = Mocker.getDeserializer().fromJson(data,MerchantListResponse.class);
            message = "Mocked Data";
        }
        catch (JsonSyntaxException e)
        {
            message = e.getMessage();
        }
        interactor.onGettingTvOperatorDataFromStorage(response,message);

    }

    /**
     * Follows the same steps as getTvOperatorDataFromStorage, but reads the denomination list
     * stored under the DISHHOME key. It parses it as DenoAmountListResponse and delivers it
     * through onGettingDenoListFromStorage.
     */
    @Override
    public void getTvOperatorDenoListFromStorage() {
        String data = IMEPAYApplication.getStorage().getString("DISHHOME",Mocker.getDishHomeTvOperatorMockedDenoList());
        DenoAmountListResponse response = null;
        String message;
        try
        {
            response = Mocker.getDeserializer().fromJson(data,DenoAmountListResponse.class);
            message = "Mocked Data";
        }
        catch (JsonSyntaxException e)
        {
            message = e.getMessage();
        }
        interactor.onGettingDenoListFromStorage(response,message);

    }

    /**
     * Submits the payment. msisdn and the preformatted structuredTransaction go in the body as
     * MSISDN and MessageBody, and request is passed to sendTransactionReq unchanged. Success and
     * server errors both arrive at onTvOperatorTransactionComplete with the response first.
     */
    @Override
    public void postDataForTvOperatorTransaction(String msisdn, String structuredTransaction, String request)
    {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MSISDN",msisdn);
        jsonObject.addProperty("MessageBody",structuredTransaction);
        // Writes the request string to logcat under the IMEEXCEPTION tag before the call is sent.
        Log.d("IMEEXCEPTION","TV operation: "+request);
        APIClient.getInstance().sendTransactionReq(request,jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        if(interactor.checkUIState()){
                            interactor.onTvOperatorTransactionComplete(response, "");
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTvOperatorTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onTvOperatorTransactionComplete(null, errorMessage);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTvOperatorTransactionComplete(null, errorMessage));
                        }
                    }

                    // A lost connection reports no error here. Instead, the same
                    // structuredTransaction is handed to performTvCablePaymentOfflineTransaction
                    // rather than onTvOperatorTransactionComplete. The body is then logged in the
                    // transaction debug format, not the JSON one used elsewhere in this class.
                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.performTvCablePaymentOfflineTransaction(structuredTransaction);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.performTvCablePaymentOfflineTransaction(structuredTransaction));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.DISH_HOME_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,jsonObject,errorMessage);
                    }
                }));
    }

    /**
     * Confirms an earlier transaction by id, with msisdn and transactionId sent in the body as
     * MSISDN and TransactionId. All three outcomes end in onTvOperatorConfirmationComplete. A
     * server error and a connection failure both give a null response plus text, so the arguments
     * alone do not tell them apart.
     */
    @Override
    public void postDataForTvOperatorConfirmation(String transactionId, String msisdn, String request)
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN",msisdn);
        jsonObject.addProperty("TransactionId",transactionId);

        APIClient.getInstance().confirmTransactionReq(request,jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if(interactor.checkUIState()){
                            interactor.onTvOperatorConfirmationComplete(response, "");
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTvOperatorConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onTvOperatorConfirmationComplete(null, errorMessage);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTvOperatorConfirmationComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onTvOperatorConfirmationComplete(null, errorMessage);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTvOperatorConfirmationComplete(null, errorMessage));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.DISH_HOME_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,jsonObject,errorMessage);
                    }
                }));
    }

    /**
     * Fetches cashback details for a body the caller builds; this method adds no fields to it.
     * Results reach onGettingCashbackInfo as response plus message. On connection failure, the
     * caller's own cashBackInfoRequest object is what gets logged.
     */
    @Override
    public void postDataForMobileRechargeCashback(String request, JsonObject cashBackInfoRequest)
    {
        APIClient.getInstance()
                .getCashBackInfo(request, cashBackInfoRequest)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if(interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(response, "");
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if(interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        // Like the other callbacks here, the result is delivered at once or
                        // queued, depending on checkUIState.
                        if(interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(null, errorMessage));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.DISH_HOME_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,cashBackInfoRequest,errorMessage);
                    }
                }));
    }


}
