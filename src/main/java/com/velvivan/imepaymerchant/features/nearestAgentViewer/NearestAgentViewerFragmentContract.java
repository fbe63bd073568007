/*
 * Ties the fragment, as the view side, to a presenter that exposes one call: find the device
 * location and emit the nearby agent list.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;

import io.reactivex.Observable;

import java.util.List;

public interface NearestAgentViewerFragmentContract extends BaseFragmentContract {

    interface NearestAgentViewerFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * numOfAgent caps how many items the emitted list holds.
         */
        Observable<List<GenericMapBasedItemModel>> getLocationAndFetchData(AppCompatActivity activity, int numOfAgent);
    }
}
