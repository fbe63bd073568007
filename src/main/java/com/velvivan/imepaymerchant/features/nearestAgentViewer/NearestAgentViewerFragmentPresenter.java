/*
 * Turns a request for nearby agents into one RxJava chain. RxGps creates a location request;
 * RxLocation checks the location settings; a high-accuracy fix is taken; then the gateway sends
 * that fix to the server. The response is cut to the requested count, each item is copied with its
 * name capitalized, and the items are emitted as a single list. The fragment subscribes and
 * handles the errors this chain raises, such as GPSIsOff.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.utils.RxGps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NearestAgentViewerFragmentPresenter extends BasePresenter implements NearestAgentViewerFragmentInteractor, NearestAgentViewerFragmentContract.NearestAgentViewerFragmentPresenterInterface {
    private final NearestAgentViewerFragmentContract view;
    private final NearestAgentViewerGateway data;
    private final int NO_OF_AGENT_TO_BE_DISPLAYED = 10;

    public NearestAgentViewerFragmentPresenter(NearestAgentViewerFragmentContract view) {
        this.view = view;
        this.data = new NearestAgentViewerFragmentGateway(this);
    }

    /**
     * The whole chain subscribes on an io thread and delivers on the main thread, so observers can
     * update views.
     */
    @Override
    public Observable<List<GenericMapBasedItemModel>> getLocationAndFetchData(final AppCompatActivity activity, final int numOfAgent) {
        final RxGps rxGps = new RxGps(activity);
        return rxGps.createLocationRequest().flatMap(new Function<LocationRequest, Observable<Location>>() {
            @Override
            public Observable<Location> apply(LocationRequest locationRequest) {
                // blockingGet holds the io thread until the settings check returns true or false.
                Boolean isGPSOn = new RxLocation(activity)
                        .settings()
                        .checkAndHandleResolution(locationRequest)
                        .blockingGet();
                if (isGPSOn) {
                    return rxGps.getHighAccuracyLocation(locationRequest);
                } else {
                    // GPSIsOff reaches the fragment's onError, which maps it to the GPS_OFF code.
                    return Observable.error(new RxGps.GPSIsOff());
                }
            }
        }).flatMap(new Function<Location, Observable<List<GenericMapBasedItemModel>>>() {
            @Override
            public Observable<List<GenericMapBasedItemModel>> apply(Location location) {
                // Each location emitted starts its own request with a fixed distance of "25". The
                // coordinates become decimal strings, so 27.7 is sent as "27.7".
                return data.getAgentListFromServer(data.getAuth(), data.getUserMsisdn(), "25",
                        "" + location.getLatitude(), "" + location.getLongitude())
                        .flatMap(new Function<GenericMapBasedModelResponse, ObservableSource<List<GenericMapBasedItemModel>>>() {
                            @Override
                            public ObservableSource<List<GenericMapBasedItemModel>> apply(GenericMapBasedModelResponse genericMapBasedModelResponse) {
                                // Keeps the first numOfAgent items and replaces each with a copy
                                // whose name is capitalized, then gathers them into one list.
                                // Three items with numOfAgent 10 give a list of three; an empty
                                // response gives an empty list.
                                return Observable.fromIterable(genericMapBasedModelResponse.getGenericMapBasedItemModelList())
                                        .take(numOfAgent)
                                        .map(GenericMapBasedItemModel::cloneObjectWithCapitalizeName)
                                        .toList()
                                        .toObservable();
                            }
                        }).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
