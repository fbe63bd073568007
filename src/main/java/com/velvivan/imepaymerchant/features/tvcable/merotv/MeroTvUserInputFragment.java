/*
 * Collects a Mero TV smart card ID and a customer mobile number, fetches the bill, then drives the
 * payment through PIN entry, cashback lookup, review and completion. Both inputs are registered
 * with a WidgetValidator, whose callbacks show and enable the floating button only while
 * validation passes; tapping the button asks the presenter for the bill. A successful bill opens
 * the confirm fragment. The later PIN callback returns that screen's data, which is stored in
 * fields, used to request cashback info, shown for review, and finally passed to the presenter for
 * payment. Completion shows a receipt screen and can save the card to history.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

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
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class MeroTvUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, MeroTvUserInputFragmentContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener , WidgetValidator.WidgetValidatorListener {

    private static final String TAG = "MeroTvUserInputFragment";
    @BindView(R.id.et_smartCardId)
    CustomOuterInput idEdTxt;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.tvCableCustomerMobileNumberEdtTxt)
    CustomOuterInput tvCableCustomerMobileNumberEdtTxt;

    private RecentView recentView;
    private MeroTvUserInputFragmentContract.MeroTvInputFragmentPresenter presenter;
    private HistoryHandler historyHandler;

    /**
     * amount, pin, checkOutId, checkOutToken, paymentId, billResponse, customerID and customerName
     * are filled in onPinReceivedSuccessfully and read in onTransactionReviewSuccess. The review
     * must therefore follow a PIN callback that had a non-null bundle.
     */
    private String amount;
    private String pin;
    private String checkOutId;
    private String checkOutToken;
    private String paymentId;
    private String billResponse;
    private String customerID;
    private String customerMobileNumber;
    private String chargeAmountValue;
    private String customerName;
    private WidgetValidator validator;

    /**
     * Set by onGettingCashBackInfo to the amount plus any charge the customer pays; the completion
     * screen reuses it as the total shown.
     */
    private double totalPaying = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merotv_user_input, container, false);
    }

    @BindView(R.id.meroTvUserInputFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.meroTvUserInputProceedBtn)
    Button proceedBtn;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because the input setup and init both touch the bound views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        performDefaultAction(savedInstanceState);
        // The keyboard opens on the card field after a 500 ms delay, posted through a Handler
        // created on the calling thread.
        new Handler().postDelayed(() -> showKeyboard(idEdTxt), 500);

        // proceedBtn is hidden by setupBottomSheet during init, and onStop removes this listener.
        proceedBtn.setOnClickListener(this);
    }

    private void setUpMaterialInputWithHints(){
        // The fragment is the validator's listener, so onAllWidgetValidationSuccess and
        // onAllWidgetValidationFailed decide the floating button's state.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.et_smartCardId);
        validator.registerWidgetForValidation(R.id.tvCableCustomerMobileNumberEdtTxt);
        idEdTxt.setHelperTextAndHintText(getContext().getString(R.string.mero_tv_card),getContext().getResources().getString(R.string.assistive_mero_tv_card));
        // Both fields accept numbers only. The card field's IME action is NEXT and the mobile
        // field's is DONE.
        idEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER,0,EditorInfo.IME_ACTION_NEXT);
        tvCableCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number),getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        tvCableCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_DONE);
        setMaterialTextWatcher(idEdTxt,R.id.et_smartCardId);
        setMaterialTextWatcher(tvCableCustomerMobileNumberEdtTxt,R.id.tvCableCustomerMobileNumberEdtTxt);
    }

    /**
     * Each input gets its own watcher, and the captured id selects which check runs. Only
     * onTextChanged does any work, so validation reruns on every edit.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput,int id){
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                switch (id){
                    case R.id.et_smartCardId:
                        validator.updateWidgetState(R.id.et_smartCardId,validateCustomerId());
                        break;
                    case R.id.tvCableCustomerMobileNumberEdtTxt:
                        // The prefix passed here must match the text that validateMobileNumber
                        // strips. Otherwise the prefix characters would count toward the ten-digit
                        // length check and valid numbers would fail.
                        tvCableCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-",tvCableCustomerMobileNumberEdtTxt.getEditText(), tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.tvCableCustomerMobileNumberEdtTxt,validateMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only emptiness is checked: any text of one or more characters passes and clears the error.
     */
    private boolean validateCustomerId() {
        if (idEdTxt.getEditText().getText().length() < 1) {
            idEdTxt.setError(getString(R.string.tv_customerid_empty));
            return false;
        } else {
            idEdTxt.setError(null);
            return true;
        }
    }

    /**
     * Trace: the text "977-" followed by ten digits becomes ten digits after replace and trim, is
     * formatted, then checked with Utils.isValidNumber. Nine digits fail the length test. On
     * success customerMobileNumber keeps the full field text including the prefix. It changes only
     * on success, so a later invalid edit leaves the last valid value in place.
     */
    private boolean validateMobileNumber() {
        String number = tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString().replace("977-", "").trim();
        String formattedNumber;

        if (number.length() > 0) {
            if (number.length() == 10) {
                formattedNumber = Utils.getFormattedPhoneNumber(number);
                if (Utils.isValidNumber(formattedNumber)) {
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

    private void performDefaultAction(Bundle arguments) {

    }

    /**
     * recentView is added to recentContainer before loadRecentData configures it. The presenter is
     * created here, so onPause and onResume rely on onViewCreated having run. The floating button
     * sends the card text untrimmed.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());

        presenter = new MeroTvUserInputFragmentPresenter(this);
        setupBottomSheet();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getMeroTvBill(idEdTxt.getEditText().getText().toString());
            }
        });

    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * GONE removes the button from layout as well as hiding it.
     */
    private void showBottomSheet(boolean isShow) {
        if (isShow)
            proceedBtn.setVisibility(View.VISIBLE);
        else
            proceedBtn.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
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

    public void loadRecentData() {
        // Configures the instance returned by RecentConfiguration.getInstance() for TV_MERO
        // history, with a favourite toggle, and sends repeat taps to onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.TV_MERO)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    @Override
    public void onClick(View v) {
        // Only the proceed button is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.meroTvUserInputProceedBtn:
                presenter.getMeroTvBill(idEdTxt.getEditText().getText().toString());
                break;
        }
    }

    @Override
    public void onMeroTvTransactionComplete(String msg, String tranID) {
        // The current fragment is popped before the completion screen is shown. Amounts are built
        // from a double, so a total of 510 appears as "510.0".
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.merotv_logo, R.drawable.about_us_header, totalPaying + "", "Done", "Paid for Mero TV", "See Receipt", Constants.Module.TV_MERO.name(), customerID, null);
        model.setCharge(chargeAmountValue);
        model.setTranID(tranID);
        model.setTotalPaying(totalPaying + "");
        model.setCustomerName(customerName);
        model.setToolbarTitle("Mero TV");
        showGenericTransactionCompleteScreen(model, null);
        saveToHistory();
    }

    private void saveToHistory() {
        // History is written only when the favourite option is selected. The amount goes through
        // Float, so "500" is stored as "500.0"; amount must already hold a numeric string from
        // onPinReceivedSuccessfully.
        if (!recentView.isFavouriteSelected()) return;
        TVEntity entity = new TVEntity();
        entity.setAmount(String.valueOf(Float.parseFloat(amount)));
        entity.setCustomerID(customerID);
        historyHandler.saveTVData(Constants.HistoryModule.TV_MERO, entity);
    }

    @Override
    public void navigateToConfirmMeroTvScreen(String result, boolean isSuccessful) {
        // A success with a null or empty result does nothing. A failure shows result as an error
        // with a try-again label.
        if (isSuccessful) {
            if (result != null && result.length() > 0) {
                MeroTvPaymentConfirmFragment meroTvFragment = new MeroTvPaymentConfirmFragment();
                Bundle bundle = new Bundle();
                // The bill text and the typed card ID are passed to the confirm fragment under
                // these keys.
                bundle.putString("keyWorldLinkBill", result);
                bundle.putString("billUserName", idEdTxt.getEditText().getText().toString());
                meroTvFragment.setArguments(bundle);
                addFragmentToHostActivity(meroTvFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_electricity_confirm));
            }
        } else
            showToastMessage(result);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // A null bundle leaves every field unchanged and sends no cashback request. customerID
        // comes from the trimmed card field, not from the bundle.
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            pin = getPin();
            amount = bundle.getString("MERO_TV_AMOUNT");
            customerID = idEdTxt.getEditText().getText().toString().trim();
            checkOutId = bundle.getString("MERO_TV_CHECKOUT_ID");
            checkOutToken = bundle.getString("MERO_TV_CHECKOUT_TOKEN");
            billResponse = bundle.getString("MERO_TV_JSON_BODY");
            paymentId = bundle.getString("MERO_TV_PAYMENT_ID");
            customerName = bundle.getString("MERO_TV_CUSTOMER_NAME");
            Log.d(TAG, "onPinReceivedSuccessfully: customerName: " + customerName);
            presenter.getCashBackInfo(pin, amount);
        }
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        // Trace: amount "500", chargePayer 0 and charge "10" list both lines and give totalPaying
        // 510.0, so TOTAL_AMOUNT is "510.0". With any other chargePayer the total is 500.0.
        // Resetting chargeAmountValue here means a charge from an earlier call is never carried
        // over.
        totalPaying = Double.parseDouble(cashBackInfoResponse.getAmount());
        chargeAmountValue = null;
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> infoItemViewModels = new ArrayList<>();
        infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + cashBackInfoResponse.getAmount(), false, false));
        // The charge is added only when getChargePayer() is 0 and the charge string passes the
        // check. Otherwise the total is the amount alone and chargeAmountValue stays null.
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount(), false, false));
            totalPaying += Double.parseDouble(cashBackInfoResponse.getChargeAmount());
            chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Mero TV");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.merotv_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_MERO.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), idEdTxt.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), totalPaying + "");
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        // Passing this as the listener routes the PAY action to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(
                new TransactionReviewFragmentV2InfoViewModel(
                        "Review your Transaction",
                        "PAY",
                        infoItemViewModels
                ),
                bundle,
                this
        );
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String text) {
        showProgressBar(isLoading, text);
    }

    @Override
    public void showToastMessage(String message) {
        // showToastMessage and showError produce the same negative result with a try-again label;
        // both need the fragment to be attached to an activity.
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void showError(String error) {
        showNegativeResult(error, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onRepeatClick(HistoryAbstract repeatData) {
        // The cast assumes the entry is a TVEntity. Only the card ID is refilled, so the mobile
        // number must be typed again. setText fires the card watcher and revalidates.
        TVEntity mobileEntity = (TVEntity) repeatData;
        idEdTxt.getEditText().setText(mobileEntity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Sends the values stored by onPinReceivedSuccessfully, along with customerMobileNumber,
        // which holds the last valid field text including its prefix.
        presenter.performMeroTvPaymentTransactionRequest(billResponse, customerID, checkOutId, checkOutToken
                , paymentId, amount, pin, customerMobileNumber,customerName);

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Visibility, background and enabled state are switched together so the button never looks
        // active while it is disabled.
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

}
