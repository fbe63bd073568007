/*
 * Lets the user set a count for each passenger type of a trip. The type list comes from the
 * "TripData" argument. PassengerCountAdapter reports each change through onTravellerSelected,
 * which writes the count into that ValuesItem and refreshes its row. Reset sets every count to
 * "0". Done hands the same list, holding the edited counts, to the TotalPassengerListener and goes
 * back, so setTotalPassengerListener must be called before Done is tapped.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter.PassengerCountAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManakamanaTravellerCount extends BaseTransactionWithLaterPinRequestFragment implements PassengerCountAdapter.PassengerCountListner {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDone)
    TextView btnDone;
    @BindView(R.id.btnReset)
    TextView btnReset;
    private BottomSheetBehavior mBottomSheetBehavior;
    private static final String TAG = "TravellerCount";
    private Unbinder unbinder;

    PassengerCountAdapter adapter;
    private TotalPassengerListener totalPassengerListener;
    /**
     * The items are edited in place, so the list given to the listener carries every change.
     */
    private List<ValuesItem> allTripTypeList;
    private boolean isTwoWayTrip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chandagiri_travller_count, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        setTitleInToolbar("Passenger Type");
        // init must follow binding because setupRecylerView uses recyclerView.
        init();
        return view;
    }

    private void init() {
        allTripTypeList = new ArrayList<>();
        if (getArguments() != null) {
            // getParcelableArrayList returns null when the key is absent, which replaces the empty
            // list set above.
            allTripTypeList = getArguments().getParcelableArrayList("TripData");
            isTwoWayTrip = getArguments().getBoolean("TripType");
        }
        setupRecylerView();
    }

    private void setupRecylerView() {
        adapter = new PassengerCountAdapter(this, allTripTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }


    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        // totalPassengerListener has no default and is dereferenced here, so it must be set first.
        totalPassengerListener.onFetchTotalPassenger(allTripTypeList);
        getActivity().onBackPressed();
    }

    @Override
    public void onTravellerSelected(int position, ValuesItem valuesItem, String count) {
        valuesItem.setPassengerCount(count);
        adapter.setSpecificPositionData(position, valuesItem);
        // Posting delays the row refresh until the current callback returns; RecyclerView throws
        // IllegalStateException if it is notified while it is computing layout or scrolling.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }


    @OnClick(R.id.btnReset)
    public void onResetClicked() {
        clearPassengerCount();
    }

    private void clearPassengerCount() {
        // The new list holds the same items, so the reset also changes the counts in
        // allTripTypeList.
        List<ValuesItem> updatedValueList = new ArrayList<>();
        for (ValuesItem item : allTripTypeList) {
            item.setPassengerCount("0");
            updatedValueList.add(item);
        }
        adapter.setData(updatedValueList);

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    public void setTotalPassengerListener(TotalPassengerListener totalPassengerListener) {
        this.totalPassengerListener = totalPassengerListener;
    }

    public interface TotalPassengerListener {
        void onFetchTotalPassenger(List<ValuesItem> totalPassenger);
    }

}
