/*
 * Lets the user pick a date on three NumberPicker wheels (year, month, day) inside an AlertDialog
 * hosted by a DialogFragment, and returns the choice as a zero-padded year-month-day string. The
 * caller must set the year bounds, picker type and listener before the dialog is created, because
 * onCreateDialog reads them once through initializeNumberPickers to build the starting ranges.
 * After that, the year and month change listeners rebuild the month and day ranges. When the year
 * wheel sits on a boundary year, those wheels start from the month and day held in
 * currentValidationCalendar. OK formats the three wheel values, dismisses the dialog and then
 * notifies the listener; Cancel dismisses and then reports cancellation.
 */
package com.velvivan.imepaymerchant.features.commons;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class DatePickerDialogADForGmePay extends DialogFragment implements View.OnClickListener {

    private String TAG = "DatePickerDialogAD";

    private NumberPicker yearPicker, monthPicker, dayPicker;
    private NunitoRegularTextView btnOk, btnCancel;
    /**
     * The year listener stores the last year the wheel moved to here.
     */
    private int year;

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

    /**
     * Year wheel bounds. Both stay 0 unless setMinYear and setMaxYear run before the dialog is
     * created. The month listener compares the year wheel against these fields directly.
     */
    private int maxYear = 0;
    private int minYear = 0;

    /**
     * Kept only through their getters and setters; the wheel ranges below come from
     * currentValidationCalendar and getMaxDay(int, int) instead.
     */
    private int maxMonth = 0;
    private int minMonth = 0;

    private int maxDay = 0;
    private int minDay = 0;

    /**
     * Holds the length of the last array built by getRemainingMonths.
     */
    private int monthListSize;
    private String dateFormat;

    private boolean isLicensePassport = false;
    /**
     * Captured when the fragment instance is built, not when it is shown. Its MONTH is 0-based
     * (January is 0), so 1 is added where it bounds the 1-based month wheel below.
     */
    private Calendar currentValidationCalendar = Calendar.getInstance();

    /**
     * When null, OK does nothing and leaves the dialog open, while Cancel still dismisses it.
     */
    private DatePickerDialogListenerV2 listenerV2;
    /**
     * A null type matches no branch and falls into the final else of setValuesToNumberPickers.
     */
    private Constants.PickerType pickerType;

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    public int getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public int getMinMonth() {
        return minMonth;
    }

    public void setMinMonth(int minMonth) {
        this.minMonth = minMonth;
    }

    public int getMinDay() {
        return minDay;
    }

    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }

    /**
     * Receives the formatted date on OK, or a cancellation notice on Cancel; both calls come after
     * the dialog is dismissed.
     */
    public interface DatePickerDialogListenerV2 {
        void onDateSelectionComplete(String newDate);

        void onDateSelectionCancelled();
    }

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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws at once if the fragment is not attached to an activity, since the builder and
        // inflater both need it.
        Objects.requireNonNull(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_date_spinner_v2, null);
        builder.setView(customView);

        yearPicker = customView.findViewById(R.id.npicker1);
        monthPicker = customView.findViewById(R.id.npicker2);
        dayPicker = customView.findViewById(R.id.npicker3);
        btnOk = customView.findViewById(R.id.tvNumberPickerOk);
        btnCancel = customView.findViewById(R.id.tvNumberPickerCancel);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Outside taps are blocked, so only the two buttons close the dialog and notify the
        // listener.
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // A dialog without a window yields a NullPointerException here; it is swallowed so the
        // dialog still opens without the slide animation.
        try {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogSlideInAnimation;
        } catch (NullPointerException e) {
        }

        // The ranges are built before the listeners are attached, so the starting layout comes
        // only from setValuesToNumberPickers.
        initializeNumberPickers();
        this.yearAndMonthValueChangeListener();
        return dialog;
    }

    private void initializeNumberPickers() {
        //colours the dividers of the number pickers
        this.setDividerColor(this.yearPicker, getResources().getColor(R.color.textLabelColor));
        this.setDividerColor(this.monthPicker, getResources().getColor(R.color.textLabelColor));
        this.setDividerColor(this.dayPicker, getResources().getColor(R.color.textLabelColor));
        // The 31 passed as maxDays is read only by the EXPIRY_DATE branch, where it caps the day
        // wheel.
        this.setValuesToNumberPickers(this.getMinYear(), this.getMaxYear(), Constants.monthAd, 31);
    }

    private void setValuesToNumberPickers(int minYear, int maxYear, String[] displayedMonthList, int maxDays) {
        Log.d("DatePickerDialogAD", "setValuesToNumberPickers: minYear >>>>>>" + minYear);

        // DOB starts on the maximum year. The months run from the current month to the end of the
        // list. The day lower bound is one below today's day: on 15 April the month wheel spans 4
        // to the list length and starts at 4, and the day wheel starts at 14.
        if (this.getPickerType() == Constants.PickerType.DOB) {
            this.yearPicker.setMinValue(minYear);
            // Clearing the displayed names before the range changes keeps the old name array from
            // being read against the new range.
            this.yearPicker.setDisplayedValues(null);
            this.yearPicker.setMaxValue(maxYear);
            this.yearPicker.setValue(this.getMaxYear());

            this.monthPicker.setMinValue(this.currentValidationCalendar.get(Calendar.MONTH) + 1);
            this.monthPicker.setDisplayedValues(null);
            Log.d(TAG, "remaining months size: " + this.getRemainingMonths(this.currentValidationCalendar.get(Calendar.MONTH)).length);
            this.monthPicker.setMaxValue(Constants.monthAd.length);
            // The number of remaining names (list length minus current month index) equals the
            // wheel's value count, from current month + 1 up to the list length.
            this.monthPicker.setDisplayedValues(this.getRemainingMonths(this.currentValidationCalendar.get(Calendar.MONTH)));
            this.monthPicker.setValue(this.currentValidationCalendar.get(Calendar.MONTH) + 1);

            this.dayPicker.setMinValue(this.currentValidationCalendar.get(Calendar.DAY_OF_MONTH) - 1);
            this.dayPicker.setMaxValue(this.getMaxDay(maxYear, this.monthPicker.getValue()));

        } else if (this.getPickerType() == Constants.PickerType.EXPIRY_DATE) {

            this.yearPicker.setMinValue(minYear);
            this.yearPicker.setDisplayedValues(null);
            this.yearPicker.setMaxValue(maxYear);
            this.yearPicker.setValue(this.currentValidationCalendar.get(Calendar.YEAR));

            this.monthPicker.setMinValue(this.currentValidationCalendar.get(Calendar.MONTH) + 1);
            this.monthPicker.setDisplayedValues(null);

            this.monthPicker.setMaxValue(Constants.monthAd.length);
            this.monthPicker.setDisplayedValues(this.getRemainingMonths(this.currentValidationCalendar.get(Calendar.MONTH)));

            this.monthPicker.setValue(this.currentValidationCalendar.get(Calendar.MONTH) + 1);

            this.dayPicker.setMinValue(this.currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
            this.dayPicker.setDisplayedValues(null);
            this.dayPicker.setMaxValue(Math.min(maxDays, this.getMaxDay(this.yearPicker.getValue(), this.monthPicker.getValue())));

        } else {
            this.yearPicker.setMinValue(minYear);
            this.yearPicker.setMaxValue(maxYear);
            this.yearPicker.setValue(this.getMaxYear());

            this.monthPicker.setMinValue(this.currentValidationCalendar.get(Calendar.MONTH) + 1);
            this.monthPicker.setDisplayedValues(null);
            this.monthPicker.setMaxValue(Constants.monthAd.length);
            this.monthPicker.setDisplayedValues(this.getRemainingMonths(this.currentValidationCalendar.get(Calendar.MONTH)));

            this.dayPicker.setMinValue(this.currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
            this.dayPicker.setDisplayedValues(null);
            this.dayPicker.setMaxValue(this.getMaxDay(maxYear, this.monthPicker.getValue()));
        }

        // Set after every range change because NumberPicker's range setters can recompute
        // wrapping.
        this.yearPicker.setWrapSelectorWheel(false);
        this.monthPicker.setWrapSelectorWheel(false);
        this.dayPicker.setWrapSelectorWheel(false);
    }

    /**
     * Drops the first `month` names from a copy of Constants.monthAd. For month 3 the first three
     * names are removed, so the list starts at the fourth name.
     */
    private String[] getRemainingMonths(int month) {
        List<String> remainingMontList = new ArrayList<>(Arrays.asList(Constants.monthAd));
        for (int i = 0; i < month; i++) remainingMontList.remove(0);
        this.monthListSize = remainingMontList.size();
        String[] remainingMonthsAsArray = new String[remainingMontList.size()];
        remainingMontList.toArray(remainingMonthsAsArray);
        return remainingMonthsAsArray;
    }

    private void yearAndMonthValueChangeListener() {
        // Rebuilds the month and day ranges whenever the user moves the year wheel. Only the
        // boundary year for the current picker type is limited to today's month and day.
        this.yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = newVal;

                // For DOB and ISSUE_DATE the boundary is the highest year, the latest selectable
                // one.
                if (getPickerType() == Constants.PickerType.DOB && newVal == picker.getMaxValue()) {
                    monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setMaxValue(Constants.monthAd.length);
                    monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH)));
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                    dayPicker.setValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));

                } else if (getPickerType() == Constants.PickerType.ISSUE_DATE && newVal == picker.getMaxValue()) {
                    monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setMaxValue(Constants.monthAd.length);
                    monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH)));
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                    dayPicker.setValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));

                } else if (getPickerType() == Constants.PickerType.EXPIRY_DATE && newVal == picker.getMinValue()) {
                    monthPicker.setMinValue(currentValidationCalendar.get(Calendar.MONTH) + 1);
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setMaxValue(Constants.monthAd.length);
                    monthPicker.setDisplayedValues(getRemainingMonths(currentValidationCalendar.get(Calendar.MONTH)));
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                    dayPicker.setValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));

                } else {
                    monthPicker.setDisplayedValues(null);
                    monthPicker.setMinValue(1);
                    monthPicker.setMaxValue(12);
                    monthPicker.setValue(1);
                    monthPicker.setDisplayedValues(Constants.monthAd);

                    dayPicker.setMinValue(1);
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                    dayPicker.setValue(1);
                }
            }
        });

        // Resets the day wheel's lower bound when the month changes. It compares against the
        // maxYear and minYear fields whatever the picker type.
        this.monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int i, int newMonth) {
                Log.d(TAG, "new month value: " + newMonth);
                Log.d(TAG, "old month value: " + i);
                Log.d(TAG, "min year " + minYear);
                Log.d(TAG, "max year " + maxYear);
                // Here the day value is not reset; NumberPicker clamps it to the new bounds.
                if (yearPicker.getValue() == maxYear && newMonth == currentValidationCalendar.get(Calendar.MONTH) + 1) {
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));

                } else if (yearPicker.getValue() == minYear && newMonth == currentValidationCalendar.get(Calendar.MONTH) + 1) {
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                    dayPicker.setValue(currentValidationCalendar.get(Calendar.DAY_OF_MONTH));

                } else {
                    dayPicker.setDisplayedValues(null);
                    dayPicker.setMinValue(1);
                    dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), monthPicker.getValue()));
                }
            }
        });
    }

    //gets the number of days in the given year and month
    //where month starts with 1 to 12
    private int getMaxDay(int year, int month) {
        // GregorianCalendar takes a 0-based month, so passing the 1-based month with day 0 rolls
        // back to the last day of the wanted month. For example, (2024, 2) becomes 29 February
        // 2024, giving 29.
        GregorianCalendar gp = new GregorianCalendar(year, month, 0);
        return gp.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //sets the divider line colour in number picker
    private void setDividerColor(NumberPicker picker, int color) {
        // Replaces the private mSelectionDivider drawable by reflection. If no field has that
        // name, the picker keeps its default divider.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first match, since only one field has that name.
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNumberPickerOk:
                if (listenerV2 != null) {
                    // The wheel values are read before dismissal, while the views still hold the
                    // selection.
                    String selectedDate = formatDate("-", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    closeDialog();
                    listenerV2.onDateSelectionComplete(selectedDate);
                }
                break;
            case R.id.tvNumberPickerCancel:
                // The dialog closes even without a listener; the cancellation is reported only
                // when one is set.
                closeDialog();
                if (listenerV2 != null) {
                    listenerV2.onDateSelectionCancelled();
                }
                break;
        }
    }

    public void closeDialog() {
        // Throws when the fragment is detached, before dismiss is reached.
        Utils.hideSoftKeyboard(Objects.requireNonNull(this.getActivity()));
        this.dismiss();
    }

    private String formatDate(String splitter, int year, int month, int day) {
        String pickedDate = "";
        String startedMonth = String.valueOf(month);

        // Pads only single digits: (2024, 3, 7) gives "2024-03-07", while month 11 stays "11".
        if (month < 10) {
            startedMonth = "0" + String.valueOf(month);
        }
        String startedDay = String.valueOf(day);
        if (day < 10) {
            startedDay = "0" + String.valueOf(day);
        }

        pickedDate = String.valueOf(year) + splitter + startedMonth + splitter + startedDay;
        return pickedDate;
    }

    public void setPickerType(Constants.PickerType pickerType) {
        this.pickerType = pickerType;
    }

    private Constants.PickerType getPickerType() {
        return this.pickerType;
    }

    public enum PickerType {
        ISSUE_DATE,
        EXPIRY_DATE,
        DOB
    }
}
