/*
 * Collects a NetTV username and a customer mobile number, validates both as the user types, and
 * asks the presenter for the bill when the floating button or the proceed button is pressed. A
 * returned bill opens the details fragment. An activity-scoped GenericViewModel brings in a
 * SerialModel, which triggers a package lookup whose result is published back through the same
 * model. After the PIN step supplies an insert entity, the calls run in a fixed order: cashback
 * info, review screen, insert request, payment, then history save and the completion screen.
 * netTvInsertRequestEntity and pin are set at the PIN step and read by the later steps.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvInsertRequestEntity;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.SerialModel;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter.NetTvFragmentContract;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter.NetTvPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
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
 * Serves as view for the presenter and as listener for widget validation, review confirmation and
 * repeat clicks on recent entries, so most methods below are callbacks invoked by those
 * components.
 */
public class NetTvBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, NetTvFragmentContract
        , TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner {


    @BindView(R.id.proceedBtn)
    IMERedButtonV2 proceedButton;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Assigned in init during onViewCreated; the lifecycle overrides and the input callbacks
     * assume it is already set.
     */
    private NetTvFragmentContract.NetTvInputFragmentPresenter presenter;
    private CashBackInfoEntity cashBackInfo;

    /**
     * Starts as an empty string so the analytics call and the completion model receive "" rather
     * than null when nothing else assigns it.
     */
    private String rewardPoints = "";
    String cashback;
    String rewardValue;
    private String charge;
    private String amount;
    /**
     * Taken from the cashback response; the review shows it as the total, and the completion
     * screen shows it as the amount paid.
     */
    private String totalAmount;
    /**
     * Built from the bill response and later sent with the payment request in onInsertComplete.
     */
    private String customerName;
    /**
     * Captured only when mobile validation passes, and it holds the raw field text, including any
     * "977-" prefix.
     */
    private String customerMobileNumber;
    /**
     * Captured in onPinReceivedSuccessfully and reused for both the cashback query and the payment
     * after insert.
     */
    String pin;


    /* Fields for material input format*/
    @BindView(R.id.netTvUsernameEditText)
    CustomOuterInput etUsername;

    @BindView(R.id.netTvCustomerMobileNumberEditText)
    CustomOuterInput etCustomerMobileNumber;

    /* For recent*/
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    /**
     * Created in init and added to recentContainer, with favLayout handed to it as its favourite
     * area.
     */
    private RecentView recentView;

    /* Validator for the input widgets*/
    private WidgetValidator validator;

    /**
     * Read from the PIN bundle under "InsertEntity". The amount, customer name, address and plan
     * name of the later steps all come from it, so it must be non-null before cashback, review,
     * insert and completion run.
     */
    private NetTvInsertRequestEntity netTvInsertRequestEntity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_tv_bill_fetch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede showBottomSheet and the input setup, because both touch the bound
        // views.
        ButterKnife.bind(this, view);
        // Hides the proceed button. The floating button, which is visible only while both inputs
        // are valid, then becomes the visible way to fetch the bill.
        showBottomSheet(false);
       setUpMaterialInputWithHints();
        init();
    }

    private void setUpMaterialInputWithHints() {
        // Both field ids are registered, so the validator's all-success and all-failed callbacks
        // reflect the state of the pair together.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.netTvUsernameEditText);
        validator.registerWidgetForValidation(R.id.netTvCustomerMobileNumberEditText);
        etUsername.setHelperTextAndHintText(getContext().getResources().getString(R.string.username),
                getContext().getResources().getString(R.string.assistive_username));
        etUsername.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etCustomerMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number),
                getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        etCustomerMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        etCustomerMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

        // Each keystroke re-runs that field's validation and reports the result to the validator,
        // which in turn shows or hides the floating button.
        setMaterialTextWatcher(etUsername, R.id.netTvUsernameEditText);
        setMaterialTextWatcher(etCustomerMobileNumber, R.id.netTvCustomerMobileNumberEditText);
    }

    private void setMaterialTextWatcher(CustomOuterInput editText, int id) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One anonymous watcher class serves both fields, so the captured id decides which
                // validation runs.
                switch (id) {
                    case R.id.netTvUsernameEditText: {
                        validator.updateWidgetState(R.id.netTvUsernameEditText, validateUsername());
                        break;
                    }
                    case R.id.netTvCustomerMobileNumberEditText: {
                        etCustomerMobileNumber.addPrefixOnEditText("Rs. ", etCustomerMobileNumber.getEditText(),
                                etCustomerMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.netTvCustomerMobileNumberEditText, validateMobileNumber());

                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Any non-empty text passes. On success the error is cleared so that an earlier error message
     * does not stay on screen.
     */
    private boolean validateUsername() {
        if (etUsername.getEditText().getText().length() < 1) {
            etUsername.setError(getString(R.string.tv_customerid_empty));
            return false;
        } else {
            etUsername.setError(null);
            return true;
        }


    }

    private boolean validateMobileNumber() {

        // Strips "977-" before checking. For example, "977-9812345678" becomes "9812345678", which
        // has 10 characters and passes the length check, while "98123" fails it. A 10-character
        // value must still pass Utils.isValidNumber on its formatted form.
        String mobileNumberString = etCustomerMobileNumber.getEditText().getText().toString()
                .replace("977-", "").trim();
        if (mobileNumberString.length() <= 0) {
            etCustomerMobileNumber.setError("Enter valid user mobile number");
            return false;
        } else if (mobileNumberString.length() != 10) {
            etCustomerMobileNumber.setError("Enter valid user mobile number");
            return false;
        } else if ((!Utils.isValidNumber(Utils.getFormattedPhoneNumber(mobileNumberString)))) {
            etCustomerMobileNumber.setError("Enter valid user mobile number");
            return false;
        } else {
            // The stored value is the unstripped field text, not mobileNumberString.
            customerMobileNumber = etCustomerMobileNumber.getEditText().getText().toString();
            etCustomerMobileNumber.setError(null);
            return true;
        }
    }


    private void init() {

        // This subscribes before presenter is assigned below. LiveData delivers values only once
        // the view lifecycle is at least STARTED, which happens after init returns, so the
        // observer never sees a null presenter.
        listenLiveDataForSerialId();
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();

        presenter = new NetTvPresenter(this);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The bill request sends only the trimmed username. The mobile number is validated
                // here but is used later, in the payment call.
                if (validateUsername() && validateMobileNumber()) {
                    presenter.getNetTvBill(etUsername.getEditText().getText().toString().trim());
                }
            }
        });
    }

    /* Recent Data*/
    public void loadRecentData() {
        // Uses the NETTV history module, the same one saveToHistory writes to, so completed
        // payments appear in this list. Repeat taps come back through onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.NETTV)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs presenter.onResume with onStart and presenter.onPause with onStop, so the
        // presenter follows the fragment's visibility rather than its view creation.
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
    public void onPinReceivedSuccessfully() {
        // The bundle attached to the PIN request must hold a parcelable under "InsertEntity". If
        // it is missing, getParcelable returns null and the getAmount call below throws.
        Bundle msg = getDataAssociatedWithPin();
        pin = getPin();
        netTvInsertRequestEntity = msg.getParcelable("InsertEntity");
        // The result arrives in onGettingCashBackInfo, which builds the review.
        presenter.getCashBackInfo(pin, netTvInsertRequestEntity.getAmount());

    }

    /**
     * Runs the same check and request as the floating button, although showBottomSheet(false)
     * keeps this button hidden.
     */
    @OnClick(R.id.proceedBtn)
    public void onViewClicked() {
        hideKeyboard();
        if (validateUsername() && validateMobileNumber()) {
            presenter.getNetTvBill(etUsername.getEditText().getText().toString().trim());
        }

    }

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

    @Override
    public void onNetTvPaymentTransactionComplete(TransactionResponse response, String message) {
        TVBillEvents.getInstance().setTransactionCompleted(cashback, rewardPoints, true, "");
        // Strips "Rs. " so the completion screen shows the bare amount; for example, "Rs. 500"
        // becomes "500".
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.nettv_logo,
                R.drawable.about_us_header, netTvInsertRequestEntity.getAmount().replace("Rs. ", ""),
                "Done", "Paid for " + getContext().getString(R.string.nettv_title), "See Receipt",
                Constants.HistoryModule.NETTV.name(), etUsername.getEditText().getText().toString(),
                null);
        model.setCashback(cashback);
        model.setCharge(charge);
        model.setRewardPoint(rewardPoints);
        model.setTranID(response.getTransactionId());
        model.setTotalPaying(String.valueOf(totalAmount));

        model.setCustomerID(etUsername.getEditText().getText().toString());
        model.setCustomerName(netTvInsertRequestEntity.getCustomerName());
        model.setExtra3(netTvInsertRequestEntity.getCustomerAddress());
        model.setExtra4(netTvInsertRequestEntity.getPackagePlanName());
        model.setToolbarTitle(getContext().getString(R.string.net_tv_title));

        // History is written before the completion screen is shown, so the recent list includes
        // this payment the next time it loads.
        saveToHistory();
        showGenericTransactionCompleteScreen(model, null);

    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity response, String message) {

        // The review shows the amount picked as the transaction amount and this response's total
        // as the amount paid.
        totalAmount = response.getTotalAmount();
        amount = netTvInsertRequestEntity.getAmount();

        //Making the Review
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemModels = new ArrayList<>();
        transactionReviewInfoItemModels.add(new TransactionReviewInfoItemViewModel(
                "Transaction Amount",
                "Rs " + amount, false, false));
        // Adds a service-charge row only when the response carries a non-empty charge. Otherwise
        // the review lists just the transaction amount.
        if (response.getCharge() != null && !response.getCharge().isEmpty()) {

            transactionReviewInfoItemModels.add(new TransactionReviewInfoItemViewModel("Service Charge",
                    response.getCharge(), false, false));
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString()
                ,  "Net Tv");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(),
                R.drawable.nettv_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_DISH.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), etUsername.getEditText().getText().toString().trim());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        //Show the Review
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(
                "Review your Transaction", "PAY",
                transactionReviewInfoItemModels), bundle, this);

        //Analytics
        TVBillEvents.getInstance().setTransactionVerified(true, "");


    }



    @Override
    public void onInsertComplete(String msg, String transaID) {

        // Uses the transaction id returned by the insert step, together with pin, customerName and
        // customerMobileNumber from earlier steps, and tags the payment as "NETTV".
        presenter.performTvPaymentTransaction(customerMobileNumber, customerName, netTvInsertRequestEntity.getAmount(), transaID,
                pin, "NETTV");

    }

    @Override
    public void onGettingPackages(PackageDetailResponse packageDetailResponse) {
        Log.d("NetTvBillFetchFragment", "package response code: " + packageDetailResponse.getResponseData().toString());
        try {
            // If the fragment is detached, requireNonNull throws; the catch prints it and nothing
            // is published.
            FragmentActivity fragActivity = getActivity();
            Objects.requireNonNull(fragActivity);
            // Publishing to the activity-scoped model lets any other fragment of the same activity
            // observing it receive the packages.
            ViewModelProviders.of(fragActivity).get(GenericViewModel.class).select(packageDetailResponse);
        }

        catch (Exception e){
            e.printStackTrace();
        }




    }

    @Override
    public void onGettingNetTvBills(NetTvBillResponse netTvBillResponse) {

        // First, middle and last names are joined with no separator, so parts "A", "B" and "C"
        // give "ABC".
        customerName = netTvBillResponse.getResponseData().getUserInfo().getDetails().getFname() +
                netTvBillResponse.getResponseData().getUserInfo().getDetails().getMname()
                + netTvBillResponse.getResponseData().getUserInfo().getDetails().getLname();
        Log.d("NetTvBillFetchFragment", "net tv customer name: "+customerName);
        NetTvDetailsFragment netTvDetailsFragment = new NetTvDetailsFragment();
        Bundle bundle = new Bundle();
        // The whole bill goes to the details fragment as a parcelable under "NetTVBill".
        bundle.putParcelable("NetTVBill", netTvBillResponse);
        netTvDetailsFragment.setArguments(bundle);
        addFragmentToHostActivity(netTvDetailsFragment, getString(R.string.nettv_title));

    }

    private void listenLiveDataForSerialId() {
        try{
            FragmentActivity fragActivity = getActivity();
            // Scoped to the activity, so a SerialModel posted by any fragment of the same activity
            // reaches this observer. If the activity is missing, the exception is printed and the
            // fragment simply runs without the observer.
            Objects.requireNonNull(fragActivity);
            // This LiveData also carries the PackageDetailResponse published in onGettingPackages.
            // The instanceof check keeps that value from looping back into another getPackage
            // call. The observer is tied to the view's lifecycle, not the fragment's.
            ViewModelProviders.of((fragActivity)).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(),
                    new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            // Values of any other type are ignored.
                            if(o instanceof SerialModel){
                                SerialModel serialResponse  = (SerialModel) o;
                                Log.d("NetTvBillFetchFragment", "serial number after getting bill info: "+ serialResponse.getSerial());
                                presenter.getPackage(serialResponse.getSerial());
                            }

                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    private void showErrorMessageInFragment(String errorMessage) {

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
        // Throws NullPointerException if the fragment is no longer attached when an error arrives.
        Objects.requireNonNull(getActivity());
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onPaymentTransactionComplete(String responseString) {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the insert request; its outcome comes back through onInsertComplete.
        presenter.performNetTvPaymentTransactionRequest(netTvInsertRequestEntity);
    }

    @Override
    public void onRepeatClick(HistoryAbstract data) {
        // The cast assumes entries in the NETTV recent list are TVEntity. Setting the text fires
        // the username watcher, which revalidates the field.
        TVEntity model = (TVEntity) data;
        etUsername.getEditText().setText(model.getCustomerID());
    }

    private void saveToHistory() {
        HistoryHandler historyHandler = new HistoryHandler(getContext());

        TVEntity entity = new TVEntity();
        // The amount is stored as the insert entity holds it, without the "Rs. " stripping done
        // for the completion screen.
        entity.setAmount(netTvInsertRequestEntity.getAmount());
        entity.setCustomerID(etUsername.getEditText().getText().toString().trim());
        entity.setUserFullName(netTvInsertRequestEntity.getCustomerName());
        // The recharge type is left empty for NetTV entries.
        entity.setRechargeType("");

        historyHandler.saveTVData(Constants.HistoryModule.NETTV, entity);
    }

    /* Shows/hides the proceed button at the base of the UI*/
    private void showBottomSheet(boolean shouldShow) {
        // Used only from onViewCreated with false, so the proceed button stays hidden.
        if (shouldShow) {
            proceedButton.setVisibility(View.VISIBLE);
        } else {
            proceedButton.setVisibility(View.GONE);
        }
    }
}
