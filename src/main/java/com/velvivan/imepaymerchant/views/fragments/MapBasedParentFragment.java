/*
 * Hosts a ViewPager that switches between subclass-supplied list pages and a MapFragment appended
 * at the end, and fetches the device location for them. The subclass fills the page list and
 * reacts to page switches and marker taps through its abstract hooks. A toolbar option toggles
 * between list and map, and its label always names the view that is not shown. The location comes
 * from a one-shot GPS request whose first fix is cached in gpsLocation and passed as a LatLng to
 * every observer registered through subscribeToGPSLocationFeed. If the request fails, a dialog
 * explains why and offers to retry or to close the activity.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.patloew.rxlocation.RxLocation;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.utils.RxGps;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the subscriber type that subclasses receive in the cache-data and favourite-update
 * subscriptions.
 */
public abstract class MapBasedParentFragment<T> extends BaseTransactionWithLaterPinRequestFragment {


    /**
     * Map Type
     * 0-> Agent
     * 1-> Restaurant
     * 2-> Shops
     */
    public enum MAPTYPE {
        AGENT,
        RESTAURANT,
        SHOPS
    }

    public static final String VIEW_MAP_TITLE = "View Map";
    public static final String VIEW_LIST_TITLE = "View List";

    @BindView(R.id.mapBasedFragmentViewPager)
    ViewPager viewPager;


    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    private List<Fragment> fragmentArrayList;
    private MAPTYPE mapType = null;
    private MapFragment mapFragment;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initialize(), because initialize() sets the adapter on
        // viewPager.
        unbinder = ButterKnife.bind(this, view);
        initialize();
    }

    /**
     * Subclasses add their own pages to the list and return true to go on. Returning false leaves
     * the pager without an adapter and leaves mapFragment null, so getMapDataObserver then returns
     * null.
     */
    protected abstract boolean initializeFragment(List<Fragment> fragmentArrayList);
    protected abstract void onViewMapShown();
    protected abstract void onViewListShown();
    protected abstract void performDefaultAction();
    protected abstract void onMarkerSelected(Bundle markerObject);

    private void initialize() {
        // MapFragment's switches read this value through getMapType(). A switch on a null enum
        // throws, so setMapType must run before markers are plotted or their info windows are
        // tapped.
        mapType = null;
        // This must exist before any getCurrentLocation() call, because that call subscribes this
        // same instance.
        gpsSubscriber=new GPSSubscriber();
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        fragmentArrayList = new ArrayList<>();
        if (initializeFragment(fragmentArrayList)) {
            // The map is always the last page. viewMap() jumps to index 1, so it reaches the map
            // when the subclass added exactly one page.
            mapFragment = new MapFragment();
            fragmentArrayList.add(mapFragment);
            nestedFragmentViewPagerAdapter.addFragments(fragmentArrayList);
            viewPager.setAdapter(nestedFragmentViewPagerAdapter);
            performDefaultAction();
            // The pager starts on the list page, so the toolbar offers the map.
            setTitleInToolbarOption(VIEW_MAP_TITLE);
            setListenerInToolbarOption(new ToolbarOptionClickListenerImpl());
        }
    }

    protected void setMapType(MAPTYPE mapType) {
        this.mapType = mapType;
    }

    public MAPTYPE getMapType() {
        return mapType;
    }

    /**
     * Each call returns a new MapListSubscriber from the map page. It returns null when
     * initializeFragment returned false.
     */
    public Observer<GenericMapBasedModelResponse> getMapDataObserver() {
        if(mapFragment!=null)
            return mapFragment.getMapObserver();
        return null;
    }

    private Disposable gpsSubscription;
    private List<Observer<LatLng>> gpsObservers = null;
    private GPSSubscriber gpsSubscriber=null;
    /**
     * Last fetched location.
     * Each location is further passed to the list of registered gpsObservers.
     */
    private Location gpsLocation = null;

    @Deprecated
    public Location getRecentGPSLocation() {
        // With no cached fix and no request running, this starts a fetch. The fix arrives later
        // through gpsSubscriber, so this call still returns null.
        if (gpsLocation == null && (gpsSubscription == null || gpsSubscription.isDisposed()))
            getCurrentLocation();
        return gpsLocation;
    }

    /**
     * The list is created lazily, and the same observer can be added more than once. Observers
     * only ever receive onNext from GPSSubscriber.
     */
    public void subscribeToGPSLocationFeed(Observer<LatLng> latLngObserver) {
        if (gpsObservers == null)
            gpsObservers = new ArrayList<>();
        gpsObservers.add(latLngObserver);
    }

    //subscribe to cache data feed
    public abstract void subscribeToCacheDataFeedEvent(String latitude, String longitude, T t);

    public abstract void subscribeToUpdateFavEvent(String distance, String latitude, String longitude, T t);

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Deprecated
    public void getCurrentLocation() {
        // getActivity() must be an AppCompatActivity here, or the cast throws.
        RxGps rxGps = new RxGps((AppCompatActivity) getActivity());
        rxGps.createLocationRequest()
                .flatMap((LocationRequest locationRequest) -> {
                    // blockingGet waits for the location-settings check, which may show the system
                    // resolution prompt. subscribeOn(Schedulers.io()) keeps this wait off the main
                    // thread.
                    boolean locationIsOn = new RxLocation(getActivity()).settings()
                            .checkAndHandleResolution(locationRequest).blockingGet();

                    // check if GPS enabled
                    if (locationIsOn) {
                        return rxGps.getHighAccuracyLocation(locationRequest);
                    } else {
                        // GPSIsOff is mapped to its own message in GPSSubscriber.onError.
                        return Observable.error(new RxGps.GPSIsOff());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gpsSubscriber);

    }

    private class ToolbarOptionClickListenerImpl implements ToolbarOptionClickListener {

        @Override
        public void onToolbarOptionClicked(String optionText) {
            // The option text names the view the user asks for. After switching, the label flips
            // to the other view.
            if (optionText.equals(VIEW_MAP_TITLE)) {
                viewMap();
                setTitleInToolbarOption(VIEW_LIST_TITLE);
            } else if (optionText.equals(VIEW_LIST_TITLE)) {
                viewList();
                setTitleInToolbarOption(VIEW_MAP_TITLE);
            }
        }
    }


    private void viewList(){
        // Page 0 holds the first fragment the subclass added.
        viewPager.setCurrentItem(0, true);
        onViewListShown();
    }

    private void viewMap(){
        hideKeyboard();
        viewPager.setCurrentItem(1, true);
        onViewMapShown();
    }



    /**
     * One instance is shared by every location request. Each new subscription replaces
     * gpsSubscription.
     */
    class GPSSubscriber implements Observer<Location> {

        public GPSSubscriber() {
        }

        @Override
        public void onSubscribe(Disposable d) {
            gpsSubscription = d;
            // The icon shows while a request is in progress and is cleared on the first fix or on
            // an error.
            showGPSReceivingIcon(true,-1);
        }

        @Override
        public void onNext(Location location) {
            showGPSReceivingIcon(false,-1);
            gpsLocation = location;
            Log.d("IMEEXCEPTION", "Lat: " + location.getLatitude() + " Long: " + location.getLongitude());
            if (gpsObservers != null && gpsObservers.size() > 0) {
                for (Observer<LatLng> latLngObserver : gpsObservers) {
                    if (latLngObserver != null)
                        latLngObserver.onNext(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
            // Completing right after the first fix ends the request, so each getCurrentLocation()
            // yields at most one location.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            showGPSReceivingIcon(false,-1);
            String errorMessage = "";
            if (e instanceof RxGps.PermissionException)
                errorMessage = "Please allow location permission to fetch the nearby data.";
            else if (e instanceof RxGps.PlayServicesNotAvailableException)
                errorMessage = "Google Play Service is not available in your device.";
            else if (e instanceof RxGps.GPSIsOff) {
                errorMessage = "Please turn on your GPS so that we can fetch data nearest to you.";
            } else
                errorMessage = "Could not obtain your device location at the moment.";
            showNoGPSDialog(errorMessage);
            // gpsSubscription is the disposable set in onSubscribe for this request.
            gpsSubscription.dispose();
        }

        @Override
        public void onComplete() {
            Log.d("IMEEXCEPTION", "GPS onComplete");
            if (gpsSubscription != null && !gpsSubscription.isDisposed()) {
                gpsSubscription.dispose();
                Log.d("IMEEXCEPTION", "GPS Subscription removed");
            }
        }
    }

    @Deprecated
    public void showNoGPSDialog(String errorMessage) {
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(getActivity());
        alertDlgBuilder.setCancelable(false);
        alertDlgBuilder.setMessage(errorMessage);
        alertDlgBuilder.setTitle("Unable to get location");
        alertDlgBuilder.setPositiveButton("Try Again", (dialog, which) -> {
            dialog.dismiss();
            // A retry starts only when no request is still running.
            if (gpsSubscription == null || gpsSubscription.isDisposed())
                getCurrentLocation();
        });
        alertDlgBuilder.setNegativeButton("Not Now", (dialog, which) -> {
            dialog.dismiss();
            // Choosing not to retry closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        });
        alertDlgBuilder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops any location request still running, so no callback reaches the destroyed fragment.
        if (gpsSubscription != null && !gpsSubscription.isDisposed())
            gpsSubscription.dispose();
        super.onDestroy();
    }
}
