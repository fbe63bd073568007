/*
 * Screen that cancels a sent remittance in two server round trips. The user types an 11-character
 * control number, and the validator enables the proceed button only while that number is valid; a
 * click sends it through the presenter as a search. A successful search fills a review screen and
 * stores the transaction ID in transactionID. Confirming the review asks for a PIN, and the PIN
 * plus the stored ID go to the presenter's cancel request. Results and errors come back through
 * the contract callbacks as pop-ups, and a back stack listener keeps the toolbar title in step
 * with the fragment on screen.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelSendMoneyFragment extends BaseTransactionWithLaterPinRequestFragment implements CancelSendMoneyContract, WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV3.TransactionReviewListener {

    private final String TAG = CancelSendMoneyFragment.class.getSimpleName();
    private String operationType = "";

    @BindView(R.id.input_control_number)
    CustomMaterialInput inputControlNumber;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnProceed;
    private payMoneyRemitPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Set by a successful search and read when the PIN arrives. It is cleared at the start of each
     * successful-code search, so a response that fails to parse leaves it empty rather than
     * holding an earlier transaction's ID.
     */
    private String transactionID = "";
    /**
     * Kept so onDestroyView can unregister exactly the listener added in onViewCreated.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public CancelSendMoneyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_send_money, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the setup calls below, because they use inputControlNumber
        // and btnProceed.
        ButterKnife.bind(this, view);

        setupInputMaterialHintsAndHelper();
        init();
        fragmentStackChangeListener();
    }

    private void init() {
        // Starts disabled so no search can be sent before the first valid input.
        showBottomSheet(false);

        validator = new WidgetValidator(this);
        // Only this widget is registered, so onAllWidgetValidationSuccess depends on the control
        // number alone.
        validator.registerWidgetForValidation(R.id.input_control_number);

        // Created in onViewCreated, so it exists before the proceed button can be clicked and
        // before the lifecycle methods below forward to it.
        presenter = new CancelSendMoneyPresenter(this);

        setMaterialTextWatcher(inputControlNumber, R.id.input_control_number);
    }

    private void setupInputMaterialHintsAndHelper() {
        inputControlNumber.setHelperTextAndHintText(getString(R.string.assistive_control_number1), getString(R.string.control_number1));
        // The 11 here matches the exact length that isICNNumberValid requires. The cap-characters
        // flag asks the keyboard for capitals, and onViewClicked also uppercases the text before
        // sending it.
        inputControlNumber.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 11, EditorInfo.IME_ACTION_DONE);
    }

    private void setMaterialTextWatcher(CustomMaterialInput inputView, int widgetID) {
        inputView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the control-number id is acted on; any other id passed in gets a watcher
                // that does nothing.
                if (widgetID == R.id.input_control_number) {
                    // Runs on every keystroke, so the error text and the button state follow the
                    // current content.
                    validator.updateWidgetState(R.id.input_control_number, isICNNumberValid());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Valid only when the trimmed text is exactly 11 characters. For example, "AB123456789" passes
     * and clears the error, while 10 characters fail and set the error message. Every call updates
     * the field's error, not just the return value.
     */
    private boolean isICNNumberValid() {
        if (Objects.requireNonNull(inputControlNumber.getEditText().getText()).toString().trim().length() == 11) {
            inputControlNumber.setError(null);
            return true;
        }
        inputControlNumber.setError(getString(R.string.icn_number_error));
        return false;
    }

    @Override
    public void searchICNNumberSuccess(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // The presenter has already checked the code before calling here; this reads it again
            // from the resource-named key.
            int resp = jsonObject.getInt(getString(R.string.response_code));
            if (resp == Constants.SUCCESS_CODE) {
                transactionID = "";
                List<TransactionReviewInfoItemViewModel> items = new ArrayList<>();
                // getString throws JSONException when a key is absent, so any missing field ends
                // in the catch below, which shows an error instead of the review.
                items.add(new TransactionReviewInfoItemViewModel("Sender Number", Utils.checkEntityIsValid(jsonObject, getString(R.string.SenderMobileNo), jsonObject.getString(getString(R.string.SenderMobileNo))), false, false));
                items.add(new TransactionReviewInfoItemViewModel("Sender Name", Utils.checkEntityIsValid(jsonObject, getString(R.string.SendeName), jsonObject.getString(getString(R.string.SendeName))), false, false));
                items.add(new TransactionReviewInfoItemViewModel("Receiver Number", Utils.checkEntityIsValid(jsonObject, getString(R.string.ReceiverMobileNo), jsonObject.getString(getString(R.string.ReceiverMobileNo))), false, false));
                items.add(new TransactionReviewInfoItemViewModel("Receiver Name", Utils.checkEntityIsValid(jsonObject, getString(R.string.param_ReceiverName), jsonObject.getString(getString(R.string.param_ReceiverName))), false, false));
                // The amount appears twice: once as an item here and once as TOTAL_AMOUNT in the
                // bundle, both prefixed with "Rs ".
                items.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount), "Rs " + Utils.checkEntityIsValid(jsonObject, getString(R.string.Amount), jsonObject.getString(getString(R.string.Amount))), false, false));

                // Saved for the cancel request that is sent after PIN entry.
                transactionID = Utils.checkEntityIsValid(jsonObject, getString(R.string.TransactionId), jsonObject.getString(getString(R.string.TransactionId)));

                Bundle bundle = new Bundle();
                bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Cancel Send Money");
                bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_cancel_send_money);
                bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
                bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CANCEL_SEND_MONEY.name());

                // The number shown on the review is the typed text, trimmed but not uppercased,
                // unlike the value sent in the search.
                bundle.putString(Constants.ReviewField.NUMBER.toString(), inputControlNumber.getEditText().getText().toString().trim());
                bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), "Rs " + Utils.checkEntityIsValid(jsonObject, getString(R.string.Amount), jsonObject.getString(getString(R.string.Amount))));

                // Passing this as the listener makes onTransactionReviewSuccess the next step when
                // the user confirms.
                showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), items), bundle, this);

            } else {
                showError(jsonObject.getString(getString(R.string.response_description)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showError("Unable to process server response.");
        }
    }

    @Override
    public void sendCancelMoneySuccess(String string) {
        // The presenter passes the server's ResponseDescription, which is shown here as the
        // success result.
        showPositiveResultOld(string, "Done", null);
    }

    @Override
    public void showLoadingDialog(boolean loading, String msg) {
        showProgressBar(loading, msg);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showFailedMessageAsPopUpV2(message);
    }

    /**
     * Enabled state and background change together, so the button looks disabled whenever it
     * cannot be clicked.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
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

    /**
     * Forwarded to the presenter, which init creates during onViewCreated.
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
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onTransactionReviewSuccess(Bundle dataForSubmission) {
        // The review bundle is not used; this starts the base class PIN request, and
        // onPinReceivedSuccessfully below continues once a PIN is available.
        requestForPin(null);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        String pin = getPin();
        // Without a network, only a toast is shown and the PIN read above goes unused.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            // Remarks are sent empty, and transactionID comes from the last successful search.
            presenter.postDataForCancelMoney("", transactionID, pin);
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @OnClick(R.id.fab_proceed)
    public void onViewClicked() {
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            // The text is uppercased, then trimmed, so "ab123456789 " goes out as "AB123456789".
            presenter.postDataForSearchCancelMoneyRemit(Objects.requireNonNull(inputControlNumber.getEditText().getText()).toString().toUpperCase().trim());
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    private void fragmentStackChangeListener() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // After each back stack change, checks whichever fragment sits in the activity's
            // container and resets the toolbar title for this screen or the review screen; other
            // fragments are left alone.
            backStackListener = () -> {
                if (getCurrentFragment() instanceof CancelSendMoneyFragment) {
                    ((CancelSendMoneyFragment) getCurrentFragment()).setTitleInToolbar("Cancel Send Money");
                } else if (getCurrentFragment() instanceof TransactionReviewFragmentV3) {
                    ((TransactionReviewFragmentV3) getCurrentFragment()).setTitleInToolbar("Review Transaction");
                }
            };
            manager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener pairs with its registration in onViewCreated, so a recreated view
        // does not add a second listener to the same manager.
        FragmentManager manager = getFragmentManager();
        if (manager != null && backStackListener != null) {
            manager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
        super.onDestroyView();
    }

    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            // Returns null when no manager is attached, and then both instanceof checks in the
            // listener fail.
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }
}
