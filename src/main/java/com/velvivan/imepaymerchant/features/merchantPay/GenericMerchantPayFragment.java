/*
 * Lists nearby merchants for the parent map screen, with a distance picker and a name filter. On
 * setup it fills five distance choices and subscribes to the parent's cached merchant feed.
 * MerchantListSubscriber stores the full list, shows it, and for cached data moves the spinner to
 * the cached distance. A later spinner pick asks the parent for a fresh fetch using that radius
 * and the last GPS fix. Typing filters the stored list in memory. The parent fragment must be a
 * GenericMerchantPayMapHolderFragment that is also a MapBasedParentFragment, or the casts throw.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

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
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.GenericMerchantRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GenericMerchantPayFragment extends BaseFragment implements AdapterView.OnItemSelectedListener{
    /**
     * Spinner positions map to these labels, "5km" through "25km". The "km" suffix is stripped
     * before a fetch and added back when matching a cached distance.
     */
    private ArrayList<String> distanceData;
    /**
     * True from spinner setup, and again whenever a cached distance is re-applied, until 300 ms
     * after the load completes or fails; while true, spinner selections fetch nothing.
     */
    private boolean spinnerJustCreated;
    /**
     * The last full list from the parent. Search runs over it, and an empty query restores it. It
     * is null until the first response, so typing before then changes nothing.
     */
    private List<GenericMapBasedItemModel> genericMapBasedItemModelList;
    private GenericMerchantRecyclerViewAdapter merchantRecyclerViewAdapter;
    /**
     * Empty until a cached response names a distance. onError re-applies it only when it is
     * non-empty.
     */
    private String cachedSelectedDistance = "";

    @BindView(R.id.searchMerchantEditText)
    ImePayEditText searchMerchantEditText;

    @BindView(R.id.offersInNearByMerchantRecycleView)
    RecyclerView offersInNearByMerchantRecycleView;

    @BindView(R.id.nearByMerchantRecycleView)
    RecyclerView nearByMerchantRecycleView;

    @BindView(R.id.nearByMerchantRecycleViewHeader)
    TextView nearByMerchantRecycleViewHeader;

    @BindView(R.id.distanceSpinner)
    Spinner distanceSpinner;

    /**
     * Holds only the newest subscription, because each MerchantListSubscriber overwrites it.
     * onDestroy disposes just that one.
     */
    private Disposable restaurantListSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_merchant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only after the adapter is set. The initial selection event is
        // ignored because spinnerJustCreated is true.
        distanceSpinner.setOnItemSelectedListener(this);
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    private void init(){
        // requireNonNull throws if the fragment has no arguments. The hint key itself is optional
        // and falls back to "Search...".
        final Bundle bundle = Objects.requireNonNull(getArguments());
        searchMerchantEditText.setHint(bundle.getString("merchantSearchText", "Search..."));
        distanceData = new ArrayList<String>();
        distanceData.add("5km");
        distanceData.add("10km");
        distanceData.add("15km");
        distanceData.add("20km");
        distanceData.add("25km");

        setupSpinner(distanceData);
        setUpRecyclerView();
        genericMapBasedItemModelList = null;
        searchMerchantEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query shows the full stored list again. Nothing happens if no list has
                // loaded yet.
                if (s.length() == 0){
                    if (genericMapBasedItemModelList != null)
                        showRestaurantList(genericMapBasedItemModelList);
                }else if (genericMapBasedItemModelList != null && genericMapBasedItemModelList.size() > 0 && s.length() > 0){
                    // Filters by a case-insensitive substring match on the name: "caf" matches
                    // "Blue Cafe". fromIterable emits synchronously, so the results show before
                    // this callback returns. A null name makes the predicate throw, and onError
                    // then leaves the displayed list unchanged.
                    MerchantListSearchResultSubscriber searchResultSubscriber = new MerchantListSearchResultSubscriber();
                    Observable.fromIterable(genericMapBasedItemModelList)
                            .filter(val -> val.getName().toLowerCase().contains(s.toString().toLowerCase()))
                            .subscribe(searchResultSubscriber);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        GenericMerchantPayMapHolderFragment mapHolderFragment = (GenericMerchantPayMapHolderFragment) Objects.requireNonNull(getParentFragment());
        // Empty distance and coordinates are passed because this first request reads the parent's
        // cached feed rather than a located fetch.
        mapHolderFragment.subscribeToCacheDataFeedEvent("", "", new MerchantListSubscriber());
    }

    private void setupSpinner(List<String> list){
        distanceSpinner.setAdapter(new ArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.itemview_simple_text_black, list));
        // Set after the adapter so the spinner's first automatic selection fetches nothing.
        spinnerJustCreated = true;
    }

    private void setUpRecyclerView(){
        nearByMerchantRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Unlike init, this cast has no null check. A null parent reaches the adapter unchecked.
        GenericMerchantPayMapHolderFragment parentFragment = (GenericMerchantPayMapHolderFragment)getParentFragment();
        merchantRecyclerViewAdapter = new GenericMerchantRecyclerViewAdapter(parentFragment);
        this.nearByMerchantRecycleView.setNestedScrollingEnabled(false);
        this.nearByMerchantRecycleView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
        this.nearByMerchantRecycleView.setAdapter(merchantRecyclerViewAdapter);
    }

    public void showRestaurantList(List<GenericMapBasedItemModel> restaurantData){
        updateCount(restaurantData.size());
        merchantRecyclerViewAdapter.setRestaurantData(restaurantData);
    }

    private void updateCount(int foundCount){
        // For a count of 3, the header reads "3 " plus the parent's menuName plus " Found.".
        nearByMerchantRecycleViewHeader.setText(foundCount + " " + GenericMerchantPayMapHolderFragment.menuName + " Found.");
    }

    private void showSelectedDistanceFromCache(String selectedDistance){
        // The cached distance comes without a suffix. For example, "10" becomes "10km" at index 1.
        // An unknown value such as "7" gives -1, which leaves the spinner and
        // cachedSelectedDistance as they were.
        int distanceIndex = distanceData.indexOf(selectedDistance + "km");
        // The listener is detached and fetching is suppressed while the cached distance is
        // selected, so that selection fetches nothing.
        distanceSpinner.setOnItemSelectedListener(null);
        if (distanceIndex != -1) {
            this.cachedSelectedDistance = selectedDistance;
            spinnerJustCreated = true;
            distanceSpinner.setSelection(distanceIndex);
        }
        distanceSpinner.setOnItemSelectedListener(this);
    }

    private void showPopUpMessageInSnackBar(String message){
        try {
            // getView() is null once the view is gone. requireNonNull then throws, the catch
            // absorbs it, and the message is dropped.
            Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_LONG).show();
        }catch (NullPointerException npe){}
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the query fires onTextChanged with empty text, which shows the full stored list
        // before any new fetch.
        searchMerchantEditText.setText("");
        MapBasedParentFragment mapHolderFragment = (MapBasedParentFragment)getParentFragment();
        final Location recentGPSLocation = mapHolderFragment.getRecentGPSLocation();
        Log.d("IMEEXCEPTION", "Spinne item selected :" + distanceData.get(position));
        // While the flag is set, a selection only clears the search.
        if (!spinnerJustCreated){
            if (recentGPSLocation != null) {
                Log.d("IMEEXCEPTION", "Subscribed to restaurant fetch event");
                ((GenericMerchantPayMapHolderFragment) getParentFragment())
                        .subscribeToUpdateFavEvent(
                                distanceData.get(position).replaceAll("km", "").trim(),
                                recentGPSLocation.getLatitude() + "",
                                recentGPSLocation.getLongitude() + "",
                                new MerchantListSubscriber());
            } else {
                ((GenericMerchantPayMapHolderFragment) getParentFragment())
                        .showNoGPSDialog("GPS location is not available. Please check your connectivity(2).");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Gathers the matches in emission order and shows them only on completion. On error, nothing
     * is shown and the previous list stays.
     */
    private class MerchantListSearchResultSubscriber implements Observer<GenericMapBasedItemModel> {
        Disposable disposable;
        List<GenericMapBasedItemModel> foundRestaurantData = new ArrayList<>();
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(GenericMapBasedItemModel value) {
            foundRestaurantData.add(value);
        }

        @Override
        public void onError(Throwable e) {
            disposable.dispose();
        }

        @Override
        public void onComplete() {
            showRestaurantList(foundRestaurantData);
            disposable.dispose();
        }
    }

    /**
     * Receives merchant responses for both the cached feed and distance fetches. Each instance
     * handles one emission.
     */
    private class MerchantListSubscriber implements Observer<GenericMapBasedModelResponse>{
        Disposable subscription;

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
            // Also saved in the outer field so onDestroy can dispose it.
            restaurantListSubscription = d;
        }

        @Override
        public void onNext(GenericMapBasedModelResponse genericMapBasedModelResponse) {
            // Replaces the full list and shows it unfiltered. Text already in the search box is
            // not re-applied.
            genericMapBasedItemModelList = genericMapBasedModelResponse.getGenericMapBasedItemModelList();
            if (genericMapBasedModelResponse.isFromCached())
                showSelectedDistanceFromCache(genericMapBasedModelResponse.getDistanceSelected());
            showRestaurantList(genericMapBasedItemModelList);
            // Calling onComplete after the first item disposes the subscription, so later
            // emissions are not handled. It also schedules clearing spinnerJustCreated.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
            // Moves the spinner back to the last cached distance, so it does not stay on the
            // choice whose fetch failed.
            if (cachedSelectedDistance.length() > 0){
                showSelectedDistanceFromCache(cachedSelectedDistance);
            }
            // Handler() binds to the calling thread's Looper. The 300 ms delay keeps the flag set
            // while selection callbacks queued by showSelectedDistanceFromCache are still
            // delivered.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spinnerJustCreated = false;
                }
            }, 300);
        }

        @Override
        public void onComplete() {
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spinnerJustCreated = false;
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the most recent merchant-feed subscription.
        if (restaurantListSubscription != null && !restaurantListSubscription.isDisposed())
            restaurantListSubscription.dispose();
    }
}
