/*
 * Links six WimaxFragment fields to views found by ID under the given layout root, and clears them
 * again on unbind. Each lookup requires the view to exist with the expected type, so a layout
 * missing one of these IDs fails during construction. Unbind may run once per binding.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class WimaxFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private WimaxFragment target;

  public WimaxFragment_ViewBinding(WimaxFragment target, View source) {
    this.target = target;

    target.accNoEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAccNoEdTxt, "field 'accNoEdTxt'", CustomOuterInput.class);
    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAmountEdTxt, "field 'amountEdTxt'", CustomOuterInput.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WimaxFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.accNoEdTxt = null;
    target.amountEdTxt = null;
    target.recyclerView = null;
    target.proceedBtn = null;
    target.favLayout = null;
    target.recentContainer = null;
  }
}
