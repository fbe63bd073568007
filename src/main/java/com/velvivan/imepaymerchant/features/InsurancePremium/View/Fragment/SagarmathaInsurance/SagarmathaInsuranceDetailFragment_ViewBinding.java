/*
 * Binds the bill detail screen's seven text views and proceed button to the fragment's fields by
 * id, sends proceed taps to onViewClicked and root container taps to onRootViewClicked, and
 * reverses all of it in unbind. Only the proceed button and root container keep references here,
 * because they are the views carrying listeners that unbind must remove.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SagarmathaInsuranceDetailFragment_ViewBinding implements Unbinder {
  private SagarmathaInsuranceDetailFragment target;

  private View view2131361993;

  private View view2131363750;

  @UiThread
  public SagarmathaInsuranceDetailFragment_ViewBinding(
      final SagarmathaInsuranceDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, so these
    // fields are non-null once construction finishes.
    target.tvDebitNoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_debit_noteNumber, "field 'tvDebitNoteNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvAmntToBeCollected = Utils.findRequiredViewAsType(source, R.id.tv_amntToBeCollected, "field 'tvAmntToBeCollected'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    // The proceed button is looked up once and used both as the field value and as the listener
    // host.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    view2131361993 = view;
    // Debouncing ignores a second tap before clicks are re-enabled, so one quick double tap does
    // not build and post the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
    view2131363750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SagarmathaInsuranceDetailFragment target = this.target;
    // Calling unbind again throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDebitNoteNumber = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvAmount = null;
    target.tvServiceCharge = null;
    target.tvAmntToBeCollected = null;
    target.tvContactNumber = null;
    target.btnProceed = null;

    // Detaching the listeners keeps the views from holding the fragment through their anonymous
    // listeners.
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131363750.setOnClickListener(null);
    view2131363750 = null;
  }
}
