/*
 * Connects EcommerceBasicFragment's four view fields to views in its inflated layout by id. The
 * constructor fails when a required view is missing or has the wrong type. unbind nulls the same
 * fields and throws if it is called a second time. No click listeners are attached.
 */
package com.velvivan.imepaymerchant.features.ecommerce;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class EcommerceBasicFragment_ViewBinding implements Unbinder {
  private EcommerceBasicFragment target;

  public EcommerceBasicFragment_ViewBinding(EcommerceBasicFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.eCommerceWebView, "field 'mWebview'", WebView.class);
    // Looked up without a type check because the field is a plain View.
    target.progressbarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressbarContainer'");
    target.webviewLayout = Utils.findRequiredViewAsType(source, R.id.webviewLayout, "field 'webviewLayout'", RelativeLayout.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'noInternet'", TextView.class);
  }

  @Override
  public void unbind() {
    EcommerceBasicFragment target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressbarContainer = null;
    target.webviewLayout = null;
    target.noInternet = null;
  }
}
