/*
 * Static checks for form input: names, issue, expiry and birth dates given as day, month and year
 * strings, mobile numbers, emails and file paths. Most checks return a boolean.
 * validateMobileNumber, validateMobileNumberV2 and validateCustomerNameV2 also show or clear an
 * error on a view and report the outcome to a WidgetValidator under the widget code. Those three
 * return the cleaned value, or an empty string on failure. The numeric date checks call
 * Integer.parseInt, so non-numeric text throws NumberFormatException instead of returning false.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

import java.io.File;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validation {
    private static final String TAG = "Validation";

    /**
     * Only the first character is checked; an empty string throws StringIndexOutOfBoundsException,
     * so callers must pass at least one character.
     */
    public static boolean checkIfPinIsValid(String pin) {
        String firstIndex = pin.substring(0, 1);
        return !firstIndex.equals("0");
    }

    /**
     * The literals "0" and "null" in any case count as empty, but a string of spaces does not,
     * since TextUtils.isEmpty only checks for null or zero length.
     */
    public static boolean isEmptyOrBlank(String data) {
        if (data == null || data.equals("0") || data.equalsIgnoreCase("null")
                || data.equals("") ||
                TextUtils.isEmpty(data)) {
            return true;
        }
        return false;
    }

    /**
     * Length is measured after trimming, so " a " fails and "ab" passes; any characters are
     * allowed.
     */
    public static boolean isNameDetailsValid(String name) {
        return !TextUtils.isEmpty(name) && name.trim().length() > 1;
    }

    /**
     * The regex must match the whole string, so any space, digit or hyphen fails; with the length
     * check at least two letters are needed.
     */
    public static boolean isLastNameValid(String name) {
        return !TextUtils.isEmpty(name) && name.matches("[a-zA-Z]*")
                && name.trim().length() > 1;
    }

    /**
     * Only the empty string is rejected; a null argument throws NullPointerException.
     */
    public static boolean isGenderValid(String gender) {
        if (gender.isEmpty()) {
            return false;
        } else
            return true;
    }

    public static boolean isDistrictValid(String district) {

        if (district.isEmpty()) {
            return false;
        } else
            return true;
    }

    /**
     * An empty name returns false without touching the file system.
     */
    public static boolean doesFileExist(String filename) {
        if (!filename.isEmpty()) {
            File f = new File(filename);
            if (f.exists())
                return true;
            else
                return false;
        } else
            return false;

    }

    /**
     * Accepts any day from 1 to 32 whatever the month; "07" parses to 7 and passes.
     */
    public static boolean checkIssueBSDay(String day) {
        int dayInt = Integer.parseInt(String.valueOf(day));
        if (dayInt != 0 && dayInt >= 1 && dayInt <= 32) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkIssueBSMonth(String mth) {
        int mthInt = Integer.parseInt(String.valueOf(mth));
        if (mthInt != 0 && mthInt >= 1 && mthInt <= 12) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkIssueBSYear(String mth) {
        int yrInt = Integer.parseInt(String.valueOf(mth));
        Log.d(TAG, "" + mth);
        // The upper limit follows the device clock: a device year of Y accepts issue years from
        // 1980 to Y + 57.
        int currentBSYear = Calendar.getInstance().get(Calendar.YEAR) + 57;
        if (yrInt != 0 && yrInt >= 1980 && yrInt <= currentBSYear) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkExpiryBSDay(String day) {
        int dayInt = Integer.parseInt(String.valueOf(day));
        Log.d(TAG, "" + day);
        if (dayInt != 0 && dayInt >= 1 && dayInt <= 32) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkExpiryBSMonth(String mth) {
        int mthInt = Integer.parseInt(String.valueOf(mth));
        if (mthInt != 0 && mthInt >= 1 && mthInt <= 12) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkExpiryBSYear(String mth) {
        int yrInt = Integer.parseInt(String.valueOf(mth));
        // Unlike the issue year, the expiry range is fixed at 2074 to 2174 and does not follow the
        // device clock.
        if (yrInt != 0 && yrInt >= 2074 && yrInt <= 2174) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkDOBBSDay(String day) {
        int dayInt = Integer.parseInt(String.valueOf(day));
        Log.d(TAG, "" + dayInt);
        if (dayInt != 0 && dayInt >= 1 && dayInt <= 32) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkDOBBSMonth(String mth) {
        int mthInt = Integer.parseInt(String.valueOf(mth));
        Log.d(TAG, "" + mthInt);
        if (mthInt != 0 && mthInt >= 1 && mthInt <= 12) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkDOBBSYear(String mth) {
        int yrInt = Integer.parseInt(String.valueOf(mth));
        // Birth years are held to the fixed range 1980 to 2058.
        if (yrInt != 0 && yrInt >= 1980 && yrInt <= 2058) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkIssueADDate(String issuedDate) {
        // Only the text before the first '-' is parsed and month and day are ignored; a string
        // with no '-' is parsed whole as the year.
        String[] yearMthDayList = issuedDate.split("-");
        int yrInt = Integer
                .parseInt(String.valueOf(yearMthDayList[0]));
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Valid years run from 1923 up to and including the device's current year.
        if (yrInt != 0 && yrInt >= 1923 && yrInt <= year) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkExpiryADDate(String expiryDate) {
        String[] yearMthDayList = expiryDate.split("-");
        int yrInt = Integer
                .parseInt(String.valueOf(yearMthDayList[0]));
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Any year from the current one onward passes, so month and day play no part in the
        // result.
        if (yrInt != 0 && yrInt >= year) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMobileNumberValid(String number) {

        if (isEmptyOrBlank(number))
            return false;

        // Only the trimmed length is checked, so any 10 or more characters pass here; digits and
        // operator prefix are checked by other methods.
        return number.trim().length() >= 10;
    }

    /**
     * Accepts the same 13 prefixes as validateIfTelecomsProvideSupports but uses startsWith, so
     * input shorter than 3 characters returns false instead of throwing.
     */
    public static boolean isMobileNumberPrefixValid(String number) {
        //984,986,985,980,981,982,880
        if (number.startsWith("984"))
            return true;
        if (number.startsWith("986"))
            return true;
        if (number.startsWith("985"))
            return true;
        if (number.startsWith("980"))
            return true;
        if (number.startsWith("981"))
            return true;
        if (number.startsWith("982"))
            return true;
        if (number.startsWith("880"))
            return true;

        //974, 975, 976
        if (number.startsWith("974"))
            return true;
        if (number.startsWith("975"))
            return true;
        if (number.startsWith("976"))
            return true;

        if (number.startsWith("961"))
            return true;
        if (number.startsWith("988"))
            return true;
        if (number.startsWith("962"))
            return true;
        else
            return false;
    }

    /**
     * Walks the view tree depth first, blanking every EditText except the one with id
     * input_mobile_number, so the entered mobile number stays after a reset.
     */
    public static void clearForm(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);

            Log.d(TAG, "clearForm: " + view.getId() + " " + R.id.input_mobile_number);
            if (view instanceof EditText) {
                if (view.getId() != R.id.input_mobile_number) {
                    ((EditText) view).setText("");
                }
            }

            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearForm((ViewGroup) view);
        }
    }

    public static boolean isValidContactNumber(String number) {
        // Requires exactly 9 characters of any kind; null returns false.
        return number != null && number.length() == 9;
    }

    public static boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        String s = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(s);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String getMobileNumberOnly(String mobileNumber) {
        // Drops every character that is not an ASCII digit, so "(98) 1-2" becomes "9812".
        String onlyNumbers = mobileNumber.replaceAll("[^0-9]", "");
        return onlyNumbers;
    }

    public static boolean validateIfTelecomsProvideSupports(String mobileNumber) {
        Log.d(TAG, "validateIfTelecomsProvideSupports: " + mobileNumber);
        // substring throws for input shorter than 3 characters; validateMobileNumber calls this
        // only after its length check has passed.
        String substring = mobileNumber.substring(0, 3);
        Log.d(TAG, "validateIfTelecomsProvideSupports: " + substring);
        return substring.equalsIgnoreCase("984")
                || substring.equalsIgnoreCase("986")
                || substring.equalsIgnoreCase("985")
                || substring.equalsIgnoreCase("980")
                || substring.equalsIgnoreCase("981")
                || substring.equalsIgnoreCase("982")
                || substring.equalsIgnoreCase("880")
                || substring.equalsIgnoreCase("974")
                || substring.equalsIgnoreCase("975")
                || substring.equalsIgnoreCase("976")
                || substring.equalsIgnoreCase("961")
                || substring.equalsIgnoreCase("988")
                || substring.equalsIgnoreCase("962");
    }

    /**
     * Checks run in the order empty, length, then operator prefix, and the first failure decides
     * the message. Empty input marks the widget invalid with no message shown. Each error path
     * clears the old error and disables the error state before setting the new text. The length
     * check guarantees at least 10 characters, which keeps the prefix substring in range. On
     * success the digits-only number is returned.
     */
    public static String validateMobileNumber(Context context, WidgetValidator widgetValidator, TextInputLayout view, int widgetCode, String mobileNumber) {
        if (mobileNumber == null || mobileNumber.isEmpty()) {
            view.setError(null);
            // updateWidgetState records the state only for a registered code but notifies its
            // listener on every call, so each call here can change the form's overall result.
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        if (!Validation.isMobileNumberValid(mobileNumber)) {
            view.setError(null);
            view.setErrorEnabled(false);
            view.setError(context.getString(R.string.error_mobile_number));
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        if (!validateIfTelecomsProvideSupports(mobileNumber)) {
            view.setError(null);
            view.setErrorEnabled(false);
            view.setError(context.getString(R.string.error_mobile_number_telecom_operator));
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        view.setError(null);
        widgetValidator.updateWidgetState(widgetCode, true);

        return getMobileNumberOnly(mobileNumber);
    }

    /**
     * Uses the same checks and order as validateMobileNumber, but errors go to a plain TextView.
     * That view is shown with the message on failure and hidden and blanked on empty or valid
     * input.
     */
    public static String validateMobileNumberV2(Context context, WidgetValidator widgetValidator, TextView view, int widgetCode, String mobileNumber) {
        if (mobileNumber == null || mobileNumber.isEmpty()) {
            view.setVisibility(View.GONE);
            view.setText("");
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        if (!Validation.isMobileNumberValid(mobileNumber)) {
            view.setVisibility(View.VISIBLE);
            view.setText(context.getString(R.string.error_mobile_number));
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        if (!validateIfTelecomsProvideSupports(mobileNumber)) {
            view.setVisibility(View.VISIBLE);
            view.setText(context.getString(R.string.error_mobile_number_telecom_operator));
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        view.setVisibility(View.GONE);
        view.setText("");
        widgetValidator.updateWidgetState(widgetCode, true);

        return getMobileNumberOnly(mobileNumber);
    }

    public static String validateCustomerNameV2(Context context, WidgetValidator widgetValidator, TextView view, int widgetCode, String name) {
        // Whitespace-only names are rejected; a null name throws NullPointerException.
        if (name.trim().length() < 1) {
            view.setVisibility(View.VISIBLE);
            view.setText(context.getString(R.string.invalid_customer_name));
            widgetValidator.updateWidgetState(widgetCode, false);
            return "";
        }

        view.setVisibility(View.GONE);
        view.setText("");
        widgetValidator.updateWidgetState(widgetCode, true);
        // Each single space becomes an underscore after trimming, so "a b  c" becomes "a_b__c".
        return name.trim().replaceAll(" ", "_");
    }
}
