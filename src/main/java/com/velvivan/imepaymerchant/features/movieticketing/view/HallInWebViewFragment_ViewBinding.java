/*
 * Links HallInWebViewFragment to the web view and progress container of its inflated layout.
 * Unbind sets both fields back to null, so the fragment holds no views after its view is gone.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class HallInWebViewFragment_ViewBinding implements Unbinder {
  private HallInWebViewFragment target;

  public HallInWebViewFragment_ViewBinding(HallInWebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no eCommerceWebView or if that view is not a
    // WebView; the quoted field name appears in the error text.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.eCommerceWebView, "field 'mWebview'", WebView.class);
    target.progressbarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressbarContainer'");
  }

  @Override
  public void unbind() {
    HallInWebViewFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressbarContainer = null;
  }
}
