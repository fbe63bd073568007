/*
 * Binds four views of the ticket history fragment. The constructor looks each view up by id in
 * source and assigns it, cast to its declared type, to the matching field of the fragment.
 * Utils.findRequiredViewAsType fails when a view is absent or of the wrong type. unbind nulls all
 * four fields and may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ChandragiriTIcketListFragment_ViewBinding implements Unbinder {
  private ChandragiriTIcketListFragment target;

  public ChandragiriTIcketListFragment_ViewBinding(ChandragiriTIcketListFragment target,
      View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
    target.ivNoFlightTicket = Utils.findRequiredViewAsType(source, R.id.iv_no_flight_ticket, "field 'ivNoFlightTicket'", NumitoBoldTextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", NunitoSemiBoldTextView.class);
  }

  @Override
  public void unbind() {
    ChandragiriTIcketListFragment target = this.target;
    // target is cleared right after this check, so a second unbind call is detected here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.listLayout = null;
    target.ivNoFlightTicket = null;
    target.tvError = null;
  }
}
