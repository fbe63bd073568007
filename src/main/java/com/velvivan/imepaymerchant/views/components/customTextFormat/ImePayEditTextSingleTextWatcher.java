/*
 * An ImePayEditText that lets callers swap one text watcher in and out instead of stacking
 * listeners. One private watcher is registered at construction and forwards all three TextWatcher
 * callbacks to whichever delegate was last set through setSingleTextWatcher. With no delegate set,
 * edits are not forwarded.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class ImePayEditTextSingleTextWatcher extends ImePayEditText {
    private ImePayEditTextInternalTextWatcher imePayEditTextInternalTextWatcher;
    private TextWatcher textWatcher;

    public ImePayEditTextSingleTextWatcher(Context context) {
        super(context);
        initialize();
    }

    public ImePayEditTextSingleTextWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImePayEditTextSingleTextWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Every constructor calls this after the parent's font setup. The internal watcher is added
     * only once, so later delegate changes never register another listener.
     */
    private void initialize() {
        imePayEditTextInternalTextWatcher = new ImePayEditTextInternalTextWatcher();
        this.addTextChangedListener(imePayEditTextInternalTextWatcher);
    }

    /**
     * Replaces any earlier delegate. Passing null stops forwarding but leaves the internal watcher
     * registered.
     */
    public void setSingleTextWatcher(TextWatcher singleTextWatcher) {
        this.textWatcher = singleTextWatcher;
    }

    private class ImePayEditTextInternalTextWatcher implements android.text.TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textWatcher != null) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textWatcher != null) {
                textWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textWatcher != null) {
                textWatcher.afterTextChanged(s);
            }
        }
    }

}
