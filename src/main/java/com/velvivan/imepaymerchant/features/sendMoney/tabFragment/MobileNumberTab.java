/*
 * Runs the "Send Money" form where a merchant enters sender and receiver names and mobile numbers,
 * a district, a purpose and an amount, and then asks for a PIN to confirm. Each field's text
 * watcher validates it on every change and reports the result to a WidgetValidator, whose
 * all-valid and any-invalid callbacks dim or undim the proceed button. The district list comes
 * from a bundled JSON string and the purpose list from a JSON string that another screen posts to
 * an activity-scoped view model. Both lists open in a search fragment whose pick callback fills
 * the field and stores the id to submit. On proceed, every check runs again in order, and a bundle
 * with prefixes stripped goes to the base class's PIN request.
 */
package com.velvivan.imepaymerchant.features.sendMoney.tabFragment;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.features.sendMoney.ChargeSlabBottomSheetFragment;
import com.velvivan.imepaymerchant.features.sendMoney.model.PurposeChargeSlabResponse;
import com.velvivan.imepaymerchant.features.sendMoney.model.PurposeDetail;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumberTab
        extends BaseTransactionWithLaterPinRequestFragment
        implements GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner {
    private static final String TAG = "MobileNumberTab";
    private EditText sendMoneyReceiverMobileEdTxt;
    private EditText sendMoneyReceiverNameEdTxt;
    private EditText sendMoneySenderMobileEdTxt;
    private EditText sendMoneySenderNameEdTxt;
    private EditText sendMoneyAmountEdTxt;
    /**
     * Amount chips for the suggestion list; filled only through setDenoList and pushed to the
     * adapter by updateDenoList.
     */
    private List<GenericRecyclerViewModel> sendMoneyAmountList;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_proceed)
    Button proceedBtn;
    @BindView(R.id.mobileTabProceedContainer)
    View bottomSheetProceedContainer;
    private WidgetValidator validator;
    @BindView(R.id.et_select_purpose)
    TextView etSelectPurpose;
    @BindView(R.id.et_select_district)
    TextView etSelectDistrict;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    /**
     * Created in init and added to recentContainer; loadRecentData configures it.
     */
    private RecentView recentView;
    /**
     * Kept so onDestroyView can unregister the same instance that
     * fragmentOnBackStackChangeListener registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    private GenericRedRadioBtnRecyclerViewAdapter viewStringAdapter;
    private boolean amountPopulatedFromRv = false;
    private ServiceChargeCalculator sendMoneyServiceChargeCalculator;
    private String selectedAmount;

    @BindView(R.id.input_sender_full_name)
    CustomMaterialInput inputSenderFullName;
    @BindView(R.id.input_sender_mobile_number)
    CustomMaterialInput inputSenderMobileNumber;
    @BindView(R.id.input_receiver_full_name)
    CustomMaterialInput inputReceiverFullName;
    @BindView(R.id.input_receiver_mobile_number)
    CustomMaterialInput inputReceiverMobileNumber;
    @BindView(R.id.input_purpose)
    CustomMaterialInput inputPurpose;
    @BindView(R.id.input_receiver_district)
    CustomMaterialInput inputReceiverDistrict;
    @BindView(R.id.input_amount)
    CustomMaterialInput inputAmount;

    private String senderName,mobileNumberSender,receiverName,mobileNumberReceiver;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_number_tab, container, false);
    }
    /**
     * Value of the picked purpose, submitted as "purposeValue"; the field itself shows the purpose
     * text. Stays empty until a purpose is picked.
     */
    private String purposeValue = "";
    /**
     * Key of the picked district, submitted as "districtId"; the visible field shows the district
     * name instead.
     */
    private String districtId = "";
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();
    private ArrayList<GenericSearchModel> purposeSearchModelList = new ArrayList<>();
    @BindView(R.id.serviceChargeMessageContainer)
    View serviceChargeView;
    @BindView(R.id.serviceChargeMessageText)
    TextView serviceChargeText;
    /**
     * Lower bound that validateAmount enforces, also quoted in its error message.
     */
    private double minAmount = Constants.MINIMUM_AMOUNT;
    @BindView(R.id.tv_charge_slab)
    TextView tvChargeSlab;
    /**
     * Raw JSON text from the "JSONOBJECT" view model, despite the name a String. It stays null
     * until the first String arrives, and until then tapping the purpose field does nothing.
     */
    private String jsonObject;
    /**
     * The order matters: views must be bound before the setup method reads the inputs' EditTexts,
     * and those EditText fields must be set before init attaches watchers whose validators read
     * them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        init();
        performDefaultAction(savedInstanceState);
        getList("DistrictId", "District");

        // The charge-slab link opens a bottom sheet owned by this fragment's child manager.
        tvChargeSlab.setOnClickListener(view1 -> {
            ChargeSlabBottomSheetFragment bottomSheetFragment = new ChargeSlabBottomSheetFragment();
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        });
        listenLiveData();
    }
    /**
     * Builds the recent view and the amount chip list, registers all seven inputs with the
     * validator, and attaches a watcher to each. The proceed button starts dimmed.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
         viewStringAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(viewStringAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        validator = new WidgetValidator(this, Double.parseDouble("100"));
        sendMoneyServiceChargeCalculator = new SendMoneyServiceChargeCalculator();
        setupBottomSheet();
        validator.registerWidgetForValidation(R.id.input_sender_full_name);
        validator.registerWidgetForValidation(R.id.input_sender_mobile_number);
        validator.registerWidgetForValidation(R.id.input_receiver_full_name);
        validator.registerWidgetForValidation(R.id.input_receiver_mobile_number);
        validator.registerWidgetForValidation(R.id.input_purpose);
        validator.registerWidgetForValidation(R.id.input_receiver_district);
        validator.registerWidgetForValidation(R.id.input_amount);
        setMaterialTextWatcher(inputSenderFullName, R.id.input_sender_full_name);
        setMaterialTextWatcher(inputSenderMobileNumber, R.id.input_sender_mobile_number);
        setMaterialTextWatcher(inputReceiverFullName, R.id.input_receiver_full_name);
        setMaterialTextWatcher(inputReceiverMobileNumber, R.id.input_receiver_mobile_number);
        setMaterialTextWatcher(inputPurpose, R.id.input_purpose);
        setMaterialTextWatcher(inputReceiverDistrict, R.id.input_receiver_district);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
         fragmentOnBackStackChangeListener();

        // After 100 ms, hides the keyboard and clears focus from the sender name, so the form
        // opens with no field focused.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
                inputSenderFullName.clearFocus();
            }
        }, 100);
    }

    /**
     * Pops every entry on this fragment manager's back stack, from the first one inclusive, so
     * pickers left open are closed. After that, the toolbar title is restored whenever this tab is
     * again the fragment in the container. Each call registers a listener, which is removed when
     * the view is destroyed.
     */
    private void fragmentOnBackStackChangeListener() {
        // Uses the manager that holds this fragment, the same one the pickers are added to through
        // addFragmentToHostActivity.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount()>0){
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (fragmentManager != null){
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof MobileNumberTab){
                    setTitleInToolbar("Send Money");
                }
            };
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    /**
     * Returns whatever fragment occupies transactionActivityFragmentContainer, or null once this
     * fragment has no manager; the back stack listener uses it to tell whether this tab is showing
     * again.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null){
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

    /**
     * This method is used to define type of editext,number of charcter,display hint, set auto error message and helper message of editText
     */
    private void setupIntputMaterialHintsAndHelper() {
        inputSenderFullName.setHelperTextAndHintText("Enter sender's full name", "Full Name");
        // A maximum length of 0 is passed for the name fields, while the mobile fields get 14 and
        // the amount gets 10.
        inputSenderFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        sendMoneySenderNameEdTxt = inputSenderFullName.getEditText();

        inputSenderMobileNumber.setHelperTextAndHintText("Enter sender's mobile number", "Mobile Number");
        // 14 characters leave room for the four-character "977-" prefix plus the ten digits that
        // validateMobileNumber requires.
        inputSenderMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        sendMoneySenderMobileEdTxt = inputSenderMobileNumber.getEditText();

        inputReceiverFullName.setHelperTextAndHintText("Enter receiver's full name", "Full Name");
        inputReceiverFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        sendMoneyReceiverNameEdTxt = inputReceiverFullName.getEditText();

        inputReceiverMobileNumber.setHelperTextAndHintText("Enter receiver's mobile number", "Mobile Number");
        inputReceiverMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        sendMoneyReceiverMobileEdTxt = inputReceiverMobileNumber.getEditText();

        inputPurpose.setHelperTextAndHintText("Select purpose", "Purpose");
        inputPurpose.setDrawable();
        etSelectPurpose = inputPurpose.getEditText();
        // The purpose and district fields act as buttons that open a picker. The field is then
        // disabled briefly so a quick second tap does not open a second picker.
        inputPurpose.getEditText().setOnClickListener(view -> {
            openPurposeList();
            Utils.disablefor1sec(inputPurpose.getEditText());
        });
        inputReceiverDistrict.setHelperTextAndHintText("Select receiver's district", "District");
        inputReceiverDistrict.setDrawable();
        etSelectDistrict = inputReceiverDistrict.getEditText();
        inputReceiverDistrict.getEditText().setOnClickListener(view -> {
            openDistrictList();
            Utils.disablefor1sec(inputReceiverDistrict.getEditText());
        });

        // Amount
        inputAmount.setHelperTextAndHintText("Enter amount", "Enter Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        sendMoneyAmountEdTxt = inputAmount.getEditText();

        // Prefixes attached on focus: "977-" for both mobile fields and "Rs. " for the amount. The
        // watchers and validators strip them again before checking.
        inputSenderMobileNumber.setFocusChangeListener(inputSenderMobileNumber.getEditText(),inputSenderMobileNumber,"977-");
        inputReceiverMobileNumber.setFocusChangeListener(inputReceiverMobileNumber.getEditText(),inputReceiverMobileNumber,"977-");
        inputAmount.setFocusChangeListener(inputAmount.getEditText(),inputAmount,"Rs. ");

    }

    /**
     * Opens the search fragment over the parsed districts with an empty recent list. A pick shows
     * the district name, stores its key in districtId, marks the field valid and restores the
     * toolbar title.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> recentSearchModelsList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", recentSearchModelsList);
        bundle.putString("ModuleName", Constants.HistoryModule.SEND_MONEY.name());
        GenericSearchListFragment fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        addFragmentToHostActivity(fragment, "");
        // The listener is set after the fragment is added, so a pick made before this line runs
        // would not reach it.
        fragment.setListener(genericSearchModel -> {
            etSelectDistrict.setText(genericSearchModel.getValue());
            validator.updateWidgetState(R.id.input_receiver_district, true);
            districtId = genericSearchModel.getKey();
            inputReceiverDistrict.setError(null);
            setTitleInToolbar("Send Money");

        });
    }
    /**
     * key names the id field and value names the display field of each district object. The list
     * is cleared, then entries are appended to districtSearchModelList. If parsing fails partway,
     * the entries added before
     * the failure remain.
     */
    private void getList(String key, String value) {
        // Cleared first so repeated calls do not duplicate districts.
        districtSearchModelList.clear();
        String districtArray = districtArray().toString();
        try {
            JSONArray jsonArray = new JSONArray(districtArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry takes the id field as key and the name field as value. For example,
                // an object with DistrictId 5 and District named X becomes a model with key "5"
                // and value "X".
                districtSearchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString(key), jsonArray.getJSONObject(i).getString(value), Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Parses the bundled district JSON and returns its "Districts" array. It returns null if
     * parsing fails, since the exception is only printed.
     */
    private JSONArray districtArray() {
        JSONObject jsonObject = null;
        JSONArray jsonArray =null;
        try {
            jsonObject = new JSONObject(Mocker.getUpdatedDistrictList());
            jsonArray = jsonObject.getJSONArray("Districts");
            Log.d(TAG, "districtArray: "+jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }
    /**
     * Rebuilds the purpose list from the latest view model JSON on each opening, then shows it in
     * the search fragment. A pick puts the purpose text in the field and its value in
     * purposeValue.
     */
    private void openPurposeList() {
        if (jsonObject != null && !jsonObject.isEmpty()){
            getAgentChargeSlab(jsonObject);
            ArrayList<GenericSearchModel> recentSearchModelsList = new ArrayList<>();

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("allItem", purposeSearchModelList);
            bundle.putParcelableArrayList("recentItem", recentSearchModelsList);
            bundle.putString("ModuleName", Constants.HistoryModule.SEND_MONEY.name());
            GenericSearchListFragment fragment = new GenericSearchListFragment();
            fragment.setArguments(bundle);
            addFragmentToHostActivity(fragment, "");
            fragment.setListener(genericSearchModel -> {
                etSelectPurpose.setText(genericSearchModel.getKey());
                validator.updateWidgetState(R.id.input_purpose, true);
                inputPurpose.setError(null);
                purposeValue = genericSearchModel.getValue();
                setTitleInToolbar("Send Money");
            });
        }
    }
    /**
     * Deserialises the JSON with Gson into a PurposeChargeSlabResponse and turns each
     * PurposeDetail into a search model: the text as key, the value as value, and the URL as the
     * row's logo.
     */
    private void getAgentChargeSlab(String data) {
        Gson gson = new Gson();
        PurposeChargeSlabResponse description = gson.fromJson(data, PurposeChargeSlabResponse.class);

        // rebuilt on every opening of the purpose list
        this.purposeSearchModelList.clear();
        for (int i=0;i<description.getPurposeDetails().size();i++){
            PurposeDetail purposeDetail = description.getPurposeDetails().get(i);
            GenericSearchModel genericSearchModel = new GenericSearchModel(purposeDetail.getText(), purposeDetail.getValue(), Constants.HistoryModule.SEND_MONEY.name());
            genericSearchModel.setLogo(purposeDetail.getUrl());
            this.purposeSearchModelList.add(genericSearchModel);
        }



    }


    /**
     * Shares data through the activity-scoped view model stored under "JSONOBJECT", and the
     * observer is tied to this fragment's view lifecycle. Values that are not
     * Strings are ignored and leave jsonObject as it was.
     */
    private void listenLiveData() {
        GenericViewModel genericViewModel =
                ViewModelProviders.of(getActivity()).get("JSONOBJECT", GenericViewModel.class);
        genericViewModel.getSelected().observe(getViewLifecycleOwner(), data -> {
            if (data instanceof String) {
                  jsonObject = (String)data;
            }
        });

    }

    /**
     * The chips are filled only on a fresh creation, so setDenoList has to be called before the
     * view is created for them to appear.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            updateDenoList();
        }
    }

    /**
     * Points the recent view at send-money history with the favourites layout hidden. Repeat taps
     * come back through onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.SEND_MONEY)
                .showFavLayout(false)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    /**
     * The id picks which field's rules apply, so each input gets its own watcher bound to one case
     * of the switches below.
     */
    private void setMaterialTextWatcher(CustomMaterialInput materialInput, int id) {
        materialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id){
                    // When the amount already carries "Rs", the prefix is reapplied. Validation
                    // then passes false, so an empty amount clears the error instead of demanding
                    // the minimum.
                    case R.id.input_amount:if (inputAmount.getEditText().getText().toString().contains("Rs")){
                        inputAmount.addPrefixOnEditText("Rs. ",inputAmount.getEditText(),inputAmount.getEditText().getText().toString());
                    }
                        boolean validAmount = validateAmount(false);
                        validator.updateWidgetState(R.id.input_amount, validAmount);
                        break;
                    case R.id.input_receiver_full_name:
                        boolean validReceiverName = validateName(sendMoneyReceiverNameEdTxt,inputReceiverFullName,"Enter valid receiver name");
                        validator.updateWidgetState(R.id.input_receiver_full_name, validReceiverName);
                        break;
                    case R.id.input_receiver_mobile_number:
                        // The check is for "977" rather than "977-", so the prefix is reapplied
                        // even if the user has deleted only its dash.
                        if (inputReceiverMobileNumber.getEditText().getText().toString().contains("977")){
                            inputReceiverMobileNumber.addPrefixOnEditText("977-",inputReceiverMobileNumber.getEditText(),inputReceiverMobileNumber.getEditText().getText().toString());
                        }
                        boolean validReceiverMobile = validateMobileNumber(sendMoneyReceiverMobileEdTxt,inputReceiverMobileNumber);
                        validator.updateWidgetState(R.id.input_receiver_mobile_number, validReceiverMobile);
                        break;
                    case R.id.input_sender_full_name:
                        boolean validSenderName = validateName(sendMoneySenderNameEdTxt,inputSenderFullName,"Enter valid sender name");
                        validator.updateWidgetState(R.id.input_sender_full_name, validSenderName);
                        break;
                    case R.id.input_sender_mobile_number:
                        if (inputSenderMobileNumber.getEditText().getText().toString().contains("977")){
                            inputSenderMobileNumber.addPrefixOnEditText("977-",inputSenderMobileNumber.getEditText(),inputSenderMobileNumber.getEditText().getText().toString());
                        }
                        boolean validSenderMobile = validateMobileNumber(sendMoneySenderMobileEdTxt,inputSenderMobileNumber);
                        validator.updateWidgetState(R.id.input_sender_mobile_number, validSenderMobile);
                }
            }

            // Once a field is non-empty after any edit, its prefix is applied again. This keeps
            // "977-" or "Rs. " in front of what the user typed.
            @Override
            public void afterTextChanged(Editable s) {
                switch (id){
                    case R.id.input_amount:
                        if (!inputAmount.getEditText().getText().toString().isEmpty()){
                            inputAmount.addPrefixOnEditText("Rs. ",inputAmount.getEditText(),inputAmount.getEditText().getText().toString());
                        }
                        break;
                    case R.id.input_receiver_mobile_number:
                        if (!inputReceiverMobileNumber.getEditText().getText().toString().isEmpty()){
                            inputReceiverMobileNumber.addPrefixOnEditText("977-",inputReceiverMobileNumber.getEditText(),inputReceiverMobileNumber.getEditText().getText().toString());
                        }
                        break;
                    case R.id.input_sender_mobile_number:
                        if (!inputSenderMobileNumber.getEditText().getText().toString().isEmpty()){
                            inputSenderMobileNumber.addPrefixOnEditText("977-",inputSenderMobileNumber.getEditText(),inputSenderMobileNumber.getEditText().getText().toString());
                        }
                        break;
                }
            }
        });
    }


    /**
     * The "977-" prefix is removed and the rest trimmed before the count; only exactly 10
     * characters pass. For example, "977-9812345678" leaves "9812345678" and is valid, while
     * "977-98123" shows an error. An empty field returns false with no error shown.
     */
    private boolean validateMobileNumber(EditText editText, CustomMaterialInput materialInput) {
        String phoneNumber = editText.getText().toString().replace("977-", "").trim();
        if (phoneNumber.length() > 0) {
            if (phoneNumber.length() == 10) {
                materialInput.setError(null);
                return true;
            }
            else {
                materialInput.setError("Enter valid phone number");
                return false;
            }
        }
        else {
            materialInput.setError(null);
            return false;
        }
    }

    /**
     * A name needs a space after trimming, so at least two words. "Ram" fails and "Ram Thapa"
     * passes, while a blank field fails with the error shown.
     */
    private boolean validateName(EditText editText, CustomMaterialInput materialInput, String errorMsg){
        if (editText.getText().length() < 1) {
            materialInput.setError(errorMsg);
            return false;
        } else {
            if (editText.getText().toString().trim().contains(" ")) {
                materialInput.setError(null);
                return true;
            } else {
                materialInput.setError(errorMsg);
                return false;
            }
        }
    }

    /**
     * Compares the full field texts, prefixes included, ignoring case. Since both carry "977-",
     * equal numbers still match, and a toast explains the rejection.
     */
    private boolean validSenderReceiverMobileNumber() {
        String senderMobileNumber = inputSenderMobileNumber.getEditText().getText().toString();
        String receiverMobileNumber = inputReceiverMobileNumber.getEditText().getText().toString();
        boolean isValid = true;
        if (senderMobileNumber.equalsIgnoreCase(receiverMobileNumber)) {
            Utils.showErrorToast(getContext(),"Sender and Receiver number cannot be same");
             isValid = false;
        }
        return isValid;
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Only changes the proceed button's opacity: full when all widgets are valid, half otherwise.
     * The button stays visible and clickable, and validateAll is what actually blocks submission.
     */
    private void showBottomSheet(boolean value) {
        if (value) {
            proceedBtn.setAlpha(1.0f);
        } else {
            proceedBtn.setAlpha(0.5f);
        }
        proceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so proceed is ignored
        // while the fragment is not started.
        proceedBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the back stack listener before the view goes away, so it cannot set the
        // toolbar title for a destroyed view.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && backStackChangedListener != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
        super.onDestroyView();
    }

    /**
     * A chip value such as "Rs 500" is rewritten to "Rs. 500" to match the field's prefix. Setting
     * the text triggers the amount watcher, which validates it, and the cursor is moved to the
     * end.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        amountPopulatedFromRv = true;
        sendMoneyAmountEdTxt.setText(model.getValue().replaceAll("Rs ", "Rs. ").trim());
        sendMoneyAmountEdTxt.setSelection(sendMoneyAmountEdTxt.getText().toString().length());
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_proceed:
                // All values are checked again here because the button accepts clicks even when
                // dimmed.
                if (validateAll()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("senderName",inputSenderFullName.getEditText().getText().toString());
                    // Prefixes are stripped before submission: "977-9812345678" becomes
                    // "9812345678" and "Rs. 500" becomes "500".
                    bundle.putString("senderMobile", inputSenderMobileNumber.getEditText().getText().toString().replaceAll("977-", ""));
                    bundle.putString("receiverName",inputReceiverFullName.getEditText().getText().toString());
                    bundle.putString("receiverMobile", inputReceiverMobileNumber.getEditText().getText().toString().replaceAll("977-", ""));
                    bundle.putString("amount", inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));
                    bundle.putString("purposeValue", purposeValue);
                    bundle.putString("districtId", districtId);
                    requestForPin(bundle);
                    hideKeyboard();
                }
        }
    }

    /**
     * The checks short-circuit in form order, so only the first failing field gets its error
     * refreshed and later fields keep whatever message they had. The sender/receiver equality
     * check runs last.
     */
    private boolean validateAll() {
        boolean isValid = validateName(inputSenderFullName.getEditText(), inputSenderFullName, "Enter valid sender name")
                && validateMobileNumber(inputSenderMobileNumber.getEditText(), inputSenderMobileNumber)
                && validateName(inputReceiverFullName.getEditText(), inputReceiverFullName, "Enter valid receiver name")
                && validateMobileNumber(inputReceiverMobileNumber.getEditText(), inputReceiverMobileNumber)
                && validateDropdownField(inputReceiverDistrict, "Enter District")
                && validateDropdownField(inputPurpose, "Enter Purpose")
                && validateAmount(true)
                && validSenderReceiverMobileNumber();
        return isValid;
    }

    /**
     * Maps amount bands to charge labels. For example, 7500 lies between 5000.01 and 10000.00,
     * whose label is "Rs 10".
     */
    private class SendMoneyServiceChargeCalculator extends ServiceChargeCalculator {
        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> serviceChargeMap) {
            serviceChargeMap.put(new ServiceRange(100.0, 5000.0), "Rs 5");
            serviceChargeMap.put(new ServiceRange(5000.01, 10000.00), "Rs 10");
            serviceChargeMap.put(new ServiceRange(10000.01, 20000.00), "Rs 20");
        }
    }

    /**
     * Called by the WidgetValidator with the states reported through updateWidgetState, from the
     * watchers and picker callbacks.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    /**
     * Only stores the list; updateDenoList hands it to the adapter.
     */
    public void setDenoList(List<GenericRecyclerViewModel> list) {
        sendMoneyAmountList = list;
    }

    public void updateDenoList() {
        viewStringAdapter.setData(sendMoneyAmountList);
    }

    /**
     * After "Rs. " is stripped, any text still containing "R", "s" or "." counts as not a number,
     * so decimals such as "100.5" are never accepted. A parsed amount below minAmount shows an
     * error and returns false. The flag decides whether empty or non-numeric text shows the
     * minimum-amount error (true, on proceed) or just clears the error (false, while typing); both
     * return false.
     */
    private boolean validateAmount(boolean checkMinimumAmount) {
        String amountText = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amountText.length() > 0 && !amountText.contains("R") && !amountText.contains("s") && !amountText.contains(".")) {
            double amount = Double.parseDouble(amountText);
            if (amount < minAmount) {
                inputAmount.setError("Amount must be minimum Rs. "+ minAmount);
                return false;
            } else {
                inputAmount.setError(null);
                return true;
            }
        } else {
            if (checkMinimumAmount) {
                inputAmount.setError("Amount must be minimum Rs. "+ minAmount);
                return false;
            }
        }
        inputAmount.setError(null);
        return false;
    }

    /**
     * Used for the purpose and district fields, which are filled only by the pickers. Any
     * non-blank text passes.
     */
    private boolean validateDropdownField (CustomMaterialInput materialInput, String errorMsg) {
        if (materialInput.getEditText().getText().toString().trim().isEmpty()) {
            materialInput.setError(errorMsg);
            return false;
        } else {
            materialInput.setError(null);
            return true;
        }
    }

    /**
     * Repeat taps from recent history fill only the receiver's mobile number, which the watcher
     * then prefixes and validates. The cast requires a TopupEntity, and any other HistoryAbstract
     * subtype throws ClassCastException.
     */
    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        TopupEntity topupEntity = (TopupEntity)historyAbstract;
        sendMoneyReceiverMobileEdTxt.setText(topupEntity.getMobileNumber());
    }
}
