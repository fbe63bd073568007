/*
 * Collects a username, customer name, mobile number and amount for an internet bill payment,
 * checks each field as it is typed, and runs the payment through the presenter and the base
 * fragment. Text watchers re-check the field that changed and report the result to the
 * WidgetValidator, which switches the floating button's look. Tapping the button re-checks all
 * four fields and asks for a PIN. The PIN leads to a cashback request whose reply fills a review
 * screen; confirming the review posts the entered data, and a finished transaction opens the
 * completion screen and saves a history entry that a recent-item tap can load back into the
 * inputs.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.view;

import android.content.Context;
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
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.model.FiberWorldCommunicationInsertData;
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter.FiberWorldCommunicationContract;
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter.FiberWorldCommunicationPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class FiberWorldCommunicationUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, FiberWorldCommunicationContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener{
    @BindView(R.id.input_user_name)
    CustomOuterInput inputUserName;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.input_full_name)
    CustomOuterInput inputFullName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
  /**
   * Shown both on the review screen and on the completion screen.
   */
  private int logoIcon = R.drawable.ic_fiber_world_communication;
    RecentView recentView;
    private FiberWorldCommunicationContract.FiberWorldCommunicationPresenterInterface presenter;
    private WidgetValidator validator;
    private FiberWorldCommunicationInsertData insuranceInsertData;
    /**
     * Null until onGettingCashBackInfo parses the total from the cashback reply; the completion
     * screen reads it afterwards.
     */
    private Double totalAmount;
    /**
     * amount and charge come from the cashback reply, and amount is the value later stored in
     * history rather than the typed text.
     */
    private  String rewardPoints ,cashback,amount ,charge;
    /**
     * Kept from onAttach so saveHistory can build its HistoryHandler.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fiber_world_communication_user_input, container, false);
        // Binding must come first, because the setup and init calls below use the bound input and
        // layout fields.
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        // init creates recentView, so it has to run before loadRecentData configures it.
        init();
        loadRecentData();
        return view;
    }


    private void init() {
        // The recent list gets favLayout and is then placed inside recentContainer.
        recentView = new RecentView(getContext(),null,favLayout);
        recentContainer.addView(recentView);
        presenter = new FiberWorldCommunicationPresenter(this);
        validator = new WidgetValidator(this);
        // These four registered ids are the same four ids that the text watcher's switch reports
        // on.
        validator.registerWidgetForValidation(R.id.input_user_name);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);
        setMaterialTextWatcher(inputUserName, R.id.input_user_name);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    public void loadRecentData() {
        // Repeat taps on a recent entry come back to onRepeatClick through this listener, and the
        // favourite layout is hidden.
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_FIBER_WORLD).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    private void setupIntputMaterialHintsAndHelper() {
        inputUserName.setHelperTextAndHintText("Username", "Enter username");
        inputUserName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputFullName.setHelperTextAndHintText("Customer Name", "Enter customer name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.customer_mobile_number),
                getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        // validateMobileNumber and saveHistory both strip this "977-" text with replace before
        // using the number.
        inputMobileNumber.setPrefixOnEditText(inputMobileNumber, "977-");
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), "Enter amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");
    }

    private void setMaterialTextWatcher(final CustomOuterInput inputEditText, final int id){
        inputEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The id is fixed when the watcher is attached, so only the field that changed is
                // re-checked, and its result goes to the validator.
                switch (id){
                    case R.id.input_user_name:
                        validator.updateWidgetState(R.id.input_user_name, validateField(inputUserName));
                        break;
                    case R.id.input_full_name:
                        validator.updateWidgetState(R.id.input_full_name, isValidCustomerName());
                        break;
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                    case R.id.input_amount:
                        validator.updateWidgetState(R.id.input_amount, isAmountValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Empty text and any value under 1150 give the same minimum-amount error, so "1149" fails and
     * "1150" passes; on success the error is cleared.
     */
    private boolean isAmountValid() {
        if (inputAmount.getEditText().getText().toString().isEmpty()) {
            inputAmount.setError("Minimum amount Rs. 1150.00");
            return false;
        } else if (Double.parseDouble(inputAmount.getEditText().getText().toString()) < 1150) {
            inputAmount.setError("Minimum amount Rs. 1150.00");
            return false;
        } else {
            inputAmount.setError(null);
            return true;
        }
    }

    /**
     * The name has to be non-empty and made only of letters and spaces, so "A B" passes and "A1"
     * fails.
     */
    private boolean isValidCustomerName(){
        if (inputFullName.getEditText().getText().toString().length() < 1) {
            inputFullName.setError("Enter user full name");
            return false;
        } else if (!isValidText(inputFullName.getEditText().getText().toString())) {
            inputFullName.setError("Enter user full name");
            return false;
        } else {
            inputFullName.setError(null);
            return true;
        }
    }

    private boolean isValidText(String text) {
        // The regex needs at least one character, so an empty string also fails here.
        return text.matches("^[a-zA-Z ]+$");
    }

    /**
     * Only checks that the field is not empty; the error text is fixed to the username message,
     * and the method is used only for the username field.
     */
    private boolean validateField(CustomOuterInput customOuterInput) {
        if (customOuterInput.getEditText().getText().toString().isEmpty()) {
            customOuterInput.setError("Enter username");
            return false;
        } else {
            customOuterInput.setError(null);
            return true;
        }
    }

    private boolean validateMobileNumber() {
        // Removes the prefix and surrounding spaces so that only the digits are counted.
        String enteredNumber = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (enteredNumber.length() > 0) {
            // Any length other than 10 returns false but clears the error, so a number still being
            // typed shows no error; only a full 10-digit number that Utils rejects shows one.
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
        } else {
            inputMobileNumber.setError(null);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // All fields are checked again on tap, so a tap goes no further while any field is
        // invalid, whatever the button looks like.
        if (isValidFields()) {
            ArrayList<Integer> viewArray = new ArrayList<>();
            // onPinReceivedSuccessfully is the callback that carries the flow on once a PIN has
            // been entered.
            requestForPinV2(null);
        }
    }

    private boolean isValidFields() {
        // Checks run in screen order and stop at the first failure, so only the fields up to that
        // one get their error shown or cleared.
        if (!validateField(inputUserName)) {
            return false;
        }
        if (!isValidCustomerName()) {
            return false;
        }
        if (!validateMobileNumber()) {
            return false;
        }
        if (!isAmountValid()) {
            return false;
        }
        return true;
    }


    @Override
    public void onPinReceivedSuccessfully() {
        // Sends the raw amount text, the PIN held by the base fragment and two fixed service
        // codes.
        presenter.getCashBackInfo(inputAmount.getEditText().getText().toString(),getPin(),"FIBRWORLD", "FIBERWORLD");

    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity entity, String errorMessage) {
        if (entity == null) {
            // A missing reply shows the presenter's message, or a generic message when that is
            // null too.
            showError(errorMessage == null ? "Something went wrong" : errorMessage);
            return;
        }
        Bundle infoBundle = new Bundle();
        amount = entity.getAmount();
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        infoList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(entity.getAmount()), false, false));
        // The review total comes from the reply, not from the typed amount.
        totalAmount = Double.parseDouble(entity.getTotalAmount());
        // The charge row and the charge field are filled only when the reply has a non-empty
        // charge.
        if (entity.getCharge() != null && !entity.getCharge().equalsIgnoreCase("")) {
            infoList.add(new TransactionReviewInfoItemViewModel("Charge", entity.getCharge(), false, false));
            charge = entity.getCharge();
        }
        infoBundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Fiber World Communication");
        infoBundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), logoIcon);
        infoBundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_FIBER_WORLD.toString());
        infoBundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
        infoBundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        // The NUMBER slot of the review screen carries the username, not the mobile number.
        infoBundle.putString(Constants.ReviewField.NUMBER.toString(), inputUserName.getEditText().getText().toString());
        infoBundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        infoBundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));
        // Passing this as the listener means that confirming the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction",
                "PAY", infoList), infoBundle, this);

    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        // Both completion callbacks treat their replies the same way: a transaction id opens the
        // completion screen, and a null reply shows the error.
        if(response != null){
            transactionCompleteScreen(response.getTransactionId());
        }else {
            showError(errorMessage);
        }
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        if(response != null){
            transactionCompleteScreen(response.getTransactionId());
        }else {
            showError(errorMessage);
        }
    }

    private void transactionCompleteScreen(String transactionID) {
        // The current fragment is popped from the host activity before the completion screen is
        // shown.
        popExistingFragmentFromStackInHostActivity();
        // The completion model shows totalAmount from the cashback reply together with the current
        // input values.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(logoIcon, R.drawable.about_us_header, String.valueOf(totalAmount), "Done", "Paid for Fiber World Communication",
                "See Receipt", Constants.Module.INTERNET_FIBER_WORLD.name(), inputMobileNumber.getEditText().getText().toString().trim(), null);
        genericTransactionCompleteModel.setCashback(cashback);
        genericTransactionCompleteModel.setRewardPoint(rewardPoints);
        genericTransactionCompleteModel.setTranID(transactionID);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setCustomerID(inputUserName.getEditText().getText().toString());
        genericTransactionCompleteModel.setExtra2(inputMobileNumber.getEditText().getText().toString());
        genericTransactionCompleteModel.setCustomerName(inputFullName.getEditText().getText().toString());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        // Runs after the completion screen is shown and still reads the input fields, so the views
        // must be bound at this point.
        saveHistory();
    }

    @Override
    public void showLoadingDialog(boolean shown, String dialogTitle) {
        showProgressBar(shown, dialogTitle);
    }

    @Override
    public void showToastMessage(String message) {
        // Messages appear in a snackbar on this fragment's root view.
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String errorMessage) {
        showToastMessage(errorMessage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to the presenter after the base class handles them.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Only the button's look changes here; onViewClicked still runs its own checks on every
        // tap.
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle info) {
        // The data sent is the current text of each input, not the values from the cashback reply.
        insuranceInsertData=new FiberWorldCommunicationInsertData();
        insuranceInsertData.setUserName(inputUserName.getEditText().getText().toString());
        insuranceInsertData.setCustomerName(inputFullName.getEditText().getText().toString());
        insuranceInsertData.setCustomerMobileNumber(inputMobileNumber.getEditText().getText().toString());
        insuranceInsertData.setAmount(inputAmount.getEditText().getText().toString());
        presenter.postInsertFiberWorldCommunicationDetails(insuranceInsertData);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyEntity) {
        // The cast relies on the history entries for this module being InternetEntity objects. The
        // username slot fills the customer-name input and customerID fills the username input,
        // which matches how saveHistory stores them.
        InternetEntity data = (InternetEntity) historyEntity;
        inputFullName.getEditText().setText(data.getUsername());
        inputUserName.getEditText().setText(data.getCustomerID());
        inputMobileNumber.getEditText().setText(data.getMobileNumber());
        inputAmount.getEditText().setText(data.getAmount());
    }

    private void saveHistory() {
        // Uses the Context from onAttach, not getContext().
        HistoryHandler historyHandler = new HistoryHandler(context);
        InternetEntity data = new InternetEntity();
        data.setAmount(amount);
        data.setCustomerID(inputUserName.getEditText().getText().toString());
        data.setUsername(inputFullName.getEditText().getText().toString());
        // The mobile number is saved without the "977-" text, while amount comes from the cashback
        // reply.
        data.setMobileNumber(inputMobileNumber.getEditText().getText().toString().replace("977-", ""));
        historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_FIBER_WORLD, data);

    }
}
