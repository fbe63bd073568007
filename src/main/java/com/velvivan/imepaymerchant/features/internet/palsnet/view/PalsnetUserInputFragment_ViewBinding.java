/*
 * Binds a PalsnetUserInputFragment's views through the ButterKnife Unbinder contract. The
 * constructor looks up each required view in the source view and assigns it to the target
 * fragment's fields, then routes fab clicks to target.onViewClicked(). unbind() nulls those fields
 * and detaches the click listener, so it must run after the constructor and only once.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PalsnetUserInputFragment_ViewBinding implements Unbinder {
  private PalsnetUserInputFragment target;

  /**
   * Kept so unbind() can remove the click listener after the target's fab field has been cleared.
   */
  private View fabView;

  public PalsnetUserInputFragment_ViewBinding(final PalsnetUserInputFragment target, View source) {
    this.target = target;

    target.inputUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserName'", CustomOuterInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    // DebouncingOnClickListener delivers doClick only for a click it does not filter out, so rapid
    // repeated taps do not each trigger onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PalsnetUserInputFragment target = this.target;
    // A second unbind() finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUserName = null;
    target.inputMobileNumber = null;
    target.inputFullName = null;
    target.fab = null;
    target.recentContainer = null;
    target.favLayout = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
