/*
 * ButterKnife view binder for DatePickerDialogADForGmePay. The constructor looks up each required
 * view by id in the given root and stores it in the target's field. unbind clears those fields
 * once, and any later call throws.
 */
package com.velvivan.imepaymerchant.features.commons;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class DatePickerDialogADForGmePay_ViewBinding implements Unbinder {
    private DatePickerDialogADForGmePay target;

    /**
     * Each lookup fails if no view with that id exists in source or it is not of the stated class.
     */
    public DatePickerDialogADForGmePay_ViewBinding(DatePickerDialogADForGmePay target, View source) {
        this.target = target;

        target.npicker1 = Utils.findRequiredViewAsType(source, R.id.npicker1, "field 'npicker1'", NumberPicker.class);
        target.npicker2 = Utils.findRequiredViewAsType(source, R.id.npicker2, "field 'npicker2'", NumberPicker.class);
        target.npicker3 = Utils.findRequiredViewAsType(source, R.id.npicker3, "field 'npicker3'", NumberPicker.class);
        target.tvNumberPickerCancel = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerCancel, "field 'tvNumberPickerCancel'", NunitoRegularTextView.class);
        target.tvNumberPickerOk = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerOk, "field 'tvNumberPickerOk'", NunitoRegularTextView.class);
    }

    @Override
    public void unbind() {
        DatePickerDialogADForGmePay target = this.target;
        // Clearing target before the fields makes a second unbind call fail fast instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.npicker1 = null;
        target.npicker2 = null;
        target.npicker3 = null;
        target.tvNumberPickerCancel = null;
        target.tvNumberPickerOk = null;
    }
}
