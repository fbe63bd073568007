/*
 * Shows map-based items as markers on a Google map nested inside a MapBasedParentFragment, and
 * marks the user's own position. Item lists arrive through MapListSubscriber, from the parent's
 * cache feed or from observers handed out by getMapObserver, and are kept in mapData. The map
 * itself is created only when the page first becomes visible. When onMapReady runs, it plots any
 * stored data, places the user marker from the parent's cached location, and wires info-window
 * taps back to the parent as a Bundle. If no data has arrived yet, it instead registers for the
 * parent's next GPS fix.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * getParentFragment() is cast to MapBasedParentFragment throughout, so this fragment only works as
 * a child of one.
 */
public class MapFragment extends BaseFragment implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    private Disposable mapItemSubscription;
    /**
     * This is the last list received. It is reused by onMapReady when the map loads after the
     * data, and is searched by name on info-window taps.
     */
    private List<GenericMapBasedItemModel> mapData = null;
    private Marker userMarker = null;
    private List<Marker> markerList;

    public MapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initialize();
    }

    private void initializeMap() {
        FragmentManager fm = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapFragmentContainer);
        // Reuses a map fragment already held by the child manager. getMapAsync is requested for
        // either, so a recreated view gets its map too.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.mapFragmentContainer, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
    }

    private void initialize() {
        // Subscribes to the parent's cache data feed with empty latitude and longitude strings.
        markerList = new ArrayList<>();
        ((MapBasedParentFragment) getParentFragment()).subscribeToCacheDataFeedEvent("", "", new MapListSubscriber());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also ends a feed that is still open, whether it came from initialize() or
        // getMapObserver().
        if (mapItemSubscription != null && !mapItemSubscription.isDisposed())
            mapItemSubscription.dispose();
    }

    private void plotOnMap(List<GenericMapBasedItemModel> mapBasedItemModelList) {
        // plot on map
        // marker icon
        int icon;
        // Picks one marker drawable for all items according to the parent's map type.
        switch (((MapBasedParentFragment) getParentFragment()).getMapType()) {
            // plot Agent
            case AGENT:
                icon = R.drawable.ico_agent_marker;
                break;
            // plot Restaurant
            case RESTAURANT:
                icon = R.drawable.ico_res_marker;
                break;
            // plot Shop
            case SHOPS:
                icon = R.drawable.ico_shop_marker;
                break;
            default:
                icon = -1;
        }

        // Without a map, nothing is drawn. The list is still kept in mapData by onNext, and
        // onMapReady plots it later.
        if (googleMap != null) {
            if (markerList != null && markerList.size() > 0) {
                // Removes the markers from the previous list before drawing the new one.
                for (Marker marker : markerList) {
                    marker.remove();
                }
            }
            for (GenericMapBasedItemModel mapBasedItem : mapBasedItemModelList) {
                try {
                    // Coordinates come as strings. An item whose latitude or longitude does not
                    // parse as a double is skipped without a marker, and the loop goes on.
                    Double lat = Double.parseDouble(mapBasedItem.getLatitude());
                    Double lon = Double.parseDouble(mapBasedItem.getLongitude());
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon))
                            .title(mapBasedItem.getName())
                            .snippet(mapBasedItem.getPromoText())
                            .icon(BitmapDescriptorFactory.fromResource(icon)));
                    markerList.add(marker);
                } catch (NumberFormatException e) {
                }
            }
        }
        // end plot
    }

    public void showUserLocationOnMap(LatLng currentLatLng) {
        // plot user location on map
        if (googleMap != null) {
            // Only one user marker exists at a time. A new position replaces the old marker.
            if (userMarker != null)
                userMarker.remove();
            userMarker = googleMap.addMarker(new MarkerOptions().position(currentLatLng)
                    .title("You are here")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            // The camera moves 100 ms after the marker is added, on the thread that calls this
            // method.
            new Handler().postDelayed(() -> {
                zoomInMapCamera(currentLatLng);
            }, 100);
        }
    }

    private void zoomInMapCamera(LatLng currentLatLng) {
        // map zoom in
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13));
        CameraPosition CP = new CameraPosition
                .Builder()
                .target(currentLatLng)
                .zoom(13)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CP));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnInfoWindowClickListener(marker -> {
            // The bundle stays null when no item has a name matching the tapped title, for example
            // the "You are here" marker. onMarkerSelected then receives null.
            Bundle bundle = null;
            // the user's own marker can be clicked before any data has arrived
            if (mapData != null) {
                for (GenericMapBasedItemModel mapBasedItem : mapData) {
                    // Items are matched by name, and the first item with an equal name wins.
                    // getName() must not be null for any item checked.
                    if (mapBasedItem.getName().equals(marker.getTitle())) {
                        bundle = new Bundle();
                        String name, id;
                        // The bundle keys depend on the map type. For example, a RESTAURANT tap
                        // gives {"restaurantName": name, "restaurantCode": accCode}.
                        switch (((MapBasedParentFragment) getParentFragment()).getMapType()) {
                            // Agent
                            case AGENT:
                                name = "keyAgentMerchantName";
                                id = "keyAgentMerchantCode";
                                break;
                            case RESTAURANT:
                                name = "restaurantName";
                                id = "restaurantCode";
                                break;
                            case SHOPS:
                                name = "shopName";
                                id = "shopCode";
                                break;
                            default:
                                name="";
                                id="";
                        }
                        bundle.putString(name, mapBasedItem.getName());
                        // Agents are identified by their msisdn, turned into a string by
                        // concatenation. Other types use getAccCode().
                        if (((MapBasedParentFragment) getParentFragment()).getMapType() == MapBasedParentFragment.MAPTYPE.AGENT)
                            bundle.putString(id, mapBasedItem.getMsisdn() + "");
                        else
                            bundle.putString(id, mapBasedItem.getAccCode());
                        break;
                    }
                }
            }
            ((MapBasedParentFragment) getParentFragment()).onMarkerSelected(bundle);
        });

        // Latitude and longitude of current location
        Location recentGPSLocation = ((MapBasedParentFragment) getParentFragment()).getRecentGPSLocation();
        //Let's check if we have cached location of user in Map Based Fragment Parent
        if (recentGPSLocation != null) {
            // Uses the parent's cached fix, if any. Calling getRecentGPSLocation() may also start
            // a new fetch.
            showUserLocationOnMap(new LatLng(recentGPSLocation.getLatitude(), recentGPSLocation.getLongitude()));
        }
        if (mapData != null) {
            Log.d("IMEEXCEPTION", "Map loadede and data available for plotting");
            plotOnMap(mapData);
        } else {
            ((MapBasedParentFragment) getParentFragment()).subscribeToGPSLocationFeed(new Observer<LatLng>() {

                private Disposable subscription;

                @Override
                public void onSubscribe(Disposable subscription) {
                    this.subscription = subscription;
                }

                @Override
                public void onNext(LatLng latlng) {
                    showUserLocationOnMap(latlng);
                    // The observer drops its subscription after the first location, if one was
                    // handed to it in onSubscribe.
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }

                @Override
                public void onComplete() {
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                }
            });
        }
    }

    /*
        This method is triggered by nested viewpager so for better performace of list to map and map to list
        we initialize this map once the page is selected in the viewpager
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The map is created 200 ms after the page first becomes visible. Later calls with a ready
        // map refresh the user marker from the cached location, whether the page is becoming
        // visible or hidden.
        if (isVisibleToUser && googleMap == null) {
            new Handler().postDelayed(() -> {
                initializeMap();
            }, 200);
        } else if (googleMap != null) {
            Location recentGPSLocation = ((MapBasedParentFragment) getParentFragment()).getRecentGPSLocation();
            if (recentGPSLocation != null)
                showUserLocationOnMap(new LatLng(recentGPSLocation.getLatitude(), recentGPSLocation.getLongitude()));
        }

    }

    public Observer<GenericMapBasedModelResponse> getMapObserver() {
        return new MapListSubscriber();
    }

    /**
     * Each subscribe overwrites mapItemSubscription, so only the latest feed is tracked for
     * disposal.
     */
    private class MapListSubscriber implements Observer<GenericMapBasedModelResponse> {

        @Override
        public void onSubscribe(Disposable d) {
            mapItemSubscription = d;
        }

        @Override
        public void onNext(GenericMapBasedModelResponse genericMapBasedModelResponse) {
            Log.d("IMEEXCEPTION", "Data receieved by map fragment");
            // Stored before plotting, so a map that becomes ready later can still plot this list.
            mapData = genericMapBasedModelResponse.getGenericMapBasedItemModelList();
            plotOnMap(genericMapBasedModelResponse.getGenericMapBasedItemModelList());
        }

        @Override
        public void onError(Throwable e) {
            if (mapItemSubscription != null && !mapItemSubscription.isDisposed())
                mapItemSubscription.dispose();
            Log.d("IMEEXCEPTION", e.getMessage() + "" + " while fetching entity in  map view");
        }

        @Override
        public void onComplete() {
            if (mapItemSubscription != null && !mapItemSubscription.isDisposed())
                mapItemSubscription.dispose();
            Log.d("IMEEXCEPTION", "Restaurant list recieved successfully in map view");
        }
    }
}
