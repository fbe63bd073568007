/*
 * Shows a dialog of three NumberPicker wheels for year, month and day in the Gregorian calendar.
 * It returns the choice to a listener as a zero-padded year-month-day string. The caller sets the
 * year range, picker type and listener before the dialog is created, because onCreateDialog
 * inflates the layout, wires OK and Cancel, and fills the wheels from those values. DOB and
 * ISSUE_DATE cover the full range and open on the last year; EXPIRY_DATE opens on the first year,
 * with months and days starting at today. onStart then attaches listeners that rework the month
 * and day ranges as the wheels move, comparing against a calendar captured when the fragment was
 * built.
 */
package com.velvivan.imepaymerchant.features.commons;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class DatePickerDialogAD extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.npicker1)
    NumberPicker npicker1;
    @BindView(R.id.npicker2)
    NumberPicker npicker2;
    @BindView(R.id.npicker3)
    NumberPicker npicker3;
    @BindView(R.id.tvNumberPickerCancel)
    NunitoRegularTextView tvNumberPickerCancel;
    @BindView(R.id.tvNumberPickerOk)
    NunitoRegularTextView tvNumberPickerOk;
    private NunitoRegularTextView btnOk;
    private NunitoRegularTextView btnCancel;
    private DatePickerDialogListenerV2 listenerV2;
    private NumberPicker yearPicker, monthPicker, dayPicker;
    /**
     * Defaults to DOB. The initial ranges read the type only in onCreateDialog, so setPickerType
     * must run before then.
     */
    private Constants.PickerType pickerType = Constants.PickerType.DOB;
    /**
     * With both years left at 0, a DOB wheel offers only year 0 and an EXPIRY_DATE wheel offers 0
     * to 94, so callers set both years before showing the dialog.
     */
    private int maxYear = 0;
    private int minYear = 0;
    private String dateFormat;
    private boolean isLicensePassport = false;
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setListenerV2(DatePickerDialogListenerV2 listenerV2) {
        this.listenerV2 = listenerV2;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public interface DatePickerDialogListenerV2 {
        void onDateSelectionComplete(String date);

        void onDateSelectionCancelled();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not attached to an activity, which also
        // supplies the layout inflater.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dialog_date_spinner_v2, null);
        builder.setView(rootView);
        yearPicker = rootView.findViewById(R.id.npicker1);
        monthPicker = rootView.findViewById(R.id.npicker2);
        dayPicker = rootView.findViewById(R.id.npicker3);
        btnOk = rootView.findViewById(R.id.tvNumberPickerOk);
        btnCancel = rootView.findViewById(R.id.tvNumberPickerCancel);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        Dialog dialog = builder.create();
        // Touching outside the dialog does not dismiss it, so the user closes it with OK or
        // Cancel; the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        //Now Animation
        try {
            // If the dialog has no window yet, the NullPointerException is swallowed and only the
            // slide-in animation is skipped.
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =
                    R.style.DialogSlideInAnimation;
        } catch (NullPointerException npe) {

        }
        // Must run after the findViewById calls above, because it writes to the picker fields they
        // assign.
        initializeNumberPickers();
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners are attached only after onCreateDialog has put the initial ranges in
        // place.
        yearAndMonthValueChangeListener();
    }

    private void initializeNumberPickers() {
        setDividerColor(yearPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(monthPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(dayPicker, getResources().getColor(R.color.textLabelColor));
        setValuesToNumberPickers(getMinYear(), getMaxYear(), Constants.monthAd, 31);
    }

    private void setValuesToNumberPickers(int minYear, int maxYear, String[] monthList, int maxDay) {
        Log.d("DatePickerDialogAD", "setValuesToNumberPickers: minYear >>>>>>" + minYear);
        // DOB and ISSUE_DATE show every Constants.monthAd label over months 1 to 12, and days run
        // 1 to 31 whatever the month. A type that matches neither branch only gets the wrap
        // setting below.
        if (getPickerType() == Constants.PickerType.DOB || getPickerType() == Constants.PickerType.ISSUE_DATE) {
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(maxYear);
            // DOB and issue date open on the latest allowed year.
            yearPicker.setValue(getMaxYear());
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Labels are cleared before being replaced, because NumberPicker needs at least max -
            // min + 1 labels for the current range.
            monthPicker.setDisplayedValues(null);
            monthPicker.setDisplayedValues(monthList);
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(31);
        } else if (getPickerType() == Constants.PickerType.EXPIRY_DATE) {
            yearPicker.setMinValue(minYear);
            // Offers 95 years starting at minYear. The bound uses the minYear field, which equals
            // the argument passed from initializeNumberPickers.
            yearPicker.setMaxValue(getMinYear() + 94);
            yearPicker.setValue(minYear);
            // Calendar.MONTH is zero-based, hence the + 1 to get the 1-12 value the wheel uses.
            // With a current month of 5, the wheel runs 5 to 12 and getRemainingMonths(5) drops
            // the first four labels to match.
            monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
            monthPicker.setDisplayedValues(null);
            monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH) + 1));
            // The lowest day is today's date for the opening month until the month or year wheel
            // changes the range.
            dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DATE));
            dayPicker.setMaxValue(maxDay);
        }
        // Stops each wheel from jumping from its last value back to its first.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(false);
        dayPicker.setWrapSelectorWheel(false);
    }

    private int monthListSize;

    /**
     * Drops the first month - 1 labels. The loop runs length - 1 times and removes index 0 while i
     * < month - 1, so month 1 removes none and month 5 removes four. A month of 0 or below removes
     * all but the last label.
     */
    private String[] getRemainingMonths(int month) {
        List<String> remainingMonthList = new ArrayList<>(Arrays.asList(Constants.monthAd));

        for (int i = 0; i < Constants.monthAd.length - 1; i++) {
            if (month <= 0) {
                remainingMonthList.remove(0);
            } else if (i < month - 1) {
                remainingMonthList.remove(0);
            }
        }
        monthListSize = remainingMonthList.size();
        return remainingMonthList.toArray(new String[0]);
    }

    private void yearAndMonthValueChangeListener() {
        // Runs for every picker type. Landing on the current year narrows the month wheel to the
        // current month onward; any other year restores all twelve months and moves to month 1.
        // Either way, the day minimum is then recomputed.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // This is the only place year is written. It stays 0 until the year wheel is
                // moved, and only the month listener's current-month check reads it.
                year = newVal;
                if (newVal == currentValidationCalendar.get(Calendar.YEAR)) {
                    monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setMaxValue(12);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH) + 1));
                } else {
                    // Labels are cleared before the range widens. The array left by the
                    // current-year branch can be shorter than twelve, and the picker would
                    // otherwise look up labels past its end.
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setMinValue(1);
                    monthPicker.setMaxValue(12);
                    monthPicker.setValue(1);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setDisplayedValues(Constants.monthAd);
                }
                updateDayMinimum(monthPicker.getValue());
            }
        });
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                monthPicker.setValue(newVal);
                // Picking the current month of the current year narrows the month wheel again. Any
                // other month sets the day maximum to that month's length.
                if (year == currentValidationCalendar.get(Calendar.YEAR) && newVal == currentValidationCalendar.get(Calendar.MONTH) + 1) {
                    monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setMaxValue(12);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH) + 1));
                } else {
                    monthPicker.setMaxValue(12);
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), newVal));
                }
                updateDayMinimum(newVal);
                // The day wheel then moves to the last day of the chosen month; for example, month
                // 2 in a leap year selects day 29.
                dayPicker.setValue(getMaxDay(yearPicker.getValue(), newVal));

            }
        });
    }

    /**
     * Only an EXPIRY_DATE on the current year and month keeps today as the lowest day. Every other
     * combination allows day 1.
     */
    private void updateDayMinimum(int month) {
        if (getPickerType() == Constants.PickerType.EXPIRY_DATE
                && yearPicker.getValue() == currentValidationCalendar.get(Calendar.YEAR)
                && month == currentValidationCalendar.get(Calendar.MONTH) + 1) {
            dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DATE));
        } else {
            dayPicker.setMinValue(1);
        }
    }

    /**
     * monthOfYear is 1-based, but GregorianCalendar takes a 0-based month, so day 0 of that index
     * normalises to the last day of the wanted month. In a leap year, monthOfYear 2 builds index 2
     * (March), day 0, which is the last day of February, and getActualMaximum returns 29.
     */
    private int getMaxDay(int year, int monthOfYear) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, monthOfYear, 0);
        return gregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reaches NumberPicker's private mSelectionDivider by reflection and replaces it with a solid
     * ColorDrawable. If no field has that name, the loop ends and the default divider stays;
     * access failures are only printed.
     */
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Cancel closes the dialog first and then notifies the listener. OK reads and formats the
        // wheel values before dismissing. With no listener set, OK does nothing and the dialog
        // stays open.
        switch (view.getId()) {
            case R.id.tvNumberPickerCancel:
                closeDialog();
                if (listenerV2 != null) {
                    listenerV2.onDateSelectionCancelled();
                }
                break;
            case R.id.tvNumberPickerOk:
                if (listenerV2 != null) {
                    String date = formatDate("-", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    closeDialog();
                    listenerV2.onDateSelectionComplete(date);
                }
                break;
            default:
                break;
        }
    }

    public void closeDialog() {
        // Throws NullPointerException if the fragment has already left its activity.
        Utils.hideSoftKeyboard((Activity) Objects.requireNonNull(getActivity()));
        dismiss();
    }

    /**
     * Pads month and day to two digits but leaves the year as is: year Y, month 5, day 3 with
     * separator "-" gives "Y-05-03".
     */
    private String formatDate(String separator, int year, int month, int day) {
        String mon = "";
        String day1 = "";
        if (month < 10) {
            mon = "0" + String.valueOf(month);
        } else {
            mon = String.valueOf(month);
        }
        if (day < 10) {
            day1 = "0" + String.valueOf(day);
        } else {
            day1 = String.valueOf(day);
        }
        String dateStr = String.valueOf(year) + separator + mon + separator + day1;
        return dateStr;
    }

    private int year;
    /**
     * Captured once, when the fragment object is built. Every expiry limit therefore uses that
     * moment as today, not the time the dialog is shown.
     */
    private Calendar currentValidationCalendar = Calendar.getInstance();

    public void setPickerType(Constants.PickerType pickerType) {
        this.pickerType = pickerType;
    }

    private Constants.PickerType getPickerType() {
        return pickerType;
    }
}
