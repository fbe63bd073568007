/*
 * Drives a send-money form in which the agent enters an amount, picks a receiving district and a
 * purpose, and the presenter returns a charge that fills the sending, charge and collecting
 * totals. After proceed, the later screens report back through the activity-scoped
 * GenericViewModel's selected LiveData, and each value type that arrives starts the next step:
 * customer profile, sender lookup, sender or receiver choice, review, pin request and success
 * screen. Presenter callbacks from SendMoneyContract feed profile, sender-information and charge
 * results into the same chain. Fields such as amountValue, districtId, purposeKey, sender and
 * receiver carry state between steps, so the form and the sender step must be done before review
 * and pin use them.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.paperlessdocument.DocumentVerificationActivity;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.contract.SendMoneyContract;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity.CustomerData;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity.CustomerProfileEntity;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.newSenderReceiver.NewSenderReceiver;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.reviewDetail.ReviewDetailEntity;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.sendMoneySuccess.SendMoneySuccess;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.senderDetailEntity.SenderDetail;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.presenter.SendMoneyPresenter;
import com.velvivan.imepaymerchant.features.sendMoney.model.PurposeChargeSlabResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.qRCode.IScanResultHandler;
import com.velvivan.imepaymerchant.views.components.qRCode.ScanResult;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as validator listener, presenter view, scan handler and review listener at once, so the
 * base fragment, WidgetValidator and SendMoneyPresenter all call back into this one instance.
 */
public class SendMoneyNewFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, SendMoneyContract, IScanResultHandler, TransactionReviewFragmentV2.TransactionReviewListener {

    /**
     * Log tag used by the district list helpers.
     */
    private static final String TAG = "SendMoneyNew";

    /**
     * Its background is switched by the validator callbacks, and a tap opens the sender details
     * screen.
     */
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    /**
     * Holds text with a "Rs. " prefix, which validateAmount and the charge callback strip before
     * parsing.
     */
    @BindView(R.id.send_money_amount_input)
    CustomOuterInput sendingAmountInput;

    /**
     * Shows the chosen district's display value, while districtId keeps its key for charge
     * requests.
     */
    @BindView(R.id.send_money_location)
    CustomOuterInput receivingAmountLocation;

    /**
     * Shows the chosen purpose's key, while purposeValue keeps its value for the pin request.
     */
    @BindView(R.id.send_money_purpose)
    CustomOuterInput sendingAmountPurpose;


    /**
     * Filled by onCalculateChargeForSendMoneyComplete with the sending amount rounded to two
     * places.
     */
    @BindView(R.id.tv_sending_amount)
    NunitoRegularTextView sendingAmount;

    /**
     * Filled by the charge callback with the charge amount, not a received sum.
     */
    @BindView(R.id.tv_receiving_amount)
    NunitoRegularTextView receivingAmount;

    /**
     * Filled by the charge callback with amount plus charge.
     */
    @BindView(R.id.tv_collecting_amount)
    NunitoSemiBoldTextView collectingAmount;

