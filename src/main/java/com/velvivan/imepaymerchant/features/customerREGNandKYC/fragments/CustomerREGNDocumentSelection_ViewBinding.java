/*
 * Connects the layout of CustomerREGNDocumentSelection to the fragment. The constructor looks up
 * each required view by id, stores it in the fragment's matching field, and attaches a
 * DebouncingOnClickListener that forwards taps to the fragment's handler. unbind reverses this by
 * nulling the fragment's fields and removing every listener. unbind works only once, because
 * target is cleared on the first call.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerREGNDocumentSelection_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CustomerREGNDocumentSelection target;

  /**
   * Each of these fields keeps a clickable view so that unbind can detach its listener later.
   * bottomLayout and documentName get no listener, so they have no such field.
   */
  private View view2131362339;

  private View view2131364534;

  private View view2131364341;

  private View view2131364597;

  private View view2131363790;

  private View view2131364433;

  public CustomerREGNDocumentSelection_ViewBinding(final CustomerREGNDocumentSelection target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.documentLayout, "field 'documentTypeLayout' and method 'onDocumentTypeOpen'");
    target.documentTypeLayout = Utils.castView(view, R.id.documentLayout, "field 'documentTypeLayout'", RelativeLayout.class);
    view2131362339 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onDocumentTypeOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeOpen();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_licence, "field 'licence' and method 'onDocumentTypeClick'");
    target.licence = Utils.castView(view, R.id.tv_licence, "field 'licence'", TextView.class);
    view2131364534 = view;
    // All three option views forward to onDocumentTypeClick with the clicked view, and the handler
    // tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_citizenship, "field 'citizenShip' and method 'onDocumentTypeClick'");
    target.citizenShip = Utils.castView(view, R.id.tv_citizenship, "field 'citizenShip'", TextView.class);
    view2131364341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passport, "field 'passport' and method 'onDocumentTypeClick'");
    target.passport = Utils.castView(view, R.id.tv_passport, "field 'passport'", TextView.class);
    view2131364597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    target.documentName = Utils.findRequiredViewAsType(source, R.id.tv_documentName, "field 'documentName'", TextView.class);
    // saveContinue and tv_done only get listeners; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.saveContinue, "method 'onContinueClick'");
    view2131363790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneCick'");
    view2131364433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneCick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerREGNDocumentSelection target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views once the layout is gone.
    target.documentTypeLayout = null;
    target.bottomLayout = null;
    target.licence = null;
    target.citizenShip = null;
    target.passport = null;
    target.documentName = null;

    // Each listener is removed before its field is nulled, so the views no longer call into the
    // fragment.
    view2131362339.setOnClickListener(null);
    view2131362339 = null;
    view2131364534.setOnClickListener(null);
    view2131364534 = null;
    view2131364341.setOnClickListener(null);
    view2131364341 = null;
    view2131364597.setOnClickListener(null);
    view2131364597 = null;
    view2131363790.setOnClickListener(null);
    view2131363790 = null;
    view2131364433.setOnClickListener(null);
    view2131364433 = null;
  }
}
