/*
 * Wires DishHomeDetailsFragment's annotated fields to views in its inflated layout, routes fab
 * clicks to onViewClicked, and undoes both in unbind.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class DishHomeDetailsFragment_ViewBinding implements Unbinder {
  private DishHomeDetailsFragment target;

  /**
   * Kept so that unbind can still remove the click listener after target.fab has been nulled.
   */
  private View fabView;

  /**
   * The required-view helpers fail here if an id is missing, rather than leaving a field null.
   * DebouncingOnClickListener ignores rapid repeat taps on the fab.
   */
  public DishHomeDetailsFragment_ViewBinding(final DishHomeDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DishHomeDetailsFragment target = this.target;
    // A second unbind throws. DishHomeDetailsFragment.onDestroyView avoids this by clearing its
    // Unbinder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAmount = null;
    target.fab = null;
    target.llRoot = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
