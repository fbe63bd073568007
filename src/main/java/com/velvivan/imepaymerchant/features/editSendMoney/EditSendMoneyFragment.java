/*
 * Takes an 11-character control number, asks for a PIN, and has the presenter fetch that
 * transaction's editable details. A "100" response opens a review screen that receives the details
 * as JSON. The edited model comes back through an activity-scoped GenericViewModel; each new
 * SendMoneyEditModel gets the stored PIN and is posted as the edit. A successful edit shows the
 * transaction complete screen, using the charge and total kept from the details response. A
 * WidgetValidator enables the proceed button only while the number is valid, and a back-stack
 * listener sets the toolbar title for whichever of three screens is on top.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

public class EditSendMoneyFragment extends BaseTransactionWithLaterPinRequestFragment implements EditSendMoneyContract, WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.input_control_number)
    CustomMaterialInput inputControlNumber;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnProceed;
    private final String TAG = "CancelSendMoneyFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_send_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        listenSendMoneyEditLiveData();
        init();
        fragmentStackChangeListener();
    }

    private void setupIntputMaterialHintsAndHelper() {
        inputControlNumber.setHelperTextAndHintText("Enter control number", "Control Number");
        // The 11 matches the exact length that isICNNumberValid requires.
        inputControlNumber.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 11, EditorInfo.IME_ACTION_DONE);
    }

    private WidgetValidator validator;
    private editSendMoneyPresenterInterface presenter;

    private void init() {
        validator = new WidgetValidator(this);
        // This id is the key that updateWidgetState uses in the text watcher.
        validator.registerWidgetForValidation(R.id.input_control_number);
        // onResume, onPause and onDestroy call the presenter, so they depend on onViewCreated
        // having run this first.
        presenter = new EditSendMoneyPresenter(this);
        setMaterialTextWatcher(inputControlNumber, R.id.input_control_number);
    }

    private void setMaterialTextWatcher(CustomMaterialInput materialInput, int whichInput) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the control-number id is checked; any other id passed here adds a watcher
                // that does nothing.
                if (whichInput == R.id.input_control_number) {
                    // Runs on every keystroke, so the error text and the button state follow the
                    // input as the user types.
                    validator.updateWidgetState(R.id.input_control_number, isICNNumberValid());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        materialInput.getEditText().addTextChangedListener(textWatcher);
    }

    /**
     * The trimmed text must be exactly 11 characters; "ABC12345678" passes, and so does the same
     * text with spaces around it. The method also sets or clears the field error as a side effect.
     */
    private boolean isICNNumberValid() {
        String icnNumberString = inputControlNumber.getEditText().getText().toString().trim();
        if (icnNumberString.length() != 11) {
            inputControlNumber.setError(getString(R.string.icn_number_error));
            return false;
        } else {
            inputControlNumber.setError(null);
            return true;
        }
    }

    /**
     * These defaults ("0", "0", empty PIN) are what the completion screen would use if the details
     * step had not set them.
     */
    private String chargeAmount = "0", totalPaying = "0", pin = "";

    @Override
    public void onGetSendMoneyEditDetailsSuccess(SendMoneyEditDetailsModel response, String errorMessage) {
        if (response != null) {
            // Kept so the completion screen can show them after the separate edit call finishes.
            chargeAmount = response.getRemitTransaction().getSendingCharge();
            totalPaying = response.getRemitTransaction().getAmount();
            Bundle bundle = new Bundle();
            bundle.putString("valueData", new Gson().toJson(response));
            // The response code is compared as the string "100". Any other value shows the
            // response description.
            if (response.getResponseCode().equals("100")) {
                BaseFragment fragment = FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_edit_send_money_review_details);
                addFragmentToHostActivity(fragment, "Review Details", bundle);
            } else {
                showError(response.getResponseDescription());
            }
        } else {
            showError(errorMessage);
        }
    }

    @Override
    public void onSendMoneyEditSuccess(TransactionResponse response, String errorMessage) {
        if (response != null) {
            // Removes the top fragment before showing the completion screen.
            popExistingFragmentFromStackInHostActivity();
            GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel
                    (R.drawable.ic_edit_send_money,
                            R.drawable.about_us_header,
                            totalPaying.replace("Rs. ", ""),
                            "Done",
                            "Edit send money",
                            "See Receipt",
                            Constants.Module.EDIT_SEND_MONEY.name(),
                            null, null);
            genericTransactionCompleteModel.setCashback(null);
            genericTransactionCompleteModel.setCharge(chargeAmount);
            genericTransactionCompleteModel.setRewardPoint(null);
            genericTransactionCompleteModel.setTranID(response.getTransactionId());
            genericTransactionCompleteModel.setTotalPaying(totalPaying);
            // sendMoneyEditModel is set by the observer or was used by onTransactionReviewSuccess
            // before any edit is posted.
            genericTransactionCompleteModel.setCustomerID(sendMoneyEditModel.getReceiverMsisdn());
            genericTransactionCompleteModel.setExtra2(sendMoneyEditModel.getImePayNo());
            genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
            showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        } else {
            showError(errorMessage);
        }
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        showProgressBar(shouldShow, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        showFailedMessageAsPopUpV2(errorMessage);
    }

    /**
     * Despite its name, this only enables or disables the proceed button and switches its
     * background.
     */
    private void showBottomSheet(boolean canShow) {
        if (canShow) {
            btnProceed.setEnabled(true);
            btnProceed.changeBackground(true);
        } else {
            btnProceed.setEnabled(false);
            btnProceed.changeBackground(false);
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
    public void onDestroyView() {
        super.onDestroyView();
        FragmentManager fragmentManager = getFragmentManager();
        // The listener is null if no fragment manager existed when fragmentStackChangeListener
        // ran.
        if (fragmentManager != null && backStackChangedListener != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The PIN is stored so the later edit post can attach it. The control number is
        // upper-cased and trimmed before sending.
        pin = getPin();
        presenter.postDataForSendMoneyEditDetails(inputControlNumber.getEditText().getText().toString().toUpperCase().trim(), pin);

    }

    @OnClick(R.id.fab_proceed)
    public void onViewClicked() {
        if (isICNNumberValid()) {
            if (Utils.isNetworkAvailable(requireActivity())) {
                // The details request is sent from onPinReceivedSuccessfully, not here.
                requestForPin(null);
            } else {
                Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
            }
        }
    }

    private SendMoneyEditModel sendMoneyEditModel = null;

    private void listenSendMoneyEditLiveData() {
        try {
            // Scoped to the activity, so the model is shared with the other fragments in it. Any
            // exception is printed, and no observer is registered.
            GenericViewModel genericViewModel = ViewModelProviders.of(requireActivity()).get(GenericViewModel.class);
            // A model the live data already holds when this view starts observing was submitted
            // before, so its first replay is skipped; a model emitted again later is submitted.
            Object heldValue = genericViewModel.getSelected().getValue();
            // Tied to the view lifecycle, so the observer is removed with the view and added again
            // when the view is recreated.
            genericViewModel.getSelected().observe(getViewLifecycleOwner(), new Observer() {
                private Object alreadySubmitted = heldValue;

                @Override
                public void onChanged(Object value) {
                    // The comparison is by reference, so an equal but distinct object counts as
                    // new and is submitted.
                    if (value == alreadySubmitted) {
                        alreadySubmitted = null;
                    } else if (value instanceof SendMoneyEditModel) {
                        sendMoneyEditModel = (SendMoneyEditModel) value;
                        sendMoneyEditModel.setPin(pin);
                        presenter.postDataForEditSendMoney(sendMoneyEditModel);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTransactionReviewSuccess(Bundle valueData) {
        // This expects sendMoneyEditModel to be set already; it stays null until the observer has
        // stored one.
        sendMoneyEditModel.setPin(pin);
        presenter.postDataForEditSendMoney(sendMoneyEditModel);
    }

    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    private void fragmentStackChangeListener() {

        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager != null) {

            // Runs on every back-stack change. Fragments other than these three keep their current
            // title.
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof EditSendMoneyFragment) {
                    EditSendMoneyFragment fragment = (EditSendMoneyFragment) getCurrentFragment();
                    fragment.setTitleInToolbar("Edit Send Money");
                } else if (getCurrentFragment() instanceof SendMoneyEditDetailsFragment) {
                    SendMoneyEditDetailsFragment fragment = (SendMoneyEditDetailsFragment) getCurrentFragment();
                    fragment.setTitleInToolbar("Edit Details");
                } else if (getCurrentFragment() instanceof EditSendMoneyReviewDetailsFragment) {
                    EditSendMoneyReviewDetailsFragment fragment = (EditSendMoneyReviewDetailsFragment) getCurrentFragment();
                    fragment.setTitleInToolbar("Review Details");
                }
            };
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    /**
     * Returns whatever fragment occupies the transaction container, or null without a fragment
     * manager.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;

    }

}
