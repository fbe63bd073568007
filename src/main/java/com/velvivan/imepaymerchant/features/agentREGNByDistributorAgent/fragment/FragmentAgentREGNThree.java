/*
 * Runs one step of an agent sign-up flow that collects bank name, account number and account
 * holder name, then stores them in the shared AgentREGNSignUpEntity singleton. onCreateView builds
 * the WidgetValidator, and onViewCreated binds the views, configures the inputs, registers the
 * three fields with the validator and attaches one text watcher to each. Each keystroke re-checks
 * its field and reports to the validator, whose success or failure callbacks show or hide the next
 * button and set allLayoutvalid. The bank name comes from a search-list activity, whose result
 * fills that field. The skip action instead stores an all-empty banking entity and advances.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNBankingEntity;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNByDistributorAgentActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

public class FragmentAgentREGNThree extends Fragment implements WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.coi_bankName)
    CustomOuterInput coiBankName;
    @BindView(R.id.coi_accountNumber)
    CustomOuterInput coiAccountNumber;
    @BindView(R.id.coi_bankAccountName)
    CustomOuterInput coiBankAccountName;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    private WidgetValidator validator;
    /**
     * Mirrors the latest validator callback; validate() only copies the inputs into the sign-up
     * entity when this is true.
     */
    private boolean allLayoutvalid = false;
    private String bankCode;
    private CustomerTextWatcher customerTextWatcher;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here, before onViewCreated runs, because widgetValidator() registers widgets on
        // it and the text watchers report to it.
        validator = new WidgetValidator(this);

        View view = inflater.inflate(R.layout.fragment_agent_on_board_three, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).goToNextScreen(3, false);

            }
        });
        setUpMeterialInputLayouts();
        widgetValidator();
        setOnClick();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops a second onDestroyView from calling unbind again, which
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setOnClick() {
        // Tapping the bank name field opens the search list with the activity's bank list JSON;
        // request code 9996 must match the check in onActivityResult.
        coiBankName.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                Bundle mBundle = new Bundle();
                intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getBankListJson());
                intent.putExtra("searchListDataTitle", "Select Bank");
                intent.putExtra("searchListDataFilter", "");
                startActivityForResult(intent, 9996);
            }
        });
    }

    private void setUpMeterialInputLayouts() {

        coiBankName.setHelperTextAndHintText(getResources().getString(R.string.review_bank_name), getResources().getString(R.string.review_bank_name));
        coiBankName.configureEditText(InputType.TYPE_CLASS_TEXT, 45, EditorInfo.IME_ACTION_NEXT);
        coiBankName.setDrawable();

        coiAccountNumber.setHelperTextAndHintText(getResources().getString(R.string.bank_account_number), getResources().getString(R.string.bank_account_number));
        coiAccountNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 25, EditorInfo.IME_ACTION_NEXT);


        coiBankAccountName.setHelperTextAndHintText(getResources().getString(R.string.bank_account_name), getResources().getString(R.string.bank_account_name));
        // Only the last field uses IME_ACTION_DONE, so the keyboard's next action walks bank name,
        // account number, then account holder name.
        coiBankAccountName.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_DONE);

    }

    private void widgetValidator() {
        // Each ID registered here is later updated by its own text watcher, so the registration
        // list and the switch cases must stay in step.
        validator.registerWidgetForValidation(R.id.coi_bankName);
        validator.registerWidgetForValidation(R.id.coi_accountNumber);
        validator.registerWidgetForValidation(R.id.coi_bankAccountName);


        setCustomTextWatcher(coiBankName, R.id.coi_bankName);
        setCustomTextWatcher(coiAccountNumber, R.id.coi_accountNumber);
        setCustomTextWatcher(coiBankAccountName, R.id.coi_bankAccountName);

    }

    private void setCustomTextWatcher(CustomOuterInput inputEditText, int viewId) {
        // One watcher per field; viewId picks which widget state to update and which error string
        // to show. For example, typing "5" into the account number gives length 1, so the error is
        // shown and the state is false.
        new CustomerTextWatcher().registerEditText(inputEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                switch (viewId) {
                    case R.id.coi_bankName: {
                        validator.updateWidgetState(R.id.coi_bankName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_bankName)));
                        break;
                    }
                    case R.id.coi_accountNumber: {
                        validator.updateWidgetState(R.id.coi_accountNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_account_number)));
                        break;
                    }

                    case R.id.coi_bankAccountName: {
                        validator.updateWidgetState(R.id.coi_bankAccountName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_account_name)));
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(EditText editText, Editable s) {


            }
        });
    }

    @OnClick(R.id.tv_skip)
    void onSkipClick() {
        // Stores empty strings for all three fields without consulting the validator, so this path
        // advances even when the inputs are invalid.
        AgentREGNBankingEntity agentREGNBankingEntity = new AgentREGNBankingEntity();
        agentREGNBankingEntity.setBankName("");
        agentREGNBankingEntity.setBankAccountNumber("");
        agentREGNBankingEntity.setBankholderName("");
        AgentREGNSignUpEntity.getInstance().setBankingEntity(agentREGNBankingEntity);
        ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).goToNextScreen(3,false);
    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Success makes the button visible and enabled, and failure hides and disables it, so the
        // fab is only reachable while every field passes.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Only the bank picker's request with RESULT_OK is handled; a cancelled pick leaves
            // the field as it was. Setting the text fires the bank name watcher, which
            // re-validates that field.
            if (requestCode == 9996 && resultCode == Activity.RESULT_OK) {
                // requireNonNull throws if the returned intent carries no extras; bankCode keeps
                // the picked entry's "searchId".
                bankCode = Objects.requireNonNull(data.getExtras()).getString("searchId");
                String searchValue = data.getExtras().getString("searchValue");
                coiBankName.getEditText().setText(searchValue);
            }

    }

    public boolean validate() {

        if (allLayoutvalid) {
            // Values are trimmed before storing, while the length check in isValidEditText ran on
            // the untrimmed text.
            AgentREGNBankingEntity agentREGNBankingEntity = new AgentREGNBankingEntity();
            agentREGNBankingEntity.setBankName(coiBankName.getEditText().getText().toString().trim());
            agentREGNBankingEntity.setBankAccountNumber(coiAccountNumber.getEditText().getText().toString().trim());
            agentREGNBankingEntity.setBankholderName(coiBankAccountName.getEditText().getText().toString().trim());
            AgentREGNSignUpEntity.getInstance().setBankingEntity(agentREGNBankingEntity);

            return true;
        } else
            return false;

    }

    private boolean isValidEditText(CustomOuterInput customOuterInput, String errorMessage) {
        // The only rule is a length of at least 2: "A" fails and "AB" passes, with no check on
        // content. Passing null clears a previously shown error.
        if (customOuterInput.getEditText().getText().length() < 2) {
            customOuterInput.setError(errorMessage);
            return false;
        } else {
            customOuterInput.setError(null);
            return true;
        }
    }

}