    /**
     * Created in onViewCreated before listenLiveData and any click, so every later call expects it
     * to be non-null.
     */
    SendMoneyPresenter presenter;
    /**
     * Tracks the three registered inputs and calls onAllWidgetValidationSuccess or
     * onAllWidgetValidationFailed as their states change.
     */
    WidgetValidator validator;
    /**
     * finalAmount is the last parsed amount and reads 0.0 after a failed parse;
     * collectingAmountTotal is amount plus amountCharge.
     */
    private double finalAmount, collectingAmountTotal;
    /**
     * String fields start empty so isEmpty checks work before any selection; purposeKey stays null
     * until a purpose is picked. amountValue holds String.valueOf of a double, for example
     * "150.0", and inputAmount holds the raw prefixed text, or "" when the amount is below the
     * minimum.
     */
    private String  purposeKey, purposeValue="", districtId = "", inputAmount = "", amountValue = "";
    /**
     * Copied from the sender-information response and decides whether the success step offers
     * document upload.
     */
    private boolean isDocumentUpload;
    /**
     * Stays 0.0 until a charge response is parsed, and is passed to the review screen.
     */
    private Double amountCharge = 0.0;
    /**
     * Built once from the district JSON in getList and handed to the district picker.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();
    /**
     * Rebuilt from jsonObject each time the purpose picker opens.
     */
    private ArrayList<GenericSearchModel> purposeSearchModelList =new ArrayList<>();
    /**
     * Raw JSON text received on the "JSONOBJECT" view model and parsed into the purpose list.
     */
    private String jsonObject;
    /**
     * isImePayRegistered is taken from the selected CustomerData and copied into the profile
     * entity.
     */
    private boolean isImePayRegistered = false, textChanged = false;
    /**
     * Null when the last lookup had no sender details, which sends the receiver step to the
     * add-new form.
     */
    LoadSenderInformation loadSenderInformationResponse;
    /**
     * Last selected sender detail, whose sender number is used for the lookup and for the
     * new-sender form.
     */
    SenderDetail senderDetail;
    NewSenderReceiver newSenderReceiver;
    /**
     * Set from NewSenderReceiver events by type, and both must be non-null before review and
     * success are handled.
     */
    NewSenderReceiver receiver,sender;

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_send_money_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because setUpMaterialInputWithHints uses the bound views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        //init data
        presenter = new SendMoneyPresenter(this);
        init();
        // Fills the district list up front with the "DistrictId" and "District" keys, so the
        // picker has data on first tap.
        getList("DistrictId", "District");
        // Observers are registered after the presenter exists, because events call into it
        // straight away.
        listenLiveData();
    }

    private void listenLiveData() {
        // Scoped to the activity, so the other screens of the flow post into the same instance.
        GenericViewModel model = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        // Removes earlier observers on the activity owner so a re-created view does not stack a
        // second observer and run each step twice.
        model.getSelected().removeObservers(getActivity());
        // Observed with the activity as owner, so it keeps listening while other fragments are on
        // top.
        model.getSelected().observe(getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // A selected customer triggers a profile load, which returns through
                // onLoadCustomerProfileComplete.
                if (value instanceof CustomerData) {
                    CustomerData customerData = (CustomerData) value;
                    isImePayRegistered = customerData.isIMEPayRegister();
                    presenter.loadCustomerProfile(customerData.getMsisdn(),customerData.getUserId());
                }

                // for choosing sender after load sender information
                if (value instanceof SenderDetail){
                    senderDetail = (SenderDetail) value;
                    // Passes amountValue, which is still "" if no amount has passed
                    // validateAmount.
                    presenter.loadSenderInformation(senderDetail.getSender(),amountValue);
                }

                if (value instanceof NewSenderReceiver) {
                    newSenderReceiver = (NewSenderReceiver) value;
                    // Only the type "sender" is taken as a sender, and any other type is treated
                    // as the receiver.
                    if (newSenderReceiver.getType().equals("sender")) {
                        sender = newSenderReceiver;
                        Bundle data = new Bundle();
                        // With a loaded response that lists receivers, the choose-receiver screen
                        // gets the response. Otherwise the add-new form opens with selectionType
                        // "receiver".
                        if (loadSenderInformationResponse !=null){
                            if (loadSenderInformationResponse.getResponseData().getReceiverDetails() !=null && !loadSenderInformationResponse.getResponseData().getReceiverDetails().isEmpty()) {
                                data.putSerializable("loadSenderInformationResponse", loadSenderInformationResponse);
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_choose_receiver), "Choose receiver", data);
                            }else {
                                // if no list of receivers
                                data.putString("selectionType", "receiver");
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_add_new_sender_receiver), "Sender details", data);
                            }
                        }else {
                            // if no sender information is loaded
                            data.putString("selectionType", "receiver");
                            addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_add_new_sender_receiver), "Sender details", data);
                        }

                    } else {
                        // The receiver step needs sender to have been set by an earlier "sender"
                        // event, since its name, ID and number go into the review bundle.
                        receiver = newSenderReceiver;
                        Bundle data = new Bundle();
                        data.putString("sending_amount", amountValue);
                        data.putDouble("sending_charge", amountCharge);
                        data.putString("location", receivingAmountLocation.getEditText().getText().toString());
                        // purposeKey is the text shown in the purpose field, not purposeValue.
                        data.putString("purpose", purposeKey);
                        data.putString("senderName", sender.getName());
                        data.putString("idNumber", sender.getIdNumber());
                        data.putString("senderMobile", sender.getNumber());
                        data.putString("receiverName", receiver.getName());
                        data.putString("receiverMobile", receiver.getNumber());
                        data.putString("receiverGender", receiver.getGender());
                        addFragmentToHostActivity(new ReviewDetails(), "Review details", data);
                    }
                }

                // The review screen's confirmation leads to the pin request, carrying purposeValue
                // and districtId, which the review bundle lacks.
                if (value instanceof ReviewDetailEntity){
                    // request for pin code
                    if(sender != null && receiver != null) {
                        Bundle data = new Bundle();
                        data.putString("idNumber", sender.getIdNumber());
                        data.putString("senderName", sender.getName());
                        data.putString("senderMobile", sender.getNumber());
                        data.putString("senderGender", sender.getGender());
                        data.putString("receiverName", receiver.getName());
                        data.putString("receiverMobile", receiver.getNumber());
                        data.putString("receiverGender", receiver.getGender());
                        data.putString("amount", amountValue);
                        data.putString("purposeValue", purposeValue);
                        data.putString("districtId", districtId);
                        // Handed to the base class's requestForPin along with the bundle.
                        requestForPin(data);
                    }
                }

                // Builds the completion model from the success amount and transaction ID plus the
                // current sender and receiver.
                if (value instanceof SendMoneySuccess){
                    if(sender != null && receiver != null) {

                        SendMoneySuccess sendMoneySuccess = (SendMoneySuccess) value;
                        GenericTransactionCompleteModel data = new GenericTransactionCompleteModel(
                                R.drawable.ic_send_money,
                                R.drawable.ic_send_money,
                                sendMoneySuccess.getAmount(),
                                "Done",
                                "Send money to " + receiver.getName(),
                                "See Receipt",
                                Constants.Module.SEND_MONEY.name(),
                                "",
                                null
                        );
                        data.setCustomerName(sender.getName());
                        data.setExtra1(Constants.Module.SEND_MONEY.name());
                        data.setExtra2(sender.getNumber());
                        data.setExtra3(receiver.getName());
                        data.setExtra4(receiver.getNumber());
                        data.setTranID(sendMoneySuccess.getTransactionID());
                        data.setToolbarTitle("Send Money Success");
                        data.setTotalPaying(String.valueOf(sendMoneySuccess.getAmount()));

                        // The completion screen is shown before the result popup below.
                        showGenericTransactionCompleteScreen(data, null);

                        // Comma-separated record in the form "IMEPAY,<sender number>,
                        // ,<transaction ID>,SEND,<account code>,-", passed as the "data" extra to
                        // DocumentVerificationActivity.
                        String msg = "IMEPAY," + sender.getNumber() + ", ," +
                                sendMoneySuccess.getTransactionID() + ",SEND,"+getAccountCode()+",-";

                        Intent intent = new Intent(getActivity(),DocumentVerificationActivity.class);
                        intent.putExtra("data", msg);

                        // If upload is not required, or the sender has already uploaded documents,
                        // a plain positive result is shown. Only a required but missing upload
                        // offers the "Upload Documents" action with the verification intent.
                        if(!isDocumentUpload)
                            showPositiveResult(sendMoneySuccess.getMessage(), getActivity().getResources().getString(R.string.perform_another_transaction),data);
                        else {
                            if (sender.isDocumentUpload())
                                showPositiveResult(sendMoneySuccess.getMessage(),getActivity().getResources().getString(R.string.perform_another_transaction),data);
                            else showToProceedResult(sendMoneySuccess.getMessage(), "Upload Documents", 0, intent, null, data);
                        }
                    }
                }
            }
        });

        // A separate instance under the key "JSONOBJECT", observed with the view lifecycle owner
        // so it is dropped together with the view.
        GenericViewModel jsonA = ViewModelProviders.of(getActivity()).get("JSONOBJECT",GenericViewModel.class);
        jsonA.getSelected().observe(getViewLifecycleOwner(), object -> {
            if (object instanceof String) {
                jsonObject = (String) object;
            }
        });
    }

    private void setUpMaterialInputWithHints() {
        // The three registered IDs are the same ones the text watchers update below.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.send_money_amount_input);
        validator.registerWidgetForValidation(R.id.send_money_location);
        validator.registerWidgetForValidation(R.id.send_money_purpose);
        //amount
        sendingAmountInput.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount),
                getContext().getResources().getString(R.string.assistive_sending_amount));
        // A number-only input type, so the keyboard offers no decimal point.
        sendingAmountInput.configureEditText(InputType.TYPE_CLASS_NUMBER,
                10,EditorInfo.IME_ACTION_NEXT);
        // Puts the "Rs. " prefix on the empty field so it shows before typing.
        sendingAmountInput.addPrefixOnEditText("Rs. ", sendingAmountInput.getEditText(),"");
        //location
        receivingAmountLocation.setHelperTextAndHintText(getContext().getResources().getString(R.string.location),
                getString(R.string.assistive_receiving_location));
        receivingAmountLocation.setDrawable();

        //purpose
        sendingAmountPurpose.setHelperTextAndHintText(getContext().getResources().getString(R.string.purpose),
                getString(R.string.assistive_pupose));
        sendingAmountPurpose.setDrawable();

        // Tapping the location field opens the district picker instead of taking typed text.
        receivingAmountLocation.getEditText().setOnClickListener(v->{
            openDistrictList();
            Utils.disablefor1sec(receivingAmountLocation.getEditText());

        });
        // Tapping the purpose field opens the purpose picker, which only appears once jsonObject
        // has arrived.
        sendingAmountPurpose.getEditText().setOnClickListener(v->{
            openPurposeList();
            Utils.disablefor1sec(sendingAmountPurpose.getEditText());

        });

        // Each watcher gets its own ID, so the switch in onTextChanged knows which field changed.
        setMaterialTextWatcher(sendingAmountInput, R.id.send_money_amount_input);
        setMaterialTextWatcher(receivingAmountLocation, R.id.send_money_location);
        setMaterialTextWatcher(sendingAmountPurpose, R.id.send_money_purpose);
    }

    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int resValue) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on every change. For the amount it re-applies the prefix and revalidates,
                // which can also schedule a charge request.
                switch (resValue) {
                    case R.id.send_money_amount_input:
                        if (sendingAmountInput.getEditText().getText()!= null) {
                            // Passes the current text back in so the prefix is re-applied around
                            // what the user typed.
                            sendingAmountInput.addPrefixOnEditText("Rs. ", sendingAmountInput.getEditText(), sendingAmountInput.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.send_money_amount_input, validateAmount());
                        }
                    case R.id.send_money_location:
                        // Marks the field valid only when it has text, so clearing it does not
                        // mark it invalid here.
                        if (!receivingAmountLocation.getEditText().getText().toString().isEmpty()){
                            validator.updateWidgetState(R.id.send_money_location, true);
                        }
                        break;
                    case R.id.send_money_purpose:
                        if (!sendingAmountPurpose.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.send_money_purpose, true);
                        }
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    /**
     * Strips "Rs. " and parses the rest. For example, "Rs. 150" becomes 150.0, which passes, sets
     * amountValue to "150.0" and returns true. "Rs. 99" fails with the minimum error and clears
     * inputAmount, so a later district pick makes no charge request.
     */
    private boolean validateAmount() {
        String amount =  sendingAmountInput.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.isEmpty()){
            sendingAmountInput.setError("Amount cannot be empty");
            return false;
        }
        else {
            // Reset first so an unparsable value counts as 0.0 and fails the minimum check.
            finalAmount = 0.0;
            try {
                finalAmount = Double.valueOf(amount);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Rs. 100 is the lowest accepted amount, and the charge callback checks the same
            // bound.
            if (finalAmount >= 100){
                sendingAmountInput.setError(null);
                amountValue = String.valueOf(finalAmount);
                inputAmount = sendingAmountInput.getEditText().getText().toString();
                // A charge can only be asked for once a district key exists, and picking a
                // district later asks for it from there.
                if (!districtId.isEmpty())  {
                    //check send money charge
                    Handler h = new Handler();
                    h.postDelayed(() -> {
                        presenter.calculateChargeForSendMoney(districtId, String.valueOf(finalAmount));
                    }, 500);

                }
                return true;
            }else {
                inputAmount = "";
                sendingAmount.setError(null);
                sendingAmountInput.setError("Minimum amount must be Rs. 100");
                return false;
            }
        }
    }

    private boolean validateLocation() {
        if (receivingAmountLocation.getEditText().getText().toString().length() > 0) {
            receivingAmountLocation.setError(null);
            return true;
        } else {
            receivingAmountLocation.setError(getString(R.string.select_package));
            return false;
        }
    }

    private boolean validatePurpose() {
        if (sendingAmountPurpose.getEditText().getText().toString().length() > 0) {
            sendingAmountPurpose.setError(null);
            return true;
        } else {
            sendingAmountPurpose.setError(getString(R.string.select_package));
            return false;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator once every registered widget is valid.
        proceedButton.changeBackground(true);
    }

    @OnClick({R.id.fab_proceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // Opens the sender details screen with no arguments, and its result comes back
                // later as a SenderDetail event.
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_sender_details), "Sender details", null);
                break;
        }
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Called when any registered widget is invalid, reverting the button background.
        proceedButton.changeBackground(false);
    }

    // Start - Mvp Override Methods
    @Override
    public void onLoadCustomerProfileComplete(JSONObject json, String responseMessage) {
        // Reads the profile from "ResponseData". A missing key makes getString throw, which lands
        // in the catch and shows the generic error.
        try {
            //show customer info
            CustomerProfileEntity customerProfileEntity = new CustomerProfileEntity();
            JSONObject profileData = json.getJSONObject("ResponseData");

            customerProfileEntity.setFullName(profileData.getString("FullName"));
            customerProfileEntity.setCsId(profileData.getString("IdNumber"));
            customerProfileEntity.setWalletId(profileData.getString("WalletId"));
            customerProfileEntity.setProfileImage(profileData.getString("FrontIdImage"));
            customerProfileEntity.setIMEPayRegister(isImePayRegistered);

            Bundle bundle = new Bundle();
            bundle.putSerializable("customerProfileEntity", customerProfileEntity);

            // Opens the profile screen with the entity and also posts it through emitLiveData.
            addFragmentToHostActivity(new SendMoneyUserProfile(),"Profile", bundle);
            emitLiveData(customerProfileEntity, "");
        } catch (Exception e) {
            showError(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }

    }

    @Override
    public void onRemitSendValidationSuccessful() {

    }

    @Override
    public void onRemitSendValidationUnsuccessful(String responseCode, String responseDescription) {

    }

    @Override
    public void onLoadSenderDetailComplete() {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {

    }

    @Override
    public void onCalculateChargeForSendMoneyComplete(JSONObject json, String responseMessage) {
        // A null response is ignored, so the summary keeps its previous values.
        if (json != null) {
            // Re-reads the field instead of finalAmount because the text may have changed while
            // the request was pending.
            String amount =  sendingAmountInput.getEditText().getText().toString().replace("Rs. ", "").trim();
            if (amount.isEmpty()){
                sendingAmountInput.setError("Amount cannot be empty");
            }
            else {
                Double sendingAmount = Double.valueOf(amount);
                if (sendingAmount >= 100){
                    sendingAmountInput.setError(null);
                    // Formats to two places through Utils. For example, an amount of 1000 with
                    // ChargeAmount "20" shows 1000, a charge of 20 and a collecting total of 1020.
                    this.sendingAmount.setText("Rs. " + Utils.getNumberWithDefinedPrecision(String.valueOf(sendingAmount), 2));
                    try {
                        // If "ChargeAmount" is missing, the JSONException is caught and
                        // amountCharge keeps its old value.
                        this.amountCharge = Double.parseDouble(json.getJSONObject("ResponseData").getString("ChargeAmount"));
                        this.collectingAmountTotal = sendingAmount + amountCharge;
                        this.collectingAmount.setText("Rs. " + Utils.getNumberWithDefinedPrecision(String.valueOf(collectingAmountTotal), 2));
                        this.receivingAmount.setText("Rs. " + Utils.getNumberWithDefinedPrecision(String.valueOf(amountCharge), 2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Refreshes amountValue and inputAmount to match the amount the charge was
                    // shown for.
                    amountValue = String.valueOf(sendingAmount);
                    inputAmount = sendingAmountInput.getEditText().getText().toString();
                }else{
                    // A field that dropped below 100 while the request was pending clears
                    // inputAmount and shows the minimum error.
                    inputAmount = "";
                    sendingAmountInput.setError("Minimum amount must be Rs. 100");
                }
            }
        }
    }

    @Override
    public void onLoadSenderInformationComplete(LoadSenderInformation loadSenderInformation, String message) {
        if (loadSenderInformation != null){
            // Read before branching so both the new-sender form and the chooser receive the flag.
            isDocumentUpload = loadSenderInformation.getResponseData().getIsUploadDocument();
            // With no sender details, the response is cleared, which later routes the receiver
            // step to the add-new form. The new-sender form is prefilled with the looked-up
            // number.
            if (loadSenderInformation.getResponseData().getSenderDetails() == null){
                // no sender number
                loadSenderInformationResponse = null;
                Bundle data = new Bundle();
                data.putString("selectionType", "sender");
                data.putString("senderNumber", senderDetail.getSender());
                data.putBoolean("isDocumentUpload", isDocumentUpload);
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_add_new_sender_receiver), "Sender details", data);
            }else {
                // Kept so the receiver step can offer this response's receiver list.
                loadSenderInformationResponse = loadSenderInformation;
                Bundle data = new Bundle();
                data.putSerializable("loadSenderInformationResponse", loadSenderInformationResponse);
                data.putBoolean("isDocumentUpload", isDocumentUpload);
                addFragmentToHostActivity(new ChooseSenderFragment(), "Choose sender", data);
            }
        }else {
            // A null result shows the presenter's message as an error popup.
            showError(message);
        }
    }

    @Override
    public void onGettingServiceCharge(String chargeAmount, int paidBy, String totalAmount) {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onCheckValidRecieverDetailComplete(JSONObject json, String responseMessage) {

    }

    @Override
    public void promptSendMoneyTransactionOffline(String message) {

    }

    @Override
    public void onSendMoneyTransactionComplete(String message) {

    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        // Forwards to the base class's progress display.
        showProgressBar(shouldShow, message);
    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject json, String responseMessage) {

    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // Hides any loading indicator first so the error popup is not left under a spinner.
        showLoadingDialog(false, "");
        showFailedMessageAsPopUpV2(message);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter run its own resume handling each time the fragment resumes.
        presenter.onResume();
    }

    @Override
    public void setDenoListForMobileTabFragment(List<GenericRecyclerViewModel> data) {

    }



    private void openDistrictList() {
        for(int i = 0; i < districtSearchModelList.size(); i++) {
            Log.d(TAG, "district list item: "+districtSearchModelList.toString());
        }
        // No recent items are kept for districts, so an empty list is passed.
        ArrayList<GenericSearchModel> recentModeList = new ArrayList<>();

        Bundle dataBundle = new Bundle();
        dataBundle.putParcelableArrayList("allItem", districtSearchModelList);
        dataBundle.putParcelableArrayList("recentItem", recentModeList);
        dataBundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment fragment = new GenericSearchListFragment();
        fragment.setArguments(dataBundle);
        // The picker is added first and its listener attached right after.
        addFragmentToHostActivity(fragment, "");
        fragment.setListener(searchModel -> {
            // Shows the display value, stores the key in districtId and requests a charge only if
            // a valid amount exists, since inputAmount is "" otherwise. The toolbar title is then
            // set back to "Send Money".
            receivingAmountLocation.getEditText().setText(searchModel.getValue());
            validator.updateWidgetState(R.id.input_receiver_district,true);
            districtId = searchModel.getKey();
            receivingAmountLocation.setError(null);

            if (!inputAmount.isEmpty()){
                presenter.calculateChargeForSendMoney(districtId, amountValue);
            }
            setTitleInToolbar("Send Money");
        });

    }

    /**
     * Clears the list first so repeated calls do not duplicate entries. Each array entry becomes a
     * model keyed by the key_id field, with the key_name field as its value, tagged with the
     * DEPOSIT_MONEY module name.
     */
    private void getList(String key_id, String key_name){
        JSONArray districtArray = districtArray();
        String list = districtArray.toString();
        districtSearchModelList.clear();
        try {
            // Parses the array's string form again and walks the copy, reading each entry by
            // index.
            JSONArray arr = new JSONArray(list);
            for (int i = 0; i < arr.length(); i++) {
                districtSearchModelList.add(new GenericSearchModel(arr.getJSONObject(i).getString(key_id),
                        arr.getJSONObject(i).getString(key_name), Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns the "Districts" array from Mocker.getUpdatedDistrictList(), or null if that JSON
     * cannot be parsed.
     */
    private JSONArray districtArray(){
        JSONArray districts = null;
        try {
            JSONObject jsonObject = new JSONObject(Mocker.getUpdatedDistrictList());
            districts  = jsonObject.getJSONArray("Districts");
            Log.d(TAG, "districtArray: "+districts);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return  districts;
    }

    // giving purpose list
    private void openPurposeList() {
        // Without purpose JSON from the view model, a tap on the field does nothing.
        if (jsonObject != null && !jsonObject.isEmpty()) {
            // Rebuilds purposeSearchModelList from the latest JSON before showing it.
            getAgentChargeSlab(jsonObject);
            ArrayList<GenericSearchModel> recentModeList = new ArrayList<>();

            Bundle dataBundle = new Bundle();
            dataBundle.putParcelableArrayList("allItem", purposeSearchModelList);
            dataBundle.putParcelableArrayList("recentItem", recentModeList);
            dataBundle.putString("ModuleName", Constants.HistoryModule.SEND_MONEY.name());

            GenericSearchListFragment fragment = new GenericSearchListFragment();
            fragment.setArguments(dataBundle);
            addFragmentToHostActivity(fragment, "");
            fragment.setListener(searchModel -> {
                // The field shows the model's key. purposeKey goes to the review screen as
                // "purpose", and purposeValue goes to the pin request.
                sendingAmountPurpose.getEditText().setText(searchModel.getKey());
                validator.updateWidgetState(R.id.input_purpose, true);
                sendingAmountPurpose.setError(null);
                purposeValue = searchModel.getValue();
                purposeKey = searchModel.getKey();
                setTitleInToolbar("Send Money");
            });
        }
    }

    private void getAgentChargeSlab(String jsonString){
        Gson gson = new Gson();
        // Gson maps the whole JSON string onto PurposeChargeSlabResponse, and only its purpose
        // details are used here.
        PurposeChargeSlabResponse purposeChargeSlabs = gson.fromJson(jsonString, PurposeChargeSlabResponse.class);

        // rebuild the list so repeated openings don't duplicate items
        purposeSearchModelList.clear();
        for(int i = 0; i< purposeChargeSlabs.getPurposeDetails().size(); i++){
            // Each purpose's text becomes the model key and its value the model value, with its
            // URL as the logo.
            GenericSearchModel model = new GenericSearchModel(purposeChargeSlabs.getPurposeDetails().get(i).getText(),
                    purposeChargeSlabs.getPurposeDetails().get(i).getValue(), Constants.HistoryModule.SEND_MONEY.name());
            model.setLogo(purposeChargeSlabs.getPurposeDetails().get(i).getUrl());
            purposeSearchModelList.add(model);
        }
    }

    @Override
    public void scanResult(ScanResult scanResult) {

    }

    /**
     * Acts only when the cursor is at index 4 or lower, inside or just after the four-character
     * "Rs. " prefix. It appends text at the end and moves the cursor there. For example, with "Rs.
     * 1" and the cursor at 2, adding "5" gives "Rs. 15" with the cursor at 6.
     */
    public void updateSelection(CustomOuterInput materialEditText, String text) {
        if (materialEditText.getEditText().getSelectionStart() <= 4) {
                materialEditText.getEditText().setText(materialEditText.getEditText().getText().toString()+text);
                materialEditText.getEditText().setSelection(materialEditText.getEditText().getText().toString().length());

        }
    }

    private void init() {

    }


}
