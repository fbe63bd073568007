/*
 * Collects the agent's bank details (bank name, account number and account holder name) for one
 * step of the onboarding sign-up flow hosted by AgentOnBoardSignUpActivity. Each input gets a text
 * watcher that re-checks it and reports the result to a WidgetValidator. The validator's all-valid
 * and failed callbacks show or hide the next button and set allLayoutvalid. The bank name is
 * chosen in DynamicSearchListActivity and comes back through onActivityResult. validate() and the
 * skip link both store an AgentOnBoardBankingEntity in the shared AgentOnBoardSignUpEntity
 * singleton, but validate() does so only when allLayoutvalid is true.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardBankingEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentOnBoardSignUpActivity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

public class FragmentAgentOnBoardThree extends Fragment implements WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.coi_bankName)
    CustomOuterInput coiBankName;
    @BindView(R.id.coi_accountNumber)
    CustomOuterInput coiAccountNumber;
    @BindView(R.id.coi_bankAccountName)
    CustomOuterInput coiBankAccountName;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Id of the bank picked in the search list, read from the "searchId" extra; it stays null
     * until a pick returns RESULT_OK.
     */
    private String bankCode;


    private CustomerTextWatcher customerTextWatcher;
    private WidgetValidator validator;
    /**
     * Mirrors the last validator callback: true after onAllWidgetValidationSuccess, and false
     * after onAllWidgetValidationFailed or before any callback has arrived; validate() reads it.
     */
    private boolean allLayoutvalid = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The validator is built here, before onViewCreated registers the three widgets with it,
        // and it receives this fragment as its listener.
        validator = new WidgetValidator(this);
        return inflater.inflate(R.layout.fragment_agent_on_board_three, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every step below uses the bound fields, so binding has to come first.
        ButterKnife.bind(this, view);

        // The next button moves the host activity on from step 3; it stays hidden until all three
        // fields pass, see onAllWidgetValidationSuccess.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).goToNextScreen(3, false);
            }
        });

        setUpMeterialInputLayouts();
        widgetValidator();
        setOnClick();
    }

    private void setOnClick() {

        // Tapping the bank name field opens the picker, and the host activity supplies the bank
        // list as JSON.
        coiBankName.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the bank picker; the choice comes back in onActivityResult
                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getBankListJson());
                intent.putExtra("searchListDataTitle", "Select Bank");
                intent.putExtra("searchListDataFilter", "");
                // This request code must match the one checked in onActivityResult.
                startActivityForResult(intent, 9996);
            }


        });

    }


    private void setUpMeterialInputLayouts() {
        coiBankName.setHelperTextAndHintText(getResources().getString(R.string.review_bank_name), getResources().getString(R.string.review_bank_name));
        // Bank name and account number move focus on with IME_ACTION_NEXT, while the account
        // holder name ends with IME_ACTION_DONE.
        coiBankName.configureEditText(InputType.TYPE_CLASS_TEXT, 45, EditorInfo.IME_ACTION_NEXT);
        coiBankName.setDrawable();
        coiAccountNumber.setHelperTextAndHintText(getResources().getString(R.string.bank_account_number), getResources().getString(R.string.bank_account_number));
        coiAccountNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 25, EditorInfo.IME_ACTION_NEXT);
        coiBankAccountName.setHelperTextAndHintText(getResources().getString(R.string.bank_account_name), getResources().getString(R.string.bank_account_name));
        coiBankAccountName.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Each input is registered with the validator by its view id, and the same id is passed to its
     * watcher so that updates name the right widget.
     */
    private void widgetValidator() {
        validator.registerWidgetForValidation(R.id.coi_bankName);
        validator.registerWidgetForValidation(R.id.coi_accountNumber);
        validator.registerWidgetForValidation(R.id.coi_bankAccountName);
        setCustomTextWatcher(coiBankName, R.id.coi_bankName);
        setCustomTextWatcher(coiAccountNumber, R.id.coi_accountNumber);
        setCustomTextWatcher(coiBankAccountName, R.id.coi_bankAccountName);
    }

    private void setCustomTextWatcher(final CustomOuterInput inputEditText, final int viewId) {
        // Only onTextChanged acts: on every edit, the switch on viewId picks that field's error
        // message and reports the field's new state to the validator.
        new CustomerTextWatcher().registerEditText(inputEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void onTextChanged(EditText editText, CharSequence text, int start, int before, int count) {
                switch (viewId) {
                    case R.id.coi_accountNumber:
                        validator.updateWidgetState(R.id.coi_accountNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_account_number)));
                        break;
                    case R.id.coi_bankAccountName:
                        validator.updateWidgetState(R.id.coi_bankAccountName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_account_name)));
                        break;
                    case R.id.coi_bankName:
                        validator.updateWidgetState(R.id.coi_bankName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_bankName)));
                        break;

                }

            }

            @Override
            public void beforeTextChanged(EditText editText, CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(EditText editText, Editable text) {

            }

        });
    }


    @OnClick(R.id.tv_skip)
    void onSkipClick() {
        // Skipping stores a banking entity with all three fields set to empty strings, replacing
        // anything validate() stored earlier, then moves on from step 3 the same way as the next
        // button.
        AgentOnBoardBankingEntity entity=new AgentOnBoardBankingEntity();
        entity.setBankName("");
        entity.setBankAccountNumber("");
        entity.setBankholderName("");
        AgentOnBoardSignUpEntity.getInstance().setBankingEntity(entity);
        ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).goToNextScreen(3, false);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank picker's result with RESULT_OK is handled; any other request or a cancel
        // leaves the field and bankCode unchanged.
        if (requestCode == 9996) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = Objects.requireNonNull(data.getExtras());
                bankCode = extras.getString("searchId");
                String searchValue = data.getExtras().getString("searchValue");
                // The picked name fills the bank field, while its id is kept in bankCode.
                coiBankName.getEditText().setText(searchValue);
            }
        }

    }

    /**
     * Returns false and stores nothing unless the validator last reported all widgets valid.
     * Otherwise it copies the trimmed text of the three fields into a new entity on the shared
     * sign-up singleton and returns true.
     */
    public boolean validate() {

        if (allLayoutvalid) {
            AgentOnBoardBankingEntity onBoardBankingEntity = new AgentOnBoardBankingEntity();
            onBoardBankingEntity.setBankName(coiBankName.getEditText().getText().toString().trim());
            onBoardBankingEntity.setBankAccountNumber(coiAccountNumber.getEditText().getText().toString().trim());
            onBoardBankingEntity.setBankholderName(coiBankAccountName.getEditText().getText().toString().trim());
            AgentOnBoardSignUpEntity.getInstance().setBankingEntity(onBoardBankingEntity);
            return true;
        }
        return false;
    }

    /**
     * A field passes when its text has at least two characters, counted before trimming: "A" sets
     * the error and returns false, while "AB" clears the error and returns true.
     */
    private boolean isValidEditText(CustomOuterInput editText, String error) {
        if (editText.getEditText().getText().length() < 2) {
            editText.setError(error);
            return false;
        }

        editText.setError(null);
        return true;

    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // With all fields valid, the next button is shown, restyled as active and enabled.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;

    }

    @Override
    public void onAllWidgetValidationFailed() {
        // The button is set to GONE as well as disabled, so it takes no space and cannot be tapped
        // while any field fails.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;
    }
}
