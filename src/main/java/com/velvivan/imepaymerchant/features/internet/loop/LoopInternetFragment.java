/*
 * Collects a username, customer name and 10-digit mobile number for a Loop internet bill payment,
 * and validates each field as it is typed. The proceed button is enabled only while every
 * registered field passes. Proceeding asks the presenter for bill details. A successful fetch is
 * pushed into an activity-scoped GenericViewModel, and a details fragment opens. When that shared
 * model later holds a LoopInternetRequestEntity, the fragment stores it and asks for a PIN. It
 * then fetches cashback info, shows a review screen and, once the review is confirmed, submits the
 * payment. A success response code shows a completion screen and saves the payment to history.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.loop.model.LoopInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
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

/**
 * Acts as the view for the presenter's result callbacks, the validator's listener that toggles the
 * proceed button, the recent-list repeat handler and the review screen's listener.
 */
public class LoopInternetFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, LoopInternetFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * ButterKnife fills these view fields in onViewCreated, so they are null before that call.
     */
    @BindView(R.id.input_user_name)
    CustomOuterInput inputUserName;
    @BindView(R.id.input_customer_number)
    CustomOuterInput inputCustomerNumber;
    @BindView(R.id.input_customer_name)
    CustomOuterInput inputCustomerName;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    /**
     * Not bound from the layout; init creates it and adds it to recentContainer.
     */
    RecentView recentView;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;

    private LoopInternetFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Set only by the live data observer and null until then; onPinReceivedSuccessfully,
     * onTransactionReviewSuccess and saveToHistory all dereference it, so they rely on the
     * observer having run first.
     */
    private LoopInternetRequestEntity loopInternetRequestEntity;
    private Context context;
    /**
     * Filled in onPinReceivedSuccessfully and onGettingCashBackInfo, then read again when the
     * completion screen is built.
     */
    private String customerName, customerMobileNumber, amount, charge, rewardPoints;
    String cashback;
    private CashBackInfoEntity cashBackInfo;
    /**
     * Amount plus service charge from the cashback response; for example, amount "500" and charge
     * "10" give 510.0, passed on as "510.0".
     */
    private double totalAmount = 0;
    private String actualAmount = "";
    /**
     * Kept so onDestroyView can remove exactly the listener instance that was added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loop_internet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because the setup and init calls below use the bound inputs and
        // containers.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        // Depends on init having created recentView.
        loadRecentData();
        fragmentStackChangeListener();

        // Runs before listenLiveData; the observer only acts on LoopInternetRequestEntity values,
        // so a null value passes through it ignored.
        emitLiveData(null, "");
        listenLiveData();
    }

    /**
     * <p>
     * A method to observe the change in livedata and process the verified response to move forward the transaction
     *
     * </p>
     */
    private void listenLiveData() {
        // Scoped to the activity, so every fragment in the same activity shares this model and its
        // value.
        GenericViewModel model = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        // All observers owned by the activity are dropped before one is added. Without this, each
        // time the view is recreated another observer would stack up, and each one would start its
        // own PIN request.
        model.getSelected().removeObservers(getActivity());
        model.getSelected().observe(getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value instanceof LoopInternetRequestEntity) {
                    loopInternetRequestEntity = (LoopInternetRequestEntity) value;
                    // onPinReceivedSuccessfully reads the entity stored just above.
                    requestForPin(null);
                }
            }
        });
    }


    /**
     * When the back stack changes and a LoopInternetFragment is on top of the container, the
     * toolbar title is set back to the Loop internet title.
     */
    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            backStackListener =
                    () -> {
                        Fragment currentFragment = getCurrentFragment();
                        if (currentFragment instanceof LoopInternetFragment) {
                            ((LoopInternetFragment) currentFragment).setTitleInToolbar(getString(R.string.loop_internet));
                        }
                    };
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            // Returns whatever fragment occupies the transaction container, or null when there is
            // no fragment manager.
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

    /**
     * init material material input with Hints
     */
    private void setUpMaterialInputWithHints() {
        // The validator reports overall success or failure through onAllWidgetValidationSuccess
        // and onAllWidgetValidationFailed, which switch the proceed button.
        validator = new WidgetValidator(LoopInternetFragment.this, R.layout.fragment_loop_internet);
        validator.registerWidgetForValidation(R.id.input_user_name);
        validator.registerWidgetForValidation(R.id.input_customer_name);
        validator.registerWidgetForValidation(R.id.input_customer_number);

        inputUserName.setHelperTextAndHintText(getContext().getResources().getString(R.string.username),
                getContext().getResources().getString(R.string.enter_username));

        inputUserName.configureEditText(InputType.TYPE_CLASS_TEXT,0,EditorInfo.IME_ACTION_NEXT);
        inputCustomerName.setHelperTextAndHintText(getContext().getResources().getString(R.string.label_enter_customer_name),
                getContext().getResources().getString(R.string.enter_customer_name));
        inputCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT,0,EditorInfo.IME_ACTION_NEXT);

        inputCustomerNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number),
                getContext().getResources().getString(R.string.assistive_customer_mobile_number));

        // The mobile field gets a numeric keyboard, 10 as its middle argument where the text
        // fields use 0, and the DONE action.
        inputCustomerNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_DONE);

        // Watchers are added after the validator exists, because every keystroke calls
        // validator.updateWidgetState.
        setMaterialTextWatcher(inputUserName, R.id.input_user_name);
        setMaterialTextWatcher(inputCustomerName, R.id.input_customer_name);
        setMaterialTextWatcher(inputCustomerNumber, R.id.input_customer_number);
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        // The presenter is created here, before onResume and onPause forward lifecycle calls to
        // it.
        presenter = new LoopInternetFragmentPresenter(this);
    }

    /**
     * set TextWatcher to the CustomOuterInput
     *
     * @param materialInput the input widget on which textwatcher is to be set
     * @param id the unique id of an input widget
     */
    private void setMaterialTextWatcher(CustomOuterInput materialInput, final int id) {
        materialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke revalidates only the field that changed and passes its result to
                // the validator.
                switch (id) {
                    case R.id.input_user_name: {
                        validator.updateWidgetState(R.id.input_user_name,validateCustomerId());
                        break;
                    }
                    case R.id.input_customer_number: {
                        // Adds the "977-" prefix to the field; validateMobileNumber strips it
                        // again before it counts digits.
                        inputCustomerNumber.addPrefixOnEditText("977-",inputCustomerNumber.getEditText(),inputCustomerNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_customer_number,validateMobileNumber());
                        break;
                    }
                    case R.id.input_customer_name: {
                        validator.updateWidgetState(R.id.input_customer_name,validateCustomerName());
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Configures the recent list for the INTERNET_LOOP history module with the favourite layout
     * hidden, and routes repeat taps to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_LOOP)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(configuration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and removed in onStop, so taps are not handled while the fragment is
        // stopped.
        proceedBtn.setOnClickListener(this);

    }

    private boolean validateCustomerId() {
        String customerId = inputUserName.getEditText().getText().toString();
        // Any non-empty text passes, including spaces only.
        if (customerId.length()<1) {
            inputUserName.setError(getString(R.string.valid_username));
            return false;
        } else {
            inputUserName.setError(null);
            return true;
        }
    }

    /**
     * Unlike the other checks, this one also pushes its result to the validator, so validateAll
     * refreshes this field's state too.
     */
    private boolean validateCustomerName(){
        int count = inputCustomerName.getEditText().getText().length();
        if(count>0){
            inputCustomerName.setError(null);
            validator.updateWidgetState(R.id.input_customer_name,true);
            return true;
        }else {
            validator.updateWidgetState(R.id.input_customer_name,false);
            inputCustomerName.setError(getString(R.string.invalid_customer_name));
            return false;
        }
    }

    /**
     * Example: "977-9812345678" becomes "9812345678", which has length 10 and goes on to the
     * format check. An empty value or any other length returns false and clears the error instead
     * of showing one.
     */
    private boolean validateMobileNumber() {
        String inputMobileNumber = inputCustomerNumber.getEditText().getText().toString().replace("977-","").trim();
        if(inputMobileNumber.length()>0){
            if(inputMobileNumber.length()==10){
                if(Utils.isValidNumber(Utils.getFormattedPhoneNumber(inputMobileNumber))){
                    inputCustomerNumber.setError(null);
                    return true;
                } else {
                    inputCustomerNumber.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                inputCustomerNumber.setError(null);
                return false;
            }
        }else {
            inputCustomerNumber.setError(null);
            return false;
        }
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Both the look and the enabled state of the proceed button follow the flag.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentManager fragmentManager = getFragmentManager();
        // Removes the listener added in fragmentStackChangeListener so it no longer calls back
        // into this fragment after its view is gone.
        if (backStackListener != null && fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed: {
                // The && chain stops at the first failing check, so error text on later fields is
                // not refreshed on that tap.
                if (validateAll()) {
                    // The username is sent for the bill lookup; the result comes back through
                    // onLoopBillFetchComplete.
                    presenter.getLoopBillDetails(inputUserName.getEditText().getText().toString());
                }
                break;
            }
        }
    }

    private boolean validateAll() {
        return validateCustomerId() && validateCustomerName() && validateMobileNumber();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        amount = loopInternetRequestEntity.getAmount();
        // Spaces become underscores, so "Ram Bahadur" is sent as "Ram_Bahadur".
        customerName = inputCustomerName.getEditText().getText().toString().trim().replace(" ", "_");
        customerMobileNumber = inputCustomerNumber.getEditText().getText().toString().trim();
        // getPin returns the PIN collected by the request started in the observer.
        presenter.getCashBackInfo(getPin(), amount, customerName, customerMobileNumber);
    }


    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity data, String message) {
        if (data != null) {

            cashBackInfo = data;
            Bundle bundle = new Bundle();
            List<TransactionReviewInfoItemViewModel> moduleValues = new ArrayList<>();
            // Double.parseDouble throws NumberFormatException if the amount is not numeric.
            totalAmount = Double.parseDouble(data.getAmount());
            cashback = data.getCashback();
            charge = data.getCharge();
            rewardPoints = data.getRewardPoint();

            //add to arraylist
            moduleValues.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + data.getAmount(), false, false));
            // The charge row is shown and added to the total only when a non-empty charge is
            // present.
            if (data.getCharge() != null && !data.getCharge().equals("")) {
                moduleValues.add(new TransactionReviewInfoItemViewModel("Service Charge", data.getCharge(), false, false));
                totalAmount = totalAmount + Double.parseDouble(data.getCharge());
            }

            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.loop_internet));
            bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.internet_loop);
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_LOOP.toString());
            bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            bundle.putString(Constants.ReviewField.NUMBER.toString(), inputUserName.getEditText().getText().toString());
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));


            // This fragment is passed as the review listener, so confirming the review calls
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", moduleValues), bundle, this);


            //log fire clevertap event
            InternetBillEvents.getInstance().setTransactionVerified(true, "");

        } else {
            // A null message falls back to a generic text before the error is shown.
            if (message == null) message = "Something went wrong";
            showError(message);
        }
    }

    @Override
    public void onLoopBillFetchComplete(LoopInternetBillFetchResponse response, String message) {
        // A null response counts as failure. Otherwise the response is pushed into the shared
        // model before the details fragment opens, along with the customer name and number.
        if (response == null) {
            showError(message);
        } else {

            //add to livedata
            emitLiveData(response, "");

            //open Fragment
            LoopInternetBillDetailsFragment fragment = new LoopInternetBillDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("customerName", inputCustomerName.getEditText().getText().toString().trim());
            bundle.putString("customerMobileNumber", inputCustomerNumber.getEditText().getText().toString().trim());
            addFragmentToHostActivity(fragment, getString(R.string.loop_internet), bundle);
        }
    }

    @Override
    public void onConfirmationTransactionComplete(TransactionConfirmationResponse response, String message) {
        if (response!=null) {
            openSuccessScreen(response.getTransactionId());
        } else {
            showError(message);
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {
        if (response != null) {
            // Only the exact SUCCESS_CODE counts as paid; any other code shows the response
            // description as an error.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                //pop top fragment
                popExistingFragmentFromStackInHostActivity();

                // The amounts come from totalAmount as computed in onGettingCashBackInfo for this
                // payment.
                GenericTransactionCompleteModel transactionCompleteModel = new GenericTransactionCompleteModel(
                        R.drawable.internet_loop,
                        R.drawable.about_us_header,
                        String.valueOf(totalAmount),
                        "Done",
                        "Paid for Loop Network",
                        "See Receipt",
                        Constants.Module.INTERNET_LOOP.name(),
                        inputCustomerNumber.getEditText().getText().toString().trim(),
                        null
                );
                transactionCompleteModel.setCharge(charge);
                transactionCompleteModel.setRewardPoint(rewardPoints);
                transactionCompleteModel.setTranID(response.getTransactionId());
                transactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));

                //add for Widget needs
                transactionCompleteModel.setCustomerID(inputUserName.getEditText().getText().toString());
                transactionCompleteModel.setToolbarTitle("Review Transaction");

                showGenericTransactionCompleteScreen(transactionCompleteModel, null);
                // Saved after the completion screen is shown; it reads loopInternetRequestEntity,
                // which must still hold the paid request.
                saveToHistory();
            } else {
                showError(response.getResponseDescription());
            }
        } else {
            showError(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String error) {
        // getActivity is dereferenced, so this needs the fragment to be attached.
        showNegativeResult(error, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }


    /**
     * A method to save data to history
     *
     */
    private void saveToHistory () {
        HistoryHandler hHandler = new HistoryHandler(getContext());

        InternetEntity historyEntity = new InternetEntity();

        // The amount, user name and user id come from the request entity; trim throws if the user
        // name or user id is null.
        historyEntity.setAmount(loopInternetRequestEntity.getAmount());
        historyEntity.setUsername(loopInternetRequestEntity.getUserName().trim());
        // The username field's text is stored as the customer ID, which onRepeatClick writes back
        // into the same field.
        historyEntity.setCustomerID(inputUserName.getEditText().getText().toString().trim());
        historyEntity.setExtra1(loopInternetRequestEntity.getUserId().trim());
        historyEntity.setVolumeBased(false);

        hHandler.saveInternetData(Constants.HistoryModule.INTERNET_LOOP, historyEntity);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyEntity) {
        // The cast expects the INTERNET_LOOP history list to hold InternetEntity items; only the
        // username field is refilled.
        InternetEntity internetEntity = (InternetEntity) historyEntity;
        inputUserName.getEditText().setText(internetEntity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Submits the entity stored by the live data observer once the user confirms the review.
        presenter.insertLoopPaymentRequest(loopInternetRequestEntity);
    }

    private void openSuccessScreen(final String transactionID) {

    }
}
