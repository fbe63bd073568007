/*
 * Adapts Android's TextWatcher to ImePayTextWatcherListener by forwarding each of the three text
 * callbacks with the same arguments. All callbacks are skipped when no listener was given. The
 * view passed in is stored alongside the listener.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvivan.imepaymerchant.views.components.interfaces.ImePayTextWatcherListener;

public class ImePayTextWatcher implements TextWatcher {
    private static final String TAG = "ImePayTextWatcher";
    private View view;
    private ImePayTextWatcherListener mListeners;

    /**
     * A null listener is accepted and turns every callback into a no-op.
     */
    public ImePayTextWatcher(View view, ImePayTextWatcherListener mListeners) {
        this.view = view;
        this.mListeners = mListeners;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mListeners != null) {
            mListeners.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mListeners != null) {
            mListeners.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListeners != null) {
            mListeners.afterTextChanged(s);
        }
    }
}
