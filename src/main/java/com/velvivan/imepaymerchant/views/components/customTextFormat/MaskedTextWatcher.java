package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText in the form prefix + mask while the user types: each placeholder of the mask
 * takes the next typed character (digits, or letters and digits when alphaNumeric), the other mask
 * characters are put in between. "###-###-####" turns "9841234567" into "984-123-4567"; with the
 * prefix "977" and the mask "-###-###-####" it becomes "977-984-123-4567". The value listener
 * hears the typed characters alone ("9841234567") as the text changes, before the text watchers
 * added after this one, which read that value.
 */
public class MaskedTextWatcher implements TextWatcher {

    private final String mask;
    private final String prefix;
    private final char placeholder;
    private final EditText editText;
    private final boolean alphaNumeric;
    private ImePayMaskedEditText.ValueListener valueListener;
    private boolean selfChange;

    public MaskedTextWatcher(String mask, String prefix, String placeholder, EditText editText, boolean alphaNumeric) {
        this.mask = mask == null ? "" : mask;
        this.prefix = prefix == null ? "" : prefix;
        this.placeholder = placeholder == null || placeholder.isEmpty() ? '#' : placeholder.charAt(0);
        this.editText = editText;
        this.alphaNumeric = alphaNumeric;
    }

    public void setValueListener(ImePayMaskedEditText.ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (valueListener != null) valueListener.onValueChanged(extractRaw(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfChange) return;
        String raw = extractRaw(editable.toString());
        String formatted = format(raw);
        if (!formatted.equals(editable.toString())) {
            selfChange = true;
            editable.replace(0, editable.length(), formatted);
            selfChange = false;
            if (editText != null) editText.setSelection(editable.length());
        }
    }

    private String extractRaw(String text) {
        String body = !prefix.isEmpty() && text.startsWith(prefix) ? text.substring(prefix.length()) : text;
        StringBuilder raw = new StringBuilder();
        int limit = countPlaceholders();
        for (char c : body.toCharArray()) {
            if (Character.isDigit(c) || (alphaNumeric && Character.isLetter(c))) {
                if (limit > 0 && raw.length() >= limit) break;
                raw.append(c);
            }
        }
        return raw.toString();
    }

    private int countPlaceholders() {
        int count = 0;
        for (char c : mask.toCharArray()) {
            if (c == placeholder) count++;
        }
        return count;
    }

    private String format(String raw) {
        if (raw.isEmpty()) return "";
        if (mask.isEmpty()) return prefix + raw;
        StringBuilder out = new StringBuilder(prefix);
        int next = 0;
        for (char m : mask.toCharArray()) {
            if (next >= raw.length()) break;
            if (m == placeholder) {
                out.append(raw.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
