/*
 * Hosts AgentLocatorFragment as the only child page of a map-based parent and connects it to the
 * presenter. performDefaultAction builds the presenter from the "agentRequesterType" request value
 * and sets the map type and toolbar title. The subscribe methods, the lifecycle forwarding and the
 * favourite updates all use that presenter. A fresh-list request goes to the child's observer and,
 * when one exists, the map's observer, so the list and the markers get the same response. Choosing
 * an agent from the list or a map marker returns its number and name to the calling activity and
 * closes it.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.AgentRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AgentLocatorFragmentMapHolder extends MapBasedParentFragment<Observer<GenericMapBasedModelResponse>> implements AgentLocatorFragmentContract, AgentRecyclerViewAdapter.AgentItemClickListener {
    private AgentLocatorFragmentContract.AgentFragmentPresenterInterface agentFragmentPresenter;

    /**
     * Adds nothing and returns false when given a null list.
     */
    @Override
    protected boolean initializeFragment(List<Fragment> fragmentList) {
        if (fragmentList != null) {
            fragmentList.add(new AgentLocatorFragment());
            return true;
        }
        return false;
    }

    @Override
    public void subscribeToCacheDataFeedEvent(String dummyParam, String dummyParam2, Observer<GenericMapBasedModelResponse> agentListCacheDataObserver) {
        agentFragmentPresenter.subscribeToCachedAgentList(agentListCacheDataObserver);
    }

    @Override
    public void subscribeToUpdateFavEvent(String distance, String latitude, String longitude, Observer<GenericMapBasedModelResponse> agentListNetworkDataObserver) {
        List<Observer<GenericMapBasedModelResponse>> agentListObservers = new ArrayList<>();
        agentListObservers.add(agentListNetworkDataObserver);
        // The map observer is added only when non-null, so a request may have just the list
        // observer.
        Observer<GenericMapBasedModelResponse> mapDataObserver = getMapDataObserver();
        if (mapDataObserver != null)
            agentListObservers.add(mapDataObserver);
        agentFragmentPresenter.subscribeToFreshAgentListFromNetwork(distance, latitude, longitude, agentListObservers);
    }

    @Override
    protected void onMarkerSelected(Bundle bundle) {
        if (bundle != null) {
            String msisdn = bundle.getString("keyAgentMerchantCode", "");
            String name = bundle.getString("keyAgentMerchantName", "");
            onAgentClick(name, msisdn);
        }
    }

    @Override
    protected void performDefaultAction() {
        // Falls back to -1 when the request data has no "agentRequesterType".
        int requestCode = getDataAssociatedWithRequestedFragment().getInt("agentRequesterType", -1);
        agentFragmentPresenter = new AgentLocatorFragmentPresenter(this, requestCode);
        setMapType(MAPTYPE.AGENT);
        setTitleInToolbarOption("View Map");
    }

    @Override
    protected void onViewMapShown() {

    }

    @Override
    protected void onViewListShown() {

    }

    @Override
    public void showLoadingDialog(boolean showLoading, String message) {
        showProgressBar(showLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onPause() {
        super.onPause();
        agentFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentFragmentPresenter.onResume();
    }

    @Override
    public void onAgentClick(String agentName, String msisdn) {
        Bundle bundle = new Bundle();
        bundle.putString("agentMsisdn", msisdn);
        bundle.putString("agentName", agentName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller reads the extras "agentMsisdn" and "agentName".
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public void onAgentFavStatusUpdate(Observer<Boolean> observer, boolean favStatus, String agentMsisdn) {
        agentFragmentPresenter.subscribeToUpdateShopFavouriteStatus(observer, favStatus, agentMsisdn);
    }

    @Override
    public void showMessageFromRecyclerView(String title, String message) {
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        genericNoteDialog.setDialogInformation(title, message, null);
        FragmentManager fm = getFragmentManager();
        // Throws if the fragment is not attached to a FragmentManager.
        Objects.requireNonNull(fm);
        genericNoteDialog.show(fm, "GenericNoteDialog");
    }

    @Override
    public void showGoogleDirection(String latitude, String longitude) {
        // Builds a directions URI to the given latitude and longitude and opens it with
        // ACTION_VIEW. The system picks the app that handles it.
        String uri="http://maps.google.com/maps?daddr="+latitude+","+longitude;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @Override
    public void showToastFromRecyclerView(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
