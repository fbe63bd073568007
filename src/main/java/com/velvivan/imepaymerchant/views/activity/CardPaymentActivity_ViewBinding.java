/*
 * Binds CardPaymentActivity's WebView, toolbar, toolbar title and progress bar to views found
 * under a root view, which defaults to the activity window's decor view. unbind nulls those fields
 * again. Every lookup is required and type-checked, so a missing or mistyped id throws during
 * binding. A second unbind throws because the target was cleared by the first.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CardPaymentActivity_ViewBinding implements Unbinder {
  private CardPaymentActivity target;

  public CardPaymentActivity_ViewBinding(CardPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardPaymentActivity_ViewBinding(CardPaymentActivity target, View source) {
    this.target = target;

    target.paymentView = Utils.findRequiredViewAsType(source, R.id.paymentWebview, "field 'paymentView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CardPaymentActivity target = this.target;
    // The null target marks a binding whose unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentView = null;
    target.toolbar = null;
    target.toolbarTitleTxtView = null;
    target.mProgressBar = null;
  }
}
