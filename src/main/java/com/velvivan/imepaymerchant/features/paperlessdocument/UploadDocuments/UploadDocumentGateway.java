/*
 * Sends document upload, document update and transaction receipt requests through APIClient, and
 * turns each asynchronous reply into one call on the interactor. All three requests follow the
 * same path. An HTTP success whose JSON ResponseCode is "100" delivers the parsed object and its
 * ResponseDescription, and any other code delivers null with that description. Unreadable bodies,
 * HTTP errors and network failures deliver null with a fixed message. Before each delivery
 * checkUIState is asked, and when it returns false the same call is passed to
 * scheduleUITaskToBePerformedLater instead of being made directly.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.UploadDocuments;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits getAuth, passed as the first argument of every API call, and getUserMsisdn, used for
 * the receipt's sender field.
 */
public class UploadDocumentGateway extends PrivilegedGateway implements UploadDocumentInteractor.UploadDocumentGatewayInterface {
    /**
     * The presenter passes itself here, so results go back to the object that started the request.
     */
    private final UploadDocumentInteractor interactor;

    public UploadDocumentGateway(UploadDocumentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void uploadDocuments(Map headerMap, List<MultipartBody.Part> documents) {
        APIClient.getInstance()
                .uploadDocuments(getAuth(), headerMap, documents)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only 2xx replies are parsed; any other status takes the generic-message
                        // branch at the end.
                        if (response.isSuccessful()) {
                            try {
                                // string() reads the whole body and may throw IOException, which
                                // the catch below handles. A body that is not a JSON object throws
                                // JSONException.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // Both getString calls throw JSONException when their key is
                                // missing, so a reply without ResponseDescription or ResponseCode
                                // gives the generic message rather than a partial result.
                                String message = jsonObject.getString("ResponseDescription");

                                // Success is decided by the JSON code, not the HTTP status: a 200
                                // reply carrying code "101" still reports null with the server's
                                // description.
                                if (jsonObject.getString("ResponseCode").equals("100")) {
                                    // The deferred lambda captures jsonObject and message, which
                                    // are both effectively final, so the same values are delivered
                                    // whenever it runs.
                                    if (interactor.checkUIState()) {
                                        interactor.onDocumentUploadComplete(jsonObject, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onDocumentUploadComplete(jsonObject, message);
                                        });
                                    }
                                } else {
                                    if (interactor.checkUIState()) {
                                        interactor.onDocumentUploadComplete(null, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onDocumentUploadComplete(null, message);
                                        });
                                    }
                                }
                            } catch (JSONException | IOException e) {
                                if (interactor.checkUIState()) {
                                    interactor.onDocumentUploadComplete(null, "Something went wrong. Please try again.");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> {
                                        interactor.onDocumentUploadComplete(null, "Something went wrong. Please try again.");
                                    });
                                }
                            }
                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onDocumentUploadComplete(null, "Something went wrong. Please try again.");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() -> {
                                    interactor.onDocumentUploadComplete(null, "Something went wrong. Please try again.");
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        String errorMessage = "Something went wrong. Please try again.";

                        // SocketTimeoutException is a subclass of IOException, so every I/O
                        // failure, timeouts included, gets the connection message. Any other
                        // Throwable keeps the generic one.
                        if (t instanceof IOException || t instanceof SocketTimeoutException) {
                            errorMessage = "It seems you are not connected to the internet. Please connect and try again.";
                        }

                        if (interactor.checkUIState()) {
                            interactor.onDocumentUploadComplete(null, errorMessage);
                        } else {
                            // errorMessage is reassigned above, so it is not effectively final and
                            // cannot be captured by the lambda; this copy can.
                            String toastMessage = errorMessage;
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onDocumentUploadComplete(null, toastMessage);
                            });
                        }
                    }
                });
    }

    @Override
    public void updateDocuments(Map headerMap, List<MultipartBody.Part> documents) {
        APIClient.getInstance()
                .updateDocuments(getAuth(), headerMap, documents)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                String message = jsonObject.getString("ResponseDescription");

                                // Same rule as for upload: only code "100" passes the parsed
                                // object on.
                                if (jsonObject.getString("ResponseCode").equals("100")) {
                                    if (interactor.checkUIState()) {
                                        interactor.onDocumentUpdateComplete(jsonObject, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onDocumentUpdateComplete(jsonObject, message);
                                        });
                                    }
                                } else {
                                    if (interactor.checkUIState()) {
                                        interactor.onDocumentUpdateComplete(null, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onDocumentUpdateComplete(null, message);
                                        });
                                    }
                                }
                            } catch (JSONException | IOException e) {
                                if (interactor.checkUIState()) {
                                    interactor.onDocumentUpdateComplete(null, "Something went wrong. Please try again.");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> {
                                        interactor.onDocumentUpdateComplete(null, "Something went wrong. Please try again.");
                                    });
                                }
                            }
                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onDocumentUpdateComplete(null, "Something went wrong. Please try again.");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() -> {
                                    interactor.onDocumentUpdateComplete(null, "Something went wrong. Please try again.");
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        String errorMessage = "Something went wrong. Please try again.";

                        // Same classification as in uploadDocuments.
                        if (t instanceof IOException || t instanceof SocketTimeoutException) {
                            errorMessage = "It seems you are not connected to the internet. Please connect and try again.";
                        }

                        if (interactor.checkUIState()) {
                            interactor.onDocumentUpdateComplete(null, errorMessage);
                        } else {
                            // Effectively final copy for the lambda, as in uploadDocuments.
                            String toastMessage = errorMessage;
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onDocumentUpdateComplete(null, toastMessage);
                            });
                        }
                    }
                });
    }

    @Override
    public void onReceiptPrint(String MSISDN,String TransactionID,String control_no,String TransactionType,String agentID) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TransactionId", TransactionID);
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("ControlNo", control_no);
        jsonObject.addProperty("TransactionType", TransactionType);
        jsonObject.addProperty("AgentID", agentID);
        jsonObject.addProperty("Destination", MSISDN);

        // Reports through onReceiptPrintComplete, using the same success, failure and deferral
        // rules as the document calls.
        APIClient.getInstance()
                .getTransactionReceipt(getAuth(), jsonObject)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // This org.json response object shadows the Gson request object of
                                // the same name; only the response is used from here on.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                String message = jsonObject.getString("ResponseDescription");

                                // Code "100" hands the whole response object on; the receipt
                                // content itself is not read here.
                                if (jsonObject.getString("ResponseCode").equals("100")) {
                                    if (interactor.checkUIState()) {
                                        interactor.onReceiptPrintComplete(jsonObject, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onReceiptPrintComplete(jsonObject, message);
                                        });
                                    }
                                } else {
                                    if (interactor.checkUIState()) {
                                        interactor.onReceiptPrintComplete(null, message);
                                    } else {
                                        interactor.scheduleUITaskToBePerformedLater(() -> {
                                            interactor.onReceiptPrintComplete(null, message);
                                        });
                                    }
                                }
                            } catch (JSONException | IOException e) {
                                if (interactor.checkUIState()) {
                                    interactor.onReceiptPrintComplete(null, "Something went wrong. Please try again.");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> {
                                        interactor.onReceiptPrintComplete(null, "Something went wrong. Please try again.");
                                    });
                                }
                            }
                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onReceiptPrintComplete(null, "Something went wrong. Please try again.");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() -> {
                                    interactor.onReceiptPrintComplete(null, "Something went wrong. Please try again.");
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        String errorMessage = "Something went wrong. Please try again.";

                        // Same classification as in the document calls.
                        if (t instanceof IOException || t instanceof SocketTimeoutException) {
                            errorMessage = "It seems you are not connected to the internet. Please connect and try again.";
                        }

                        if (interactor.checkUIState()) {
                            interactor.onReceiptPrintComplete(null, errorMessage);
                        } else {
                            // Effectively final copy for the lambda.
                            String toastMessage = errorMessage;
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onReceiptPrintComplete(null, toastMessage);
                            });
                        }
                    }
                });
    }
}
