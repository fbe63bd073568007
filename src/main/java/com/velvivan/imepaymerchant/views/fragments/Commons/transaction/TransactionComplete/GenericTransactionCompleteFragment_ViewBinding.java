/*
 * Connects GenericTransactionCompleteFragment's annotated fields to views in its inflated layout
 * and routes clicks back to it. The constructor looks up each view by id, fails if one is absent,
 * and casts it to the field's type. For four clickable views it also installs a debouncing
 * listener that calls onViewClicked. It keeps those four views so unbind can detach their
 * listeners after clearing every field, and it holds the target only until unbind runs.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GenericTransactionCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private GenericTransactionCompleteFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment itself replaces this listener with
   * null right after binding.
   */
  private View rlContainerClickView;

  private View tvSeeReceiptClickView;

  private View btnDoneClickView;

  private View btnInviteClickView;

  public GenericTransactionCompleteFragment_ViewBinding(
      final GenericTransactionCompleteFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast for the field and kept
    // for later listener removal.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer' and method 'onViewClicked'");
    target.rlContainer = Utils.castView(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    rlContainerClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one was handled, so a
    // quick double tap cannot open two receipt screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.ivImePayLogo = Utils.findRequiredViewAsType(source, R.id.iv_imePay_logo, "field 'ivImePayLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_receipt, "field 'tvSeeReceipt' and method 'onViewClicked'");
    target.tvSeeReceipt = Utils.castView(view, R.id.tv_see_receipt, "field 'tvSeeReceipt'", TextView.class);
    tvSeeReceiptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDecimalAmount = Utils.findRequiredViewAsType(source, R.id.decimal_amount, "field 'tvDecimalAmount'", TextView.class);
    target.tvZeroGerms = Utils.findRequiredViewAsType(source, R.id.tv_zero_germs, "field 'tvZeroGerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", TextView.class);
    btnDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", TextView.class);
    btnInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlInviteInfo = Utils.findRequiredViewAsType(source, R.id.rl_inviteInfo, "field 'rlInviteInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GenericTransactionCompleteFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.ivImage = null;
    target.tvShortName = null;
    target.amount = null;
    target.rlContainer = null;
    target.desc = null;
    target.ivImePayLogo = null;
    target.tvSeeReceipt = null;
    target.tvDecimalAmount = null;
    target.tvZeroGerms = null;
    target.btnDone = null;
    target.btnInvite = null;
    target.rlInviteInfo = null;

    // Listeners are detached before the stored views are dropped, so no later tap can reach the
    // fragment.
    rlContainerClickView.setOnClickListener(null);
    rlContainerClickView = null;
    tvSeeReceiptClickView.setOnClickListener(null);
    tvSeeReceiptClickView = null;
    btnDoneClickView.setOnClickListener(null);
    btnDoneClickView = null;
    btnInviteClickView.setOnClickListener(null);
    btnInviteClickView = null;
  }
}
