/*
 * Binds RewardPointFragment: four required views are found and cast into its fields, and tv_faq,
 * which has no field, gets a debouncing click listener that calls the no-argument onViewClicked.
 * unbind() nulls the fields, detaches the FAQ listener and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class RewardPointFragment_ViewBinding implements Unbinder {
  private RewardPointFragment target;

  /**
   * Kept only so unbind() can clear the listener on a view the fragment holds no field for.
   */
  private View tvFaqView;

  public RewardPointFragment_ViewBinding(RewardPointFragment target, View source) {
    this.target = target;

    View view;
    target.rvRedeemProduct = Utils.findRequiredViewAsType(source, R.id.rv_redeem_product, "field 'rvRedeemProduct'", RecyclerView.class);
    target.tvShortDescription = Utils.findRequiredViewAsType(source, R.id.tv_short_description, "field 'tvShortDescription'", TextView.class);
    target.tvYourRedeemPoint = Utils.findRequiredViewAsType(source, R.id.tv_your_redeem_point, "field 'tvYourRedeemPoint'", TextView.class);
    target.rewardPointLayout = Utils.findRequiredViewAsType(source, R.id.reward_point_layout, "field 'rewardPointLayout'", LinearLayout.class);
    // The description mentions only the method because no field is bound, but a missing tv_faq
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClicked'");
    tvFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RewardPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRedeemProduct = null;
    target.tvShortDescription = null;
    target.tvYourRedeemPoint = null;
    target.rewardPointLayout = null;

    tvFaqView.setOnClickListener(null);
    tvFaqView = null;
  }
}
