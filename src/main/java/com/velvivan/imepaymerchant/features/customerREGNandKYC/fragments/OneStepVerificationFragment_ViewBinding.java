/*
 * Connects OneStepVerificationFragment to its layout through ButterKnife. The constructor finds
 * each required view in the source, assigns it to the fragment's fields, and attaches debounced
 * click listeners that call the fragment's handlers. The terms and privacy views are both fields
 * and click targets, while tv_sample and btn_continue are click targets only. Each clicked view is
 * kept in a field so unbind can later detach its listener and clear every reference.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class OneStepVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OneStepVerificationFragment target;

  private View view2131364676;

  private View view2131363504;

  private View view2131364036;

  private View view2131362006;

  public OneStepVerificationFragment_ViewBinding(OneStepVerificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fragment fields must agree.
    target.cardNumberET = Utils.findRequiredViewAsType(source, R.id.et_cardnumber, "field 'cardNumberET'", CustomOuterInput.class);
    target.acceptTerms = Utils.findRequiredViewAsType(source, R.id.acceptTerms, "field 'acceptTerms'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.piracyPolicy, "field 'piracyPolicy' and method 'onPrivacyClick'");
    target.piracyPolicy = Utils.castView(view, R.id.piracyPolicy, "field 'piracyPolicy'", NunitoRegularTextView.class);
    view2131363504 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap on continue does not start registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onTermsClick'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", NunitoRegularTextView.class);
    view2131364036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    target.descLbl = Utils.findRequiredViewAsType(source, R.id.text2, "field 'descLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sample, "method 'showSampleDialog'");
    view2131364676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSampleDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'showSuccessDialog'");
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSuccessDialog();
      }
    });
  }

  @Override
  public void unbind() {
    OneStepVerificationFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumberET = null;
    target.acceptTerms = null;
    target.piracyPolicy = null;
    target.terms = null;
    target.descLbl = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    view2131363504.setOnClickListener(null);
    view2131363504 = null;
    view2131364036.setOnClickListener(null);
    view2131364036 = null;
    view2131364676.setOnClickListener(null);
    view2131364676 = null;
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
  }
}
