/*
 * Drives the pay-out screen between view and gateway. Each request method shows a loading dialog
 * and delegates to the gateway; each result method hides the dialog, then forwards the success
 * payload to the view or calls showError. Raw bodies are parsed as JSON and judged by ResponseCode
 * against Constants.SUCCESS_CODE, with ResponseDescription shown on failure.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyPresenter extends BasePresenter implements PayMoneyContract.payMoneyRemitPresenterInterface, PayMoneyInteractor {
    private static final String TAG = "PayMoneyPresenter";
    private final PayMoneyContract view;
    private final payMoneyRemitInteractorGetway data;
    /**
     * Shared by all four loading dialogs, OTP and payment steps included; no shown code reassigns
     * it.
     */
    private String nationalitySearchMsg = "Verifying Transaction...";

    PayMoneyPresenter(PayMoneyContract payMoneyFragment) {
        this.view = payMoneyFragment;
        // The gateway is given this presenter as its interactor, so the presenter both sends
        // requests and receives their results.
        this.data = new PayMoneyGateWay(this);
    }

    @Override
    public void postDataForSearchPayMoneyRemit(String ICNNumber) {
        // The dialog opened here is closed only by the matching result callback, so a request
        // whose callback never arrives leaves it showing.
        view.showLoadingDialog(true, nationalitySearchMsg);
        data.requestForSearchPayMoneyRemit(ICNNumber);
    }

    @Override
    public void postDataForPayMoneyGenerateOTP(String msisdnNUmber) {
        view.showLoadingDialog(true, nationalitySearchMsg);
        data.requestForPayMoneyGenerateOTP(msisdnNUmber);
    }

    @Override
    public void postDataForPayMoneyValidOTP(String msisdnNUmber, String otp) {
        view.showLoadingDialog(true, nationalitySearchMsg);
        data.requestForPayMoneyValidOTP(msisdnNUmber, otp);
    }

    @Override
    public void postDataForPayRemitTransaction(String messageBody) {
        view.showLoadingDialog(true, nationalitySearchMsg);
        data.requestForPayRemitTransaction(messageBody);
    }

    @Override
    public void searchPayMoneyRemitNumberSuccess(ResponseBody body, String errorMsg) {
        view.showLoadingDialog(false, "");
        if (body != null) {
            try {
                // body.string() consumes the response stream, so the body can be read only once; a
                // read failure lands in the IOException branch.
                JSONObject json = new JSONObject(body.string());
                // A body without ResponseCode, or with non-numeric text there, makes getInt throw
                // JSONException and shows the generic retry message.
                if (json.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                    // The view receives the whole re-serialised JSON rather than selected fields,
                    // so it extracts the details itself.
                    view.searchICNNumberSuccess(json.toString());
                } else {
                    view.showError(json.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            }
        } else {
            // A null body means the gateway reported an error or connection failure; its message
            // is shown as given.
            view.showError(errorMsg);
        }
    }

    @Override
    public void generatePayMoneyRemitOTPSuccess(ResponseBody body, String msg) {
        view.showLoadingDialog(false, "");
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body.string());
                if (json.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                    view.generatePayRemitOTPSuccess(json.toString());
                } else {
                    view.showError(json.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            }
        } else {
            view.showError(msg);
        }
    }

    @Override
    public void validatePayMoneyRemitOTPSuccess(ResponseBody body, String msg) {
        view.showLoadingDialog(false, "");
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body.string());
                if (json.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                    view.validatePayMoneyRemitOTPSuccess(json.toString());
                } else {
                    view.showError(json.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            }
        } else {
            view.showError(msg);
        }
    }

    @Override
    public void payMoneyRemitSuccess(TransactionResponse body, String msg) {
        view.showLoadingDialog(false, "");
        if (body != null) {
            // No JSON parsing is needed because the response is already typed; on success only its
            // description is passed to the view.
            if (body.getResponseCode() == Constants.SUCCESS_CODE) {
                view.remitPayTransactionSuccess(body.getResponseDescription());
            } else {
                view.showError(body.getResponseDescription());
            }
        } else {
            view.showError(msg);
        }
    }
}
