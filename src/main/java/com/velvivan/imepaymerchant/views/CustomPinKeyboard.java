/*
 * Builds a 3-by-4 grid of text keys in init, tagging each key with its own label. All clicks go to
 * onKey, which reads that tag to decide what to do. Typed text goes to whatever InputConnection
 * setInputConnection supplied. Until one is set, a key press only asks the Listener for focus. The
 * Listener is optional and is null-checked before each call.
 */
package com.velvivan.imepaymerchant.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * An on-screen number pad for PIN entry: 1-9, a back key, 0 and a delete key. Keys type into the
 * InputConnection given; a long press on delete and the back key go to the Listener.
 */
public class CustomPinKeyboard extends GridLayout {

    public interface Listener {
        /**
         * Delete was held down (the caller clears the whole entry).
         */
        void onLongClickListener();

        void onBackClickListener();

        /**
         * A key was pressed; the PIN field should take the focus.
         */
        void onRequestFocus();
    }

    /**
     * The back and delete labels also serve as tags, and onKey compares the tags against these
     * constants.
     */
    private static final String KEY_BACK = "\u2190";
    private static final String KEY_DELETE = "\u232B";

    private InputConnection inputConnection;
    private Listener listener;

    public CustomPinKeyboard(Context context) {
        super(context);
        init(context);
    }

    public CustomPinKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPinKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setColumnCount(3);
        setRowCount(4);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_BACK, "0", KEY_DELETE};
        // Converts 16 dp to pixels; at a density of 2.0 that gives 32 px of padding on each side.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        for (String key : keys) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setTag(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(24);
            button.setPadding(padding, padding, padding, padding);
            button.setClickable(true);
            button.setOnClickListener(this::onKey);
            if (KEY_DELETE.equals(key)) {
                // Only the delete key has a long-press handler. Returning true consumes the long
                // press, so no click reaches onKey when the finger lifts.
                button.setOnLongClickListener(v -> {
                    if (listener != null) listener.onLongClickListener();
                    return true;
                });
            }
            // Weight 1 on both specs, together with width 0, shares the grid's width evenly among
            // the three columns and its height among the four rows.
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(button, params);
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void onKey(View view) {
        String key = (String) view.getTag();
        // Back goes only to the Listener. It neither requests focus nor touches the input
        // connection.
        if (KEY_BACK.equals(key)) {
            if (listener != null) listener.onBackClickListener();
            return;
        }
        // Focus is requested before the null check, so it still happens when no connection is set.
        if (listener != null) listener.onRequestFocus();
        if (inputConnection == null) return;
        if (KEY_DELETE.equals(key)) {
            // When text is selected, committing an empty string replaces the selection. Otherwise
            // one character before the cursor is deleted; for example, "12" with the cursor at the
            // end becomes "1".
            CharSequence selected = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            // A cursor position of 1 puts the cursor just after the inserted digit.
            inputConnection.commitText(key, 1);
        }
    }
}
