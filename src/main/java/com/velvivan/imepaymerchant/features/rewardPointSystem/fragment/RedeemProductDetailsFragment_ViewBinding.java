/*
 * Wires RedeemProductDetailsFragment's views. The constructor finds each required view in the
 * inflated layout, casts it to the field's declared type, and installs click listeners on
 * close_btn and btn_redeem_now that both forward to onViewClicked. The two clickable views are
 * kept so unbind() can detach their listeners; unbind() nulls every field and throws
 * IllegalStateException on a second call.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class RedeemProductDetailsFragment_ViewBinding implements Unbinder {
  private RedeemProductDetailsFragment target;

  /**
   * Held only so unbind() can remove the listeners set on these views.
   */
  private View closeBtnView;

  private View btnRedeemNowView;

  public RedeemProductDetailsFragment_ViewBinding(RedeemProductDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been posted
    // through, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvTermCondition = Utils.findRequiredViewAsType(source, R.id.tv_term_condition, "field 'tvTermCondition'", NunitoSemiBoldTextView.class);
    target.tvTermConditionList = Utils.findRequiredViewAsType(source, R.id.tv_term_condition_list, "field 'tvTermConditionList'", TextView.class);
    target.tvRedeemPoints = Utils.findRequiredViewAsType(source, R.id.tv_redeem_points, "field 'tvRedeemPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem_now, "field 'btnRedeemNow' and method 'onViewClicked'");
    target.btnRedeemNow = Utils.castView(view, R.id.btn_redeem_now, "field 'btnRedeemNow'", IMERedButton.class);
    btnRedeemNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemProductDetailsFragment target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.productImage = null;
    target.tvProductName = null;
    target.tvProductDesc = null;
    target.tvTermCondition = null;
    target.tvTermConditionList = null;
    target.tvRedeemPoints = null;
    target.btnRedeemNow = null;

    // Removing the listeners drops their references to the fragment along with the views.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    btnRedeemNowView.setOnClickListener(null);
    btnRedeemNowView = null;
  }
}
