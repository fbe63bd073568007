/*
 * The form's state lives in fields that the callbacks fill in turn. validateMobileNumber stores
 * the customer number, the view-model observer stores the insert entity, and onGettingCashBackInfo
 * stores the amounts that the success screen later reads. The presenter does the network calls and
 * answers through the PrabhuContract callbacks. GenericViewModel, scoped to the activity, carries
 * data both ways between this form and the details screen. The WidgetValidator only recolours the
 * button; the click handler runs the real checks.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.View;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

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
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailInsertEntity;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter.PrabhuContract;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter.PrabhuPresenter;
import com.velvivan.imepaymerchant.features.tvcable.simtv.SimTvDetails;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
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
 * Prabhu TV payment form (menu PRABHUTV). The steps run in this order: look up the bill for the
 * CAS id, show the details screen (SimTvDetails, layout fragment_prabhu_details), receive the
 * insert entity it builds, request the PIN, fetch cashback info, show the review, then insert the
 * details and pay.
 */
public class PrabhuTvHomeFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, PrabhuContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.input_customer_id)
    CustomOuterInput inputCasId;
    @BindView(R.id.input_customer_number)
    CustomOuterInput inputCustomerNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    PrabhuContract.PrabhuPresenterInterface presenter;
    RecentView recentView;
    /**
     * Tracks the two registered inputs and calls onAllWidgetValidationSuccess or
     * onAllWidgetValidationFailed, which only change the button's colour.
     */
    private WidgetValidator validator;
    /**
     * Set when the details screen posts its insert entity through the shared view model.
     */
    private PrabhuDetailInsertEntity entity;
    /**
     * customerMobileNumber is set only when validateMobileNumber passes, so it keeps the last
     * valid number even if the field is edited afterwards. charge and cashback stay null when the
     * reply leaves them out.
     */
    private String customerMobileNumber, amount, charge, cashback;
    private String rewardPoints = "";
    /**
     * Computed as amount + charge − cashback. For example, 500 + 10 − 5 gives 505.0, which
     * String.valueOf shows as "505.0".
     */
    private double totalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prabhu_tv_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the setup methods below use the bound views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        // init creates recentView and the presenter, so it must run before loadRecentData and
        // before any click reaches the presenter.
        init();
        loadRecentData();
        listenLiveData();
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new PrabhuPresenter(this);
    }

    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_customer_id);
        validator.registerWidgetForValidation(R.id.input_customer_number);

        inputCasId.setHelperTextAndHintText(getString(R.string.vsc_id), getString(R.string.vsc_id));
        inputCasId.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        inputCustomerNumber.setHelperTextAndHintText(getString(R.string.customer_mobile_number),
                getString(R.string.assistive_customer_mobile_number));
        // The 10-character limit matches the exact length that validateMobileNumber requires.
        inputCustomerNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);

        // The watchers re-validate on every keystroke, so the button colour follows the input as
        // it is typed.
        setMaterialTextWatcher(inputCasId, R.id.input_customer_id);
        setMaterialTextWatcher(inputCustomerNumber, R.id.input_customer_number);
    }

    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.TV_PRABHU)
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
                switch (id) {
                    case R.id.input_customer_id:
                        validator.updateWidgetState(R.id.input_customer_id, validateCasId());
                        break;
                    case R.id.input_customer_number:
                        validator.updateWidgetState(R.id.input_customer_number, validateMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void listenLiveData() {
        // Scoped to the activity, so the details screen, a separate fragment of the same activity,
        // gets the same instance.
        GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        // LiveData hands its current value to a new observer straight away. Taking a snapshot
        // first lets the identity check below ignore an entity left from an earlier pass, so the
        // PIN is not asked again just because the form reopened.
        final Object previous = viewModel.getSelected().getValue();
        viewModel.getSelected()
                .observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object object) {
                        // Only a new entity built by the details screen starts the PIN request.
                        if (object instanceof PrabhuDetailInsertEntity && object != previous) {
                            entity = (PrabhuDetailInsertEntity) object;
                            // The PIN prompt is the only way this class reaches
                            // onPinReceivedSuccessfully, and by then entity has been set.
                            requestForPinV2(null);
                        }
                    }
                });
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        hideKeyboard();
        // Both checks run again here because the button is only recoloured, never disabled.
        // Because of short-circuiting, a blank CAS id skips the mobile check and leaves its error
        // as it was. A passing mobile check also refreshes customerMobileNumber.
        if (validateCasId() && validateMobileNumber()) {
            presenter.getPrabhuBill(inputCasId.getEditText().getText().toString().trim());
        }
    }

    private boolean validateCasId() {
        // Input made only of spaces trims to length 0 and fails.
        if (inputCasId.getEditText().getText().toString().trim().length() < 1) {
            inputCasId.setError(getString(R.string.vsc_id));
            return false;
        } else {
            inputCasId.setError(null);
            return true;
        }
    }

    private boolean validateMobileNumber() {
        // replace removes every "977-", not only a leading one. For example, "977-9812345678"
        // becomes "9812345678", which has the required 10 digits.
        String mobileNumber = inputCustomerNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumber.length() == 10 && Utils.isValidNumber(Utils.getFormattedPhoneNumber(mobileNumber))) {
            inputCustomerNumber.setError(null);
            customerMobileNumber = mobileNumber;
            return true;
        } else {
            // An error shows only when 10 characters are present but rejected, so a number still
            // being typed is not flagged.
            inputCustomerNumber.setError(mobileNumber.length() == 10 ? getString(R.string.invalid_customer_mobile_number) : null);
            return false;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    @Override
    public void onGettingPrabhuBills(PrabhuDetailResponse data, String message) {
        // A null response means the lookup failed, and message then carries the reason.
        if (data == null) {
            showError(message);
        } else {
            // The bill is posted to the shared view model before the details screen is added, so
            // the details screen reads it when it opens.
            emitLiveData(data, "");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTV", true);
            bundle.putString("mobileNumber", customerMobileNumber);
            // The "username" key carries the CAS id to the details screen.
            bundle.putString("username", inputCasId.getEditText().getText().toString().trim());
            SimTvDetails fragment = new SimTvDetails();
            fragment.setArguments(bundle);
            addFragmentToHostActivity(fragment, "");
        }
    }

    /**
     * The amount and customer name come from the entity the details screen built.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        // amount is read from the entity so that the review and the success screen show the same
        // value.
        amount = entity.getAmount();
        presenter.getCashBackInfo(getPin(), amount, entity.getCustomerName(), customerMobileNumber, true);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String message) {
        if (cashBackInfo == null) {
            // Falls back to a fixed text when the presenter gives no message.
            showError((message == null) ? "Something went wrong" : message);
            return;
        }
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> itemViewModels = new ArrayList<>();
        itemViewModels.add(new TransactionReviewInfoItemViewModel("Recharge Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
        // parseDouble throws NumberFormatException if the amount is not numeric.
        totalAmount = Double.parseDouble(amount);

        if (cashBackInfo.getCharge() != null && !cashBackInfo.getCharge().equalsIgnoreCase("")) {
            itemViewModels.add(new TransactionReviewInfoItemViewModel("Charge", cashBackInfo.getCharge(), false, false));
            // Charge is added to the total only when present and non-empty. A non-numeric charge
            // makes parseDouble throw here.
            totalAmount += Double.parseDouble(cashBackInfo.getCharge());
            charge = cashBackInfo.getCharge();
        }
        if (cashBackInfo.getCashback() != null && !cashBackInfo.getCashback().equalsIgnoreCase("")) {
            TransactionReviewInfoItemViewModel cashbackItem = new TransactionReviewInfoItemViewModel("Cashback", cashBackInfo.getCashback(), false, true);
            cashbackItem.setHighlightColorResValue(R.color.cashback_color);
            itemViewModels.add(cashbackItem);
            // Cashback lowers the total. For example, with a charge of 10 and a cashback of 5, an
            // amount of 500 ends at 505.0.
            totalAmount -= Double.parseDouble(cashBackInfo.getCashback());
            cashback = cashBackInfo.getCashback();
        }
        // The null and blank checks come before parseDouble in the && chain, so the parse only
        // sees non-blank text. Reward data reaches the review only when the points are greater
        // than zero.
        if (cashBackInfo.getRewardPoint() != null && !cashBackInfo.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfo.getRewardPoint()) > 0) {
            rewardPoints = cashBackInfo.getRewardPoint();
            bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfo.getRewardCustomerGroup());
            bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfo.getRewardMultiplier());
            bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfo.getRewardPoint());
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Prabhu TV");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_prabhu_tv);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_PRABHU.toString());
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputCasId.getEditText().getText().toString().trim());
        // totalAmount is a double, so this is text such as "505.0" rather than a formatted amount.
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));

        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", itemViewModels), bundle, this);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The number is set on the entity just before the insert, so the request carries the last
        // number that passed validation.
        entity.setCustomerNo(customerMobileNumber);
        // The outcome comes back through onPrabhuPaymentTransactionComplete or
        // onTransactionComplete, and both end in openSuccessScreen or showError.
        presenter.performPrabhuInsertRequest(entity);
    }

    @Override
    public void onInsertPrabhuDetailsComplete() {
    }

    @Override
    public void onTransactionComplete(TransactionResponse data, String message) {
        if (data != null) {
            openSuccessScreen(data.getTransactionId());
        } else {
            showError(message);
        }
    }

    @Override
    public void onPrabhuPaymentTransactionComplete(TransactionConfirmationResponse data, String message) {
        if (data != null) {
            openSuccessScreen(data.getTransactionId());
        } else {
            showError(message);
        }
    }

    private void openSuccessScreen(String transactionId) {
        // Removes the fragment on top of the host activity's stack before the completion screen is
        // added.
        popExistingFragmentFromStackInHostActivity();
        // Reads entity and the amounts stored earlier in this flow, so it must only run after a
        // review that succeeded.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.ic_prabhu_tv, R.drawable.about_us_header,
                String.valueOf(totalAmount), "Done", "Paid for Prabhu TV", "See Receipt",
                Constants.Module.TV_PRABHU.name(), entity.getCasId(), null);
        model.setCashback(cashback);
        model.setCharge(charge);
        model.setRewardPoint(rewardPoints);
        model.setTranID(transactionId);
        model.setTotalPaying(String.valueOf(totalAmount));
        model.setCustomerID(entity.getCasId());
        model.setCustomerName(entity.getCustomerName());
        model.setExtra2(customerMobileNumber);
        model.setToolbarTitle("Prabhu TV");
        showGenericTransactionCompleteScreen(model, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's lifecycle is tied to this fragment's start and stop, and its onResume is
        // called from onStart.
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
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.try_again));
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast assumes that every recent entry of module TV_PRABHU is a TVEntity; any other
        // subtype would throw ClassCastException.
        TVEntity tvEntity = (TVEntity) historyAbstract;
        // Only the CAS id is refilled, and its watcher re-validates it. The mobile number is left
        // for the user to enter.
        inputCasId.getEditText().setText(tvEntity.getCasId());
    }
}
