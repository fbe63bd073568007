/*
 * Drives a Prabhu Net internet bill payment that starts from a username form. The username is
 * checked as it is typed, the floating button fetches the bill through the presenter, and a
 * successful bill opens a detail screen. When a payment entity later arrives in the
 * activity-scoped view model, the fragment asks for a PIN, fetches cashback info for the entity's
 * amount, shows a review built from amount, charge, cashback and reward points, and on approval
 * sends the insert request. Presenter callbacks end the flow with a success screen or a pop-up
 * error, and both completion callbacks record the payment in local history. Fields filled at one
 * step, such as entity, amount and charge, are read by later steps, so these callbacks rely on
 * arriving in that order.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetInsertEntity;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;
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
import java.util.Objects;

/**
 * Serves as validator listener, presenter view, recent-list repeat listener and review listener,
 * so all four send their callbacks back into this one fragment.
 */
public class PrabhuInternetHomeFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, PrabhuInternetContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.input_user_name)
    CustomOuterInput inputUserName;
    @BindView(R.id.input_customer_name)
    CustomOuterInput inputCustomerName;
    @BindView(R.id.input_customer_number)
    CustomOuterInput inputCustomerNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Created in init during onViewCreated; onStart, onStop and onDestroy forward to it, so it
     * must exist before onStart runs.
     */
    PrabhuInternetPresenter presenter;
    RecentView recentView;
    /**
     * customerName and customerMobileNumber are set only by the validators below; amount is copied
     * from entity when the PIN arrives and is then read by the review, success and history steps;
     * charge holds the charge of the latest cashback response, or null.
     */
    private String customerName, customerMobileNumber, amount, packageName, charge;
    /**
     * Cashback and reward value of the latest cashback response, reset to null at the start of
     * each response so values from an earlier attempt do not carry over to the success screen.
     */
    String cashback, rewardValue;
    private CashBackInfoEntity cashBackInfo;
    /**
     * Payment entity delivered through the shared view model; it stays null until then, and the
     * PIN, insert, success and history steps all dereference it.
     */
    PrabhuInternetInsertEntity entity;
    /**
     * Amount plus charge minus cashback, computed in onGettingCashBackInfo and reused on the
     * success screen.
     */
    private double totalAmount;
    /**
     * Empty string rather than null when no positive reward applies, because it is passed as is to
     * the success model.
     */
    private String rewardPoints = "";
    private WidgetValidator validator;
    /**
     * Kept so that onDestroyView removes exactly the listener this view added.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    public PrabhuInternetHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prabhh_internet_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // Builds the validator and the username watcher, so it has to run before anything types
        // into the field.
        setUpMaterialInputWithHints();
        init();
        // Needs recentView, which init has just created.
        loadRecentData();
        // Registered after init, so an entity arriving through the view model can reach the
        // presenter through the PIN callback.
        listenLiveData();

        // Adds one back stack listener per created view, and onDestroyView removes it.
        fragmentStackChangeListener();
    }

    private void init(){

        // Created with favLayout and placed inside recentContainer; what it shows is set
        // separately in loadRecentData.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new PrabhuInternetPresenter(this);

    }

    /**
     * Runs once the PIN requested in the view model observer is in. It takes the amount from
     * entity, so the observer must have set entity first, then asks the presenter for cashback
     * info; the answer arrives in onGettingCashBackInfo.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        amount = entity.getAmount();
        presenter.getCashBackInfo(getPin(), amount);
    }

    private void setUpMaterialInputWithHints() {

        validator = new WidgetValidator(this);
        // Only the username field is registered for validation here.
        validator.registerWidgetForValidation(R.id.input_user_name);
        inputUserName.setHelperTextAndHintText(getContext().getResources().getString(R.string.username),
                getResources().getString(R.string.enter_username));
        inputUserName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputCustomerName.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name1),
                getContext().getResources().getString(R.string.enter_customer_name));
        inputCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputCustomerNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number),
                getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        // Numeric input; the 10 passed here matches the ten characters validateMobileNumber
        // requires.
        inputCustomerNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);

        // Only the username field gets a watcher, so the customer name and number fields are not
        // revalidated while typing.
        setMaterialTextWatcher(inputUserName, R.id.input_user_name);
    }

    /**
     * Lists history of the INTERNET_PRABHU module with the favourite layout turned off; tapping
     * repeat on an entry comes back to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_PRABHU)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void setMaterialTextWatcher(CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke revalidates the username and passes the pass or fail result to
                // the validator.
                if (id == R.id.input_user_name) {
                    validator.updateWidgetState(R.id.input_user_name, validateCustomerId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void listenLiveData(){

        // Scoped to the activity, so this fragment shares the view model with the other fragments
        // in the same activity. The observer is tied to this fragment's view lifecycle.
        GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        // The value held before this view observes (an entity an earlier form already paid or
        // tried) is replayed on observing; it is not handled again.
        Object earlier = viewModel.getSelected().getValue();
        viewModel.getSelected()
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object object) {
                        // Objects of other types posted to the shared view model are ignored here.
                        if(object instanceof PrabhuInternetInsertEntity && object != earlier) {
                            entity = (PrabhuInternetInsertEntity) object;
                            packageName = entity.getCustomerName();
                            // Starts the PIN request, whose success lands in
                            // onPinReceivedSuccessfully.
                            requestForPinV2(null);
                        }
                    }
                });
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        hideKeyboard();
        // Checked again on click, which also sets or clears the field error; the bill request
        // sends the trimmed username, while validation looks at the untrimmed length.
        if(validateCustomerId()) {
            presenter.getPrabhuBill(inputUserName.getEditText().getText().toString().trim());
        }
    }

    /**
     * Any non-empty text passes, whitespace included, since the length is taken before trimming;
     * empty text shows the enter-username string as the error and returns false.
     */
    private boolean validateCustomerId() {
        String customerId = inputUserName.getEditText().getText().toString();
        if (customerId.length() < 1) {
            inputUserName.setError(getString(R.string.enter_username));
            return false;
        } else {
            inputUserName.setError(null);
            return true;
        }
    }

    /**
     * Trims before checking, stores the trimmed name in the field on success, and reports the
     * state of input_customer_name to the validator either way.
     */
    private boolean validateCustomerName() {
        String customerName = Objects.requireNonNull(inputCustomerName.getEditText().getText()).toString().trim();
        if (customerName.length() > 0) {
            inputCustomerName.setError(null);
            validator.updateWidgetState(R.id.input_customer_name, true);
            this.customerName = customerName;
            return true;
        } else {
            validator.updateWidgetState(R.id.input_customer_name, false);
            inputCustomerName.setError(getString(R.string.invalid_customer_name));
            return false;
        }
    }

    /**
     * Strips a "977-" prefix, then needs exactly ten characters that Utils.isValidNumber accepts
     * after formatting; for example, "977-" followed by ten digits becomes those ten digits. Wrong
     * lengths and empty input clear the error and fail quietly; only a ten-character number that
     * fails the check shows an error.
     */
    private boolean validateMobileNumber() {
        String mobileNumber = inputCustomerNumber.getEditText().getText().toString();
        mobileNumber = mobileNumber.replace("977-", "").trim();

        if (mobileNumber.length() > 0) {
            if (mobileNumber.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(mobileNumber))) {
                    inputCustomerNumber.setError(null);
                    customerMobileNumber = mobileNumber;
                    return true;
                } else {
                    inputCustomerNumber.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                inputCustomerNumber.setError(null);
                return false;
            }
        } else {
            inputCustomerNumber.setError(null);
            return false;
        }
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Either shows the button with its background switched on, or hides it with the background
     * switched off.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            fab.setVisibility(show ? View.VISIBLE : View.GONE);
            fab.changeBackground(show);
        } else {
            fab.setVisibility(View.GONE);
            fab.changeBackground(show);
        }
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
    public void onPrabhuPaymentTransactionComplete(TransactionConfirmationResponse response, String message) {
        // A null response means failure and shows the message; otherwise the transaction id opens
        // the success screen.
        if(response != null) {
            openSuccessScreen(response.getTransactionId());
        }
        else{
            showError(message);
        }
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String message) {

        if(cashBackInfo == null){
            // Falls back to a generic text when the message is null too.
            showError((message == null) ? "Something went wrong" : message);
        }
        else{
            this.cashBackInfo = cashBackInfo;
            Bundle bundle = new Bundle();
            List<TransactionReviewInfoItemViewModel> itemViewModels = new ArrayList<>();
            itemViewModels.add(new TransactionReviewInfoItemViewModel("Recharge Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
            // Starts from the amount, adds the charge and subtracts the cashback: amount "500",
            // charge "10" and cashback "5" give 505.0, sent as "505.0" in TOTAL_AMOUNT.
            // parseDouble needs each of these to be a plain numeric string.
            totalAmount = Double.parseDouble(amount);
            // Cleared before the checks so that a response without charge, cashback or reward does
            // not keep the previous attempt's values.
            charge = null;
            cashback = null;
            rewardValue = null;
            rewardPoints = "";

            if (cashBackInfo.getCharge() != null && !cashBackInfo.getCharge().equalsIgnoreCase("")) {
                itemViewModels.add(new TransactionReviewInfoItemViewModel("Charge", cashBackInfo.getCharge(), false, false));
                totalAmount += Double.parseDouble(cashBackInfo.getCharge());
                charge = cashBackInfo.getCharge();
            }
            if (cashBackInfo.getCashback() != null && !cashBackInfo.getCashback().equalsIgnoreCase("")) {
                TransactionReviewInfoItemViewModel cashbackItem = new TransactionReviewInfoItemViewModel("Cashback", cashBackInfo.getCashback(), false, true);
                cashbackItem.setHighlightColorResValue(R.color.cashback_color);
                itemViewModels.add(cashbackItem);
                totalAmount -= Double.parseDouble(cashBackInfo.getCashback());
                cashback = cashBackInfo.getCashback();
            }

            // An empty reward point is skipped and a decimal one is accepted. Reward fields reach
            // the review only when the points are above zero.
            if (cashBackInfo.getRewardPoint() != null && !cashBackInfo.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfo.getRewardPoint()) > 0) {
                rewardPoints = cashBackInfo.getRewardPoint();
                rewardValue = cashBackInfo.getRewardPoint();
                bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfo.getRewardCustomerGroup());
                bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfo.getRewardMultiplier());
                bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfo.getRewardPoint());
            }

            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Prabhu Net");
            bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_prabhu_internet);
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INTERNET_PRABHU.toString());
            bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            // The review shows the username, read from the input at this moment, as its number
            // field.
            bundle.putString(Constants.ReviewField.NUMBER.toString(), inputUserName.getEditText().getText().toString());

            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));

            TransactionReviewFragmentV2InfoViewModel infoViewModelV2 = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", itemViewModels);
            // Passes this fragment as listener, so approving the review calls
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyV3(infoViewModelV2, bundle, this);

            InternetBillEvents.getInstance().setTransactionVerified(true, "");
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {

        // Pops the current fragment from the host activity before showing the positive result,
        // then records the payment in history.
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
        saveToHistory();
    }

    /**
     * Builds the completion model from fields set during the flow: the amount without any "Rs. "
     * prefix, the entity's customer number and name, the username, and the charge, cashback,
     * reward and total from the last cashback response. History is saved before the screen is
     * shown.
     */
    private void openSuccessScreen(String transactionId) {
        InternetBillEvents.getInstance().setTransactionCompleted(cashback, rewardValue, true, "");
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.ic_prabhu_internet, R.drawable.about_us_header,
                amount.replace("Rs. ", ""), "Done", "Paid for " + getContext().getString(R.string.prabhuinternet_title)
                , "See Receipt", Constants.Module.INTERNET_PRABHU.name(), entity.getCustomerNo(), null);
        model.setCashback(cashback);
        model.setCharge(charge);
        model.setRewardPoint(rewardPoints);
        model.setTranID(transactionId);
        model.setTotalPaying(String.valueOf(totalAmount));
        model.setCustomerID(inputUserName.getEditText().getText().toString());
        model.setCustomerName(entity.getCustomerName());

        model.setToolbarTitle(getContext().getString(R.string.prabhuinternet_title));
        saveToHistory();
        showGenericTransactionCompleteScreen(model, null);
    }

    /**
     * Stores the payment under INTERNET_PRABHU with the amount, the trimmed username as customer
     * ID and the entity's customer name in extra1; this is the same module loadRecentData lists
     * and onRepeatClick reads back.
     */
    private void saveToHistory(){

        HistoryHandler historyHandler = new HistoryHandler(getContext());
        com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity internetEntity =
                new com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity();
        internetEntity.setAmount(amount.replace("Rs. ",""));
        internetEntity.setCustomerID(inputUserName.getEditText().getText().toString().trim());
        internetEntity.setExtra1(entity.getCustomerName());
        historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_PRABHU, internetEntity);

    }

    /**
     * When the back stack changes and the fragment now in transactionActivityFragmentContainer is
     * this home screen or the detail screen, it resets the toolbar title, so returning to either
     * screen restores it.
     */
    private void fragmentStackChangeListener(){
        if (getFragmentManager() != null) {
            backStackChangedListener = () -> {
                if(getCurrentFragment() instanceof  PrabhuInternetHomeFragment){
                    ((PrabhuInternetHomeFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.prabhuinternet_title));
                }
                else if(getCurrentFragment() instanceof PrabhuInternetDetailFragment){
                    ((PrabhuInternetDetailFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.prabhuinternet_title));
                }
            };
            getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener keeps a destroyed view from being retitled; clearing the field
        // makes a second call do nothing.
        if (backStackChangedListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
            backStackChangedListener = null;
        }
    }

    /**
     * Returns null when no fragment manager is attached, which makes both instanceof checks in the
     * listener false.
     */
    private Fragment getCurrentFragment() {

        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        } else {
            return null;
        }
    }

    @Override
    public void onStart() {
        // The presenter is resumed and paused with the fragment's start and stop, not with its
        // resume and pause.
        super.onStart();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onGettingPrabhuBills(PrabhuInternetResponse prabhuInternetResponse, String message) {
        if(prabhuInternetResponse == null){
            showError(message);
        }
        else{
            // On success the response goes out through emitLiveData before the detail fragment is
            // added, and the detail fragment gets the current username under the key "Username".
            emitLiveData(prabhuInternetResponse, "");
            Bundle bundle = new Bundle();
            bundle.putString("Username", inputUserName.getEditText().getText().toString());
            PrabhuInternetDetailFragment fragment = new PrabhuInternetDetailFragment();
            fragment.setArguments(bundle);
            addFragmentToHostActivity(fragment, "");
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
        showPopUpMessage(message);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast relies on history entries for this module being InternetEntity, the type
        // saveToHistory stores. Setting the text fires the username watcher, which revalidates the
        // field.
        InternetEntity entity = (InternetEntity)historyAbstract;
        inputUserName.getEditText().setText(entity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Review approved: the entity held since the view model delivered it is sent as the insert
        // request.
        presenter.performPrabhuInsertRequest(entity);
    }
}
