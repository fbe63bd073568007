/*
 * Collects a WorldLink username and an optional customer mobile number, enables the pay button
 * once both fields validate, and runs the payment through a presenter in stages. A button click
 * asks for bill info, and navigateToConfirmWorldLinkScreen opens the confirm screen with the
 * returned bill. When the PIN arrives, onPinReceivedSuccessfully copies the bill data from its
 * bundle into fields and requests cash-back info. onGettingCashBackInfo then fills in the total
 * and shows a review screen, and onTransactionReviewSuccess pays using those stored fields. The
 * shared fields are therefore only complete when these callbacks run in this order.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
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

/**
 * Passes itself as the listener to the recent view configuration, the widget validator and the
 * review screen, so their events come back through the interface methods below.
 */
public class WorldLinkUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WorldLinkUserInputFragmentContract,
        RecentConfiguration.IRepeatClickListner , WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    private RecentView recentView;
    @BindView(R.id.offerView)
    OfferView offerView;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.coi_customerId)
    CustomOuterInput coiCustomerId;
    @BindView(R.id.coi_number)
    CustomOuterInput coiNumber;

    /**
     * Created in init, so lifecycle calls and clicks reach it only after onViewCreated has run.
     */
    private WorldLinkUserInputFragmentPresenterInterface presenter;
    private HistoryHandler historyHandler;
    /**
     * Filled from the PIN bundle in onPinReceivedSuccessfully and sent unchanged with the payment
     * request.
     */
    private String amount, packageId, billResponse;
    private String username, fullName;
    private String pin, customerMobileNumber;
    /**
     * Transaction amount plus any service charge added in onGettingCashBackInfo. For example,
     * amount "500" with charge "10" gives 510.0, which the receipt shows.
     */
    private double totalPaying;
    /**
     * Stay "0" until a review adds a charge, and are reset to "0" whenever the review screen is
     * built without one.
     */
    String payingAmount, chargeAmountValue;
    private boolean hasDue, acceptAdavancePayment;
    private WidgetValidator validator;

    @BindView(R.id.iv_fav)
    ImageView ivFav;

    @BindView(R.id.tv_fav)
    NunitoRegularTextView tvFav;

    /**
     * The defaults give the receipt usable values and keep fullName non-null before any PIN data
     * arrives.
     */
    public WorldLinkUserInputFragment() {
        this.payingAmount = "0";
        this.fullName = "";
        this.chargeAmountValue = "0";
        this.totalPaying = 0.0d;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worldlink, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Order matters here: recentView must exist before loadRecentData configures it, and the
     * validator must exist before setUpMaterialInputWithHints registers widgets with it. The
     * button starts disabled until every registered field validates.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        offerView.setOffer(Constants.OfferModule.WORLDLINK);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        presenter = new WorldLinkUserInputFragmentPresenter(this);
        validator = new WidgetValidator(this);
        showBottomSheet(false);
        setUpMaterialInputWithHints();
    }

    /**
     * Shows WorldLink internet history with a save-favourite toggle, and routes repeat taps to
     * onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_WLINK)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyModel) {
        // The cast assumes every history item for this module is an InternetEntity. Setting the
        // text fires the field's text watcher, which validates the username again.
        InternetEntity internetModel = (InternetEntity) historyModel;
        coiCustomerId.getEditText().setText(internetModel.getCustomerID());
    }

    /**
     * Despite its name, this only switches the floating button's background and enabled state.
     */
    private void showBottomSheet(boolean enable) {
        if (enable) {
            fab.changeBackground(true);
            fab.setEnabled(true);
        } else {
            fab.changeBackground(false);
            fab.setEnabled(false);
        }
    }

    /**
     * The username field is configured as text with 50 and Next, and the number field as numeric
     * with 10 and Done. Both fields are registered with the validator, so the button turns on only
     * when both checks pass.
     */
    private void setUpMaterialInputWithHints() {
        coiCustomerId.setHelperTextAndHintText(getContext().getResources().getString(R.string.username), getContext().getResources().getString(R.string.enter_username));
        coiCustomerId.configureEditText(InputType.TYPE_CLASS_TEXT, 50, EditorInfo.IME_ACTION_NEXT);
        coiNumber.setHelperTextAndHintText(getResources().getString(R.string.placeholder_customer_mobile_number), getContext().getResources().getString(R.string.enter_customer_address));
        coiNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        coiNumber.setFocusChangeListener(coiNumber.getEditText(), coiNumber, "977-");

        validator.registerWidgetForValidation(R.id.coi_customerId);
        validator.registerWidgetForValidation(R.id.coi_number);

        setCustomTextWatcher(coiCustomerId.getEditText(), R.id.coi_customerId);
        setCustomTextWatcher(coiNumber.getEditText(), R.id.coi_number);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPinReceivedSuccessfully() {
        // If no bundle comes with the PIN, nothing is stored and no cash-back request is made. The
        // keys must match the ones the PIN-requesting screen put into the bundle.
        Bundle dataAssociatedWithPin = getDataAssociatedWithPin();
        if (dataAssociatedWithPin != null) {
            pin = getPin();
            packageId = dataAssociatedWithPin.getString("keyWorldLinkReferenceId");
            amount = dataAssociatedWithPin.getString("keyWorldLinkAmount");
            hasDue = dataAssociatedWithPin.getBoolean("HasDue");
            acceptAdavancePayment = dataAssociatedWithPin.getBoolean("AcceptAdvancePayment");
            billResponse = dataAssociatedWithPin.getString("worldLinkBillResponse");
            fullName = dataAssociatedWithPin.getString("billUserName");
            presenter.getCashBackInfo(pin, amount);
        }
    }

    /**
     * Adds one watcher per field. The id picks which check runs on each change, and the result
     * goes to the validator, which decides whether the button is enabled.
     */
    public void setCustomTextWatcher(final TextInputEditText editText, final int id) {
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        switch (id) {
                            case R.id.coi_customerId:
                                validator.updateWidgetState(R.id.coi_customerId, validateUsername());
                                break;
                            case R.id.coi_number:
                                validator.updateWidgetState(R.id.coi_number, validMobileNumberOrCustomerCard());
                                break;
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // This watcher is attached to both fields, so customerMobileNumber is read
                        // from the mobile field whichever field changed last.
                        customerMobileNumber = coiNumber.getEditText().getText().toString();
                    }
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Also the only place username is set, so every text change and button click refreshes it. The
     * length check is done before trimming, so a value of only spaces passes and leaves username
     * empty. For example, "ab cd " becomes "ab_cd".
     */
    private boolean validateUsername() {
        if (coiCustomerId.getEditText().getText().length() < 1) {
            coiCustomerId.setError(getString(R.string.invalid_wlink_username));
            return false;
        }
        coiCustomerId.setError(null);
        username = coiCustomerId.getEditText().getText().toString().trim().replaceAll(" ", "_");
        return true;
    }

    /**
     * The mobile number is optional, so an empty field counts as valid. A 10-character value is
     * formatted and checked with Utils.isValidNumber, and any other length shows the generic
     * mobile-number error.
     */
    private boolean validMobileNumberOrCustomerCard() {
        String mobileNo = coiNumber.getEditText().getText().toString().trim();

        if (mobileNo.length() > 0) {
            if (mobileNo.length() == 10) {
                String number = Utils.getFormattedPhoneNumber(mobileNo);

                if (Utils.isValidNumber(number)) {
                    coiNumber.setError(null);
                    return true;
                } else {
                    coiNumber.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                coiNumber.setError(getResources().getString(R.string.error_mobile_number));
                return false;
            }
        }
        coiNumber.setError(null);
        return true;
    }

    /**
     * Validates the username again before the lookup. The lookup uses the trimmed raw text, not
     * the underscored username.
     */
    @OnClick(R.id.fab)
    void onfabClicked() {
        if (validateUsername()) {
            hideKeyboard();
            presenter.getWorldLinkBillInfoDirect(coiCustomerId.getEditText().getText().toString().trim());
        }
    }

    /**
     * Called by the validator after it has collected the state of every registered field.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forwards pause and resume to the presenter so it can follow the fragment's lifecycle.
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
    public void showLoadingDialog(boolean show, String loadingDialogMessage) {
        showProgressBar(show, loadingDialogMessage);
    }

    @Override
    public void showToastMessage(String msgToShow) {
        showPopUpMessage(msgToShow);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    /**
     * Removes the current fragment from the host stack, then shows a receipt built from
     * totalPaying, chargeAmountValue and tranId. The customer ID shown on the receipt is the
     * mobile field text, not the username. A history entry is saved only if the favourite toggle
     * is set.
     */
    @Override
    public void onWorldLinkPaymentTransactionComplete(String tranId) {
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.worldlink, R.drawable.about_us_header, String.valueOf(totalPaying),
                "Done", "Paid for Worldlink", "See Receipt", Constants.Module.INTERNET_WLINK.name(), coiCustomerId.getEditText().getText().toString(), null);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setTranID(tranId);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setCustomerID(coiNumber.getEditText().getText().toString());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        saveToHistory();
    }

    /**
     * On success the bill is opened on the confirm screen with an empty billUserName, and an empty
     * or null bill does nothing. On failure the bill string holds the message shown to the user.
     */
    @Override
    public void navigateToConfirmWorldLinkScreen(String bill, boolean isSuccess) {
        if (isSuccess) {
            if (bill != null && bill.length() > 0) {
                WorldLinkPaymentConfirmFragment worldLinkPaymentConfirmFragment = new WorldLinkPaymentConfirmFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keyWorldLinkBill", bill);
                bundle.putString("billUserName", "");
                worldLinkPaymentConfirmFragment.setArguments(bundle);
                addFragmentToHostActivity(worldLinkPaymentConfirmFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_electricity_confirm));
            }
        } else {
            System.out.println("toast message on error: " + bill);
            showToastMessage(bill);
        }
    }


    /**
     * The local amount hides the field of the same name, so the payment still uses the amount from
     * the PIN bundle. For example, amount "500", payer 0 and a valid charge "10" give a charge row
     * and a total of 510.0. With any other payer the total stays 500.0. Double.parseDouble throws
     * on non-numeric text.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        Bundle information = new Bundle();

        String amount = cashBackInfoResponse.getAmount();
        totalPaying = Double.parseDouble(amount);
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();

        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + cashBackInfoResponse.getAmount(), false, false));
        String charge;
        // The charge is added only when the payer code is 0 and the charge string passes the
        // check. Otherwise chargeAmountValue is reset to "0".
        if ((cashBackInfoResponse.getChargePayer() == 0) && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            charge = cashBackInfoResponse.getChargeAmount();
            infoList.add(new TransactionReviewInfoItemViewModel("Service Charge", charge, false, false));
            totalPaying = totalPaying + Double.parseDouble(charge);
            chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        } else {
            chargeAmountValue = "0";
        }
        information.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "WorldLink");
        information.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.worldlink);
        information.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        information.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        information.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        // The review screen's number row shows the WorldLink username.
        information.putString(Constants.ReviewField.NUMBER.toString(), username);
        information.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", infoList), information, this);
    }

    /**
     * Called when the user confirms the review. Uses the fields stored earlier, with spaces in the
     * full name replaced by underscores.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        presenter.performWorldLinkPaymentTransaction(username, amount, packageId, billResponse, pin, hasDue, acceptAdavancePayment, customerMobileNumber, fullName.replace(" ", "_"));
    }

    /**
     * Stores only the amount and username. Nothing is written unless the favourite toggle is
     * selected.
     */
    private void saveToHistory() {

        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(amount);
        internetEntity.setCustomerID(username);

        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_WLINK, internetEntity);
        }
    }


    /**
     * Starts a contact picker on phone entries. The host activity must implement
     * BaseTransactionWithLaterPinRequestOperations, or the cast throws ClassCastException.
     */
    public void getMobileFromContact(Bundle bundle, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) getActivity())
                .broadcastIntentForResult(listener, intent, bundle);
    }

}
