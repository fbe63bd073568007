/*
 * A phone-number input built from an inflated layout holding an EditText and an error TextView.
 * After every edit the text is checked to be exactly 10 characters and the error line is shown or
 * hidden to match. Tapping the right-hand drawable sends a phone-contact pick intent through the
 * hosting context. The picked number is cut down to digits, and its last 10 digits are written
 * into the field; any longer prefix must read 977. Only the two-argument constructor inflates the
 * layout and installs the listeners, so contactET and errorText are set only on that path.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.FontCache;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class ContactNumberCustomView extends RelativeLayout {

    private EditText contactET;
    private TextView errorText;

    public ContactNumberCustomView(Context context) {
        super(context);
    }


    public ContactNumberCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with a null parent and then calling addView attaches the layout's root under
        // this RelativeLayout.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layoutview_custom_contact, null);
        contactET = (EditText) view.findViewById(R.id.et_contactInput);
        errorText = (TextView) view.findViewById(R.id.tv_errorMesz);
        applyCustomFont(context);
        addView(view);
        applyCustomFont(context);
        initContactInputListner();
    }

    public ContactNumberCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);

    }


    private void applyCustomFont(Context context) {
        FontCache.getTypeface("fonts/volte_medium.ttf", context);
    }

    private void initContactInputListner() {
        contactET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The boolean result is not used; the call only updates the error text's
                // visibility and message.
                isMobileNumberValid();

            }
        });

        // Tapping the right compound drawable opens the contact picker
        contactET.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right drawable, and it must be set in the
            // layout, because its bounds are read below.
            final int DRAWABLE_RIGHT = 2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A hit is any touch-up inside the rightmost strip as wide as the drawable; with a
                // 600px field and a 48px icon, that is x >= 552.
                if (event.getX() >= (contactET.getWidth() - contactET.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    getMobileFromContact(null, new ContactReceiver());
                    // Returning true consumes the tap, so the EditText does not also handle it.
                    return true;
                }
            }
            return false;
        });
    }


    /**
     * The context must implement BaseTransactionWithLaterPinRequestOperations or the cast throws.
     * Picking from Phone.CONTENT_URI returns a URI for a single phone row.
     */
    public void getMobileFromContact(Bundle bundle, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) getContext()).broadcastIntentForResult(listener, intent, bundle);
    }

    /**
     * Turns the picked phone row into a 10-digit local number, or clears the field on a short
     * number.
     */
    private class ContactReceiver implements BaseTransactionWithLaterPinRequestFragment.ResultListener {
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle data) {
            try {
                Uri result = intent.getData();
                Cursor phones = getContext().getContentResolver().query(result, null, null, null, null);
                // Only the first row is read; the picked URI names one entry.
                phones.moveToFirst();
                int column = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Keeps only digits.
                String number = phones.getString(column).replaceAll("[^\\d]", "");
                phones.close();
                // Example: "+977 984-1234567" becomes "9779841234567" after the digit filter; no
                // leading zeros remain to trim here.
                number = trimLeadingZeros(number);
                String reverseMobileNumber = new StringBuilder(number).reverse().toString();
                // Anything before the last 10 digits must be the 977 country code
                if (reverseMobileNumber.length() > 10) {
                    String countryCode = reverseMobileNumber.substring(10, reverseMobileNumber.length());
                    // These are zeros at the end of the original prefix, because the prefix is
                    // still reversed at this point.
                    countryCode = trimLeadingZeros(countryCode);
                    countryCode = new StringBuilder(countryCode).reverse().toString();
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    }
                    System.out.println("Country Code == " + countryCode);
                }
                // Fewer than 10 digits makes this substring throw StringIndexOutOfBoundsException,
                // which the catch below handles. In the example it yields "9841234567" once
                // reversed.
                String mobileNumber = reverseMobileNumber.substring(0, 10);
                mobileNumber = new StringBuilder(mobileNumber).reverse().toString();
                if (contactET != null) {
                    contactET.setText(mobileNumber);
                }
            } catch (Exception e) {
                // Only the short-number case resets the field and error text; other exceptions are
                // swallowed with no visible effect.
                if (e instanceof StringIndexOutOfBoundsException) {
                    contactET.setText("");
                    errorText.setText("Invalid Error Message");
                }
            }
        }
    }

    /**
     * Returns the text from the first non-'0' character, so "00120" gives "120"; an empty or
     * all-zero input gives "".
     */
    public static String trimLeadingZeros(String phoneNumber) {
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (phoneNumber.charAt(i) != '0') {
                return phoneNumber.substring(i);
            }
        }
        return "";
    }

    /**
     * Valid means exactly 10 characters of any kind. On a valid value the error is hidden;
     * otherwise it is shown with the invalid-number message.
     */
    private boolean isMobileNumberValid() {
        if (!contactET.getText().toString().isEmpty()) {
            if (contactET.length() == 10) {
                errorText.setVisibility(View.GONE);
                return true;
            }
        }
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.eps_invalid_mobilenumber);
        return false;
    }
}
