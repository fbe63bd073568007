/*
 * Runs the merchant's government payment flow: it loads the provider list, inserts or lodges a
 * payment, fetches the charge and cashback details, and posts the transaction. Each request opens
 * the view's loading dialog, builds a Gson JsonObject and passes it to GovernmentPaymentGateway.
 * The presenter hands itself to that gateway, so the on... interactor methods here receive the
 * results. getCashBackInfo saves the amount, pin, merchant code, product and customer details in
 * fields, and performTransaction later reads them back, so it must run first. A successful insert
 * feeds the server's reference id straight into performTransaction, and an ambiguous transaction
 * result asks for confirmation 5 seconds later.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class GovernmentPaymentPresenter extends BasePresenter implements GovernmentPaymentInteractor,
        GovernmentPaymentContract.GovernmentPaymentPresenterInterface {

    private String TAG = "GovernmentPaymentPresenter";
    private final GovernmentPaymentContract view;
    private final GovernmentPaymentGateway data;

    /**
     * getCashBackInfo fills these fields and performTransaction reads them; before that first call
     * they are null, and string concatenation writes a null as the text "null".
     */
    private String amount;
    private String pin;
    private String merchantCode;
    private String product;
    private String customerName;
    private String customerMobileNumber;
    private String refId;

    /**
     * Passing this presenter as the gateway's interactor is what routes every gateway result back
     * into the on... methods below.
     */
    public GovernmentPaymentPresenter(GovernmentPaymentContract view) {
        this.view = view;
        this.data = new GovernmentPaymentGateway(this);
    }

    @Override
    public void getCashBackInfo(String amount, String pin, String customerName, String customerMobileNumber, String merchantCode, String product, String refId) {

        this.amount = amount;
        this.pin = pin;
        this.merchantCode = merchantCode;
        this.product = product;
        this.customerName = customerName;
        this.customerMobileNumber = customerMobileNumber;
        this.refId = refId;

        Log.d(TAG, "reference id in govt payment presenter: "+refId);
        view.showLoadingDialog(true, "Requesting...");

        JsonObject jsonObject = new JsonObject();

        // Keys are sent exactly as written, and this request spells the user key "MSISDN" while
        // the others use "Msisdn", so keep each spelling when editing.
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        // The keyword is "APMT " with a trailing space and is sent as is.
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", product);
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForCashbackInfo(jsonObject);
    }

    @Override
    public void performTransaction(String reference_id) {
        view.showLoadingDialog(true, "Requesting...");

        // The fields are joined by single spaces in a fixed order with the pin last; for example,
        // merchantCode "GOVTCIPS", amount "250", mobile "MOBILE", name "NAME", reference_id "R1",
        // product "P" and pin "1234" give "APMT GOVTCIPS 250 MOBILE NAME R1 P 1234".
        String messageBody = "APMT " + merchantCode + " " + amount + " " +
                customerMobileNumber + " " + customerName + " " + reference_id + " " +
                product + " " + pin;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", messageBody);
        data.postDataForTransaction(jsonObject);
    }

    @Override
    public void getPaymentProviderList() {
        view.showLoadingDialog(true, "Requesting...");

        JsonObject json = new JsonObject();
        json.addProperty("Msisdn", data.getUserMsisdn());
        data.getPaymentProviderList(json);
    }

    @Override
    public void governmentPaymentInsertRequest(InsertEntity entity) {
        // The dialog opened here stays up through performTransaction, because a successful insert
        // calls it straight away.
        view.showLoadingDialog(true, "Please wait...");

        JsonObject json = new JsonObject();
        json.addProperty("Msisdn", data.getUserMsisdn());
        json.addProperty("CustomerMobileNo", data.getUserMsisdn());
        json.addProperty("GroupName", entity.getListItem().getGroupName());
        json.addProperty("AppId", entity.getAppID());
        json.addProperty("AppName", entity.getAppName());

        // Only the listed merchant codes add Amount and RefId, so any other code sends just the
        // five common fields; a null merchant code throws a NullPointerException from the string
        // switch.
        switch (entity.getListItem().getMerchantCode()){
            case "GOVTCIPS":
            case "FCGO":
                json.addProperty("Amount", entity.getAmount());
                json.addProperty("RefId", entity.getId());
                break;


            // SSF also sends the organisation as Addenda.
            case "SSF":
                json.addProperty("Addenda", entity.getOrganizaton());
                json.addProperty("Amount", entity.getAmount());
                json.addProperty("RefId", entity.getId());
                break;


            // CIPSCIT maps the full name to Particular, the mobile number to Remarks and the
            // organisation to Addenda.
            case "CIPSCIT":
                json.addProperty("Amount", entity.getAmount());
                json.addProperty("Particular", entity.getFullName());
                json.addProperty("Remarks", entity.getMobileNumber());
                json.addProperty("Addenda", entity.getOrganizaton());
                json.addProperty("RefId", entity.getId());
                break;

            case "LOKSEWA":
            case "CIPSIRD":
            case "PASSPORD":
                json.addProperty("Amount", entity.getAmount());
                json.addProperty("RefId", entity.getId());
                break;

        }
        data.governmentPaymentInsertRequest(json);
    }

    @Override
    public void lodgeGovernmentPayment(InsertEntity lodgeEntity) {
        view.showLoadingDialog(true, "Please wait...");

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("GroupName", lodgeEntity.getListItem().getGroupName());
        jsonObject.addProperty("AppName", lodgeEntity.getAppName());
        jsonObject.addProperty("Amount", lodgeEntity.getAmount());
        jsonObject.addProperty("AppId", lodgeEntity.getAppID());
        // Lodging sends the entity id as VoucherNo and the entity's own mobile number as
        // CustomerMsisdn, while the insert request sends the user's msisdn as CustomerMobileNo.
        jsonObject.addProperty("VoucherNo", lodgeEntity.getId());
        jsonObject.addProperty("CustomerMsisdn", lodgeEntity.getMobileNumber());
        jsonObject.addProperty("CustomerName", lodgeEntity.getFullName());
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());

        data.lodgeGovernmentPayment(jsonObject);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        // The dialog closes before any branch runs, so every outcome below leaves it closed.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errorMessage);
        } else {

            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // A null or non-numeric amount makes parseDouble throw, and the catch below
                    // turns that into a parse error for the view.
                    double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                    double serviceCharge = Double.parseDouble(response.getChargeAmount());
                    String commissionAmountString = "";
                    String serviceChargeString = "";
                    // A commission is shown only when it is positive and its receiver is 0; for
                    // example "12.5" with receiver 0 gives "12.5", and with receiver 1 it gives
                    // "". String.valueOf turns 10 into "10.0".
                    if ((commissionAmount > 0) && (response.getCommissionReceiver() == 0)) {
                        commissionAmountString = String.valueOf(commissionAmount);
                    }
                    // The service charge follows the same rule, using a payer value of 0 instead
                    // of the receiver.
                    if ((serviceCharge > 0) && (response.getChargePayer() == 0)) {
                        serviceChargeString = String.valueOf(serviceCharge);
                    }

                    CashBackInfoEntity entity = new CashBackInfoEntity(commissionAmountString, serviceChargeString,
                            response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                    entity.setActualReward(response.getActualRewardValue());
                    entity.setRewardCustomerGroup(response.getRewardCustGroup());
                    entity.setRewardMultiplier(response.getRewardMultiplier());
                    entity.setTotalAmount(response.getAmount());

                    view.onGettingCashBackInfo(entity, "");
                } catch (Exception e) {
                    view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                }
            } else {
                view.onGettingCashBackInfo(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {

        // A null response means the gateway failed, and its errorMessage is passed on unchanged.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(response, response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // In the ambiguous case the dialog stays open with a new message until the
            // confirmation result closes it.
            view.showLoadingDialog(true, "Verifying your transaction...");

            // new Handler() binds to the Looper of the calling thread; the runnable keeps the
            // response so it can read the transaction id after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String errorMessage) {
        // Every confirmation outcome closes the dialog, including the one the ambiguous branch
        // kept open.
        view.showLoadingDialog(false, "");
        if (confirmationResponse == null) {
            view.onTransactionConfirmationComplete(null, errorMessage);
        } else {

            if (confirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 0, 2, 4, 5 and 6 pass the response on. Statuses 1 and 3 report failure
                // with a null response. Any other status shows the description.
                switch (confirmationResponse.getStatusCode()) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onTransactionConfirmationComplete(confirmationResponse, confirmationResponse.getResponseDescription());
                        break;
                    case 1:
                    case 3:
                        //Failed Transactions...
                        view.onTransactionConfirmationComplete(null, confirmationResponse.getResponseDescription());
                        break;
                    default:
                        // This branch only shows a toast, so the view gets no
                        // onTransactionConfirmationComplete call for these statuses.
                        view.showToastMessage(confirmationResponse.getResponseDescription());
                        break;

                }
            } else {
                // A response code other than success counts as failure and reaches the view as a
                // null response with the description.
                view.onTransactionConfirmationComplete(null, confirmationResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingPaymentProviderList(PaymentProviderResponse providerList, String errorMessage) {
        view.showLoadingDialog(false, "");

        if (providerList == null) {
            view.showError(errorMessage);
        } else {
            // This response code is a string and is compared with "100" ignoring case, unlike the
            // numeric Constants.SUCCESS_CODE checks; a null code would throw here.
            if (providerList.getResponseCode().equalsIgnoreCase("100")) {
                view.onGettingPaymentProviderList(providerList, errorMessage);
            } else {
                view.showError(providerList.getResponseDescription());
            }
        }
    }

    @Override
    public void onGovernmentPaymentInsertSuccess(TransactionResponse transactionResponse, String errorMessage) {
        // The dialog closes here, but on success performTransaction opens it again straight away.
        view.showLoadingDialog(false, "");

        if (transactionResponse == null) {
            view.showError(errorMessage);
        } else {
            // Both 100 and 0 count as success. The server's reference id goes straight into
            // performTransaction, which reopens the dialog. On failure the response description is
            // shown.
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE || transactionResponse.getResponseCode() == 0) {
                performTransaction(transactionResponse.getReferenceId());
            } else {
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void onLodgeGovernmentPaymentSuccess(GovernmentLodgeResponse lodgeResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        // Every branch ends in onGettingInfoFromLodgingPayment: success passes the response with
        // an empty message, and failure passes null with either the description or the gateway
        // error.
        if (lodgeResponse != null) {
            if (lodgeResponse.getResponseCode().equalsIgnoreCase("100")) {
                view.onGettingInfoFromLodgingPayment(lodgeResponse, "");
            } else {
                view.onGettingInfoFromLodgingPayment(null, lodgeResponse.getResponseDescription());
            }
        } else {
            view.onGettingInfoFromLodgingPayment(null, errorMessage);
        }
    }

    /**
     * Called only from the delayed runnable in onTransactionComplete; it sends the transaction id
     * together with the gateway's msisdn and auth token.
     */
    private void performConfirmation(String transactionID) {
        data.postDataForConfirmation(transactionID, data.getUserMsisdn(), data.getAuth());
    }
}
