/*
 * Binds SeatFragment's seat grid, zoom layout and two screen labels from the given layout, and
 * sets them back to null on unbind. SeatFragment binds in onCreateView before initSeatData, which
 * needs all four fields.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.zoom.ZoomLayout;
import com.velvivan.imepaymerchant.R;

public class SeatFragment_ViewBinding implements Unbinder {
  private SeatFragment target;

  @UiThread
  public SeatFragment_ViewBinding(SeatFragment target, View source) {
    this.target = target;

    target.seatRecyclerview = Utils.findRequiredViewAsType(source, R.id.seatRecyclerView, "field 'seatRecyclerview'", RecyclerView.class);
    // The view must be a ZoomLayout from the zoom library, or the lookup throws.
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'zoomLayout'", ZoomLayout.class);
    target.screenTop = Utils.findRequiredViewAsType(source, R.id.tv_screenTop, "field 'screenTop'", TextView.class);
    target.screenBottom = Utils.findRequiredViewAsType(source, R.id.tv_screenBottom, "field 'screenBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.seatRecyclerview = null;
    target.zoomLayout = null;
    target.screenTop = null;
    target.screenBottom = null;
  }
}
