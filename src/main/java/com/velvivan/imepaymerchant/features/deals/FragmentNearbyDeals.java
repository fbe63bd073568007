/*
 * Shows nearby deals by reusing MasterDealsFragment's list and error views, fed from an
 * activity-scoped GenericViewModel. Once the base view is set up, it subscribes to the model's
 * selected value. It passes merchant list responses to onDataReceived and turns error responses
 * into the error layout.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.ErrorType;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.MerchantListDealsViewModelResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

public class FragmentNearbyDeals extends MasterDealsFragment {

    public FragmentNearbyDeals() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listenLiveData();
    }

    private void listenLiveData() {
        try {
            // The model is looked up under the sortType key, so each sort type gets its own
            // instance in the activity's store, apart from the unkeyed one the base class uses.
            GenericViewModel model = ViewModelProviders.of(getActivity()).get(sortType, GenericViewModel.class);
            // The fragment's view is the lifecycle owner, so this observer is removed when this
            // fragment's view is destroyed.
            model.getSelected().observe(getViewLifecycleOwner(), response -> {
                if (response instanceof MerchantListDealsViewModelResponse) {
                    onDataReceived(((MerchantListDealsViewModelResponse) response).getResponseData());
                }
                // Every ErrorType, whatever its kind, hides the spinner and shows the error layout
                // here. The message text is left as it was.
                if (response instanceof ErrorType) {
                    fetchingProgressBar.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Only failures while subscribing land here; the fragment is then left without this
            // observer.
            e.printStackTrace();
        }
    }


}
