/*
 * Inserts a mask's literal separators as the user types forward and ignores deletions.
 * beforeTextChanged records whether the pending change removes text. afterTextChanged then adds at
 * most one separator per edit, and a flag stops the re-entry that its own edit triggers.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class MaskWatcher implements TextWatcher {
    private boolean isRunning = false;
    private boolean isDeleting = false;
    private final String mask;

    public MaskWatcher( String mask) {
        this.mask = mask;
    }

    public static MaskWatcher buildCpf() {
        return new MaskWatcher("####-##-##");
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // A change that replaces more characters than it adds (i2 greater than i3) counts as
        // deleting, so backspacing over a separator never puts it back.
        this.isDeleting = i2 > i3;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isRunning || isDeleting) {
            return;
        }
        isRunning = true;
        int length = editable.length();
        if (length < mask.length()) {
            // Example with "####-##-##": after "1234" the slot at 4 is '-', so '-' is appended. If
            // that '-' is deleted and '5' is typed, giving "12345", slot 5 is '#' and slot 4 is
            // not, so '-' is inserted at 4, giving "1234-5". That insert runs inside the log
            // call's argument.
            if (mask.charAt(length) == '#') {

                if(length > 0 && mask.charAt(length-1) != '#'){

                    Log.d("Editable Value","Editable is = 111="+editable.insert(length - 1, "-").toString());

                }
            } else {
                editable.append(mask.charAt(length));
            }
        }

        Log.d("Editable Value","Editable is = "+editable.toString());
        isRunning = false;
    }
}
