/*
 * Connects the fragment's annotated fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view, casts it to the field's type, and attaches debounced
 * click listeners that call onViewClicked and onRootViewClicked. The two clickable views are kept
 * in view7f0a02a1 and view7f0a07a6. unbind nulls the fragment's fields, detaches both listeners,
 * and may run only once.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class ReliantInternetBillDetailsFragment_ViewBinding implements Unbinder {
  private ReliantInternetBillDetailsFragment target;

  private View view7f0a02a1;

  private View view7f0a07a6;

  public ReliantInternetBillDetailsFragment_ViewBinding(
      final ReliantInternetBillDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given here, if the layout lacks this
    // id, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.fab_proceed, "field 'btnProceed'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on proceed
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    // The root container is bound only to a method, so no fragment field receives it, but it is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
    view7f0a07a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReliantInternetBillDetailsFragment target = this.target;
    // Nulling target first makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProceed = null;
    target.inputAmount = null;
    target.tvUserid = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvMobileNumber = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbinding.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a07a6.setOnClickListener(null);
    view7f0a07a6 = null;
  }
}
