/*
 * Shows a dialog with three NumberPickers for year, month and day, and reports the pick as a
 * dash-separated string through DatePickerDialogListenerV2. The year range and its starting value
 * depend on the picker type and, for DOB, on the category type. So setPickerType and
 * setCategoryType must be called before the dialog is created, because onCreateDialog reads them
 * once while filling the pickers. Months show the labels in Constants.monthBs and days run from 1
 * to 32. OK reports a date only when a listener is set, while Cancel always dismisses.
 */
package com.velvivan.imepaymerchant.features.commons;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Objects;

public class DatePickerDialogForGmePay extends DialogFragment implements View.OnClickListener {
    private String dateFormat;
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private Constants.PickerType pickerType = Constants.PickerType.DOB;
    private int maxYear;
    private DatePickerDialogListenerV2 listenerV2;
    private String categoryType = "";

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * getMaxYearForBS reassigns this in the DOB and ISSUE_DATE branches, so once the dialog is
     * built it holds that shifted date rather than the creation time.
     */
    Calendar currentCalendar = Calendar.getInstance();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws NullPointerException if the fragment is not attached to an activity when the
        // dialog is created.
        Context context = Objects.requireNonNull(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_date_spinner_v2, null);
        builder.setView(view);

        yearPicker = view.findViewById(R.id.npicker1);
        monthPicker = view.findViewById(R.id.npicker2);
        dayPicker = view.findViewById(R.id.npicker3);

        NunitoRegularTextView tvOk = view.findViewById(R.id.tvNumberPickerOk);
        NunitoRegularTextView tvCancel = view.findViewById(R.id.tvNumberPickerCancel);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        Dialog dialog = builder.create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // If the dialog has no window, requireNonNull throws and the catch skips the slide
        // animation instead of failing creation.
        try {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogSlideInAnimation;
        } catch (NullPointerException ignored) {
        }
        // Must run after the findViewById calls above, since initializeNumberPickers writes
        // straight into the three picker fields.
        initializeNumberPickers();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initializeNumberPickers() {
        setDividerColor(yearPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(monthPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(dayPicker, getResources().getColor(R.color.textLabelColor));
        // The year bounds come from the picker type, and the day picker is given 32 as its upper
        // value whatever the month.
        setValuesToNumberPickers(getMinYearForBS(), getMaxYearForBS(), Constants.monthBs, 32);
    }

    private void setValuesToNumberPickers(int minYear, int maxYear, String[] displayedValues, int days) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);

        // DOB and every type other than EXPIRY_DATE start on the latest year. EXPIRY_DATE starts
        // on the earliest year, which for that type is the current year.
        if (pickerType == Constants.PickerType.DOB) {
            yearPicker.setValue(maxYear);
        } else if (pickerType == Constants.PickerType.EXPIRY_DATE) {
            yearPicker.setValue(minYear);
        } else {
            yearPicker.setValue(maxYear);
        }

        yearPicker.setWrapSelectorWheel(false);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // NumberPicker needs at least 12 displayed values here (max minus min plus one), or it
        // throws IllegalArgumentException.
        monthPicker.setDisplayedValues(displayedValues);
        monthPicker.setValue(1);
        monthPicker.setWrapSelectorWheel(false);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(days);
        dayPicker.setValue(1);
        dayPicker.setWrapSelectorWheel(false);
    }

    // Adding 56 years and 7 months approximates the BS year from the current AD date
    private int getMaxYearForBS() {
        // For example, a current date in June 2024 plus 56 years is June 2080, and plus 7 months
        // is January 2081, giving 2081. A date in March 2024 ends in October 2080 and gives 2080.
        currentCalendar = Calendar.getInstance();
        if (getPickerType() == Constants.PickerType.DOB) {
            currentCalendar.add(Calendar.YEAR, 56);
            currentCalendar.add(Calendar.MONTH,7);
            // The DOB top year is pulled back by a minimum-age constant. The GME Pay constant
            // applies when categoryType equals "gme" in any case, and since categoryType defaults
            // to "", the other constant applies unless it is set.
            if (categoryType.equalsIgnoreCase("gme")) {
                currentCalendar.add(Calendar.YEAR, -Constants.MIN_YEAR_VALIDATION_GME_PAY);
            } else {
                currentCalendar.add(Calendar.YEAR, -Constants.MIN_YEAR_VALIDATION);
            }
            return currentCalendar.get(Calendar.YEAR);
        } else if (getPickerType() == Constants.PickerType.ISSUE_DATE) {
            currentCalendar.add(Calendar.YEAR, 56);
            currentCalendar.add(Calendar.MONTH,7);
            return currentCalendar.get(Calendar.YEAR);
        } else if (getPickerType() == Constants.PickerType.EXPIRY_DATE) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, 76);
            instance.add(Calendar.MONTH,7);
            return instance.get(Calendar.YEAR);
        } else {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, 146);
            instance.add(Calendar.MONTH,7);
            return instance.get(Calendar.YEAR);
        }
    }

    /**
     * Only EXPIRY_DATE gets a moving lower bound, the current year shifted as in getMaxYearForBS;
     * every other type starts at the fixed year 2000.
     */
    private int getMinYearForBS() {
        if (pickerType == Constants.PickerType.EXPIRY_DATE) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, 56);
            instance.add(Calendar.MONTH,7);
            return instance.get(Calendar.YEAR);
        } else {
            return 2000;
        }
    }

    /**
     * Replaces NumberPicker's private mSelectionDivider through reflection. If no field has that
     * name, the loop ends and the divider stays as it was, and reflection errors are only printed.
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
            case R.id.tvNumberPickerOk:
                String date;
                // Without a listener, OK neither formats the date nor dismisses, so the dialog
                // stays open.
                if (listenerV2 != null) {
                    date = formatDate("-", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    // The dialog is dismissed before the listener is called.
                    closeDialog();
                    listenerV2.onDateSelectionComplete(date);
                }
                break;

            case R.id.tvNumberPickerCancel:
                closeDialog();
                if (listenerV2 != null) {
                    listenerV2.onDateSelectionCancelled();
                }
                break;

        }
    }

    public void closeDialog() {
        // Throws NullPointerException if the fragment has already been detached from its activity.
        Utils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        dismiss();
    }

    /**
     * Pads month and day to two digits and leaves the year as is. For example, 2080, 3, 9 with "-"
     * gives "2080-03-09".
     */
    private String formatDate(String separator, int year, int month, int day) {
        return year + separator + (month < 10 ? "0" + month : String.valueOf(month)) + separator + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /**
     * Takes effect only if called before the dialog is created, since the pickers are filled once
     * in onCreateDialog.
     */
    public void setPickerType(Constants.PickerType pickerType) {
        this.pickerType = pickerType;
    }

    private Constants.PickerType getPickerType() {
        return this.pickerType;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public interface DatePickerDialogListenerV2 {
        void onDateSelectionComplete(String dateAd);

        void onDateSelectionCancelled();
    }

    public void setListenerV2(DatePickerDialogListenerV2 listenerV2) {
        this.listenerV2 = listenerV2;
    }

    /**
     * Must not be null, because equalsIgnoreCase is called on it when the DOB year range is
     * computed.
     */
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

}
