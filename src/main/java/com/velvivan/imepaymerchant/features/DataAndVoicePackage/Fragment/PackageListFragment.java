/*
 * Shows the data/voice package list in a RecyclerView. It holds no data until a PackageModel is
 * emitted from the activity-scoped GenericViewModel. When one arrives, setUpList builds a fresh
 * adapter for its items. Tapping buy on a row hands the item to the parent fragment when that
 * parent is a SelectDataOrVoicePackageContainerFragment. In every case, back navigation follows.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Adapter.DataVoicePackageAdapter;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackageModel;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackagesItem;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

import java.util.ArrayList;
import java.util.List;

public class PackageListFragment extends BaseTransactionWithLaterPinRequestFragment implements DataVoicePackageAdapter.ItemSelectListener {

    @BindView(R.id.notificationRecyclerView)
    RecyclerView recyclerView;

    List<PackagesItem> packagesItemList;
    DataVoicePackageAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the notification messages layout, and only its notificationRecyclerView is bound.
        return inflater.inflate(R.layout.fragment_notification_messages, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before listenLiveData because the observer's callback builds the
        // adapter on recyclerView.
        ButterKnife.bind(this, view);
        listenLiveData();

    }


    private void setUpRecyclerView() {
        final Context context = getContext();
        adapter = new DataVoicePackageAdapter(packagesItemList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void listenLiveData() {
        // Activity scope shares one GenericViewModel with other fragments in the same activity.
        GenericViewModel genericViewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        // Observing with the view lifecycle owner ends updates when the view is destroyed, so a
        // recreated view does not pile up observers.
        genericViewModel.getSelected().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                // getSelected emits plain Objects, so any value that is not a PackageModel is
                // ignored.
                if (object instanceof PackageModel) {
                    PackageModel packageModel = (PackageModel) object;
                    // Each new PackageModel replaces the adapter entirely rather than notifying
                    // the old one.
                    setUpList(packageModel.getPackagesItemList());
                }
            }
        });
    }

    @Override
    public void onItemClick(PackagesItem packagesItem) {

        // If the parent is some other fragment, the chosen item is dropped, but the back press
        // below still happens.
        if (getCurrentFragment() instanceof SelectDataOrVoicePackageContainerFragment) {
            ((SelectDataOrVoicePackageContainerFragment) getCurrentFragment()).onBuyClicked(packagesItem);
        }
        // Closes this list after a selection, whether or not the parent received the item.
        getActivity().onBackPressed();
    }

    /**
     * The list is stored by reference, so the adapter shows the same list object the PackageModel
     * carries.
     */
    public void setUpList(List<PackagesItem> packagesItemList) {
        this.packagesItemList = new ArrayList<>();
        this.packagesItemList = packagesItemList;
        setUpRecyclerView();
    }

    private Fragment getCurrentFragment() {
        return getParentFragment();
    }

}
