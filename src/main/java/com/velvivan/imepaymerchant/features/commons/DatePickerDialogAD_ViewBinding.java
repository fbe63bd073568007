/*
 * ButterKnife binder for DatePickerDialogAD's three NumberPickers and two text buttons. The
 * constructor fills the target's fields from the layout by id, and unbind nulls them once. A
 * second unbind call throws.
 */
package com.velvivan.imepaymerchant.features.commons;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class DatePickerDialogAD_ViewBinding implements Unbinder {
  private DatePickerDialogAD target;

  /**
   * The views must already exist under source. A missing id or a wrong view class makes the lookup
   * fail.
   */
  public DatePickerDialogAD_ViewBinding(DatePickerDialogAD target, View source) {
    this.target = target;

    target.npicker1 = Utils.findRequiredViewAsType(source, R.id.npicker1, "field 'npicker1'", NumberPicker.class);
    target.npicker2 = Utils.findRequiredViewAsType(source, R.id.npicker2, "field 'npicker2'", NumberPicker.class);
    target.npicker3 = Utils.findRequiredViewAsType(source, R.id.npicker3, "field 'npicker3'", NumberPicker.class);
    target.tvNumberPickerCancel = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerCancel, "field 'tvNumberPickerCancel'", NunitoRegularTextView.class);
    target.tvNumberPickerOk = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerOk, "field 'tvNumberPickerOk'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    DatePickerDialogAD target = this.target;
    // The target reference is dropped first, so unbind can succeed only once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npicker1 = null;
    target.npicker2 = null;
    target.npicker3 = null;
    target.tvNumberPickerCancel = null;
    target.tvNumberPickerOk = null;
  }
}
