/*
 * Shows the customer details of a fetched internet bill, takes a payment amount and passes a
 * payment request on. When the view is created, the amount field is set up and checked on every
 * keystroke, and an activity-scoped view model is observed. When that view model delivers a
 * ReliantInternetBillFetchResponse, its first bill entry fills the four text views. The proceed
 * button follows the validator's verdict on the amount. Clicking it builds a
 * ReliantInternetRequestEntity from the typed amount, the first entry's username and address, and
 * the whole response as Gson JSON, then hands it to emitLiveData.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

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
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.internet.reliant.model.ReliantInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillDetails;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

public class ReliantInternetBillDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnProceed;
    @BindView(R.id.input_amount)
    CustomMaterialInput inputAmount;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    private double totalAmount = 0;

    private WidgetValidator validator;

    /**
     * Holds the last bill response received from the view model; onViewClicked reads its first
     * entry, so a response must have arrived before proceed is clicked.
     */
    private ReliantInternetBillFetchResponse reliantInternetBillFetchResponse;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reliant_internet_bill_details, container, false);
        // Binding has to come before the setup calls below, because they use inputAmount and the
        // text views injected here.
        ButterKnife.bind(this, view);

        setUpMaterialInputHints();
        listenLiveData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpMaterialInputHints() {

        // Registers the amount input under its view id; the text watcher later reports that
        // widget's state to the validator under the same id.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_amount);
        inputAmount.setHelperTextAndHintText("Enter Amount", getContext().getResources().getString(R.string.amount));
        // Asks for a numeric keyboard with a Next action key on the amount field.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    private void setMaterialTextWatcher(final CustomMaterialInput materialInput, final int id) {
        materialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id check ties this watcher's work to the amount field, although the method
                // accepts any input and id.
                if (id == R.id.input_amount && inputAmount != null && inputAmount.getEditText() != null) {
                    if (inputAmount.getEditText().getText().toString().contains("Rs")) {

                        inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                    }
                    // The amount is validated on every change, so the proceed button tracks each
                    // keystroke: typing 4, 9, 9 reports false for 499, and one more 9 gives 4999,
                    // which reports true.
                    validator.updateWidgetState(R.id.input_amount, validateAmount());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The prefix is applied again only when the field is not empty, so clearing the
                // field leaves it blank instead of putting "Rs. " back at once.
                if (id == R.id.input_amount && inputAmount != null && inputAmount.getEditText() != null && !inputAmount.getEditText().getText().toString().isEmpty()) {
                    inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                }
            }
        });
    }


    private void listenLiveData() {
        try {

            // The view model is scoped to the activity, so the bill posted there by another screen
            // of the same activity reaches this fragment. Observing with the fragment's view as
            // owner stops delivery once the view is destroyed.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object object) {
                    // The shared view model carries plain Object values, so only a
                    // ReliantInternetBillFetchResponse is used here and any other value is
                    // ignored.
                    if (object instanceof ReliantInternetBillFetchResponse) {
                        reliantInternetBillFetchResponse = (ReliantInternetBillFetchResponse) object;
                        if (null != reliantInternetBillFetchResponse) {
                            //set view here
                            setDataInView(reliantInternetBillFetchResponse.getReliantData().getData().get(0));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while subscribing is only printed, not rethrown, so onCreateView still
            // returns the inflated view.
            e.printStackTrace();
        }
    }

    /**
     * Only the four display fields are filled from the bill; the amount input is left for the
     * user.
     */
    private void setDataInView(ReliantInternetBillDetails reliantInternetBillDetails) {
        tvUserName.setText(reliantInternetBillDetails.getClientName());
        tvAddress.setText(reliantInternetBillDetails.getAddress());
        tvMobileNumber.setText(reliantInternetBillDetails.getMobileNumber());
        tvUserid.setText(reliantInternetBillDetails.getUsername());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.fab_proceed)
    public void onViewClicked() {
        // Proceed checks the amount again instead of relying only on the button's enabled state.
        if (validateAmount()) {
            ReliantInternetBillDetails reliantInternetBillDetails = reliantInternetBillFetchResponse.getReliantData().getData().get(0);
            // Strips the display prefix so the request carries only the number, e.g. "Rs. 1500"
            // becomes "1500".
            String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
            ReliantInternetRequestEntity reliantInternetRequestEntity = new ReliantInternetRequestEntity();
            reliantInternetRequestEntity.setAmount(amount);
            reliantInternetRequestEntity.setUsername(reliantInternetBillDetails.getUsername());
            reliantInternetRequestEntity.setAddress(reliantInternetBillDetails.getAddress());

            // The complete fetch response goes along as JSON next to the fields picked out above.
            reliantInternetRequestEntity.setJson(new Gson().toJson(reliantInternetBillFetchResponse));

            // emitLiveData comes from the base fragment; the second argument here is an empty
            // string.
            emitLiveData(reliantInternetRequestEntity, "");
        }
    }


    private boolean validateAmount() {
        // Uses the same prefix stripping as onViewClicked, so both check and send the same number.
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();

        if (amount.isEmpty()) {
            inputAmount.setError("Amount cannot be empty");
            return false;
        }
        Double amountValue = Double.valueOf(amount);
        // Both bounds are inclusive: 500 and 100000 pass, while 499 and 100001 fail with this
        // message.
        if (!(amountValue >= 500 && amountValue <= 100000)) {
            inputAmount.setError("Amount must be between Rs. 500 and Rs. 100000");
            return false;
        } else {
            // Clearing the error on success removes any message left by an earlier failed check.
            inputAmount.setError(null);
        }
        return true;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The button's look and its enabled state are switched together, so it never looks active
        // while it cannot be clicked.
        btnProceed.changeBackground(true);
        btnProceed.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnProceed.changeBackground(false);
        btnProceed.setEnabled(false);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * The handler is empty, but the click listener attached to rootContainer still makes the root
     * clickable, so taps on it are consumed there.
     */
    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }
}
