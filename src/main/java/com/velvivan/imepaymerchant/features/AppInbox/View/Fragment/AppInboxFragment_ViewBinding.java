/*
 * ButterKnife binding for AppInboxFragment. The constructor looks up recyclerView and swipeRefresh
 * in the root view and fails if either id is missing or has the wrong type. unbind nulls both
 * fields and may be called only once.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AppInboxFragment_ViewBinding implements Unbinder {
  private AppInboxFragment target;

  public AppInboxFragment_ViewBinding(AppInboxFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppInboxFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
