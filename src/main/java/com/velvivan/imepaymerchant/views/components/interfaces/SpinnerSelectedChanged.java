package com.velvivan.imepaymerchant.views.components.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives a spinner's selection change with the same arguments as AdapterView's onItemSelected.
 */
public interface SpinnerSelectedChanged {
    void spinnerSelectedChanged(AdapterView<?> adapterView, View view, int pos, long l);
}
