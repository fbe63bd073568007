/*
 * Shows popular deals, reusing MasterDealsFragment's list and error handling. Once the base view
 * is set up, it observes the activity-scoped GenericViewModel. Only merchant list responses whose
 * category is POPULARITY reach onDataReceived, so results meant for other lists sharing the model
 * are ignored.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.ErrorType;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.MerchantListDealsViewModelResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

public class FragmentPopularDeals extends MasterDealsFragment {

    public FragmentPopularDeals() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listenLiveData();
    }


    private void listenLiveData() {
        try {
            // Fetched without a key, so this is the same instance the base class observes for
            // errors and that loadNextDataFromApi posts page requests to.
            GenericViewModel model = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);

            model.getSelected().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object response) {
                    if (response instanceof MerchantListDealsViewModelResponse) {

                        MerchantListDealsViewModelResponse receivedResponse = (MerchantListDealsViewModelResponse) response;
                        // Any category other than POPULARITY falls to default and is ignored.
                        switch (receivedResponse.getCategory()) {
                            case POPULARITY:
                                onDataReceived(receivedResponse.getResponseData());
                                break;
                            default:
                                break;
                        }
                    }
                    if (response instanceof ErrorType) {
                        // errors are shown by MasterDealsFragment
                    }
                }
            });
        } catch (Exception e) {
            // Only failures while subscribing are caught here; exceptions thrown later inside
            // onChanged are not caught by this block.
            e.printStackTrace();
        }

    }
}
