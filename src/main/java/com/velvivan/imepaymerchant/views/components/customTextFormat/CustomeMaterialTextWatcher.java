/*
 * Forwards the standard TextWatcher events of TextInputEditText fields to one
 * CustomerTextWatcherInterface callback, adding the field the event came from so a single callback
 * can serve several fields. Each listener reads the callback field when an event fires, so
 * setCallback() must run before the first text change, and replacing it later redirects all
 * registered fields. Both methods return this for chaining.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;

public class CustomeMaterialTextWatcher {

    private CustomerTextWatcherInterface callback;

    public CustomeMaterialTextWatcher setCallback(CustomerTextWatcherInterface callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each call adds a new listener, so registering the same field twice delivers every event
     * twice.
     */
    public CustomeMaterialTextWatcher registerEditText(TextInputEditText editText) {
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        callback.beforeTextChanged(editText, s, start, count, after);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        callback.onTextChanged(editText, s, start, before, count);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        callback.afterTextChanged(editText, editable);
                    }

                }
        );

        return this;
    }

}
