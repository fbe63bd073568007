/*
 * Wires AirlineFilterFragment's annotated fields to views looked up by ID in the inflated layout.
 * Both price checkboxes also get click listeners that forward to onAscending() and onDescending().
 * unbind() nulls the fragment's view fields, detaches those listeners, and can run only once per
 * binding instance.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AirlineFilterFragment_ViewBinding implements Unbinder {
    private AirlineFilterFragment target;

    /**
     * The two clickable views are kept here so unbind() can remove their listeners after the
     * target's fields have been cleared.
     */
    private View view7f0a0b17;
    private View view7f0a0b16;

    public AirlineFilterFragment_ViewBinding(final AirlineFilterFragment target, View source) {
        this.target = target;

        View view;
        target.rvFilterList = Utils.findRequiredViewAsType(source, R.id.rv_filter_list, "field 'rvFilterList'", RecyclerView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        // A required lookup fails immediately with the quoted description if the layout lacks this
        // ID. The same view is then cast to CheckBox for the field.
        view = Utils.findRequiredView(source, R.id.tv_price_low_high, "field 'lowHigh' and method 'onAscending'");
        target.lowHigh = Utils.castView(view, R.id.tv_price_low_high, "field 'lowHigh'", CheckBox.class);
        view7f0a0b17 = view;
        // DebouncingOnClickListener forwards a click only when it is not part of a rapid repeat.
        // It then calls onAscending() on the bound fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAscending();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_high_low, "field 'highLow' and method 'onDescending'");
        target.highLow = Utils.castView(view, R.id.tv_price_high_low, "field 'highLow'", CheckBox.class);
        view7f0a0b16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDescending();
            }
        });
    }

    @Override
    public void unbind() {
        AirlineFilterFragment target = this.target;
        // A second unbind() finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFilterList = null;
        target.priceLayout = null;
        target.lowHigh = null;
        target.highLow = null;

        // Detaching the listeners releases the anonymous classes that reference the fragment
        // through the final constructor parameter.
        view7f0a0b17.setOnClickListener(null);
        view7f0a0b17 = null;
        view7f0a0b16.setOnClickListener(null);
        view7f0a0b16 = null;
    }
}
