/*
 * Binds RestaurantFragment's five view fields to views looked up by id under the given root, and
 * clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class RestaurantFragment_ViewBinding implements Unbinder {
    private RestaurantFragment target;

    public RestaurantFragment_ViewBinding(RestaurantFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes Butterknife throw
        // here instead of leaving the field null.
        target.searchRestaurantEditText = Utils.findRequiredViewAsType(source, R.id.searchRestaurantEditText, "field 'searchRestaurantEditText'", ImePayEditText.class);
        target.offersInNearByRestaurantRecycleView = Utils.findRequiredViewAsType(source, R.id.offersInNearByRestaurantRecycleView, "field 'offersInNearByRestaurantRecycleView'", RecyclerView.class);
        target.nearByRestaurantRecycleView = Utils.findRequiredViewAsType(source, R.id.nearByRestaurantRecycleView, "field 'nearByRestaurantRecycleView'", RecyclerView.class);
        target.nearByRestaurantRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.nearByRestaurantRecycleViewHeader, "field 'nearByRestaurantRecycleViewHeader'", TextView.class);
        target.distanceSpinner = Utils.findRequiredViewAsType(source, R.id.distanceSpinner, "field 'distanceSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        RestaurantFragment target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views while the fragment
        // instance itself lives on.
        target.searchRestaurantEditText = null;
        target.offersInNearByRestaurantRecycleView = null;
        target.nearByRestaurantRecycleView = null;
        target.nearByRestaurantRecycleViewHeader = null;
        target.distanceSpinner = null;
    }
}
