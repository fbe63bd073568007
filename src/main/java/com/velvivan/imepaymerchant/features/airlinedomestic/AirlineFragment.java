/*
 * Collects the inputs for a flight search: nationality, source and destination sectors, departure
 * and return dates, and adult and child counts. It checks them, builds a FlightSearchRequestEntity
 * and passes it to the host AirlineActivity. Sector data is first read from a JSON copy cached in
 * shared preferences. It is then rebuilt whenever onFlightRelatedDataReceived delivers fresh data,
 * which also rewrites that cache. Source and destination are picked in a search activity started
 * for a result, and the returned city name is mapped to its code. The tripType field, set from
 * outside through enableItem, decides which date checks run and which screen
 * onFlightSearchComplete opens next.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.FlightCityAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineTravellerCounter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.SectorsEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNInfoSearchActivity;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * The fragment is its own click listener and date listener for both pickers, and the contract view
 * that receives search, sector-data and loading callbacks.
 */
public class AirlineFragment extends BaseTransactionWithLaterPinRequestFragment implements AirlineFragmentContract, View.OnClickListener, DatePickerDialog.OnDateSetListener, OnSelectDateListener {

    /**
     * ButterKnife fills every annotated view in onViewCreated, so these fields are null before
     * that call and after the view is gone.
     */
    @BindView(R.id.fl_return_date)
    ViewGroup flReturnDate;
    @BindView(R.id.fl_departure_date)
    ViewGroup rlDepartureDate;
    @BindView(R.id.spn_nationality)
    Spinner spnNationality;
    @BindView(R.id.spn_flight_from)
    Spinner spnFlightFrom;
    @BindView(R.id.spn_flight_to)
    Spinner spnFlightTo;
    @BindView(R.id.tv_total_traveller_count)
    NunitoSemiBoldTextView tvTotalTravellerCount;
    @BindView(R.id.ll_return_date)
    LinearLayout llReturnDate;
    @BindView(R.id.et_departure_date)
    ImePayEditText etDepartureDate;
    @BindView(R.id.et_return_date)
    ImePayEditText etReturnDate;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tv_nationality_error)
    TextView tvNationalityError;
    @BindView(R.id.tv_from_error)
    TextView tvFromError;
    @BindView(R.id.tv_to_error)
    TextView tvToError;
    @BindView(R.id.tv_departure_date_error)
    TextView tvDepartureDateError;
    @BindView(R.id.tv_return_date_error)
    TextView tvReturnDateError;
    @BindView(R.id.et_flight_from)
    ImePayEditText etFlightFrom;
    @BindView(R.id.et_flight_to)
    ImePayEditText etFlightto;
    @BindView(R.id.imv_nation_flag)
    ImageView imageViewNationFlag;

    /**
     * Two-letter nationality code sent in the search request. It stays "NP" until the nationality
     * spinner reports a selection.
     */
    private String nationality = "NP";
    /**
     * Traveller counts are kept as strings because they go straight into the request and the
     * bundle. Defaults are one adult, no children and a total of one, until the traveller dialog
     * reports new values.
     */
    private String adult = "1";
    private String child = "0";
    private String totalCount = "1";
    /**
     * Only enableItem assigns this. "O" means one-way; onClick and onFlightSearchComplete treat
     * every other value as a round trip. onFlightSearchComplete calls equals on it, so it must be
     * non-null by then.
     */
    private String tripType;
    /**
     * Records which field, "O" for departure or "R" for return, should receive the next picked
     * date. onClick sets it just before opening a picker, and onDateSet and onSelect read it.
     */
    private String etType;
    private SharedPreferences sharedPreferences;
    /**
     * The raw sector entities behind every name-to-code lookup in areaCode and every list sent to
     * the search screen. Stays null until initSectorData runs.
     */
    private ArrayList<SectorsEntity> list = null;
    /**
     * Set only by onFlightRelatedDataReceived, not from the cached copy. onFlightSearchComplete
     * forwards it as JSON to the next screen.
     */
    private FlightRelatedDataResponse carrierResponse;
    /**
     * City codes for the chosen sectors. Both spinner listeners and onActivityResult write them,
     * so the latest of those events decides the value.
     */
    private String sectorFrom;
    private String sectorTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Objects.requireNonNull(inflater).inflate(R.layout.fragment_flight_booking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because init fills the spinners and reads the source
        // field text.
        ButterKnife.bind(this, view);
        sharedPreferences = IMEPAYApplication.getStorage();
        init();
        tvTotalTravellerCount.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        etDepartureDate.setOnClickListener(this);
        etReturnDate.setOnClickListener(this);
        etFlightFrom.setOnClickListener(this);
        etFlightto.setOnClickListener(this);
    }

    private void init() {
        // Same key that onFlightRelatedDataReceived writes. The empty default means nothing has
        // been cached yet, and the sector setup is then skipped.
        String carrierData = sharedPreferences.getString("flightDataResponse", "");
        if (carrierData != null && carrierData.length() > 0) {
            FlightRelatedDataResponse response = new Gson().fromJson(carrierData, FlightRelatedDataResponse.class);
            try {
                // A malformed cached payload, or one lacking the expected Kathmandu or Pokhara
                // entries, throws here. The error is only logged, so view creation still finishes.
                initSectorData(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setAdapters();

        ((AirlineActivity) getActivity()).fetchFlightRelatedData();
        // The presenter receives this view in its constructor; no reference to it is kept in this
        // class.
        new AirlineFragmentPresenter(this);
    }

    private void setAdapters() {
        ArrayList<UserKYCModel> nationList = new ArrayList<>();

        // Each entry in the nationality array becomes a code and label pair. "India", in any
        // letter case, maps to "IN", and every other entry maps to "NP". An array holding "Nepal"
        // and "India" thus yields NP and IN in that order.
        for (String nation : getResources().getStringArray(R.array.nationality_list)) {
            String nation_code;
            nation_code = (nation.equalsIgnoreCase("India")) ? "IN" : "NP";
            nationList.add(new UserKYCModel(nation_code, nation));
        }
        FlightCityAdapter nationalityAdapter = new FlightCityAdapter(getContext(), nationList,
                R.layout.itemview_airline_city);
        spnNationality.setAdapter(nationalityAdapter);
        ArrayList<UserKYCModel> kycModels = new ArrayList<>();
        ArrayList<UserKYCModel> ids = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            kycModels.add(new UserKYCModel(String.valueOf(i), String.valueOf(i)));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the toolbar title and spinner listeners are set again each time
        // the fragment returns to the foreground.
        setTitleInToolbar("Flight Booking");
        formValueChangeListener();
    }

    /**
     * Called from outside the fragment. It shows the return-date row for a round trip or hides it
     * for one-way, and in both cases stores returnType as tripType. The null checks allow a call
     * before the views are bound.
     */
    public void enableItem(boolean hasReturn, String returnType) {
        if (hasReturn) {
            if (llReturnDate != null) {
                llReturnDate.setVisibility(View.VISIBLE);
            }
            System.out.println("return type: " + returnType);
            tripType = returnType;
        } else {
            if (llReturnDate != null) {
                llReturnDate.setVisibility(View.GONE);
            }
            System.out.println("return type: " + returnType);
            tripType = returnType;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void formValueChangeListener() {
        spnNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserKYCModel kycModel = (UserKYCModel) parent.getSelectedItem();
                nationality = kycModel.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Replaces the listener above, so it also keeps the nationality code up to date
        spnNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                nationality = ((UserKYCModel) parent.getSelectedItem()).getId();
                // The flag depends on list position, so it assumes the nationality array lists
                // Nepal first and India second. Any later position leaves the current flag
                // unchanged.
                switch (position) {
                    case 0:
                        setFlag(R.drawable.nepal);
                        break;
                    case 1:
                        setFlag(R.drawable.india);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fails, with one toast, when the source text is empty or only whitespace. The second
     * condition adds nothing once the first holds.
     */
    public boolean isSourceValid() {
        if (etFlightFrom.getText().toString().trim().isEmpty() && etFlightFrom.getText().toString().equalsIgnoreCase("")) {
            Utils.showErrorToast(getContext(), "Please Select Source");
            return false;
        }
        return true;
    }

    public boolean isDestinationValid() {
        if (etFlightto.getText().toString().trim().isEmpty() && etFlightto.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showErrorToast(getContext(), "Please Select Destination");
            return false;
        }
        return true;
    }

    /**
     * Short-circuits, so the destination is checked only after the source passes. At most one
     * toast appears.
     */
    public boolean isAllValid() {
        return isSourceValid() && isDestinationValid();
    }

    /**
     * Takes a drawable resource id, not an index. It also makes the flag visible, since the flag
     * may start hidden.
     */
    private void setFlag(int country_index) {
        imageViewNationFlag.setVisibility(View.VISIBLE);

        imageViewNationFlag.setImageDrawable(getResources().getDrawable(country_index));
    }

    /**
     * Treats null, the empty string and the literal text "null" as no trip type.
     */
    private boolean validateTripType(String tripType) {
        return tripType != null && !tripType.isEmpty() && !tripType.equals("null");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Sends the whole sector list as JSON, with a title and an empty filter, to the search
            // screen. Request code 9998 routes the chosen name back to the source field in
            // onActivityResult.
            case R.id.et_flight_from:
                intent = new Intent(getActivity(), CustomerREGNInfoSearchActivity.class);
                Bundle SourceData = new Bundle();
                SourceData.putString("searchListData", new Gson().toJson(list));
                SourceData.putString("searchListDataTitle", "Select Source");
                SourceData.putString("searchListDataFilter", "");
                intent.putExtra("requestingAcitivtyData", SourceData);
                this.startActivityForResult(intent, 9998);
                break;
            // Same as the source case, but code 9999 routes the result to the destination field.
            case R.id.et_flight_to:
                intent = new Intent(getActivity(), CustomerREGNInfoSearchActivity.class);
                Bundle DestinationData = new Bundle();
                Log.d("Airline", "onClick: " + list);
                DestinationData.putString("searchListData", new Gson().toJson(list));
                DestinationData.putString("searchListDataTitle", "Select Destination");
                DestinationData.putString("searchListDataFilter", "");
                intent.putExtra("requestingAcitivtyData", DestinationData);
                this.startActivityForResult(intent, 9999);
                break;
            case R.id.et_departure_date:
                // etType must be set before the picker opens, because the date callbacks use it to
                // pick the target field.
                etType = "O";
                openOneDayDatePickerDialog("O");
                break;
            case R.id.et_return_date:
                etType = "R";
                // The return picker takes its earliest allowed day from the departure text, so
                // that text must exist before the return picker can open.
                if (etDepartureDate.getText().toString().equals("")) {
                    Utils.showErrorToast(getContext(), "Select departure date first");
                    return;
                }
                openOneDayDatePickerDialog("R");
                break;
            // Opens the traveller dialog with the current child and adult counts as arguments. Its
            // listener passes back total, child and adult counts in that order, and the lambda
            // stores them and updates the label.
            case R.id.tv_total_traveller_count:
                Bundle bundle = new Bundle();
                AirlineTravellerCounter fragment = new AirlineTravellerCounter();
                fragment.show(getChildFragmentManager(), "Travellers");
                fragment.setCancelable(true);
                bundle.putString("child", child);
                bundle.putString("adult", adult);
                fragment.setArguments(bundle);
                fragment.setListner((totalCount, child, adult) -> {
                    tvTotalTravellerCount.setText(totalCount);
                    this.totalCount = totalCount;
                    this.adult = adult;
                    this.child = child;
                });
                break;
            case R.id.btn_continue:
                if (isAllValid()) {
                    // Compares codes case-insensitively. If sectorFrom is still null, this check
                    // is skipped.
                    if (sectorFrom != null && sectorFrom.equalsIgnoreCase(this.sectorTo)) {
                        Utils.showErrorToast(getContext(), "Source and destination cannot be same");
                        return;
                    }
                    // This line stops only when the departure date is missing.
                    if (validateTripType(tripType) && tripType.equals("O") && !isDepartureDateFilled()) {
                        return;
                    }
                    // The && short-circuits, so only the first failing check shows its toast. Each
                    // of these helpers returns true when its check passes.
                    if (validateTripType(tripType) && tripType.equals("R") && !(isDepartureDateFilled() && isReturnDateFilled() && isDepartureAndReturnDateValid())) {
                        return;
                    }

                    // Only an explicit "O" builds a one-way request with an empty return date. Any
                    // other value, including one that failed validateTripType, sends the return
                    // field text with trip type "R".
                    FlightSearchRequestEntity flightSearchRequestEntity = new FlightSearchRequestEntity();
                    if (validateTripType(tripType) && tripType.equals("O")) {
                        flightSearchRequestEntity.setReturnDate("");
                        flightSearchRequestEntity.setTripType("O");
                    } else {
                        flightSearchRequestEntity.setReturnDate(etReturnDate.getText().toString());
                        flightSearchRequestEntity.setTripType("R");
                    }

                    flightSearchRequestEntity.setSectorFrom(sectorFrom);
                    flightSearchRequestEntity.setSectorTo(sectorTo);
                    flightSearchRequestEntity.setFlightDate(etDepartureDate.getText().toString());
                    flightSearchRequestEntity.setNationality(nationality);
                    // The defaults apply only when all three counts are null. Otherwise each
                    // current string is sent as it is, even if only some are null.
                    if (totalCount == null && child == null && adult == null) {
                        totalCount = "1";
                        flightSearchRequestEntity.setChildCount("0");
                        flightSearchRequestEntity.setAdultCount("1");
                    } else {
                        flightSearchRequestEntity.setChildCount(child);
                        flightSearchRequestEntity.setAdultCount(adult);
                    }
                    FragmentActivity activity = getActivity();
                    ((AirlineActivity) Objects.requireNonNull(activity)).searchFlights(flightSearchRequestEntity);
                }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9998:
                if (resultCode == Activity.RESULT_OK) {
                    etFlightFrom.setText(data.getStringExtra("searchValue"));
                    sectorFrom = areaCode(etFlightFrom.getText().toString());
                }
                break;
            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    etFlightto.setText(data.getStringExtra("searchValue"));
                    sectorTo = areaCode(etFlightto.getText().toString());
                }
                break;
        }
    }

    private boolean isDepartureDateFilled() {
        if (etDepartureDate.getText().toString().isEmpty()) {
            Utils.showErrorToast(getContext(), "Departure date cannot be empty");
            return false;
        } else {
            return true;
        }
    }

    private boolean isReturnDateFilled() {
        if (etReturnDate.getText().toString().isEmpty()) {
            Utils.showErrorToast(getContext(), "Return date cannot be empty");
            return false;
        }
        return true;
    }

    /**
     * Fails, with a toast, when the return day is earlier than the departure day. The same day
     * passes, as isDateValid explains.
     */
    private boolean isDepartureAndReturnDateValid() {
        if (!isDateValid(etDepartureDate.getText().toString(), etReturnDate.getText().toString())) {
            Utils.showErrorToast(getContext(), "Invalid return date");
            return false;
        } else if (!isDateValid(etDepartureDate.getText().toString(), etReturnDate.getText().toString())) {
            Utils.showErrorToast(getContext(), "Source and destination cannot be same");
            return false;
        }
        return true;
    }

    /**
     * For "O", the earliest day is today. For "R", it is the departure date, parsed from the field
     * as day, month and year separated by dashes. The month is 1-based in the text and 0-based in
     * Calendar, so 3 becomes index 2. A text without three numeric parts throws
     * NumberFormatException.
     */
    private void openOneDayDatePickerDialog(String type) {
        Calendar minDate = new GregorianCalendar();
        if (type.equals("O")) {
            openCalendar(minDate);
        } else {
            String[] date = etDepartureDate.getText().toString().split("-");
            int day = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int year = Integer.parseInt(date[2]);
            minDate.set(Calendar.YEAR, year);
            minDate.set(Calendar.MONTH, month - 1);
            minDate.set(Calendar.DAY_OF_MONTH, day);
            openCalendar(minDate);
        }
    }

    /**
     * Opens the calendar picker with days before the given date as the lower limit. The picked day
     * comes back through onSelect, since this fragment is passed as the listener.
     */
    private void openCalendar(Calendar date) {
        new DatePickerBuilder(getContext(), this)
                .pickerType(1) // One-day picker
                .headerColor(R.color.grey_stripe) // Color of calendar header
                .headerLabelColor(R.color.semi_black_color) // Color of calendar header label
                .selectionColor(R.color.colorPrimary) // Color of selection background
                .disabledDaysLabelsColor(R.color.textLabelColor) // Color of disabled days labels
                .previousButtonSrc(R.drawable.ic_arrow_left)
                .forwardButtonSrc(R.drawable.ic_arrow_right)
                .minimumDate(date)
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int day) {
        String dayStr, monthStr;
        if (day < 10) {
            dayStr = String.format("%01d", day);
        } else {
            dayStr = String.valueOf(day);
        }
        monthOfYear = monthOfYear + 1;
        if (monthOfYear < 10) {
            monthStr = String.format("%01d", monthOfYear);
        } else {
            monthStr = String.valueOf(monthOfYear);
        }
        // Switching on a String throws if etType is null, so a date can only be applied after
        // onClick has set the type.
        switch (etType) {
            case "O":
                etDepartureDate.setText(new StringBuilder().append(dayStr).append("-").append(monthStr).append("-").append(year));
                break;
            case "R":
                etReturnDate.setText(new StringBuilder().append(dayStr).append("-").append(monthStr).append("-").append(year));
                break;
        }
    }

    @Override
    public void onFlightSearchComplete(AirlineResponse airlineResponse) {
        String fragmentTitle, return_type;
        if (tripType.equals("O")) {
            fragmentTitle = "One Way Booking";
            return_type = "One Way";
        } else {
            if (airlineResponse != null && (airlineResponse.getFlightList().getOutbound() == null || airlineResponse.getFlightList().getOutbound().size() == 0)) {
                onFlightSearchFailed(getResources().getString(R.string.no_depart_flight_found));
                return;
            }
            if (airlineResponse != null && (airlineResponse.getFlightList().getInbound() == null || airlineResponse.getFlightList().getInbound().size() == 0)) {
                onFlightSearchFailed(getResources().getString(R.string.no_return_flight));
                return;
            }
            fragmentTitle = "Two Way Booking";
            return_type = "Round Trip";
        }
        // Everything the details screen needs travels as strings in this bundle. The carrier data
        // is serialized to JSON.
        Bundle flightData = new Bundle();
        flightData.putString("valueDataTo", this.sectorTo);
        flightData.putString("valueDataFrom", this.sectorFrom);
        flightData.putString("return_type", return_type);
        flightData.putString("flight_date", etDepartureDate.getText().toString());
        flightData.putString("traveller_count", totalCount);
        flightData.putString("carrier_list", new Gson().toJson(carrierResponse));
        flightData.putString("frag_title", fragmentTitle);
        System.out.println("carrier_list " + new Gson().toJson(carrierResponse));

        FragmentActivity activity = getActivity();
        ((AirlineActivity) Objects.requireNonNull(activity)).replaceFragment(R.layout.fragment_flight_booking_details, fragmentTitle, flightData);
    }

    @Override
    public void onFlightSearchFailed(String message) {
        showFailedMessageAsPopUpV2(message);
    }

    @Override
    public void onFlightRelatedDataReceived(FlightRelatedDataResponse airlineCarrierResponse) {
        this.carrierResponse = airlineCarrierResponse;
        IMEPAYApplication.getStorage()
                .edit()
                .putString("flightDataResponse", new Gson().toJson(this.carrierResponse))
                .apply();
        try {
            initSectorData(airlineCarrierResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three views of the same sectors. The first is the raw entity list for lookups. The
     * second is a departure list with Kathmandu moved to the top. The third is an arrival list
     * with Pokhara moved to the top, ahead of Kathmandu. Missing Kathmandu or Pokhara gives index
     * -1 here, and that throws.
     */
    private void initSectorData(FlightRelatedDataResponse response) throws Exception {
        ArrayList<UserKYCModel> areaArrayList = new ArrayList<>();
        list = new ArrayList<>();

        System.out.println("Area size is = " + response.getAreaList().size());
        for (SectorsEntity area : response.getAreaList()) {
            areaArrayList.add(new UserKYCModel(area.getCityCode(), area.getCityName()));
        }
        list.addAll(response.getAreaList());
        // ArrayList.clone is shallow, so both copies hold the same model instances as
        // areaArrayList. The removal below relies on that.
        ArrayList<UserKYCModel> nepalAreaList = (ArrayList<UserKYCModel>) areaArrayList.clone();
        UserKYCModel kathmandu = new UserKYCModel("KTM", "KATHMANDU");
        // Removes by position. This works because areaArrayList was built in the same order as the
        // response's area list.
        nepalAreaList.remove(getAreaIndex("Kathmandu", response.getAreaList()));
        nepalAreaList.add(0, kathmandu);

        FlightCityAdapter departureCityAdapter = new FlightCityAdapter(getContext(), nepalAreaList,
                R.layout.itemview_airline_city);
        spnFlightFrom.setAdapter(departureCityAdapter);

        ArrayList<UserKYCModel> nepalReturnAreaList = (ArrayList<UserKYCModel>) nepalAreaList.clone();
        // Removes by object. The instance taken from areaArrayList is the very one held in this
        // shallow copy, so the Pokhara entry is found and removed.
        nepalReturnAreaList.remove(areaArrayList.get(getAreaIndex("Pokhara", response.getAreaList())));
        nepalReturnAreaList.add(0, new UserKYCModel("PKR", "POKHARA"));
        FlightCityAdapter arrivalCityAdapter = new FlightCityAdapter(getContext(), nepalReturnAreaList,
                R.layout.itemview_airline_city);
        // Recomputes the source code from the field text, so a name picked before the sector data
        // arrived now gets its code. The destination code is not recomputed here.
        sectorFrom = areaCode(etFlightFrom.getText().toString());
        spnFlightFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserKYCModel kycModel = (UserKYCModel) parent.getSelectedItem();
                sectorFrom = kycModel.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (spnFlightTo != null) {
            spnFlightTo.setAdapter(arrivalCityAdapter);
            spnFlightTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    UserKYCModel kycModel = (UserKYCModel) parent.getSelectedItem();
                    sectorTo = kycModel.getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Returns the first sector whose city name, lowercased, occurs inside the given name,
     * lowercased. It returns -1 if there is none. With "Kathmandu", a sector named "KATHMANDU"
     * matches at its index.
     */
    private int getAreaIndex(String areaName, List<SectorsEntity> area) {
        for (int i = 0; i < area.size(); i++) {
            if (areaName.toLowerCase().contains(area.get(i).getCityName().toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exact, case-insensitive name match against the sector list. It returns the city code, or ""
     * when no name matches. The list must already be built.
     */
    private String areaCode(String areaName) {

        for (int i = 0; i < list.size(); i++) {
            if (areaName.equalsIgnoreCase(list.get(i).getCityName())) {
                return list.get(i).getCityCode();
            }
        }
        return "";
    }

    @Override
    public void onFlightTicketIssueSuccess(ResponseBody response) {
        // OkHttp's string() reads and closes the body, so the body cannot be read again after
        // this.
        try {
            System.out.println("Response is   =" + response.string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlightTicketIssueFailed(String response) {
        System.out.println("Response is   =failed " + response);
    }

    @Override
    public void showLoadingDialog(boolean isTrue, String message) {
        showProgressBar(isTrue, message);
    }

    /**
     * Both calendars start from the current moment with only the day, month and year replaced, so
     * their times of day differ by just the gap between the two getInstance calls. For the same
     * date, cal2 is a few milliseconds later, so the difference is at least zero and the check
     * passes. Any later return date passes too.
     */
    private boolean isDateValid(String fromDate, String toDate) {
        String[] date = fromDate.split("-");
        int fday = Integer.parseInt(date[0]);
        int fmonth = Integer.parseInt(date[1]);
        int fyear = Integer.parseInt(date[2]);

        String[] date2 = toDate.split("-");
        int tday = Integer.parseInt(date2[0]);
        int tmonth = Integer.parseInt(date2[1]);
        int tyear = Integer.parseInt(date2[2]);

        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, fday);
        cal1.set(Calendar.MONTH, fmonth - 1);
        cal1.set(Calendar.YEAR, fyear);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, tday);
        cal2.set(Calendar.MONTH, tmonth - 1);
        cal2.set(Calendar.YEAR, tyear);

        long milis = cal2.getTimeInMillis() - cal1.getTimeInMillis();
        return milis >= 0;
    }

    @Override
    public void onBookingFailed(String message) {

    }

    @Override
    public void onBookingSuccess(ResponseBody response) {

    }

    @Override
    public void ticketCancellationDetailRequestSuccess(TicketCancellationDetailResponse cancellationDetailResponse) {

    }

    @Override
    public void ticketCancellationDetailRequestFailed(String message) {

    }

    @Override
    public void ticketCancellationSuccess(String response) {

    }

    @Override
    public void ticketCancellationFailed(String response) {

    }


    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onFlightHistorySuccess(ResponseBody response) {

    }

    @Override
    public void onFlightHistoryFailed(String message) {

    }

    @Override
    public void onSelect(List<Calendar> calendar) {
        for (Calendar calendar1 : calendar) {
            String date = "";
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                date = sdf.format(calendar1.getTime()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (etType.equals("O")) {
                etDepartureDate.setText(date);
            } else {
                etReturnDate.setText(date);
            }
        }
    }

    @Override
    public void showError(String message) {

    }
}
