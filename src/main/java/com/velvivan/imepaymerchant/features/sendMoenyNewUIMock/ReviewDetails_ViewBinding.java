/*
 * Connects a ReviewDetails fragment to its layout. The proceed button is looked up once and used
 * both as the proceedButton field and as the source of clicks that forward to onClick. Then eleven
 * further text and layout views are stored in the fragment's fields. unbind, which may be called
 * only once, nulls all twelve fields and removes the click listener.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ReviewDetails_ViewBinding implements Unbinder {
  private ReviewDetails target;

  private View view2131362465;

  public ReviewDetails_ViewBinding(final ReviewDetails target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener, so a missing proceed view fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    // castView throws if the found view is not a CustomFloatingButton.
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view2131362465 = view;
    // The debounced listener calls ReviewDetails.onClick, whose id check always matches, because
    // this is the only view routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_sending_amount, "field 'sendingAmount'", NunitoRegularTextView.class);
    target.receivingAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiving_amount, "field 'receivingAmount'", NunitoRegularTextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", NunitoSemiBoldTextView.class);
    target.tvSenderMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile_number, "field 'tvSenderMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", NunitoSemiBoldTextView.class);
    target.tvReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile_number, "field 'tvReceiverMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceivingIn = Utils.findRequiredViewAsType(source, R.id.tv_receiving_in, "field 'tvReceivingIn'", NunitoSemiBoldTextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", NunitoSemiBoldTextView.class);
    target.collectingAmount = Utils.findRequiredViewAsType(source, R.id.tv_collecting_amount, "field 'collectingAmount'", NunitoSemiBoldTextView.class);
    target.clIdNumber = Utils.findRequiredViewAsType(source, R.id.cl_idNumber, "field 'clIdNumber'", ConstraintLayout.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_idNumber, "field 'tvIdNumber'", NunitoSemiBoldTextView.class);
  }

  @Override
  public void unbind() {
    ReviewDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call throws instead of running the cleanup again.
    this.target = null;

    target.proceedButton = null;
    target.sendingAmount = null;
    target.receivingAmount = null;
    target.tvSenderName = null;
    target.tvSenderMobileNumber = null;
    target.tvReceiverName = null;
    target.tvReceiverMobileNumber = null;
    target.tvReceivingIn = null;
    target.tvPurpose = null;
    target.collectingAmount = null;
    target.clIdNumber = null;
    target.tvIdNumber = null;

    // Detaching the listener lets the button stop holding the fragment through the anonymous
    // class.
    view2131362465.setOnClickListener(null);
    view2131362465 = null;
  }
}
