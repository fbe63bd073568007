/*
 * Lets the user pick an amount to add from a linked bank account, either by tapping a suggested
 * denomination or by typing it, and then sends them to the OTP screen or to a PIN request. Bank
 * details and the denomination list arrive through the fragment arguments in onViewCreated, and
 * the denominations are parsed from JSON into the radio-button list. Every text change goes
 * through a watcher that trims to two decimals, validates through WidgetValidator and stores the
 * result in selectedAmount. The validator's success and failure callbacks switch the proceed
 * button's background. Tapping a denomination writes its number into the field, so it takes the
 * same watcher path, and onClick copies selectedAmount and the bank fields into the bundle for the
 * next step.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.addbalance.bank.bokBank.AddMoneyBOKBankOTPFragment;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.FontAwesomeTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class AddMoneySelectAmountFragment extends BaseTransactionWithLaterPinRequestFragment implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, View
        .OnClickListener {


    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addMoneyAmountEdTxt)
    CustomOuterInput amountEdTxt;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton fab;

    @BindView(R.id.linkedBankSelectImageView)
    ImageView linkedBankSelectImageView;
    @BindView(R.id.linkedBankTitleTxtView)
    NunitoRegularTextView linkedBankTitleTxtView;
    @BindView(R.id.linkedBankAccountHolderTxtView)
    NunitoRegularTextView linkedBankAccountHolderTxtView;
    @BindView(R.id.linkedBankAccountNoTxtView)
    NunitoRegularTextView linkedBankAccountNoTxtView;

    @BindView(R.id.showMoreNavButton)
    FontAwesomeTextView showMoreNavButton;

    /**
     * Created in init, which runs before onViewCreated registers the amount field. It reports back
     * through onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    private WidgetValidator validator;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;

    /**
     * Bank details copied from the arguments in onViewCreated and forwarded unchanged in the
     * bundle built by onClick.
     */
    private String bankID;
    private String bankName;
    private String bankAccountName;
    private String bankAccountNumber;
    private boolean isOTPEnabled;
    private String bankImageUrl;

    /**
     * Holds the currency-formatted amount after a passing validation and an empty string after a
     * failing one. It stays null until the watcher first runs, and onClick sends whatever it
     * holds.
     */
    private String selectedAmount;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money_select_amount, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run first, because it creates the validator used on the next line and the
        // adapter that parseDenoList fills.
        init();


        validator.registerWidgetForValidation(R.id.addMoneyAmountEdTxt);
        amountEdTxt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String edAmountText = amountEdTxt.getEditText().getText().toString().trim();
                // Example: typing 12.345 gives 12.34, which is written back. The cursor is then
                // moved to the end so typing continues after the last digit.
                String therTwoDecimal = validateTwoDecimal(edAmountText);
                if (therTwoDecimal != null) {
                    amountEdTxt.getEditText().setText(therTwoDecimal);
                    amountEdTxt.getEditText().setSelection(amountEdTxt.getEditText().getText().length());
                    // The nested pass has already validated the cut text.
                    return;
                }

                // A null result means the text failed the validator's currency rules. The matching
                // message is read from getFailedResponseString.
                String formattedAmount = validator.validateAndFormatCurrency(edAmountText);

                if (formattedAmount != null) {
                    selectedAmount = formattedAmount;
                    amountEdTxt.setError(null);
                    validator.updateWidgetState(R.id.addMoneyAmountEdTxt, true);
                } else {
                    selectedAmount = "";
                    validator.updateWidgetState(R.id.addMoneyAmountEdTxt, false);
                    amountEdTxt.setError(validator.getFailedResponseString());
                }

            }


        });
        fab.setOnClickListener(this);

        // getArguments must be non-null here. A missing string key leaves its field null, and a
        // missing isOTPEnabled reads as false.
        Bundle bundle = getArguments();

        bankID = bundle.getString("BankID");

        bankName = bundle.getString("BankName");
        bankAccountName = bundle.getString("AccountName");
        bankAccountNumber = bundle.getString("AccountNumber");
        isOTPEnabled = bundle.getBoolean("isOTPEnabled", false);
        bankImageUrl = bundle.getString("BankImageURL");

        String denoListJson = bundle.getString("denoListKey");
        parseDenoList(denoListJson);

        // The image is loaded straight from the arguments. The same URL is kept in bankImageUrl
        // for the next screen.
        Glide.with(getContext()).load(bundle.getString("BankImageURL")).into(linkedBankSelectImageView);
        linkedBankTitleTxtView.setText(bankName);
        linkedBankAccountHolderTxtView.setText(bankAccountName);
        linkedBankAccountNoTxtView.setText(bankAccountNumber);

        showMoreNavButton.setVisibility(View.GONE);
        performDefaultAction(savedInstanceState);

    }

    // Returns the amount cut to two decimal places, or null when no cut is needed.
    private String validateTwoDecimal(String edAmountText) {
        String returnTwoDecimalValue = null;

        if (edAmountText.contains(".")) {
            // Only the part after the first dot is checked: 5.678 splits into 5 and 678, and the
            // cut keeps the dot plus two digits, giving 5.67. Text ending in a dot, such as 5.,
            // splits into one part and is left as is.
            String[] amountSubParts = edAmountText.split("\\.");
            if (amountSubParts.length > 1) {
                if (amountSubParts[1].length() > 2)
                    returnTwoDecimalValue = edAmountText.substring(0, edAmountText.indexOf(".") + 3);
            }
        }

        return returnTwoDecimalValue;
    }


    private void performDefaultAction(@Nullable Bundle savedInstanceState) {

    }

    private void init() {
        amountEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), "");
        amountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        amountEdTxt.addPrefixOnEditText("Rs. ", amountEdTxt.getEditText(), "");

        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));

        validator = new WidgetValidator(this, R.layout.fragment_add_money);
        // The proceed button starts in its failed-validation look until the amount passes.
        showBottomSheet(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only switches the proceed button's background between the passing and failing looks.
     */
    private void showBottomSheet(boolean state) {
        if (state)
            fab.changeBackground(true);
        else
            fab.changeBackground(false);
    }

    /**
     * Each integer denomination becomes a row whose label and view text are both Rs followed by
     * the number, so 500 gives Rs 500. With null input or malformed JSON, nothing is set on the
     * adapter.
     */
    private void parseDenoList(String denoListJson) {
        if (denoListJson != null) {
            try {
                DenoAmountListResponse model = Mocker.getDeserializer().fromJson(denoListJson, DenoAmountListResponse.class);

                if (model != null) {
                    List<GenericRecyclerViewModel> viewModel = new ArrayList<>();
                    for (int deno :
                            model.getDenoList()) {
                        viewModel.add(new GenericRecyclerViewModel("Rs " + deno, "Rs " + deno, "", "", ""));
                    }
                    setDenoListToView(viewModel);
                }
            } catch (JsonSyntaxException exc) {

            }
        }
    }

    private void setDenoListToView(List<GenericRecyclerViewModel> denoList) {
        denoListAdapter.setData(denoList);
        // The first row is preselected only when the list has items. An empty or null list is
        // still handed to the adapter.
        if (denoList != null && denoList.size() > 0) {
            denoListAdapter.setSelectionAT(0);
        }
    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        // Strips the Rs prefix, so Rs 500 becomes 500. setText fires the watcher, which validates
        // the amount and stores it in selectedAmount.
        amountEdTxt.getEditText().setText(model.getView().replaceAll("Rs ", "").trim());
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
    public void onClick(View v) {
        if (v.getId() == R.id.fab_proceed) {

            // The amount is stored under both selectedAmountKey and Amount, and the bank id under
            // bankId, alongside the other bank details.
            Bundle bundle = new Bundle();
            bundle.putString("selectedAmountKey", selectedAmount);
            bundle.putString("bankId", bankID);

            bundle.putString("Amount", selectedAmount);
            bundle.putString("BankName", bankName);
            bundle.putString("AccountName", bankAccountName);
            bundle.putString("AccountNumber", bankAccountNumber);
            bundle.putString("bankImageUrl", bankImageUrl);

            bundle.putBoolean("isOTPEnabled", isOTPEnabled);


            // With OTP enabled, the next screen is the OTP fragment carrying this bundle.
            // Otherwise the bundle goes to requestForPin from the base class.
            if (isOTPEnabled) {
                AddMoneyBOKBankOTPFragment enterOTPFragment = new AddMoneyBOKBankOTPFragment();
                enterOTPFragment.setArguments(bundle);
                addFragmentToHostActivity(enterOTPFragment, getString(R.string.enter_otp));
            } else {
                requestForPin(bundle);
            }
        }
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }

}
