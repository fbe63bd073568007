/*
 * Connects CustomerPayFragment's annotated view fields to the views in its inflated layout and
 * later releases them. The constructor finds each view by id and assigns it, and unbind sets the
 * same fields to null so the fragment holds no views after teardown. One instance serves one bind
 * and one unbind.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerPayFragment_ViewBinding implements Unbinder {
  private CustomerPayFragment target;

  @UiThread
  public CustomerPayFragment_ViewBinding(CustomerPayFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
    // when an id is missing from the source view, so every id listed here must exist in the
    // fragment's layout. The typed variant also fails when the view found is not of the given
    // class.
    target.outerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customerPayOuterDynamicMenu, "field 'outerRecyclerView'", RecyclerView.class);
    target.sendMoneyView = Utils.findRequiredView(source, R.id.sendMoneyView, "field 'sendMoneyView'");
    target.recieveMoneyView = Utils.findRequiredView(source, R.id.recieveMoneyView, "field 'recieveMoneyView'");
    target.addMoneyView = Utils.findRequiredView(source, R.id.addMoneyView, "field 'addMoneyView'");
    target.balanceView = Utils.findRequiredView(source, R.id.balanceView, "field 'balanceView'");
    target.kycMessageContainerView = Utils.findRequiredView(source, R.id.kycMessageContainerView, "field 'kycMessageContainerView'");
    target.kycMessageCloseView = Utils.findRequiredView(source, R.id.kycMessageCloseView, "field 'kycMessageCloseView'");
    target.kycCallLayout = Utils.findRequiredViewAsType(source, R.id.callLayout, "field 'kycCallLayout'", RelativeLayout.class);
    target.kycUpdateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'kycUpdateLayout'", RelativeLayout.class);
    target.kycUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_kycUpdateTitle, "field 'kycUpdateTitle'", TextView.class);
    target.kycUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_kycUpdateDesc, "field 'kycUpdateDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPayFragment target = this.target;
    // A second unbind finds target already null and throws, so each instance must be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; any field added there needs a matching
    // line here.
    target.outerRecyclerView = null;
    target.sendMoneyView = null;
    target.recieveMoneyView = null;
    target.addMoneyView = null;
    target.balanceView = null;
    target.kycMessageContainerView = null;
    target.kycMessageCloseView = null;
    target.kycCallLayout = null;
    target.kycUpdateLayout = null;
    target.kycUpdateTitle = null;
    target.kycUpdateDesc = null;
  }
}
