/*
 * Checks the network first, then whether the GPS provider is enabled, and only then asks RxGps for
 * a single high-accuracy fix. Every outcome reaches observers as one LocationResponse posted to
 * the LiveData, whose error type tells a location apart from each failure. Because LiveData keeps
 * its last value, a result posted inside the constructor still reaches observers that subscribe
 * afterwards.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.ErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the device location once, when created, and publishes it (or the reason there is none)
 * as a LocationResponse.
 */
public class LocationManagerViewModel extends ViewModel {

    private final MutableLiveData<LocationResponse> locationMutableLiveData = new MutableLiveData<>();
    private Disposable disposable;

    public LocationManagerViewModel(Context context, FragmentActivity activity) {
        // An early return here leaves disposable null, which onCleared allows for.
        if (!Utils.isNetworkAvailable(context)) {
            post(Constants.ERROR_TYPE.NO_INTERNET_EXCEPTION, "No internet connection. Please try again later.", null);
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            post(Constants.ERROR_TYPE.GPS_OFF, "Please turn on your GPS so that we can find deals near you.", null);
            return;
        }
        // The activity is used as the context for RxGps when one is given; otherwise the plain
        // context is used.
        RxGps rxGps = new RxGps(activity != null ? activity : context);
        // The request is built and the location fetched on an io thread, and results come back on
        // the main thread. The Disposable is kept so onCleared can stop a fetch still pending.
        disposable = rxGps.createLocationRequest()
                .flatMap(rxGps::getHighAccuracyLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> post(Constants.ERROR_TYPE.NO_ERROR, "", location), error -> {
                    if (error instanceof RxGps.PermissionException) {
                        post(Constants.ERROR_TYPE.PERMISSION_DENIED, "Please allow location permission to fetch the nearby data.", null);
                    } else if (error instanceof RxGps.PlayServicesNotAvailableException) {
                        post(Constants.ERROR_TYPE.PLAY_SERVICE_NOT_AVAILABLE, "Google Play Service is not available in your device.", null);
                    } else if (error instanceof RxGps.GPSIsOff) {
                        post(Constants.ERROR_TYPE.GPS_OFF, "Please turn on your GPS so that we can find deals near you.", null);
                    } else {
                        // Any other error is posted as NO_ERROR with an empty message and a null
                        // location, so observers have to check the location for null even without
                        // an error.
                        post(Constants.ERROR_TYPE.NO_ERROR, "", null);
                    }
                });
    }

    public MutableLiveData<LocationResponse> getLocationMutableLiveData() {
        return locationMutableLiveData;
    }

    /**
     * postValue works from any thread and delivers on the main thread. The outer class sets the
     * nested class's private location field directly because that field has no setter.
     */
    private void post(Constants.ERROR_TYPE errorType, String message, Location location) {
        LocationResponse response = new LocationResponse();
        response.setErrorType(errorType);
        response.setMessage(message);
        response.location = location;
        locationMutableLiveData.postValue(response);
    }

    @Override
    protected void onCleared() {
        if (disposable != null) disposable.dispose();
        super.onCleared();
    }

    /**
     * The location found (NO_ERROR), or the error type and message saying why there is none.
     */
    public static class LocationResponse extends ErrorType {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }
}
