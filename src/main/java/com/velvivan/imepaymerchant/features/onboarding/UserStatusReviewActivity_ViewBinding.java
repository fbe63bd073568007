/*
 * Binds UserStatusReviewActivity's info and call TextViews by their ids and clears them on unbind.
 * Each lookup is required, so a view that is missing or of the wrong type fails at bind time with
 * an error naming the field.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class UserStatusReviewActivity_ViewBinding implements Unbinder {
  private UserStatusReviewActivity target;

  @UiThread
  public UserStatusReviewActivity_ViewBinding(UserStatusReviewActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatusReviewActivity_ViewBinding(UserStatusReviewActivity target, View source) {
    this.target = target;

    target.infoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoText'", TextView.class);
    target.callSupport = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'callSupport'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStatusReviewActivity target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoText = null;
    target.callSupport = null;
  }
}
