/*
 * Collects a water bill account number and a branch, fetches the bill, and then carries the
 * payment through a cash-back lookup, a review screen and the final transaction. It acts as the
 * view for a presenter it creates itself. On first creation it asks the presenter for branch
 * locations, which come back through setKhanepaniLocationToSpinner. Proceed validates the inputs,
 * stores the account number and office code, and requests previous records; a successful reply
 * opens the confirm fragment. When the base class reports a PIN, the recording object and amount
 * are read from the PIN bundle, cash back is fetched, the review is shown, and confirming it
 * triggers the payment, after which the entry may be saved as a favourite.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.LocationInfo;
import com.velvivan.imepaymerchant.data.model.historyModel.ElectricityEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the presenter's view contract plus the listener roles for recent-entry repeat, button
 * clicks, widget validation, spinner selection and the review screen, so all of these callbacks
 * land on this one instance.
 */
public class KhanepaniUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements KhanepaniUserInputFragmentContract
        , RecentConfiguration.IRepeatClickListner, View.OnClickListener, WidgetValidator.WidgetValidatorListener, AdapterView.OnItemSelectedListener
        , TransactionReviewFragmentV2.TransactionReviewListener {

    /**
     * Container whose BottomSheetBehavior showBottomSheet expands or collapses. This and the other
     * bound views are set by ButterKnife in onViewCreated and are null before then.
     */
    @BindView(R.id.khanepaniUserInputFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.khanepaniUserInputProceedBtn)
    Button proceedBtn;
    @BindView(R.id.khanepaniUserInputAccNoIdWrapper)
    TextInputLayout accNoWrapper;
    @BindView(R.id.khanepaniUserInputAccNoIdEdTxt)
    EditText accNoEdTxt;
    @BindView(R.id.khanepaniUserInputLocationSpinner)
    Spinner neaLocationSpinner;
    @BindView(R.id.recentView)
    RecentView recentView;
    @BindView(R.id.offerView)
    OfferView offerView;

    private KhanepaniUserInputFragmentPresenterInterface presenter;
    private HistoryHandler historyHandler;
    /**
     * Account number captured at the Proceed click, together with neaLocationCode; saveToHistory
     * reads these rather than the live widgets.
     */
    private String customerNumber;
    /**
     * Branch chosen in the spinner. It is null while the placeholder is selected or before
     * locations arrive, and validateNeaLocation blocks Proceed while it is null.
     */
    private LocationInfo selectedKhanepaniLocation = null;
    private WidgetValidator validator;
    private String neaLocationCode;
    /**
     * Locations as delivered by the presenter; null until then, which makes onItemSelected and
     * onRepeatClick do nothing.
     */
    private List<LocationInfo> spinnerData;
    /**
     * Labels shown in the spinner: the placeholder followed by each location's name.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Kept so that onStop can remove the same watcher instance that onStart added.
     */
    private TextWatcher accNoWatcher;

    /**
     * Payment data and PIN saved in onPinReceivedSuccessfully and reused when the review is
     * confirmed; amount also feeds the review rows and the history entry.
     */
    private KhanepaniRecordingModel recordingData = null;
    private String amount;
    private String pin;

    @Override
    public void onPinReceivedSuccessfully() {
        // Reads the recording object stored with the PIN. requireNonNull throws a
        // NullPointerException if the bundle lacks it, before any presenter call. The bill amount
        // is then sent with the PIN to fetch cash back, whose result returns through
        // onGettingCashBackInfo.
        pin = getPin();
        recordingData = getDataAssociatedWithPin().getParcelable("keyKhanePaniRecordingObject");
        Objects.requireNonNull(recordingData);

        amount = recordingData.getBillAmount();
        presenter.getCashBackInfo(pin, amount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_khanepani_user_input, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Asks for the soft keyboard to show when this window gets focus; throws if the fragment
        // is not attached to an activity.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // init must run after bind because it uses the bound views, and before
        // performDefaultAction because that step uses the presenter init creates.
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        offerView.setOffer(Constants.OfferModule.ELECTRICITY);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());

        presenter = new KhanepaniFragmentPresenter(this);

        // Shows only the placeholder label until real locations arrive; with spinnerData still
        // null, selecting it changes nothing.
        List<String> list = new ArrayList<>();
        list.add("Branch");
        setupSpinner(list);

        // The validator gets this fragment as its listener; the watcher added in onStart feeds it
        // the account field's state.
        validator = new WidgetValidator(this);
        // The proceed sheet starts collapsed until validation succeeds.
        setupBottomSheet();
    }

    private void setupSpinner(List<String> list) {
        neaLocationSpinner.setAdapter(new ArrayAdapter<String>(Objects.requireNonNull(getActivity()), R.layout.itemview_simpletext, list));
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Locations are requested only on first creation. After a restore with saved state no
        // request is made here, leaving the placeholder-only spinner from init.
        if (savedInstanceState == null) {
            presenter.getKhanepaniLocationData();
        }
    }

    public void loadRecentData() {
        // Configures the recent list for this module with a save-as-favourite option, whose state
        // saveToHistory checks, and routes repeat taps to onRepeatClick.
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.KHANEPANI)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }

    private boolean validateAll() {
        // Short-circuits: when the account number fails, the branch check and its toast are
        // skipped.
        return validateAccNo() && validateNeaLocation();
    }

    private boolean validateAccNo() {
        // Checks only that the field is non-empty; the 12-character upper bound is applied only
        // through the watcher added in onStart.
        if (accNoEdTxt.getText().length() < 1) {
            accNoWrapper.setError(getString(R.string.account_no_empty));
            return false;
        } else {
            accNoWrapper.setError(null);
            return true;
        }
    }

    private boolean validateNeaLocation() {
        if (selectedKhanepaniLocation == null) {
            showToastMessage(getResources().getString(R.string.khanepani_location_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click and text listeners are attached here and detached in onStop, so they are
        // active only while the fragment is started.
        proceedBtn.setOnClickListener(this);
        neaLocationSpinner.setOnItemSelectedListener(this);
        // The account field is registered with the validator by its view id, the same id the
        // watcher uses for its state updates.
        validator.registerWidgetForValidation(R.id.khanepaniUserInputAccNoIdEdTxt);
        accNoEdTxt.addTextChangedListener(accNoWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // account number must be 1 to 12 characters long
                if (accNoEdTxt.getText().length() <= 12 && accNoEdTxt.getText().length() > 0) {
                    validator.updateWidgetState(R.id.khanepaniUserInputAccNoIdEdTxt, true);
                    accNoWrapper.setError(null);
                } else {
                    accNoWrapper.setError(getString(R.string.nea_account_not_valid));
                    validator.updateWidgetState(R.id.khanepaniUserInputAccNoIdEdTxt, false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.khanepaniUserInputProceedBtn:
                // Values are captured only after validation passes, so selectedKhanepaniLocation
                // is non-null here; an office code of 5 becomes the string "5". The reply arrives
                // through navigateToConfirmKhanepaniScreen.
                if (validateAll()) {
                    customerNumber = accNoEdTxt.getText().toString();
                    neaLocationCode = selectedKhanepaniLocation.getOfficeCode() + "";
                    presenter.getKhanepaniPreviousRecords(customerNumber, neaLocationCode);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's lifecycle follows the fragment's pause and resume.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    private void showBottomSheet(boolean bool) {
        if (bool) {
            // Looks up the behaviour attached to the container on each call; true expands the
            // proceed sheet and false collapses it.
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
        accNoEdTxt.removeTextChangedListener(accNoWatcher);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyData) {
        ElectricityEntity data = (ElectricityEntity) historyData;
        // Filling the account field fires the watcher, which updates the validator.
        accNoEdTxt.setText(data.getServiceNumber());
        // The kept office code picks its branch (spinner position n is spinnerData index n-1).
        for (int i = 0; spinnerData != null && i < spinnerData.size(); i++) {
            // The comparison is on string forms, so a stored location of "5" matches an office
            // code of 5. setSelection then moves the spinner, and onItemSelected sets the selected
            // branch. If nothing matches, the spinner is left as it was.
            if ((spinnerData.get(i).getOfficeCode() + "").equals(data.getNeaLocation())) neaLocationSpinner.setSelection(i + 1);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // The retry label comes from the activity's resources; this throws if the fragment is
        // detached.
        showNegativeResult(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.try_again));
    }

    @Override
    public void onKhanepaniPaymentTransactionComplete(String receiptNumber) {
        // Pops the fragment currently on the host stack before showing the receipt, then records a
        // favourite only if the user ticked it.
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(receiptNumber, Objects.requireNonNull(getActivity()).getResources().getString(R.string.perform_another_transaction), null);

        saveToHistory();
    }

    @Override
    public void promptKhanepaniPaymentTransactionOffline(String message) {
        // Lets the user choose to proceed offline with the message supplied by the presenter.
        promptUserForOfflineTransaction(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashBackAmount) {
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        // Rows are built from the amount saved with the PIN, so "500" shows as "Rs 500", and from
        // the account number currently in the field.
        list.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_payment_amount), "Rs " + amount, false, true));
        list.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_consumer_id), accNoEdTxt.getText().toString(), false, false));
        // A null cash back leaves out the highlighted cash-back row, leaving two rows.
        if (cashBackAmount != null) {
            TransactionReviewInfoItemViewModel cashBackItemViewModel =
                    new TransactionReviewInfoItemViewModel(getString(R.string.review_cashback_amount), cashBackAmount, true, true);
            cashBackItemViewModel.setHighlightColorResValue(R.color.cashback_color);
            list.add(cashBackItemViewModel);
        }
        // Passes this fragment as the review listener, so confirming leads to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV2(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), list), null, this);
    }

    @Override
    public void setKhanepaniLocationToSpinner(List<LocationInfo> locationInfo) {
        // Keeps the list so spinner positions can be mapped back. The placeholder goes first, so
        // position 0 stays the "Branch" entry and each location sits one position later.
        this.spinnerData = locationInfo;
        data.add("Branch");
        for (LocationInfo info : locationInfo) {
            data.add(info.getOfficeLocation());
        }
        setupSpinner(data);
    }

    @Override
    public void navigateToConfirmKhanepaniScreen(String bill, boolean isSuccess) {
        if (isSuccess) {
            // A successful reply with a null or empty bill does nothing; on failure the bill
            // argument carries the message shown as a toast.
            if (bill != null && bill.length() > 0) {
                KhanepaniPaymentConfirmFragment fragment = new KhanepaniPaymentConfirmFragment();

                Bundle bundle = new Bundle();
                // The confirm fragment receives the bill, plus the account number and office code
                // read from the widgets and the selected branch at this moment.
                bundle.putString("keyKhanePaniBill", bill);
                bundle.putString("keyKhanePaniScNo", accNoEdTxt.getText().toString());
                bundle.putString("keyKhanePaniOfficeCode", selectedKhanepaniLocation.getOfficeCode() + "");

                fragment.setArguments(bundle);
                addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_khanepani_user_input));
            }
        } else {
            showToastMessage(bill);
        }
    }

    public void saveToHistory() {
        // Saves nothing unless the favourite option in the recent view is selected.
        if (!recentView.isFavouriteSelected()) return;

        ElectricityEntity entity = new ElectricityEntity();
        // Uses the values captured at the Proceed click (and the amount paid), not the current
        // field contents. The number is the service number the row shows; the customer ID is
        // stored empty.
        entity.setServiceNumber(customerNumber);
        entity.setCustomerID("");
        entity.setNeaLocation(neaLocationCode);
        entity.setAmount(amount);
        historyHandler.saveElectricityData(Constants.HistoryModule.KHANEPANI, entity);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections made before locations arrive are ignored.
        if (spinnerData != null) {
            // position 0 is the "Branch" placeholder entry
            if (position > 0)
                selectedKhanepaniLocation = spinnerData.get(position - 1);
            else if (position == 0)
                selectedKhanepaniLocation = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the recording object and PIN kept from onPinReceivedSuccessfully, not values read
        // from the current widgets.
        presenter.performKhanepaniPaymentTransaction(recordingData, pin);
    }
}
