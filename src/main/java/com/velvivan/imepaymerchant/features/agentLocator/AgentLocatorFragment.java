/*
 * Shows the agents near the device within a distance picked from a spinner, and lets the user
 * filter the loaded list by name. At setup it asks the parent map fragment for the cached agent
 * list. Later spinner picks ask the parent for a fresh network list at the most recent GPS fix.
 * Both kinds of response go to AgentListSubscriber, which stores the list and the requester type,
 * puts the spinner back on a cached distance and passes the list to the recycler adapter. Typing
 * filters the stored list locally with no new request, and clearing the text shows the full list
 * again.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.AgentRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The parent fragment must be both a MapBasedParentFragment and an AgentLocatorFragmentMapHolder,
 * because setup and selection cast getParentFragment() to each.
 */
public class AgentLocatorFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.distanceSpinner)
    Spinner distanceSpinner;

    @BindView(R.id.nearByAgentRecycleView)
    RecyclerView nearByAgentRecycleView;

    @BindView(R.id.nearByAgentRecycleViewHeader)
    TextView nearByAgentRecycleViewHeader;

    @BindView(R.id.offersInNearByAgentRecycleView)
    RecyclerView offersInNearByAgentRecycleView;

    @BindView(R.id.searchAgentEditText)
    ImePayEditText searchAgentEditText;

    /**
     * Spinner labels, with positions matching spinner indexes. The number before "km" is the
     * distance that gets sent, so "15km" is sent as "15".
     */
    private ArrayList<String> distanceData;
    private AgentRecyclerViewAdapter agentRecyclerViewAdapter;
    /**
     * Holds back the spinner's own selection callbacks so they don't start a fetch. It is cleared
     * by a delayed post once the first list arrives (for a cached list, in
     * showSelectedDistanceFromCache), and until then choosing a distance fetches nothing.
     */
    private boolean spinnerJustCreated;
    /**
     * Distance without its unit, last restored from a cached response. It stays empty until then,
     * and onError uses it to put the spinner back.
     */
    private String cachedSelectedDistance = "";
    /**
     * Holds the latest agent-list subscription so onDestroy can dispose it. Each new subscribe
     * replaces it.
     */
    private Disposable agentListSubscription;
    /**
     * The last full agent list received. While it is null the search watcher neither filters nor
     * restores anything.
     */
    private List<GenericMapBasedItemModel> genericMapBasedItemModelList;
    /**
     * Copied from each response and passed to the adapter with every list shown. It is -1 until
     * the first response.
     */
    private int agentRequesterType = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_locator, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        distanceSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        distanceSpinner.setOnItemSelectedListener(null);
    }

    private void init() {

        //set up distance range spinner
        distanceData = new ArrayList<>();
        distanceData.add("5km");
        distanceData.add("10km");
        distanceData.add("15km");
        distanceData.add("20km");
        distanceData.add("25km");
        setupSpinner(distanceData);

        //set up recyclerview
        setUpRecyclerView();
        // Cleared so that search input does nothing until the first agent list arrives.
        genericMapBasedItemModelList = null;
        searchAgentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the full stored list again, for example after onItemSelected
                // clears the field.
                if (s.length() == 0) {
                    if (genericMapBasedItemModelList != null)
                        showAgentList(genericMapBasedItemModelList);

                } else if (genericMapBasedItemModelList != null && genericMapBasedItemModelList.size() > 0 && s.length() > 0) {
                    AgentListSearchResultSubscriber agentListSearchResultSubscriber = new AgentListSearchResultSubscriber();
                    // The stream has no scheduler, so it runs synchronously on the main thread
                    // inside this keystroke, and the adapter is updated before onTextChanged
                    // returns.
                    Observable.fromIterable(genericMapBasedItemModelList)
                            .filter(genericMapBasedItemModel -> genericMapBasedItemModel.getName().toLowerCase()
                                    .contains(s.toString().toLowerCase()))
                            .subscribe(agentListSearchResultSubscriber);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((MapBasedParentFragment) getParentFragment())
                .subscribeToCacheDataFeedEvent(
                        "",
                        "",
                        new AgentListSubscriber());
    }

    /**
     * The spinner reports an initial selection of position 0 once it is laid out. Setting the flag
     * here keeps that callback from starting a fetch.
     */
    private void setupSpinner(List<String> stringData) {
        distanceSpinner.setAdapter(new ArrayAdapter<String>(
                Objects.requireNonNull(getActivity()),
                R.layout.itemview_simple_text_black,
                stringData
        ));
        spinnerJustCreated = true;
    }

    private void setUpRecyclerView() {
        nearByAgentRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The holder is the adapter's click listener, so agent clicks, favourite changes and
        // direction requests from rows are handled by the parent.
        AgentLocatorFragmentMapHolder agentLocatorFragmentMapHolder = (AgentLocatorFragmentMapHolder) getParentFragment();
        agentRecyclerViewAdapter = new AgentRecyclerViewAdapter(agentLocatorFragmentMapHolder);
        nearByAgentRecycleView.setNestedScrollingEnabled(false);
        nearByAgentRecycleView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()), 1));
        nearByAgentRecycleView.setAdapter(agentRecyclerViewAdapter);
    }

    /**
     * The header and the adapter are always updated together, for full lists and search results
     * alike. Three search matches show "3 Agents Found".
     */
    private void showAgentList(List<GenericMapBasedItemModel> agentItemList) {
        updateCount(agentItemList.size());
        agentRecyclerViewAdapter.setAgentData(agentItemList, agentRequesterType);
    }

    private void updateCount(int count) {
        String text = count + " Agents Found";
        nearByAgentRecycleViewHeader.setText(text);
    }

    /**
     * Takes a distance without its unit. For example, "10" looks up "10km" and gets index 1.
     */
    private void showSelectedDistanceFromCache(String distance) {
        int distanceIndex = distanceData.indexOf(distance + "km");
        // The listener is detached around the programmatic setSelection so restoring the cached
        // distance is not handled as a user pick. A value that is not one of the five labels
        // leaves the spinner unchanged and shows no snackbar.
        distanceSpinner.setOnItemSelectedListener(null);
        if (distanceIndex != -1) {
            cachedSelectedDistance = distance;
            distanceSpinner.setSelection(distanceIndex);
            showPopUpMessageInSnackBar("Your last agent search history is shown.");
        }
        distanceSpinner.setOnItemSelectedListener(this);
        // The flag is cleared only after 300 ms, so a selection callback that arrives within that
        // window is still ignored.
        new Handler().postDelayed(() ->
                spinnerJustCreated = false, 300);
    }

    /**
     * Clearing the search text first fires onTextChanged with empty text, which shows the full
     * stored list before any new fetch. If the flag is set, nothing else happens. Otherwise there
     * are two cases: a GPS fix requests a fresh list (label "20km" is sent as "20", with the
     * coordinates concatenated into strings), and no fix shows the GPS dialog instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        searchAgentEditText.setText("");
        Location recentLocation = ((MapBasedParentFragment) getParentFragment()).getRecentGPSLocation();

        if (!spinnerJustCreated) {
            if (recentLocation != null) {
                Log.d("IMEEXCEPTION", "Subscribed to agent fetch event");

                ((MapBasedParentFragment) getParentFragment())
                        .subscribeToUpdateFavEvent(
                                distanceData.get(i).replaceAll("km", "").trim(),
                                recentLocation.getLatitude() + "",
                                recentLocation.getLongitude() + "",
                                new AgentListSubscriber());
            } else {
                ((MapBasedParentFragment) getParentFragment())
                        .showNoGPSDialog("GPS location is not available. Please check your connectivity(2).");
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * A new instance is made for each request.
     */
    private class AgentListSubscriber implements Observer<GenericMapBasedModelResponse> {
        Disposable subscription;

        /**
         * The disposable is kept locally for onError and onComplete, and also in
         * agentListSubscription so onDestroy can stop the latest request.
         */
        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
            agentListSubscription = d;
        }

        @Override
        public void onNext(GenericMapBasedModelResponse genericMapBasedModelResponse) {
            // Both fields are replaced before anything is shown, so a search typed later filters
            // this response.
            agentRequesterType = genericMapBasedModelResponse.getAgentLocaterAgentType();
            genericMapBasedItemModelList = genericMapBasedModelResponse.getGenericMapBasedItemModelList();
            Log.d("IMEEXCEPTION", "Received agent list size: " + genericMapBasedModelResponse.getGenericMapBasedItemModelList().size()
                    + " is from cache: " + genericMapBasedModelResponse.isFromCached());
            // A cached response puts the spinner on its stored distance, and that method also
            // clears the flag after a delay. A network response only schedules the flag clear,
            // after which user picks start fetches.
            if (genericMapBasedModelResponse.isFromCached()) {
                Log.d("IMEEXCEPTION", "Cache distance: " + genericMapBasedModelResponse.getDistanceSelected());
                showSelectedDistanceFromCache(genericMapBasedModelResponse.getDistanceSelected());
            } else {
                new Handler().postDelayed(() -> spinnerJustCreated = false, 300);
            }
            showAgentList(genericMapBasedItemModelList);
        }

        @Override
        public void onError(Throwable e) {
            // If a cached distance was restored earlier, the spinner goes back to it on failure
            // and the history snackbar is shown.
            if (cachedSelectedDistance.length() > 0)
                showSelectedDistanceFromCache(cachedSelectedDistance);
            subscription.dispose();
            Log.d("IMEEXCEPTION",
                    e.getMessage() + " while fetching agentList in view");
        }

        @Override
        public void onComplete() {
            subscription.dispose();
            Log.d("IMEEXCEPTION", "Agent list recieved successfully in view");
        }
    }

    /**
     * Collects every match for one keystroke and shows them in a single adapter update. When
     * nothing matches, it shows an empty list and "0 Agents Found".
     */
    private class AgentListSearchResultSubscriber implements Observer<GenericMapBasedItemModel> {
        Disposable subscription;
        List<GenericMapBasedItemModel> searchResult;

        AgentListSearchResultSubscriber() {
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

        /**
         * Runs after the synchronous filter has emitted all matches.
         */
        @Override
        public void onComplete() {
            showAgentList(searchResult);
            subscription.dispose();
        }
    }

    /**
     * Throws if the fragment has no view when called.
     */
    private void showPopUpMessageInSnackBar(String message) {
        Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent agent-list subscription is held here, and it is disposed only if it
        // is still active.
        if (agentListSubscription != null && !agentListSubscription.isDisposed()) {
            agentListSubscription.dispose();
        }
    }
}
