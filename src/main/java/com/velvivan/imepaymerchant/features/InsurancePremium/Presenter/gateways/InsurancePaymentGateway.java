/*
 * Sends each insurance-premium request to the server through the shared APIClient and hands every
 * outcome back to one InsurancePremiumPaymentInteractor. Each public method takes a prepared
 * JsonObject (confirmation takes raw values instead), attaches an authorization string, queues the
 * call, and wraps the reply in a GenericApiResponse listener with three callbacks. Success
 * forwards the parsed object with an empty message, while an error or a connection failure
 * forwards null with the text. Before every delivery the interactor's checkUIState() is consulted:
 * true delivers at once, false hands a lambda to scheduleUITaskToBePerformedLater. The final
 * interactor field is the only state.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.gateways;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.interactor.InsurancePremiumPaymentInteractor;

import okhttp3.ResponseBody;

/**
 * Serves as the gateway side of the interactor contract: the interactor calls the postTo methods,
 * and this class calls back into the same interactor with each result. getAuth() comes from
 * PrivilegedGateway and is called again on each request rather than stored here.
 */
public class InsurancePaymentGateway extends PrivilegedGateway implements InsurancePremiumPaymentInteractor.InsurancePremiumPaymentGateway {

    /**
     * Receiver of every result callback; being final and set once, one gateway instance reports to
     * the same interactor for its whole life, including replies to requests queued earlier.
     */
    private final InsurancePremiumPaymentInteractor interactor;

