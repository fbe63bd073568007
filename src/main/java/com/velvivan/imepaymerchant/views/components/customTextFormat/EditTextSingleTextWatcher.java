/*
 * An AppCompatEditText that forwards text events to at most one outside TextWatcher at a time. One
 * inner watcher is attached at construction and hands each event to whichever watcher was set
 * last, so setSingleTextWatcher() replaces the previous watcher instead of stacking another one.
 * Passing null stops the forwarding without removing the inner watcher.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextSingleTextWatcher extends AppCompatEditText {

    private ImePayEditTextInternalTextWatcher imePayEditTextInternalTextWatcher;

    /**
     * Read by the inner watcher on every event; while it is null, events are dropped.
     */
    private TextWatcher textWatcher;

    public EditTextSingleTextWatcher(Context context) {
        super(context);
        initialize();

    }

    public EditTextSingleTextWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EditTextSingleTextWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Attached after super, so text set from XML attributes during the super constructor
        // reaches no watcher.
        imePayEditTextInternalTextWatcher = new ImePayEditTextInternalTextWatcher();
        addTextChangedListener(imePayEditTextInternalTextWatcher);
    }

    /**
     * Takes effect from the next text change; the previous watcher gets no further events.
     */
    public void setSingleTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    private class ImePayEditTextInternalTextWatcher implements TextWatcher {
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
        public void afterTextChanged(Editable editable) {
            if (textWatcher != null) {
                textWatcher.afterTextChanged(editable);
            }
        }
    }

}
