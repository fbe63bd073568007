/*
 * Shows a two-row list of cable-car ticketing options and opens the matching ticket activity,
 * either when a row is tapped or straight away when the deep-link arguments name a submodule.
 * After the view is created, ButterKnife binds the RecyclerView, init fills it, and then the
 * deep-link check runs, so the list is already set up even when an activity is launched at once.
 * The tap path and the deep-link path both end in the same two private launch methods, which pass
 * a layout id and a title as intent extras.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.activity.ManakamanaActivity;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriActivity;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class CableCarListing extends BaseTransactionWithLaterPinRequestFragment implements SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {
    @BindView(R.id.tvCableListingRv)
    RecyclerView recyclerView;
    List<GenericRecyclerViewModel> data = null;
    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cablecar_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which uses recyclerView; without it the field stays null
        // and setLayoutManager fails.
        ButterKnife.bind(this, view);
        init();
        deepLinkSubModule();
    }

    /**
     * Reads the submodule name from the fragment arguments and falls back to the base class's
     * associated data when there are none; a missing bundle, a missing key or a name matching
     * neither constant opens nothing.
     */
    private void deepLinkSubModule() {
        Bundle bundle = getArguments();
        if(bundle == null)
            bundle = getDataAssociatedWithRequestedFragment();
        if(bundle != null && bundle.getString(Constants.DeepLinkModuleParam.SUBMODULE.toString()) != null) {
            Log.d("SUBMODULE", bundle.getString(Constants.DeepLinkModuleParam.SUBMODULE.toString()));
            String moduleName = bundle.getString(Constants.DeepLinkModuleParam.SUBMODULE.toString());
            // moduleName is non-null here because the condition above already rejected a null
            // value for the same key.
            if (moduleName.equals(Constants.DeepLinkCategory.SUBMODULE.CHANDRAGIRI.toString())) {
                openChandraGiri();
            } else if (moduleName.equals(Constants.DeepLinkCategory.SUBMODULE.MANAKAMANA.toString())) {
                openManakamana();
            }
        }
    }
    private void init() {
        data = new ArrayList<>();
        data.add(new GenericRecyclerViewModel("Chandragiri", "chandragiri", "2131230884", "", ""));
        data.add(new GenericRecyclerViewModel("Manakamana", "manakamana", "2131231106", "", ""));
        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(listingRecyclerViewAdapter);
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel data) {
        // Routes on the item's value string, not its title; a value matching neither label falls
        // through and nothing opens.
        switch (data.getValue()) {
            case "manakamana":
                openManakamana();
                break;
            case "chandragiri":
                openChandraGiri();
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void openChandraGiri() {
        Intent intent = new Intent(getContext(), ChandragiriActivity.class);
        // The target activity receives the ticket layout resource id and a title under the keys
        // fragmentId and fragmentTitle, and openManakamana uses the same two keys.
        intent.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
        intent.putExtra("fragmentTitle", "Chandragiri");
        startActivity(intent);
    }

    private void openManakamana() {
        Intent intent = new Intent(getContext(), ManakamanaActivity.class);
        intent.putExtra("fragmentId", R.layout.fragment_manakamana_ticket);
        intent.putExtra("fragmentTitle", "Manakamana");
        startActivity(intent);
    }
}
