/*
 * Collects the details of a new sender or receiver in a form and hands them on as a
 * NewSenderReceiver through emitLiveData. The arguments "selectionType", "senderNumber" and
 * "isDocumentUpload" decide which fields are shown and which ones the WidgetValidator tracks. Each
 * field's TextWatcher reports that field's validity to the validator. The validator then calls
 * onAllWidgetValidationSuccess or onAllWidgetValidationFailed, which switch the proceed button's
 * background. Views must be bound in onViewCreated before hints, the validator and listeners are
 * set up.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.newSenderReceiver.NewSenderReceiver;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class AddNewSenderReceiverFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.input_mobile_number)
    CustomOuterInput senderReceiverMobileNumber;

    @BindView(R.id.input_full_name)
    CustomOuterInput senderReceiverFullName;

    @BindView(R.id.input_issued_id)
    CustomOuterInput inputIssuedId;

    @BindView(R.id.document_id_or_select_gender)
    CustomOuterInput senderReceiverDocumentIdOrGender;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    /**
     * The value "sender" selects the sender layout and record; any other value, including
     * "receiver", takes the receiver branch, since every check is equals("sender").
     */
    public String selectionType;

    WidgetValidator validator;

    /**
     * When non-null, init pre-fills the mobile field with it and disables that field.
     */
    public String senderNumber;

    /**
     * When false, the ID field is hidden and marked valid, so it cannot hold back the validator.
     */
    public boolean isDocumentUpload;


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_sender_receiver, container, false);
        return view;
    }



    /**
     * Only selectionType is put in the bundle, so onViewCreated reads senderNumber as null and
     * isDocumentUpload as false, which is Bundle.getBoolean's default for a missing key.
     */
    public static AddNewSenderReceiverFragment getInstance(String selectionType) {

        Bundle bundle = new Bundle();
        bundle.putString("selectionType", selectionType);
        AddNewSenderReceiverFragment fragment = new AddNewSenderReceiverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The arguments are read without a null check, so the fragment must be created with a
        // bundle, as getInstance does.
        Bundle bundle = getArguments();
        selectionType = bundle.getString("selectionType");
        senderNumber = bundle.getString("senderNumber");
        isDocumentUpload = bundle.getBoolean("isDocumentUpload");

        // Hints and watchers are set before init, so init's visibility choice for the ID field
        // overrides the one made here, and the validator exists before init's setText fires the
        // mobile watcher.
        setUpMaterialInputWithHints();
        init();
        handleClickListener();
    }

    private void init() {
        validator = new WidgetValidator(this);
        proceedButton.changeBackground(false);
        // Sender mode hides the gender field, so only receiver mode registers it: four widgets for
        // a receiver, three for a sender.
        if (!selectionType.equals("sender")) {
            validator.registerWidgetForValidation(R.id.document_id_or_select_gender);
        }

        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_issued_id);

        if (senderNumber != null) {
            // Setting text fires the mobile watcher, which adds the prefix and validates, so a
            // valid pre-filled number is reported at once.
            senderReceiverMobileNumber.getEditText().setText(senderNumber);
            senderReceiverMobileNumber.disableClick();
        }
        if (isDocumentUpload) {
            inputIssuedId.setVisibility(View.VISIBLE);
        } else {
            inputIssuedId.setVisibility(View.GONE);
            // The hidden ID field is marked valid straight away, because a field the user cannot
            // see will never send text changes.
            validator.updateWidgetState(R.id.input_issued_id, true);
        }
    }

    private void handleClickListener() {
        // The debounced click opens the gender sheet. The chosen title is written into this
        // EditText, which fires its watcher and marks the field valid.
        senderReceiverDocumentIdOrGender.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragment(senderReceiverDocumentIdOrGender.getEditText(), "Gender");
            }
        });
    }


    private void setUpMaterialInputWithHints() {
        if (selectionType.equals("sender")) {
            senderReceiverMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.mobile_number_or_customer_card), getContext().getResources().getString(R.string.assistive_mobile_number_or_customer_card));
            // The 10 given here matches the length that validateMobileNumber accepts.
            senderReceiverMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

            senderReceiverFullName.setHelperTextAndHintText(getContext().getResources().getString(R.string.full_name), getString(R.string.assistive_full_name));
            senderReceiverFullName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

            senderReceiverDocumentIdOrGender.setHelperTextAndHintText(getContext().getResources().getString(R.string.gender), getString(R.string.assistive_receiver_gender));
            senderReceiverDocumentIdOrGender.setDrawable();
            // Gender is hidden for a sender; init does not register it, and the sender record
            // always gets an empty gender.
            senderReceiverDocumentIdOrGender.setVisibility(View.GONE);

            inputIssuedId.setHelperTextAndHintText(getContext().getResources().getString(R.string.id_number), getString(R.string.assistive_document_id));
        } else {
            senderReceiverMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.mobile_number_or_customer_card), getContext().getResources().getString(R.string.assistive_receiver_mobile_number_or_customer_card));
            senderReceiverMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

            senderReceiverFullName.setHelperTextAndHintText(getContext().getResources().getString(R.string.full_name), getString(R.string.assistive_receiver_full_name));
            senderReceiverFullName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

            senderReceiverDocumentIdOrGender.setHelperTextAndHintText(getContext().getResources().getString(R.string.gender), getString(R.string.assistive_receiver_gender));
            senderReceiverDocumentIdOrGender.setDrawable();

            // In receiver mode the ID field starts hidden; init shows it again when
            // isDocumentUpload is true.
            inputIssuedId.setVisibility(View.GONE);
        }

        //validate each input as its text changes
        setMaterialTextWatcher(senderReceiverMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(senderReceiverFullName, R.id.input_full_name);
        setMaterialTextWatcher(senderReceiverDocumentIdOrGender, R.id.document_id_or_select_gender);
        setMaterialTextWatcher(inputIssuedId, R.id.input_issued_id);
    }

    /**
     * Adds one watcher per field, and the watcher uses id to pick that field's check. Validation
     * runs in onTextChanged, so each keystroke updates the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput view, int id) {
        view.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_mobile_number:
                        // The prefix step runs before the check, so validateMobileNumber reads the
                        // text as it stands after addPrefixOnEditText.
                        senderReceiverMobileNumber.addPrefixOnEditText("977-", senderReceiverMobileNumber.getEditText(), senderReceiverMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                    case R.id.input_full_name:
                        validator.updateWidgetState(R.id.input_full_name, validateFullName());
                        break;
                    case R.id.document_id_or_select_gender:
                        // Only a non-empty value is reported; an empty value leaves the widget's
                        // last reported state as it was.
                        if (!senderReceiverDocumentIdOrGender.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.document_id_or_select_gender, true);
                        }
                        break;
                    case R.id.input_issued_id:
                        validator.updateWidgetState(R.id.input_issued_id, validateInputId());
                        break;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty field shows no error but counts as invalid. A non-empty value must be exactly 10
     * characters after trimming and must pass Utils.isValidNumber. For example, 9 digits gives the
     * length error and returns false.
     */
    private boolean validateMobileNumber() {
        String inputString = senderReceiverMobileNumber.getEditText().getText().toString().trim();

        if (inputString.length() > 0) {
            if (inputString.length() == 10) {
                // The trimmed text is formatted through Utils.getFormattedPhoneNumber before
                // Utils.isValidNumber judges it.
                boolean isValidNumberBool = Utils.isValidNumber(Utils.getFormattedPhoneNumber(inputString));
                if (isValidNumberBool) {
                    senderReceiverMobileNumber.setError(null);
                    return true;
                } else {
                    senderReceiverMobileNumber.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                // A wrong length falls through to the return false below.
                senderReceiverMobileNumber.setError(getResources().getString(R.string.error_mobile_number));
            }
            return false;
        } else {
            senderReceiverMobileNumber.setError(null);
            return false;
        }
    }

    /**
     * Any text of length one or more passes, whitespace included, since nothing is trimmed; for
     * example " " returns true.
     */
    private boolean validateFullName() {
        if (senderReceiverFullName.getEditText().getText().toString().length() > 0) {
            senderReceiverFullName.setError(null);
            return true;
        } else {
            senderReceiverFullName.setError(getString(R.string.enter_full_name));
        }
        return false;
    }

    /**
     * Same rule as validateFullName; the error shown reuses the assistive document-ID string.
     */
    private boolean validateInputId() {
        if (inputIssuedId.getEditText().getText().toString().length() > 0) {
            inputIssuedId.setError(null);
            return true;
        } else {
            inputIssuedId.setError(getString(R.string.assistive_document_id));
        }
        return false;
    }

    private boolean validatePurpose() {
        return true;
    }

    /**
     * The && short-circuits, so if the mobile check fails the name check never runs and the name
     * field's error stays as it was. Only these two fields are re-checked on proceed.
     */
    private boolean isAllParametersValid() {
        return validateMobileNumber() && validateFullName();
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);
    }

    @OnClick(R.id.fab_proceed)
    public void onViewClicked(View view) {
        // The click is handled whatever the button's background shows; it goes ahead only when
        // isAllParametersValid passes.
        if (view.getId() == R.id.fab_proceed && isAllParametersValid()) {
            if (selectionType.equals("sender")) {
                NewSenderReceiver senderReceiver = new NewSenderReceiver();
                senderReceiver.setName(senderReceiverFullName.getEditText().getText().toString());
                // The number is taken exactly as the field shows it, including anything
                // addPrefixOnEditText added.
                senderReceiver.setNumber(senderReceiverMobileNumber.getEditText().getText().toString());
                senderReceiver.setType("sender");
                // Empty when the ID field is hidden, because nothing can be typed into it.
                senderReceiver.setIdNumber(inputIssuedId.getEditText().getText().toString());
                senderReceiver.setGender("");
                emitLiveData(senderReceiver, "");

            } else {
                NewSenderReceiver senderReceiver = new NewSenderReceiver();
                senderReceiver.setName(senderReceiverFullName.getEditText().getText().toString());
                senderReceiver.setNumber(senderReceiverMobileNumber.getEditText().getText().toString());
                senderReceiver.setGender(senderReceiverDocumentIdOrGender.getEditText().getText().toString());
                senderReceiver.setType("receiver");
                // A receiver record always carries an empty ID and takes its gender from the
                // selected sheet title.
                senderReceiver.setIdNumber("");
                emitLiveData(senderReceiver, "");
            }

        }
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }

    private void openBottomSheetFragment(EditText view, String title) {
        OptionBottomSheetFragment fragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList builds an ArrayList. The options always come
        // from Utils.genderList(), whatever title is passed.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(Utils.genderList()));
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), fragment.getTag());
        // The chosen row's title becomes the field text, which fires that field's TextWatcher.
        fragment.setRowClickListener(model -> view.setText(model.getTitle()));
    }


    /**
     * Maps each UserKYCModel one to one, in order, using its name as both title and key and
     * copying its id; an empty input gives an empty list.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> documentDetail) {
        List<GenericOptionModel> genericOptionModels = new ArrayList<>();

        for (UserKYCModel model : documentDetail) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(model.getName());
            genericOptionModel.setKey(model.getName());
            genericOptionModel.setId(model.getId());
            genericOptionModels.add(genericOptionModel);
        }
        return genericOptionModels;
    }

}
