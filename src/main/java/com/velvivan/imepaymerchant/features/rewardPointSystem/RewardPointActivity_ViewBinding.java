/*
 * Binds the activity's title view and toolbar from its view tree, on top of the parent class's
 * bindings, and clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity_ViewBinding;

public class RewardPointActivity_ViewBinding extends TransactionWithLaterPinRequestActivity_ViewBinding {
  private RewardPointActivity target;

  public RewardPointActivity_ViewBinding(RewardPointActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RewardPointActivity_ViewBinding(RewardPointActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RewardPointActivity target = this.target;
    // A second unbind throws. The activity's fields are cleared before the parent releases its own
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTxtView = null;
    target.toolbar = null;

    super.unbind();
  }
}
