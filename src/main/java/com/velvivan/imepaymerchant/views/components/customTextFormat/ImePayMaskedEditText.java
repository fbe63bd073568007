/*
 * An EditText that formats input against a mask chosen from XML attributes. When the view is
 * inflated with attributes, init reads an optional prefix text and a numeric type, then picks a
 * mask pattern and input type for that type. It then applies the custom font and attaches a
 * MaskedTextWatcher that uses '#' as the placeholder for user characters. Callers can then
 * register a ValueListener, which is handed to that watcher.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.FontCache;

public class ImePayMaskedEditText extends EditText {
    private MaskedTextWatcher maskedTextWatcher;
    private String prefixText = "";
    private boolean isAlphaNumeric;
    private int phoneType = 0;

    /**
     * This constructor skips init, so no mask, font or watcher is set up and maskedTextWatcher
     * stays null. setValueListener must not be called on instances built this way, because it
     * dereferences that watcher.
     */
    public ImePayMaskedEditText(Context context) {
        super(context);
    }

    public ImePayMaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImePayMaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {

        String maskKey = "";
        isAlphaNumeric = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImePayMaskedEditText, 0, 0);
        try {

            TypedValue typedValue = new TypedValue();
            // Styleable index 1 is the type, and its raw data is used directly. If the attribute
            // is absent, type 0 is used.
            boolean exists = ta.getValue(1, typedValue);
            if (!exists) {
                phoneType = 0;
            } else {
                phoneType = typedValue.data;
            }
            // Index 0 is the prefix. An absent attribute gives null, which is turned into the
            // empty string so the length checks below never see null.
            prefixText = ta.getString(0);

            if (prefixText == null) {
                prefixText = "";
            }

        } catch (Exception ex) {
        } finally {
            // Any error while reading attributes is ignored, leaving the type and prefix at
            // whatever values they had reached. The array is still recycled.
            ta.recycle();
        }

        // 0: common phones, 1: post-paid phones, 2: ADSL phones, 3: date
        switch (phoneType) {
            case 0:
                // A non-empty prefix gives the mask a leading separator character. Cases 1 and 2
                // follow the same pattern with their own separators.
                if (prefixText.length() > 0)
                    maskKey = "-###-###-####";
                else maskKey = "###-###-####";
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 1:
                if (prefixText.length() > 0)
                    maskKey = "-##-#######";
                else maskKey = "##-#######";
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 2:
                if (prefixText.length() > 0)
                    maskKey = ".###.##.######";
                else maskKey = "###.##.######";
                // Type 2 uses TYPE_NULL and marks the watcher as alphanumeric. The focus listener
                // below opens the soft keyboard by hand on focus and hides it when focus is lost.
                this.setInputType(InputType.TYPE_NULL);
                isAlphaNumeric = true;
                this.setImeOptions(EditorInfo.IME_ACTION_DONE);
                this.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        } else {
                            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });

                break;

            case 3:
                // The date mask ignores the prefix. Any type outside 0 to 3 leaves maskKey empty
                // and the input type unchanged.
                maskKey = "##/##/####";
                this.setInputType(InputType.TYPE_CLASS_DATETIME);
                break;
        }
        applyCustomFont(context);
        // The watcher is built after the font and input type are set, with '#' marking the slots
        // the user fills.
        maskedTextWatcher = new MaskedTextWatcher(maskKey, prefixText, "#", this, isAlphaNumeric);
        this.addTextChangedListener(maskedTextWatcher);
    }

    private void applyCustomFont(Context context) {
        final Typeface customFont = FontCache.getTypeface("fonts/volte_medium.ttf", context);
        setTypeface(customFont);
    }

    /**
     * Delegates to the mask watcher, so this requires that init has run.
     */
    public void setValueListener(ValueListener valueListener) {
        maskedTextWatcher.setValueListener(valueListener);
    }

    public interface ValueListener {
        public void onValueChanged(String value);
    }
}
