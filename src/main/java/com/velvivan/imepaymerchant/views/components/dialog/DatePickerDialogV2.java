/*
 * Lets the user pick a year, month and day on three NumberPicker wheels and hands the result to a
 * listener as a zero-padded year-MM-DD string. Year bounds and the starting year depend on the
 * PickerType, which defaults to DOB. It must be set through setPickerType before the dialog is
 * created, because onCreateDialog reads it once through initializeNumberPickers. Month labels come
 * from Constants.monthBs, and the wheel dividers are recoloured by reflection. OK formats the
 * wheel values, dismisses, then calls onDateSelectionComplete; Cancel dismisses and calls
 * onDateSelectionCancelled.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Constants.PickerType;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Calendar;
import java.util.Objects;

public class DatePickerDialogV2 extends DialogFragment implements View.OnClickListener {

    /**
     * Year, month and day wheels, filled in onCreateDialog and read back in onClick.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private DatePickerDialogListenerV2 listenerV2;
    private String dateFormat;
    private int maxYear;
    /**
     * Read when the wheels are built, so changing it after the dialog exists does not move the
     * bounds.
     */
    private PickerType pickerType = PickerType.DOB;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public void setListenerV2(DatePickerDialogListenerV2 listener) {
        this.listenerV2 = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_date_spinner_v2, null);
        builder.setView(view);
        yearPicker = view.findViewById(R.id.npicker1);
        monthPicker = view.findViewById(R.id.npicker2);
        dayPicker = view.findViewById(R.id.npicker3);
        NunitoRegularTextView setPicker = view.findViewById(R.id.tvNumberPickerOk);
        NunitoRegularTextView cancel = view.findViewById(R.id.tvNumberPickerCancel);
        cancel.setOnClickListener(this);
        setPicker.setOnClickListener(this);
        AlertDialog dialog = builder.create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // If the window is null, requireNonNull throws and the catch lets the dialog show without
        // the slide-in animation.
        try {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogSlideInAnimation;
        } catch (NullPointerException e) {

        }
        initializeNumberPickers();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initializeNumberPickers() {
        setDividerColor(yearPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(monthPicker, getResources().getColor(R.color.textLabelColor));
        setDividerColor(dayPicker, getResources().getColor(R.color.textLabelColor));
        // The day wheel allows 1 to 32 whatever the month, and the month wheel shows the
        // Constants.monthBs labels.
        setValuesToNumberPickers(getMinYearForBS(), getMaxYearForBS(), Constants.monthBs, 32);
    }

    private void setValuesToNumberPickers(int minYear, int maxYear, String[] monthValues, int maxDays) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // DOB starts on the latest allowed year and EXPIRY_DATE on the earliest. Any other type,
        // such as ISSUE_DATE, starts on the latest.
        if (pickerType == PickerType.DOB) {
            yearPicker.setValue(maxYear);
        } else if (pickerType == PickerType.EXPIRY_DATE) {
            yearPicker.setValue(minYear);
        } else {
            yearPicker.setValue(maxYear);
        }
        // With wrapping off, scrolling past the last year does not jump back to the first.
        yearPicker.setWrapSelectorWheel(false);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // setDisplayedValues needs at least as many labels as the 1 to 12 range holds, so
        // Constants.monthBs must have 12 or more entries.
        monthPicker.setDisplayedValues(monthValues);
        monthPicker.setValue(1);
        monthPicker.setWrapSelectorWheel(false);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(maxDays);
        dayPicker.setValue(1);
        dayPicker.setWrapSelectorWheel(false);
    }

    // Year bounds are shifted from the Gregorian calendar to approximate Bikram Sambat years
    private int getMaxYearForBS() {
        // Calendar.MONTH is zero-based, so adding 7 months rolls into the next year from June
        // onward. For DOB, the result is the current year plus 40 (56 minus 16) before June, and
        // plus 41 from June on. ISSUE_DATE gives plus 56 or 57. The else branch covers EXPIRY_DATE
        // and any other type and gives plus 146 or 147.
        if (getPickerType() == PickerType.DOB) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 56);
            calendar.add(Calendar.MONTH, 7);
            calendar.add(Calendar.YEAR, -16);
            return calendar.get(Calendar.YEAR);
        } else if (getPickerType() == PickerType.ISSUE_DATE) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 56);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 146);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        }
    }

    private int getMinYearForBS() {
        // EXPIRY_DATE starts at the same shifted current year that ISSUE_DATE uses as its upper
        // bound, so no earlier year can be picked. Every other type starts at a fixed 2000.
        if (pickerType == PickerType.EXPIRY_DATE) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 56);
            calendar.add(Calendar.MONTH, 7);
            return calendar.get(Calendar.YEAR);
        } else {
            return 2000;
        }
    }

    /**
     * Scans NumberPicker's declared fields for the private mSelectionDivider drawable and replaces
     * it with a solid ColorDrawable. If no field has that name, the loop ends and the picker keeps
     * its default divider. Access errors are printed and ignored.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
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
                // Stop after the first match, since a class declares at most one field of a given
                // name.
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNumberPickerOk:
                // With no listener set, OK neither closes nor reports. The wheel values are read
                // before dismissal.
                if (listenerV2 != null) {
                    String date = formatDate("-", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    closeDialog();
                    listenerV2.onDateSelectionComplete(date);
                }
                break;
            case R.id.tvNumberPickerCancel:
                // Cancel dismisses whether or not a listener is set.
                closeDialog();
                if (listenerV2 != null) {
                    listenerV2.onDateSelectionCancelled();
                }
                break;
        }
    }

    public void closeDialog() {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Utils.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
        dismiss();
    }

    private String formatDate(String separator, int year, int month, int day) {
        // Month and day are padded to two digits. For example, month 3 and day 7 with separator -
        // give the year followed by -03-07. The year is printed as is, without padding.
        String monthValue = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        String dayValue = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String date = String.valueOf(year) + separator +
                monthValue + separator +
                dayValue;
        return date;
    }

    public void setPickerType(PickerType pickerType) {
        this.pickerType = pickerType;
    }

    private PickerType getPickerType() {
        return pickerType;
    }

    public interface DatePickerDialogListenerV2 {
        void onDateSelectionComplete(String selectedDate);

        void onDateSelectionCancelled();
    }

}
