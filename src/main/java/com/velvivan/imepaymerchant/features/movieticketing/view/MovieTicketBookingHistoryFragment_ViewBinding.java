/*
 * Binds four views of MovieTicketBookingHistoryFragment from its inflated layout and sets them
 * back to null on unbind. The fragment binds in onViewCreated, so before that the fields are null.
 * This is why onError and onMovieTicketHistoryFetchSuccess test them before use.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class MovieTicketBookingHistoryFragment_ViewBinding implements Unbinder {
  private MovieTicketBookingHistoryFragment target;

  @UiThread
  public MovieTicketBookingHistoryFragment_ViewBinding(MovieTicketBookingHistoryFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must be a NumitoBoldTextView, or the lookup throws.
    target.ivNoFlightTicket = Utils.findRequiredViewAsType(source, R.id.iv_no_flight_ticket, "field 'ivNoFlightTicket'", NumitoBoldTextView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieTicketBookingHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, instead of nulling the fields again.
    this.target = null;

    target.recyclerView = null;
    target.ivNoFlightTicket = null;
    target.listLayout = null;
    target.errorText = null;
  }
}
