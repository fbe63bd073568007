/*
 * Connects the views of PassengerBreakDownInfo's layout to its fields and its continue-button
 * handler, then disconnects them. The constructor finds each view by id under the given root,
 * checks its type and stores it in the target fragment's matching field. The button also gets a
 * debounced click listener that calls onViewClicked. unbind nulls the same fields and removes that
 * listener, and may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class PassengerBreakDownInfo_ViewBinding implements Unbinder {
  private PassengerBreakDownInfo target;

  /**
   * Kept so that unbind can still remove the click listener from the button after the target's
   * field has been cleared.
   */
  private View view7f0a00d6;

  @UiThread
  public PassengerBreakDownInfo_ViewBinding(final PassengerBreakDownInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.tvETicket = Utils.findRequiredViewAsType(source, R.id.tv_eTicket, "field 'tvETicket'", NunitoSemiBoldTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", NunitoRegularTextView.class);
    target.tvPassengerType = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tvPassengerType'", NunitoRegularTextView.class);
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.passenger_count, "field 'passengerCount'", NunitoRegularTextView.class);
    target.passengerAmount = Utils.findRequiredViewAsType(source, R.id.passenger_amount, "field 'passengerAmount'", NunitoRegularTextView.class);
    target.rvPassengerInfo = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'rvPassengerInfo'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvPassengerTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_passenger, "field 'tvPassengerTotal'", TextView.class);
    target.tvTripType = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tvTripType'", NunitoRegularTextView.class);
    // The button is looked up once as a plain View, so the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", IMERedButtonV2.class);
    view7f0a00d6 = view;
    // After handling one click, DebouncingOnClickListener drops further clicks on this or any
    // other debounced view until a runnable it posts to the view has run. A fast double tap
    // therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerBreakDownInfo target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvETicket = null;
    target.tvSn = null;
    target.tvPassengerType = null;
    target.passengerCount = null;
    target.passengerAmount = null;
    target.rvPassengerInfo = null;
    target.tvTotalAmount = null;
    target.tvPassengerTotal = null;
    target.tvTripType = null;
    target.btnContinue = null;
    target.rootLayout = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the fragment.
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
  }
}
