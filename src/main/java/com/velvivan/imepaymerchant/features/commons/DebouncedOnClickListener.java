package com.velvivan.imepaymerchant.features.commons;

import android.os.SystemClock;
import android.view.View;

import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ignores a click on a view that comes within minimumInterval ms of that view's previous click.
 * Views are weak keys, so the map does not keep them alive.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long minimumInterval; // The minimum interval between clicks
    private Map<View, Long> lastClickMap; // Holds the last click time for each view

    // Constructor to initialize the minimum interval
    public DebouncedOnClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        this.lastClickMap = new WeakHashMap<>();
    }

    // Constructor to use the default minimum interval (500 milliseconds)
    public DebouncedOnClickListener() {
        this.minimumInterval = Constants.MULTIPLE_BUTTON_CLICK_DURATION; // Default minimum interval in milliseconds
        this.lastClickMap = new WeakHashMap<>();
    }

    @Override
    public void onClick(View v) {
        // Get the last click time for the clicked view
        Long previousClickTimestamp = lastClickMap.get(v);
        // Uptime is monotonic, so clock changes do not affect the interval. The time is stored
        // even for ignored clicks, so tapping faster than the interval keeps suppressing every tap
        // after the first. A gap exactly equal to the interval is also ignored.
        long currentTimestamp = SystemClock.uptimeMillis();

        // Update the last click time for the clicked view
        lastClickMap.put(v, currentTimestamp);

        // Check if the click interval is greater than the minimum interval
        if (previousClickTimestamp == null || Math.abs(currentTimestamp - previousClickTimestamp) > minimumInterval) {
            // Call the abstract method to handle the click event
            onDebouncedClick(v);
        }
    }

    // Abstract method to handle the click event, to be implemented by subclasses
    public abstract void onDebouncedClick(View v);
}
