/*
 * Connects PrabhuInternetHomeFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the matching fragment field, and wires the button to onViewClicked through a
 * debouncing click listener. unbind reverses this, clearing the fields and the listener so the
 * fragment no longer holds the views.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PrabhuInternetHomeFragment_ViewBinding implements Unbinder {
  private PrabhuInternetHomeFragment target;

  private View view7f0a029e;

  public PrabhuInternetHomeFragment_ViewBinding(final PrabhuInternetHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserName'", CustomOuterInput.class);
    target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_customer_name, "field 'inputCustomerName'", CustomOuterInput.class);
    target.inputCustomerNumber = Utils.findRequiredViewAsType(source, R.id.input_customer_number, "field 'inputCustomerNumber'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    // Kept so unbind can detach the listener from this same view.
    view7f0a029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrabhuInternetHomeFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favLayout = null;
    target.recentContainer = null;
    target.inputUserName = null;
    target.inputCustomerName = null;
    target.inputCustomerNumber = null;
    target.fab = null;

    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}
