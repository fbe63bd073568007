package com.velvivan.imepaymerchant.views.components.interfaces;

import android.text.Editable;

/**
 * Receives the three text-change callbacks that ImePayTextWatcher forwards.
 */
public interface ImePayTextWatcherListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
