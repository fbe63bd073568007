/*
 * Formats a view's text with a MaskFormatter as the user types, writes the result back, and shows
 * validation errors on a TextInputLayout. Validation only runs once the text is longer than six
 * characters. The from value picks the check, compared without case: "expiry", "dob" or "issue".
 * The check compares a year-month against a limit derived from the current time.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.github.rtoshiro.util.format.MaskFormatter;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

import java.util.Calendar;

public class CustomMaskTextWatcher implements TextWatcher {

    /**
     * Holds the last formatted text written back. Comparing against it lets the watcher skip the
     * change it causes itself.
     */
    protected String currentText;
    protected TextView textView;
    protected MaskFormatter formatter;
    TextInputLayout textInputLayout;
    String from;

    public CustomMaskTextWatcher(TextInputLayout textInputLayout, TextView textView, MaskFormatter formatter, String from) {
        this.textView = textView;
        this.formatter = formatter;
        this.textInputLayout = textInputLayout;
        this.from = from;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // No operation
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String seq = charSequence.toString();
        // If this watcher is attached to textView, setText re-enters onTextChanged with the
        // formatted string. That string now equals currentText, so this test ends the recursion.
        if (!seq.equals(currentText)) {
            currentText = formatter.format(seq);
            textView.setText(currentText);
            if (textView instanceof EditText) {
                ((EditText) textView).setSelection(currentText.length());
                // The error is cleared before the check runs, and shorter input only clears it.
                // from must be non-null here, and any value other than the three names leaves the
                // field with no error.
                if (currentText.length() > 6) {
                    textInputLayout.setError(null);
                    if (from.equalsIgnoreCase("expiry")) {
                        if (!isValidExpiryBS(currentText.trim())) {
                            textInputLayout.setError(textView.getContext().getResources().getString(R.string.invalid_expiry));
                        }
                    } else if (from.equalsIgnoreCase("dob")) {
                        if (!isValidDateBS(currentText.trim())) {

                            textInputLayout.setError(textView.getContext().getResources().getString(R.string.invalid_dob_bs));
                        }
                    } else if (from.equalsIgnoreCase("issue")) {
                        if (!isValidIssueDate(currentText.trim())) {
                            textInputLayout.setError(textView.getContext().getResources().getString(R.string.invalid_issue_date));
                        }
                    }
                } else {

                    textInputLayout.setError(null);
                }
            }
        }
    }

    /**
     * Splits on '-' and needs three integer parts. A missing or non-numeric part throws inside the
     * try and yields false. Only month at most 12 and day at most 32 are tested, and the year is
     * not checked, so "10-12-32" passes and "10-13-1" fails.
     */
    public boolean isValidBsSyntax(String dobBs) {
        String[] dobBsSplit = dobBs.split("-");
        try {
            int year = Integer.parseInt(dobBsSplit[0]);
            int month = Integer.parseInt(dobBsSplit[1]);
            int day = Integer.parseInt(dobBsSplit[2]);

            boolean isValidMonth = false;
            boolean isValidDay = false;

            if (month <= 12)
                isValidMonth = true;

            if (day <= 32)
                isValidDay = true;

            if (isValidMonth && isValidDay)
                return true;

        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Missing parts stay 0, and the day is parsed but never used. A non-numeric part throws
     * NumberFormatException out of the method. Only year and month are replaced in today's
     * calendar, so it keeps today's day and time. The input passes when it is not after now plus
     * 40 years (56 minus 16) and 8 months.
     */
    public boolean isValidDateBS(String s) {
        String[] separated = s.split("-");

        int year = 0;
        int month = 0;
        int day = 0;

        if (separated.length > 0)
            year = Integer.parseInt(separated[0]);

        if (separated.length > 1)
            month = Integer.parseInt(separated[1]);

        if (separated.length > 2)
            day = Integer.parseInt(separated[2]);

        Calendar calendarGivenDate = Calendar.getInstance();
        calendarGivenDate.set(Calendar.YEAR, year);
        calendarGivenDate.set(Calendar.MONTH, month);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 56);
        maxDate.add(Calendar.MONTH, 8);
        maxDate.add(Calendar.YEAR, -16);

        return calendarGivenDate.compareTo(maxDate) <= 0;
    }

    /**
     * Needs at least two numeric parts separated by '-', otherwise an exception escapes. The input
     * is valid when that year and month, placed into today's calendar, land at or before now plus
     * 56 years and 8 months.
     */
    public boolean isValidIssueDate(String s) {
        String[] separated = s.split("-");

        int year = Integer.parseInt(separated[0]);
        int month = Integer.parseInt(separated[1]);

        Calendar calendarGivenDate = Calendar.getInstance();
        calendarGivenDate.set(Calendar.YEAR, year);
        calendarGivenDate.set(Calendar.MONTH, month);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 56);
        maxDate.add(Calendar.MONTH, 8);

        return calendarGivenDate.compareTo(maxDate) <= 0;
    }

    /**
     * Uses the same limit as isValidIssueDate but the opposite test, so any parsed year-month
     * passes exactly one of the two. An expiry is valid only when strictly after the limit.
     */
    public boolean isValidExpiryBS(String s) {
        String[] separated = s.split("-");

        int year = Integer.parseInt(separated[0]);
        int month = Integer.parseInt(separated[1]);

        Calendar calendarGivenDate = Calendar.getInstance();
        calendarGivenDate.set(Calendar.YEAR, year);
        calendarGivenDate.set(Calendar.MONTH, month);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 56);
        maxDate.add(Calendar.MONTH, 8);

        return calendarGivenDate.compareTo(maxDate) > 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // No operation
    }
}
