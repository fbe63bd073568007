/*
 * Shows nearby shops in a list, with a distance spinner and a search box above it, and gets its
 * data from the hosting map fragment. When the view is created, it fills the spinner with five
 * distance choices, wires up the adapter and asks the parent for the cached shop list. Each
 * response arrives in ShopListSubscriber, which stores the full list, restores a cached distance
 * in the spinner and redraws the list. Choosing a distance clears the search text and asks the
 * parent for a fresh network list at that radius, using the last GPS fix. Typing filters the
 * stored list by name on the calling thread and sends no new request.
 */
package com.velvivan.imepaymerchant.features.shops;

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
import com.velvivan.imepaymerchant.views.adapter.ShopRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Must be hosted by a ShopFragmentMapHolder. The parent is cast to MapBasedParentFragment for data
 * requests and to ShopFragmentMapHolder for the adapter's click listener, so any other parent
 * fails with a ClassCastException.
 */
public class ShopFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.distanceSpinner)
    Spinner distanceSpinner;

    @BindView(R.id.searchShopEditText)
    ImePayEditText searchShopEditText;

    @BindView(R.id.nearByShopsRecycleViewHeader)
    NunitoSemiBoldTextView nearByShopsRecycleViewHeader;

    @BindView(R.id.nearByShopRecycleView)
    RecyclerView nearByShopRecycleView;

    private ShopRecyclerViewAdapter shopRecyclerViewAdapter;
    /**
     * Holds the full list from the latest response. Search results are shown from it but never
     * written back, so emptying the search box can always restore it.
     */
    private List<GenericMapBasedItemModel> genericMapBasedItemModelList;
    private ArrayList<String> distanceData;
    private Disposable shopListSubscription;
    /**
     * Holds the distance number without its km suffix, such as "10", from the last cached response
     * that matched a spinner entry. It stays empty until then, which keeps onError from touching
     * the spinner.
     */
    private String cachedSelectedDistance = "";
    /**
     * Suppresses the fetch that the spinner's initial or restored selection callback would
     * trigger. Cleared 300 ms after a list response completes or fails.
     */
    private boolean spinnerJustCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shops, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        distanceData = new ArrayList<>();
        distanceData.add("5km");
        distanceData.add("10km");
        distanceData.add("15km");
        distanceData.add("20km");
        distanceData.add("25km");
        setupSpinner(distanceData);
        setUpRecyclerView();
        // Stays null until ShopListSubscriber stores a response, so searching does nothing before
        // then. The last step of init asks the parent for that cached response, with empty
        // coordinates, which the holder ignores for cache requests.
        genericMapBasedItemModelList = null;
        searchShopEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, including the clear done in onItemSelected, puts the full
                // stored list back.
                if (s.length() == 0) {
                    if (genericMapBasedItemModelList != null) {
                        showShopList(genericMapBasedItemModelList);
                    }
                    return;
                }
                // With no stored list, or an empty one, the shown list is left as it is. Matching
                // is a case-insensitive substring test, so "caf" keeps a shop named "Central
                // Cafe". Observable.fromIterable with no scheduler runs synchronously, so the
                // filtered result is shown before this method returns.
                if (genericMapBasedItemModelList != null && genericMapBasedItemModelList.size() > 0) {
                    if (s.length() > 0) {
                        ShopListSearchResultSubscriber shopListSearchResultSubscriber = new ShopListSearchResultSubscriber();
                        Observable.fromIterable(genericMapBasedItemModelList).filter(
                                genericMapBasedItemModel -> genericMapBasedItemModel.getName().toLowerCase().contains(s.toString().toLowerCase())
                        ).subscribe(shopListSearchResultSubscriber);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((MapBasedParentFragment) getParentFragment()).subscribeToCacheDataFeedEvent("", "", new ShopListSubscriber());
    }

    private void setupSpinner(List<String> distanceData) {
        distanceSpinner.setAdapter(new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.itemview_simple_text_black, distanceData));
        // Stays true until the first list response clears it, so the selection the spinner reports
        // once its listener is attached does not start a network fetch.
        spinnerJustCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void setUpRecyclerView() {
        nearByShopRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopRecyclerViewAdapter = new ShopRecyclerViewAdapter((ShopFragmentMapHolder) getParentFragment());
        nearByShopRecycleView.setNestedScrollingEnabled(false);
        nearByShopRecycleView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()), 1));
        nearByShopRecycleView.setAdapter(shopRecyclerViewAdapter);
    }

    /**
     * Used for both the full list and search results, so the header count always matches the list
     * given to the adapter.
     */
    public void showShopList(List<GenericMapBasedItemModel> genericMapBasedItemModelList) {
        updateCount(genericMapBasedItemModelList.size());
        shopRecyclerViewAdapter.setShopsData(genericMapBasedItemModelList);
    }

    private void updateCount(int count) {
        // A count of 3 gives "3 Shops Found".
        nearByShopsRecycleViewHeader.setText((count + " " + "Shops Found"));
    }

    /**
     * spinnerJustCreated keeps the restored selection, which the spinner delivers later, from being
     * handled as a user choice. This is the only place the listener is attached, so spinner changes
     * are ignored until a response reaches here.
     */
    private void showSelectedDistanceFromCache(String distanceSelected) {
        // A cached value of "10" becomes "10km" at position 1. A value that is not in the list
        // gives -1, which leaves the spinner, the flag and cachedSelectedDistance untouched.
        int spinnerPosition = distanceData.indexOf(distanceSelected + "km");
        distanceSpinner.setOnItemSelectedListener(null);
        if (spinnerPosition != -1) {
            cachedSelectedDistance = distanceSelected;
            spinnerJustCreated = true;
            distanceSpinner.setSelection(spinnerPosition);
            showPopUpMessageInSnackBar();
        }
        distanceSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Clearing the search first makes the text watcher redraw the full stored list before a
        // new one is requested.
        searchShopEditText.setText("");
        Location recentGPSLocationFetched = ((MapBasedParentFragment) Objects.requireNonNull(getParentFragment())).getRecentGPSLocation();
        Log.d("IMEEXCEPTION", "Spinne item selected :" + distanceData.get(position));
        if (!spinnerJustCreated) {
            // The chosen entry is sent without its suffix, so "15km" becomes "15", and the
            // coordinates are sent as decimal strings. Without a recent GPS fix, the parent shows
            // a dialog and no request is made.
            if (recentGPSLocationFetched != null) {
                ((MapBasedParentFragment) getParentFragment()).subscribeToUpdateFavEvent(distanceData.get(position).replaceAll("km", "").trim(), recentGPSLocationFetched.getLatitude() + "", recentGPSLocationFetched.getLongitude() + "", new ShopListSubscriber());
            } else {
                ((MapBasedParentFragment) getParentFragment()).showNoGPSDialog("GPS location is not available. Please check your connectivity(2).");
            }
        }
    }

    private void showPopUpMessageInSnackBar() {
        try {
            // requireNonNull turns a missing view, such as one already destroyed, into the
            // NullPointerException that is caught, so the message is dropped instead of crashing.
            Snackbar.make(Objects.requireNonNull(getView()), "Your last shop search history is shown.", Snackbar.LENGTH_LONG).show();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private class ShopListSubscriber implements Observer<GenericMapBasedModelResponse> {
        Disposable subscription;

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
            shopListSubscription = d;
        }


        @Override
        public void onNext(GenericMapBasedModelResponse genericMapBasedModelResponse) {
            genericMapBasedItemModelList = genericMapBasedModelResponse.getGenericMapBasedItemModelList();
            if (genericMapBasedModelResponse.isFromCached()) {
                // Only cached responses move the spinner; a fresh response was requested for the
                // distance the spinner already shows.
                showSelectedDistanceFromCache(genericMapBasedModelResponse.getDistanceSelected());
            }
            showShopList(genericMapBasedItemModelList);
            // Handling ends after the first value. onComplete disposes the subscription, so the
            // source can stop emitting to this observer, and the flag is cleared 300 ms later.
            this.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            // After a failure, the last matched cached distance is put back in the spinner. This
            // also sets the flag again, so the restored selection does not start another fetch.
            if (cachedSelectedDistance.length() > 0) {
                showSelectedDistanceFromCache(cachedSelectedDistance);
            }
            Log.d("IMEEXCEPTION", e.getMessage() + " while fetching shop list in view");
            // The delay lets the spinner's posted selection callback run while the flag is still
            // set, so that callback is ignored and only later selections start fetches.
            new Handler().postDelayed(() -> ShopFragment.this.spinnerJustCreated = false, 300);
        }

        @Override
        public void onComplete() {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            Log.d("IMEEXCEPTION", "Shop list recieved successfully in view");
            new Handler().postDelayed(() -> spinnerJustCreated = false, 300);
        }
    }

    /**
     * Collects the matches from one synchronous filter pass and shows them together on completion.
     * A new instance is made for each keystroke, so results from different searches never mix.
     */
    private class ShopListSearchResultSubscriber implements Observer<GenericMapBasedItemModel> {
        Disposable subscription;

        List<GenericMapBasedItemModel> searchResult = new ArrayList<>();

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
            showShopList(searchResult);
            subscription.dispose();
        }
    }
}
