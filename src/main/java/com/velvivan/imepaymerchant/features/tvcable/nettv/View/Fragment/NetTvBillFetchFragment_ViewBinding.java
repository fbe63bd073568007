/*
 * Connects NetTvBillFetchFragment's annotated fields to views of the inflated layout by id, and
 * wires the proceed button to onViewClicked; unbind reverses both. The constructor must run
 * against the fragment's view before any bound field is read, and unbind may run only once.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class NetTvBillFetchFragment_ViewBinding implements Unbinder {
  private NetTvBillFetchFragment target;

  /**
   * Kept so that unbind can still remove the proceed button's click listener after the fragment's
   * own field has been cleared.
   */
  private View view7f0a06d7;

  @UiThread
  public NetTvBillFetchFragment_ViewBinding(final NetTvBillFetchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the quoted field
    // in the message.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.netTvUsernameEditText, "field 'etUsername'"
            , CustomOuterInput.class);
    target.etCustomerMobileNumber = Utils.findRequiredViewAsType(source, R.id.netTvCustomerMobileNumberEditText
            , "field 'etCustomerMobileNumber'", CustomOuterInput.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view = Utils.findRequiredView(source, R.id.proceedBtn, "field 'proceedButton' and method 'onViewClicked'");
    target.proceedButton = Utils.castView(view, R.id.proceedBtn, "field 'proceedButton'", IMERedButtonV2.class);
    view7f0a06d7 = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetTvBillFetchFragment target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCustomerMobileNumber = null;
    target.recentContainer = null;
    target.favLayout = null;
    target.fab = null;
    target.proceedButton = null;

    view7f0a06d7.setOnClickListener(null);
    view7f0a06d7 = null;
  }
}
