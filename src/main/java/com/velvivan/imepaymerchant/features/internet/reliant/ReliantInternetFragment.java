/*
 * Runs a merchant bill payment for Reliant Internet in four steps: the customer ID is fetched as a
 * bill, the chosen payment comes back through a shared view model, the PIN is requested with a
 * cashback and charge lookup, and a review screen leads to the payment request. The fragment
 * validates three inputs through a WidgetValidator and enables the proceed button only while all
 * of them pass. It calls the presenter and gets each result back through the
 * ReliantInternetFragmentContract callbacks. The request entity kept from the view model is shared
 * state that both the PIN step and the review step rely on.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.internet.reliant.model.ReliantInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the presenter, the listener for widget validation, the repeat-click target
 * of the recent list and the listener of the review screen, so each of these passes results back
 * through methods of this class.
 */
public class ReliantInternetFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener,
        ReliantInternetFragmentContract, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.reliantCustomerUsernameEdTxt)
    CustomOuterInput reliantCustomerUsernameEdTxt;

    @BindView(R.id.reliantCustomerNameEdTxt)
    CustomOuterInput reliantCustomerNameEdTxt;

    @BindView(R.id.reliantCustomerMobileEdTxt)
    CustomOuterInput reliantCustomerMobileEdTxt;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    /**
     * Created in init and filled by loadRecentData, so those two must run in that order.
     */
    RecentView recentView;
    private Context context;
    private String selectedAmount = "";
    private String rewardPoints = "";
    private String charge;
    String rewardValue, cashback;
    private CashBackInfoEntity cashBackInfo;

    /**
     * Transaction amount plus any service charge, worked out again each time cashback info
     * arrives.
     */
    private double totalAmount;
    private String username;
    private String customerName;
    private String customerMobileNumber;
    private String amount;
    private ReliantInternetFragmentPresenterInterface presenter;
    private WidgetValidator validator;

    /**
     * Set only by the live data observer; onPinReceivedSuccessfully and onTransactionReviewSuccess
     * both read it, so the PIN step must not start before a value has arrived.
     */
    private ReliantInternetRequestEntity reliantInternetRequestEntity;

    /**
     * Kept in a field so the same instance can be removed later, both when the view is created
     * again and in onDestroy.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reliant_internet, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The bound views must exist before any of these steps run; init creates the presenter,
        // validator and recentView that the later calls use.
        setupMaterialTextWithHints();
        init();
        loadRecentData();
        fragmentStackChangeListener();
        listenLiveData();
    }

    private void setupMaterialTextWithHints() {


        reliantCustomerUsernameEdTxt.setHelperTextAndHintText(getString(R.string.user_id), getString(R.string.assistive_user_id));
        reliantCustomerUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        reliantCustomerNameEdTxt.setHelperTextAndHintText(getString(R.string.customer_name1), getString(R.string.assistive_customer_name));
        reliantCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        reliantCustomerMobileEdTxt.setHelperTextAndHintText(getString(R.string.placeholder_customer_mobile_number), getString(R.string.enter_customer_address));
        reliantCustomerMobileEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
    }

    private void listenLiveData() {
        // The view model is scoped to the activity, so any fragment of the same activity can
        // publish a value here, for example the bill details screen added after a fetch.
        GenericViewModel viewModel = ViewModelProviders.of(getActivity())
                .get(GenericViewModel.class);
        viewModel.getSelected().observe(getActivity(), new Observer() {
            @Override
            public void onChanged(Object object) {
                // Values of any other type are ignored, because the view model is shared across
                // the activity.
                if (object instanceof ReliantInternetRequestEntity) {
                    reliantInternetRequestEntity = (ReliantInternetRequestEntity) object;
                    // Starts the PIN request from the base class once the payment entity is
                    // stored.
                    requestForPinV2(null);
                }
            }
        });
    }

    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // onViewCreated can run again for the same fragment instance, and without this removal
            // listeners would pile up and each change would set the title more than once.
            if (backStackChangedListener != null) {
                fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
            }
            backStackChangedListener = () -> {
                Fragment currentFragment = getCurrentFragment();
                // Fires on every back stack change, but restores the toolbar title only when a
                // fragment of this class is again the one shown in the container.
                if (currentFragment instanceof ReliantInternetFragment) {
                    ((ReliantInternetFragment) currentFragment).setTitleInToolbar(getString(R.string.reliant_internet));
                }
            };
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    /**
     * Get current fragment in front of user.
     *
     * @return Current fragment
     */
    private Fragment getCurrentFragment() {
        // Returns null when the fragment is not attached to a manager; the listener then does
        // nothing.
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }


    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new ReliantInternetFragmentPresenter(this);
        // The validator reports back to this fragment, and its success and failure callbacks turn
        // the proceed button on and off.
        validator = new WidgetValidator(this, 30000.0, 400.0);
        registerValidators();
    }


    /**
     * Register all the validator required for the entire view.
     */

    private void registerValidators() {
        // Each registered id gets a watcher below that pushes that field's result into the
        // validator on every keystroke.
        validator.registerWidgetForValidation(R.id.reliantCustomerUsernameEdTxt);
        validator.registerWidgetForValidation(R.id.reliantCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.reliantCustomerMobileEdTxt);
        setMaterialTextWatcher(reliantCustomerUsernameEdTxt, R.id.reliantCustomerUsernameEdTxt);
        setMaterialTextWatcher(reliantCustomerNameEdTxt, R.id.reliantCustomerNameEdTxt);
        setMaterialTextWatcher(reliantCustomerMobileEdTxt, R.id.reliantCustomerMobileEdTxt);
    }

    private void setMaterialTextWatcher(CustomOuterInput reliantCustomerUsernameEdTxt1, int reliantCustomerUsernameTextView) {
        reliantCustomerUsernameEdTxt1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                // The id passed in selects which validation runs, so a single watcher class serves
                // all three fields.
                switch (reliantCustomerUsernameTextView) {
                    case R.id.reliantCustomerUsernameEdTxt:
                        if (reliantCustomerUsernameEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.reliantCustomerUsernameEdTxt, validateCustomerUsername());
                        }
                        break;
                    case R.id.reliantCustomerNameEdTxt:
                        if (reliantCustomerNameEdTxt.getEditText().getText() != null) {

                            validator.updateWidgetState(R.id.reliantCustomerNameEdTxt, validateCustomerName());

                        }
                        break;
                    case R.id.reliantCustomerMobileEdTxt:
                        if (reliantCustomerMobileEdTxt.getEditText().getText() != null) {
                            // The prefix is added before validation, and validateMobileNumber
                            // strips it again before counting digits.
                            reliantCustomerMobileEdTxt.addPrefixOnEditText("977-", reliantCustomerMobileEdTxt.getEditText(), reliantCustomerMobileEdTxt.getEditText().toString());
                            validator.updateWidgetState(R.id.reliantCustomerMobileEdTxt, validateMobileNumber());

                        }
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Validate username entered by customer.
     *
     * @return {@code true} if the username is not empty else {@code false}.
     */
    private boolean validateCustomerUsername() {
        // An empty field clears the stored username, so a stale earlier value is never used.
        if (reliantCustomerUsernameEdTxt.getEditText().getText().length() < 1) {
            reliantCustomerUsernameEdTxt.setError(getString(R.string.invalid_username));
            username = "";
            return false;
        } else {
            reliantCustomerUsernameEdTxt.setError(null);
        }
        // Trims the text and turns inner spaces into underscores, e.g. " ab cd " becomes "ab_cd".
        username = reliantCustomerUsernameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
        return true;
    }

    /**
     * Validate Customer name entered by customer.
     *
     * @return {@code true} if the customer name is not empty else {@code false}.
     */
    private boolean validateCustomerName() {
        if (reliantCustomerNameEdTxt.getEditText().getText().length() < 1) {
            reliantCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name));
            customerName = "";
            return false;
        } else {
            reliantCustomerNameEdTxt.setError(null);
        }
        // Uses the same change as the username, e.g. "ab cd " becomes "ab_cd".
        customerName = reliantCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
        return true;
    }

    private boolean validateMobileNumber() {
        // Removes the prefix and then requires exactly 10 characters, e.g. "977-9812345678" gives
        // "9812345678" (length 10, valid). On failure customerMobileNumber keeps its earlier
        // value.
        String mobileNumber = reliantCustomerMobileEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            reliantCustomerMobileEdTxt.setError(null);
            return true;
        }
        reliantCustomerMobileEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
        return false;
    }

    public void loadRecentData() {
        // Shows recent INTERNET_RELIANT history without the favourite layout; tapping an entry
        // calls back to onRepeatClick.
        RecentConfiguration reliantInternetRecent = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_RELIANT)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(reliantInternetRecent);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so taps on a stopped
        // fragment are not handled.
        proceedBtn.setOnClickListener(this);

    }


    /**
     * Validate entered customer id.
     *
     * @return {@code true} if customer id is valid else {@code false}.
     */
    private boolean validateCustomerId() {
        // Only checks that the text is not empty, with no trim, so a string of spaces passes.
        // Unlike validateCustomerUsername, it leaves the username field unchanged and shows a
        // different message.
        if (reliantCustomerUsernameEdTxt.getEditText().getText().toString().length() < 1) {
            reliantCustomerUsernameEdTxt.setError(getString(R.string.valid_username));
            return false;
        }
        reliantCustomerUsernameEdTxt.setError(null);
        return true;
    }


    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Turns the proceed button's look and its enabled state on or off together.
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
    public void onPause() {
        super.onPause();
        // Forwards lifecycle events so the presenter can pause and resume its own work.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        FragmentManager fragmentManager = getFragmentManager();
        // Removes the listener registered in fragmentStackChangeListener, so the manager does not
        // keep calling back into a destroyed fragment.
        if (fragmentManager != null && backStackChangedListener != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
            backStackChangedListener = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // The bill fetch sends the raw text of the ID field, not the trimmed and
                // underscored username.
                if (validateAll()) {
                    presenter.getReliantBillDetails(reliantCustomerUsernameEdTxt.getEditText().getText().toString());
                }
                break;
        }
    }

    /**
     * Validate all input fields required before fetching the bill.
     *
     * @return {@code true} if all validations pass.
     */
    private boolean validateAll() {
        // Only the customer ID gates the fetch. The validity of the name and mobile fields affects
        // only the button state through the watchers.
        return validateCustomerId();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The amount comes from the entity picked on the details screen, not from any field on
        // this screen.
        amount = reliantInternetRequestEntity.getAmount();
        presenter.getCashBackInfo(getPin(), amount, customerName.trim().replaceAll(" ", "_"), customerMobileNumber);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String message) {
        // A null entity means the lookup failed; a fallback text is used when no message came with
        // it.
        if (cashBackInfo == null) {
            showError(message == null ? "Something went wrong" : message);
        } else {
            this.cashBackInfo = cashBackInfo;
            Bundle bundle = new Bundle();
            List<TransactionReviewInfoItemViewModel> transactionInfo = new ArrayList<>();
            TransactionReviewInfoItemViewModel mamount = new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + Utils.getDecimalFormatted(amount), false, false);
            transactionInfo.add(mamount);
            // Double.parseDouble throws NumberFormatException for an amount that is not numeric.
            totalAmount = Double.parseDouble(amount);
            // A charge is added only when it is non-empty, e.g. amount "1000" with charge "20"
            // gives totalAmount 1020.0.
            if (cashBackInfo.getCharge() != null && !cashBackInfo.getCharge().equalsIgnoreCase("")) {
                TransactionReviewInfoItemViewModel idInfo = new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfo.getCharge(), false, false);
                transactionInfo.add(idInfo);
                totalAmount += Double.parseDouble(cashBackInfo.getCharge());
                charge = cashBackInfo.getCharge();
            }
            // Reward details go into the review bundle only for a positive point count; an empty
            // value is skipped and a decimal one is accepted.
            if (cashBackInfo.getRewardPoint() != null && !cashBackInfo.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfo.getRewardPoint()) > 0) {
                rewardPoints = cashBackInfo.getRewardPoint();
                bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfo.getRewardCustomerGroup());
                bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfo.getRewardMultiplier());
                bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfo.getRewardPoint());
            }
            // Provider, module and icon fields are fixed for this biller; the review screen reads
            // them by their ReviewField keys.
            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.reliant_internet));
            bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.internet_reliant);
            bundle.putString(Constants.ReviewField.MODULE.toString(), "INTERNET_RELIANT");
            bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            // The review shows the underscored username under the NUMBER key.
            bundle.putString(Constants.ReviewField.NUMBER.toString(), username);
            // String.valueOf on a double always keeps a decimal part, so 1020 becomes "1020.0".
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));

            TransactionReviewFragmentV2InfoViewModel transactionViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", transactionInfo);
            // Passes this fragment as the listener, so confirming the review leads to
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyV3(transactionViewModel, bundle, this);

        }

    }

    @Override
    public void onReliantBillFetchComplete(ReliantInternetBillFetchResponse response, String message) {
        if (response == null) {
            showError(message);
        } else {
            // The response is published on the shared view model before the details fragment is
            // added, so that fragment can read it.
            emitLiveData(response, "");
            addFragmentToHostActivity(new ReliantInternetBillDetailsFragment(), FragmentTitleMapper.getFragmentName(R.layout.fragment_reliant_internet_bill_details));
        }
    }

    @Override
    public void onConfirmationTransactionComplete(TransactionConfirmationResponse response, String message) {
        if (response != null) {
            showSuccessMessageAsPopUpV2(response.getTransactionId());
        } else {
            showError(message);
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {
        // Pops the top fragment in the host activity before showing the result, then records
        // history.
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
        saveToHistory();

    }

    private void saveToHistory() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void showLoadingDialog(boolean showLoadingDialog, String message) {
        showProgressBar(showLoadingDialog, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        // Depends on getActivity() being non-null, so it has to be called while the fragment is
        // attached.
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Runs when every registered widget is valid; any one failing field runs the failure
        // callback instead.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onRepeatClick(HistoryAbstract history) {
        // The cast assumes that the recent list for this module holds only InternetEntity items.
        // Setting the text fires the username watcher, which validates the field again.
        InternetEntity transactionHistory = (InternetEntity) history;
        reliantCustomerUsernameEdTxt.getEditText().setText(transactionHistory.getCustomerID());
    }


    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the entity stored by the live data observer, the same one whose amount went
        // through the cashback step.
        presenter.insertReliantPaymentRequest(reliantInternetRequestEntity);

    }
}
