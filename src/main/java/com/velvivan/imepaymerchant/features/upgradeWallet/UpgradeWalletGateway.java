/*
 * Sends the two wallet-upgrade requests to the server and passes each outcome back to the
 * interactor. Each method builds a JSON body keyed by the user's msisdn, enqueues it with the auth
 * value, and wraps the reply in GenericApiResponse, whose three callbacks all funnel into one
 * interactor method: a body with an empty error string on success, or null with the error text on
 * failure. Before calling, each callback asks checkUIState; when that returns false, the same call
 * is handed to scheduleUITaskToBePerformedLater as a closure instead.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.superWalletModel.SuperWalletCriteriaResponse;

import okhttp3.ResponseBody;

public class UpgradeWalletGateway extends PrivilegedGateway implements UpgradeWalletInteractor.UpgradeWalletPrivilegedGateway {

    /**
     * The presenter that created this gateway; it receives every result.
     */
    private final UpgradeWalletInteractor interactor;
    private final ApiInterface apiClient;

    public UpgradeWalletGateway(UpgradeWalletInteractor interactor) {
        this.interactor = interactor;
        this.apiClient = APIClient.getInstance();
    }

    @Override
    public void postDataForInsertEligibleForSuperWallet(String msisdn, String auth) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        // The user's own msisdn also fills CreatedBy, so the body carries the same number twice.
        jsonObject.addProperty("CreatedBy", msisdn);
        apiClient.insertEligibleForSuperWallet(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody response) {
                if (interactor.checkUIState()) {
                    // An empty error string marks success; the presenter tests the body for null,
                    // not the error, to choose its branch.
                    interactor.onPostDataComlete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPostDataComlete(response, ""));
                }
            }

            @Override
            public void onError(final String error) {
                if(interactor.checkUIState()) {
                    interactor.onPostDataComlete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPostDataComlete(null, error));
                }
            }

            @Override
            public void onConnectionFailed(final String error) {
                if(interactor.checkUIState()){
                    // A connection failure reports the same way as a server error, so the
                    // presenter cannot tell the two apart.
                    interactor.onPostDataComlete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPostDataComlete(null, error));
                }
            }
        }));
    }

    @Override
    public void postDataForSuperWalletCriteria(String msisdn, String auth) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        // Only the msisdn is sent here; the reply is typed as SuperWalletCriteriaResponse, so the
        // presenter gets parsed fields rather than raw text.
        apiClient.getSuperWalletCriteria(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<SuperWalletCriteriaResponse>() {
            @Override
            public void onSuccess(final SuperWalletCriteriaResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingSuperWalletCriteria(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletCriteria(response, ""));
                }
            }

            @Override
            public void onError(final String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingSuperWalletCriteria(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletCriteria(null, error));
                }
            }

            @Override
            public void onConnectionFailed(final String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingSuperWalletCriteria(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletCriteria(null, error));
                }
            }
        }));

    }
}
