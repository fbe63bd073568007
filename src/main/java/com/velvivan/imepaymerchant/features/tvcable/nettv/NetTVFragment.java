/*
 * Runs a cable TV bill payment screen: it binds the views, creates its presenter, and loads
 * operator and suggested-amount data on first creation, filling the amount list through
 * setDenoListToTvOperator. While the fragment is started, text watchers report each field's
 * emptiness to a WidgetValidator, whose all-valid and any-invalid callbacks expand or collapse the
 * proceed bottom sheet. Tapping proceed re-checks both fields and, if they pass, asks for a PIN;
 * onPinReceivedSuccessfully then sends the amount, channel, customer username and PIN to the
 * presenter. Presenter callbacks come back through the contract methods, which map to the base
 * class's progress, popup, result and offline prompts.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.List;

public class NetTVFragment extends BaseTransactionWithLaterPinRequestFragment implements
        View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        NetTvFragmentContract,
        GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener,
        WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.netTvTitle)
    NunitoRegularTextView title;
    @BindView(R.id.tvCableFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.tvCableProceedBtn)
    Button proceedBtn;
    @BindView(R.id.netTvCustomerUsernameWrapper)
    TextInputLayout customerUsernameWrapper;
    @BindView(R.id.netTvAmountWrapper)
    TextInputLayout amountWrapper;
    @BindView(R.id.netTvCustomerUsernameEdTxt)
    EditText subisuCustomerUsernameEdTxt;
    @BindView(R.id.netTvAmountEdTxt)
    EditText subisuAmountEdTxt;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;

    /**
     * Set in init, which onViewCreated runs before onStart and onResume need the presenter and
     * validator.
     */
    private NetTvCableFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    /**
     * Stored so onStop can remove exactly the watchers onStart added; onStart creates new ones on
     * each start.
     */
    private TextWatcher customerIdWatcher, amountWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_net_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, since init uses recyclerView and
        // bottomSheetProceedContainer.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }


    private void init() {
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        bundle.getString("itemName", "");
        presenter = new NetTvFragmentPresenter(this);
        // The adapter gets this fragment as its listener, so a picked suggestion arrives in
        // onItemPicked.
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        validator = new WidgetValidator(this);
        setupBottomSheet();
    }

    private void setupBottomSheet() {
        // Starts collapsed because the fields begin empty; proceed stays hidden until the
        // validator reports all widgets valid.
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean isValidated) {
        if (isValidated) {
            // BottomSheetBehavior.from throws if the container's layout params do not carry a
            // bottom sheet behavior, so the layout must supply one.
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Data is fetched only on first creation; on a restore with saved state, neither request
        // is sent.
        if (savedInstanceState == null) {
            presenter.getTvOperatorData();
            presenter.getTvOperatorDenoList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and removed in onStop, so they act only while the fragment
        // is started.
        proceedBtn.setOnClickListener(this);
        // These ids are the keys the watchers later pass to updateWidgetState; the validator's
        // success callback depends on these registrations.
        validator.registerWidgetForValidation(R.id.subisuCustomerUsernameEdTxt);
        validator.registerWidgetForValidation(R.id.tvCableAmountEdTxt);
        subisuCustomerUsernameEdTxt.addTextChangedListener(customerIdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty username marks the widget valid and clears the wrapper error; the
                // else branch covers the empty case, for example after deleting the last
                // character.
                if (subisuCustomerUsernameEdTxt.getText().length() > 0) {
                    validator.updateWidgetState(R.id.subisuCustomerUsernameEdTxt, true);
                    customerUsernameWrapper.setError(null);
                } else if (subisuCustomerUsernameEdTxt.getText().length() < 1) {
                    customerUsernameWrapper.setError(getString(R.string.tv_customerid_empty));
                    validator.updateWidgetState(R.id.subisuCustomerUsernameEdTxt, false);
                }
            }
        });
        subisuAmountEdTxt.addTextChangedListener(amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the amount, also triggered when onItemPicked writes a
                // suggestion into the field.
                if (subisuAmountEdTxt.getText().length() > 0) {
                    amountWrapper.setError(null);
                    validator.updateWidgetState(R.id.tvCableAmountEdTxt, true);
                } else if (subisuAmountEdTxt.getText().length() < 1) {
                    // An empty amount shows the error and marks the widget invalid.
                    amountWrapper.setError(getString(R.string.amount_empty));
                    validator.updateWidgetState(R.id.tvCableAmountEdTxt, false);
                }
            }
        });
        subisuAmountEdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the amount field hides the soft keyboard.
                hideKeyboard();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart; the watchers are removed through the stored references because
        // removeTextChangedListener matches the exact instance.
        proceedBtn.setOnClickListener(null);
        subisuCustomerUsernameEdTxt.removeTextChangedListener(customerIdWatcher);
        subisuAmountEdTxt.removeTextChangedListener(amountWatcher);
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCableProceedBtn) {
            // validateAll short-circuits: with an empty username the amount is not checked, so its
            // error is not shown on this tap.
            if (validateAll()) {
                // The PIN is requested here, and onPinReceivedSuccessfully reads it back with
                // getPin to run the transaction.
                requestForPin(null);
            } else {
                showToastMessage(getString(R.string.merchant_empty));
            }
        }
    }

    private boolean validateAll() {
        return validateCustomerId() && validateAmount();
    }

    private boolean validateCustomerId() {
        if (subisuCustomerUsernameEdTxt.getText().length() < 1) {
            customerUsernameWrapper.setError(getString(R.string.tv_customerid_empty));
            return false;
        } else {
            subisuCustomerUsernameEdTxt.setError(null);
            return true;
        }
    }

    private boolean validateAmount() {
        if (subisuAmountEdTxt.getText().length() < 1) {
            amountWrapper.setError(getString(R.string.amount_empty));
            return false;
        } else {
            amountWrapper.setError(null);
            return true;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        String pin = getPin();
        // The amount is taken as typed or as set from a picked suggestion.
        String suggestedAmount = subisuAmountEdTxt.getText().toString();
        // A value containing "Rs" loses its first three characters, e.g. "Rs 500" becomes "500";
        // text such as "500" passes through unchanged.
        suggestedAmount = suggestedAmount.contains("Rs") ?
                suggestedAmount.substring(3, suggestedAmount.length()) : suggestedAmount;
        // "PAYPOINT" fills the paymentChannel argument of performTvCableTransaction(amount,
        // paymentChannel, customerCode, pin).
        presenter.performTvCableTransaction(suggestedAmount,
                "PAYPOINT", subisuCustomerUsernameEdTxt.getText().toString(), pin);
    }

    @Override
    public void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoList) {
        // Replaces the suggestion list shown in the recycler view.
        denoListAdapter.setData(denoList);

    }

    @Override
    public void setTvOperatorDataToSpinner(List<MerchantItemModel> merchants) {

    }


    @Override
    public void promptTvPaymentTransactionOffline(String errorMessage) {
        // Hands the presenter's message and the proceed label to the base class's offline prompt.
        promptUserForOfflineTransaction(errorMessage, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onTvPaymentTransactionComplete(String resultMessage) {
        // Shows the result with a perform-another-transaction label.
        showPositiveResult(resultMessage,
                getActivity().getResources().getString(R.string.perform_another_transaction),
                null);
    }

    @Override
    public void showLoadingDialog(boolean visibilityFlag, String message) {
        showProgressBar(visibilityFlag, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String error) {
        showNegativeResult(error, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel selectedItem) {
        // Setting the text fires amountWatcher while the fragment is started, which clears the
        // amount error and marks the widget valid.
        subisuAmountEdTxt.setText(selectedItem.getValue());
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator once every registered widget is valid; this expands the proceed
        // sheet.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Any invalid widget collapses the sheet again.
        showBottomSheet(false);
    }
}
