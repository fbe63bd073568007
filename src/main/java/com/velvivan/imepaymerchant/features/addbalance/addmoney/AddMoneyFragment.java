/*
 * Collects a top-up amount, either typed into the amount field or picked from a list of suggested
 * amounts, and opens the bank selection screen with it. A text watcher cuts the input to two
 * decimals, then validates and formats it. The validator's all-valid and failed callbacks expand
 * or collapse the proceed sheet. The presenter loads the suggested amounts on first creation and
 * runs the transaction once the base class reports a received PIN. Progress, success, errors and
 * the offline prompt come back through the contract methods.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment.SelectSourceMoneyFragment;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.List;

/**
 * Serves as the presenter's view and also as the listener for suggested-amount picks, validator
 * results and the proceed button, so each of those callbacks lands in this one object.
 */
public class AddMoneyFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, AddMoneyFragmentContract, View.OnClickListener {
    @BindView(R.id.addMoneyAmountWrapper)
    TextInputLayout amountWrapper;
    @BindView(R.id.addMoneyAmountEdTxt)
    EditText amountEdTxt;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addMoneyFragmentProceedContainer)
    View bottomSheetProceedContainer;

    @BindView(R.id.addMoneyProceedBtn)
    Button proceedBtn;


    /**
     * Tracks whether the amount field is valid; its overall result drives showBottomSheet through
     * onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    private WidgetValidator validator;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;

    /**
     * Holds the formatted amount from the last valid input, or an empty string after an invalid
     * one; this value, not the raw field text, is sent with the transaction.
     */
    private String selectedAmount;
    /**
     * Set just before onItemPicked writes into the field, so the text watcher keeps the picked
     * entry selected; the watcher resets it at the end of every full run.
     */
    private boolean amountPopulatedFromRv = false;
    private AddMoneyFragmentPresenterInterface presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment machinery adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_add_money, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because init uses the bound views at once.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        proceedBtn.setOnClickListener(this);
    }

    // Truncates the input to two decimal places; returns null when no truncation is needed.
    private String validateTwoDecimal(String getInput) {
        // Stays null unless the fraction has more than two digits, so callers read null as "leave
        // the text as it is".
        String changedInput = null;
        if (getInput.contains(".")) {
            String[] akArray = getInput.split("\\.");
            // Example: "12.345" splits into "12" and "345"; the fraction has more than two digits,
            // so substring(0, 2 + 3) gives "12.34". "12.3" and "12" return null.
            if (akArray.length > 1 && akArray[1].length() > 2) {
                int position = getInput.indexOf(".");
                String subString = getInput.substring(0, position + 3);
                changedInput = subString;
            }
        }
        return changedInput;
    }

    private void init() {
        setupBottomSheet();

        validator = new WidgetValidator(this, R.layout.fragment_add_money);
        validator.registerWidgetForValidation(R.id.addMoneyAmountEdTxt);

        amountEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field directly, trimmed, rather than using the Editable argument.
                String amount = amountEdTxt.getText().toString().trim();

                final String outputString = validateTwoDecimal(amount);
                if (outputString != null) {
                    // Setting the text fires this watcher again, so the shortened value is
                    // validated on that second pass; returning here keeps the overlong text from
                    // being validated.
                    amountEdTxt.setText(outputString);
                    amountEdTxt.setSelection(amountEdTxt.getText().length());
                    return;
                }

                // A typed change clears any picked suggestion, while text written by onItemPicked
                // skips this step so the pick stays highlighted.
                if (amountEdTxt.isEnabled() && !amountPopulatedFromRv) {
                    denoListAdapter.unselectDeno();
                }

                // A null result means the amount failed validation; the failure text then comes
                // from getFailedResponseString.
                String selectedAmountTemp = validator.validateAndFormatCurrency(amount);

                if (selectedAmountTemp != null) {
                    selectedAmount = selectedAmountTemp + "";
                    amountWrapper.setError(null);
                    validator.updateWidgetState(R.id.addMoneyAmountEdTxt, true);
                } else {
                    selectedAmount = "";
                    validator.updateWidgetState(R.id.addMoneyAmountEdTxt, false);
                    amountWrapper.setError(validator.getFailedResponseString());
                }
                // Reset on every pass that gets this far, so only the one change written by
                // onItemPicked keeps the selection.
                amountPopulatedFromRv = false;

            }
        });

        presenter = new AddMoneyFragmentPresenter(this);

        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);

        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
    }

    private void setupBottomSheet() {
        // The sheet starts collapsed and only expands once the validator reports that every widget
        // is valid.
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

    private void showBottomSheet(boolean status) {
        if (status)
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        else
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        // Only a fresh creation loads the suggested amounts; a recreation with saved state skips
        // the load.
        if (savedInstanceState == null) {
            presenter.getAddMoneyDenoList();
        }
    }


    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The bundle stored with the PIN request must carry "bankId". For bankId BOK, compared
        // ignoring case, it must also carry "OTP" and "refId", and the presenter's separate BOK
        // call is used.
        Bundle laterPinRequestData = getDataAssociatedWithPin();
        String bankId = laterPinRequestData.getString("bankId");
        String mPin = getPin();
        // Uses the formatted amount kept by the text watcher, not the field text.
        String amount = selectedAmount;
        if(bankId.equalsIgnoreCase("BOK")) {
            String otp = laterPinRequestData.getString("OTP");
            String refId = laterPinRequestData.getString("refId");
            presenter.performAddMoneyTransactionForBOK(bankId, amount, mPin, otp, refId);
        }
        else {
            presenter.performAddMoneyTransaction(bankId, amount, mPin);
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel data) {
        amountPopulatedFromRv = true;
        // Strips the "Rs " prefix that the presenter adds, so "Rs 500" becomes "500". The new text
        // then passes through the text watcher like typed input.
        amountEdTxt.setText(data.getValue().replaceAll("Rs ", "").trim());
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
    public void onAddMoneyTransactionComplete(String successMsg) {
        showPositiveResult(successMsg, getActivity().getResources().getString(R.string.perform_another_transaction), null);
    }

    @Override
    public void promptAddMoneyTransactionOffline(String encryptedMsg) {
        promptUserForOfflineTransaction(encryptedMsg, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void setDenoListToAddMoney(List<GenericRecyclerViewModel> getDenoList) {
        denoListAdapter.setData(getDenoList);
        // Selects the first suggestion as soon as the list is loaded.
        denoListAdapter.setSelectionAT(0);
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addMoneyProceedBtn:
                Bundle bundle = new Bundle();
                // The raw field text is passed on under "Amount", while the transaction itself
                // later uses selectedAmount.
                bundle.putString("Amount", amountEdTxt.getText().toString());
                SelectSourceMoneyFragment selectSourceMoneyFragment = new SelectSourceMoneyFragment();
                selectSourceMoneyFragment.setArguments(bundle);
                addFragmentToHostActivity(selectSourceMoneyFragment, getString(R.string.select_bank));
                break;
        }
    }
}
