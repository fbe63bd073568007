/*
 * Binds RequestMoneyFragment's fields to views in its inflated layout. It also forwards clicks on
 * the mobile number field and on the proceed button to onViewClicked through debounced listeners.
 * The constructor resolves every view eagerly, so a missing id or a wrong view type fails at bind
 * time. unbind reverses all of this, and it can run only once.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class RequestMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private RequestMoneyFragment target;

  /**
   * The clickable views are kept separately so that unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View mobileNoEdTxtView;

  private View mobileRechargeProceedBtnView;

  @UiThread
  public RequestMoneyFragment_ViewBinding(RequestMoneyFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given a listener. The description string names the field and the method in the error raised
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.mobileNoEdTxt, "field 'mobileNoEdTxt' and method 'onViewClicked'");
    target.mobileNoEdTxt = Utils.castView(view, R.id.mobileNoEdTxt, "field 'mobileNoEdTxt'", ImePayEditText.class);
    mobileNoEdTxtView = view;
    // The debouncing base ignores further clicks until its reset runs on the main thread, then
    // calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.mobileNoError = Utils.findRequiredViewAsType(source, R.id.mobile_no_error, "field 'mobileNoError'", NunitoRegularTextView.class);
    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.amountEdTxt, "field 'amountEdTxt'", ImePayEditText.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.amountWrapper, "field 'amountWrapper'", RelativeLayout.class);
    target.amountError = Utils.findRequiredViewAsType(source, R.id.amount_error, "field 'amountError'", NunitoRegularTextView.class);
    target.messageEdText = Utils.findRequiredViewAsType(source, R.id.messageEdText, "field 'messageEdText'", ImePayEditText.class);
    target.messageWrapper = Utils.findRequiredViewAsType(source, R.id.messageWrapper, "field 'messageWrapper'", RelativeLayout.class);
    target.messageError = Utils.findRequiredViewAsType(source, R.id.message_error, "field 'messageError'", NunitoRegularTextView.class);
    view = Utils.findRequiredView(source, R.id.mobileRechargeProceedBtn, "field 'mobileRechargeProceedBtn' and method 'onViewClicked'");
    target.mobileRechargeProceedBtn = Utils.castView(view, R.id.mobileRechargeProceedBtn, "field 'mobileRechargeProceedBtn'", IMERedButton.class);
    mobileRechargeProceedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestMoneyFragment target = this.target;
    // Copying target into a local first lets the method mark the binding cleared and still null
    // the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNoEdTxt = null;
    target.mobileNoError = null;
    target.amountEdTxt = null;
    target.amountWrapper = null;
    target.amountError = null;
    target.messageEdText = null;
    target.messageWrapper = null;
    target.messageError = null;
    target.mobileRechargeProceedBtn = null;

    // Removing the listeners drops the anonymous instances that captured the fragment.
    mobileNoEdTxtView.setOnClickListener(null);
    mobileNoEdTxtView = null;
    mobileRechargeProceedBtnView.setOnClickListener(null);
    mobileRechargeProceedBtnView = null;
  }
}
