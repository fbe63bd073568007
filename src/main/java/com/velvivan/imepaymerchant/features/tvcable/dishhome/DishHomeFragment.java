/*
 * Drives a TV bill-payment screen. It checks the customer ID and mobile number on every keystroke,
 * and its proceed controls either fetch customer info, which opens a details fragment carrying the
 * loaded amount list, or ask for a PIN. Once the PIN arrives, an online device runs a cashback
 * lookup, and an offline one builds an encrypted SMS payload. The cashback reply fills a review
 * screen. Confirming it runs the presenter's transaction, and completion shows a receipt and may
 * save the entry to recent history. The fields pin, amount, customerID and totalPaying carry state
 * between these callbacks, so each step depends on the one before it having run.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the contract's view callbacks together with listeners for the amount list, the widget
 * validator, recent-history repeats and review confirmation, so all of those components call back
 * into this one instance.
 */
public class DishHomeFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, DishHomeFragmentContract,
        GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {


    /**
     * Created in init(), and every request and payload step goes through it, so nothing that uses
     * it may run before onViewCreated has called init.
     */
    private DishHomeFragmentContract.DishHomeFragmentPresenterInterface presenter;
    private HistoryHandler historyHandler;

    @BindView(R.id.tvCableCustomerIdEdTxt)
    CustomOuterInput customerIdEdTxt;

    @BindView(R.id.tvCableAmountEdTxt)
    CustomOuterInput amountEdTxt;

    @BindView(R.id.tvCableCustomerMobileNumberEdtTxt)
    CustomOuterInput tvCableCustomerMobileNumberEdtTxt;

    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_customer_info)
    RelativeLayout rlCustomerInfo;

    @BindView(R.id.tv_dish_customer_name)
    TextView tvCustomerName;

    @BindView(R.id.tv_dish_customer_address)
    TextView tvCustomerAddress;

    @BindView(R.id.tv_dish_customer_package)
    TextView tvCustomerPackage;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.proceedBtn)
    IMERedButtonV2 proceedBtn;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    @BindView(R.id.offerView)
    OfferView offerView;

    private RecentView recentView;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    /**
     * Running total shown on the review and receipt screens: the amount from the cashback response
     * plus any service charge the payer bears.
     */
    private double totalPaying = 0;
    private String amount;
    /**
     * Captured in onPinReceivedSuccessfully and reused by onTransactionReviewSuccess, so the
     * review confirmation must come after PIN entry.
     */
    private String pin;


    /**
     * Replaced by setDenoListToTvOperator and forwarded to the details fragment; it is still the
     * empty list if customer info returns before the amounts load.
     */
    private List<GenericRecyclerViewModel> denoList = new ArrayList<>();
    private WidgetValidator validator;

    private String customerName;
    private String customerID;
    private String customerMobileNumber;
    /**
     * Set only when the cashback reply has a payer-borne charge; otherwise the receipt gets
     * whatever it held before, null at first.
     */
    private String chargeAmountValue;
    private View inflatedView;

    public DishHomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public void setTvOperatorDataToSpinner(List<MerchantItemModel> responseData) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dish_home, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before every step below because they all touch bound views, and init
        // must precede performDefaultAction because that step uses the presenter init creates.
        ButterKnife.bind(this, view);
        showBottomSheet(false);
        setUpMaterialInputWithHints();
        init();
        performDefaultAction(savedInstanceState);
        // Focuses the customer ID field and opens the keyboard half a second after the view is
        // created rather than at once.
        new Handler().postDelayed(() -> showKeyboard(customerIdEdTxt), 500L);
        proceedBtn.setOnClickListener(this);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Online: fetch customer info first, then ask for the PIN once it is shown
                if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    // A hidden customer-info panel means this tap fetches info for the typed ID
                    // instead of asking for a PIN; the reply arrives in onCustomerInfoSuccess or
                    // onCustomerInfoFailed.
                    if (rlCustomerInfo.getVisibility() != View.VISIBLE) {
                        presenter.getCutomerInfo(customerIdEdTxt.getEditText().getText().toString());

                    } else {
                        if (validateAll())
                            requestForPin(null);
                    }
                } else {
                    // Offline there is no lookup, so the amount travels in the PIN bundle and
                    // onPinReceivedSuccessfully reads it back under the "amount" key.
                    if (validateAll()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", amountEdTxt.getEditText().getText().toString());
                        requestForPin(bundle);
                    }
                }

            }
        });

    }


    public void loadRecentData() {
        // Points the recent-history widget at the TV history module with a favourite toggle, and
        // routes repeat taps to onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.TV_DISH)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);

    }

    /**
     * Sets up the material text box and handles all their functionalities
     */
    private void setUpMaterialInputWithHints() {
        // Only the customer ID and mobile fields are registered, so the floating button's enabled
        // state depends on those two alone; the amount is checked separately by validateAll.
        validator = new WidgetValidator(this);

        validator.registerWidgetForValidation(R.id.tvCableCustomerIdEdTxt);

        validator.registerWidgetForValidation(R.id.tvCableCustomerMobileNumberEdtTxt);



        customerIdEdTxt.setHelperTextAndHintText(getString(R.string.enter_casid_other), getContext().getResources().getString(R.string.assistive_enter_cas_chip_id));
        customerIdEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        tvCableCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        tvCableCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);

        amountEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getString(R.string.select_amount));
        // The amount field cannot be typed into or focused; its text comes only from onItemPicked
        // when a listed amount is chosen.
        amountEdTxt.getEditText().setClickable(false);
        amountEdTxt.getEditText().setFocusable(false);
        setMaterialTextWatcher(customerIdEdTxt, R.id.tvCableCustomerIdEdTxt);

        setMaterialTextWatcher(tvCableCustomerMobileNumberEdtTxt, R.id.tvCableCustomerMobileNumberEdtTxt);

    }

    /**
     * common text watcher for material input box
     *
     * @param materialInput custom material input
     * @param id            id to check the type of text watcher
     */
    private void setMaterialTextWatcher(CustomOuterInput materialInput, final int id) {
        materialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id captured at registration picks which field's validity is pushed to the
                // validator after each change.
                switch (id) {
                    case R.id.tvCableCustomerMobileNumberEdtTxt:
                        // Reapplies the "977-" prefix on every change before validating, which is
                        // why validateMobileNumber strips that prefix back off.
                        tvCableCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-", tvCableCustomerMobileNumberEdtTxt.getEditText(), tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.tvCableCustomerMobileNumberEdtTxt, validateMobileNumber());

                        break;
                    case R.id.tvCableCustomerIdEdTxt:
                        validator.updateWidgetState(R.id.tvCableCustomerIdEdTxt, validateCustomerId());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Initialize the layout view
     */
    private void init() {


        //recent widget configuration
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        offerView.setOffer(Constants.OfferModule.DISHHOME);
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());
        // The presenter and the amount adapter are created after the recent widget, and both exist
        // before performDefaultAction requests the amount list.
        presenter = new DishHomeFragmentPresenter(this);
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // Starts with the customer-info panel hidden, which makes the first online proceed tap
        // fetch customer info.
        setVisibility(false);
    }


    /**
     * Shows the bottom sheet to submit the transaction
     *
     * @param show show bottom sheet or not
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            proceedBtn.setVisibility(View.VISIBLE);
        } else {
            proceedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the denomination list when the layout is newly opened
     *
     * @param savedInstanceState bundle to know if the layout is new opened or re-created
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        // The amount list is requested only on first creation, when the saved state is null; a
        // recreated view makes no request here.
        if (savedInstanceState == null)
            presenter.getTvOperatorDenoList();
    }

    private void setVisibility(boolean isVisible) {
        // Showing reveals the info panel, amount field and amount list, while hiding touches only
        // the info panel and leaves the other two as they were.
        if (isVisible) {
            rlCustomerInfo.setVisibility(View.VISIBLE);
            amountEdTxt.getControlInputLayout().setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else rlCustomerInfo.setVisibility(View.GONE);


    }

    @Override
    public void onRepeatClick(HistoryAbstract history) {
        // The cast relies on the widget, configured for the TV module, passing TVEntity items;
        // only the customer ID is refilled, and the amount is left unchanged.
        TVEntity tvEntity = (TVEntity) history;
        customerIdEdTxt.getEditText().setText(tvEntity.getCustomerID());

    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the presenter; onResume below forwards the resume the same way.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Uses the same three-way choice as the floating button: fetch info, request a PIN online,
        // or request a PIN with the amount when offline.
        switch (view.getId()) {
            case R.id.proceedBtn:
                if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    if (rlCustomerInfo.getVisibility() != View.VISIBLE) {
                        presenter.getCutomerInfo(customerIdEdTxt.getEditText().getText().toString());
                    } else {
                        if (validateAll())
                            requestForPin(null);
                    }
                } else {
                    if (validateAll()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", amountEdTxt.getEditText().getText().toString());
                        requestForPin(bundle);
                    }
                }

                break;

        }
    }

    private boolean validateAll() {
        // Short-circuits, so with an empty ID the amount is not checked and its error state is
        // left as it was.
        return (validateCustomerId() && validateAmount());
    }

    private boolean validateCustomerId() {
        // Sets or clears the field error as a side effect; any non-empty ID passes, including one
        // made only of spaces.
        String customerId = customerIdEdTxt.getEditText().getText().toString();
        if (customerId.length() < 1) {
            customerIdEdTxt.setError(getString(R.string.tv_customerid_empty));
            return false;
        }
        customerIdEdTxt.setError(null);
        return true;
    }

    private boolean validateAmount() {
        String amount = amountEdTxt.getEditText().getText().toString();
        if (amount.length() < 1) {
            amountEdTxt.setError(getString(R.string.amount_empty));
            return false;
        }
        amountEdTxt.setError(null);
        return true;
    }

    private boolean validateMobileNumber() {
        // Strips every "977-" and trims before counting: "977-" followed by ten digits gives a
        // length of 10 and reaches Utils.isValidNumber, while nine digits fail with the same
        // message as an empty field.
        String phoneno = tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (phoneno.length() > 0) {
            if (phoneno.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(phoneno))) {
                    // Stores the raw field text, prefix included, not the stripped digits; this
                    // value later goes into the offline payload, the transaction and the receipt.
                    customerMobileNumber = tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString();
                    tvCableCustomerMobileNumberEdtTxt.setError(null);
                    return true;
                } else {
                    tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                return false;
            }
        } else {
            tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
            return false;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The bundle is whatever was passed to requestForPin; only the offline path puts the
        // amount in it.
        Bundle bundle = getDataAssociatedWithPin();
        System.out.println("bundle=" + bundle);

        pin = getPin();
        amount = bundle.getString("amount");
        bundle.getString("address");
        customerID = customerIdEdTxt.getEditText().getText().toString().trim();


        // Online, the cashback lookup takes the PIN and amount and is answered in
        // onGettingCashBackInfo. Offline, the presenter's message body is encrypted, hex-encoded
        // and given a fixed text prefix before the offline prompt opens.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity())))
            presenter.getCashBackInfo(pin, amount);
        else {
            try {
                String encryptedText = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(presenter.getMessageBody(amount, "DISHHOME", customerID, pin, customerMobileNumber, tvCustomerName.getText().toString())));
                promptTvPaymentTransactionOffline(encryptedText);
            } catch (Exception e) {
                // On failure this logs and shows an error; no offline prompt is shown.
                Log.d("IMEEXCEPTION", "Encryption exception");
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    @Override
    public void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoAmountListResponse) {
        // Keeps the list so onCustomerInfoSuccess can forward it, in addition to showing it.
        denoList = denoAmountListResponse;
        denoListAdapter.setData(denoAmountListResponse);
    }


    @Override
    public void promptTvPaymentTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onCustomerInfoSuccess(DishHomeBillResponse customerInfo) {

        // Does not show the info panel here; it passes the bill response and the amount list to a
        // new details fragment under the keys "dishHomeDetails" and "denoList".
        customerName = customerInfo.getCustomerName();
        DishHomeDetailsFragment detailsFragment = new DishHomeDetailsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("dishHomeDetails", customerInfo);
        // The raw cast requires the presenter to supply an ArrayList; any other List type throws a
        // ClassCastException.
        mBundle.putParcelableArrayList("denoList", (ArrayList) denoList);
        detailsFragment.setArguments(mBundle);

        addFragmentToHostActivity(detailsFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_dish_home));

    }

    @Override
    public void onCustomerInfoFailed(String message) {
        showError(message);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse response) {
        List<TransactionReviewInfoItemViewModel> models = new ArrayList<>();
        // For example, an amount of "500" with charge payer 0 and a charge of "10" gives a total
        // of 510.0, later shown as "510.0" through String.valueOf.
        totalPaying = Double.parseDouble(response.getAmount());
        Bundle bundle = new Bundle();
        models.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false, false));
        // The charge row and its addition appear only when the charge payer is 0 and the charge
        // string passes the validity check; otherwise the total equals the response amount.
        if (response.getChargePayer() == 0) {
            if (Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
                models.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), response.getChargeAmount(), false, false));
                totalPaying += Double.parseDouble(response.getChargeAmount());
                this.chargeAmountValue = response.getChargeAmount();
            }
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Dish Home");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.dish_home_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_DISH.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerID);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        // Passing this as listener sends the PAY confirmation to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", models), bundle, this);

    }


    @Override
    public void onTvPaymentTransactionComplete(String message, String tranID) {

        // Pops the top fragment off the host's stack before showing the completion screen.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel completeModel = new GenericTransactionCompleteModel(R.drawable.dish_home_logo, R.drawable.about_us_header, String.valueOf(totalPaying), "Done", "Paid for Dish Home", "See Receipt", Constants.Module.TV_DISH.name()
                , customerIdEdTxt.getEditText().getText().toString(), null);
        // The receipt's customer-ID slot gets the mobile number, while the typed customer ID goes
        // into extra3.
        completeModel.setCharge(chargeAmountValue);
        completeModel.setTranID(tranID);
        completeModel.setTotalPaying(String.valueOf(totalPaying));
        completeModel.setExtra3(customerID);
        completeModel.setCustomerID(customerMobileNumber);
        completeModel.setToolbarTitle("Dish Home");
        showGenericTransactionCompleteScreen(completeModel, null);
        // History is written after the completion screen is shown, using the amount and customerID
        // stored at PIN time.
        saveToHistory();

    }


    @Override
    public void showLoadingDialog(boolean isShow, String message) {
        showProgressBar(isShow, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, Objects.requireNonNull(getActivity()).getResources().getString(R.string.try_again));
    }


    @Override
    public void onItemPicked(GenericRecyclerViewModel item) {
        // Removes every "Rs " and trims, so "Rs 500" becomes "500"; this is the only route by
        // which the amount field gets text.
        amountEdTxt.getEditText().setText(item.getValue().replaceAll("Rs ", "").trim());
    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // The button stays visible in both outcomes; only its background and enabled state change.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    private void saveToHistory() {

        // Saves only when the favourite toggle in the recent widget is selected, storing the
        // amount and customer ID under the TV history module.
        if (!recentView.isFavouriteSelected())
            return;
        TVEntity data = new TVEntity();
        data.setAmount(amount);
        data.setCustomerID(customerID);
        historyHandler.saveTVData(Constants.HistoryModule.TV_DISH, data);
    }


    @Override
    public void onTransactionReviewSuccess(Bundle transactionReviewData) {
        // Reuses the pin, amount and customerID saved in onPinReceivedSuccessfully, and takes the
        // name from the customer-name text view.
        presenter.performTvCableTransaction(amount, "DISHHOME", customerID, pin, customerMobileNumber, tvCustomerName.getText().toString());
    }

    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // On each back-stack change, the toolbar title is reset to "Dish" only when the
            // fragment now in the container is of this class.
            fragmentManager.addOnBackStackChangedListener(() -> {
                if (getCurrentFragment() instanceof DishHomeFragment) {
                    ((DishHomeFragment) getCurrentFragment()).setTitleInToolbar("Dish");
                }
            });
        }
    }

    private Fragment getCurrentFragment() {
        // Returns null when there is no fragment manager; otherwise returns whatever occupies the
        // transaction container, which need not be this fragment.
        if (getFragmentManager() == null) {
            return null;
        }
        return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }


}
