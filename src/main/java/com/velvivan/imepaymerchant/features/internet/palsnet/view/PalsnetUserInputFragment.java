/*
 * Drives a Palsnet payment through a chain of callbacks, where each step starts the next one. A
 * tap on the button calls the presenter's detail lookup. Its reply stores the amount due and asks
 * for the PIN. The PIN triggers the cashback lookup, and that reply fills the review screen.
 * Confirming the review posts the insert, and the transaction callbacks open the completion
 * screen. The fields amount, totalAmount and charge are filled along this chain and read later, so
 * the steps must run in this order. A WidgetValidator watches the three inputs and only recolours
 * the button; the click handler runs its own checks.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetInsertData;
import com.velvivan.imepaymerchant.features.internet.palsnet.presenter.PalsnetContract;
import com.velvivan.imepaymerchant.features.internet.palsnet.presenter.PalsnetPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Palsnet payment form (menu PALSNET). The flow is: validate username, mobile number and name,
 * fetch the amount due for the username, request the PIN, fetch cashback info, show the review,
 * then insert the details and pay with the reference id the insert returns.
 */
public class PalsnetUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, PalsnetContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Sent as both code arguments of the cashback lookup.
     */
    private static final String PALSNET_CODE = "PALSNET";

    @BindView(R.id.input_user_name)
    CustomOuterInput inputUserName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_full_name)
    CustomOuterInput inputFullName;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    /**
     * The same icon appears on the review screen and the completion screen.
     */
    private int logoIcon = R.drawable.ic_palsnet;
    /**
     * Created in init and added to recentContainer, because it has no binding.
     */
    RecentView recentView;
    private PalsnetContract.PalsnetPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Parsed from the cashback total; stays null until the cashback reply arrives, and is then
     * shown on the review and completion screens.
     */
    private Double totalAmount;
    /**
     * The amount due from the detail lookup; it is what the cashback lookup and the insert use.
     */
    private String amount;
    /**
     * Set only when the cashback reply has a non-empty charge; it is passed to the completion
     * screen.
     */
    private String charge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_palsnet_user_input, container, false);
        // Binding must come first, because the setup and init steps use the bound views.
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        init();
        // Must follow init, which creates recentView.
        loadRecentData();
        return view;
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new PalsnetPresenter(this);
        validator = new WidgetValidator(this);
        // The three ids must match the cases in the text watcher's switch and the ids passed to
        // setMaterialTextWatcher.
        validator.registerWidgetForValidation(R.id.input_user_name);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        setMaterialTextWatcher(inputUserName, R.id.input_user_name);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
    }

    public void loadRecentData() {
        // Shows recent Palsnet internet payments with the favourite layout hidden; this fragment
        // is the repeat listener, so a tap on an entry refills the form through onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_PALSNET).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void setupIntputMaterialHintsAndHelper() {
        inputUserName.setHelperTextAndHintText("Username", "Enter username");
        inputUserName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputFullName.setHelperTextAndHintText("Customer Name", "Enter customer name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.customer_mobile_number),
                getResources().getString(R.string.assistive_customer_mobile_number));
        // The 10 here matches the exact length that validateMobileNumber requires.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        // The visible "977-" prefix is removed again by getMobileNumber before any check or
        // request.
        inputMobileNumber.setPrefixOnEditText(inputMobileNumber, "977-");
    }

    private void setMaterialTextWatcher(final CustomOuterInput inputEditText, final int id) {
        inputEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke checks only the field being edited and reports that field's
                // result to the validator.
                switch (id) {
                    case R.id.input_user_name:
                        validator.updateWidgetState(R.id.input_user_name, validateField(inputUserName));
                        break;
                    case R.id.input_full_name:
                        validator.updateWidgetState(R.id.input_full_name, isValidCustomerName());
                        break;
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private boolean isValidCustomerName() {
        // The blank test uses the trimmed text, while the regex sees the raw text, so letters and
        // spaces pass. For example, "Ram Bahadur" passes, "Ram2" fails and "   " fails.
        if (inputFullName.getEditText().getText().toString().trim().length() < 1
                || !inputFullName.getEditText().getText().toString().matches("^[a-zA-Z ]+$")) {
            inputFullName.setError("Enter user full name");
            return false;
        } else {
            inputFullName.setError(null);
            return true;
        }
    }

    private boolean validateField(CustomOuterInput customOuterInput) {
        if (customOuterInput.getEditText().getText().toString().trim().isEmpty()) {
            // The error text is fixed to the username, so this check suits only that field.
            customOuterInput.setError("Enter username");
            return false;
        } else {
            customOuterInput.setError(null);
            return true;
        }
    }

    private boolean validateMobileNumber() {
        String enteredNumber = getMobileNumber();
        // Any length other than 10 returns false with no error shown, so a partial entry such as
        // "98" is not flagged while typing. Only a full 10 digits is checked for validity.
        if (enteredNumber.length() == 10) {
            if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(enteredNumber))) {
                inputMobileNumber.setError(null);
                return true;
            } else {
                inputMobileNumber.setError("Enter user mobile number");
                return false;
            }
        } else {
            inputMobileNumber.setError(null);
            return false;
        }
    }

    private String getMobileNumber() {
        // For example, "977-9841234567" becomes "9841234567".
        return inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // The && stops at the first failing field, so only that field's error is shown.
        if (validateField(inputUserName) && isValidCustomerName() && validateMobileNumber()) {
            presenter.getPalsnetDetails(inputUserName.getEditText().getText().toString().trim());
        }
    }

    @Override
    public void onPalsnetDetailsSuccess(PalsnetDetailsResponse detailsResponse, String error) {
        // A null response means the lookup failed, and error carries the text to show.
        if (detailsResponse == null) {
            showError(error);
            return;
        }
        // The amount comes from the server, not from the user, and the later steps reuse it.
        amount = detailsResponse.getAmount();
        requestForPinV2(null);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Uses the amount stored by the detail lookup together with the PIN just entered.
        presenter.getCashBackInfo(amount, getPin(), PALSNET_CODE, PALSNET_CODE);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity entity, String errorMessage) {
        if (entity == null) {
            // Falls back to a generic message when the presenter gives no text.
            showError(errorMessage == null ? "Something went wrong" : errorMessage);
            return;
        }
        Bundle infoBundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        infoList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(entity.getAmount()), false, false));
        // Throws if the total is null or not numeric; for example, "1010.00" becomes 1010.0 and is
        // later shown as "1010.0".
        totalAmount = Double.parseDouble(entity.getTotalAmount());
        // The charge row and the charge field are added only for a non-empty value.
        if (entity.getCharge() != null && !entity.getCharge().equalsIgnoreCase("")) {
            infoList.add(new TransactionReviewInfoItemViewModel("Charge", entity.getCharge(), false, false));
            charge = entity.getCharge();
        }
        infoBundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), Constants.PALSNET_INTERNET_TITLE);
        infoBundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), logoIcon);
        // Palsnet uses the INTERNET_ADSL module label here and on the completion screen.
        infoBundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_ADSL.toString());
        infoBundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
        infoBundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        // The NUMBER slot carries the username rather than a phone number.
        infoBundle.putString(Constants.ReviewField.NUMBER.toString(), inputUserName.getEditText().getText().toString().trim());
        infoBundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        infoBundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));
        // Passing this as the listener routes the user's confirmation to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction",
                "PAY", infoList), infoBundle, this);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle info) {
        // Rebuilds the request from the inputs as they are now and from the looked-up amount; the
        // review bundle passed in is not read.
        PalsnetInsertData insertData = new PalsnetInsertData();
        insertData.setUserName(inputUserName.getEditText().getText().toString().trim());
        insertData.setCustomerName(inputFullName.getEditText().getText().toString().trim());
        insertData.setCustomerMobileNumber(getMobileNumber());
        insertData.setAmount(amount);
        // The mobile number is sent both inside the body and as a separate argument.
        presenter.postInsertPalsnetDetails(insertData, getMobileNumber());
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        // A non-null response leads to the same completion screen as the confirmation callback
        // below; null shows the error.
        if (response != null) {
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(errorMessage);
        }
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        if (response != null) {
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(errorMessage);
        }
    }

    private void transactionCompleteScreen(String transactionID) {
        // The current fragment is removed from the host's stack before the completion screen is
        // opened.
        popExistingFragmentFromStackInHostActivity();
        // The amount shown is totalAmount from the cashback reply, and the number shown is the
        // prefix-free mobile number.
        GenericTransactionCompleteModel completeModel = new GenericTransactionCompleteModel(logoIcon, R.drawable.about_us_header, String.valueOf(totalAmount), "Done", "Paid for Palsnet",
                "See Receipt", Constants.Module.INTERNET_ADSL.name(), getMobileNumber(), null);
        completeModel.setTranID(transactionID);
        completeModel.setCharge(charge);
        completeModel.setTotalPaying(String.valueOf(totalAmount));
        completeModel.setCustomerID(inputUserName.getEditText().getText().toString().trim());
        completeModel.setExtra2(getMobileNumber());
        completeModel.setCustomerName(inputFullName.getEditText().getText().toString().trim());
        completeModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(completeModel, null);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyEntity) {
        // The cast holds only if the recent list gives InternetEntity items. The history customer
        // id fills the username field, and the history username fills the full-name field.
        InternetEntity data = (InternetEntity) historyEntity;
        inputUserName.getEditText().setText(data.getCustomerID());
        inputFullName.getEditText().setText(data.getUsername());
        inputMobileNumber.getEditText().setText(data.getMobileNumber());
    }

    @Override
    public void showLoadingDialog(boolean shown, String dialogTitle) {
        showProgressBar(shown, dialogTitle);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getString(R.string.try_again));
    }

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
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }
}
