/*
 * Keeps a single ListAllMerchant in a lifecycle-aware holder: select() replaces it through
 * setValue on the main thread, and getSelected() gives observers a read-only LiveData that
 * delivers the newest item.
 */
package com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.ListAllMerchant;

public class LoadMorePopularDealsViewModel extends ViewModel {

    private final MutableLiveData<ListAllMerchant> selected = new MutableLiveData<ListAllMerchant>();

    /**
     * Passing null is allowed and is delivered to observers as null.
     */
    public void select(ListAllMerchant item) {
        selected.setValue(item);
    }

    public LiveData<ListAllMerchant> getSelected() {
        return selected;
    }

}
