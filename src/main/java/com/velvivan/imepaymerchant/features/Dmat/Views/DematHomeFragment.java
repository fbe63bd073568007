/*
 * Collects the details for a Demat payment and drives it from form entry to the completion screen.
 * init reads the provider from the fragment arguments and builds the service and duration pick
 * lists. Picking a service sets the yearly amount, and picking a duration multiplies it. The fab
 * validates every field and asks for a PIN, then chains calls in a fixed order: PIN, cashback
 * lookup via the presenter, review screen, detail insert, and payment. Each step starts from the
 * callback of the one before, and totalAmount, set at the cashback step, is read by the completion
 * screens.
 */
package com.velvivan.imepaymerchant.features.Dmat.Views;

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
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.DematRequestEntity;
import com.velvivan.imepaymerchant.features.Dmat.ErrorScreenFragment;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ServicesItem;
import com.velvivan.imepaymerchant.features.Dmat.Presenter.DematFragmentPresenter;
import com.velvivan.imepaymerchant.features.Dmat.Presenter.DmatFragmentContract;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the presenter through DmatFragmentContract. It also hears the validator's
 * overall pass or fail and the review screen's confirmation.
 */
public class DematHomeFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, DmatFragmentContract, TransactionReviewFragmentV3.TransactionReviewListener {
    @BindView(R.id.input_dp_id)
    CustomOuterInput inputDpId;
    @BindView(R.id.input_client_id)
    CustomOuterInput inputClientId;

    @BindView(R.id.input_full_name)
    CustomOuterInput inputFullName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;

    @BindView(R.id.input_services)
    CustomOuterInput inputServices;
    @BindView(R.id.input_duration)
    CustomOuterInput inputDuration;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Provider icon URL from the arguments, passed to the review and completion screens.
     */
    String iconUrl;
    /**
     * The search list opened most recently; openSearchFragment replaces it each time, and
     * setListener attaches the pick callback to it.
     */
    GenericSearchListFragment fragment;
    String DPID;
    String merchantCode;
    /**
     * Duration labels from the provider, such as "2 Year"; calculateAmount reads the number of
     * years out of the label.
     */
    private List<String> durationList;
    DmatFragmentContract.DmatFragmentPresenterInterface presenter;
    private String cashback, rewardPoints, charge;
    private ArrayList<GenericSearchModel> searchModelListDuration;
    private ArrayList<GenericSearchModel> searchModelListServices;
    private List<ServicesItem> serviceList;
    /**
     * Per-year amount of the chosen service, formatted by Utils.getDecimalFormatted;
     * calculateAmount multiplies it by the chosen years.
     */
    String initialAmount;
    ProviderResponse providerResponse;

    private WidgetValidator validator;
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;
    /**
     * Snapshot of the amount field taken when cashback info arrives; only the review's
     * "Transaction Amount" row uses it.
     */
    private String amount = "0";
    /**
     * Amount from the cashback response plus any service charge; it stays null until
     * onGettingCashBackInfo runs and is shown on both completion screens.
     */
    private Double totalAmount;