    /**
     * No null check is made here; a null interactor would only surface later, inside a callback,
     * when checkUIState() is called on it.
     */
    public InsurancePaymentGateway(InsurancePremiumPaymentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Looks up insurance details from the caller's body and reports a FetchDetailsResponse through
     * onGettingInsuranceDetailComplete. The three-callback pattern set up here is repeated by
     * every other request method in this class.
     */
    @Override
    public void postTofetchInsuranceDetail(JsonObject jsonObject) {
        // enqueue does not wait for the reply; this method returns straight away and the listener
        // below carries the result. Which of the three listener methods runs is decided inside
        // GenericApiResponse.
        APIClient.getInstance().fetchInsuranceDetails(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<FetchDetailsResponse>() {

            @Override
            public void onSuccess(FetchDetailsResponse obj) {
                // Deliver now when checkUIState() is true; the empty string marks success, so the
                // interactor can tell outcomes apart by a non-null object paired with an empty
                // message.
                if (interactor.checkUIState()) {
                    interactor.onGettingInsuranceDetailComplete(obj, "");
                } else {
                    // When the check is false, the same call is captured in a lambda and passed to
                    // scheduleUITaskToBePerformedLater; obj is effectively final, so the lambda
                    // keeps this exact response until the scheduled task runs.
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingInsuranceDetailComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                // Server-side errors arrive as a message only; the object slot is null, so the
                // interactor has to treat a null object as failure.
                if (interactor.checkUIState()) {
                    interactor.onGettingInsuranceDetailComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingInsuranceDetailComplete(null, message);
                    });
                }
            }

            // Connection failures take the same route as onError: the interactor receives (null,
            // error) and gets no separate signal that the network, not the server, failed.
            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingInsuranceDetailComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingInsuranceDetailComplete(null, error);
                    });
                }
            }
        }));
    }

    /**
     * Records a direct insurance premium payment. The reply is kept as a raw ResponseBody, not
     * parsed into a model, so reading its content is left to
     * onInsertDirectInsurancePremiumPayemntComplete.
     */
    @Override
    public void postToinsertDirectInsurancePremiumPayment(JsonObject jsonObject) {
        APIClient.getInstance().insertDirectInsurancePremiumPayment(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                // Example: if the insert succeeds while checkUIState() is true, the interactor
                // gets (body, "") at once; if it is false, the same pair is delivered later by the
                // scheduled lambda.
                if(interactor.checkUIState()){
                    interactor.onInsertDirectInsurancePremiumPayemntComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDirectInsurancePremiumPayemntComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                // The check is made at the moment the error arrives, not when the request was
                // sent, so the same request can be delivered directly or deferred depending on
                // timing.
                if(interactor.checkUIState()){
                    interactor.onInsertDirectInsurancePremiumPayemntComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDirectInsurancePremiumPayemntComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                // A failed connection reports the error text with a null body; the interactor
                // cannot distinguish this from a server error by arguments alone.
                if(interactor.checkUIState()){
                    interactor.onInsertDirectInsurancePremiumPayemntComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDirectInsurancePremiumPayemntComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Fetches bills for the Premier flow; the parsed PremierBillResponse goes to
     * onPremierBillFetchComplete with the same immediate-or-scheduled delivery.
     */
    @Override
    public void postTofetchBillsPremier(JsonObject jsonObject) {
        // getAuth() is evaluated when this line runs, so the request carries whatever
        // authorization string PrivilegedGateway returns at that moment.
        APIClient.getInstance().getBillsPremier(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PremierBillResponse>() {

            @Override
            public void onSuccess(PremierBillResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onPremierBillFetchComplete(obj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    // Example: a server message such as a not-found reply becomes
                    // onPremierBillFetchComplete(null, message); no PremierBillResponse is built
                    // on this path.
                    interactor.onPremierBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onPremierBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }

    /**
     * Posts Premier bill details through insertBillDetailsPremier; like the other ResponseBody
     * inserts, it leaves the body unparsed for onPremierInsertDetailComplete.
     */
    @Override
    public void postToinsertPremierInsuranceDetailPremier(JsonObject jsonObject) {
        APIClient.getInstance().insertBillDetailsPremier(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                if(interactor.checkUIState()){
                    interactor.onPremierInsertDetailComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierInsertDetailComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onPremierInsertDetailComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierInsertDetailComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onPremierInsertDetailComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPremierInsertDetailComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Sagarmatha bill lookup; it follows the Premier fetch but deserializes into
     * SagarmathaBillResponse and reports through onSagarmathaBillFetchComplete.
     */
    @Override
    public void postTofetchBillsSagarmatha(JsonObject jsonObject) {
        APIClient.getInstance().getBillsSagarmatha(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<SagarmathaBillResponse>() {

            @Override
            public void onSuccess(SagarmathaBillResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onSagarmathaBillFetchComplete(obj, "");
                } else {
                    // Deferral keeps the parsed SagarmathaBillResponse alive in the lambda, so the
                    // interactor later sees the same object the network layer produced.
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onSagarmathaBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onSagarmathaBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }

    /**
     * Sends details through insertBillDetailsSagarmatha; the raw ResponseBody reaches
     * onSagarmathaInsertDetailComplete with an empty message on success, or null with the text
     * otherwise.
     */
    @Override
    public void postToinsertPremierInsuranceDetailSagarmatha(JsonObject jsonObject) {
        APIClient.getInstance().insertBillDetailsSagarmatha(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                if(interactor.checkUIState()){
                    interactor.onSagarmathaInsertDetailComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaInsertDetailComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onSagarmathaInsertDetailComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaInsertDetailComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onSagarmathaInsertDetailComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onSagarmathaInsertDetailComplete(null , error);
                    });
                }
            }
        }));
    }


    /**
     * Sends details through insertBillDetailsAjod and reports to onAjodInsertDetailComplete; the
     * result type is the raw ResponseBody.
     */
    @Override
    public void postToinsertAjodInsuranceDetailPremier(JsonObject jsonObject) {
        APIClient.getInstance().insertBillDetailsAjod(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                if(interactor.checkUIState()){
                    interactor.onAjodInsertDetailComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodInsertDetailComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onAjodInsertDetailComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodInsertDetailComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onAjodInsertDetailComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodInsertDetailComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Fetches Ajod bills parsed as AjodDetailsResponse for onAjodBillFetchComplete. The code
     * imposes no order between this fetch and the Ajod insert; each call is independent and
     * sequencing is up to the caller.
     */
    @Override
    public void postTofetchBillsAjod(JsonObject jsonObject) {
        APIClient.getInstance().getBillsAjod(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<AjodDetailsResponse>() {

            @Override
            public void onSuccess(AjodDetailsResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onAjodBillFetchComplete(obj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onAjodBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onAjodBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAjodBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }



    /**
     * Inserts NLG details via insertBillDetailsNLG; the outcome reaches onNLGInsertDetailComplete
     * as (body, "") or (null, text).
     */
    @Override
    public void postToinsertNLGInsuranceDetailPremier(JsonObject jsonObject) {
        APIClient.getInstance().insertBillDetailsNLG(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                if(interactor.checkUIState()){
                    interactor.onNLGInsertDetailComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGInsertDetailComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onNLGInsertDetailComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGInsertDetailComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onNLGInsertDetailComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGInsertDetailComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Fetches NLG bills parsed into NLGDetailsResponse and passed to onNLGBillFetchComplete.
     */
    @Override
    public void postTofetchBillsNLG(JsonObject jsonObject) {
        APIClient.getInstance().getBillsNLG(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<NLGDetailsResponse>() {

            @Override
            public void onSuccess(NLGDetailsResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onNLGBillFetchComplete(obj, "");
                } else {
                    // Same deferral as elsewhere: a lambda is queued only when checkUIState()
                    // returns false, and nothing here tracks whether it later runs.
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onNLGBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onNLGBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNLGBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }


    /**
     * Requests cash-back information and passes the CashBackInfoResponse to onGettingCashBackInfo.
     * Nothing in this method ties the query to a particular bill; the caller's JSON decides what
     * is asked.
     */
    @Override
    public void postTogetCashbackInfo(JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {


            @Override
            public void onSuccess(CashBackInfoResponse obj) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashBackInfo(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashBackInfo(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashBackInfo(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashBackInfo(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashBackInfo(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashBackInfo(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Sends the payment transaction through sendTransactionReq and passes the TransactionResponse
     * to onTransactionComplete. Confirmation is a separate call, postDataForConfirmation, which
     * needs the transaction id supplied by its caller.
     */
    @Override
    public void insurancePaymentTransaction(JsonObject jsonObject) {
        APIClient.getInstance().sendTransactionReq(getAuth() , jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {

            @Override
            public void onSuccess(TransactionResponse obj) {
                if(interactor.checkUIState()){
                    interactor.onTransactionComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    // Example: if the server rejects the transaction while checkUIState() is true,
                    // onTransactionComplete(null, message) runs immediately on this callback.
                    interactor.onTransactionComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onTransactionComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Confirms a transaction by id. Unlike every other method here it builds its own JSON body and
     * uses the auth argument instead of getAuth(), so the caller decides which authorization
     * string the confirmation carries.
     */
    @Override
    public void postDataForConfirmation(String txnId, String msisdn, String auth) {
        // The body holds exactly two properties; JSON keys are case sensitive, so the spellings
        // "MSISDN" and "TransactionId" here are exactly what the server receives.
        JsonObject jsonObject = new JsonObject();
        // MSISDN is filled from msisdn exactly as given, with no format
        // check before sending.
        jsonObject.addProperty("MSISDN",msisdn);
        // txnId is added as given; with Gson a null String value is stored as a JSON null rather
        // than skipped.
        jsonObject.addProperty("TransactionId",txnId);

        // The reply is parsed as TransactionConfirmationResponse and sent to
        // onConfirmationComplete under the same success and failure convention.
        APIClient.getInstance().confirmTransactionReq(auth,jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

            @Override
            public void onSuccess(TransactionConfirmationResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(obj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, error);
                } else {
                    // Example: a dropped connection while checkUIState() is false queues a lambda
                    // that later calls onConfirmationComplete(null, error).
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(null, error);
                    });
                }
            }
        }));
    }



    /**
     * Inserts Reliable details via insertBillDetailsReliable; the raw ResponseBody goes to
     * onReliableInsertDetailComplete.
     */
    @Override
    public void postToinsertReliableInsurance(JsonObject jsonObject) {
        APIClient.getInstance().insertBillDetailsReliable(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody obj) {
                if(interactor.checkUIState()){
                    interactor.onReliableInsertDetailComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableInsertDetailComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onReliableInsertDetailComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableInsertDetailComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onReliableInsertDetailComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableInsertDetailComplete(null , error);
                    });
                }
            }
        }));
    }

    /**
     * Fetches Reliable bills; the ReliableDetailsResponse goes to onReliableBillFetchComplete.
     */
    @Override
    public void postTofetchBillsReliable(JsonObject jsonObject) {
        APIClient.getInstance().getBillsReliable(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ReliableDetailsResponse>() {

            @Override
            public void onSuccess(ReliableDetailsResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onReliableBillFetchComplete(obj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onReliableBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onReliableBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliableBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }


    /**
     * Fetches Nepal Life bill details via getNepalLifeInsuranceBillDetails into
     * NepalLifeInsuranceDetailsResponse, reported through onNepalLifeInsuranceBillFetchComplete.
     */
    @Override
    public void postTofetchNepalLifeInsuranceDetails(JsonObject jsonObject) {
        APIClient.getInstance().getNepalLifeInsuranceBillDetails(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<NepalLifeInsuranceDetailsResponse>() {

            @Override
            public void onSuccess(NepalLifeInsuranceDetailsResponse obj) {
                if (interactor.checkUIState()) {
                    interactor.onNepalLifeInsuranceBillFetchComplete(obj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNepalLifeInsuranceBillFetchComplete(obj, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onNepalLifeInsuranceBillFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNepalLifeInsuranceBillFetchComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onNepalLifeInsuranceBillFetchComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNepalLifeInsuranceBillFetchComplete(null, error);
                    });
                }
            }
        }));
    }

    /**
     * Among the insert methods, only this one parses its reply into a model,
     * TransactionRecordingModel, and it reports through the generically named onInsertComplete;
     * changing this result type means changing that interactor method as well.
     */
    @Override
    public void postToinsertNepalLifeInsurance(JsonObject jsonObject) {
        APIClient.getInstance().insertNepalLifeInsurance(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

            @Override
            public void onSuccess(TransactionRecordingModel obj) {
                if(interactor.checkUIState()){
                    interactor.onInsertComplete(obj , "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertComplete(obj , "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                // Failure leaves the TransactionRecordingModel slot null, so code reading
                // onInsertComplete's first argument must handle null before using any recorded
                // fields.
                if(interactor.checkUIState()){
                    interactor.onInsertComplete(null , message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertComplete(null , message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if(interactor.checkUIState()){
                    interactor.onInsertComplete(null , error);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertComplete(null , error);
                    });
                }
            }
        }));
    }

}
