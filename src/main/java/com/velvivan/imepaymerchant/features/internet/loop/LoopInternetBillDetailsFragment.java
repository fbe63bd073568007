/*
 * Shows a fetched Loop internet bill and collects a payment amount for it. While the view is being
 * created it observes an activity-scoped shared view model, and when a bill fetch response arrives
 * it keeps the response and fills the name, plan, expiry, id and balance text views. Each edit of
 * the amount input re-applies the "Rs. " prefix and re-validates it, and the widget validator then
 * enables or disables the proceed button. On proceed the amount is checked again, an analytics
 * event is recorded, and a request entity built from the amount, stored customer details and the
 * bill is passed to emitLiveData.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.loop.model.LoopInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillDetails;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

public class LoopInternetBillDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnProceed;
    String customerMobileNumber, customerName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.input_amount)
    CustomMaterialInput inputAmount;
    private WidgetValidator validator;
    private double totalAmount = 0;
    /**
     * Set only by the observer in listenLiveData; onViewClicked reads its bill details, so a
     * response must have arrived before proceeding.
     */
    private LoopInternetBillFetchResponse loopInternetBillFetchResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loop_internet_bill_details, container, false);
        ButterKnife.bind(this, view);
        // Observation starts here, before the view is returned, so the bill fields fill in as soon
        // as this fragment's view lifecycle is started.
        listenLiveData();
        setUpMaterialInputHints();
        return view;
    }

    private void setUpMaterialInputHints() {
        // A new validator is made each time the view is created, and the amount input is
        // registered so its validity decides whether the proceed button is enabled.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_amount);

        inputAmount.setHelperTextAndHintText("Enter amount", getContext().getResources().getString(R.string.amount));
        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard, so amounts are
        // whole rupees.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
        setMaterialTextWatcher(inputAmount, R.id.input_amount);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void listenLiveData() {
        try {
            // Scoping the model to the activity means this fragment reads the same
            // GenericViewModel instance that other fragments of the activity post to, and
            // observing with the view lifecycle owner ties the subscription to this fragment's
            // view.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object data) {
                    // Other payload types posted to the shared model are ignored; only a
                    // LoopInternetBillFetchResponse replaces the stored response and refreshes the
                    // fields.
                    if (data instanceof LoopInternetBillFetchResponse) {
                        loopInternetBillFetchResponse = (LoopInternetBillFetchResponse) data;
                        if (loopInternetBillFetchResponse != null)
                            setDataInView(loopInternetBillFetchResponse.getLoopInternetBillDetails());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while getting the model or subscribing is only printed, so the bill
            // fields stay blank and the stored response stays null.
            e.printStackTrace();
        }

    }

    private void setDataInView(LoopInternetBillDetails loopInternetBillDetails) {
        tvUserName.setText(loopInternetBillDetails.getUsername());
        tvPlan.setText(loopInternetBillDetails.getProfile());
        tvExpiryDate.setText(loopInternetBillDetails.getExpiration());
        tvUserid.setText(loopInternetBillDetails.getId());
        // The balance is formatted with grouping commas by the app's Utils helper and shown with
        // the same "Rs. " prefix used in the amount input.
        tvBalance.setText("Rs. " + com.velvivan.imepaymerchant.views.utils.Utils.getDecimalFormattedWithComma(loopInternetBillDetails.getBalance()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.fab_proceed)
    public void onViewClicked() {
        if (validateAmount()) {

            // The text watcher keeps a "Rs. " prefix in the field, so it is stripped here: "Rs.
            // 1500" becomes "1500", the string sent in the event and the request.
            String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();

            InternetBillEvents.getNullInstance();
            InternetBillEvents.getInstance().setTransactionInitiated(loopInternetBillFetchResponse.getLoopInternetBillDetails().getUsername(),
                    amount, "LOOPNET", true, "", InternetBillEvents.INTERNET_TYPE.LOOP);
            LoopInternetRequestEntity loopInternetRequestEntity = new LoopInternetRequestEntity();
            loopInternetRequestEntity.setAmount(amount);
            // Customer name and mobile come from the app's key-value storage, not from the bill,
            // and fall back to empty strings when the keys are absent.
            loopInternetRequestEntity.setCustomerName(IMEPAYApplication.getStorage().getString("userFullName", ""));
            loopInternetRequestEntity.setCustomerMobileNo(IMEPAYApplication.getStorage().getString("user_mobile_number", ""));
            loopInternetRequestEntity.setUserId(loopInternetBillFetchResponse.getLoopInternetBillDetails().getId());
            loopInternetRequestEntity.setUserName(loopInternetBillFetchResponse.getLoopInternetBillDetails().getUsername());
            // The whole fetch response is serialized with Gson and carried in the request
            // alongside the separately set bill id and user name.
            loopInternetRequestEntity.setJson(new Gson().toJson(loopInternetBillFetchResponse));

            emitLiveData(loopInternetRequestEntity, "");
        }
    }

    /**
     * Returns true only for an amount from 500 to 100000 inclusive, after removing the "Rs. "
     * prefix; "Rs. 499" sets the range error and returns false, "Rs. 500" clears the error and
     * returns true, and an empty field sets the empty-amount error.
     */
    private boolean validateAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.isEmpty()) {
            inputAmount.setError("Amount cannot be empty");
            return false;
        } else {
            Double amountnew = Double.valueOf(amount);
            // Both bounds are inclusive because of the >= and <= comparisons inside the negation.
            if (!(amountnew >= 500 && amountnew <= 100000)) {
                inputAmount.setError("Amount must be between Rs. 500 and Rs. 100000");
                return false;
            } else
                inputAmount.setError(null);
        }
        return true;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator once every registered widget is valid; here that is only the
        // amount input.
        btnProceed.changeBackground(true);
        btnProceed.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnProceed.changeBackground(false);
        btnProceed.setEnabled(false);
    }

    /**
     * Registering a click listener makes the root clickable, so taps on empty areas of the screen
     * are consumed here and do nothing.
     */
    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private void setMaterialTextWatcher(CustomMaterialInput customMaterialInput, int id) {
        customMaterialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (id == R.id.input_amount) {
                    if (inputAmount != null && inputAmount.getEditText() != null) {
                        // While typing, the prefix is re-applied only when the text already holds
                        // "Rs"; afterTextChanged applies it to any non-empty text.
                        if (inputAmount.getEditText().getText().toString().contains("Rs"))
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                        // Validating on every change sets or clears the field's error message as
                        // the user types and pushes the result to the validator, which toggles the
                        // proceed button.
                        validator.updateWidgetState(R.id.input_amount, validateAmount());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (id == R.id.input_amount) {
                    // Empty text is left alone, so clearing the field removes the prefix rather
                    // than leaving a bare "Rs. ".
                    if (inputAmount != null && inputAmount.getEditText() != null)
                        if (!inputAmount.getEditText().getText().toString().isEmpty())
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                }
            }
        });
    }
}
