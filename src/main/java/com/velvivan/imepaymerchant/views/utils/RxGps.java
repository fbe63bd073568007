/*
 * Wraps RxLocation to turn a location request into at most one Location. createLocationRequest
 * builds the request lazily, and getHighAccuracyLocation, chained after it with flatMap, checks
 * the fine-location permission and Google Play services before subscribing to updates. A failed
 * check comes out as an error signal rather than a thrown exception.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.Observable;

/**
 * One high-accuracy device location as an Observable. The errors say why there is none: no
 * location permission, no Google Play services, or location (GPS) switched off.
 */
public class RxGps {

    private static final long UPDATE_INTERVAL_MS = 5000;

    private final Context context;

    public RxGps(Context context) {
        this.context = context;
    }

    /**
     * A high-accuracy request for a single location.
     */
    public Observable<LocationRequest> createLocationRequest() {
        // fromCallable builds the request only on subscription; the interval is 5000 ms, the
        // fastest is 2500 ms, and one update is asked for.
        return Observable.fromCallable(() -> LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(UPDATE_INTERVAL_MS / 2)
                .setNumUpdates(1));
    }

    /**
     * The next location the request delivers.
     */
    @SuppressLint("MissingPermission")
    public Observable<Location> getHighAccuracyLocation(LocationRequest locationRequest) {
        // The permission is checked here, so the missing-permission lint warning is suppressed for
        // the call below.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Observable.error(new PermissionException());
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return Observable.error(new PlayServicesNotAvailableException());
        }
        // take(1) ends the stream after the first location, which also unsubscribes from further
        // updates.
        return new RxLocation(context).location().updates(locationRequest).take(1);
    }

    /**
     * These exceptions carry only a fixed message; callers tell them apart by class with
     * instanceof.
     */
    public static class PermissionException extends Exception {
        public PermissionException() {
            super("Location permission not granted");
        }
    }

    public static class PlayServicesNotAvailableException extends Exception {
        public PlayServicesNotAvailableException() {
            super("Google Play services not available");
        }
    }

    public static class GPSIsOff extends Exception {
        public GPSIsOff() {
            super("Location is switched off");
        }
    }
}