    String providerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dmat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ButterKnife must bind the views before init, because later steps read inputs such as
        // inputAmount.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run first, since setUpMaterialInputWithHints puts DPID into the DP ID field.
        // That method also creates the validator that registerTextChangeListeners uses.
        init();
        setUpMaterialInputWithHints();
        registerTextChangeListeners();
    }

    /**
     * Reads the provider from the "ProviderInfo" argument, then creates the presenter and fills
     * both pick lists. The presenter exists before onResume, which forwards to it.
     */
    private void init() {
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        if (bundle != null) {
            providerResponse = bundle.getParcelable("ProviderInfo");
            durationList = providerResponse.getDurration();
            serviceList = providerResponse.getServices();
            DPID = providerResponse.getDPID();
            merchantCode = providerResponse.getMerchantCode();
            providerName = providerResponse.getProviderName();
           iconUrl= providerResponse.getIconUrl();

        }
        presenter = new DematFragmentPresenter(this);
        // Both lists must exist before getServiceList and getDurationList append to them.
        searchModelListDuration = new ArrayList<>();
        searchModelListServices = new ArrayList<>();
        getServiceList();
        getDurationList();

        fragmentStackChangeListener();

    }

    /**
     * While this screen stays on top of the shared container, each back stack change, such as
     * popping a search list, resets the toolbar title to "Demat".
     */
    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager;
        if (getFragmentManager() != null) {
            fragmentManager = getFragmentManager();
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof DematHomeFragment) {
                    ((DematHomeFragment) getCurrentFragment()).setTitleInToolbar("Demat");
                }
            };
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
        }

    }

    @Override
    public void onDestroyView() {
        // The listener is registered again on every onViewCreated. Removing it here keeps only one
        // attached and stops it from outliving the view.
        if (backStackChangedListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
        super.onDestroyView();
    }
    /**
     * Returns whichever fragment currently sits in the transaction container, or null when this
     * fragment has no FragmentManager.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the presenter can follow this fragment's lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

    }

    /**
     * Attaches the pick callback to the search list opened last, so it must run after
     * openSearchFragment. The editText argument tells which field the pick belongs to.
     */
    private void setListener(EditText editText) {
        fragment.setListener(genericSearchModel -> {
            if (editText == inputServices.getEditText()) {
                // A service item's key holds its amount (see getServiceList), so a key of "1250.5"
                // becomes the base amount and fills the amount field.
                initialAmount = Utils.getDecimalFormatted(genericSearchModel.getKey());
                inputAmount.getEditText().setText(initialAmount);
                // A new service resets the amount to one year, so the old duration is cleared and
                // must be picked again.
                inputDuration.getEditText().setText("");
                validator.updateWidgetState(R.id.input_services, true);
                inputServices.setError(null);
            } else if (editText == inputDuration.getEditText()) {
                inputDuration.setError(null);
                validator.updateWidgetState(R.id.input_duration, true);
                // The amount is multiplied only when a service is already shown; otherwise just
                // the duration text is filled in.
                if (inputServices.getEditText().getText().toString().equalsIgnoreCase("") || inputServices.getEditText().getText().toString() == null) {
                } else {
                    calculateAmount(initialAmount, genericSearchModel.getValue());

                }
            }
            // Runs for both fields after the branch above, putting the picked label, such as the
            // service name or "2 Year", into the field that opened the list.
            editText.setText(genericSearchModel.getValue());
        });
    }

    // Multiplies the yearly service amount by the number of years in the selected duration
    private void calculateAmount(String initialAmount, String value) {
        // "2 Year" becomes "2". The label must reduce to digits, or Integer.valueOf throws
        // NumberFormatException.
        value = value.replace("Year", "").trim();
        int duration = Integer.valueOf(value);
        // Any fraction is kept: 1250.50 a year over 3 years gives 3751.50. initialAmount must
        // parse as a decimal number.
        BigDecimal calculatedAmount = new BigDecimal(initialAmount).multiply(BigDecimal.valueOf(duration));
        inputAmount.getEditText().setText(Utils.getDecimalFormatted(calculatedAmount.toPlainString()));
    }

    /**
     * Duration items carry an empty key, because setListener only reads their value, the label.
     */
    private void getDurationList() {
        for (int i = 0; i < durationList.size(); i++) {
            searchModelListDuration.add(new GenericSearchModel("", durationList.get(i), Constants.HistoryModule.DMAT.name()));
            Log.d("ListValue", "getList: " + searchModelListDuration.get(i).getValue());

        }

    }

    /**
     * The list is added on top of this fragment rather than replacing it, and the change goes on
     * the back stack. Pressing back then pops the list and leaves the form's entered text in
     * place. The tag is still null before the add, so the back stack entry has no name.
     */
    private void openSearchFragment(ArrayList<GenericSearchModel> list) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", list);
        bundle.putString("ModuleName", Constants.HistoryModule.DMAT.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(fragment.getTag());
        transaction.add(R.id.transactionActivityFragmentContainer, fragment);
        transaction.commit();
    }


    private void setUpMaterialInputWithHints() {
        // The validator is created here and reports to this fragment through
        // onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
        validator = new WidgetValidator(this);
        inputDpId.setHelperTextAndHintText("", "Enter DP ID");
        // The DP ID comes from the provider and cannot be edited.
        inputDpId.getEditText().setEnabled(false);
        inputDpId.getEditText().setFocusable(false);
        inputDpId.getEditText().setText(DPID);
        inputClientId.setHelperTextAndHintText(getContext().getResources().getString(R.string.client_id), getContext().getResources().getString(R.string.enter_valid_client_id));
        // Numeric entry, with 8 given as configureEditText's length argument.
        inputClientId.configureEditText(InputType.TYPE_CLASS_NUMBER, 8, EditorInfo.IME_ACTION_NEXT);
        inputServices.setHelperTextAndHintText(getContext().getResources().getString(R.string.services), getContext().getResources().getString(R.string.enter_valid_services));
        // Services and duration get a drawable and open a search list on click rather than taking
        // typed text.
        inputServices.setDrawable();
        inputDuration.setHelperTextAndHintText(getContext().getResources().getString(R.string.duration), getContext().getResources().getString(R.string.enter_duration));
        inputDuration.setDrawable();
        inputFullName.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_full_name), getContext().getResources().getString(R.string.enter_customer_full_name));
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.customer_mobile_number), getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

        inputAmount.setHelperTextAndHintText("Amount", "Enter payment amount");
        // The amount field is disabled, so it only changes through the service and duration picks,
        // and it shows with a "Rs. " prefix.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");
        inputAmount.getEditText().setEnabled(false);

    }

    private void registerTextChangeListeners() {
        // Five fields join the validator's overall check. The DP ID and amount are not registered,
        // although their validators still call updateWidgetState.
        validator.registerWidgetForValidation(R.id.input_client_id);
        validator.registerWidgetForValidation(R.id.input_services);
        validator.registerWidgetForValidation(R.id.input_duration);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);


        inputClientId.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // On a done action, focus leaves the client ID after 150 ms. Returning false lets the
            // default editor action still run.
            if (actionId == EditorInfo.IME_ACTION_DONE)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearEditTextFocus();
                    }
                }, 150);
            return false;
        });

        inputServices.getEditText().setOnClickListener((v) -> {
            // The list must open before setListener, because setListener uses the fragment that
            // openSearchFragment just created.
            openSearchFragment(searchModelListServices);
            setListener(inputServices.getEditText());
        });

        inputDuration.getEditText().setOnClickListener((v) -> {
            openSearchFragment(searchModelListDuration);
            setListener(inputDuration.getEditText());
        });

        inputDpId.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every watcher revalidates with shouldShowError false, which updates the fab
                // state while typing without showing an empty-field error.
                validateDpId(false);
            }
        });

        inputClientId.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateClientId(false);
            }
        });

        inputFullName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateFullName(false);
            }
        });

        inputMobileNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the "977-" prefix on the number as it changes. The completion screens
                // strip that prefix before showing the customer ID.
                inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                validator.updateWidgetState(R.id.input_customer_number, validateMobileNumber(false));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateMobileNumber(false);
            }
        });

        inputAmount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validAmount(false);
            }
        });

    }

    /**
     * A non-empty field is valid and clears its error. An empty field is reported as invalid, and
     * it shows the error text only when shouldShowError is true. The client ID, full name and
     * amount checks below follow the same pattern.
     */
    private boolean validateDpId(boolean shouldShowError) {
        if (!inputDpId.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputDpId.setError(null);
            validator.updateWidgetState(R.id.input_dp_id, true);
            return true;
        }
        if (shouldShowError) {
            inputDpId.setError(getContext().getResources().getString(R.string.enter_dp_id));
            validator.updateWidgetState(R.id.input_dp_id, false);
            return false;
        } else {
            inputDpId.setError(null);
            validator.updateWidgetState(R.id.input_dp_id, false);
            return false;
        }
    }

    /**
     * Called from the client ID's delayed done action; it clears focus only from that field.
     */
    final void clearEditTextFocus() {
        inputClientId.getEditText().clearFocus();
    }

    private boolean validateClientId(boolean shouldShowError) {
        if (!inputClientId.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputClientId.setError(null);
            validator.updateWidgetState(R.id.input_client_id, true);
            return true;
        }
        if (shouldShowError) {
            inputClientId.setError(getContext().getResources().getString(R.string.enter_valid_client_id));
            validator.updateWidgetState(R.id.input_client_id, false);
            return false;
        } else {
            inputClientId.setError(null);
            validator.updateWidgetState(R.id.input_client_id, false);
            return false;
        }
    }

    private boolean validateFullName(boolean shouldShowError) {
        if (!inputFullName.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputFullName.setError(null);
            validator.updateWidgetState(R.id.input_full_name, true);
            return true;
        }
        if (shouldShowError) {
            inputFullName.setError(getContext().getResources().getString(R.string.enter_full_name));
            validator.updateWidgetState(R.id.input_full_name, false);
            return false;
        } else {
            inputFullName.setError(null);
            validator.updateWidgetState(R.id.input_full_name, false);
            return false;
        }
    }

    /**
     * Valid only with more than 9 characters, counting any prefix in the text. Unlike the other
     * checks, it shows its error whatever shouldShowError is, so the error appears while typing.
     */
    private boolean validateMobileNumber(boolean shouldShowError) {
        if (inputMobileNumber.getEditText().length() > 9) {
            inputMobileNumber.setError(null);
            validator.updateWidgetState(R.id.input_mobile_number, true);
            return true;
        } else {
            inputMobileNumber.setError(getContext().getResources().getString(R.string.error_valid_mobile_number));
            validator.updateWidgetState(R.id.input_mobile_number, false);
            return false;
        }


    }

    private boolean validAmount(boolean shouldShowError) {
        if (!inputAmount.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputAmount.setError(null);
            validator.updateWidgetState(R.id.input_amount, true);
            return true;
        }
        if (shouldShowError) {
            inputAmount.setError(getContext().getResources().getString(R.string.amount));
            validator.updateWidgetState(R.id.input_amount, false);
            return false;
        } else {
            inputAmount.setError(null);
            validator.updateWidgetState(R.id.input_amount, false);
            return false;
        }

    }

    /**
     * Services and duration are checked only when the fab is pressed. On success they leave the
     * validator state as is, since the pick callback already marked the field valid.
     */
    private boolean validateServices() {
        if (inputServices.getEditText().getText().toString().equalsIgnoreCase("")) {

            inputServices.setError(getContext().getResources().getString(R.string.enter_valid_services));
            validator.updateWidgetState(R.id.input_services, false);
            return false;
        } else return true;
    }

    private boolean validateDuration() {
        if (inputDuration.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputDuration.setError(getContext().getResources().getString(R.string.select_duration));
            validator.updateWidgetState(R.id.input_duration, false);
            return false;
        } else return true;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The amount text is the amount set by a service or duration pick, since the amount
        // field cannot be typed into.
        presenter.getCashBackInfo(getPin(), inputAmount.getEditText().getText().toString(), merchantCode);

    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Only the fab's look changes with the validator's result; onfabClicked still runs its own
        // checks on every click.
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    @OnClick(R.id.fab)
    void onfabClicked() {
        // The && chain stops at the first failing check, so only that field shows an error and
        // later fields go unchecked. Services and duration come before full name and mobile
        // number.
        if (validateDpId(true) && validateClientId(true) &&
                validateServices() && validateDuration() && validateFullName(true) &&
                validateMobileNumber(true) && validAmount(true)) {
            hideKeyboard();
            // After the keyboard is hidden, the PIN request waits 100 ms. The base class hands the
            // PIN back through onPinReceivedSuccessfully.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DematHomeFragment.this.requestForPinV2(null);

                }
            }, 100);
        }

    }

    @Override
    public void onInsertDetailSuccess(String transationID, String errorMessage) {
        // An empty transaction ID stops the flow here. Otherwise the payment runs with the trimmed
        // mobile number and full name, and the result comes back through
        // onDmatPaymentTransactionComplete.
        if (!transationID.equalsIgnoreCase(""))
            presenter.peformTransaction(transationID, inputMobileNumber.getEditText().getText().toString().trim(), inputFullName.getEditText().getText().toString().trim());

    }

    @Override
    public void onDmatPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
        // Expects totalAmount to have been set by onGettingCashBackInfo earlier in the same flow;
        // totalAmount.toString() fails if it is still null.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ico_demate, R.drawable.ic_bank_deposit, totalAmount.toString(), "Done", "Demat", "See Receipt", Constants.Module.DMAT.name(), "", null);

        genericTransactionCompleteModel.setCustomerName(inputFullName.getEditText().getText().toString());
        genericTransactionCompleteModel.setTranID(response.getTransactionId());
        genericTransactionCompleteModel.setExtra6(inputClientId.getEditText().getText().toString().trim());
        genericTransactionCompleteModel.setExtra5(iconUrl);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        // The receipt label is the chosen service name, while the confirmation screen below uses
        // the fixed label "Demat".
        genericTransactionCompleteModel.setLableName(inputServices.getEditText().getText().toString());
        genericTransactionCompleteModel.setCustomerID(inputMobileNumber.getEditText().getText().toString().replace("977-", ""));


        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);

    }

    @Override
    public void onDmatPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // Builds the same completion screen as the transaction path but swaps the two icons and
        // takes totalAmount through String.valueOf.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ic_bank_deposit, R.drawable.ico_demate, String.valueOf(totalAmount), "Done", "Demat", "See Receipt", Constants.Module.DMAT.name(), "", null);

        genericTransactionCompleteModel.setCustomerName(inputFullName.getEditText().getText().toString());
        genericTransactionCompleteModel.setTranID(response.getTransactionId());
        genericTransactionCompleteModel.setExtra6(inputClientId.getEditText().getText().toString().trim());
        genericTransactionCompleteModel.setExtra5(iconUrl);
        genericTransactionCompleteModel.setLableName("Demat");
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setCustomerID(inputMobileNumber.getEditText().getText().toString().replace("977-", ""));

        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String errorMessage) {
        // The field's amount is captured before the null check, so "amount" changes even when the
        // lookup fails.
        amount = inputAmount.getEditText().getText().toString();
        if (cashBackInfo == null) {
            // A null result replaces the form with ErrorScreenFragment, and the review is not
            // shown.
            showErrorMessageInFragment(errorMessage == null ? "Something went wrong" : errorMessage);
            return;
        }
        // The total starts from the server's amount, not the field text. With an amount of "2500"
        // and a charge of "10", totalAmount becomes 2510.0, and the review lists both rows.
        totalAmount = Double.parseDouble(cashBackInfo.getAmount());
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());
        List<TransactionReviewInfoItemViewModel> transactionList = new ArrayList<>();
        transactionList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
        totalAmount = Double.parseDouble(cashBackInfo.getAmount());
        // A null or empty charge adds no row and leaves the total equal to the amount. Either
        // string must parse as a double.
        if (cashBackInfo.getCharge() != null && !cashBackInfo.getCharge().equalsIgnoreCase("")) {
            transactionList.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfo.getCharge(), false, false));
            totalAmount = totalAmount + Double.parseDouble(cashBackInfo.getCharge());
            charge = cashBackInfo.getCharge();
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), providerName);
        // This review key carries the customer's full name, and NUMBER below carries the client
        // ID.
        bundle.putString(Constants.ReviewField.VEHICLETYPE.toString(), inputFullName.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.PROVIDER_ICON.toString(), iconUrl);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputClientId.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());

        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));


        // Confirming the review calls back onTransactionReviewSuccess on this fragment.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", transactionList), bundle, this);
    }

    @Override
    public void showLoadingDialog(boolean shouldShowLoading, String message) {
        // The next three methods are presenter-facing view calls, each passed straight to a
        // base-class helper.
        showProgressBar(shouldShowLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);

    }

    @Override
    public void showError(String message) {
        // Shows a negative result with a "try again" action, in contrast to
        // showErrorMessageInFragment, which opens a full error screen.
        showNegativeResultOld(message, getContext().getResources().getString(R.string.try_again));
    }

    /**
     * Has no effect here; this screen's provider comes from the fragment arguments in init.
     */
    @Override
    public void onFetchingDmatProviders(List<ProviderResponse> providerList) {

    }

    /**
     * Opens ErrorScreenFragment with the text under "errorMessage", using an empty tag.
     */
    public void showErrorMessageInFragment(String errorMGs) {
        ErrorScreenFragment errorScreenFragment = new ErrorScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", errorMGs);
        errorScreenFragment.setArguments(bundle);
        addFragmentToHostActivity(errorScreenFragment, "");
    }


    /**
     * Each service item stores its amount as the key and its name as the value, which is the
     * layout setListener expects when it reads the key as the yearly amount.
     */
    private void getServiceList() {
        for (int i = 0; i < serviceList.size(); i++) {
            searchModelListServices.add(new GenericSearchModel(serviceList.get(i).getAmount(), serviceList.get(i).getService(), Constants.HistoryModule.DMAT.name()));
        }
    }

    /**
     * The review's bundle is not read. Every field's text is taken as shown, the mobile number
     * included with any "977-" prefix. The insert result arrives through onInsertDetailSuccess.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Built from the fields' current text, so the duration goes as its label (e.g. "2 Year")
        // and the amount as the computed amount.
        DematRequestEntity dematRequestEntity = new DematRequestEntity();
        dematRequestEntity.setService(inputServices.getEditText().getText().toString());
        dematRequestEntity.setAmount(inputAmount.getEditText().getText().toString());
        dematRequestEntity.setClientId(inputClientId.getEditText().getText().toString());
        dematRequestEntity.setCustomerName(inputFullName.getEditText().getText().toString());
        dematRequestEntity.setMerchantCode(merchantCode);
        dematRequestEntity.setDuration(inputDuration.getEditText().getText().toString());
        dematRequestEntity.setDPId(inputDpId.getEditText().getText().toString());
        dematRequestEntity.setCustomerNo(inputMobileNumber.getEditText().getText().toString());

presenter.insertDmatDetails(dematRequestEntity);
    }

}
