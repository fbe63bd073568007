/*
 * Compound input field built from an inflated layout holding a TextInputLayout, a masked edit text
 * and a message view. When built with XML attributes, it reads a phone-type number and a prefix to
 * choose an input mask and keyboard, then attaches a MaskedTextWatcher. Other methods adjust
 * drawables, errors, the hint and input options, and keep a prefix in the field as focus moves.
 * inflateLayout must run before init, because init configures the edit text found during
 * inflation.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.MaskedTextWatcher;
import com.velvivan.imepaymerchant.views.utils.FontCache;

public class CustomMaskedEditText extends LinearLayout {

    /**
     * The editText
     */
    private ImePayMaskedEditText editText;

    /**
     * The inputlayout
     */
    private TextInputLayout inputLayout;
    TextView tvMessageInfo;

    /**
     * The parent layout
     */
    private LinearLayout rootLinearLayout;

    /**
     * Created only in init; setValueListener depends on it.
     */
    private MaskedTextWatcher maskedTextWatcher;
    /**
     * Raw value of styleable index 1. The default 0 selects the ###-###-#### mask.
     */
    private int phoneType = 0;
    /**
     * Read from styleable index 0. It is never null after init and is empty when the attribute is
     * absent.
     */
    private String prefixText = "";

    public CustomMaskedEditText(Context context) {
        super(context);
        // Without attributes, init is skipped, so no mask watcher or custom font is attached and
        // setValueListener cannot be used.
        inflateLayout(context);
    }

    public CustomMaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        init(context, attrs);
    }

    public CustomMaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        init(context, attrs);
    }

    private void inflateLayout(@NonNull Context context) {

        // Inflated without a parent and added to this view below. The inner linear layout gets
        // explicit MATCH_PARENT width and WRAP_CONTENT height.
        View inflatedLayout = LayoutInflater.from(context).inflate(R.layout.custom_outline_normal_form, null, false);

        rootLinearLayout = inflatedLayout.findViewById(R.id.linear_layout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLinearLayout.setLayoutParams(params);

        inputLayout = inflatedLayout.findViewById(R.id.input_layout);
        editText = inflatedLayout.findViewById(R.id.input_edittext);
        tvMessageInfo = inflatedLayout.findViewById(R.id.tv_message_info);

        inputLayout.setErrorTextAppearance(R.style.error_appearance);

        addView(inflatedLayout);
    }

    public ImePayMaskedEditText getEditText() {
        return editText;
    }

    public TextInputLayout getControlInputLayout() {
        return inputLayout;
    }

    public LinearLayout getRootLinearLayout() {
        return rootLinearLayout;
    }

    /**
     * Shows the icon at the end and makes the edit text neither focusable nor clickable, so it
     * cannot take typed input.
     */
    public void setDrawableRight(int icon) {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(icon), null);
        editText.setFocusable(false);
        editText.setClickable(false);
    }

    /**
     * Same end-drawable setup with a fixed arrow. The field stays clickable and drops focus, so it
     * reacts to taps without keyboard input.
     */
    public void setDrawable() {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_new_arrow), null);
        editText.setFocusable(false);
        editText.setClickable(true);
        editText.clearFocus();
    }

    /**
     * Acts only when value lacks the prefix. It strips every match of the prefix minus its last
     * character, or else of the whole prefix, with both used as regular expressions. It then
     * writes prefix plus remainder and moves the cursor to the end. With prefix "ID-", "ID5"
     * becomes "ID-5" and "" becomes "ID-". An empty prefix does nothing, because every string
     * starts with it.
     */
    public void addPrefixOnEditText(String prefix, ImePayEditText editText, String value) {
        if (!value.startsWith(prefix)) {
            String removeLastLetter = prefix.substring(0, prefix.length() - 1);
            String s = "";
            if (value.startsWith(removeLastLetter)) {
                s = value.replaceAll(removeLastLetter, "");
            } else {
                s = value.replaceAll(prefix, "");
            }

            editText.setText(prefix + s);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Only the hint is applied. The message view is emptied and made visible, and helperText is
     * not displayed.
     */
    public void setHelperTextAndHintText(String helperText, String hintText) {
        getControlInputLayout().setHint(hintText);
        tvMessageInfo.setText("");
        tvMessageInfo.setVisibility(VISIBLE);
    }

    public void setError(CharSequence error) {
        inputLayout.setError(error);
    }

    /**
     * A view keeps one focus listener, so this replaces any set earlier on editText. Nothing
     * happens unless the text is no longer than the prefix. In that case, gaining focus inserts
     * the prefix, losing focus clears the field, and the error is cleared either way. With prefix
     * "ID-", a blurred "ID-" becomes empty, while "ID-5" is kept.
     */
    public void setFocusChangeListener(ImePayEditText editText, CustomMaskedEditText customMaskedEditText, String prefixDefined) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (customMaskedEditText != null) {
                    if (editText.getText().toString().length() <= prefixDefined.length()) {
                        if (b) {
                            customMaskedEditText.addPrefixOnEditText(prefixDefined, editText, editText.getText().toString());
                        } else {
                            editText.setText("");
                        }
                        customMaskedEditText.setError(null);
                    }

                }

            }
        });
    }

    /**
     * A positive maxLength replaces all existing input filters with a single length filter. Zero
     * or less keeps the current filters.
     */
    public void configureEditText(int inputType, int maxLength, int imeOptions) {
        getEditText().setSingleLine(true);
        getEditText().setEnabled(true);

        if (maxLength > 0) {
            getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        getEditText().setInputType(inputType);
        getEditText().setImeOptions(imeOptions);
    }

    private void init(Context context, AttributeSet attrs) {
        String mask = "";
        boolean readOnly = false;

        // Any exception while reading is swallowed, which leaves the defaults in place for
        // whatever was not yet read. recycle in finally releases the TypedArray on every path.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ImePayMaskedEditText, 0, 0);
        try {
            TypedValue tv = new TypedValue();
            // index 1: phone type attribute
            boolean hasTag = styledAttrs.getValue(1, tv);
            if (!hasTag) {
                phoneType = 0;
            } else {

                // tv.data is the attribute's raw integer, used as is to pick the mask below.
                phoneType = tv.data;
            }

            // index 0: prefix attribute
            prefixText = styledAttrs.getString(0);
            if (prefixText == null) {
                prefixText = "";
            }

        } catch (Exception e) {

        } finally {
            styledAttrs.recycle();
        }

        // A non-empty prefix adds a leading separator matching each pattern's own separator. A
        // phoneType outside 0 to 3 leaves the mask empty and the input type unchanged.
        switch (phoneType) {

            case 0:
                mask = (prefixText.length() > 0) ? "-###-###-####" : "###-###-####";
                getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 1:
                mask = (prefixText.length() > 0) ? "-##-#######" : "##-#######";
                getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 2:
                mask = (prefixText.length() > 0) ? ".###.##.######" : "###.##.######";
                // TYPE_NULL shows no keyboard by default. The focus listener on the edit text
                // shows the soft input on focus and hides it on blur.
                getEditText().setInputType(InputType.TYPE_NULL);
                getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                // Only this case sets it before it is handed to MaskedTextWatcher.
                readOnly = true;
                getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            InputMethodManager imm = (InputMethodManager) getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });
                break;
            // This mask ignores prefixText.
            case 3: // date mask
                getEditText().setInputType(InputType.TYPE_CLASS_DATETIME);
                mask = "##/##/####";
                break;

        }

        applyCustomFont(context);
        // The masks above use "#" for their input positions, matching this placeholder argument.
        maskedTextWatcher = new MaskedTextWatcher(mask, prefixText, "#", getEditText(), readOnly);
        getEditText().addTextChangedListener(maskedTextWatcher);

    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("fonts/volte_medium.ttf", context);
        getEditText().setTypeface(customFont);

    }

    /**
     * Requires init to have run; with the one-argument constructor, maskedTextWatcher is null.
     */
    public void setValueListener(ImePayMaskedEditText.ValueListener valueListener) {
        maskedTextWatcher.setValueListener(valueListener);
    }

    public interface ValueListener {
        void onValueChanged(String value);
    }

}
