/*
 * Fills PassengerBreakDownInfo's view fields from its layout and attaches two click handlers: the
 * continue button calls onViewClicked, and the root container calls onRootClicked. Every view is
 * required, so a missing id or a wrong type fails inside the constructor. unbind clears every
 * field and removes both listeners through the views saved during binding. A second call throws.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class PassengerBreakDownInfo_ViewBinding implements Unbinder {

  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private PassengerBreakDownInfo target;

  /**
   * The continue button view, saved so that unbind can remove its listener.
   */
  private View view7f0a00d6;

  /**
   * The root container view, saved for the same reason.
   */
  private View view7f0a07aa;

  public PassengerBreakDownInfo_ViewBinding(final PassengerBreakDownInfo target, View source) {
    this.target = target;

    View view;
    target.tvETicket = Utils.findRequiredViewAsType(source, R.id.tv_eTicket, "field 'tvETicket'", NunitoSemiBoldTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", NunitoRegularTextView.class);
    target.tvPassengerType = Utils.findRequiredViewAsType(source, R.id.tv_passenger_type, "field 'tvPassengerType'", NunitoRegularTextView.class);
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.passenger_count, "field 'passengerCount'", NunitoRegularTextView.class);
    target.passengerAmount = Utils.findRequiredViewAsType(source, R.id.passenger_amount, "field 'passengerAmount'", NunitoRegularTextView.class);
    target.rvPassengerInfo = Utils.findRequiredViewAsType(source, R.id.rv_passenger_info, "field 'rvPassengerInfo'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvPassengerTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_passenger, "field 'tvPassengerTotal'", TextView.class);
    target.tvTripType = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tvTripType'", NunitoRegularTextView.class);
    // Found as a plain View, so one instance serves as both the typed field and the listener's
    // owner.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", IMERedButtonV2.class);
    view7f0a00d6 = view;
    // Debounced: a click that arrives right after another, before the main thread has handled it,
    // is dropped, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The root gets a listener even though its handler is empty. This listener is what makes the
    // container take taps.
    view = Utils.findRequiredView(source, R.id.root_container, "field 'rootLayout' and method 'onRootClicked'");
    target.rootLayout = Utils.castView(view, R.id.root_container, "field 'rootLayout'", LinearLayout.class);
    view7f0a07aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClicked();
      }
    });
    // This lookup comes after the two listeners are set. The order does not matter, because each
    // lookup is independent of the others.
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_term_and_condition, "field 'tvTerms'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    PassengerBreakDownInfo target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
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
    target.tvTerms = null;

    // Both listeners capture the fragment. Removing them from the saved views drops those
    // references before the views themselves are released.
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a07aa.setOnClickListener(null);
    view7f0a07aa = null;
  }
}
