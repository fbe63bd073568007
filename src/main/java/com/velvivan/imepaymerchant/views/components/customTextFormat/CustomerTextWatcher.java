/*
 * Routes TextWatcher events from any EditText to a shared CustomerTextWatcherInterface, passing
 * the source field along with the usual arguments. The callback is looked up at event time rather
 * than at registration, so it must be set before any registered field changes, and a later
 * setCallback() applies to every field already registered. Both methods return this for chaining.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;

public class CustomerTextWatcher {

    private CustomerTextWatcherInterface callback;

    public CustomerTextWatcher setCallback(CustomerTextWatcherInterface callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Adds a fresh anonymous listener per call; registering one field twice doubles its events.
     */
    public CustomerTextWatcher registerEditText(EditText editText) {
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
