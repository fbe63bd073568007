/*
 * Connects WebViewFragment to its layout. The constructor finds the WebView and the progress
 * container by id in the source view and assigns them to the fragment's fields. unbind later
 * clears both fields and drops the fragment reference.
 */
package com.velvivan.imepaymerchant.features.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.eCommerceWebView, "field 'mWebview'", WebView.class);
    target.progressbarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressbarContainer'");
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind fails, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.progressbarContainer = null;
  }
}
