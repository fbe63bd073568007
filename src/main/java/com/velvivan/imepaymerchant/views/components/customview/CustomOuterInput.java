/*
 * Wraps a Material outlined text field in a reusable LinearLayout. Every constructor inflates the
 * same form layout once and keeps the text input layout, its edit text and a separate message
 * TextView. Callers then shape the field through the public setters, which set the end icon, focus
 * and click behaviour, prefix, hint, helper message, error and input limits. Several setters
 * change the same focusable and end-icon state, so the last call made wins.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomTextInputLayout;

import java.util.Objects;

public class CustomOuterInput extends LinearLayout {
	private LinearLayout rootLinearLayout;
	private TextInputEditText editText;
	private CustomTextInputLayout inputLayout;
	TextView tvMessageInfo;

	public CustomOuterInput(Context context) {
		super(context);
		inflateLayout(context);
	}

	public CustomOuterInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public CustomOuterInput(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	private void inflateLayout(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout's own params are not applied; the code below sets
		// params on the linear_layout view and then adds the inflated view to this container.
		View view = inflater.inflate(R.layout.custom_material_outine_form, null, false);

		//get View objects
		rootLinearLayout = view.findViewById(R.id.linear_layout);
		inputLayout = view.findViewById(R.id.input_layout);
		editText = view.findViewById(R.id.input_edittext);
		tvMessageInfo = view.findViewById(R.id.tv_message_info);

		//set layout parameters
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
																		 LayoutParams.WRAP_CONTENT);
		// Full width and wrapped height, with a _10sdp gap left under each input.
		params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._10sdp));
		//set appearance of helper text
		inputLayout.setHelperTextTextAppearance(R.style.TextAppearance_HelperText);
		rootLinearLayout.setLayoutParams(params);


		// Looks up the Material layout's own prefix TextView by its library id and stretches it to
		// full height with centred gravity, so a prefix such as "Rs. " sits level with the typed
		// text.
		TextView prefixText = inputLayout.findViewById(R.id.textinput_prefix_text);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
																		  LayoutParams.MATCH_PARENT);

		prefixText.setLayoutParams(params2);
		prefixText.setGravity(Gravity.CENTER);
		addView(view);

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
	 * Shows a custom end icon from a drawable resource, tinted md_black_1000, and leaves the field
	 * focusable so the keyboard can still open.
	 */
	public void setDrawableRight(int resource) {
		inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
		inputLayout.setEndIconDrawable(resource);
		inputLayout.setEndIconTintList(ColorStateList.valueOf
													   (getResources().getColor(R.color.md_black_1000)));
		editText.setFocusable(true);
		editText.setClickable(true);
	}

	/**
	 * Same as setDrawableRight, but the resource is loaded through VectorDrawableCompat, and the
	 * tint is set before the drawable.
	 */
	public void setSVGDrawableRight(int resource) {
		inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
		inputLayout.setEndIconTintList(ColorStateList.valueOf
													   (getResources().getColor(R.color.md_black_1000)));
		inputLayout.setEndIconDrawable(VectorDrawableCompat.create(getResources(), resource, null));
		editText.setFocusable(true);
		editText.setClickable(true);
	}

	public void setPasswordToggleButton() {
		getControlInputLayout().setPasswordVisibilityToggleEnabled(true);
		getControlInputLayout().setPasswordVisibilityToggleDrawable(
				VectorDrawableCompat.create
						(getContext().getResources(), R.drawable.show_password_selector,
						 null));
	}

	/**
	 * Turns the field into a tap target: a black ic_new_arrow end icon, and an edit text that
	 * takes clicks but not focus, so no keyboard opens.
	 */
	public void setDrawable() {
		inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
		inputLayout.setEndIconTintList(ColorStateList.valueOf
													   (getResources().getColor(R.color.md_black_1000)));
		inputLayout.setEndIconDrawable(getResources().getDrawable(R.drawable.ic_new_arrow));
		editText.setFocusable(false);
		editText.setClickable(true);
	}

	/**
	 * Matches setDrawable's focus state, but also drops focus and removes any end icon;
	 * enableClick only restores focusability, not the icon.
	 */
	public void disableClick() {
		editText.setFocusable(false);
		editText.setClickable(true);
		editText.clearFocus();
		inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
	}

	public void enableClick() {
		editText.setFocusable(true);
		editText.setClickable(true);
	}

	/**
	 * Sets the prefix only when the layout has none or only whitespace, so with "Rs. " already
	 * shown a later call with "$" changes nothing.
	 */
	public void addPrefixOnEditText(String prefix, TextInputEditText currentEditText, final String content) {
		CharSequence prefixText = inputLayout.getPrefixText();
		if (prefixText == null || prefixText.toString().trim().isEmpty()) {
			inputLayout.setPrefixText(prefix);
		}
	}

	public void setHelperTextAndHintText(String hintText, String text) {
		getControlInputLayout().setHint(hintText);
		tvMessageInfo.setText(text);
		tvMessageInfo.setVisibility(VISIBLE);
	}

	/**
	 * requireNonNull throws if the layout has no attached edit text; the text is set last, after
	 * the hint and the message.
	 */
	public void setTextAndHelperText(String textString, String hintText, String message) {
		getControlInputLayout().setHint(hintText);
		tvMessageInfo.setText(message);
		tvMessageInfo.setVisibility(VISIBLE);
		Objects.requireNonNull(getControlInputLayout().getEditText()).setText(textString);
	}

	/**
	 * When maxLimit is above zero, all existing input filters are replaced by one length filter,
	 * e.g. 10 caps input at 10 characters; zero or less leaves the current filters as they are.
	 */
	public void configureEditText(int inputType, int maxLimit, int ime_action) {
		getEditText().setSingleLine(true);
		getEditText().setEnabled(true);
		if (maxLimit > 0) {
			getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLimit)});
		}
		getEditText().setInputType(inputType);
		getEditText().setImeOptions(ime_action);
	}

	/**
	 * Puts the drawable inside the edit text as a right compound drawable rather than using the
	 * layout's end icon, and makes the field click-only.
	 */
	public void setDrawableRightWithFocusOff(int resource) {
		editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
														 getResources().getDrawable(resource), null);
		editText.setFocusable(false);
		editText.setClickable(true);
	}

	/**
	 * Hands the message and the info TextView to the custom layout's two-argument setError; the
	 * focus listener passes null here on each focus change it handles.
	 */
	public void setError(CharSequence msg) {
		inputLayout.setError(msg, tvMessageInfo);
	}

	public void setFocusChangeListener(TextInputEditText editText, CustomOuterInput outerInput, String prefixText) {
		// Replaces any earlier focus listener on that edit text. prefixText must not be null. It
		// acts only while the text is empty or a part of the prefix, e.g. prefix "Rs. " with text
		// "Rs" (the prefix is shown by the layout, so an amount such as "150" is kept). Focus then
		// adds the prefix and blur clears the text.
		editText.setOnFocusChangeListener((v, hasFocus) -> {
			if (outerInput == null ||
					!prefixText.startsWith(editText.getText().toString())) {
				return;
			}
			if (hasFocus) {
				outerInput.addPrefixOnEditText(prefixText, editText, editText.getText().toString());
			} else {
				editText.setText("");
			}
			outerInput.setError(null);
		});
	}

	/**
	 * The prefix goes on this view's own layout; amountInput only supplies the current text, and a
	 * null amountInput does nothing.
	 */
	public void setPrefixOnEditText(CustomOuterInput amountInput, String rs) {
		if (amountInput == null) {
			return;
		}
		addPrefixOnEditText(rs, amountInput.getEditText(), amountInput.getEditText().getText().toString());
	}

	/**
	 * Both branches drop focus from the layout's edit text; only when isModuleSelected is false is
	 * the end icon removed.
	 */
	public void removeClearEndIconMode(boolean isModuleSelected) {
		if (isModuleSelected) {
			inputLayout.getEditText().clearFocus();
		} else {
			inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
			inputLayout.getEditText().clearFocus();
		}
	}
}
