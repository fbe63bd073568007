/*
 * Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps), whose map is drawn
 * by Google Play services, which a phone without them (and Robolectric) lacks. Only what the app calls.
 */
package com.google.android.gms.maps.model;

/** A marker's picture: a drawable of the app, or the default pin of a hue. */
public final class BitmapDescriptor {

    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
