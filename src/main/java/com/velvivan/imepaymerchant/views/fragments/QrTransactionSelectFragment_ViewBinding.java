/*
 * Fills QrTransactionSelectFragment's fields from its layout. The agent and merchant actions come
 * back as plain views, and the name, number and container as their specific types; each lookup
 * throws if the id is absent or the type differs. No listeners are set here, because the fragment
 * attaches and removes its own in onStart and onStop. unbind nulls every field once and throws on
 * a repeat call.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class QrTransactionSelectFragment_ViewBinding implements Unbinder {
  private QrTransactionSelectFragment target;

  public QrTransactionSelectFragment_ViewBinding(QrTransactionSelectFragment target, View source) {
    this.target = target;

    // findRequiredView returns an uncast View, which is all the fragment needs to set click
    // listeners.
    target.agentAction = Utils.findRequiredView(source, R.id.agentActionTextView, "field 'agentAction'");
    target.merchantAction = Utils.findRequiredView(source, R.id.merchantActionTextView, "field 'merchantAction'");
    target.tv_agent_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_merchant_name, "field 'tv_agent_merchant_name'", NunitoSemiBoldTextView.class);
    target.tv_agent_merchant_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_agent_merchant_mobile_number, "field 'tv_agent_merchant_mobile_number'", NunitoRegularTextView.class);
    target.ll_main_container = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'll_main_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QrTransactionSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentAction = null;
    target.merchantAction = null;
    target.tv_agent_merchant_name = null;
    target.tv_agent_merchant_mobile_number = null;
    target.ll_main_container = null;
  }
}
