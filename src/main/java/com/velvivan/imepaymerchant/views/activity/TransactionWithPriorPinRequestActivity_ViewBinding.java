/*
 * Binds the activity's toolbar and title TextView by id from a view tree, which defaults to the
 * window's decor view, and clears both fields again on unbind. findRequiredViewAsType throws if
 * either id is missing or has another view type. unbind works once only: the target is nulled, so
 * a second call throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionWithPriorPinRequestActivity_ViewBinding implements Unbinder {
  private TransactionWithPriorPinRequestActivity target;

  @UiThread
  public TransactionWithPriorPinRequestActivity_ViewBinding(
      TransactionWithPriorPinRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionWithPriorPinRequestActivity_ViewBinding(
      TransactionWithPriorPinRequestActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when the view cannot be
    // found or cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionWithPriorPinRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTxtView = null;
  }
}
