/*
 * Connects ReviewDetailsFragment to its layout. The constructor finds each view by ID, casts it to
 * the declared type and assigns it to the fragment's field. It also routes taps on the proceed
 * button to the fragment's onClick through a debouncing listener. unbind reverses this by nulling
 * every field and removing the click listener, and it may run only once per instance.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

/**
 * Keeps the fragment and the proceed button so that unbind can clear both; ButterKnife.bind
 * returns an instance of this as the fragment's Unbinder.
 */
public class ReviewDetailsFragment_ViewBinding implements Unbinder {
  private ReviewDetailsFragment target;

  /**
   * The proceed button is kept separately so unbind can detach its listener after the fragment's
   * field has been nulled.
   */
  private View view7f0a02a1;

  public ReviewDetailsFragment_ViewBinding(final ReviewDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this ID; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on proceed reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining view is required, so a missing ID or a view of another type makes binding
    // throw before the fragment's init runs.
    target.tvSendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_sending_amount, "field 'tvSendingAmount'", NunitoRegularTextView.class);
    target.tvReceivingCharge = Utils.findRequiredViewAsType(source, R.id.tv_receiving_amount, "field 'tvReceivingCharge'", NunitoRegularTextView.class);
    target.labelReceivingCharge = Utils.findRequiredViewAsType(source, R.id.labelReceivingCharge, "field 'labelReceivingCharge'", NunitoRegularTextView.class);
    target.lableNetCommission = Utils.findRequiredViewAsType(source, R.id.labelNetCommission, "field 'lableNetCommission'", NunitoRegularTextView.class);
    target.tvNetCommission = Utils.findRequiredViewAsType(source, R.id.tv_net_commission, "field 'tvNetCommission'", NunitoRegularTextView.class);
    target.tvCollectingAmount = Utils.findRequiredViewAsType(source, R.id.tv_collecting_amount, "field 'tvCollectingAmount'", NunitoSemiBoldTextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", NunitoSemiBoldTextView.class);
    target.tvSenderMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile_number, "field 'tvSenderMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", NunitoSemiBoldTextView.class);
    target.tvReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile_number, "field 'tvReceiverMobileNumber'", NunitoSemiBoldTextView.class);
    target.tvReceiverGender = Utils.findRequiredViewAsType(source, R.id.tv_receiver_gender, "field 'tvReceiverGender'", NunitoSemiBoldTextView.class);
    target.tvReceiverIdType = Utils.findRequiredViewAsType(source, R.id.tv_receiver_id_type, "field 'tvReceiverIdType'", NunitoSemiBoldTextView.class);
    target.tvReceiverIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_id_number, "field 'tvReceiverIdNumber'", NunitoSemiBoldTextView.class);
    target.tvReceiverIdIssuedPlace = Utils.findRequiredViewAsType(source, R.id.tv_receiver_id_issued_place, "field 'tvReceiverIdIssuedPlace'", NunitoSemiBoldTextView.class);
    target.tvReceiverRelation = Utils.findRequiredViewAsType(source, R.id.tv_receiving_relation, "field 'tvReceiverRelation'", NunitoSemiBoldTextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", NunitoSemiBoldTextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", NunitoSemiBoldTextView.class);
    target.nunitoRegularTextView18 = Utils.findRequiredViewAsType(source, R.id.nunitoRegularTextView18, "field 'nunitoRegularTextView18'", NunitoRegularTextView.class);
    target.nunitoRegularTextView19 = Utils.findRequiredViewAsType(source, R.id.nunitoRegularTextView19, "field 'nunitoRegularTextView19'", NunitoRegularTextView.class);
    target.nunitoRegularTextView20 = Utils.findRequiredViewAsType(source, R.id.nunitoRegularTextView20, "field 'nunitoRegularTextView20'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    ReviewDetailsFragment target = this.target;
    // A second call throws, which is why the fragment nulls its unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the check above rejects any later call.
    this.target = null;

    target.proceedButton = null;
    target.tvSendingAmount = null;
    target.tvReceivingCharge = null;
    target.labelReceivingCharge = null;
    target.lableNetCommission = null;
    target.tvNetCommission = null;
    target.tvCollectingAmount = null;
    target.tvSenderName = null;
    target.tvSenderMobileNumber = null;
    target.tvReceiverName = null;
    target.tvReceiverMobileNumber = null;
    target.tvReceiverGender = null;
    target.tvReceiverIdType = null;
    target.tvReceiverIdNumber = null;
    target.tvReceiverIdIssuedPlace = null;
    target.tvReceiverRelation = null;
    target.tvPurpose = null;
    target.tvOccupation = null;
    target.nunitoRegularTextView18 = null;
    target.nunitoRegularTextView19 = null;
    target.nunitoRegularTextView20 = null;

    // The listener is removed through the saved button reference because target.proceedButton was
    // already set to null above.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}
