/*
 * Binds the UpdateAppActivity fields updateApp, notNow and currentVersion by id, from the given
 * view or by default the window's decor view, using the custom button and text view types.
 * findRequiredViewAsType throws when an id is missing or the view has another type, and the quoted
 * field name goes into that message. unbind nulls the three fields and drops the target, so
 * calling it twice throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target, View source) {
    this.target = target;

    target.updateApp = Utils.findRequiredViewAsType(source, R.id.updateApp, "field 'updateApp'", IMERedButton.class);
    target.notNow = Utils.findRequiredViewAsType(source, R.id.notNow, "field 'notNow'", NunitoRegularTextView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", NumitoBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateApp = null;
    target.notNow = null;
    target.currentVersion = null;
  }
}
