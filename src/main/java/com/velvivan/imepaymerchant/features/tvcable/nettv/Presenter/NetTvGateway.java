/*
 * Sends the Net TV payment, confirmation, cashback, record-insert, bill and package requests
 * through the shared APIClient instance, and hands each outcome back to the interactor given to
 * the constructor. Each method enqueues one call with a GenericApiResponse listener and returns at
 * once; the result reaches the interactor only through that listener's onSuccess, onError or
 * onConnectionFailed. Every listener branch first asks interactor.checkUIState(): when it is true
 * the callback runs immediately, otherwise it is wrapped in a lambda and passed to
 * scheduleUITaskToBePerformedLater. Success passes the parsed response and the failures pass null,
 * so receivers must null-check before reading the model.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

/**
 * Extends PrivilegedGateway for getAuth and logDebugReport, which the last three requests and two
 * of the connection-failure paths rely on.
 */
public class NetTvGateway extends PrivilegedGateway implements NetTvFragmentInteractor.NetTvFragmentGateway {

    /**
     * The only receiver of results. It is fixed at construction, so one gateway always reports to
     * the same interactor.
     */
    private final NetTvFragmentInteractor interactor;

    /**
     * The interactor is stored as given, and every listener branch dereferences it, so it must be
     * non-null.
     */
    public NetTvGateway(NetTvFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForNetTvPaymentTransaction(String msisdn, String messageBody, String auth) {
        // Builds the request body from the two arguments. The keys MSISDN and MessageBody are sent
        // exactly as written, case included.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);
        // Unlike the bill, insert and package calls, this call takes its auth token from the
        // caller rather than from getAuth().
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse transactionResponse) {
                // When checkUIState() is false, the result is deferred rather than dropped, so the
                // interactor still receives it once the scheduled task runs. The lambda captures
                // transactionResponse, so the same object is delivered later.
                if (interactor.checkUIState()) {
                    interactor.onNetTvPaymentTransactionComplete(transactionResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentTransactionComplete(transactionResponse, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                // An error passes a null response with the listener's message. An empty message is
                // used only on success, so the pair tells the two outcomes apart.
                if (interactor.checkUIState()) {
                    interactor.onNetTvPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentTransactionComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onNetTvPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentTransactionComplete(null, message);
                    });
                }
                // Logs the original request body with the failure message after the interactor has
                // been notified or the task has been scheduled. Only this method and
                // postDataForCashback log on connection failure.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
            }
        }));
    }

    @Override
    public void postDataForNetTvPaymentConfirmation(String transactionId, String msisdn, String auth) {
        // The confirmation body carries the MSISDN and a TransactionId instead of a message body,
        // and uses the caller's auth like the payment request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse transactionConfirmationResponse) {
                if (interactor.checkUIState()) {
                    // Confirmation success goes to onNetTvPaymentConfirmationComplete with an
                    // empty message. It is kept separate from the payment callback so the
                    // interactor knows which step finished.
                    interactor.onNetTvPaymentConfirmationComplete(transactionConfirmationResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentConfirmationComplete(transactionConfirmationResponse, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onNetTvPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentConfirmationComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    // No debug report is logged here, unlike in the payment request's connection
                    // failure.
                    interactor.onNetTvPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onNetTvPaymentConfirmationComplete(null, message);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataForCashback(String auth,JsonObject jsonObject) {
        // The body is built by the caller and sent unchanged, so this method adds no keys of its
        // own.
        APIClient.getInstance().getCashBackInfo(auth,jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse cashBackInfoResponse) {
                // The interactor receives the CashBackInfoResponse itself, while the view
                // contract's onGettingCashBackInfo takes a CashBackInfoEntity.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(cashBackInfoResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(cashBackInfoResponse, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, message);
                    });
                }
                // Uses the JSON debugger format, where the payment request's failure log uses the
                // transaction format.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }

    @Override
    public void postDataToInsertPaymentDetails(JsonObject jsonObject) {
        // Auth comes from the inherited getAuth() at call time, not from a parameter.
        APIClient.getInstance().insertNetTvDetails(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel transactionRecordingModel) {
                if (interactor.checkUIState()) {
                    interactor.onInsertDetailsComplete(transactionRecordingModel);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(transactionRecordingModel);
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    // The error message is dropped here because onInsertDetailsComplete has no
                    // message parameter. As a result, the interactor sees the same null for a
                    // server error and for a connection failure.
                    interactor.onInsertDetailsComplete(null);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(null);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onInsertDetailsComplete(null);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(null);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataToGetBills(JsonObject jsonObject) {
        // Follows the same delivery rule as the other calls: the bill response with an empty
        // message on success, and null with the message from onError or onConnectionFailed
        // otherwise.
        APIClient.getInstance().getNetTvBills(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<NetTvBillResponse>() {
            @Override
            public void onSuccess(NetTvBillResponse netTvBillResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBillDetails(netTvBillResponse,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(netTvBillResponse,"");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBillDetails(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null,message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBillDetails(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null,message);
                    });
                }
            }
        }));
    }

    @Override
    public void getPackages(JsonObject jsonObject) {
        // Requests the package list. A null PackageDetailResponse in onGettingPackages always
        // comes from one of the two failure paths, with its message alongside.
        APIClient.getInstance().getPackage(getAuth(),jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PackageDetailResponse>() {
            @Override
            public void onSuccess(PackageDetailResponse packageDetailResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingPackages(packageDetailResponse,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingPackages(packageDetailResponse,"");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingPackages(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingPackages(null,message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    // Connection failures are reported with the same null-and-message arguments as
                    // onError.
                    interactor.onGettingPackages(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingPackages(null,message);
                    });
                }
            }
        }));
    }
}
