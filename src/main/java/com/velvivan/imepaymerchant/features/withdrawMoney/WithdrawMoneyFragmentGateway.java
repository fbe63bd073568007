/*
 * Carries out the withdraw-money data work for the presenter that constructs it. It reads the
 * denomination list from local storage and posts three JSON requests through APIClient: service
 * charge, transaction and confirmation. Each network callback checks interactor.checkUIState. If
 * the UI can take results, the matching interactor callback runs at once; otherwise the same call
 * is queued with scheduleUITaskToBePerformedLater. A connection failure on the transaction falls
 * back to the offline path, and on the service-charge request it goes straight to the transaction.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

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
import com.velvivan.imepaymerchant.views.utils.Mocker;

import retrofit2.Call;

public class WithdrawMoneyFragmentGateway extends PrivilegedGateway implements WithdrawMoneyInteractor.WithdrawMoneyGateway {
  WithdrawMoneyInteractor interactor;


  public WithdrawMoneyFragmentGateway(WithdrawMoneyInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public void getWithdrawMoneyDenoListFromStorage() {

    // If nothing is stored under "withdrawMoneyDenos", Mocker's built-in list is parsed instead.
    String denoString = IMEPAYApplication.getStorage().getString("withdrawMoneyDenos", Mocker.getWithdrawMoneyMockedDenoList());
    String errorMessage = "";
    DenoAmountListResponse denoAmountListResponse = null;

    try {
      denoAmountListResponse = Mocker.getDeserializer().fromJson(denoString, DenoAmountListResponse.class);
      // This message is set even when parsing succeeds. The presenter reads errorMessage only when
      // the response is null.
      errorMessage = "Mocked Data";
    } catch (JsonSyntaxException e) {
      // On a parse failure the response stays null and the exception's message is passed on.
      errorMessage = e.getMessage();
    }

    interactor.onGettingDenoListFromStorage(denoAmountListResponse, errorMessage);

  }

  @Override
  public void postDataForWithdrawMoneyTransaction(String msisdn, String messageBody, String basicAuth) {
    JsonObject jsonObject = new JsonObject();
    // The transaction body is the sender's number plus the space-separated command text built by
    // the presenter.
    jsonObject.addProperty("MSISDN", msisdn);
    jsonObject.addProperty("MessageBody", messageBody);

    Call<TransactionResponse> call  = APIClient.getInstance().sendTransactionReq(basicAuth, jsonObject);
    call.enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
      @Override
      public void onSuccess(TransactionResponse response) {
        // If the UI cannot take results yet, the same callback is deferred rather than dropped.
        if(interactor.checkUIState()) {
          interactor.onWithdrawMoneyTransactionComplete(response, "");
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onWithdrawMoneyTransactionComplete(response, "");
          });
        }
      }

      @Override
      public void onError(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.onWithdrawMoneyTransactionComplete(null, errorMessage);
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onWithdrawMoneyTransactionComplete(null, errorMessage);
          });
        }
      }

      // Without a connection, the same messageBody is handed on for the offline encrypted prompt,
      // not reported as an error.
      @Override
      public void onConnectionFailed(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.performWithdrawMoneyOfflineTransaction(messageBody);
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.performWithdrawMoneyOfflineTransaction(messageBody);
          });
        }
      }
    }));

  }

  @Override
  public void postDataForWithdrawMoneyConfirmation(String transactionId, String msisdn, String basicAuth) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("MSISDN", msisdn);
    jsonObject.addProperty("TransactionId", transactionId);

    Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(basicAuth, jsonObject);
    call.enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
      @Override
      public void onSuccess(TransactionConfirmationResponse response) {
        if(interactor.checkUIState()) {
          interactor.onWithdrawMoneyConfirmationComplete(response, "");
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onWithdrawMoneyConfirmationComplete(response, "");
          });
        }
      }

      @Override
      public void onError(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.onWithdrawMoneyConfirmationComplete(null, errorMessage);
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onWithdrawMoneyConfirmationComplete(null, errorMessage);
          });
        }
      }

      // Unlike the transaction request, a failed connection here is reported like any other error.
      @Override
      public void onConnectionFailed(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.onWithdrawMoneyConfirmationComplete(null, errorMessage);
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onWithdrawMoneyConfirmationComplete(null, errorMessage);
          });
        }
      }
    }));

  }

  @Override
  public void postDataForWithdrawServiceCharge(String auth, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String refId) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("MSISDN", msisdn);
    jsonObject.addProperty("Pin", pin);
    jsonObject.addProperty("DestinationMsisdn", destinationMsisdn);
    // DestinationCode receives the same value as DestinationMsisdn.
    jsonObject.addProperty("DestinationCode", destinationMsisdn);
    jsonObject.addProperty("Keyword", keyword);
    jsonObject.addProperty("Amount", amount);
    jsonObject.addProperty("Product", product);
    jsonObject.addProperty("ReferenceId", refId);

    Call<CashBackInfoResponse> call = APIClient.getInstance().getCashBackInfo(auth, jsonObject);
    call.enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
      @Override
      public void onSuccess(CashBackInfoResponse response) {

        if(interactor.checkUIState()) {
          interactor.onGettingServiceChargeInfo(response, "");
        } else {
            interactor.scheduleUITaskToBePerformedLater(() -> {
                interactor.onGettingServiceChargeInfo(response, "");

            });
        }
      }

      @Override
      public void onError(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.onGettingServiceChargeInfo(null, errorMessage);
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.onGettingServiceChargeInfo(null, errorMessage);
          });
        }
      }

      // A service-charge request that cannot connect skips the charge step and starts the
      // transaction. If that also fails to connect, it ends in the offline prompt.
      @Override
      public void onConnectionFailed(String errorMessage) {
        if(interactor.checkUIState()) {
          interactor.perfromTransaction();
        } else {
          interactor.scheduleUITaskToBePerformedLater(() -> {
            interactor.perfromTransaction();
          });
        }
      }
    }));

  }


}
