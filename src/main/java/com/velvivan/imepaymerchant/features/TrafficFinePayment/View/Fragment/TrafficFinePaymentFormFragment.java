/*
 * Runs a traffic fine payment form and moves it through several steps by way of a presenter. On
 * view creation the presenter is asked for fiscal years and provider details, and these seed a
 * request entity. The button fills that entity from the inputs and asks the presenter to insert
 * the fine details. The reply is handed to a detail fragment, and its reference id is kept. After
 * a PIN arrives, cashback info is fetched and shown on a review screen, and confirming that review
 * pays with the saved reference id. Fields keep state between these callbacks, so each step relies
 * on the ones before it.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.FieldModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.TransactionSuccessModel;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.FiscalYearsItem;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.RequestEntity.TrafficFineDetailEntity;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter.TrafficFinePaymentContract;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter.TrafficFinePaymentPresenter;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Acts as the presenter's view, the validator's listener and the review screen's listener, so
 * results from all three come back as callbacks on this one object.
 */
public class TrafficFinePaymentFormFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, TrafficFinePaymentContract, TransactionReviewFragmentV2.TransactionReviewListener {

    private String TAG = "TrafficFinePaymentFormFragment";
    @BindView(R.id.input_fiscal_year)
    CustomOuterInput inputFiscalYear;
    @BindView(R.id.input_chit_number)
    CustomOuterInput inputChitNumber;
    @BindView(R.id.input_customer_name)
    CustomOuterInput inputCustomerName;
    @BindView(R.id.input_customer_mobile)
    CustomOuterInput inputCustomerMobile;
    WidgetValidator validator;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    TrafficFinePaymentPresenter presenter;
    /**
     * Stays empty until onGettingFiscalYearList replaces it, so opening the picker before then
     * shows a sheet with no rows.
     */
    List<FiscalYearsItem> fiscalYearsItems = new ArrayList<>();
    /**
     * Stays null until a row is picked in the fiscal year sheet, and onViewClicked copies it into
     * the entity as it is.
     */
    String fiscalYearId;
    String merchantCode;
    String product;
    /**
     * Both are filled from the PIN bundle. The amount is later parsed with Double.parseDouble, so
     * it must hold a plain number.
     */
    String amount,violatorName;
    String pin;
    /**
     * Built only when the provider response arrives, and the button ignores clicks while it is
     * still null.
     */
    TrafficFineDetailEntity entity = null;
    /**
     * Equals amount plus charge minus cashback. For example, amount "500", charge "10" and
     * cashback "5" give 505.0.
     */
    private Double totalAmount;
    /**
     * The reference id is set by onInsertTrafficDetailComplete and sent later to
     * performTransaction. The logo comes from the provider response.
     */
    String refId, logo;
    /**
     * These are only assigned in onGettingCashBackInfo and are never cleared in this class, so
     * they keep values from an earlier review.
     */
    private String charge, cashback, rewardValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traffic_fine_payment_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because init reads and configures the bound input
        // views.
        ButterKnife.bind(this, view);
        init();
        fragmentStackChangeListener();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // When the base class holds no bundle for this PIN, nothing is requested and the flow
        // stops here.
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            pin = getPin();
            amount = bundle.getString("Amount");
            violatorName = bundle.getString("ViolatorName");
            // The presenter answers through onGettingCashBackInfo, which builds the review screen.
            presenter.getCashBackInfo(amount, pin, merchantCode, product);
        }

    }

    /**
     * Only the chit, name and mobile inputs are registered with the validator. The fiscal year
     * state is pushed only when a row is picked in the sheet.
     */
    private void init() {
        setTitleInToolbar("Traffic Payment");
        presenter = new TrafficFinePaymentPresenter(this);
        presenter.getFiscalYearList();
        validator = new WidgetValidator(this);
        setupInputMaterialHintsAndHelper();
        setMaterialTextWatcher(inputChitNumber, R.id.input_chit_number);
        setMaterialTextWatcher(inputCustomerName, R.id.input_customer_name);
        setMaterialTextWatcher(inputCustomerMobile, R.id.input_customer_mobile);
        validator.registerWidgetForValidation(R.id.input_chit_number);
        validator.registerWidgetForValidation(R.id.input_customer_name);
        validator.registerWidgetForValidation(R.id.input_customer_mobile);

        FragmentManager fragmentManager = getFragmentManager();
        // Pops down to and including the first back-stack entry, which empties the whole stack
        // whenever this form is set up.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Returns whatever fragment sits in the transaction container, or null when there is no
     * fragment manager.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            Fragment currentFragment = getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
            return currentFragment;
        } else return null;
    }

    private void setupInputMaterialHintsAndHelper() {
        inputFiscalYear.setHelperTextAndHintText("Fiscal year", "Select fiscal year of your traffic receipt");
        inputFiscalYear.setDrawable();
        // The fiscal year field is filled only by picking from the sheet, which opens on a click.
        inputFiscalYear.getEditText().setOnClickListener(view -> openFisacalYearList());
        inputChitNumber.setHelperTextAndHintText("Chit number", "Chit number are found on receipt provided by police");
        inputCustomerName.setHelperTextAndHintText("Customer Name", "Enter customer name");
        inputCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputCustomerMobile.setHelperTextAndHintText("Customer Mobile No", "Enter customer mobile number");
        inputCustomerMobile.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes lifecycle changes on to the presenter, which created itself with this view in
        // init.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The id picks which check runs on each keystroke, and an id outside the three cases does
     * nothing.
     */
    private void setMaterialTextWatcher(CustomOuterInput inputLayout, int id) {
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (id) {
                    case R.id.input_chit_number:
                        validator.updateWidgetState(R.id.input_chit_number, isChitNumberValid());
                        break;
                    case R.id.input_customer_name:
                        validator.updateWidgetState(R.id.input_customer_name, isCustomerNameValid());
                        break;
                    case R.id.input_customer_mobile:
                        validator.updateWidgetState(R.id.input_customer_mobile, isValidMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Any non-empty chit number passes.
     */
    private boolean isChitNumberValid() {
        if (inputChitNumber.getEditText().getText().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Needs at least two characters with no trimming, so two spaces pass.
     */
    private boolean isCustomerNameValid() {
        if (inputCustomerName.getEditText().getText().toString().length() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Needs exactly 10 characters. As a side effect it shows or clears the field's error text on
     * every keystroke.
     */
    private boolean isValidMobileNumber() {
        if (inputCustomerMobile.getEditText().getText().length() == 10) {
            inputCustomerMobile.setError(null);
            return true;
        } else {
            inputCustomerMobile.setError("Enter customer mobile number");
            return false;
        }
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        if (entity == null) {
            return;
        }
        entity.setFiscalYear(fiscalYearId);
        entity.setChitNumber(inputChitNumber.getEditText().getText().toString());
        // The name is trimmed before the remaining spaces become underscores. For example,
        // " Ram Bahadur " becomes "Ram_Bahadur".
        entity.setCustomerName(inputCustomerName.getEditText().getText().toString().trim().replace(" ", "_"));
        entity.setCustomerMobileNumber(inputCustomerMobile.getEditText().getText().toString());
        hideKeyboard();
        // The presenter answers through onInsertTrafficDetailComplete.
        presenter.insertTrafficFineDetails(entity);
    }

    private void openFisacalYearList() {

        OptionBottomSheetFragment fragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The raw cast succeeds because getRespectiveList always builds an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList) getRespectiveList());
        bundle.putString("title", "Available Packages");
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), fragment.getTag());
        // A picked row puts its title in the field and keeps its id for onViewClicked.
        fragment.setRowClickListener(model -> {
            inputFiscalYear.getEditText().setText(model.getTitle());
            fiscalYearId = model.getId();
            validator.updateWidgetState(R.id.input_fiscal_year, true);
        });
    }

    /**
     * Maps each fiscal year to an option row whose key and id are both the fiscal year id. An
     * empty list gives an empty sheet.
     */
    private List<GenericOptionModel> getRespectiveList() {
        List<GenericOptionModel> optionModelList = new ArrayList<>();
        for (FiscalYearsItem item : fiscalYearsItems) {
            GenericOptionModel model = new GenericOptionModel();
            model.setTitle(item.getFiscalYearName());
            model.setKey(item.getFiscalYearId());
            model.setId(item.getFiscalYearId());
            optionModelList.add(model);
        }
        return optionModelList;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    /**
     * The parameter hides the entity field, so every reference here means the cashback reply. A
     * null reply shows the given message, or a fallback message when there is none.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity entity, String errorMessage) {
        if (entity == null) {
            if (errorMessage == null) {
                showError("Something went wrong");
            } else {
                showError(errorMessage);
            }
        } else {
            Bundle bundle = new Bundle();
            List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
            infoList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
            // Starts from the entered amount, then adds the charge and takes off the cashback
            // below.
            totalAmount = Double.parseDouble(amount);
            // A null or empty charge adds no row and leaves the total alone. Any other value must
            // parse as a number.
            if (entity.getCharge() != null && !entity.getCharge().equalsIgnoreCase("")) {
                infoList.add(new TransactionReviewInfoItemViewModel("Service Charge", entity.getCharge(), false, false));
                totalAmount += Double.parseDouble(entity.getCharge());
                charge = entity.getCharge();

            }
            if (entity.getCashback() != null && !entity.getCashback().equalsIgnoreCase("")) {
                TransactionReviewInfoItemViewModel model = new TransactionReviewInfoItemViewModel("Cashback", entity.getCashback(), false, true);
                model.setHighlightColorResValue(R.color.cashback_color);
                infoList.add(model);
                // Cashback lowers the total. With amount "500" and cashback "5", the total goes
                // from 500.0 to 495.0.
                totalAmount -= Double.parseDouble(entity.getCashback());
                cashback = entity.getCashback();

            }

            // An empty reward point is skipped and a decimal one is accepted. Reward fields are
            // added only when the value is above zero.
            if (entity.getRewardPoint() != null && !entity.getRewardPoint().trim().isEmpty() && Double.parseDouble(entity.getRewardPoint()) > 0) {
                rewardValue = entity.getRewardPoint();
                bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), entity.getRewardCustomerGroup());
                bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), entity.getRewardMultiplier());
                bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), entity.getRewardPoint());
            }

            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Nepal Traffic Police");
            bundle.putString(Constants.ReviewField.PROVIDER_ICON.toString(), logo);
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
            bundle.putString(Constants.ReviewField.NUMBER.toString(), inputChitNumber.getEditText().getText().toString());
            // String.valueOf on a Double always prints a decimal point, so a total of 505 is sent
            // as "505.0".
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TRAFFIC_POLICE.toString());
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

            // Passing this as the listener means a confirmed review comes back through
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyV2(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY Rs. " + amount, infoList), bundle, this);

            InternetBillEvents.getInstance().setTransactionVerified(true, "");
        }
    }

    /**
     * A null response shows the error message or a fallback. Otherwise it builds a summary from
     * state saved in earlier steps and shows the response description as a positive result.
     */
    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        if (response == null) {
            if (errorMessage == null)
                showError("Something went wrong");
            else
                showError(errorMessage);
        } else {
            TransactionSuccessModel transactionSuccessModel = new TransactionSuccessModel("Traffic fine", logo, -1, response.getTransactionId(), String.valueOf(totalAmount));

            List<FieldModel> info = new ArrayList<>();
            info.add(new FieldModel("TranId", response.getTransactionId()));
            info.add(new FieldModel("Violator Name", violatorName));
            info.add(new FieldModel("Amount", "Rs. " + amount));
            info.add(new FieldModel("Date", Utils.getCurrentDate()));
            // Leaves out null, empty and exactly "0". A value such as "0.00" is still listed.
            if(charge !=null && !charge.equals("0") &&!charge.isEmpty()){
                info.add(new FieldModel("Service Charge", "Rs. " + charge));
            }
            if(cashback !=null && !cashback.equals("0") &&!cashback.isEmpty()){

                info.add(new FieldModel("Cashback", "Rs. " + cashback));

            }
            // Reward points follow the same rule as charge and cashback, so "0" and empty are left
            // out.
            if ( rewardValue != null &&
                    !rewardValue.equals("0") &&!rewardValue.isEmpty()) {
                info.add(new FieldModel("Reward Points", rewardValue + " pts"));
            }

            showPositiveResult(response.getResponseDescription(), getString(R.string.perform_another_transaction), null);
        }
    }

    @Override
    public void onGettingFiscalYearList(TrafficFineProviderResponse response) {
        // Replaces the fiscal year list and makes a fresh entity, so any earlier entity is
        // dropped.
        fiscalYearsItems = response.getResponseData().getFiscalYears();
        entity = new TrafficFineDetailEntity();
        entity.setAppId(response.getResponseData().getProvider().getAppId());
        entity.setAppName(response.getResponseData().getProvider().getAppName());
        entity.setGroupId(response.getResponseData().getProvider().getGroupId());
        entity.setGroupName(response.getResponseData().getProvider().getGroupName());
        // The merchant code and product are used later for the cashback request, and the logo for
        // the review and success screens.
        merchantCode = response.getResponseData().getProvider().getMerchantCode();
        product = response.getResponseData().getProvider().getProductName();
        logo = response.getResponseData().getProvider().getLogo();
        // The name and mobile read here are overwritten by onViewClicked before the entity is
        // sent.
        entity.setCustomerName(inputCustomerName.getEditText().getText().toString().trim().replace(" ", "_"));
        entity.setCustomerMobileNumber(inputCustomerMobile.getEditText().getText().toString().trim());
    }

    @Override
    public void onInsertTrafficDetailComplete(TrafficDetailResponse response) {
        Log.d(TAG, "response in " + TAG + response.getData().toString());
        // Kept so that onTransactionReviewSuccess can pay against this reference.
        this.refId = response.getData().getReferenceId();
        TrafficFineDetailFragment fragment = new TrafficFineDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Details", response.getData());
        // The name is reshaped the same way as in onViewClicked, trimmed with spaces turned into
        // underscores.
        bundle.putString("customerName", inputCustomerName.getEditText().getText().toString().trim().replace(" ", "_"));
        bundle.putString("customerMobileNumber", inputCustomerMobile.getEditText().getText().toString().trim());
        fragment.setArguments(bundle);
        addFragmentToHostActivity(fragment, "");
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String message) {
        // Every error from the presenter or from this form goes to the negative result screen with
        // an OK button.
        showNegativeResult(message, getString(R.string.ok));
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Uses the reference id from the insert step, which is null if that step never finished.
        presenter.performTransaction(refId);
    }

    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // On each back-stack change the toolbar title is set again for the fragment now on
            // top. A wallet PIN fragment is left with its title as it is.
            fragmentManager.addOnBackStackChangedListener(() -> {
                if (getCurrentFragment() instanceof WalletPinFragment) {

                } else if (getCurrentFragment() instanceof TransactionReviewFragmentV2) {
                    ((TransactionReviewFragmentV2) getCurrentFragment()).setTitleInToolbar(getString(R.string.review_details));
                } else if (getCurrentFragment() instanceof TrafficFinePaymentFormFragment) {
                    ((TrafficFinePaymentFormFragment) getCurrentFragment()).setTitleInToolbar("Traffic Payment");
                }
            });
        }
    }
}
