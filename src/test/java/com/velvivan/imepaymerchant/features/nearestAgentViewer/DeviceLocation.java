package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The phone's location under Robolectric. Its platform GPS is Robolectric's LocationManager; Google Play services,
 * whose fused provider the app asks through RxLocation, is not on the test device, so these shadows stand for it:
 * present, with location settings on while the GPS provider is, and a fix that is the GPS's last one.
 * Use with @Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class}).
 */
public final class DeviceLocation {

    private DeviceLocation() {
    }

    /** Puts the phone at the place, its GPS on and the app allowed to read it. */
    public static void at(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps()).setLocationEnabled(true);
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps()).simulateLocation(fix);
    }

    /** Switches the phone's GPS off. */
    public static void off() {
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implements(className = "com.google.android.gms.common.GoogleApiAvailability", isInAndroidSdk = false)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(className = "com.patloew.rxlocation.LocationSettings", isInAndroidSdk = false)
    public static class Settings {
        @Implementation
        public Single<Boolean> checkAndHandleResolution(LocationRequest request) {
            return Single.fromCallable(() -> gps().isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }

    @Implements(className = "com.patloew.rxlocation.FusedLocation", isInAndroidSdk = false)
    public static class Fused {
        @Implementation
        public Observable<Location> updates(LocationRequest request) {
            return Observable.fromCallable(() -> gps().getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
    }
}
