/*
 * Stand-in for drawers' SpinnerDatePicker (com.tsongkha.spinnerdatepicker, JitPack only), which no
 * registry serves: a date picker of three number spinners (day, month, year) in a dialog. Only the
 * members the app calls.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day, month and year spinners kept within a minimum and maximum date. Months are zero-based, as
 * in Calendar.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final Calendar current = Calendar.getInstance();
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();

    public DatePicker(Context context, Calendar defaultDate, Calendar minDate, Calendar maxDate, boolean showDaySpinner) {
        super(context);
        setOrientation(HORIZONTAL);
        this.minDate.setTimeInMillis(minDate.getTimeInMillis());
        this.maxDate.setTimeInMillis(maxDate.getTimeInMillis());
        daySpinner = new NumberPicker(context);
        monthSpinner = new NumberPicker(context);
        yearSpinner = new NumberPicker(context);
        monthSpinner.setDisplayedValues(null);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        if (showDaySpinner) addView(daySpinner, params);
        addView(monthSpinner, new LayoutParams(params));
        addView(yearSpinner, new LayoutParams(params));
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> onSpinnerChanged();
        daySpinner.setOnValueChangedListener(listener);
        monthSpinner.setOnValueChangedListener(listener);
        yearSpinner.setOnValueChangedListener(listener);
        current.setTimeInMillis(clamp(defaultDate).getTimeInMillis());
        updateSpinners();
    }

    private Calendar clamp(Calendar date) {
        if (date.before(minDate)) return minDate;
        if (date.after(maxDate)) return maxDate;
        return date;
    }

    private void onSpinnerChanged() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(yearSpinner.getValue(), monthSpinner.getValue(), 1);
        int maxDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(daySpinner.getValue(), maxDay));
        current.setTimeInMillis(clamp(chosen).getTimeInMillis());
        updateSpinners();
    }

    private void updateSpinners() {
        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setValue(getYear());

        int minMonth = getYear() == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) : 0;
        int maxMonth = getYear() == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) : 11;
        String[] monthNames = new DateFormatSymbols(Locale.getDefault()).getShortMonths();
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(minMonth);
        monthSpinner.setMaxValue(maxMonth);
        String[] shown = new String[maxMonth - minMonth + 1];
        System.arraycopy(monthNames, minMonth, shown, 0, shown.length);
        monthSpinner.setDisplayedValues(shown);
        monthSpinner.setValue(getMonth());

        boolean minMonthShown = getYear() == minDate.get(Calendar.YEAR) && getMonth() == minDate.get(Calendar.MONTH);
        boolean maxMonthShown = getYear() == maxDate.get(Calendar.YEAR) && getMonth() == maxDate.get(Calendar.MONTH);
        daySpinner.setMinValue(minMonthShown ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        daySpinner.setMaxValue(maxMonthShown ? maxDate.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setValue(getDayOfMonth());
    }

    /**
     * Moves the picker to this date (kept within the minimum and maximum).
     */
    public void updateDate(int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, dayOfMonth);
        current.setTimeInMillis(clamp(date).getTimeInMillis());
        updateSpinners();
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }
}
