/*
 * Contract between the feature search screen and its presenter: the presenter exposes
 * fetchKeyMapping and the screen receives the parsed response, or null with an error message.
 */
package com.velvivan.imepaymerchant.features.featureSearch.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

import org.json.JSONObject;

public interface FeatureSearchContract extends BaseFragmentContract {
    interface FeatureSearchPresenterInterface extends BasePresenterInterface {
        void fetchKeyMapping();
    }

    void onFetchKeyMappingComplete(JSONObject response, String errorMessage);
}
