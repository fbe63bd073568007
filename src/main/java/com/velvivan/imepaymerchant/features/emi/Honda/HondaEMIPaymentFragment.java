/*
 * Collects an EMI payment for a vehicle loan: the user picks a showroom, district and vehicle type
 * from lists, types owner, vehicle, depositor, mobile and amount details, then pays after entering
 * a pin and confirming a review screen. Each field is checked as it changes and reported to a
 * WidgetValidator, whose all-valid and any-invalid callbacks turn the proceed button on and off.
 * Payment runs as a chain of presenter calls and callbacks: pin, then bank code, then cashback and
 * charge info, then review, then EMI insert, then payment, then the completion screen. Values read
 * at the pin step are kept in fields and reused by the later steps.
 */
package com.velvivan.imepaymerchant.features.emi.Honda;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentContract;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentPresenter;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomListItem;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Acts as the view for EMIPaymentPresenter, as the review screen's listener and as the validator's
 * listener, so presenter results and user confirmations all arrive as callbacks on this fragment.
 */
public class HondaEMIPaymentFragment extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener,
        TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner, EMIPaymentContract {

    @BindView(R.id.input_showRoom)
    CustomOuterInput inputShowRoom;

    @BindView(R.id.input_address)
    CustomOuterInput inputAddress;

    @BindView(R.id.input_vechileNumber)
    CustomOuterInput inputVechileNumber;

    @BindView(R.id.input_vechile_type)
    CustomOuterInput inputVechileType;

    @BindView(R.id.input_name)
    CustomOuterInput inputName;

    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;

    @BindView(R.id.input_depositor_mobile_number)
    CustomOuterInput inputMobileNumber;

    @BindView(R.id.input_deposited_by)
    CustomOuterInput inputDepositedBy;

    /**
     * Shared by openShowRoomList and getDistrictList, and read by setListener and setListener1, so
     * each list screen must be stored here before its listener is attached.
     */
    GenericSearchListFragment fragment;

    /**
     * Filled by onGettingShowRoomList and passed as "allItem" to the showroom search screen; it
     * stays empty until the showroom response arrives.
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();
    private ArrayList<GenericSearchModel> districtList = new ArrayList<>();

    private ArrayList<GenericSearchModel> vehicleList = new ArrayList<>();

    @BindView(R.id.fab_proceed)
    CustomFloatingButton fab;
    private ArrayList<ShowRoomListItem> showRoomList = new ArrayList<>();
    /**
     * Filled once by getList from the bundled district data and shown by openDistrictList.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();

    WidgetValidator validator;

    /**
     * Set mostly in onPinReceivedSuccessfully and read by later steps of the payment chain;
     * depositedBy and customerMobileNumber are set only as side effects of their validators.
     */
    String amount, vehicleType, ownerName, loanBranch, showRoomName, pin, merchantCode, customerMobileNumber, refId, depositedBy;
    String vehicleNumber;
    EMIPaymentContract.EMIUserInputFragmentPresenterInterface presenter;
    RecentView recentView;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    HistoryHandler historyHandler;

    String accountNumber, bankCode, merchantName;
    private String rewardPoints;
    private String cashbackAmount;
    private String chargeAmountValue;
    SharedPreferences sharedPreferences;
    /**
     * Starts from the server's total in onGettingEMICashBackInfo, may gain the service charge
     * there, and is then sent as the payment amount and shown on the completion screen.
     */
    private double totalPayingAmount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_honda_emi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init and the later setup calls use the bound
        // input views.
        ButterKnife.bind(this, view);
        init();
        // Loads the district choices for openDistrictList, reading each entry's "DistrictId" and
        // "District" fields.
        getList("DistrictId", "District");
        // Runs after init, so the click listeners set here replace any set on the same edit texts
        // during init.
        handleClickListener();
    }

    /**
     * Builds the presenter and starts the showroom request before the inputs are configured; its
     * result arrives later through onGettingShowRoomList.
     */
    private void init() {
        sharedPreferences = IMEPAYApplication.getStorage();
        presenter = new EMIPaymentPresenter(this);
        presenter.getShowRoomList();
        setupIntputMaterialHintsAndHelper();
        validator = new WidgetValidator(this, 100.0);
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        historyHandler = new HistoryHandler(getContext());
        // Only the five typed fields are registered, and each gets a matching text watcher below
        // so every change is reported to the validator.
        widgetValidator();
        setMaterialTextWatcher(inputName, R.id.input_name);
        setMaterialTextWatcher(inputVechileNumber, R.id.input_vechileNumber);
        setMaterialTextWatcher(inputDepositedBy, R.id.input_deposited_by);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_depositor_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);

    }

    /**
     * Copies the district array by serializing and re-parsing it, then turns each object into a
     * GenericSearchModel using the two given field names.
     */
    private void getList(String key, String district) {
        JSONArray districtArray = districtArray();
        String districtJson = districtArray.toString();

        // A missing field makes getString throw; the catch sits outside the loop, so entries
        // before the bad object are kept and the rest are skipped.
        try {
            JSONArray array = new JSONArray(districtJson);

            for (int i = 0; i < array.length(); i++) {
                districtSearchModelList.add(new GenericSearchModel(array.getJSONObject(i).getString(key), array.getJSONObject(i).getString(district),
                        Constants.HistoryModule.DEPOSIT_MONEY.name()));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleClickListener() {
        // Tapping the field opens the showroom search screen; disablefor1sec keeps a fast second
        // tap from opening it twice.
        inputShowRoom.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShowRoomList();
                Utils.disablefor1sec(inputShowRoom.getEditText());
            }
        });
        inputAddress.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDistrictList();
            }
        });
        // The debounced listener drops repeated taps so only one vehicle type sheet opens.
        inputVechileType.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(inputVechileType.getEditText(), "Vehicle Type", getVehicleType());
            }
        });
    }


    /**
     * Passes an empty recent list, so the search screen shows only the full district list built by
     * getList.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> recentData = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", recentData);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        addFragmentToHostActivity(fragment, "");
        // The listener is attached right after the fragment is handed to the host, and a pick
        // writes the chosen value into the district field.
        fragment.setListener(new GenericSearchListFragment.IItemClickListener() {
            @Override
            public void onItemClick(GenericSearchModel model) {
                inputAddress.getEditText().setText(model.getValue());
                validator.updateWidgetState(R.id.input_receiver_district, true);
            }
        });
    }

    private void widgetValidator() {
        validator.registerWidgetForValidation(R.id.input_name);
        validator.registerWidgetForValidation(R.id.input_vechileNumber);
        validator.registerWidgetForValidation(R.id.input_deposited_by);
        validator.registerWidgetForValidation(R.id.input_depositor_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);


    }

    /**
     * A pick from the showroom search screen in the shared fragment field fills the showroom input
     * and marks it valid without running validateShowRoom.
     */
    private void setListener() {
        fragment.setListener(new GenericSearchListFragment.IItemClickListener() {
            @Override
            public void onItemClick(GenericSearchModel model) {
                inputShowRoom.getEditText().setText(model.getValue());
                validator.updateWidgetState(R.id.input_showRoom, true);

            }
        });
    }

    /**
     * Same pattern as setListener, applied to the district list opened by getDistrictList.
     */
    private void setListener1() {
        fragment.setListener(new GenericSearchListFragment.IItemClickListener() {
            @Override
            public void onItemClick(GenericSearchModel model) {
                inputAddress.getEditText().setText(model.getValue());
                validator.updateWidgetState(R.id.input_address, true);

            }
        });
    }

    private void setListener2() {
        fragment.setListener(new GenericSearchListFragment.IItemClickListener() {
            @Override
            public void onItemClick(GenericSearchModel model) {
                inputVechileType.getEditText().setText(model.getValue());
                validator.updateWidgetState(R.id.input_vechile_type, true);

            }
        });
    }

    /**
     * Lifecycle events are forwarded so the presenter can follow the fragment's state.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Shows the showroom list over the host's transactionActivityFragmentContainer and adds it to
     * the back stack, so Back returns to this form.
     */
    private void openShowRoomList() {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", searchModelList);
        bundle.putString("ModuleName", Constants.HistoryModule.HONDA_EMI.name());

        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // getTag is still null for a fragment that has not been added yet, so the back stack entry
        // has no name.
        transaction.addToBackStack(fragment.getTag());
        transaction.add(R.id.transactionActivityFragmentContainer, fragment);
        transaction.commit();
        // commit only schedules the transaction, so the listener is in place before the list
        // screen can report a pick.
        setListener();
    }

    /**
     * Same steps as openShowRoomList, using districtList and the DISTRICT module name.
     */
    private void getDistrictList() {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtList);
        bundle.putString("ModuleName", Constants.HistoryModule.DISTRICT.name());

        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(fragment.getTag());
        transaction.add(R.id.transactionActivityFragmentContainer, fragment);
        transaction.commit();
        setListener1();
    }


    /**
     * Each keystroke re-runs only the validator for the field that changed and sends its result to
     * the WidgetValidator, which decides whether every registered field is now valid.
     */
    private void setMaterialTextWatcher(CustomOuterInput currentInputView, final int inputViewId) {

        currentInputView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (inputViewId) {
                    case R.id.input_name:
                        validator.updateWidgetState(R.id.input_name, validateName());
                        break;
                    case R.id.input_vechileNumber:
                        validator.updateWidgetState(R.id.input_vechileNumber, validateVehicleNumber());
                        break;
                    case R.id.input_deposited_by:
                        validator.updateWidgetState(R.id.input_deposited_by, validateDepositedBy());
                        break;
                    case R.id.input_depositor_mobile_number:
                        validator.updateWidgetState(R.id.input_depositor_mobile_number, validatecustomerMobileNumber());
                        break;
                    case R.id.input_amount:
                        validator.updateWidgetState(R.id.input_amount, validateAmount());
                        break;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    /**
     * Returns null if the bundled district text cannot be parsed or has no "DistrictList" array.
     */
    private JSONArray districtArray() {
        JSONArray jsonArray = null;
        try {
            JSONObject obj = new JSONObject(Mocker.getDistrictList());
            jsonArray = obj.getJSONArray("DistrictList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private JSONArray vehicleArray() {
        JSONArray jsonArray = null;
        try {
            JSONObject obj = new JSONObject(Mocker.getVehicleType());
            jsonArray = obj.getJSONArray("VehicleType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * The name, district, vehicle number, vehicle type and showroom checks below all follow one
     * rule: any non-empty text is valid, and empty text shows that field's error message.
     */
    private boolean validateName() {
        if (inputName.getEditText().getText().length() > 0) {
            inputName.setError(null);
            return true;
        } else {
            inputName.setError(getString(R.string.invalid_customer_name));
            return false;
        }
    }

    private boolean validateAddress() {
        if (inputAddress.getEditText().getText().length() > 0) {
            inputAddress.setError(null);
            return true;
        } else {
            inputAddress.setError(getString(R.string.emi_invalid_owner_address));
            return false;
        }
    }

    private boolean validateVehicleNumber() {
        if (inputVechileNumber.getEditText().getText().length() > 0) {
            inputVechileNumber.setError(null);
            return true;
        } else {
            inputVechileNumber.setError(getString(R.string.emi_invalid_vehicle_number));
            return false;
        }
    }

    private boolean validateVehicleType() {
        if (inputVechileType.getEditText().getText().length() > 0) {
            inputVechileType.setError(null);
            return true;
        } else {
            inputVechileType.setError(getString(R.string.emi_invalid_vehicle_type));
            return false;
        }
    }

    /**
     * Also stores the typed name in depositedBy; this is the only place it is set, so
     * onTransactionReviewSuccess sends whatever this last accepted.
     */
    private boolean validateDepositedBy() {
        if (inputDepositedBy.getEditText().getText().length() > 0) {
            depositedBy = inputDepositedBy.getEditText().getText().toString();

            inputDepositedBy.setError(null);
            return true;
        } else {
            inputDepositedBy.setError(getString(R.string.invalid_depositor_name));
            return false;
        }

    }

    private boolean validateShowRoom() {
        if (inputShowRoom.getEditText().getText().toString().length() > 0) {
            inputShowRoom.setError(null);
            return true;
        } else {
            inputShowRoom.setError(getString(R.string.no_showroom));
            return false;
        }
    }

    /**
     * Strips the "977-" prefix and accepts exactly ten characters, for example "977-9812345678"
     * gives "9812345678" and returns true. Only a valid number is stored, so customerMobileNumber
     * keeps its previous value when the check fails, and no error text is shown here.
     */
    private boolean validatecustomerMobileNumber() {

        String mobileNumber = Objects.requireNonNull(inputMobileNumber.getEditText().getText()).toString();
        mobileNumber = mobileNumber.replace("977-", "").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            return true;
        } else
            return false;
    }

    /**
     * Removes the "Rs. " prefix before checking, so "Rs. 1500" is checked as "1500"; the validator
     * returns null or an empty string when the amount is rejected.
     */
    private boolean validateAmount() {

        final String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();

        if (amount.length() > 0) {
            final String amountFormatted = validator.validateAndFormatCurrency(amount);
            if (amountFormatted != null && !amountFormatted.isEmpty()) {
                inputAmount.setError(null);
                return true;
            } else {
                inputAmount.setError(validator.getFailedResponseStringElectricity());
                return false;
            }
        } else {
            inputAmount.setError(null);
            return false;
        }
    }


    /**
     * Sets hints and input types for every field; the mobile field takes digits with a length of
     * 10 and the "977-" prefix, and the amount field takes digits with a length of 6 and the "Rs.
     * " prefix, which the validators strip again.
     */
    private void setupIntputMaterialHintsAndHelper() {
        inputShowRoom.setHelperTextAndHintText(getString(R.string.showroom), getString(R.string.assistive_select_showroom));
        inputShowRoom.setDrawable();

        inputName.setHelperTextAndHintText(getString(R.string.owner_name), getString(R.string.assistive_owner_name));
        inputName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputAddress.setHelperTextAndHintText(getString(R.string.district), getString(R.string.assistive_enter_district));
        inputAddress.setDrawable();
        // handleClickListener sets a new click listener on this same edit text after init, and
        // setOnClickListener keeps only the newest one.
        inputAddress.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDistrictList();
                Utils.disablefor1sec(inputAddress.getEditText());
            }
        });


        inputVechileNumber.setHelperTextAndHintText(getString(R.string.vehicle_number), getString(R.string.assistive_vehicle_number));
        inputVechileNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputVechileType.setHelperTextAndHintText(getString(R.string.vehicle_type), getString(R.string.assistive_vehicle_type));
        inputVechileType.setDrawable();
        inputVechileType.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputDepositedBy.setHelperTextAndHintText(getString(R.string.deposited_by), getString(R.string.assistive_depositor));
        inputDepositedBy.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setHelperTextAndHintText(getString(R.string.depositor_mobile_number), getString(R.string.assistive_depositor_mobile));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setPrefixOnEditText(inputMobileNumber, "977-");

        inputAmount.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");

    }

    /**
     * Reads the pin from the base class and snapshots the form into fields, then starts the chain
     * by asking the presenter for the bank code of the fixed merchant code.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        showRoomName = inputShowRoom.getEditText().getText().toString().trim();
        loanBranch = inputAddress.getEditText().getText().toString();
        vehicleType = inputVechileType.getEditText().getText().toString();

        // An empty vehicle number is stored as "" and any other value is trimmed.
        if (inputVechileNumber.getEditText().getText().toString().isEmpty()) {
            vehicleNumber = "";
        } else {
            vehicleNumber = inputVechileNumber.getEditText().getText().toString().trim();
        }
        ownerName = inputName.getEditText().getText().toString().trim();
        merchantCode = "SYAKAR";
        // replaceAll treats the pattern as a regular expression, so the dot matches any character;
        // on "Rs. 1500" it still yields "1500".
        amount = inputAmount.getEditText().getText().toString().replaceAll("Rs. ", "");

        presenter.postMerchantCodeForBankCode(merchantCode);
    }


    /**
     * Asks for the pin only after validateAll passes.
     */
    @OnClick(R.id.fab_proceed)
    public void onViewClicked() {
        if (validateAll()) {
            requestForPin(null);
        }
    }

    /**
     * Fills the showroom from the saved entry's username and the amount from its amount, then
     * marks both as valid without running their validators; the cast fails for history entries
     * that are not InternetEntity.
     */
    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        InternetEntity internetEntity = (InternetEntity) historyAbstract;

        inputShowRoom.getEditText().setText(internetEntity.getUsername());
        inputAmount.getEditText().setText(internetEntity.getAmount());

        validator.updateWidgetState(R.id.input_showRoom, true);
        validator.updateWidgetState(R.id.input_amount, true);


    }

    /**
     * Called when the user confirms the review screen, and sends the values saved at the pin step
     * plus the district field's current text for the EMI insert.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        presenter.postDataForEMIInsert(showRoomName, inputAddress.getEditText().getText().toString(),
                vehicleType, vehicleNumber, ownerName, depositedBy, customerMobileNumber, merchantCode, amount, pin);
    }

    /**
     * The validator calls this when every registered field is valid and the failure callback
     * otherwise, so the button state follows the latest keystroke.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
        fab.setEnabled(true);

    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    /**
     * The && chain stops at the first failing check, so only that field's error is shown; mobile
     * number and depositor are not checked here.
     */
    private boolean validateAll() {

        return (validateShowRoom() && validateName() && validateAddress() &&
                validateVehicleNumber() && validateVehicleType() && validateAmount());

    }


    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);

    }

    /**
     * Copies every showroom name into searchModelList as both model arguments; the cast needs the
     * response list to be an ArrayList, and entries are appended to whatever the list already
     * holds.
     */
    @Override
    public void onGettingShowRoomList(ShowRoomResponse showRoomResponse, String message) {
        showRoomList = (ArrayList<ShowRoomListItem>) showRoomResponse.getShowRoomList();
        for (int i = 0; i < showRoomList.size(); i++) {
            searchModelList.add(new GenericSearchModel(showRoomList.get(i).getShowroomName(), showRoomList.get(i).getShowroomName(),
                    Constants.HistoryModule.HONDA_EMI.name()));
        }
    }

    /**
     * Builds the review screen from the server's totals: for example totalAmount "1500" with
     * chargeType 0 and charge "25" gives a total of 1525.0, shown and later paid as "1525.0".
     */
    @Override
    public void onGettingEMICashBackInfo(String cashbackAmount, String chargeAmountValue, int chargeType, String totalAmount, String reward) {
        showLoadingDialog(false, "");
        List<TransactionReviewInfoItemViewModel> infoItems = new ArrayList<>();

        // Re-reads the amount from the field, overwriting the value saved at the pin step before
        // it is used in the review row.
        amount = inputAmount.getEditText().getEditableText().toString();
        totalPayingAmount = Double.parseDouble(totalAmount);
        rewardPoints = reward;
        this.cashbackAmount = cashbackAmount;
        // Cleared first so the completion screen shows a charge only when this call adds one
        // below.
        this.chargeAmountValue = null;

        final TransactionReviewInfoItemViewModel transactionAmountInfoItem = new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + Utils.getDecimalFormatted(amount), false, true);
        infoItems.add(transactionAmountInfoItem);

        // The charge is shown and added to the total only for chargeType 0 and a string Utils
        // accepts as a charge; other types leave the total as the server sent it.
        if (chargeType == 0 && Utils.checkIfStringIsValidForCharge(chargeAmountValue)) {
            final TransactionReviewInfoItemViewModel chargeAmountInfoItem = new TransactionReviewInfoItemViewModel(
                    getString(R.string.label_service_charge),
                    chargeAmountValue,
                    false,
                    false
            );
            infoItems.add(chargeAmountInfoItem);
            totalPayingAmount += Double.parseDouble(chargeAmountValue);
            this.chargeAmountValue = chargeAmountValue;
        }

        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Syakar Investment");
        bundle.putString(Constants.ReviewField.NUMBER.toString(), "V.N :" + vehicleNumber);
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.emi_syakar);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.EMI.toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        bundle.putString(Constants.ReviewField.VEHICLENUMBER.toString(),vehicleNumber);
        bundle.putString(Constants.ReviewField.VEHICLETYPE.toString(), vehicleType);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        final TransactionReviewFragmentV2InfoViewModel infoViewModel = new TransactionReviewFragmentV2InfoViewModel(
                "Review your Transaction", "PAY", infoItems);
        // Passing this as listener routes the user's confirmation to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(infoViewModel, bundle, this);
    }

    /**
     * On a success code, keeps the bank code, account, merchant name and reference id, then posts
     * the payment for totalPayingAmount with the same pin; otherwise hides the loader and shows
     * the message with a retry action.
     */
    @Override
    public void onEMIDataInsertSuccessful(EMIResponse emiResponse, String message) {
        if (emiResponse != null && emiResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            bankCode = emiResponse.getBankCode();

            accountNumber = emiResponse.getAccountNumber();
            if (emiResponse.getMerchantName() != null) {

                merchantName = emiResponse.getMerchantName();
            } else {
                // A missing merchant name is sent as a single space.
                merchantName = " ";
            }
            refId = emiResponse.getReferenceId();
            presenter.postDataForEMIPayment(bankCode, accountNumber, merchantName, String.valueOf(totalPayingAmount), refId, pin);

        } else {
            showLoadingDialog(false, "");
            showError(message);
        }
    }

    /**
     * Last step of the chain: builds the completion model from the stored totals, charge, rewards
     * and owner name, using the showroom field's text as seller and the district as extra text.
     */
    @Override
    public void onEMIPaymentTransactionComplete(String transactionId) {
        showLoadingDialog(false, "");
        // This local amount shadows the field and holds the total including any charge.
        String amount = String.valueOf(totalPayingAmount);
        String module = Constants.Module.EMI_SYAKAR.name();
        String seller = (inputShowRoom.getEditText().getText().toString());
        GenericTransactionCompleteModel gmodel = new GenericTransactionCompleteModel(R.drawable.emi_syakar, R.drawable.about_us_header, amount, "Done",
                "Paid for Emi Payment", "See Receipt", module, seller, null);
        gmodel.setCharge(chargeAmountValue);
        gmodel.setRewardPoint(rewardPoints);
        gmodel.setTranID(transactionId);
        gmodel.setTotalPaying(String.valueOf(totalPayingAmount));
        gmodel.setCustomerName(ownerName);
        gmodel.setToolbarTitle("Syakar Investment");
        gmodel.setExtra3(inputAddress.getEditText().getText().toString());
        showGenericTransactionCompleteScreen(gmodel, null);
    }

    /**
     * Receives the bank code for the merchant code and asks for cashback and charge info using the
     * pin and amount saved at the pin step.
     */
    @Override
    public void onGettingBankCodeSuccessfully(String bankCode) {
        presenter.getEMICashBackInfo(pin, amount, bankCode);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.retry));
    }

    public void loadRecentData() {
    }

    /**
     * Saves the owner as customer id, the showroom as username and the amount, which is the shape
     * onRepeatClick reads back from an InternetEntity.
     */
    public void saveToHistory() {
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setCustomerID(ownerName);
        internetEntity.setUsername(showRoomName);
        internetEntity.setAmount(amount);
        historyHandler.saveInternetData(Constants.HistoryModule.HONDA_EMI, internetEntity);
    }


    /**
     * Shows the options as a bottom sheet in this fragment's child fragment manager; a picked row
     * writes its title into the given edit text and does not notify the validator.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String name, List<UserKYCModel> list) {

        final OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        final Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList builds an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(list));
        bundle.putString("title", name);
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());

        bottomSheetFragment.setRowClickListener(new OptionBottomSheetFragment.IRowClickListener() {
            @Override
            public void onClicked(GenericOptionModel model) {

                editText.setText(model.getTitle());

            }
        });
    }

    /**
     * Each item's name becomes both the option's title and key, and its id is copied unchanged.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> allItems) {
        final List<GenericOptionModel> models = new ArrayList<>();

        for (UserKYCModel e : allItems) {
            final GenericOptionModel model = new GenericOptionModel();
            model.setTitle(e.getName());
            model.setKey(e.getName());
            model.setId(e.getId());
            models.add(model);
        }
        return models;
    }

    /**
     * Builds one option per entry of Constants.vehicleStaticText, using the index as the id, so
     * the first entry has id "0".
     */
    private List<UserKYCModel> getVehicleType() {
        List<UserKYCModel> userKYCModelList = new ArrayList<>();

        for (int i = 0; i < Constants.vehicleStaticText.length; i++) {
            userKYCModelList.add(new UserKYCModel(String.valueOf(i), Constants.vehicleStaticText[i]));
        }


        return userKYCModelList;
    }

    private void formDistrictList() {
        JSONArray array = null;
        try {
            array = new JSONArray(districtArray().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < Objects.requireNonNull(array).length(); i++) {
            try {
                districtList.add(new GenericSearchModel(array.getJSONObject(i).getString("DistrictId"), array.getJSONObject(i).getString("DistrictName"),
                        Constants.HistoryModule.DISTRICT.name()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
