/*
 * Binds EcommerceFragment's two views: the constructor finds them by id in the inflated layout and
 * assigns them to the fragment's fields, and unbind sets them back to null.
 */
package com.velvivan.imepaymerchant.features.ecommerce;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class EcommerceFragment_ViewBinding implements Unbinder {
    private EcommerceFragment target;

    public EcommerceFragment_ViewBinding(EcommerceFragment target, View source) {
        this.target = target;

        // Throws an exception that names the field if the id is missing or the view is not a
        // WebView.
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.eCommerceWebView, "field 'mWebview'", WebView.class);
        target.progressbarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressbarContainer'");
    }

    @Override
    public void unbind() {
        EcommerceFragment target = this.target;
        // Clearing target before nulling the fields means a second unbind call throws instead of
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebview = null;
        target.progressbarContainer = null;
    }
}
