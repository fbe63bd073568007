/*
 * Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps), whose map is drawn
 * by Google Play services, which a phone without them (and Robolectric) lacks. Only what the app calls.
 */
package com.google.android.gms.maps;

/** Told when the map is ready to take markers. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
