/*
 * Binds SecurityFragment's annotated fields to views found by id under the given root view, and
 * wires the logout view's click to onLogout through a debouncing listener. unbind reverses this:
 * it clears each field and the click listener, and it can run only once.
 */
package com.velvivan.imepaymerchant.features.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  /**
   * The logout view, kept so unbind can remove its click listener.
   */
  private View view7f0a0ab9;

  @UiThread
  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout.
    target.changePinView = Utils.findRequiredView(source, R.id.changePinView, "field 'changePinView'");
    target.resetPinView = Utils.findRequiredView(source, R.id.resetPinView, "field 'resetPinView'");
    target.setSecurityQuestionView = Utils.findRequiredView(source, R.id.setSecurityQuestionView, "field 'setSecurityQuestionView'");
    target.enableLock = Utils.findRequiredViewAsType(source, R.id.enableLock, "field 'enableLock'", SwitchCompat.class);
    target.enableFingerPrint = Utils.findRequiredViewAsType(source, R.id.enableFingerPrint, "field 'enableFingerPrint'", SwitchCompat.class);
    target.fingerPrintLayout = Utils.findRequiredViewAsType(source, R.id.fingerprintLockScreen, "field 'fingerPrintLayout'", LinearLayout.class);
    target.applockDesc = Utils.findRequiredViewAsType(source, R.id.tv_applockDesc, "field 'applockDesc'", TextView.class);
    target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", ImageView.class);
    // One lookup serves both the logoutView field and the onLogout click binding.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'logoutView' and method 'onLogout'");
    target.logoutView = Utils.castView(view, R.id.tv_logout, "field 'logoutView'", TextView.class);
    view7f0a0ab9 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps opens the logout
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePinView = null;
    target.resetPinView = null;
    target.setSecurityQuestionView = null;
    target.enableLock = null;
    target.enableFingerPrint = null;
    target.fingerPrintLayout = null;
    target.applockDesc = null;
    target.divider3 = null;
    target.logoutView = null;

    view7f0a0ab9.setOnClickListener(null);
    view7f0a0ab9 = null;
  }
}
