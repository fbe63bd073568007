/*
 * Lets the user set a passenger count for each trip type and hands the list back to whoever
 * registered a TotalPassengerListener. onCreateView binds the views, then init reads the
 * "TripData" list from the arguments and gives it to a PassengerCountAdapter; the adapter's
 * callbacks come back to onTravellerSelected. Done passes allTripTypeList itself to the listener
 * and then goes back. setTotalPassengerListener must be called before Done is tapped.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.chandragiri.adapter.PassengerCountAdapter;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;

import java.util.ArrayList;
import java.util.List;

public class ChandagiriTravellerCount extends BaseTransactionWithLaterPinRequestFragment implements PassengerCountAdapter.PassengerCountListner {

    private static final String TAG = "TravellerCount";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDone)
    MaterialButton btnDone;
    @BindView(R.id.btnReset)
    MaterialButton btnReset;

    private PassengerCountAdapter adapter;
    private TotalPassengerListener totalPassengerListener;

    private List<ValuesItem> allTripTypeList;

    public ChandagiriTravellerCount() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.chandagiri_travller_count, container, false);
        ButterKnife.bind(this,view);
        setTitleInToolbar("Passenger Type");
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();



    }

    private void init() {
        allTripTypeList = new ArrayList<>();

        if (getArguments() != null) {
            // This replaces the empty list; when the arguments have no "TripData" entry,
            // getParcelableArrayList gives null, and that null is what the adapter receives.
            allTripTypeList = this.getArguments().getParcelableArrayList("TripData");
            getArguments().getBoolean("TripType");
        }
        setupRecylerView();
    }

    private void setupRecylerView() {
        adapter = new PassengerCountAdapter(this,allTripTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        // The list reaches the listener first; the fragment then leaves through the activity's
        // back handling.
        totalPassengerListener.onFetchTotalPassenger(allTripTypeList);
        getActivity().onBackPressed();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onTravellerSelected(int position, ValuesItem valuesItem, String passengerCount) {
        // Writes the new count onto the item, then stores the item at its position in the adapter.
        valuesItem.setPassengerCount(passengerCount);
        adapter.setSpecificPositionData(position,valuesItem);
        // Posting runs notifyItemChanged on a later pass of this thread's message loop, after the
        // adapter call that reached this method has returned.
        new Handler().post(() -> adapter.notifyItemChanged(position));

    }

    @OnClick(R.id.btnReset)
    void onResetClicked(){
        clearPassengerCount();
    }

    /**
     * Sets each item's count to the string "0", matching the string counts set in
     * onTravellerSelected. The adapter then gets a new list holding the same objects, so
     * allTripTypeList also shows zero counts afterwards.
     */
    private void clearPassengerCount(){
        List<ValuesItem> newList = new ArrayList<>();
           for(ValuesItem valuesItem: allTripTypeList){
               valuesItem.setPassengerCount("0");
               newList.add(valuesItem);
           }
           adapter.setData(newList);
    }


    void setTotalPassengerListener(TotalPassengerListener listener) {
        this.totalPassengerListener=listener;
    }

    /**
     * Receives the whole trip-type list with each item's count, not a single summed total.
     */
    public interface TotalPassengerListener{
        void onFetchTotalPassenger(List<ValuesItem> totalPassenger);
    }
}
