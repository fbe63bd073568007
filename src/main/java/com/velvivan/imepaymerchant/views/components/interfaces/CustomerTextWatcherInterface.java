package com.velvivan.imepaymerchant.views.components.interfaces;

import android.text.Editable;
import android.widget.EditText;

/**
 * Mirrors the three TextWatcher callbacks and adds the EditText that changed, so one
 * implementation can serve several fields.
 */
public interface CustomerTextWatcherInterface {
    void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after);

    void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    void afterTextChanged(EditText editText, Editable s);
}
