/*
 * Connects the fragment to the gateway: each post method shows the loading dialog and starts a
 * request, and each callback hides the dialog, then handles the body. A null body shows the
 * gateway's message. Otherwise the JSON is read and ResponseCode is compared with
 * Constants.SUCCESS_CODE, and any other code shows ResponseDescription as an error. On success,
 * the search passes the whole JSON text to the view, which parses it again, while the cancel
 * passes only ResponseDescription.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelSendMoneyPresenter extends BasePresenter implements CancelSendMoneyContract.payMoneyRemitPresenterInterface, CancelSendMoneyInteractor {

    private static final String TAG = CancelSendMoneyPresenter.class.getSimpleName();
    private final CancelSendMoneyContract view;
    private final CancelSendMoneyInteractor.payMoneyRemitInteractorGetway data;
    /**
     * One message serves both the search request and the cancel request.
     */
    private String loadingMessage = "Verifying Transaction...";

    CancelSendMoneyPresenter(CancelSendMoneyContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so its callbacks land in the two
        // methods below.
        data = new CancelSendMoneyGateWay(this);
    }

    @Override
    public void postDataForSearchCancelMoneyRemit(String icn) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForSearchICNCancelMoney(icn);
    }

    @Override
    public void postDataForCancelMoney(String remark, String tranID, String pin) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForCancelSendMoney(remark, tranID, pin);
    }

    @Override
    public void searchCancelMoneySuccess(ResponseBody body, String errorMessage) {
        // Hidden first so the dialog closes on every path, including the error paths.
        view.showLoadingDialog(false, "");
        if (body != null) {
            JSONObject jsonObject;
            try {
                // body.string() consumes the response stream once and may throw IOException. Parse
                // and IO errors are logged and reported to the user as an error.
                jsonObject = new JSONObject(body.string());
                int responseCode = jsonObject.getInt("ResponseCode");
                if (responseCode == Constants.SUCCESS_CODE) {
                    view.searchICNNumberSuccess(jsonObject.toString());
                } else {
                    view.showError(jsonObject.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to process server response.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Unable to process server response.");
            }
        } else {
            // A null body means the gateway reported an error or a connection failure, and its
            // text is shown as it is.
            view.showError(errorMessage);
        }
    }

    @Override
    public void cancelSendMoneySuccess(ResponseBody body, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (body != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(body.string());
                int responseCode = jsonObject.getInt("ResponseCode");
                if (responseCode == Constants.SUCCESS_CODE) {
                    view.sendCancelMoneySuccess(jsonObject.getString("ResponseDescription"));
                } else {
                    view.showError(jsonObject.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to process server response.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Unable to process server response.");
            }
        } else {
            // Same null-body rule as in the search callback.
            view.showError(errorMessage);
        }
    }
}
