/*
 * Connects a DocumentDetailsFragment to its layout. The constructor looks up four image views and
 * four spinners in source and stores them in the fragment's fields. It then attaches click
 * handlers to five views, and every handler forwards to the fragment's single onClick. unbind
 * undoes this by clearing the fragment's view fields and detaching each listener it attached. The
 * constructor must have run before unbind, and unbind works only once, because a second call finds
 * target null and throws.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class DocumentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private DocumentDetailsFragment target;

  /**
   * Only the views that got a click listener are kept here, so unbind can remove those listeners.
   * Views bound to fields are reached through target instead.
   */
  private View view2131362465;

  private View view2131362136;

  private View view2131362137;

  private View view2131362138;

  private View view2131362140;

  public DocumentDetailsFragment_ViewBinding(final DocumentDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text is used only in that error message.
    target.ivCitizenship = Utils.findRequiredViewAsType(source, R.id.iv_citizenship, "field 'ivCitizenship'", ImageView.class);
    target.ivDrivingLicense = Utils.findRequiredViewAsType(source, R.id.iv_driving_license, "field 'ivDrivingLicense'", ImageView.class);
    target.ivPassport = Utils.findRequiredViewAsType(source, R.id.iv_passport, "field 'ivPassport'", ImageView.class);
    target.ivNationalId = Utils.findRequiredViewAsType(source, R.id.iv_national_id_card, "field 'ivNationalId'", ImageView.class);
    target.spinnerCitizenship = Utils.findRequiredViewAsType(source, R.id.spinner_citizenship, "field 'spinnerCitizenship'", AppCompatSpinner.class);
    target.spinnerDrivingLicense = Utils.findRequiredViewAsType(source, R.id.spinner_driving_license, "field 'spinnerDrivingLicense'", AppCompatSpinner.class);
    target.spinnerPassport = Utils.findRequiredViewAsType(source, R.id.spinner_passport, "field 'spinnerPassport'", AppCompatSpinner.class);
    target.spinnerNationalCard = Utils.findRequiredViewAsType(source, R.id.spinner_national_card, "field 'spinnerNationalCard'", AppCompatSpinner.class);
    // The local view is reused for each clickable view. These views are not stored on the
    // fragment, only in this binding.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "method 'onClick'");
    view2131362465 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five listeners call the same onClick, so the fragment has to tell the source apart by
    // the id of p0.
    view = Utils.findRequiredView(source, R.id.cnst_layout_citizenship, "method 'onClick'");
    view2131362136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cnst_layout_driving_license, "method 'onClick'");
    view2131362137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cnst_layout_passport, "method 'onClick'");
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cnst_national_id_card, "method 'onClick'");
    view2131362140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call to unbind hits the check above.
    this.target = null;

    target.ivCitizenship = null;
    target.ivDrivingLicense = null;
    target.ivPassport = null;
    target.ivNationalId = null;
    target.spinnerCitizenship = null;
    target.spinnerDrivingLicense = null;
    target.spinnerPassport = null;
    target.spinnerNationalCard = null;

    // Removing each listener drops the anonymous listener's hold on target, so the views no longer
    // reach the fragment.
    view2131362465.setOnClickListener(null);
    view2131362465 = null;
    view2131362136.setOnClickListener(null);
    view2131362136 = null;
    view2131362137.setOnClickListener(null);
    view2131362137 = null;
    view2131362138.setOnClickListener(null);
    view2131362138 = null;
    view2131362140.setOnClickListener(null);
    view2131362140 = null;
  }
}
