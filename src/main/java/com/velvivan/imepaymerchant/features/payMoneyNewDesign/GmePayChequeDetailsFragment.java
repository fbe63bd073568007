/*
 * Collects the paying bank, branch and cheque number for a pay-money flow, then forwards them with
 * the earlier steps' data to the review screen. onViewCreated binds the views, reads the arguments
 * into fields, sets up the inputs and loads bank choices from stored JSON into searchModelList.
 * Tapping the bank field opens a search list over those choices. Text watchers feed a
 * WidgetValidator that only recolours the proceed button, while onClick checks every field again,
 * writes the trimmed values into the GmePayloadModel and passes the same argument keys on to the
 * next fragment.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GmePayChequeDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements
        WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.input_paying_bank)
    CustomOuterInput inputBank;
    @BindView(R.id.input_paying_bank_branch)
    CustomOuterInput inputBranch;
    @BindView(R.id.input_paying_bank_cheque_number)
    CustomOuterInput inputChequeNumber;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    /**
     * Tracks the branch and cheque widgets registered in init and reports back through
     * onAllWidgetValidationSuccess or onAllWidgetValidationFailed.
     */
    WidgetValidator validator;

    private PayMoneyIcnInfo payMoneyIcnInfo;
    private GmePayResponse gmePayResponse;
    private GmePayloadModel gmePayloadModel;

    /**
     * Taken from the incoming arguments and passed unchanged into the review screen's bundle.
     */
    private String occupation, relation, purpose;
    private String receiver = "";

    private final String TAG = "GmePayChequeDetailsFragment";
    private ArrayList<GenericSearchModel> recentList = new ArrayList<>();
    /**
     * Bank choices built by getList and handed to the search list. It is cleared before each load
     * so that a recreated view does not add the same banks twice.
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();
    private String bankList = "";
    /**
     * Set to the key of the bank picked in the search list.
     */
    private String districtValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gme_pay_cheque_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields must be bound before init and setUpMaterialInputWithHints run, because both
        // dereference the bound inputs.
        ButterKnife.bind(this, view);
        init();
        setUpMaterialInputWithHints();
        searchModelList.clear();
        getList("BankCode", "BankName");
    }

    private void init() {
        // With no arguments the model fields stay null, and onClick later writes into
        // gmePayloadModel, so this screen expects the previous step to supply them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            payMoneyIcnInfo = (PayMoneyIcnInfo) bundle.getSerializable("payIcnInfo");
            gmePayResponse = (GmePayResponse) bundle.getSerializable("gmeIcnInfo");
            gmePayloadModel = (GmePayloadModel) bundle.getSerializable("gmePayloadModel");
            purpose = bundle.getString("purpose");
            relation = bundle.getString("relation");
            occupation = bundle.getString("occupation");
        }


        // Only branch and cheque number are registered and watched; the bank field is checked when
        // proceed is tapped.
        validator = new WidgetValidator(this);

        validator.registerWidgetForValidation(R.id.input_paying_bank_branch);
        validator.registerWidgetForValidation(R.id.input_paying_bank_cheque_number);

        payMoneyReceiverIdDetailsClickHandlers();


    }

    private void setUpMaterialInputWithHints() {
        inputBank.setHelperTextAndHintText(getString(R.string.bank), getString(R.string.hint_select_paying_bank));
        inputBank.setDrawable();

        inputBranch.setHelperTextAndHintText(getString(R.string.branch), getString(R.string.hint_enter_bank_branch));
        // Branch moves on with the keyboard's next action. The cheque number ends with done and
        // forces capital letters.
        inputBranch.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputChequeNumber.setHelperTextAndHintText(getString(R.string.cheque_number), getString(R.string.hint_cheque_number));
        inputChequeNumber.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 0, EditorInfo.IME_ACTION_DONE);

        // Each keystroke runs the field's check again, which also sets or clears its error text,
        // and reports the result to the validator.
        setMaterialTextWatcher(inputBranch, R.id.input_paying_bank_branch);
        setMaterialTextWatcher(inputChequeNumber, R.id.input_paying_bank_cheque_number);
    }

    private void setMaterialTextWatcher(final CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The shared watcher code picks its check by the widget id captured when the
                // watcher was attached.
                switch (id) {
                    case R.id.input_paying_bank_branch:
                        if (inputBranch.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.input_paying_bank_branch, isBranchValid());

                        break;

                    case R.id.input_paying_bank_cheque_number:
                        if (inputChequeNumber.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.input_paying_bank_cheque_number, isChequeNumberValid());

                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * All three checks share one rule: only an empty field fails. Whitespace-only text passes
     * here, although onClick trims it before saving.
     */
    private boolean isBankValid() {
        if (inputBank.getEditText().getText().toString().isEmpty()) {
            inputBank.setError(getString(R.string.err_invalid_bank));
            return false;

        } else {
            inputBank.setError(null);
            return true;
        }
    }

    private boolean isBranchValid() {
        if (inputBranch.getEditText().getText().toString().isEmpty()) {
            inputBranch.setError(getString(R.string.invalid_branch1));
            return false;

        } else {
            inputBranch.setError(null);
            return true;
        }
    }

    private boolean isChequeNumberValid() {
        if (inputChequeNumber.getEditText().getText().toString().isEmpty()) {
            inputChequeNumber.setError(getString(R.string.invalid_cheque_number));
            return false;

        } else {
            inputChequeNumber.setError(null);
            return true;
        }
    }


    /**
     * The validator only changes the button's look; this handler checks the three fields itself
     * before proceeding.
     */
    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {

        if (view.getId() == R.id.fab_proceed) {

            // The non-short-circuit & runs every check so that all empty fields show their errors
            // at once. For example, an empty bank, a filled branch and an empty cheque give false
            // & true & false, which flags both bank and cheque.
            boolean valid = isBankValid() & isBranchValid() & isChequeNumberValid();
            if (!valid)
                return;

            gmePayloadModel.setrBankName(inputBank.getEditText().getText().toString().trim());
            gmePayloadModel.setrBankBranch(inputBranch.getEditText().getText().toString().trim());
            gmePayloadModel.setrCheque(inputChequeNumber.getEditText().getText().toString().trim());

            // Reuses the incoming argument keys so that the review fragment can read them the same
            // way init reads them here.
            Bundle bundle = new Bundle();
            bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
            bundle.putSerializable("gmeIcnInfo", gmePayResponse);
            bundle.putSerializable("gmePayloadModel", gmePayloadModel);
            bundle.putString("purpose", purpose);
            bundle.putString("relation", relation);
            bundle.putString("occupation", occupation);


            addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_review_details),
                    "Pay Money", bundle);


        }


    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void payMoneyReceiverIdDetailsClickHandlers() {
        // A tap on the bank field opens the search screen, and the chosen item fills this same
        // edit text.
        inputBank.getEditText().setOnClickListener(v -> {
            openGenericSearch(inputBank.getEditText());
        });
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }

    /**
     * Maps each KYC entry to an option that uses its name as both title and key and keeps its id.
     * An empty input gives an empty list.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> listKYCModel) {
        List<GenericOptionModel> list = new ArrayList<>();
        GenericOptionModel model;
        for (UserKYCModel kyc : listKYCModel) {
            model = new GenericOptionModel();
            model.setTitle(kyc.getName());
            model.setKey(kyc.getName());
            model.setId(kyc.getId());
            list.add(model);
        }

        return list;
    }


    private void openGenericSearch(EditText editText) {
        Bundle bundle = new Bundle();
        // Passes the list loaded by getList. If storage held no banks, the search opens empty.
        bundle.putParcelableArrayList("allItem", searchModelList);
        bundle.putString("ModuleName", Constants.HistoryModule.BANK_DEPOSIT.name());
        GenericSearchListFragment genericSearchListFragment = new GenericSearchListFragment();
        genericSearchListFragment.setArguments(bundle);


        addFragmentToHostActivity(genericSearchListFragment, "");
        // The bank widget's state is updated only when the edit text passed in is the bank input.
        // Any other edit text just receives the picked value.
        genericSearchListFragment.setListener(obj -> {
            editText.setText(obj.getValue());
            districtValue = obj.getKey();
            if (editText.getId() == R.id.input_paying_bank)
                validator.updateWidgetState(R.id.input_paying_bank, true);
            setTitleInToolbar("Send Money");
        });
    }


    private void getList(String code, String name) {
        // Reads the stored bank list and defaults to an empty JSON array, so a missing preference
        // yields no choices instead of a parse error.
        bankList = IMEPAYApplication.getStorage().getString("PREF_DEPOSITABLE_BANK_LIST", "[]");

        try {
            JSONArray accountArray = new JSONArray(bankList);
            for (int i = 0; i < accountArray.length(); i++) {
                // Each entry must be an object with both the code key and the name key. getString
                // throws for a missing key, and the catch below then ends the loop, keeping the
                // entries added before the bad one.
                searchModelList.add(new GenericSearchModel(accountArray.getJSONObject(i).getString(code), accountArray.getJSONObject(i).getString(name), Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
