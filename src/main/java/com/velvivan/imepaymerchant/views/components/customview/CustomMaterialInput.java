/*
 * Compound input field built from an inflated layout holding a CustomTextInputLayout, a
 * TextInputEditText and a message view. All three constructors only inflate, and no attributes are
 * read. Callers configure it through the public methods: end icons, input type and length, hint
 * and helper text, errors routed with the message view, and a prefix kept in the field as focus
 * changes.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomTextInputLayout;

public class CustomMaterialInput extends LinearLayout {

    /**
     * The editText
     */
    private TextInputEditText editText;

    /**
     * The inputlayout
     */
    private CustomTextInputLayout inputLayout;

    TextView tvMessageInfo;

    /**
     * The parent layout
     */
    private LinearLayout rootLinearLayout;

    public CustomMaterialInput(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CustomMaterialInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CustomMaterialInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(@NonNull Context context) {

        // Inflated without a parent, then added as this view's child. The inner linear layout gets
        // MATCH_PARENT width and WRAP_CONTENT height.
        View inflatedLayout = LayoutInflater.from(context).inflate(R.layout.custom_material_outine_form, null, false);

        rootLinearLayout = inflatedLayout.findViewById(R.id.linear_layout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLinearLayout.setLayoutParams(params);

        inputLayout = inflatedLayout.findViewById(R.id.input_layout);
        editText = inflatedLayout.findViewById(R.id.input_edittext);
        tvMessageInfo = inflatedLayout.findViewById(R.id.tv_message_info);

        inputLayout.setHelperTextTextAppearance(R.style.TextAppearance_HelperText);
        addView(inflatedLayout);
    }

    public TextInputEditText getEditText() {
        return editText;
    }

    public CustomTextInputLayout getControlInputLayout() {
        return inputLayout;
    }

    public LinearLayout getRootLinearLayout() {
        return rootLinearLayout;
    }

    /**
     * Uses the TextInputLayout end-icon slot in custom mode with a black tint. The field stays
     * focusable and clickable, so it still accepts typing.
     */
    public void setDrawableRight(int icon) {

        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        inputLayout.setEndIconDrawable(icon);
        inputLayout.setEndIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.md_black_1000)));

        editText.setFocusable(true);
        editText.setClickable(true);
    }

    /**
     * Draws the arrow as a compound drawable rather than an end icon. The field is clickable but
     * cannot take focus, so it reacts to taps without keyboard input.
     */
    public void setDrawable() {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_new_arrow), null);
        editText.setFocusable(false);
        editText.setClickable(true);
        editText.clearFocus();
    }

    /**
     * Adds the prefix when value lacks it. Every regex match of the prefix minus its last
     * character, or else of the full prefix, is removed. Then prefix plus remainder is written
     * with the cursor at the end, so with prefix "ID-", "ID7" gives "ID-7".
     */
    public void addPrefixOnEditText(String prefix, TextInputEditText editText, String value) {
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
     * Returns quietly on a null input; otherwise prefixes that input's own edit text using its
     * current content.
     */
    public void setPrefixOnEditText(CustomMaterialInput customMaskedEditText, String prefixDefined) {
        if (customMaskedEditText == null)
            return;
        addPrefixOnEditText(prefixDefined, customMaskedEditText.getEditText(), customMaskedEditText.getEditText().getText().toString());

    }

    /**
     * helperText is written into the message view, which is then made visible.
     */
    public void setHelperTextAndHintText(String helperText, String hintText) {
        getControlInputLayout().setHint(hintText);

        tvMessageInfo.setText(helperText);
        tvMessageInfo.setVisibility(VISIBLE);
    }

    /**
     * Compound drawable from a resource id; the field is not focusable but stays clickable.
     */
    public void setDrawableRightWithFocusOff(int icon) {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(icon), null);
        editText.setFocusable(false);
        editText.setClickable(true);
    }

    /**
     * A maxLength of zero or less keeps the existing filters. A positive one replaces them all
     * with one length filter.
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

    /**
     * Hands the message view to CustomTextInputLayout along with the error, and its two-argument
     * setError decides how both are shown.
     */
    public void setError(CharSequence error) {
        inputLayout.setError(error, tvMessageInfo);
    }

    /**
     * Replaces any focus listener on editText. It acts only while the text is at most the prefix
     * length. Gaining focus inserts the prefix, losing focus empties the field, and the error is
     * cleared either way.
     */
    public void setFocusChangeListener(TextInputEditText editText, CustomMaterialInput customMaskedEditText, String prefixDefined) {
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
}
