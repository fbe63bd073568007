/*
 * Wires a MetrolinkTvFragment's view fields and two click handlers to views found in a given root
 * view, and undoes all of it in unbind. The constructor looks up eight input and layout fields by
 * id. It binds the proceed button both as a field and as a debounced click that calls
 * onfabClicked, and makes the root layout call onViewClicked when clicked. unbind may run only
 * once: it clears every field and detaches both listeners so the fragment stops holding views.
 */
package com.velvivan.imepaymerchant.features.tvcable.metrolink;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class MetrolinkTvFragment_ViewBinding implements Unbinder {
  private MetrolinkTvFragment target;

  /**
   * Kept so unbind can remove the proceed button's click listener after the fragment's own field
   * has been cleared.
   */
  private View view7f0a06d7;

  /**
   * Kept so unbind can detach the root layout's click listener; the root layout has no fragment
   * field of its own.
   */
  private View view7f0a07a7;

  public MetrolinkTvFragment_ViewBinding(final MetrolinkTvFragment target, View source) {
    this.target = target;

    View view;
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", CustomOuterInput.class);
    target.inputRefrenceId = Utils.findRequiredViewAsType(source, R.id.input_refrence_id, "field 'inputRefrenceId'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", CustomOuterInput.class);
    // The found view is kept in the local so the same instance gets the click listener below;
    // findRequiredView fails if the id is absent, and castView fails if the view is not an
    // IMERedButtonV2.
    target.proceedBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.proceedBtn, "field 'proceedBtn' and method 'onfabClicked'"), R.id.proceedBtn, "field 'proceedBtn'", IMERedButtonV2.class);
    view7f0a06d7 = view;
    // Debounced, so taps that arrive together trigger onfabClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfabClicked();
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    // The local is reused for the root layout, which is bound only for its click and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onViewClicked'");
    view7f0a07a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MetrolinkTvFragment target = this.target;
    // A second unbind throws instead of quietly running again, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUsername = null;
    target.inputAmount = null;
    target.inputAddress = null;
    target.inputRefrenceId = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.inputFullName = null;
    target.inputNumber = null;
    target.proceedBtn = null;
    target.fab = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // handlers.
    view7f0a06d7.setOnClickListener(null);
    view7f0a06d7 = null;
    view7f0a07a7.setOnClickListener(null);
    view7f0a07a7 = null;
  }
}
