/*
 * Shares one selected value of any type: select() stores it with setValue, so it must be called on
 * the main thread, and getSelected() hands observers a read-only view.
 */
package com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GenericViewModel<T> extends ViewModel {

    private final MutableLiveData<T> selected = new MutableLiveData<>();

    public void select(T item) {
        selected.setValue(item);
    }

    public LiveData<T> getSelected() {
        return selected;
    }

}
