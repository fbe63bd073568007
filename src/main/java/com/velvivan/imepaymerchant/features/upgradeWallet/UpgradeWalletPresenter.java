/*
 * Drives the wallet-upgrade screen. Each action shows a loading dialog and asks the gateway it
 * builds to send a request with the stored msisdn and auth. The gateway calls back into this same
 * object, which hides the dialog and forwards either the data or an error message to the view.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.superWalletModel.SuperWalletCriteriaResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeWalletPresenter extends BasePresenter implements UpgradeWalletContract.UpgradeWalletPresenterInterface, UpgradeWalletInteractor {

    private final UpgradeWalletContract view;
    private final UpgradeWalletPrivilegedGateway data;

    public UpgradeWalletPresenter(UpgradeWalletContract view) {
        this.view = view;
        // Passing this makes the presenter the gateway's interactor, so both results return to the
        // methods below.
        this.data = new UpgradeWalletGateway(this);
    }

    @Override
    public void sendToInsertEligibleForSuperWallet() {
        view.showLoadingDialog(true, "Performing your transaction...");
        data.postDataForInsertEligibleForSuperWallet(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void getSuperWalletCriteria() {
        view.showLoadingDialog(true, "Performing your transaction...");
        data.postDataForSuperWalletCriteria(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onPostDataComlete(ResponseBody responseBody, String error) {
        view.showLoadingDialog(false, "");
        if (responseBody != null) {
            try {
                // string() reads the whole body at once; an OkHttp response body can be read only
                // one time, so it must not be read again here.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                int responseCode = jsonObject.getInt("ResponseCode");
                // The body is expected as JSON with an integer ResponseCode and a text
                // ResponseDescription: a code equal to Constants.SUCCESS_CODE sends the
                // description to onRequestComplete, and any other code shows it as an error.
                if (responseCode == Constants.SUCCESS_CODE) {
                    view.onRequestComplete(jsonObject.getString("ResponseDescription"));
                } else {
                    view.showError(jsonObject.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError(e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                view.showError(e.getMessage());
            }
        } else {
            view.showError(error);
        }

    }

    @Override
    public void onGettingSuperWalletCriteria(SuperWalletCriteriaResponse response, String error) {
        view.showLoadingDialog(false, "");

        // A null response shows the request's error, any code other than 100 the server's
        // description, as onPostDataComlete does.
        if (response != null && response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingSuperWalletCriteria(response.getWalletCriteria());
        } else {
            view.showError(response != null ? response.getResponseDescription() : error);
        }

    }
}
