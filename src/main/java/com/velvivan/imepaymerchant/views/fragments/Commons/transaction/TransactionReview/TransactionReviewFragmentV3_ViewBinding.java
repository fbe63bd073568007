/*
 * Binds the transaction review fragment's view fields to views in its inflated layout and wires
 * the proceed button's click to the fragment. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. It also attaches a debounced click listener
 * that calls onViewClicked. unbind undoes this: it nulls every field, detaches the listener and
 * clears target, so a binding can be unbound only once.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransactionReviewFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null and checks it to reject a second
   * call.
   */
  private TransactionReviewFragmentV3 target;

  /**
   * Kept apart from the fragment's tvReceive field because unbind nulls that field first but still
   * has to remove this view's click listener.
   */
  private View fabProceedView;

  @UiThread
  public TransactionReviewFragmentV3_ViewBinding(final TransactionReviewFragmentV3 target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from
    // source or the view is not of the requested type. A layout change that drops any of these ids
    // therefore breaks binding at construction.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvServiceProvider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.tvRewardMultiplyer = Utils.findRequiredViewAsType(source, R.id.tv_reward_multiplyer, "field 'tvRewardMultiplyer'", TextView.class);
    target.tvTotalRewardPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_reward_points, "field 'tvTotalRewardPoints'", TextView.class);
    target.llRewardSection = Utils.findRequiredViewAsType(source, R.id.ll_reward_Section, "field 'llRewardSection'", LinearLayout.class);
    // A single lookup supplies both the tvReceive field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.fab_proceed, "field 'tvReceive'", CustomFloatingButton.class);
    fabProceedView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTotalAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_title, "field 'tvTotalAmountTitle'", TextView.class);
    target.ivMemberType = Utils.findRequiredViewAsType(source, R.id.iv_member_type, "field 'ivMemberType'", ImageView.class);
    // Bound as a plain View, so no cast check applies to dot_view.
    target.viewDot = Utils.findRequiredView(source, R.id.dot_view, "field 'viewDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionReviewFragmentV3 target = this.target;
    // Guards against a double unbind, which would otherwise hit a null fabProceedView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
    target.containerLayout = null;
    target.ivLogo = null;
    target.tvServiceProvider = null;
    target.tvType = null;
    target.tvNumber = null;
    target.rvAmount = null;
    target.tvTotalAmount = null;
    target.tvMemberType = null;
    target.tvRewardMultiplyer = null;
    target.tvTotalRewardPoints = null;
    target.llRewardSection = null;
    target.tvReceive = null;
    target.tvTotalAmountTitle = null;
    target.ivMemberType = null;
    target.viewDot = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment, so the button
    // cannot keep the fragment alive after unbind.
    fabProceedView.setOnClickListener(null);
    fabProceedView = null;
  }
}
