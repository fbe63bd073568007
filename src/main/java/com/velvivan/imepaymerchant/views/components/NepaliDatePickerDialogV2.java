/*
 * Dialog that lets the user pick a year, month and day on three number wheels for either the BS or
 * the AD calendar, then passes the result to a listener. The calendar choice and the picker type
 * must be set before the dialog is created. They decide the year range, the starting year and the
 * month names, and they survive recreation through the saved state bundle. Only in AD mode does
 * the day wheel follow the real length of the chosen month. OK reports a zero-padded
 * year-month-day string with its Nepali conversion; Cancel reports cancellation.
 */
package com.velvivan.imepaymerchant.views.components;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class NepaliDatePickerDialogV2 extends DialogFragment implements View.OnClickListener {
    TextView btnOk, btnCancel;
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker dayPicker;
    int month;
    private String dateFormat;
    private String adOrBs;
    /**
     * Defaults to DOB when setPickerType is not called. It picks both the year bounds and which
     * bound the year wheel starts on.
     */
    PickerType pickerType = PickerType.DOB;

    DatePickerDialogListenerV2 listenerV2;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getAdOrBs() {
        return adOrBs;
    }

    public void setAdOrBs(String adOrBs) {
        this.adOrBs = adOrBs;
    }

    public void setListenerV2(DatePickerDialogListenerV2 listenerV2) {
        this.listenerV2 = listenerV2;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the settings saved by onSaveInstanceState before the pickers are configured,
        // since the ranges depend on them.
        if (savedInstanceState != null) {
            adOrBs = savedInstanceState.getString("adOrBs");
            dateFormat = savedInstanceState.getString("dateFormat");
            pickerType = (PickerType) savedInstanceState.getSerializable("pickerType");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.date_spinner_dialog_v2, null);
        builder.setView(v);
        yearPicker = v.findViewById(R.id.npicker1);
        monthPicker = v.findViewById(R.id.npicker2);
        dayPicker = v.findViewById(R.id.npicker3);
        btnOk = v.findViewById(R.id.tvNumberPickerOk);
        btnCancel = v.findViewById(R.id.tvNumberPickerCancel);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // getWindow can be null here; the exception is swallowed and the dialog opens without the
        // slide animation.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideInAnimation;
        } catch (NullPointerException e) {
        }
        // Must run after the picker views are found above, because it configures them directly.
        initializeNumberPickers();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("adOrBs", adOrBs);
        outState.putString("dateFormat", dateFormat);
        outState.putSerializable("pickerType", pickerType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initializeNumberPickers() {
        //initialize picker with min year, max year, max month for selected calendar
        setDividerColor(yearPicker, getResources().getColor(R.color.black_opacity_60));
        setDividerColor(monthPicker, getResources().getColor(R.color.black_opacity_60));
        setDividerColor(dayPicker, getResources().getColor(R.color.black_opacity_60));
        // adOrBs must be set beforehand, and any value other than "BS" takes the AD branch. BS
        // uses a fixed 1 to 32 day range with no listeners, while AD starts at 31 days and adjusts
        // to each month.
        if (getAdOrBs().equals("BS")) {
            setValuesToNumberPickers(getMinYearForBS(), getMaxYearForBS(), Constants.monthBs, 32);
        } else {
            setValuesToNumberPickers(getMinYearForAD(), getMaxYearForAD(), Constants.monthAd, 31);
            yearAndMonthValueChangeListener();
        }
    }

    private void setValuesToNumberPickers(int minYear, int maxYear, String[] monthNames, int dayMaxValue) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // DOB and ISSUE_DATE start on the latest year, EXPIRY_DATE on the earliest.
        if (pickerType == PickerType.DOB)
            yearPicker.setValue(maxYear);
        else if (pickerType == PickerType.EXPIRY_DATE)
            yearPicker.setValue(minYear);
        else
            yearPicker.setValue(maxYear);

        yearPicker.setWrapSelectorWheel(false);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(monthNames);
        // This expression is 1 for any non-empty array, so the wheel always starts on the first
        // month.
        monthPicker.setValue(monthNames.length - (monthNames.length - 1));
        monthPicker.setWrapSelectorWheel(false);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(dayMaxValue);
        dayPicker.setValue(1);
        dayPicker.setWrapSelectorWheel(false);
    }

    private void yearAndMonthValueChangeListener() {
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Lowering the day maximum makes NumberPicker clamp a larger current day; for example,
            // day 29 of February becomes 28 when the year moves to a non-leap year.
            dayPicker.setMaxValue(getMaxDay(newVal, monthPicker.getValue()));
        });

        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            monthPicker.setValue(newVal);
            dayPicker.setMaxValue(getMaxDay(yearPicker.getValue(), newVal));
            // Changing the month also moves the day to that month's last day, not just its limit.
            dayPicker.setValue(getMaxDay(yearPicker.getValue(), newVal));
        });
    }

    /**
     * Adds 56 years and 7 months to today and takes the year. The result is the current year plus
     * 56, or plus 57 when today falls in June or later, because June plus 7 months rolls into
     * January. ISSUE_DATE uses the same bound as DOB, while EXPIRY_DATE adds 146 years instead.
     */
    private int getMaxYearForBS() {
        if (pickerType == PickerType.DOB) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 18 + 38);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        } else if (pickerType == PickerType.ISSUE_DATE) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 18 + 38);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 18 + 128);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        }
    }

    private int getMinYearForBS() {
        // EXPIRY_DATE starts at the same year that DOB and ISSUE_DATE end at, and those two start
        // at the fixed year 2000.
        if (pickerType == PickerType.EXPIRY_DATE) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 18 + 38);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        } else {
            return 2000;
        }
    }

    /**
     * AD years run from 94 years ago to 16 years ago, counted from the current year, whatever the
     * picker type.
     */
    private int getMaxYearForAD() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -16);
        return calendar.get(Calendar.YEAR);
    }

    private int getMinYearForAD() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -94);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * month is the 1-based wheel value, but GregorianCalendar reads it as 0-based, and day 0 rolls
     * back to the last day of the previous month, which is the wheel's month. For example, a leap
     * year with month 2 builds 29 February, giving 29.
     */
    private int getMaxDay(int year, int month) {
        Calendar mycal = new GregorianCalendar(year, month, 0);
        int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return daysInMonth;
    }

    /**
     * Sets NumberPicker's private mSelectionDivider field by reflection. If the field is absent
     * nothing changes, and access failures are only printed.
     */
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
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
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNumberPickerCancel:
                // Cancel closes the dialog even when no listener is set.
                closeDialog();
                if (listenerV2 != null) {
                    listenerV2.onDateSelectionCancelled();
                }
                break;
            case R.id.tvNumberPickerOk:
                // Without a listener the OK button does nothing and the dialog stays open.
                if (listenerV2 != null) {
                    String formatedDate = formatDate("-", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    // The string is built from the wheel values first, then the dialog is
                    // dismissed before the listener is called.
                    closeDialog();
                    listenerV2.onDateSelectionComplete(formatedDate, Utils.convertDateToNepaliDateFormat(formatedDate));
                }
                break;
        }
    }

    public void closeDialog() {
        // Uses the host activity to hide the keyboard before dismissing.
        Utils.hideSoftKeyboard(getActivity());
        dismiss();
    }

    /**
     * Pads month and day to two digits but leaves the year unpadded; for example, year 2050, month
     * 3 and day 9 with "-" give "2050-03-09".
     */
    private String formatDate(String separator, int valueYear, int valueMonth, int valueDay) {
        String monthString;
        String dateString;
        if (valueMonth < 10)
            monthString = "0" + String.valueOf(valueMonth);
        else
            monthString = String.valueOf(valueMonth);

        if (valueDay < 10)
            dateString = "0" + String.valueOf(valueDay);
        else
            dateString = String.valueOf(valueDay);
        return String.valueOf(valueYear) + separator + monthString + separator + dateString;
    }

    /**
     * Must be called before the dialog is created for the type to affect the ranges.
     */
    public void setPickerType(PickerType pickerType) {
        this.pickerType = pickerType;
    }

    public interface DatePickerDialogListenerV2 {
        void onDateSelectionComplete(String dateWithFormat, String dateInNepali);

        void onDateSelectionCancelled();
    }

    public enum PickerType {
        ISSUE_DATE,
        EXPIRY_DATE,
        DOB
    }
}
