/*
 * Builds a ticket booking form with a trip-type choice, a traveller count, a read-only total and
 * customer name, mobile and email. The one-way and two-way price lists arrive as a TicketsResponse
 * through the activity-scoped GenericViewModel. The list for the selected trip type goes as
 * arguments to a ChandagiriTravellerCount fragment, whose listener returns per-item counts that
 * are summed into the traveller and amount fields. Text watchers feed a WidgetValidator, which
 * switches the Continue button's look. Continue publishes a BookTicketsRequestEntity through the
 * same view model. onViewCreated must run init before onStart, because onStart uses the validator
 * that init creates.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.TravellerCountModel;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsItem;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChandragiriTicketFragment extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.rb_oneWay)
    protected RadioButton rbOneWay;
    @BindView(R.id.rb_twoWay)
    protected RadioButton rbTwoWay;
    @BindView(R.id.radio_group_trip_type)
    protected RadioGroup radioGroupTripType;
    @BindView(R.id.input_total_amount)
    protected CustomOuterInput inputAmount;
    @BindView(R.id.input_email)
    protected CustomOuterInput inputEmail;
    @BindView(R.id.input_traveller_number)
    protected CustomOuterInput inputTravellerNumber;
    @BindView(R.id.btn_continue)
    protected CustomFloatingButton btnContinue;
    @BindView(R.id.input_name)
    CustomOuterInput inputName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.ln_radioLayout)
    LinearLayout lnRadioLayout;
    /**
     * Tag for the debug log written when the booking request is built.
     */
    private String TAG = "ChandragiriTicketFragment";
    private ChandagiriTravellerCount chandagiriTravellerCount;
    /**
     * Items for the trip type that is currently selected. The list is replaced by the LiveData
     * observer, by radio changes and by the traveller-count listener. It starts empty, and it can
     * become null when the response lacks the matching key, until the next radio change turns null
     * into an empty list.
     */
    private List<ValuesItem> allTripTypeList = new ArrayList<>();
    private List<ValuesItem> oneWayList;
    private List<ValuesItem> twoWayList;
    /**
     * Starts true to match rbTwoWay, which init checks.
     */
    private boolean isTwoWayTrip = true;
    /**
     * customerName and customerMobileNumber are written only by the validation methods.
     * customerEmail is never assigned in the code shown here.
     */
    protected String customerName, customerMobileNumber, customerEmail;
    private WidgetValidator validator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chandragiri_ticket, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        listenLiveData();
        init();

    }

    /**
     * Because the view model is scoped to the activity, values selected by other fragments arrive
     * here too. Only TicketsResponse is handled, so the TravellerCountModel and
     * BookTicketsRequestEntity that this fragment selects itself are ignored. Keys are matched
     * case-insensitively, and a repeated key overwrites the earlier list.
     */
    private void listenLiveData() {
        GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
        model.getSelected().observe(getViewLifecycleOwner(), item -> {
            if (item instanceof TicketsResponse) {
                for (TicketsItem item1 : ((TicketsResponse) item).getTickets()) {
                    if (item1.getKey().equalsIgnoreCase("One Way")) {
                        oneWayList = item1.getValues();
                    } else if (item1.getKey().equalsIgnoreCase("Two Way")) {
                        twoWayList = item1.getValues();
                    }
                }
                // Applies the loaded lists to the current radio choice, because the response may
                // arrive after the radio is already set. If neither button is checked,
                // allTripTypeList keeps its old value.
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

    private void init() {
        validator = new WidgetValidator(this);
        inputTravellerNumber.setHelperTextAndHintText("Number of Travellers", "Select number of travellers");
        inputTravellerNumber.setDrawable();
        inputTravellerNumber.getEditText().setOnClickListener(view -> {
            hideKeyboard();
            // Without a network connection the picker does not open. Only an error toast is shown.
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                TravellerCountModel testItem = new TravellerCountModel();
                GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
                // A fresh TravellerCountModel is published to the shared view model before the
                // picker opens.
                model.select(testItem);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragment = Objects.requireNonNull(fragmentManager).beginTransaction();
                chandagiriTravellerCount = new ChandagiriTravellerCount();
                Bundle bundle = new Bundle();
                // The list travels as a parcelable ArrayList, so its runtime type must be
                // ArrayList. TripType tells the picker which kind of trip is selected.
                bundle.putParcelableArrayList("TripData", (ArrayList<? extends Parcelable>) allTripTypeList);
                bundle.putBoolean("TripType", isTwoWayTrip);
                chandagiriTravellerCount.setArguments(bundle);
                // The fragment has no tag before it is added, so this back-stack entry is unnamed.
                // Popping it removes the picker and returns to this form.
                fragment.addToBackStack(chandagiriTravellerCount.getTag());
                fragment.add(R.id.transactionActivityFragmentContainer, chandagiriTravellerCount);
                fragment.commit();
                // A new picker instance is created on each click, so its listener must be attached
                // here every time.
                setTotalPassengerListener();
            } else {
                Utils.showErrorToast(getContext(), getString(R.string.no_internet_connection));

            }
        });
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.total_amount), "");
        inputAmount.setHelperTextAndHintText("", getContext().getResources().getString(R.string.total_amount));
        // The amount field is display-only. setTotalPassengerListener writes it.
        inputAmount.setEnabled(false);
        inputAmount.getControlInputLayout().setEndIconDrawable(0);
        inputAmount.setFocusable(false);
        inputAmount.getEditText().clearFocus();
        inputName.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name), getContext().getResources().getString(R.string.enter_customer_name));
        inputName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_mobile_number), getContext().getResources().getString(R.string.enter_mobile_number_h));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputEmail.setHelperTextAndHintText(getContext().getResources().getString(R.string.email), getResources().getString(R.string.enter_email));
        inputEmail.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_DONE);
        rbTwoWay.setOnCheckedChangeListener((compoundButton, b) -> {
        });
        // The button is checked before the RadioGroup listener is set, so this first selection
        // does not run the reset logic below.
        rbTwoWay.setChecked(true);

        radioGroupTripType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Changing the trip type clears the traveller count and the amount, because both
                // belong to the list that was selected before.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case (R.id.rb_oneWay):
                        inputTravellerNumber.getEditText().setText("");
                        inputTravellerNumber.setError(null);
                        inputAmount.getEditText().setText("");
                        isTwoWayTrip = false;
                        allTripTypeList = oneWayList;
                        break;
                    case (R.id.rb_twoWay):
                        inputTravellerNumber.getEditText().setText("");
                        inputAmount.getEditText().setText("");
                        inputTravellerNumber.setError(null);
                        isTwoWayTrip = true;
                        allTripTypeList = twoWayList;
                        break;
                }
                // Each item's count is reset to "0" on the same ValuesItem objects held in
                // oneWayList and twoWayList, so counts from an earlier visit to that list are
                // cleared. A null list becomes an empty one.
                List<ValuesItem> allTripTypeValues = new ArrayList<>();
                if (allTripTypeList != null) {
                    for (ValuesItem valuesItem : allTripTypeList) {
                        valuesItem.setPassengerCount("0");
                        allTripTypeValues.add(valuesItem);
                    }
                }
                allTripTypeList = allTripTypeValues;
            }
        });

        btnContinue.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Only email and traveller count are checked again here. Name and phone come from
                // the values the validators stored.
                if (!isEmailValid()) {
                    inputEmail.setError(getResources().getString(R.string.enter_email));
                } else if (inputTravellerNumber.getEditText().getText().toString().isEmpty()) {
                    inputTravellerNumber.setError(getResources().getString(R.string.err_travaller_count));
                } else {
                    List<ValuesItem> allTripTypeValues = new ArrayList<>();
                    for (ValuesItem valuesItem : allTripTypeList) {
                        // Only items with a non-empty count other than "0" go into the request.
                        if (valuesItem.getPassengerCount() != null && !valuesItem.getPassengerCount().isEmpty() && !valuesItem.getPassengerCount().equalsIgnoreCase("0")) {
                            // Copies each item's price into its trip price for the request.
                            valuesItem.setTripPrice(valuesItem.getPrice());
                            Log.d(TAG, "allTripTypeValues >>> : " + valuesItem);
                            allTripTypeValues.add(valuesItem);
                        }
                    }
                    BookTicketsRequestEntity entity = new BookTicketsRequestEntity();
                    entity.setTotalPassenger(inputTravellerNumber.getEditText().getText().toString().trim());
                    // These fields are set only by the validators. The button is enabled only
                    // while every validator passes, so both hold the current input.
                    entity.setCustomerName(customerName);
                    entity.setCustomerPhone(customerMobileNumber);
                    // Strips the "Rs. " prefix that setTotalPassengerListener adds, so "Rs. 1300"
                    // becomes "1300".
                    entity.setTotalPrice(inputAmount.getEditText().getText().toString().trim().replace("Rs. ", ""));
                    entity.setTwoWayTrip(isTwoWayTrip);
                    entity.setCustomerEmail(inputEmail.getEditText().getText().toString().trim());
                    entity.setTicketDetails(allTripTypeValues);
                    GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
                    // The entity is published through the shared view model. This fragment's own
                    // observer skips it because it is not a TicketsResponse.
                    viewModel.select(entity);
                }
            }
        });

    }

    /**
     * The returned list replaces allTripTypeList, and items with a null count are skipped. For
     * example, price "500" with count "2" plus price "300" with count "1" gives 3 passengers and
     * 500*2+300*1 = 1300, shown as "3" and "Rs. 1300". Integer.parseInt throws
     * NumberFormatException on a non-numeric price or count. Setting the traveller text fires its
     * watcher, which updates the validator.
     */
    private void setTotalPassengerListener() {
        chandagiriTravellerCount.setTotalPassengerListener(allTripTypeList1 -> {
            allTripTypeList = allTripTypeList1;
            int passengerCount = 0, totalAmount = 0;
            for (ValuesItem item : allTripTypeList1) {
                if (item.getPassengerCount() != null) {
                    passengerCount += Integer.parseInt(item.getPassengerCount());
                    totalAmount += Integer.parseInt(item.getPrice()) * Integer.parseInt(item.getPassengerCount());
                }
            }
            inputTravellerNumber.getEditText().setText(passengerCount + "");
            inputAmount.getEditText().setText("Rs. " + totalAmount);
        });
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        rootLayout.setOnClickListener(null);
    }

    @Override
    public void onStart() {
        // Email is marked valid up front, because isEmailValid accepts an empty email and no text
        // change has fired yet.
        super.onStart();
        validator.registerWidgetForValidation(R.id.input_traveller_number);
        validator.registerWidgetForValidation(R.id.input_email);
        validator.registerWidgetForValidation(R.id.input_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_email);
        validator.updateWidgetState(R.id.input_email, true);
        inputValidation();
    }

    private void inputValidation() {
        setMaterialTextWatcher(inputTravellerNumber, R.id.input_traveller_number);
        setMaterialTextWatcher(inputEmail, R.id.input_email);
        setMaterialTextWatcher(inputName, R.id.input_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputEmail, R.id.input_email);
    }

    /**
     * Each text change runs the check for the given widget id. The check also sets or clears that
     * input's error text, and for name and mobile it stores the value used by Continue.
     */
    private void setMaterialTextWatcher(CustomOuterInput outerInput, int inputID) {
        outerInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (inputID) {

                    case R.id.input_email:
                        validator.updateWidgetState(R.id.input_email, isEmailValid());
                        break;
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                    case R.id.input_name:
                        validator.updateWidgetState(R.id.input_name, isCustomerNameValid());
                        break;
                    case R.id.input_traveller_number:
                        validator.updateWidgetState(R.id.input_traveller_number, isTravllerSelected());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Email is optional: an empty field passes, and otherwise Utils.validateEmail decides.
     */
    protected boolean isEmailValid() {
        String email = inputEmail.getEditText().getText().toString();
        if (email.isEmpty()) {
            inputEmail.setError(null);
            return true;
        } else if (Utils.validateEmail(inputEmail.getEditText().getText().toString())) {
            inputEmail.setError(null);
            return true;
        } else {
            inputEmail.setError(getResources().getString(R.string.enter_email_optional));
            return false;
        }
    }

    /**
     * Any non-empty text counts as a selection, because only the picker's listener fills this
     * field.
     */
    private boolean isTravllerSelected() {
        if (inputTravellerNumber.getEditText().getText().toString().isEmpty()) {
            inputTravellerNumber.setError("Select number of travellers");
            return false;
        } else {
            inputTravellerNumber.setError(null);
            return true;
        }
    }

    private boolean isCustomerNameValid() {
        if (inputName.getEditText().getText().toString().isEmpty()) {
            inputName.setError(getResources().getString(R.string.invalid_customer_name));
            // Cleared to "" so that an earlier valid name does not stay stored.
            customerName = "";
            return false;
        } else {
            inputName.setError(null);
            customerName = inputName.getEditText().getText().toString().trim();
            return true;
        }
    }

    private boolean isMobileNumberValid() {
        String enteredMobileNumber = inputMobileNumber.getEditText().getText().toString();
        // The number must be non-empty, pass the prefix check and be at least 10 characters long.
        // On failure, customerMobileNumber keeps its last valid value.
        if (!enteredMobileNumber.isEmpty() && Validation.isMobileNumberPrefixValid(enteredMobileNumber) && enteredMobileNumber.length() >= 10) {
            customerMobileNumber = inputMobileNumber.getEditText().getText().toString().trim();
            inputMobileNumber.setError(null);
            return true;
        } else {
            inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        btnContinue.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnContinue.changeBackground(false);
    }
}
