/*
 * Binds the review fragment's proceed button and nine text views to its fields, and sends proceed
 * clicks to onClick. The constructor looks up every view in the inflated layout and fails if one
 * is missing or has the wrong type. unbind clears those fields and the click listener, and works
 * only once per binding.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class EditSendMoneyReviewDetailsFragment_ViewBinding implements Unbinder {
  private EditSendMoneyReviewDetailsFragment target;

  /**
   * Held separately so unbind can remove the button's listener after the fragment's fields are
   * cleared.
   */
  private View view7f0a02a1;

  public EditSendMoneyReviewDetailsFragment_ViewBinding(final EditSendMoneyReviewDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and its quoted text names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not build and open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the fragment's switch on getId matches the proceed
        // case.
        target.onClick(p0);
      }
    });
    target.tvSendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_sending_amount, "field 'tvSendingAmount'", NunitoRegularTextView.class);
    // tvReceivingCharge is bound to the tv_receiving_amount id.
    target.tvReceivingCharge = Utils.findRequiredViewAsType(source, R.id.tv_receiving_amount, "field 'tvReceivingCharge'", NunitoRegularTextView.class);
    target.tvCollectingAmount = Utils.findRequiredViewAsType(source, R.id.tv_collecting_amount, "field 'tvCollectingAmount'", NunitoSemiBoldTextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", NunitoSemiBoldTextView.class);
    target.tvSenderMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile_number, "field 'tvSenderMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", NunitoSemiBoldTextView.class);
    target.tvReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile_number, "field 'tvReceiverMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceivingLocation = Utils.findRequiredViewAsType(source, R.id.tv_receiving_location, "field 'tvReceivingLocation'", NunitoSemiBoldTextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", NunitoSemiBoldTextView.class);
  }

  @Override
  public void unbind() {
    EditSendMoneyReviewDetailsFragment target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
    target.tvSendingAmount = null;
    target.tvReceivingCharge = null;
    target.tvCollectingAmount = null;
    target.tvSenderName = null;
    target.tvSenderMobileNumber = null;
    target.tvReceiverName = null;
    target.tvReceiverMobileNumber = null;
    target.tvReceivingLocation = null;
    target.tvPurpose = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}
