/*
 * Connects ChandagiriTravellerCount's recyclerView, btnDone and btnReset to views in a root view.
 * Done taps go to onViewClicked and Reset taps to onResetClicked, both through debouncing
 * listeners. unbind clears the three fields and both listeners, and throws if it is called a
 * second time.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;

public class ChandagiriTravellerCount_ViewBinding implements Unbinder {
  private ChandagiriTravellerCount target;

  /**
   * Both button views are kept here because unbind nulls the fragment's fields before it detaches
   * the listeners.
   */
  private View btnDoneView;

  private View btnResetView;

  public ChandagiriTravellerCount_ViewBinding(final ChandagiriTravellerCount target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", MaterialButton.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The local view is reused for the second button; btnDoneView already holds a reference to the
    // first one.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onResetClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", MaterialButton.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChandagiriTravellerCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnDone = null;
    target.btnReset = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
