/*
 * Presenter for the feature search screen: it builds the request from the user's MSISDN, passes it
 * to its own FeatureSearchGateway, and forwards the gateway's result to the view.
 */
package com.velvivan.imepaymerchant.features.featureSearch.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;

import org.json.JSONObject;

public class FeatureSearchPresenter extends BasePresenter implements FeatureSearchInteractor, FeatureSearchContract.FeatureSearchPresenterInterface {
    private final FeatureSearchContract view;
    private final FeatureSearchGateway data;

    public FeatureSearchPresenter(FeatureSearchContract view) {
        this.view = view;
        data = new FeatureSearchGateway(this);
    }

    @Override
    public void fetchKeyMapping() {
        // The body has a single MSISDN property taken from the gateway's stored user.
        JsonObject msisdnJOSN = new JsonObject();
        msisdnJOSN.addProperty("MSISDN", data.getUserMsisdn());
        data.onFetchKeyMapping(msisdnJOSN);
    }

    @Override
    public void onFetchKeyMappingComplete(JSONObject response, String errorMessage) {
        // A null response means failure, so only the message is forwarded; on success the message
        // sent on is always empty.
        if (response == null) {
            view.onFetchKeyMappingComplete(null, errorMessage);
        } else {
            saveFeatureSearchKey(response);
            view.onFetchKeyMappingComplete(response, "");
        }
    }

    private void saveFeatureSearchKey(JSONObject response) {

    }
}
