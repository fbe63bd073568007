/*
 * Connects PassengerDetailFragment's recyclerView field to the view with id rv_passengerDetail
 * when constructed, and sets it back to null on unbind.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of PassengerDetailFragment's layout.
 * A required view missing from the layout makes construction throw.
 */
public class PassengerDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private PassengerDetailFragment target;

    @UiThread
    public PassengerDetailFragment_ViewBinding(final PassengerDetailFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView; the message
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_passengerDetail, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengerDetailFragment target = this.target;
        // A second unbind throws instead of doing nothing, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
