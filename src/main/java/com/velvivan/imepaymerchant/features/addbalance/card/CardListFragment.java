/*
 * Lets the user pick a card type and an amount to add as balance, then collects a PIN and opens
 * CardPaymentActivity with those choices. Card types come from a JSON string in app storage, and
 * denominations come from a second stored JSON string; picking a denomination writes its number
 * into the amount field. A WidgetValidator tracks the amount input and the proceed area, and its
 * callbacks onAllWidgetValidationSuccess and onAllWidgetValidationFailed recolour the proceed
 * button. Tapping proceed asks the base class for a PIN, and onPinReceivedSuccessfully then builds
 * the intent from the current selectedBankCode and selectedAmount.
 */
package com.velvivan.imepaymerchant.features.addbalance.card;

import android.app.AlertDialog;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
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
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListFragment extends BaseTransactionWithLaterPinRequestFragment implements
        CardListRecyclerViewAdapter.BankClickListener, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.suggestedPaySourceRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addMoneyAmountEdTxt)
    CustomOuterInput amount;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView denoRecycler;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton fab;


    private CardListFragmentContract.CardListFragmentPresenterInterface presenter;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private WidgetValidator validator;


    /**
     * Set by onItemPicked just before it writes the amount, so the afterTextChanged call that
     * follows at once knows the change came from the denomination list and keeps that item
     * selected; the watcher resets it to false after each change.
     */
    private boolean amountPopulatedFromRv = false;
    /**
     * Value of the last tapped card row; it stays empty until onBankSelected runs, and while empty
     * redirectToHBLPayment falls back to the VISA type.
     */
    private String selectedBankCode = "";
    /**
     * Trimmed amount returned by the validator for the current input, or empty when the input
     * fails validation; this is the value sent as the amount extra.
     */
    private String selectedAmount = "";


    public CardListFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_list, container, false);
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

        // The fragment is passed as the validator's listener, so results come back through
        // onAllWidgetValidationSuccess and onAllWidgetValidationFailed; validateAmount updates the
        // amount id and onBankSelected updates the proceed id.
        validator = new WidgetValidator(this, 35000.0, 100.0);
        validator.registerWidgetForValidation(R.id.addMoneyAmountEdTxt);
        validator.registerWidgetForValidation(R.id.proceedBottomLayout);

        // Starts with the proceed button in its inactive look until validation passes.
        showBottomSheet(false);


        LinearLayoutManager sourceListLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(sourceListLayoutManager);
        CardListRecyclerViewAdapter adapter = new CardListRecyclerViewAdapter(this, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        // Card rows are loaded once, here, from storage; if the stored JSON cannot be read, the
        // list shows no rows.
        adapter.setData(getCardList());

        amount.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a manually typed amount clears the selected denomination
                if (!amountPopulatedFromRv) {
                    denoListAdapter.unselectDeno();
                }
                // Validation runs for both typed and picked amounts, and the flag is cleared
                // afterwards so that only the one change caused by onItemPicked counts as a pick.
                validateAmount();
                amountPopulatedFromRv = false;
            }
        });
        // This creates denoListAdapter after the watcher that calls unselectDeno on it is
        // attached, so the adapter must exist before the field's first text change reaches the
        // watcher.
        initDenos();
    }


    /**
     * A non-null result from validateAndFormatCurrency counts as valid and becomes selectedAmount.
     * Null empties selectedAmount, marks the amount widget invalid and shows the validator's
     * failure message on the field.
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


    /**
     * Reads the storage entry cardListType, falling back to Mocker.getSupportedCardList() when the
     * entry is absent. The entry is a JSON object whose cardList member holds an array of strings,
     * and each string is both label and value with the state UnChecked. For example, a cardList of
     * VISA and SCT gives two rows whose values are VISA and SCT. A JSONException is thrown before
     * any row is added, so the returned list is then empty.
     */
    private List<GenericRecyclerViewModel> getCardList() {
        List<GenericRecyclerViewModel> list = new ArrayList<>();
        String listResponse = IMEPAYApplication.getStorage().getString("cardListType", Mocker.getSupportedCardList());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(listResponse);
            List<String> cardList = new Gson().fromJson(jsonObject.getString("cardList"), new TypeToken<List<String>>() {
            }.getType());
            for (String model : cardList) {
                list.add(new GenericRecyclerViewModel(model, model, "UnChecked", null, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }


    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Called once the base class has obtained the PIN that onProceedClicked requested; the PIN
     * goes straight into the payment intent.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        redirectToHBLPayment(getPin());
    }


    /**
     * Remembers the tapped row's value for redirectToHBLPayment and marks the proceed area valid;
     * a later tap simply overwrites the value.
     */
    @Override
    public void onBankSelected(GenericRecyclerViewModel bankModel) {
        selectedBankCode = bankModel.getValue();
        validator.updateWidgetState(R.id.proceedBottomLayout, true);
    }


    /**
     * Shows a notice that cannot be cancelled; its only button dismisses it and then sends a back
     * press to the host activity, leaving this screen.
     */
    private void showNoBanksAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.no_banks_remaining_to_link));
        builder.setTitle(getString(R.string.no_banks_available));
        builder.setNeutralButton(getString(R.string.ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                });
        builder.show();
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
     * Passes the flag straight to the floating button's changeBackground; no bottom sheet is shown
     * or hidden here.
     */
    private void showBottomSheet(boolean bShow) {
        if(bShow){
            fab.changeBackground(true);
        } else {
            fab.changeBackground(false);
        }
    }


    /**
     * Asks the base class for a PIN; the flow continues in onPinReceivedSuccessfully.
     */
    @OnClick(R.id.fab_proceed)
    protected void onProceedClicked() {
        requestForPin(null);
    }

    /**
     * The card type comes from comparing selectedBankCode with the SCT constant's name, ignoring
     * case. A code of sct or SCT sends SCT, and anything else, including an empty code, sends
     * VISA. The user number comes from the storage key user_mobile_number, with Mocker.msisdn as
     * the fallback.
     */
    private void redirectToHBLPayment(String pin) {
        Intent cardPaymentIntent = new Intent(getContext(), CardPaymentActivity.class);
        String cardType = Constants.CardTypes.VISA.name();
        if(selectedBankCode.equalsIgnoreCase(Constants.CardTypes.SCT.name())){
            cardType = Constants.CardTypes.SCT.name();
        }
        cardPaymentIntent.putExtra("cardType", cardType);
        cardPaymentIntent.putExtra("amount", selectedAmount);
        cardPaymentIntent.putExtra("userNumber", IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn));
        cardPaymentIntent.putExtra("pin", pin);
        startActivity(cardPaymentIntent);
    }


    /**
     * The adapter is kept in a field because the amount watcher calls unselectDeno on it, and
     * setSelectionAT(0) preselects the first denomination.
     */
    private void initDenos() {
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        denoRecycler.setAdapter(denoListAdapter);
        denoRecycler.addItemDecoration(new PaddingItemDecoration(15));
        denoListAdapter.setData(getDenos());
        denoListAdapter.setSelectionAT(0);
    }

    /**
     * Reads the storage entry addMoneyDenos, falling back to Mocker.getAddMoneyMockedDenoList(),
     * and parses it with Mocker's deserializer. Each integer becomes a row labelled and valued
     * like Rs 500. If parsing throws JsonSyntaxException or yields null, the method returns null
     * and that null is handed to the adapter.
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
     * The flag is set before setText because setText fires afterTextChanged at once. Stripping the
     * prefix turns Rs 500 into 500, which is then validated like typed input.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amountPopulatedFromRv = true;
        amount.getEditText().setText(model.getValue().replaceAll("Rs ", "").trim());
    }
}
