/*
 * Collects contact and passenger details for a booking and passes them to the ticket-details
 * screen once every field passes validation. init reads the outbound and inbound flights from the
 * arguments, sizes the passenger list from the outbound flight and registers a submit callback on
 * the adapter. The callback checks the contact name, number and email, then each passenger, and
 * shows a toast and stops at the first failure. On success the entity is stored as JSON in the
 * same arguments bundle, which is handed to AirlineActivity.replaceFragment.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.PassengerListAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerDetailEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class PassengerDetailFragment extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.rv_passengerDetail)
    RecyclerView recyclerView;
    FlightDetails flightDataOutbound;
    FlightDetails flightDataInbound;
    /**
     * Holds the fragment's own arguments; the bundle is written to and then passed on as the next
     * screen's arguments.
     */
    Bundle associatedBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passenger_detail, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);
        init();
    }

    public void init() {
        associatedBundle = getArguments();
        flightDataOutbound = associatedBundle.getParcelable("parcelableOutbound");
        flightDataInbound = associatedBundle.getParcelable("parcelableInbound");
        // Rows are built only from the outbound flight's adult and child values.
        PassengerListAdapter passengerListAdapter = new PassengerListAdapter(flightDataOutbound.getAdult(), flightDataOutbound.getChild());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(passengerListAdapter);
        // Caches as many off-screen rows as the list holds, so rows scrolled out of view are kept
        // instead of being rebound.
        recyclerView.setItemViewCacheSize(passengerListAdapter.getItemCount());
        passengerListAdapter.notifyDataSetChanged();
        passengerListAdapter.setPassengerSubmitListner(new PassengerListAdapter.OnSubmitPassengerDetail() {
            @Override
            public void submitPassegersDetail(PassengerDetailEntity data) {

                // Null data does nothing, with no error shown and no navigation.
                if (data != null) {
                    if (data.getContactPerson() != null && data.getContactPerson().length() >= 2) {
                        // The number must be exactly 10 characters; for example, "12345678" has 8
                        // and shows the contact-number error.
                        if (data.getContactNumber() != null && data.getContactNumber().length() == 10) {
                            if (data.getContactEmail() != null && Utils.validateEmail(data.getContactEmail())) {
                                // An empty passenger list passes this loop without any check.
                                for (PassengerInfoEntity info : data.getPassengerList()) {
                                    // Both names must be at least 2 characters, so a one-letter
                                    // last name shows the full-name error.
                                    if (info.getFirstName() != null && info.getLastName() != null && info.getFirstName().length() >= 2 && info.getLastName().length() >= 2) {
                                        // A title equal to the placeholder text means none was
                                        // picked.
                                        if (info.getTitle().equals(getString(R.string.select_title))) {
                                            showError(getResources().getString(R.string.airline_error_title));
                                            return;
                                        }
                                    } else {
                                        showError(getResources().getString(R.string.airline_error_fullname));
                                        return;
                                    }
                                }

                            } else {
                                showError(getResources().getString(R.string.airline_error_contactemail));
                                return;
                            }
                        } else {
                            showError(getResources().getString(R.string.airline_error_contactnumber));
                            return;
                        }

                    } else {
                        showError(getResources().getString(R.string.airline_error_contactname));
                        return;
                    }

                    // Reached only after every check has passed.
                    associatedBundle.putString("detailEntity", new Gson().toJson(data));
                    ((AirlineActivity) getActivity()).replaceFragment(R.layout.fragment_airline_ticket_details, associatedBundle.getString("frag_title"), associatedBundle);
                }
            }
        });
    }


    private void showError(String error) {
        // Shows the error as a toast only; the form stays as it is.
        Utils.showErrorToast(getContext(), error);
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }
}
