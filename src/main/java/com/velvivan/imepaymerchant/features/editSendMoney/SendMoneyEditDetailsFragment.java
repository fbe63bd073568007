/*
 * Lets the user edit the sender name, receiver name, receiver mobile number and receiver gender of
 * a send-money model handed over as JSON in the fragment arguments. After binding views, init
 * parses that model, prefills the four inputs and attaches a text watcher to each. Every text
 * change runs the matching check, which shows or clears an error, caches the trimmed or stripped
 * value in a field and reports the result to a WidgetValidator. The validator's callbacks enable
 * or disable the proceed button. Proceed re-runs all checks, copies the cached values into the
 * model and emits it.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.os.Bundle;
import android.os.Parcelable;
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

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the WidgetValidator listener, so the two validation callbacks below control only the
 * proceed button.
 */
public class SendMoneyEditDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.input_sender_name)
    CustomOuterInput inputSenderName;
    @BindView(R.id.input_receiver_name)
    CustomOuterInput inputReceiverName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_gender)
    CustomOuterInput inputGender;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton fabProceed;

    private WidgetValidator validator;
    /**
     * Stays null when there are no arguments, and setupMaterialTextWithHints dereferences it
     * without a check.
     */
    SendMoneyEditModel editModel = null;
    /**
     * These four fields are filled as side effects of the is…Valid checks and the gender picker,
     * and onClick copies them into editModel.
     */
    String senderName;
    String receiverName;
    String receiverMobileNumber;
    String receiverGender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.send_money_edit_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before init, because init reads every bound input.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // The JSON is parsed with Gson into the model that later receives the edited values.
            String editDetail = bundle.getString("bundleFromReviewDetailsFragment", "");
            Gson gson = new Gson();
            editModel = gson.fromJson(editDetail, SendMoneyEditModel.class);
        }

        // The validator has to exist before the watchers below are attached, because their
        // callbacks call it.
        validator = new WidgetValidator(this);

        // The button starts enabled before any validation has run.
        fabProceed.changeBackground(true);
        fabProceed.setEnabled(true);

        setupMaterialTextWithHints();

        setMaterialTextWatcher(inputSenderName, R.id.input_sender_name);
        setMaterialTextWatcher(inputReceiverName, R.id.input_receiver_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputGender, R.id.input_gender);

        // Gender is chosen from a bottom sheet when its text box is tapped.
        inputGender.getEditText().setOnClickListener(v -> openBottomSheetFragment(inputGender.getEditText(), "Select Gender"));

    }

    private void setupMaterialTextWithHints() {
        // Each input is prefilled from editModel, so this fails with a NullPointerException if the
        // arguments carried no model.
        inputSenderName.setTextAndHelperText(editModel.getSenderName(), getString(R.string.placeholder_sender), getString(R.string.assistive_sender_full_name));

        inputSenderName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputReceiverName.setTextAndHelperText(editModel.getReceiverName(), getString(R.string.select_receiver), getString(R.string.assistive_receiver_full_name));

        inputReceiverName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setTextAndHelperText(editModel.getReceiverMsisdn(), getString(R.string.mobile_number), getString(R.string.assistive_receiver_mobile_number));

        // The mobile number box takes digits only, and the 10 is passed to configureEditText
        // alongside the input type.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

        // "-" means no gender is stored yet, so only show the hint
        if (editModel.getReceiverGender().equals("-")) {
            inputGender.setHelperTextAndHintText(getString(R.string.gender), getString(R.string.assistive_gender));
        } else {
            inputGender.setTextAndHelperText(editModel.getReceiverGender(), getString(R.string.gender), getString(R.string.assistive_gender));
        }

        // setDrawable is applied to the gender field in both branches.
        inputGender.setDrawable();
    }

    /**
     * The id parameter tells this one shared watcher body which field it serves.
     */
    private void setMaterialTextWatcher(CustomOuterInput customFormInput, int id) {
        customFormInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each field's check runs on every keystroke, so error text appears or clears
                // while typing.
                switch (id) {
                    case R.id.input_sender_name:
                        validator.updateWidgetState(R.id.input_sender_name, isSenderNameValid());
                        break;
                    case R.id.input_receiver_name:
                        validator.updateWidgetState(R.id.input_receiver_name, isReceiverNameValid());
                        break;
                    case R.id.input_mobile_number:
                        // The "977-" prefix is applied through addPrefixOnEditText before the
                        // number is validated.
                        inputMobileNumber.addPrefixOnEditText("977-",
                                inputMobileNumber.getEditText(),
                                inputMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                    case R.id.input_gender:
                        validator.updateWidgetState(R.id.input_gender, isReceiverGenderValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This second pass has no gender case, so gender is revalidated only from
                // onTextChanged.
                switch (id) {
                    case R.id.input_sender_name:
                        validator.updateWidgetState(R.id.input_sender_name, isSenderNameValid());
                        break;
                    case R.id.input_receiver_name:
                        validator.updateWidgetState(R.id.input_receiver_name, isReceiverNameValid());
                        break;
                    case R.id.input_mobile_number:
                        inputMobileNumber.addPrefixOnEditText("977-",
                                inputMobileNumber.getEditText(),
                                inputMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                }
            }
        });
    }

    private boolean isSenderNameValid() {
        // The check runs on trimmed text, so input made only of spaces fails.
        String senderName = inputSenderName.getEditText().getText().toString().trim();
        // Emptiness is tested on the trimmed text, and the cached value is trimmed. So
        // whitespace-only input fails.
        if (senderName.isEmpty()) {
            inputSenderName.setError(getString(R.string.invalid_sender_name));
            return false;
        } else {
            this.senderName = inputSenderName.getEditText().getText().toString().trim();
            inputSenderName.setError(null);
            return true;
        }
    }

    private boolean isReceiverNameValid() {
        // Same rule as the sender name: trimmed text must be non-empty, and the trimmed value is
        // cached.
        String receiverName = inputReceiverName.getEditText().getText().toString().trim();
        if (receiverName.isEmpty()) {
            inputReceiverName.setError(getString(R.string.invalid_receiver_name));
            return false;
        } else {
            this.receiverName = inputReceiverName.getEditText().getText().toString().trim();
            inputReceiverName.setError(null);
            return true;
        }
    }

    private boolean isMobileNumberValid() {
        // Every "977-" is removed from the stored number, but the length test below uses the whole
        // text. For example, "977-981234" has length 10, passes, and caches "981234".
        String receiverMsisdn = inputMobileNumber.getEditText().getText().toString().replace("977-", "");
        if (inputMobileNumber.getEditText().getText().toString().isEmpty() || inputMobileNumber.getEditText().length() != 10) {
            inputMobileNumber.setError(getString(R.string.eps_invalid_mobilenumber));
            return false;
        } else {
            this.receiverMobileNumber = receiverMsisdn;
            inputMobileNumber.setError(null);
            return true;
        }
    }

    /**
     * Any non-empty text passes, with no check against the picker's list.
     */
    private boolean isReceiverGenderValid() {
        String receiverGender = inputGender.getEditText().getText().toString();
        if (receiverGender.isEmpty()) {
            inputGender.setError(getString(R.string.invalid_receiver_gender));
            return false;
        } else {
            this.receiverGender = receiverGender;
            inputGender.setError(null);
            return true;
        }
    }

    private boolean isFormValid() {
        // The && stops at the first failing field, so only that field's error is set and later
        // fields are not re-cached.
        return isSenderNameValid() && isReceiverNameValid() && isMobileNumberValid() && isReceiverGenderValid();
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        // isFormValid must run first, because the setters below copy the fields it caches.
        if (isFormValid()) {
            editModel.setSenderName(senderName);
            editModel.setReceiverName(receiverName);
            editModel.setReceiverMsisdn(receiverMobileNumber);
            editModel.setReceiverGender(receiverGender);
            // The updated model goes to the base class's emitLiveData with an empty second
            // argument.
            emitLiveData(editModel,"");

        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Runs when the validator reports all tracked widgets valid.
        fabProceed.changeBackground(true);
        fabProceed.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fabProceed.changeBackground(false);
        fabProceed.setEnabled(false);
    }

    private void openBottomSheetFragment(EditText editText, String header) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle arguments = new Bundle();
        // The cast holds because getRespectiveList always builds an ArrayList.
        arguments.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(Utils.genderList()));
        arguments.putString("title", header);
        optionBottomSheetFragment.setArguments(arguments);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());

        // The listener is set right after show. Writing the title into the text box fires the
        // gender watcher, which revalidates the field.
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
            this.receiverGender = genericOptionModel.getTitle();
        });
    }

    /**
     * Turns each KYC model into an option: both title and key take its name, and id takes its id.
     * An empty input gives an empty list.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> kycModels) {
        List<GenericOptionModel> genericOptionModels = new ArrayList<>();
        for (UserKYCModel kycModel : kycModels) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(kycModel.getName());
            genericOptionModel.setKey(kycModel.getName());
            genericOptionModel.setId(kycModel.getId());

            genericOptionModels.add(genericOptionModel);
        }
        return genericOptionModels;
    }

}
