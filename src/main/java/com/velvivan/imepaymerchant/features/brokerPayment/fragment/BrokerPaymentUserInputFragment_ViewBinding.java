/*
 * Binds the views of a broker payment input layout onto fields of the fragment passed in, and
 * routes clicks on the floating button to the fragment's onViewClicked. The constructor must run
 * once the layout exists under source. unbind then nulls every bound field and detaches the click
 * listener, and it may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class BrokerPaymentUserInputFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats that as its already-unbound marker.
   */
  private BrokerPaymentUserInputFragment target;

  /**
   * Kept apart from target.fab so that unbind can still remove the click listener after the
   * fragment's fields have been nulled.
   */
  private View viewFab;

  public BrokerPaymentUserInputFragment_ViewBinding(final BrokerPaymentUserInputFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the description
    // string, if the id is absent from source or the view has another type. A layout change that
    // drops or retypes one of these views therefore fails here, at bind time.
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    // The fab lookup is split into a find and a cast because the same View is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    viewFab = view;
    // The debouncing listener drops clicks that arrive before the first one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.inputBroker = Utils.findRequiredViewAsType(source, R.id.input_broker, "field 'inputBroker'", CustomOuterInput.class);
    target.inputCustomerId = Utils.findRequiredViewAsType(source, R.id.input_customer_id, "field 'inputCustomerId'", CustomOuterInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    BrokerPaymentUserInputFragment target = this.target;
    // A second unbind fails here instead of running again with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputFullName = null;
    target.inputAmount = null;
    target.fab = null;
    target.rootLayout = null;
    target.inputBroker = null;
    target.inputCustomerId = null;
    target.inputMobileNumber = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.group = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so after unbind
    // the view no longer holds it.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
