/*
 * Fills HallListFragment's four view fields from the root view it is given and sets all four back
 * to null on unbind. HallListFragment's setUpTheatreList checks recyclerView for null. Before
 * binding and after unbind, that check makes it only store the category and list, and the list is
 * then shown in onViewCreated.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Butter Knife binder that assigns the hall list screen's views into HallListFragment fields and
 * clears them again on unbind.
 */
public class HallListFragment_ViewBinding implements Unbinder {
  private HallListFragment target;

  /**
   * Each lookup throws if its id is missing from the layout or the view has another type. If a
   * layout change drops rv_movieList, ll_wrapper, btn_retry or tv_message, the screen fails when
   * it binds, not later.
   */
  @UiThread
  public HallListFragment_ViewBinding(HallListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movieList, "field 'recyclerView'", RecyclerView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'wrapper'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws on the check above and
    // never touches a fragment that is already unbound.
    this.target = null;

    // With recyclerView null again, any later call to ifNoData does nothing.
    target.recyclerView = null;
    target.wrapper = null;
    target.btnRetry = null;
    target.tvMessage = null;
  }
}
