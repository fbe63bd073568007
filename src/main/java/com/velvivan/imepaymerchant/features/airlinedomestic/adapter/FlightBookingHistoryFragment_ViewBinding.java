/*
 * Connects four views of a FlightBookingHistoryFragment to its fields when constructed, and sets
 * those fields back to null on unbind. The constructor looks up each view by id in the given
 * source view. unbind works once: a second call throws because the target has already been
 * cleared.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class FlightBookingHistoryFragment_ViewBinding implements Unbinder {
    private FlightBookingHistoryFragment target;

    public FlightBookingHistoryFragment_ViewBinding(FlightBookingHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found in source or the view is not of the
        // given class. The quoted field name is what appears in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'recyclerView'", RecyclerView.class);
        target.ivNoFlightTicket = Utils.findRequiredViewAsType(source, R.id.iv_no_flight_ticket, "field 'ivNoFlightTicket'", NumitoBoldTextView.class);
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorText'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightBookingHistoryFragment target = this.target;
        // The target is nulled before its fields, so any later unbind call fails here rather than
        // touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivNoFlightTicket = null;
        target.listLayout = null;
        target.errorText = null;
    }
}
