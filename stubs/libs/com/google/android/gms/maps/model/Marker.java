/*
 * Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps), whose map is drawn
 * by Google Play services, which a phone without them (and Robolectric) lacks. Only what the app calls.
 */
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * A marker on the map: a pin (its picture and title) that opens its info window when tapped; the info
 * window (title and snippet) hands its taps to the map.
 */
public final class Marker {

    private final MarkerOptions options;
    private final ViewGroup map;
    private final LinearLayout pin;
    private final TextView infoWindow;

    public Marker(ViewGroup map, MarkerOptions options, Consumer<Marker> infoWindowClicked) {
        this.map = map;
        this.options = options;
        pin = new LinearLayout(map.getContext());
        ImageView picture = new ImageView(map.getContext());
        if (options.icon != null && options.icon.resourceId != 0) picture.setImageResource(options.icon.resourceId);
        pin.addView(picture);
        TextView title = new TextView(map.getContext());
        title.setText(options.title);
        pin.addView(title);
        pin.setOnClickListener(v -> showInfoWindow());
        infoWindow = new TextView(map.getContext());
        infoWindow.setText(options.snippet == null || options.snippet.isEmpty() ? options.title : options.title + "\n" + options.snippet);
        infoWindow.setVisibility(ViewGroup.GONE);
        infoWindow.setOnClickListener(v -> infoWindowClicked.accept(this));
        map.addView(pin);
        map.addView(infoWindow);
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        infoWindow.setVisibility(ViewGroup.VISIBLE);
    }

    public void remove() {
        map.removeView(pin);
        map.removeView(infoWindow);
    }
}
