/*
 * Forwards spinner selections to a SpinnerSelectedChanged listener. It passes the view given at
 * construction in place of the selected row's view, together with the position and id. Clearing
 * the selection is ignored.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.view.View;
import android.widget.AdapterView;

import com.velvivan.imepaymerchant.views.components.interfaces.SpinnerSelectedChanged;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private View imePaySpinner;
    private SpinnerSelectedChanged mListeners;

    public SpinnerItemSelectedListener(View imePaySpinner, SpinnerSelectedChanged mListeners) {
        this.imePaySpinner = imePaySpinner;
        this.mListeners = mListeners;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // A null listener drops the selection event.
        if(mListeners!= null){
            mListeners.spinnerSelectedChanged(adapterView, imePaySpinner, i, l);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
