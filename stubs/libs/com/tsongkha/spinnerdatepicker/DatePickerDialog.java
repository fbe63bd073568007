/*
 * Stand-in for drawers' SpinnerDatePicker (com.tsongkha.spinnerdatepicker, JitPack only), which no
 * registry serves: a date picker of three number spinners (day, month, year) in a dialog. Only the
 * members the app calls.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * The spinners in a dialog; OK tells the OnDateSetListener the date chosen.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        /**
         * @param monthOfYear zero-based, as in Calendar
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callback;

    DatePickerDialog(Context context, int theme, OnDateSetListener callback, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate, boolean showTitle, boolean showDaySpinner) {
        super(context, theme);
        this.callback = callback;
        datePicker = new DatePicker(context, defaultDate, minDate, maxDate, showDaySpinner);
        setView(datePicker);
        if (showTitle) setTitle("Select date");
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callback != null) {
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
