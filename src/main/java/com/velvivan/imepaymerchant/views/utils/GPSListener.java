/*
 * Google API client connection and failure callbacks with empty bodies, so a connection,
 * suspension or failure triggers no action wherever this is registered.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GPSListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Listener for handling gps connection both success and failure.
     */

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}
