/*
 * Binds the activity's toolbar field to the view with id headerLayout and clears it again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.velvivan.imepaymerchant.features.forcepinchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ForcePINChangeActivity_ViewBinding implements Unbinder {
  private ForcePINChangeActivity target;

  @UiThread
  public ForcePINChangeActivity_ViewBinding(ForcePINChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForcePINChangeActivity_ViewBinding(ForcePINChangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForcePINChangeActivity target = this.target;
    // The target is cleared before the field, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
