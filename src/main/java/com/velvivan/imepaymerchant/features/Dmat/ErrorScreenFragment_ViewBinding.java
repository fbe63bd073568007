/*
 * Links ErrorScreenFragment's view fields and close handler to the inflated layout, and later
 * undoes that link. The constructor looks up each id in the source view and throws if a view is
 * missing or has the wrong type. unbind clears those fields and the click listener, and it may run
 * only once per binding.
 */
package com.velvivan.imepaymerchant.features.Dmat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ErrorScreenFragment_ViewBinding implements Unbinder {
  private ErrorScreenFragment target;

  private View tvCloseView;

  @UiThread
  public ErrorScreenFragment_ViewBinding(final ErrorScreenFragment target, View source) {
    this.target = target;

    View view;
    target.relativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'relativeLayoutContainer'", RelativeLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.tvCustomerSupport = Utils.findRequiredViewAsType(source, R.id.tv_customer_support, "field 'tvCustomerSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    // DebouncingOnClickListener lets only one click through until its posted reset runs, so a fast
    // double tap calls onViewClicked once.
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
    ErrorScreenFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutContainer = null;
    target.tvErrorMsg = null;
    target.tvCustomerSupport = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
