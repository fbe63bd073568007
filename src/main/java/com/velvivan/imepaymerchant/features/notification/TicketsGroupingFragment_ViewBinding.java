/*
 * Wires TicketsGroupingFragment to its layout. The constructor looks up the pager, the tab layout,
 * the three text tabs, the error text and the ticket container. Each text tab gets a debouncing
 * click listener that calls its tab handler. The view7f0a0ac8, view7f0a09eb and view7f0a0a76
 * fields keep the clickable views so that unbind can detach their listeners. unbind clears every
 * bound field and listener and throws if called twice.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class TicketsGroupingFragment_ViewBinding implements Unbinder {
    private TicketsGroupingFragment target;

    /**
     * These fields are held only so that unbind can remove the click listeners from the same
     * views.
     */
    private View view7f0a0ac8;
    private View view7f0a09eb;
    private View view7f0a0a76;

    @UiThread
    public TicketsGroupingFragment_ViewBinding(final TicketsGroupingFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.notificationViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.notificationTabLayout, "field 'tabLayout'", TabLayout.class);
        View view;
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // handler. The description names both, so a missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_movieTickets, "field 'tvMovieTickets' and method 'onMovieTickets'");
        target.tvMovieTickets = Utils.castView(view, R.id.tv_movieTickets, "field 'tvMovieTickets'", TextView.class);
        view7f0a0ac8 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap switches the tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMovieTickets();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chandragiri, "field 'ticketChandragiri' and method 'onChandragiri'");
        target.ticketChandragiri = Utils.castView(view, R.id.tv_chandragiri, "field 'ticketChandragiri'", TextView.class);
        view7f0a09eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChandragiri();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_flight, "field 'ticketFlight' and method 'onFlightTicket'");
        target.ticketFlight = Utils.castView(view, R.id.tv_flight, "field 'ticketFlight'", TextView.class);
        view7f0a0a76 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlightTicket();
            }
        });
        // onViewCreated needs both the error text and the container before it chooses the online
        // or offline layout.
        target.errorTxt=Utils.findRequiredViewAsType(source,R.id.tv_error,"field 'errorTxt'", TextView.class);
        target.ticketLayout=Utils.findRequiredViewAsType(source,R.id.ticketLayout,"field 'ticketLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TicketsGroupingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.tvMovieTickets = null;
        target.ticketChandragiri = null;
        target.ticketFlight = null;
        target.errorTxt=null;
        target.ticketLayout = null;

        // These view references are separate from the cleared fields, so the order does not
        // matter. Each must be non-null, which the constructor guarantees.
        view7f0a0ac8.setOnClickListener(null);
        view7f0a0ac8 = null;
        view7f0a09eb.setOnClickListener(null);
        view7f0a09eb = null;
        view7f0a0a76.setOnClickListener(null);
        view7f0a0a76 = null;
    }
}
