/*
 * ButterKnife binding for the Websurfer input fragment. The constructor looks up each required
 * view by id, checks its type and assigns it to the fragment's field. unbind clears those fields
 * and drops the fragment reference.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class WebsurferUserInputFragment_ViewBinding implements Unbinder {
  private WebsurferUserInputFragment target;

  /**
   * Each lookup fails with the quoted field name if the view is missing or of the wrong type.
   */
  public WebsurferUserInputFragment_ViewBinding(WebsurferUserInputFragment target, View source) {
    this.target = target;

    target.accNoEdTxt = Utils.findRequiredViewAsType(source, R.id.websurferCustomerIdEdtTxt, "field 'accNoEdTxt'", CustomOuterInput.class);
    target.usernameEdTxt = Utils.findRequiredViewAsType(source, R.id.websurferUsernameEdtTxt, "field 'usernameEdTxt'", CustomOuterInput.class);
    target.internetCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerMobileNumberEdtTxt, "field 'internetCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second call throw instead of unbinding twice.
   */
  @Override
  public void unbind() {
    WebsurferUserInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accNoEdTxt = null;
    target.usernameEdTxt = null;
    target.internetCustomerMobileNumberEdtTxt = null;
    target.proceedBtn = null;
    target.favLayout = null;
    target.recentContainer = null;
  }
}
