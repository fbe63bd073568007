/*
 * Subclasses the Chandragiri form, inflating its own layout and putting in listeners that work on
 * Manakamana fare lists. The shared GenericViewModel carries data both ways: a TicketsResponse
 * arriving on it fills the one-way and two-way fare lists, and Continue puts the booking entity
 * back on it. The checked trip type decides which fare list is current. That list is handed to the
 * traveller-count picker, replaced by the list the picker returns with counts, and filtered to
 * non-zero counts when booking. The redirect in onViewCreated means the form stays open only
 * inside ManakamanaActivity.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TravellerCountModel;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.activity.ManakamanaActivity;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriTicketFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Manakamana cable car ticket form: ChandragiriTicketFragment's form, inputs and validation, with
 * its own layout and Manakamana's models. The fares come from the TicketsResponse that
 * ManakamanaActivity publishes, the traveller count is picked in ManakamanaTravellerCount, and
 * Continue publishes a Manakamana BookTicketsRequestEntity on the shared GenericViewModel.
 */
public class ManakamanaTicketFragment extends ChandragiriTicketFragment {

    /**
     * The picker opened by the latest tap on the traveller field; setTotalPassengerListener
     * attaches to this instance, so it must be assigned before that call.
     */
    private ManakamanaTravellerCount manakamanaTravellerCount;
    /**
     * Fare list of the checked trip type, the one sent to the picker and booked; it is one of the
     * two lists below until the picker hands back its own list.
     */
    private List<ValuesItem> allTripTypeList = new ArrayList<>();
    private List<ValuesItem> oneWayList = new ArrayList<>();
    private List<ValuesItem> twoWayList = new ArrayList<>();
    /**
     * Stays true until a TicketsResponse arrives or the radio selection changes.
     */
    private boolean isTwoWayTrip = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is not called, so this layout has to carry every view id the
        // parent binds.
        return inflater.inflate(R.layout.fragment_manakamana_ticket, container, false);
    }

    /** The parent binds and sets up the inputs; the listeners that touch the trip lists are replaced here. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs first so the inherited views are bound before they are used below. setListeners
        // comes after it so these listeners replace any the parent set on the same views, because
        // a view keeps only its last click or checked-change listener.
        super.onViewCreated(view, savedInstanceState);
        listenLiveData();
        setListeners();
        // Opened by its own menu code (MANDIRECT) in the shared transaction screen: the booking runs in
        // ManakamanaActivity, which fetches the fares, so it is opened there the way the cable car list opens it.
        if (!(getActivity() instanceof ManakamanaActivity)) {
            Intent intent = new Intent(getContext(), ManakamanaActivity.class);
            intent.putExtra("fragmentId", R.layout.fragment_manakamana_ticket);
            intent.putExtra("fragmentTitle", "Manakamana");
            startActivity(intent);
            // The current host is closed so that only the ManakamanaActivity copy of the form
            // stays open.
            getActivity().finish();
        }
    }

    private void listenLiveData() {
        GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed
        // and added again with a new view; items of any other type are ignored.
        model.getSelected().observe(getViewLifecycleOwner(), item -> {
            if (item instanceof TicketsResponse) {
                for (TicketsItem item1 : ((TicketsResponse) item).getTickets()) {
                    // Keys match without regard to case. An entry with another key is skipped, and
                    // a missing key leaves that list as it was.
                    if (item1.getKey().equalsIgnoreCase("One Way")) {
                        oneWayList = item1.getValues();
                    } else if (item1.getKey().equalsIgnoreCase("Two Way")) {
                        twoWayList = item1.getValues();
                    }
                }
                // The current list follows the checked button; if neither is checked,
                // allTripTypeList and isTwoWayTrip keep their previous values.
                if (rbOneWay.isChecked()) {
                    isTwoWayTrip = false;
                    allTripTypeList = oneWayList;
                } else if (rbTwoWay.isChecked()) {
                    isTwoWayTrip = true;
                    allTripTypeList = twoWayList;
                }
            }
        });
    }

    private void setListeners() {
        inputTravellerNumber.getEditText().setOnClickListener(view -> {
            hideKeyboard();
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
                model.select(new TravellerCountModel());
                FragmentTransaction fragment = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                manakamanaTravellerCount = new ManakamanaTravellerCount();
                Bundle bundle = new Bundle();
                // The picker gets the current fare list and the trip type; the cast requires the
                // list to be an ArrayList of Parcelable items.
                bundle.putParcelableArrayList("TripData", (ArrayList<? extends Parcelable>) allTripTypeList);
                bundle.putBoolean("TripType", isTwoWayTrip);
                manakamanaTravellerCount.setArguments(bundle);
                // Added on top of the form with a back stack entry, so Back removes the picker and
                // shows the form again.
                fragment.addToBackStack(manakamanaTravellerCount.getTag());
                fragment.add(R.id.transactionActivityFragmentContainer, manakamanaTravellerCount);
                fragment.commit();
                // Attaches the total callback to the picker just created; a picker from an earlier
                // tap keeps its old callback.
                setTotalPassengerListener();
            } else {
                Utils.showErrorToast(getContext(), getString(R.string.no_internet_connection));
            }
        });

        // Switching trip type clears the entered count and amount, since they were worked out from
        // the other fare list.
        radioGroupTripType.setOnCheckedChangeListener((RadioGroup radioGroup, int i) -> {
            int checked = radioGroup.getCheckedRadioButtonId();
            if (checked == R.id.rb_oneWay || checked == R.id.rb_twoWay) {
                inputTravellerNumber.getEditText().setText("");
                inputTravellerNumber.setError(null);
                inputAmount.getEditText().setText("");
                isTwoWayTrip = checked == R.id.rb_twoWay;
                allTripTypeList = isTwoWayTrip ? twoWayList : oneWayList;
            }
            // Resets every item of the current list to count "0". The items are the same objects
            // held by oneWayList or twoWayList, so the zeroed counts remain when the user switches
            // back. This loop also runs when the checked id is neither button.
            List<ValuesItem> allTripTypeValues = new ArrayList<>();
            for (ValuesItem valuesItem : allTripTypeList) {
                valuesItem.setPassengerCount("0");
                allTripTypeValues.add(valuesItem);
            }
            allTripTypeList = allTripTypeValues;
        });

        btnContinue.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Checks run in order and stop at the first failure: first the email, then a
                // non-empty traveller count.
                if (!isEmailValid()) {
                    inputEmail.setError(getResources().getString(R.string.enter_email));
                } else if (inputTravellerNumber.getEditText().getText().toString().isEmpty()) {
                    inputTravellerNumber.setError(getResources().getString(R.string.err_travaller_count));
                } else {
                    List<ValuesItem> allTripTypeValues = new ArrayList<>();
                    for (ValuesItem valuesItem : allTripTypeList) {
                        // Only items whose count is not null, "" or "0" are booked. For example,
                        // Adult count "2" and Child count "0" send just the Adult item, with
                        // tripPrice copied from its price.
                        if (valuesItem.getPassengerCount() != null && !valuesItem.getPassengerCount().isEmpty() && !valuesItem.getPassengerCount().equalsIgnoreCase("0")) {
                            valuesItem.setTripPrice(valuesItem.getPrice());
                            Log.d("ManakamanaTicketFragment", "allTripTypeValues >>> : " + valuesItem);
                            allTripTypeValues.add(valuesItem);
                        }
                    }
                    BookTicketsRequestEntity entity = new BookTicketsRequestEntity();
                    entity.setTotalPassenger(inputTravellerNumber.getEditText().getText().toString().trim());
                    entity.setCustomerName(customerName);
                    entity.setCustomerPhone(customerMobileNumber);
                    // The amount field holds text such as "Rs. 1250", written by
                    // setTotalPassengerListener; removing the prefix sends "1250".
                    entity.setTotalPrice(inputAmount.getEditText().getText().toString().trim().replace("Rs. ", ""));
                    entity.setTwoWayTrip(isTwoWayTrip);
                    entity.setCustomerEmail(inputEmail.getEditText().getText().toString().trim());
                    entity.setTicketDetails(allTripTypeValues);
                    ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(entity);
                }
            }
        });
    }

    private void setTotalPassengerListener() {
        // Totals the list the picker returns and makes it the current list. Price and count must
        // parse as whole numbers, or parseInt throws.
        manakamanaTravellerCount.setTotalPassengerListener(allTripTypeList1 -> {
            allTripTypeList = allTripTypeList1;
            int passengerCount = 0, totalAmount = 0;
            for (ValuesItem item : allTripTypeList1) {
                // Items with a null count add nothing to either total.
                if (item.getPassengerCount() != null) {
                    passengerCount += Integer.parseInt(item.getPassengerCount());
                    // Example: Adult with price 500 and count 2, plus Child with price 250 and
                    // count 1, give 3 passengers and an amount of 1250.
                    totalAmount += Integer.parseInt(item.getPrice()) * Integer.parseInt(item.getPassengerCount());
                }
            }
            // Written back into the form fields, which Continue reads.
            inputTravellerNumber.getEditText().setText(passengerCount + "");
            inputAmount.getEditText().setText("Rs. " + totalAmount);
        });
    }
}
