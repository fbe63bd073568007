/*
 * Lists restaurants near the device inside a map-holding parent fragment. The screen has a
 * distance spinner from 5 to 25 km, a name search box, and a recycler headed by a result count.
 * Lists arrive through RestaurantListSubscriber: first from the parent's
 * subscribeToCacheDataFeedEvent, called at the end of init with empty strings, then from
 * subscribeToUpdateFavEvent, called on each later spinner selection with the parent's latest GPS
 * location. The last loaded list stays in genericMapBasedItemModelList, and search results are
 * derived from it without replacing it. The spinnerJustCreated flag blocks fetching until 300 ms
 * after a load ends.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.RestaurantRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RestaurantFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.searchRestaurantEditText)
    ImePayEditText searchRestaurantEditText;

    @BindView(R.id.nearByRestaurantRecycleViewHeader)
    TextView nearByRestaurantRecycleViewHeader;

    @BindView(R.id.nearByRestaurantRecycleView)
    RecyclerView nearByRestaurantRecycleView;

    @BindView(R.id.offersInNearByRestaurantRecycleView)
    RecyclerView offersInNearByRestaurantRecycleView;

    @BindView(R.id.distanceSpinner)
    Spinner distanceSpinner;

    /**
     * Null until the first load. The search watcher filters over this list, and an empty query
     * shows it again.
     */
    List<GenericMapBasedItemModel> genericMapBasedItemModelList;
    /**
     * Overwritten by every RestaurantListSubscriber as it subscribes, so onDestroy can dispose
     * only the most recent subscription.
     */
    private Disposable restaurantListSubscription;
    RestaurantRecyclerViewAdapter restaurantRecyclerViewAdapter;
    /**
     * Spinner labels in position order. Stripping "km" gives the distance passed to the parent,
     * and appending it maps a cached distance back to a position.
     */
    private ArrayList<String> distanceData;

    public RestaurantFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are bound later, in onViewCreated, before init touches them.
        return inflater.inflate(R.layout.fragment_restaurant, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void init() {
        // With this order, a cached distance "10" becomes "10km" and lands on position 1.
        distanceData = new ArrayList<>();
        distanceData.add("5km");
        distanceData.add("10km");
        distanceData.add("15km");
        distanceData.add("20km");
        distanceData.add("25km");
        setupSpinner(distanceData);
        setUpRecyclerView();
        // Reset to null so that typing has no effect until the first list arrives.
        genericMapBasedItemModelList = null;
        searchRestaurantEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full loaded list. onItemSelected clearing the text
                // also lands here.
                if (s.length() == 0) {
                    if (genericMapBasedItemModelList != null) {
                        showRestaurantList(genericMapBasedItemModelList);
                    }
                } else {
                    // Matching is a case-insensitive substring test on the name, so "caf" matches
                    // "Blue Cafe". fromIterable with no scheduler runs synchronously, so the
                    // results are shown before subscribe returns.
                    if (genericMapBasedItemModelList != null && genericMapBasedItemModelList.size() > 0) {
                        if (s.length() > 0) {
                            RestaurantListSearchResultSubscriber searchResultSubscriber = new RestaurantListSearchResultSubscriber();
                            Observable.fromIterable(genericMapBasedItemModelList)
                                    .filter(model -> model.getName().toLowerCase().contains(s.toString().toLowerCase()))
                                    .subscribe(searchResultSubscriber);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((MapBasedParentFragment) getParentFragment()).subscribeToCacheDataFeedEvent("", "", new RestaurantListSubscriber());

    }

    /**
     * The flag is set here because attaching an adapter makes the spinner report its initial
     * position. While the flag is true, that report does not start a fetch.
     */
    private void setupSpinner(List<String> buttonContent) {
        SpinnerAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.itemview_simple_text_black, buttonContent);
        distanceSpinner.setAdapter(adapter);
        distanceSpinner.setOnItemSelectedListener(this);
        spinnerJustCreated = true;
    }

    private void setUpRecyclerView() {
        nearByRestaurantRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is handed the parent cast to RestaurantFragmentMapHolder, so this fragment
        // must be hosted by one.
        restaurantRecyclerViewAdapter = new RestaurantRecyclerViewAdapter((RestaurantFragmentMapHolder) getParentFragment());
        nearByRestaurantRecycleView.setNestedScrollingEnabled(false);
        nearByRestaurantRecycleView.addItemDecoration(new LineDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        nearByRestaurantRecycleView.setAdapter(restaurantRecyclerViewAdapter);
    }

    /**
     * Used for both the full list and filtered results; it never replaces
     * genericMapBasedItemModelList, so clearing the search can restore it.
     */
    public void showRestaurantList(List<GenericMapBasedItemModel> restaurantList) {

        updateCount(restaurantList.size());
        restaurantRecyclerViewAdapter.setRestaurantData(restaurantList);
    }

    private void updateCount(int count) {
        // For example, 3 items set the header to "3 Restaurants Found".
        nearByRestaurantRecycleViewHeader.setText(count + " Restaurants Found");
    }

    /**
     * True from setupSpinner until 300 ms after a RestaurantListSubscriber completes or fails.
     */
    private boolean spinnerJustCreated;

    /**
     * A cached "15" maps to "15km" at index 2. An unknown value leaves both the spinner and
     * cachedSelectedDistance unchanged. The listener is removed while the selection is set and put
     * back afterwards.
     */
    private void showSelectedDistanceFromCache(String cachedSelectedDistance) {
        int selectedIndex = distanceData.indexOf(cachedSelectedDistance + "km");
        distanceSpinner.setOnItemSelectedListener(null);
        if (selectedIndex != -1) {
            this.cachedSelectedDistance = cachedSelectedDistance;
            distanceSpinner.setSelection(selectedIndex);
        }
        distanceSpinner.setOnItemSelectedListener(this);
    }

    /**
     * A NullPointerException raised while showing the message is caught and the message is
     * dropped.
     */
    private void showPopUpMessageInSnackBar(String message) {
        try {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        } catch (NullPointerException ne) {

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        searchRestaurantEditText.setText("");//that will trigger it to original list
        // The location comes from the parent; when it is null, a GPS dialog is shown instead of a
        // fetch.
        Location location = ((MapBasedParentFragment) getParentFragment()).getRecentGPSLocation();
        Log.d("IMEEXCEPTION", "Spinne item selected :" + distanceData.get(position));
        // Selections made while the flag is set only clear the search; no fetch or GPS dialog
        // follows.
        if (!spinnerJustCreated) {
            // For "10km", the distance sent is "10", and latitude and longitude are sent as
            // decimal strings together with a fresh subscriber.
            if (location != null) {
                Log.d("IMEEXCEPTION", "Subscribed to restaurant fetch event");
                ((MapBasedParentFragment) getParentFragment()).subscribeToUpdateFavEvent(distanceData.get(position).replaceAll("km", "").trim(), "" + location.getLatitude(), "" + location.getLongitude(), new RestaurantListSubscriber());
            } else {
                ((MapBasedParentFragment) getParentFragment()).showNoGPSDialog("GPS location is not available. Please check your connectivity(2).");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the last stored subscription is disposed; earlier ones were overwritten and have
        // already disposed themselves on completion or error.
        if (restaurantListSubscription != null && !restaurantListSubscription.isDisposed()) {
            restaurantListSubscription.dispose();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * A new instance is made for each load. Its disposable is kept both locally, for
     * self-disposal, and in the fragment, for onDestroy.
     */
    private class RestaurantListSubscriber implements io.reactivex.Observer<GenericMapBasedModelResponse> {
        Disposable subscription;

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
            restaurantListSubscription = d;
        }

        @Override
        public void onNext(GenericMapBasedModelResponse genericMapBasedModelResponseValue) {
            // Replaces the loaded list, so later searches and empty queries work from this
            // response.
            genericMapBasedItemModelList = genericMapBasedModelResponseValue.getGenericMapBasedItemModelList();

            // A cached response also restores its stored distance into the spinner.
            if (genericMapBasedModelResponseValue.isFromCached()) {
                showSelectedDistanceFromCache(genericMapBasedModelResponseValue.getDistanceSelected());
            }
            showRestaurantList(genericMapBasedItemModelList);
            // Calling onComplete after the first item disposes the subscription, so each
            // subscriber handles one emission and then starts the timer that clears the flag.
            onComplete();
        }


        @Override
        public void onError(Throwable e) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            // Reapplies the last distance restored from cache; the initial empty string skips
            // this.
            if (cachedSelectedDistance.length() > 0) {
                showSelectedDistanceFromCache(cachedSelectedDistance);
            }

            // new Handler() binds to the current thread's Looper, so this callback has to arrive
            // on a thread that has one.
            new Handler().postDelayed(() -> spinnerJustCreated = false, 300);
        }

        @Override
        public void onComplete() {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            new Handler().postDelayed(() -> spinnerJustCreated = false, 300);
        }
    }


    /**
     * The distance without "km", stored only when showSelectedDistanceFromCache finds it among the
     * spinner labels.
     */
    private String cachedSelectedDistance = "";

    /**
     * A new instance collects the matches for each keystroke, starting with an empty list.
     */
    private class RestaurantListSearchResultSubscriber implements io.reactivex.Observer<GenericMapBasedItemModel> {
        List<GenericMapBasedItemModel> searchResult;
        Disposable subscription;

        public RestaurantListSearchResultSubscriber() {
            searchResult = new ArrayList<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
        }

        @Override
        public void onNext(GenericMapBasedItemModel genericMapBasedItemModel) {
            searchResult.add(genericMapBasedItemModel);
        }

        @Override
        public void onError(Throwable e) {
            subscription.dispose();
        }

        @Override
        public void onComplete() {
            // All matches are shown at once; no match shows an empty list with a count of 0.
            showRestaurantList(searchResult);
            subscription.dispose();
        }
    }
}
