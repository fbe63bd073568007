/*
 * Binds recyclerView, btnDone and btnReset for the traveller-count fragment. Done taps are routed
 * to onViewClicked and Reset taps to onResetClicked through debouncing listeners. Both button
 * views are held so unbind can remove their listeners after clearing the fields. A second unbind
 * throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ManakamanaTravellerCount_ViewBinding implements Unbinder {
  private ManakamanaTravellerCount target;

  /**
   * Held so unbind can detach the click listener even after the fragment's field is cleared.
   */
  private View btnDoneView;

  private View btnResetView;

  @UiThread
  public ManakamanaTravellerCount_ViewBinding(final ManakamanaTravellerCount target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The message names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onResetClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManakamanaTravellerCount target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnDone = null;
    target.btnReset = null;

    // Detaching the listeners drops the views' references to the fragment.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
