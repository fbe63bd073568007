/*
 * Binds the warning text view onto WarningBottomSheet and clears it again on unbind; the view is
 * required, so the layout must contain it.
 */
package com.velvivan.imepaymerchant.features.banking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class WarningBottomSheet_ViewBinding implements Unbinder {
  private WarningBottomSheet target;

  @UiThread
  public WarningBottomSheet_ViewBinding(WarningBottomSheet target, View source) {
    this.target = target;

    target.tvWarningMessage = Utils.findRequiredViewAsType(source, R.id.tv_warning_message, "field 'tvWarningMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningBottomSheet target = this.target;
    // A second call throws instead of silently clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarningMessage = null;
  }
}
