/*
 * Connects the ticket list fragment's annotated fields to the views of an inflated layout and
 * clears them again. The constructor looks up each of the four ids in source and casts the view to
 * the field's type, failing if an id is missing. unbind nulls the fields and may be called only
 * once.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ManakamanaTicketListFragment_ViewBinding implements Unbinder {
  private ManakamanaTicketListFragment target;

  @UiThread
  public ManakamanaTicketListFragment_ViewBinding(ManakamanaTicketListFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error message if the view is missing or of the wrong
    // type.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
    target.ivNoFlightTicket = Utils.findRequiredViewAsType(source, R.id.iv_no_flight_ticket, "field 'ivNoFlightTicket'", NumitoBoldTextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", NunitoSemiBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManakamanaTicketListFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.listLayout = null;
    target.ivNoFlightTicket = null;
    target.tvError = null;
  }
}
