/*
 * Drives the Demat payment screen by taking requests from the fragment, showing a loading dialog,
 * building JSON bodies and passing them to the gateway, which reports back through the interactor
 * callbacks. Those callbacks hide or update the dialog and route each result or error to the view.
 * getCashBackInfo stores the outlet code, amount and PIN that peformTransaction later puts into
 * its message, so it must run first. A transaction answered with the ambiguous code starts a
 * confirmation request five seconds later.
 */
package com.velvivan.imepaymerchant.features.Dmat.Presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.DematRequestEntity;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class DematFragmentPresenter extends BasePresenter implements DmatFragmentInteractor, DmatFragmentContract.DmatFragmentPresenterInterface {

    /**
     * Fragment that receives every result and error, and shows or hides the loading dialog.
     */
    private final DmatFragmentContract view;
    /**
     * Gateway built with this presenter as its interactor, so its network results come back to the
     * on... methods here.
     */
    private final DematFragmentGateway data;
    /**
     * Set only by getCashBackInfo and read by peformTransaction; null until then.
     */
    private String merchantCode;
    /**
     * Also saved by getCashBackInfo for the later transaction message, where a null value would
     * appear as the text "null".
     */
    String amount,pin;

    public DematFragmentPresenter(DmatFragmentContract outletFragment) {
        this.view = outletFragment;
        this.data = new DematFragmentGateway(this);
    }

    @Override
    public void fetchDmatProviders() {
        // The dialog stays open until onGettingProviderList hides it.
        view.showLoadingDialog(true,"Loading Please Wait ...");
        data.postToFetchProviders();
    }

    @Override
    public void getCashBackInfo(String mpin, String amount, String outletCode) {
        // Saved so peformTransaction can rebuild the same payment without these values being
        // passed again.
        this.merchantCode = outletCode;
        this.amount=amount;
        this.pin=mpin;
        view.showLoadingDialog(true, "Requesting...");
        // The cashback query uses the same APMT keyword as the payment message, tagged with
        // product DEMAT.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", mpin);
        jsonObject.addProperty("DestinationCode", outletCode);
        jsonObject.addProperty("Keyword", "APMT");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "DEMAT");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForCashback(data.getAuth(), jsonObject);
    }


    @Override
    public void insertDmatDetails(DematRequestEntity entity) {
        view.showLoadingDialog(true, "Requesting...");
        entity.setMsisdn(data.getUserMsisdn());
        entity.setCustomerNo(entity.getCustomerNo());
        // Gson turns the entity's fields into JSON properties, so the property names follow the
        // entity's field names.
        JsonObject dematJson= new Gson().toJsonTree(entity).getAsJsonObject();
        data.postDataForInsertDetail(dematJson);

    }

    @Override
    public void peformTransaction(String mPin, String accountNumber, String customerName) {

        view.showLoadingDialog(true, "Requesting...");
       // Space-separated command: keyword, stored outlet code, stored amount, account number,
       // customer name, then both PINs. Underscores replace spaces in the name so it stays one
       // token, so "Ram Bahadur" becomes "Ram_Bahadur".
       String messageBody = "APMT " + merchantCode + " " + amount + "  " + accountNumber + " " + customerName.replace(" ","_") + " " + mPin+" "+pin;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody",messageBody);
        data.postDataForDmatPaymentTransaction(jsonObject, data.getAuth());
    }


    @Override
    public void onGettingProviderList(List<ProviderResponse> items) {
        // The dialog is hidden before the list is handed over.
        view.showLoadingDialog(false,"");
        view.onFetchingDmatProviders(items);
    }

    @Override
    public void onInsertDetailsComplete(ResponseBody responseBody) {
        view.showLoadingDialog(false, "");
        // A null body only hides the dialog. Read and parse failures are printed and shown as an
        // error.
        if (responseBody!=null){
            try {
                // OkHttp lets a body be read only once, so the text is taken once and parsed from
                // the string.
                String responseString = responseBody.string().trim();
                JSONObject jsonObject = new JSONObject(responseString);
                // Success is the ResponseCode "100", compared case-insensitively. A missing
                // ResponseCode, ReferenceId or ResponseDescription key makes getString throw
                // JSONException, which the catch below handles.
                if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                    view.onInsertDetailSuccess(jsonObject.getString("ReferenceId"),jsonObject.getString("ResponseDescription"));
                } else {
                    String message = jsonObject.getString("ResponseDescription");
                    view.showError(message);
                }
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Unable to read the response.");
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to read the response.");
            }
        }
    }

    @Override
    public void onDmatPaymentTransactionComplete(final TransactionResponse response, String errorMessage) {
        // A null response means the request failed, so errorMessage carries the reason.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onDmatPaymentTransactionComplete(response, response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // For an ambiguous result the dialog stays up with a new message while the outcome is
            // checked.
            view.showLoadingDialog(true, "Verifying your transaction...");
            // Handler() binds to the Looper of the thread running this callback. The response is
            // final so the Runnable can read its transaction id five seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performConfirmation(response.getTransactionId());
                }
            }, 5000l);

        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onDmatPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // Unlike the transaction callback, this method never changes the loading dialog.
        if (response == null) {
            view.onDmatPaymentConfirmationComplete(null, errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status 0, 2, 4, 5 or 6 passes the response. Status 1 or 3 passes null with the
            // description. Any other status shows the description.
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onDmatPaymentConfirmationComplete(response, response.getResponseDescription());
                    break;
                case 1:
                case 3:
                    view.onDmatPaymentConfirmationComplete(null, response.getResponseDescription());
                    break;
                default:
                    view.showToastMessage(response.getResponseDescription());
                    break;
            }

        } else {
            // A non-success response code is reported as a failed confirmation: a null response
            // with the server's description.
            view.onDmatPaymentConfirmationComplete(null, response.getResponseDescription());
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        // The dialog is hidden on every path, before any branch runs.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {

            try {
                // A null or non-numeric amount string throws here, and the catch below sends a
                // null entity plus an error.
                double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                double serviceChargeAmount = Double.parseDouble(response.getChargeAmount());

                // Commission is shown only when it is positive and the receiver flag is 0,
                // otherwise it is blank. For example, "12.5" with receiver 0 gives "12.5", and
                // "10" gives "10.0" through String.valueOf.
                String commAmount = commissionAmount > 0 && response.getCommissionReceiver() == 0 ? String.valueOf(commissionAmount) : "";
                // The charge follows the same rule, using the payer flag.
                String chgAmount = serviceChargeAmount > 0 && response.getChargePayer() == 0 ? String.valueOf(serviceChargeAmount) : "";


                CashBackInfoEntity infoEntity = new CashBackInfoEntity(commAmount, chgAmount, response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                infoEntity.setActualReward(response.getActualRewardValue());
                infoEntity.setRewardCustomerGroup(response.getRewardCustGroup());
                infoEntity.setRewardMultiplier(response.getRewardMultiplier());
                infoEntity.setTotalAmount(response.getTotalAmount());
                infoEntity.setAmount(response.getAmount());
                infoEntity.setCharge("");
                view.onGettingCashBackInfo(infoEntity, "");
            } catch (Exception ex) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                view.showError("Invalid cashback amount.");
            }
        } else {
            view.onGettingCashBackInfo(null, response.getResponseDescription());
        }
    }



/***************************************** UTILITY METHODS BEGIN *****************************************/

    private void performConfirmation(String transactionId) {
        // The confirmation looks the payment up by the transaction id from the ambiguous response.
        data.postDataForDmatPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }




/**************************************** UTILITY METHODS END ****************************************/
}
