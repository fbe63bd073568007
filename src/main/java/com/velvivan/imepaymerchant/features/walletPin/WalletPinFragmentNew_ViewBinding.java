/*
 * Connects WalletPinFragmentNew's annotated fields to views in its inflated layout. It also wires
 * clicks on iv_touchLayout and tv_cancel to onOutsideTouched and onCancel. Each lookup throws if
 * the id is missing from the layout or has the wrong view type, so layout changes must keep these
 * ids. The click wrappers are DebouncingOnClickListener, which drop rapid repeat clicks. unbind
 * reverses everything and can run only once.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepay.Views.Utils.CirclePinEdittext.CirclePinField;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.CustomPinKeyboard;

public class WalletPinFragmentNew_ViewBinding implements Unbinder {
  private WalletPinFragmentNew target;

  /**
   * Kept so unbind can remove the click listener after the field on the fragment has been cleared.
   */
  private View touchLayoutView;

  private View cancelView;

  @UiThread
  public WalletPinFragmentNew_ViewBinding(final WalletPinFragmentNew target, View source) {
    this.target = target;

    View view;
    target.pinEdTxt = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'pinEdTxt'", CirclePinField.class);
    target.fingerprintLayout = Utils.findRequiredViewAsType(source, R.id.ln_fingerLayout, "field 'fingerprintLayout'", RelativeLayout.class);
    target.fingerprintIcon = Utils.findRequiredViewAsType(source, R.id.iv_fingerprintIcon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintBottomSheet = Utils.findRequiredViewAsType(source, R.id.fingerprintBottomSheet, "field 'fingerprintBottomSheet'", RelativeLayout.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pinLayout, "field 'pinLayout'", ConstraintLayout.class);
    // One lookup serves both the touchLayout field and the onOutsideTouched click binding.
    view = Utils.findRequiredView(source, R.id.iv_touchLayout, "field 'touchLayout' and method 'onOutsideTouched'");
    target.touchLayout = Utils.castView(view, R.id.iv_touchLayout, "field 'touchLayout'", ImageView.class);
    touchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutsideTouched();
      }
    });
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", CustomPinKeyboard.class);
    // tv_cancel has no matching field; it is looked up only to attach the onCancel click.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPinFragmentNew target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEdTxt = null;
    target.fingerprintLayout = null;
    target.fingerprintIcon = null;
    target.fingerprintBottomSheet = null;
    target.pinLayout = null;
    target.touchLayout = null;
    target.blankView = null;
    target.desc = null;
    target.keyboard = null;

    // Listeners are detached so the views no longer reference the fragment after unbinding.
    touchLayoutView.setOnClickListener(null);
    touchLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
