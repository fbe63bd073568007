/*
 * Collects an amount for adding balance, requests a PIN, then opens CardPaymentActivity with the
 * card type NCHL. The amount comes from typing or from a denomination list loaded from the stored
 * addMoneyDenos JSON. Each text change is checked by a WidgetValidator whose callbacks recolour
 * the proceed button. Tapping proceed calls requestForPin, and onPinReceivedSuccessfully then
 * sends the current selectedAmount and the PIN.
 */
package com.velvivan.imepaymerchant.features.addbalance.ips;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;
import com.velvivan.imepaymerchant.views.adapter.CardListRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class NCHLFragment extends BaseTransactionWithLaterPinRequestFragment implements
        CardListRecyclerViewAdapter.BankClickListener, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.addMoneyAmountEdTxt)
    CustomOuterInput amount;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView denoRecycler;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton fab;


    private WidgetValidator validator;

    /**
     * Trimmed amount from the last successful validation, or empty after a failed one; it is sent
     * as the amount extra.
     */
    private String selectedAmount = "";


    public NCHLFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nchl, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        amount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), "");
        amount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
        amount.addPrefixOnEditText("Rs. ", amount.getEditText(), "");

        // Only the amount widget is registered with this validator, and the second number here is
        // 10.0 where CardListFragment passes 100.0.
        validator = new WidgetValidator(this, 35000.0, 10.0);
        validator.registerWidgetForValidation(R.id.addMoneyAmountEdTxt);

        // Starts with the inactive button look until a valid amount arrives.
        showBottomSheet(false);

        amount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, typed or written by onItemPicked, is validated the same way; there
                // is no flag here, so typing does not clear the selected denomination.
                validateAmount();
            }
        });

        initDenos();
    }


    /**
     * A non-null result from validateAndFormatCurrency counts as valid and is stored in
     * selectedAmount. Null empties selectedAmount, marks the amount widget invalid and shows the
     * validator's failure text on the field.
     */
    private boolean validateAmount() {
        String strAmount = amount.getEditText().getText().toString().trim();
        String resposne = validator.validateAndFormatCurrency(strAmount);
        if (resposne != null) {
            selectedAmount = resposne.trim();
            amount.setError(null);
            validator.updateWidgetState(R.id.addMoneyAmountEdTxt, true);
            return true;
        } else {
            selectedAmount = "";
            validator.updateWidgetState(R.id.addMoneyAmountEdTxt, false);
            amount.setError(validator.getFailedResponseString());
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Runs after the base class obtains the PIN requested in onProceedClicked.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        redirectToPayment(getPin());
    }


    @Override
    public void onBankSelected(GenericRecyclerViewModel bankModel) {
        bankModel.getValue();
        validator.updateWidgetState(R.id.proceedBottomLayout, true);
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
     * Forwards the flag to the proceed button's changeBackground; no sheet is shown or hidden.
     */
    private void showBottomSheet(boolean bShow) {
        if(bShow){
            fab.changeBackground(true);
        } else {
            fab.changeBackground(false);
        }
    }


    /**
     * Requests the PIN; the payment continues in onPinReceivedSuccessfully.
     */
    @OnClick(R.id.fab_proceed)
    protected void onProceedClicked() {
        requestForPin(null);
    }

    /**
     * The card type is always the literal NCHL. The user number comes from the storage key
     * user_mobile_number, with Mocker.msisdn as the fallback.
     */
    private void redirectToPayment(String pin) {
        Intent ipsPaymentIntent = new Intent(getContext(), CardPaymentActivity.class);
        ipsPaymentIntent.putExtra("cardType", "NCHL");
        ipsPaymentIntent.putExtra("amount", selectedAmount);
        ipsPaymentIntent.putExtra("userNumber", IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn));
        ipsPaymentIntent.putExtra("pin", pin);
        startActivity(ipsPaymentIntent);
    }


    /**
     * The adapter stays local because nothing in this fragment needs to clear its selection later;
     * setSelectionAT(0) preselects the first denomination.
     */
    private void initDenos() {
        GenericRedRadioBtnRecyclerViewAdapter denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        denoRecycler.setAdapter(denoListAdapter);
        denoRecycler.addItemDecoration(new PaddingItemDecoration(15));
        denoListAdapter.setData(getDenos());
        denoListAdapter.setSelectionAT(0);
    }

    /**
     * Parses the stored addMoneyDenos JSON, or the Mocker default when it is absent, into a list
     * of integers. Each integer becomes a row labelled and valued like Rs 1000. A
     * JsonSyntaxException or a null parse result makes the method return null.
     */
    private List<GenericRecyclerViewModel> getDenos() {
        String response = IMEPAYApplication.getStorage().getString("addMoneyDenos", Mocker.getAddMoneyMockedDenoList());
        DenoAmountListResponse responseData = null;
        try {
            responseData = Mocker.getDeserializer().fromJson(response, DenoAmountListResponse.class);
        } catch (JsonSyntaxException e) {
            e.getMessage();
        }

        if (responseData != null) {
            List<GenericRecyclerViewModel> models = new ArrayList<>();
            for (int value : responseData.getDenoList()) {
                models.add(new GenericRecyclerViewModel("Rs " + value, "Rs " + value, "", "", ""));
            }
            return models;
        } else {
            return null;
        }
    }


    /**
     * Stripping the prefix turns Rs 1000 into 1000; setText then triggers the watcher, which
     * validates it.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amount.getEditText().setText(model.getValue().replaceAll("Rs ", "").trim());
    }
}
