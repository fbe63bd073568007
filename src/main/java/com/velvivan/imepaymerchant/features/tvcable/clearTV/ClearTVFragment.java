/*
 * Collects the subscriber username, customer name, mobile number and amount for a Clear TV
 * payment, checks each field as it is typed, and drives payment through a PIN, a review screen and
 * a presenter request. Text watchers feed a WidgetValidator, which shows the floating button only
 * once every registered field passes. After the PIN arrives, a network check chooses between the
 * presenter's cash-back call, which leads to the review screen and then the payment request, and
 * an encrypted SMS code for offline payment. Fields written by the validate methods (username,
 * customerName, selectedAmount, customerMobileNumber) carry the values through these asynchronous
 * callbacks.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and as the listener for field validation, the denomination list,
 * repeat taps on recent entries and the review screen, so most of its public methods are
 * callbacks.
 */
public class ClearTVFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ClearTVFragmentContract, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {
    private WidgetValidator validator;
    /**
     * Created in init(), so every lifecycle method that calls it must run after onViewCreated.
     */
    private ClearTVFragmentContract.ClearTvFragmentPresenterInterface presenter;

    @BindView(R.id.logo_image)
    ImageView logoImage;
    @BindView(R.id.logo_title)
    TextView logoTitle;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.clearTvCustomerUsernameEdTxt)
    CustomOuterInput clearTvCustomerUsernameEdTxt;
    @BindView(R.id.clearTvCustomerNameEdTxt)
    CustomOuterInput clearTvCustomerNameEdTxt;
    @BindView(R.id.clearTvAmountEdTxt)
    CustomOuterInput clearTvAmountEdTxt;
    @BindView(R.id.clearTvCustomerPhoneNumberEdTxt)
    CustomOuterInput clearTvCustomerMobileNumberEdTxt;

    @BindView(R.id.tvCableFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    /**
     * Lists suggested amounts; a pick writes the amount into the amount field through
     * onItemPicked.
     */
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private boolean amountPopulatedFromRv = false;
    /**
     * Normalised amount from the validator's currency formatting, or "" while the amount field is
     * invalid; this value is sent to the presenter and saved to history.
     */
    private String selectedAmount = "";
    /**
     * Set from the cash-back callback, with the service charge added when it applies, and shown as
     * the total on the review and completion screens.
     */
    private double totalPaying = 0.0;
    /**
     * Full text of the mobile field, including any "977-" prefix, stored only when the number
     * validates; the payment request strips the prefix again.
     */
    private String customerMobileNumber;
    private String customerMobile;
    private String amount;
    private String customerID;
    private boolean isTV;
    @BindView(R.id.offerView)
    OfferView offerView;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    private RecentView recentView;
    /**
     * Read from the base class once the PIN is entered, and kept until onTransactionReviewSuccess
     * reuses it for the payment request.
     */
    private String pin;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    private String customerName;
    private String chargeAmountValue;
    private String username;
    /**
     * Kept so onDestroyView can remove the same listener it added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not bound here; binding and setup happen in onViewCreated once the view
        // exists.
        return inflater.inflate(R.layout.fragment_clear_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step touches the injected views.
        ButterKnife.bind(this, view);
        validator = new WidgetValidator(this);
        // init() must run before performDefaultAction and loadRecentData: it creates the presenter
        // and recentView they use, and replaces the validator that setUpMaterialInputWithHints
        // later registers fields with.
        init();
        performDefaultAction(savedInstanceState);
        loadRecentData();
        // Delayed by half a second so the username field can take focus and show the keyboard once
        // the view is on screen.
        new Handler().postDelayed(() -> showKeyboard(clearTvCustomerUsernameEdTxt), 500);
        setUpMaterialInputWithHints();
        fragmentStackChangeListener();
    }

    /**
     * Registers all four inputs with the validator, sets their hint and helper texts and input
     * types, and attaches the watchers that revalidate on each change.
     */
    private void setUpMaterialInputWithHints() {
        validator.registerWidgetForValidation(R.id.clearTvCustomerUsernameEdTxt);
        validator.registerWidgetForValidation(R.id.clearTvCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.clearTvCustomerPhoneNumberEdTxt);
        validator.registerWidgetForValidation(R.id.clearTvAmountEdTxt);
        clearTvCustomerUsernameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.username), getContext().getResources().getString(R.string.assistive_username));
        clearTvCustomerUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        clearTvCustomerNameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name1), getContext().getResources().getString(R.string.assistive_customer_name));
        clearTvCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        clearTvCustomerMobileNumberEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        // The mobile field accepts digits only, with a length argument of 10 that matches the
        // 10-digit check in validateMobileNumber.
        clearTvCustomerMobileNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        openContacts();
        clearTvAmountEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getContext().getResources().getString(R.string.assistive_amount));
        clearTvAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);
        setMaterialTextWatcher(clearTvCustomerUsernameEdTxt, R.id.clearTvCustomerUsernameEdTxt);
        setMaterialTextWatcher(clearTvCustomerNameEdTxt, R.id.clearTvCustomerNameEdTxt);
        setMaterialTextWatcher(clearTvCustomerMobileNumberEdTxt, R.id.clearTvCustomerPhoneNumberEdTxt);
        setMaterialTextWatcher(clearTvAmountEdTxt, R.id.clearTvAmountEdTxt);

    }

    /**
     * The id argument chooses which validate method runs on each change, and its result is pushed
     * to the validator, which then fires onAllWidgetValidationSuccess or
     * onAllWidgetValidationFailed.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, final int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (id) {
                    case R.id.clearTvCustomerUsernameEdTxt:
                        validator.updateWidgetState(R.id.clearTvCustomerUsernameEdTxt, validateCustomerId());
                        break;
                    case R.id.clearTvAmountEdTxt:
                        validator.updateWidgetState(R.id.clearTvAmountEdTxt, validateAmount());
                        // Validation runs before the "Rs " prefix is applied; validateAmount
                        // strips "Rs" itself, so the result is the same whether or not the prefix
                        // is present yet.
                        clearTvAmountEdTxt.addPrefixOnEditText("Rs ", clearTvAmountEdTxt.getEditText(), clearTvAmountEdTxt.getEditText().getText().toString());
                        break;
                    case R.id.clearTvCustomerNameEdTxt:
                        validator.updateWidgetState(R.id.clearTvCustomerNameEdTxt, validateCustomerName());
                        break;
                    case R.id.clearTvCustomerPhoneNumberEdTxt:
                        // Here the "977-" prefix is applied before validating, and
                        // validateMobileNumber removes it before counting digits.
                        clearTvCustomerMobileNumberEdTxt.addPrefixOnEditText("977-", clearTvCustomerMobileNumberEdTxt.getEditText(), clearTvCustomerMobileNumberEdTxt.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.clearTvCustomerPhoneNumberEdTxt, validateMobileNumber());
                        break;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    /**
     * Builds the recent-history view, the presenter and the denomination list, and wires the
     * floating button to the same validation-then-PIN path that onClick uses.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new ClearTVFragmentPresenter(this);
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // Replaces the validator built in onViewCreated with one built from the two numeric
        // arguments; field registration and currency formatting later use this instance.
        validator = new WidgetValidator(this, 30000.0, 400.0);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when the required fields pass is a PIN requested; onPinReceivedSuccessfully
                // continues the flow.
                if (validateAll()) {
                    requestForPin(null);
                }
            }
        });
    }

    /**
     * Picks the offer module and the history module from isTV, and sets this fragment as the
     * repeat listener so tapping a recent entry calls onRepeatClick.
     */
    public void loadRecentData() {
        offerView.setOffer(isTV ? Constants.OfferModule.CLEARTV : Constants.OfferModule.SUBISU);
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(isTV ? Constants.HistoryModule.TV_CLEAR : Constants.HistoryModule.INTERNET_SUBISU)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void openContacts() {
        // Tapping the trailing drawable of the mobile number field opens the contact picker
        clearTvCustomerMobileNumberEdTxt.getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.contact_ico, 0);
        clearTvCustomerMobileNumberEdTxt.getEditText().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, so only a release
                // within that icon's width from the right edge counts as a tap on it; other
                // touches return false and reach the field normally.
                if (event.getX() >= (clearTvCustomerMobileNumberEdTxt.getEditText().getWidth() - clearTvCustomerMobileNumberEdTxt.getEditText().getCompoundDrawables()[2].getBounds().width())) {
                    getMobileFromContact(null, new ContactReceiver());
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Starts the phone-contact picker through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations or the cast throws; the picked row comes back
     * to resultListener.
     */
    public void getMobileFromContact(Bundle data, ResultListener resultListener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(resultListener, intent, data);
    }

    private void askContactReadPermission() {
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()), Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 100);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 775);
            }
        }
    }


    /**
     * Loads operator data and denominations only on first creation; when the fragment is restored
     * from saved state these presenter calls are skipped.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            clearTvCustomerUsernameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.username), getContext().getResources().getString(R.string.assistive_username));
            presenter.getTvOperatorData();
            presenter.getTvOperatorDenoList();
        }
    }

    /**
     * Used by the username watcher; it checks only that the field is not empty and, unlike
     * validateCustomerUsername, does not store the username.
     */
    private boolean validateCustomerId() {
        if (clearTvCustomerUsernameEdTxt.getEditText().getText().length() < 1) {
            clearTvCustomerUsernameEdTxt.setError(getString(R.string.tv_customerid_empty));
            return false;
        } else {
            clearTvCustomerUsernameEdTxt.setError(null);
            return true;
        }
    }

    /**
     * Passes only when, after "977-" is removed and the text is trimmed, exactly 10 digits remain
     * and Utils accepts the formatted number. Example: "977-98xxxxxxxx" becomes 10 digits and is
     * checked; 9 or 11 digits fail before Utils is called.
     */
    private boolean validateMobileNumber() {
        String sMobile = clearTvCustomerMobileNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (sMobile.length() > 0) {
            if (sMobile.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(sMobile))) {
                    customerMobileNumber = clearTvCustomerMobileNumberEdTxt.getEditText().getText().toString();
                    clearTvCustomerMobileNumberEdTxt.setError(null);
                    return true;
                } else {
                    clearTvCustomerMobileNumberEdTxt.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                clearTvCustomerMobileNumberEdTxt.setError("Enter valid user mobile number");
                return false;

            }
        } else {
            clearTvCustomerMobileNumberEdTxt.setError("Enter valid user mobile number");
            return false;
        }
    }

    /**
     * Example: "Rs 500" becomes "500" before the validator formats it; a null result means the
     * amount was rejected, and the validator's own failure text is shown.
     */
    private boolean validateAmount() {
        String amountValue = clearTvAmountEdTxt.getEditText().getText().toString();
        amountValue = amountValue.replace("Rs", "").trim();
        String finalAmount = validator.validateAndFormatCurrency(amountValue);
        if (finalAmount != null) {
            // Kept only on success, so selectedAmount is empty whenever the field is invalid.
            selectedAmount = "" + finalAmount;
            clearTvAmountEdTxt.setError(null);
            return true;
        } else {
            clearTvAmountEdTxt.setError(validator.getFailedResponseString());
            selectedAmount = "";
            return false;
        }
    }

    /**
     * Forwards lifecycle changes so the presenter can pause and resume its own work along with the
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Handles only the proceed button id; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View viewID) {
        if (viewID.getId() == R.id.tvCableProceedBtn) {
            if (validateAll()) {
                requestForPin(null);
            }
        }
    }

    /**
     * Checks username, then name, then amount; && stops at the first failure, so later fields keep
     * their old errors and stored values until the earlier ones pass. The mobile number is not
     * part of this check and relies on its watcher.
     */
    private boolean validateAll() {
        boolean bStatus = true;
        bStatus = validateCustomerUsername() && validateCustomerName() && validateAmount();
        return bStatus;
    }

    /**
     * Besides validating, stores the username used in the payment and history, trimmed and with
     * spaces turned into underscores, for example "clear tv 01" becomes "clear_tv_01"; on failure
     * it resets username to "".
     */
    private boolean validateCustomerUsername() {
        if (clearTvCustomerUsernameEdTxt.getEditText().getText().length() < 1) {
            clearTvCustomerUsernameEdTxt.setError(getString(R.string.invalid_username));
            username = "";
            return false;
        } else {
            clearTvCustomerUsernameEdTxt.setError(null);
            username = clearTvCustomerUsernameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        }
    }

    /**
     * Stores the customer name with the same trim-and-underscore rule, and resets it to "" on
     * failure.
     */
    private boolean validateCustomerName() {
        if (clearTvCustomerNameEdTxt.getEditText().getText().length() < 1) {
            clearTvCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name));
            customerName = "";
            return false;
        } else {
            clearTvCustomerNameEdTxt.setError(null);
            customerName = clearTvCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        }
    }


    /**
     * Called by the base class after PIN entry. When online, the flow continues in
     * onGettingCashBackInfo; when offline, the same values are built into an SMS body and shown as
     * a hex code.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            presenter.getCashBackInfo(pin, selectedAmount, username, customerMobileNumber, customerName);
        } else {
            // Without network the payment is sent as an encrypted SMS payload
            try {
                // Any exception while building or encrypting the payload shows an error instead
                // of the offline prompt.
                String smsPayload = presenter.getMessageBody("PAYPOINT", selectedAmount, username, customerMobileNumber, customerName, pin);
                // The code is "IME " followed by the hex form of the encrypted payload bytes.
                String imeCode = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(smsPayload));
                promptTvPaymentTransactionOffline(imeCode);

            } catch (Exception q) {
                q.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    /**
     * Runs when the payment succeeds; it removes this fragment from the host stack, then shows the
     * completion screen with the stored charge and total and the description as the transaction
     * id.
     */
    @Override
    public void onTvPaymentTransactionComplete(String header, String description) {
        popExistingFragmentFromStackInHostActivity();
        // "Rs. " is stripped from selectedAmount before it is shown on the completion screen.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.dish_home_logo, R.drawable.about_us_header, selectedAmount.replace("Rs. ", ""), "Done", "Paid for Clear TV", "See Receipt", Constants.Module.TV_DISH.name(), customerID, null);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setTranID(description);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setCustomerName(customerName);
        genericTransactionCompleteModel.setToolbarTitle("Clear TV");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        // Runs after the completion screen is shown; saveToHistory writes only if the favourite
        // option is selected.
        saveToHistory();
    }

    @Override
    public void promptTvPaymentTransactionOffline(String imeCode) {
        promptUserForOfflineTransaction(imeCode, Objects.requireNonNull(getActivity()).getResources().getString(R.string.proceed_string));
    }

    /**
     * Builds the review screen: it lists the typed amount, adds a service-charge line only when
     * there is no cash back and the charge string passes Utils' check, and puts the total in the
     * bundle.
     */
    @Override
    public void onGettingCashBackInfo(String chargeValue, int cashback, String custMobileNumber) {
        this.chargeAmountValue = chargeValue;
        // The third argument is parsed as the starting total, so it must be a numeric string or
        // parseDouble throws.
        this.totalPaying = Double.parseDouble(custMobileNumber);
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModels = new ArrayList<>();
        transactionReviewInfoItemViewModels.add(new TransactionReviewInfoItemViewModel("Transaction Amount",
                "Rs " + clearTvAmountEdTxt.getEditText().getText().toString(), false, false));
        if (cashback == 0) {
            if (Utils.checkIfStringIsValidForCharge(chargeValue)) {
                TransactionReviewInfoItemViewModel chargeItemVm = new TransactionReviewInfoItemViewModel("Service Charge", chargeValue,
                        false, false);
                // Example: a starting total of 500.0 with charge "10" and no cash back gives
                // 510.0; with a non-zero cash back the total stays at 500.0 and no charge line is
                // listed.
                totalPaying += Double.parseDouble(chargeValue);
                transactionReviewInfoItemViewModels.add(chargeItemVm);
            }
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Clear TV");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.clear_tv);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_CLEAR.toString());
        // The NUMBER field of the review shows the customer name text, not the mobile number.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), clearTvCustomerNameEdTxt.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        // Passing this as the listener makes a confirmed review call onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", transactionReviewInfoItemViewModels), bundle, this);
    }

    @Override
    public void showLoadingDialog(boolean bLoading, String msg) {
        showProgressBar(bLoading, msg);
    }


    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // Every error uses the same "try again" action label taken from resources.
        showNegativeResult(message, Objects.requireNonNull(Objects.requireNonNull(getActivity())).getResources().getString(R.string.try_again));
    }

    @Override
    public void setTvOperatorDataToSpinner(List<MerchantItemModel> operators) {
    }

    @Override
    public void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoList) {
    }

    /**
     * Writing to the amount field triggers its watcher, so selectedAmount and the field state
     * update through validateAmount as if the user had typed the value.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amountPopulatedFromRv = true;
        String message = model.getValue().replaceAll("Rs ", "").trim();
        clearTvAmountEdTxt.getEditText().setText(message);
    }

    /**
     * The floating button is the only submit control shown here: it appears and is enabled only
     * while every registered field is valid, and is hidden and disabled otherwise.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    /**
     * Writes only when the favourite option is selected; isTV picks a TV entry or an internet
     * entry, each keyed by the username and selectedAmount.
     */
    private void saveToHistory() {
        //Save to history
        if (!this.recentView.isFavouriteSelected()) return;

        HistoryHandler handler = new HistoryHandler(getContext());
        if (isTV) {
            TVEntity tvEntity = new TVEntity();
            tvEntity.setAmount(selectedAmount);
            tvEntity.setCustomerID(username);
            tvEntity.setRechargeType("");
            handler.saveTVData(Constants.HistoryModule.TV_CLEAR, tvEntity);
        } else {
            InternetEntity internetEntity = new InternetEntity();
            internetEntity.setAmount(selectedAmount);
            internetEntity.setCustomerID(username);
            internetEntity.setVolumeBased(false);
            handler.saveInternetData(Constants.HistoryModule.INTERNET_SUBISU, internetEntity);
        }
    }

    /**
     * The model must be a TVEntity when isTV is set and an InternetEntity otherwise, or the cast
     * throws; only the customer id is restored, into the username field.
     */
    @Override
    public void onRepeatClick(HistoryAbstract model) {
        if (isTV) {
            TVEntity tvEntity = (TVEntity) model;
            clearTvCustomerUsernameEdTxt.getEditText().setText(tvEntity.getCustomerID());
        } else {
            InternetEntity internetEntity = (InternetEntity) model;
            clearTvCustomerUsernameEdTxt.getEditText().setText(internetEntity.getCustomerID());
        }
    }

    /**
     * Sends the final payment with the PIN saved in onPinReceivedSuccessfully and the mobile
     * number without its "977-" prefix; customerMobileNumber is set only once the mobile field has
     * validated.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        presenter.insertSubisuPaymentRequest(username, selectedAmount, customerName, customerMobileNumber.replaceAll("977-", ""), "TV", "Remarks", pin);
    }

    /**
     * Receives the contact picked from the phone list and writes a 10-digit local number into the
     * mobile field, rejecting numbers whose country code is not 977.
     */
    private class ContactReceiver implements ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle params) {
            try {
                Uri uri = intent.getData();
                Cursor mCursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, null, null, null, null);
                // Only the first row of the result is read.
                Objects.requireNonNull(mCursor).moveToFirst();

                int phoneIndex = mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String contact_name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                // The number is reversed so the last 10 digits are the local number and the rest the country code
                String num = mCursor.getString(phoneIndex).replaceAll("[^\\d]", "");
                mCursor.close();
                String removeZeros = trimLeadingZeros(num);
                // Example: "+977 9800000001" gives digits "9779800000001", reversed
                // "1000000089779"; the part after the first 10 characters is "779", which reverses
                // to "977" and is accepted.
                String phoneNumber = new StringBuilder(removeZeros).reverse().toString();
                if (phoneNumber.length() > 10) {
                    String successiveNumbers = phoneNumber.substring(10, phoneNumber.length());
                    // Trimming zeros before the reversal drops a 0 between the country code and
                    // the local number, so "9770" followed by ten digits still yields "977".
                    String countryCode = new StringBuilder(trimLeadingZeros(successiveNumbers)).reverse().toString();
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    } else {
                        System.out.println("Country Code == " + countryCode);
                    }
                }

                // A number shorter than 10 digits makes substring throw
                // StringIndexOutOfBoundsException, which the catch below turns into a field error.
                phoneNumber = phoneNumber.substring(0, 10);
                phoneNumber = new StringBuilder(phoneNumber).reverse().toString();

                if (clearTvCustomerMobileNumberEdTxt != null) {
                    clearTvCustomerMobileNumberEdTxt.getEditText().setText(phoneNumber);
                }


            } catch (Exception e) {
                // Only index errors clear the field and show an error; any other exception is
                // caught and leaves the field as it was.
                if (e instanceof StringIndexOutOfBoundsException) {
                    clearTvCustomerMobileNumberEdTxt.getEditText().setText("");
                    clearTvCustomerMobileNumberEdTxt.setError(getString(R.string.invalid_mobile_no));
                }
            }
        }

    }

    /**
     * Returns the input from its first non-zero character on, for example "00977" gives "977"; an
     * empty string or one made only of zeros gives "".
     */
    public static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') {
                return input.substring(i);
            }
        }
        return "";
    }

    /**
     * Whenever the back stack changes and a ClearTVFragment is the fragment in the container, its
     * toolbar title is set back to "Clear TV", so the title returns after a screen pushed on top
     * is popped.
     */
    private void fragmentStackChangeListener() {
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(backStackListener = () -> {
                if (getCurrentFragment() instanceof ClearTVFragment) {
                    ((ClearTVFragment) getCurrentFragment()).setTitleInToolbar("Clear TV");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops it from outliving this view; setting the field to null keeps
        // a second call from removing it twice.
        if (getFragmentManager() != null && backStackListener != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Looks up whatever fragment is in the transaction container, which may be a different
     * fragment than this one, or null when no fragment manager is attached.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

}
