/*
 * Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps), whose map is drawn
 * by Google Play services, which a phone without them (and Robolectric) lacks. Only what the app calls.
 */
package com.google.android.gms.maps.model;

/** Where the camera looks (target) and how near (zoom). */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
