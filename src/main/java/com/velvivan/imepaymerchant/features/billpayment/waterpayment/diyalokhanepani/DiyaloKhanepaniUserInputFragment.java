/*
 * Collects an organization, a customer ID and a mobile number for a water bill, fetches the bill,
 * and then takes the user through review and payment. Branches arrive from the presenter into
 * branchLists. That list feeds the organization search list and also the lookup that fills
 * counterName, merchantCode, apiUserName and product. The floating button picks one of three
 * presenter fetch calls by product; the matching navigate callback stores the raw response in
 * stringResponseData and opens a details screen. After the PIN arrives, cash-back info builds a
 * review screen, and a successful review sends either a detail insert or a payment built from
 * those stored fields, so they must be filled in that order.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.ElectricityEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda.HetaudaDetailsFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.heartsun.HeartSunDetailsFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniResponse2;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunDetailInsertEntity;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel.HeartSunResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaBillFetchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaDetailInsertEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the presenter's view, receiving the on... and navigateTo... callbacks. It also listens
 * for widget validation results, repeat clicks on history entries and the review screen's outcome.
 */
public class DiyaloKhanepaniUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener,
        DiyaloKhanepaniUserInputFragmentContract, AdapterView.OnItemSelectedListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    private static final String TAG = "DiyaloUserInputFrag";
    @BindView(R.id.coi_customerId)
    CustomOuterInput coiCustomerId;
    @BindView(R.id.spn_org)
    CustomOuterInput spnOrg;
    @BindView(R.id.diyaloProceedBtn)
    Button proceedBtn;
    private DiyaloKhanepaniUserInputFragmentContract.DiyaloKhanepaniUserInputFragmentPresenterInterface presenter;
    /**
     * These are filled by the branch match in validBranch, validCustomerId or the floating button.
     * product starts as a single space, so it equals neither HEARTSUN nor HETAUDA until a branch
     * matches, and routing then falls to the general Diyalo path.
     */
    private String customerId = "", counterName = "", merchantCode = "", apiUserName = "", customerName = "", product = " ";
    private WidgetValidator validator;
    /**
     * pin is copied from the base class in onPinReceivedSuccessfully and is passed to each insert
     * and payment call made from onTransactionReviewSuccess.
     */
    private String pin = "", cashbackAmount;
    /**
     * Bill amount plus any service charge listed on review, set by onGettingDiyaloCashBackInfo and
     * reused on the completion screen.
     */
    private double payingAmount = 0D;
    private String billAmount = "";
    /**
     * Raw JSON of the last stored bill fetch, written by the navigate callbacks and parsed again
     * in onTransactionReviewSuccess according to product.
     */
    private String stringResponseData = "";
    private String rewardvalueamount = "0";
    /**
     * Null until the presenter delivers branches; each entry ties a counter name to its merchant
     * code, API user name and product.
     */
    private List<DiyaloKhanepaniBranchResponse> branchLists;
    /**
     * Counter names with the placeholder "Select Organization" at index 0, used by onRepeatClick
     * to find a history entry's organization.
     */
    private ArrayList<String> spinnerItems;
    @BindView(R.id.diyaloCustomerMobileNumberWrapper)
    TextInputLayout mobileNumberWrapper;
    @BindView(R.id.diyaloCustomerMobileNumberEdTxt)
    ImePayMaskedEditText etMobileNumber;
    @BindView(R.id.coi_mobileNumber)
    CustomOuterInput coiMobileNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    GenericSearchListFragment fragment;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    private String customerMobile;
    /**
     * searchModelList is rebuilt from branchLists by getList and, together with recentList, is
     * handed to the organization search screen.
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>(), recentList = new ArrayList<>();
    RecentView recentView;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    /**
     * Set only when a service charge row is added on review; otherwise it keeps its earlier value.
     */
    private String chargeAmountValue;
    private HistoryHandler historyHandler;
    /**
     * Set true when an H2O counter response is stored and false for other stored Diyalo responses,
     * then passed along with stringResponseData to the payment call.
     */
    private boolean isH2O = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diyalo_khanepani_user_input, container, false);
    }//onCreateView

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this, view);
        // Created before setUpMeterialUI, which registers widgets with it and attaches watchers
        // that update it.
        validator = new WidgetValidator(this);
        performDefaultAction(savedInstanceState);
        setUpMeterialUI();
        try {
            // On a fresh start branchLists is still null here, and Gson serializes null as "null",
            // which JSONArray rejects. The exception is caught, and the list stays empty until
            // onGettingDiyaloKhanepaniBranchesFromNetwork builds it again.
            getList();
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Sets hints, input types and length limits for the three inputs, registers them with the
     * validator, and wires up the floating button and the organization picker.
     */
    private void setUpMeterialUI() {
        coiMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.nea_customer_mobile_number), "Enter 10 digit valid mobile number");
        coiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        spnOrg.setHelperTextAndHintText("Organization", "Select Organization");
        spnOrg.configureEditText(InputType.TYPE_CLASS_TEXT, 45, EditorInfo.IME_ACTION_NEXT);
        spnOrg.setDrawable();

        coiCustomerId.setHelperTextAndHintText(getResources().getString(R.string.customer_id), "Enter Customer Id");
        coiCustomerId.configureEditText(InputType.TYPE_CLASS_TEXT, 15, EditorInfo.IME_ACTION_NEXT);

        // The validator tracks these three IDs and reports through onAllWidgetValidationSuccess
        // and onAllWidgetValidationFailed, which show or hide the floating button.
        validator.registerWidgetForValidation(R.id.spn_org);
        validator.registerWidgetForValidation(R.id.coi_customerId);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber);

        setCustomTextWatcher(spnOrg, R.id.spn_org);
        setCustomTextWatcher(coiCustomerId, R.id.coi_customerId);
        setCustomTextWatcher(coiMobileNumber, R.id.coi_mobileNumber);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the switch; a failed check leaves its error on the field
                // and nothing is fetched.
                if (validateAll()){
                    switch (view.getId()){
                        case R.id.et_diyalo_counter_location:
                            Constants.FRAGMENT_POSITION = 2;
                            Constants.FRAGMENT_DISTRICT_POSITION = 1;
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", new Gson().toJson(branchLists));
                            intent.putExtra("searchListDataTitle", getString(R.string.select_organization));
                            intent.putExtra("searchListDataFilter","");
                            startActivityForResult(intent, 9998);
                            break;

                        // For the floating button, the typed organization is matched
                        // case-insensitively to a branch, and that branch's product picks the
                        // fetch. HEARTSUN and HETAUDA have their own presenter calls; any other
                        // product goes to the general Diyalo fetch.
                        case R.id.fab:
                            if (validateAll()) {
                                // With no branches loaded there is nothing to match the
                                // organization against, so the fetch is refused with a message.
                                if (branchLists == null){
                                    Utils.showMessageInSnackBar("Organization not available", getView());
                                    return;
                                } else if (validBranch() && validCustomerId()) {
                                    // If counter names repeat, the last match wins; with no match
                                    // the four fields keep their earlier values.
                                    for (DiyaloKhanepaniBranchResponse response : branchLists) {
                                        if (response.getCounterName().equalsIgnoreCase(spnOrg.getEditText().getText().toString().trim())) {
                                            counterName = response.getCounterName();
                                            merchantCode = response.getMerchantCode();
                                            apiUserName = response.getApiUserName();
                                            product = response.getProduct();
                                        }
                                    }
                                    if (product.equalsIgnoreCase("HEARTSUN")) {
                                        // Argument order differs per call. HeartSun takes an empty
                                        // first argument and the API user name last, while Hetauda
                                        // and Diyalo take the API user name first and the product
                                        // third.
                                        presenter.getHeartSunKhanepaniBillRecords("", coiCustomerId.getEditText().getText().toString(), apiUserName);
                                    } else if (product.equalsIgnoreCase("HETAUDA")) {
                                        presenter.getHetaudaKhanepaniBillRecords(apiUserName, coiCustomerId.getEditText().getText().toString(), product);
                                    } else {
                                        presenter.getDiyaloKhanepaniBillRecords(apiUserName, coiCustomerId.getEditText().getText().toString(), product, "");
                                    }
                                    hideKeyboard();
                                } else {
                                    if (validBranch() && !validCustomerId()) {
                                        coiCustomerId.getEditText().setError("Enter customer id");
                                        return;
                                    } else if (validCustomerId() && !validBranch()) {
                                        coiCustomerId.getEditText().setError("Select organization");
                                        return;
                                    }
                                }
                                hideKeyboard();
                            }
                            break;


                    }
                  hideKeyboard();
                }
            }
        });
        // Tapping the organization text opens the search list over the transaction container;
        // adding it to the back stack lets Back close it.
        spnOrg.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("allItem", searchModelList);
                bundle.putParcelableArrayList("recentItem", recentList);
                bundle.putString("ModuleName", Constants.HistoryModule.DIYALO.name());
                fragment = new GenericSearchListFragment();
                fragment.setArguments(bundle);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.addToBackStack(fragment.getTag());
                ft.add(R.id.transactionActivityFragmentContainer, fragment);
                ft.commit();
                // Must follow the assignment of fragment above, because setListener reads that
                // field.
                setListener();
            }
        });
    }


    /**
     * setText fires the organization watcher, which runs validBranch on the chosen value. The
     * updateWidgetState call that follows then marks the field valid whatever that check returned.
     */
    private void setListener() {
        fragment.setListener(genericSearchModel -> {
            spnOrg.getEditText().setText(genericSearchModel.getValue());
            spnOrg.getEditText().setError(null);
            validator.updateWidgetState(R.id.spn_org,true);
        });
    }

    /**
     * Turns branchLists into search entries by serializing it with Gson and reading each object's
     * "Product" and "CounterName" keys. Those keys must therefore match the serialized field names
     * of DiyaloKhanepaniBranchResponse; an empty branch list gives an empty search list.
     */
    private void getList() throws JSONException {
        searchModelList.clear();
        JSONArray jsonArray = new JSONArray(new Gson().toJson(branchLists));
        for (int i=0; i<jsonArray.length(); i++){
            searchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString("Product") ,jsonArray.getJSONObject(i).getString("CounterName") ,Constants.HistoryModule.DIYALO.name() ));
        }
    }


    /**
     * Each field gets its own watcher, and viewId decides which check runs on every keystroke and
     * feeds its result to the validator.
     */
    private void setCustomTextWatcher(CustomOuterInput customEditText, int viewId) {
        CustomerTextWatcher text = new CustomerTextWatcher();
        text.registerEditText(customEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                switch (viewId){
                    case R.id.coi_customerId:
                        validator.updateWidgetState(R.id.coi_customerId, validateCustomerId());
                        break;
                    case R.id.spn_org:
                        validator.updateWidgetState(R.id.spn_org, validBranch());
                        break;
                    case R.id.coi_mobileNumber:
                        // customerMobile keeps the full text, prefix included, while the validator
                        // sees the number with "977-" removed. The prefix is then written back so
                        // the field keeps showing it.
                        customerMobile = coiMobileNumber.getEditText().getText().toString().trim();
                        Validation.validateMobileNumber(getContext(), validator, coiMobileNumber.getControlInputLayout(), R.id.coi_mobileNumber, s.toString().replace("977-", "").trim());
                        coiMobileNumber.addPrefixOnEditText("977-",coiMobileNumber.getEditText(),coiMobileNumber.getEditText().getText().toString());
                        break;
                }
            }

            @Override
            public void afterTextChanged(EditText editText, Editable s) {

            }
        });
    }

    /**
     * Sets up history storage, the presenter and the recent-items view before any network request
     * is made.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        historyHandler = new HistoryHandler(getContext());
        presenter = new DiyaloKhanepaniUserInputFragmentPresenter(this);
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        // Branches are requested only on a fresh start; after recreation from saved state no
        // request is made here.
        if (savedInstanceState == null) {
            presenter.getDiyaloKhanepaniBranchesFromNetwork();
        }
        loadRecentData();
        // Hides the proceed button, leaving the floating button to start the fetch.
        showBottomSheet(false);
    }

    /**
     * Points the recent view at DIYALO history with this fragment as the repeat listener, so
     * tapping a saved entry reaches onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.DIYALO)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void showBottomSheet(boolean isShow) {
        if (isShow) {
            proceedBtn.setVisibility(View.VISIBLE);
        } else {
            proceedBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Saves only when the user ticked favourite. The customer ID with spaces turned to underscores
     * goes in serviceNumber, the raw field text in customerID and merchantCode in neaLocation;
     * onRepeatClick reads serviceNumber and neaLocation back.
     */
    public void saveToHistory(){
        if (!recentView.isFavouriteSelected()) return;
        ElectricityEntity electricityEntity = new ElectricityEntity();
        electricityEntity.setServiceNumber(customerId);
        electricityEntity.setCustomerID(coiCustomerId.getEditText().getText().toString());
        electricityEntity.setNeaLocation(merchantCode);
        electricityEntity.setAmount(billAmount);
        historyHandler.saveElectricityData(Constants.HistoryModule.DIYALO, electricityEntity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here and removed in onStop, so these listeners exist only while the fragment is
        // started.
        proceedBtn.setOnClickListener(this);
        spnOrg.setOnClickListener(this);
    }

    /**
     * Length is checked before trimming, so input of only spaces passes and leaves customerId
     * empty. Inner spaces become underscores, so " ab c " becomes "ab_c".
     */
    private boolean validateCustomerId() {
        if (coiCustomerId.getEditText().getText().length() > 0) {
            customerId = coiCustomerId.getEditText().getText().toString().trim().replaceAll(" ", "_");
            coiCustomerId.setError(null);
            return true;
        } else {
            customerId = "";
            coiCustomerId.setError(getString(R.string.water_payment_empty_customer_id));
            return false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
        spnOrg.setOnClickListener(null);
    }

    //Pause the presenter
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    //Resume the presenter
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The customer ID is checked first; validBranch runs only if that passes, because &&
     * short-circuits.
     */
    private boolean validateAll() {
        return validCustomerId() && validBranch();
    }


    /**
     * Fails only on an empty field. Otherwise it refreshes the branch fields from the untrimmed
     * organization text and returns true without checking the ID's content.
     */
    private boolean validCustomerId() {
        if (coiCustomerId.getEditText().getText().length() == 0) {
            coiCustomerId.setError(getString(R.string.invalid_sky_tv_customer_id));
            return false;
        }
        if (branchLists != null && branchLists.size() > 0) {

            for (DiyaloKhanepaniBranchResponse response : branchLists) {

                if (response.getCounterName().equalsIgnoreCase(spnOrg.getEditText().getText().toString())) {
                    counterName = response.getCounterName();
                    merchantCode = response.getMerchantCode();
                    apiUserName = response.getApiUserName();
                    product = response.getProduct();
                }

            }

        }
        coiCustomerId.setError(null);
        return true;
    }


    private boolean validBranch() {

        // The placeholder text is rejected. Once branches are loaded, text that matches no branch
        // name is rejected too; a match refreshes counterName, merchantCode, apiUserName and product.
        if (spnOrg.getEditText().getText().toString().equalsIgnoreCase(getString(R.string.select_organization))) {
            spnOrg.setError(getResources().getString(R.string.select_organization));
            return false;
        }

        System.out.println("Selected text = " + spnOrg.getEditText().getText().toString());
        // Before branches load, any text other than the placeholder passes, including empty text.
        if (branchLists != null && branchLists.size() > 0) {
            boolean matched = false;

            for (DiyaloKhanepaniBranchResponse response : branchLists) {

                if (response.getCounterName().equalsIgnoreCase(spnOrg.getEditText().getText().toString().trim())) {
                    counterName = response.getCounterName();
                    merchantCode = response.getMerchantCode();
                    apiUserName = response.getApiUserName();
                    product = response.getProduct();
                    matched = true;
                }

            }

            if (!matched) {
                spnOrg.setError(getResources().getString(R.string.select_organization));
                return false;
            }

        }
        spnOrg.setError(null);
        return true;
    }


    /**
     * These four methods route presenter requests to the base class's progress bar, popup and
     * error displays.
     */
    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Background, visibility and enabled state are always switched together for both outcomes.
        fab.changeBackground(true);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setVisibility(View.GONE);
        fab.setEnabled(false);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        ElectricityEntity electricityEntity = (ElectricityEntity) historyAbstract;
        coiCustomerId.getEditText().setText(electricityEntity.getServiceNumber());
        int location = -1;
        if (spinnerItems == null || branchLists == null) return;
        for (int i = 0; i < spinnerItems.size(); i++) {
            if (spinnerItems.get(i).equalsIgnoreCase(getBranchNameByCode(electricityEntity.getNeaLocation()))) {
                location = i;
            }
        }
        if (location > -1)
            spnOrg.getEditText().setText(spinnerItems.get(location));
    }

    /**
     * Returns the counter name of the first branch whose merchant code matches case-insensitively.
     * With no match the code itself is returned.
     */
    private String getBranchNameByCode(String code) {
        for (DiyaloKhanepaniBranchResponse response : branchLists) {
            if (code.equalsIgnoreCase(String.valueOf(response.getMerchantCode()))) {
                code = response.getCounterName();
                break;
            }
        }
        return code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9998 is the request code used when the floating button launches the dynamic search list.
        // The result is applied only while FRAGMENT_DISTRICT_POSITION still holds 1, the value set
        // just before that launch.
        if (requestCode == 9998) {
            if (resultCode == Activity.RESULT_OK && Constants.FRAGMENT_DISTRICT_POSITION == 1) {
                spnOrg.getEditText().setText(data.getStringExtra("searchValue"));
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Builds the review screen. For example, amount "500" with charge payer 0 and an accepted
     * charge "10" gives payingAmount 510.0 and a service-charge row; with any other charge payer
     * the total stays 500.0 and no charge row is added.
     */
    @Override
    public void onGettingDiyaloCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        Bundle bundle = new Bundle();
        payingAmount = Double.parseDouble(cashBackInfoResponse.getAmount());
        List<TransactionReviewInfoItemViewModel> listItems = new ArrayList<>();
        listItems.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + cashBackInfoResponse.getAmount(), false, false));
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            listItems.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount(), false, true));
            payingAmount = payingAmount + Double.parseDouble(cashBackInfoResponse.getChargeAmount());
            chargeAmountValue = cashBackInfoResponse.getChargeAmount();
        }
        String number = coiCustomerId.getEditText().getText().toString().trim();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Water Payment");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_home_water);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.KHANEPANI.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), number);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(payingAmount));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", listItems);
        // Passing this as the listener brings the review result back to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(transactionReviewFragmentV2InfoViewModel, bundle, this);
    }

    /**
     * Routes by product just as the fetch did. HeartSun and Hetauda build detail-insert entities
     * from stringResponseData, while any other product goes to the payment call with the fields
     * gathered earlier.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        if (product.equalsIgnoreCase("HEARTSUN")) {
            HeartSunDetailInsertEntity entity = new HeartSunDetailInsertEntity();
            entity.setCustomerCode(customerId);
            entity.setCounterCode(apiUserName);
            entity.setAmount(billAmount);
            entity.setCustomerNo(coiMobileNumber.getEditText().getText().toString().trim());
            if (stringResponseData != null) {
                // Parses the stored HeartSun fetch response again for name and address, keeping
                // only its apiResponse part as JSON.
                HeartSunResponse response = new Gson().fromJson(stringResponseData, HeartSunResponse.class);
                entity.setCustomerName(response.getApiResponse().getProperties().getName());
                entity.setCustomerAddress(response.getApiResponse().getProperties().getAddress());
                entity.setJson(new Gson().toJson(response.getApiResponse()));
            }
            presenter.insertHeartSunDetails(entity, pin, merchantCode);
        } else if (product.equalsIgnoreCase("HETAUDA")) {
            HetaudaDetailInsertEntity entity = new HetaudaDetailInsertEntity();
            entity.setCustomerId(customerId);
            if (stringResponseData != null) {
                HetaudaBillFetchResponse response = new Gson().fromJson(stringResponseData, HetaudaBillFetchResponse.class);
                entity.setCustomerName(response.getDetail().getCustomerName());
                entity.setMeterType(response.getDetail().getMeterType());
                entity.setAreaNumber(response.getDetail().getAreaNumber());
                entity.setAdvanceAvaliable(response.getDetail().getAdvanceAvaliable());
                entity.setAmountPayable(response.getDetail().getAmountPayable());
                entity.setTotalBillAmount(response.getDetail().getTotalBillAmount());
                entity.setTotalFine(response.getDetail().getTotalFine());
                entity.setTotalDiscount(response.getDetail().getTotalDiscount());
                // The pay amount is the total bill amount from the fetch. Month count is the
                // number of monthly detail rows, so three rows give "3"; the whole response is
                // kept as JSON.
                entity.setPayAmount(response.getDetail().getTotalBillAmount());
                entity.setMonthCount(response.getDetail().getMonthlyDetails().size() + "");
                entity.setCustomerNo(customerMobile + "");
                entity.setJson(new Gson().toJson(response));
            }
            presenter.insertHetudaSunDetails(entity, pin, merchantCode);
        } else {
            // Uses the values set by onPinReceivedSuccessfully and the branch match, plus isH2O,
            // which marks whether stringResponseData came from the H2O counter.
            presenter.performDiyaloKhanepaniPaymentTransaction(stringResponseData, billAmount, isH2O, customerId, customerName, customerMobile, merchantCode, apiUserName, counterName, pin);

        }
    }

    @Override
    public void onGettingDiyaloKhanepaniBranchesFromNetwork(List<DiyaloKhanepaniBranchResponse> diyaloKhanepaniBranches) {

        // Stored as given, so a null list stays null and the floating button then refuses the
        // fetch.
        branchLists = diyaloKhanepaniBranches;
        spinnerItems = new ArrayList<>();
        spinnerItems.add(0, "Select Organization");
        if (diyaloKhanepaniBranches != null) {
            for (int i = 0; i < diyaloKhanepaniBranches.size(); i++) {
                spinnerItems.add(diyaloKhanepaniBranches.get(i).getCounterName());
            }
        }
        // The organization search list is built from the branches, so it is rebuilt when they arrive.
        try {
            getList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPinReceivedSuccessfully() {
        Bundle dataAssociatedWithPin = getDataAssociatedWithPin();
        if (dataAssociatedWithPin != null) {
            pin = getPin();
            customerId = coiCustomerId.getEditText().getText().toString();
            customerName = dataAssociatedWithPin.getString("customerName");
            billAmount = dataAssociatedWithPin.getString("billAmount");
            merchantCode = dataAssociatedWithPin.getString("merchantCode");
            presenter.getDiyaloKhanepaniCashBackInfo(pin, billAmount, merchantCode);

        }
    }

    @Override
    public void onDiyaloPaymentTransactionComplete(String transactionId) {
        // Removes the screen on top of the host's stack before the completion screen is shown.
        popExistingFragmentFromStackInHostActivity();

        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ico_home_water, R.drawable.about_us_header, String.valueOf(payingAmount), "Done", "Paid for Water", "See Receipt", Constants.Module.KHANEPANI.name(), "", null);
        genericTransactionCompleteModel.setTranID(transactionId);
        // chargeAmountValue is only set when a charge row was shown on review, so otherwise this
        // carries its earlier value.
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setAmount(String.valueOf(payingAmount));
        genericTransactionCompleteModel.setCustomerName(customerName);
        genericTransactionCompleteModel.setCustomerID(customerId);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(payingAmount));
        genericTransactionCompleteModel.setExtra4(coiMobileNumber.getEditText().getText().toString().trim());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        // Runs before the completion screen, and saves only if favourite is selected.
        saveToHistory();
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
    }

    @Override
    public void navigateToConfirmDiyaloKhanepaniScreen(String response, boolean wasSuccessful, String counter) {

        if (wasSuccessful) {


            if (response != null && response.length() > 0) {

                // An H2O counter response is stored unparsed, isH2O is set, and the raw text goes
                // to the confirm fragment.
                if (counter.equalsIgnoreCase("H2O")) {

                    stringResponseData = response;
                    DiyaloKhanepaniConfirmFragment fragment = new DiyaloKhanepaniConfirmFragment();
                    Bundle bundle = new Bundle();
                    isH2O = true;
                    bundle.putString("counter", counter);
                    bundle.putString("billData", response);
                    bundle.putString("counterName", counterName);
                    bundle.putString("merchantCode", merchantCode);
                    bundle.putString("apiUserName", apiUserName);
                    bundle.putString("customerId", coiCustomerId.getEditText().getText().toString().trim());
                    fragment.setArguments(bundle);
                    addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_diyalo_khanepani_confirm));

                } else {
                    // Other counters parse as DiyaloKhanepaniResponse2. Without a partial
                    // statement only the response description is shown in a non-cancelable dialog,
                    // and stringResponseData keeps its earlier value.
                    DiyaloKhanepaniResponse2 responseData = new Gson().fromJson(response, DiyaloKhanepaniResponse2.class);

                    if (responseData.getPartialStatement() == null) {
                        DiyaloKhanepaniDetailsPopUpDialog fragment = new DiyaloKhanepaniDetailsPopUpDialog();
                        fragment.setCancelable(false);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isDueBill", false);
                        bundle.putString("keyWorldLinkBill", responseData.getResponseDescription());
                        fragment.setArguments(bundle);
                        fragment.setListener(() -> fragment.dismiss());
                        FragmentActivity activity = getActivity();
                        Objects.requireNonNull(activity);
                        fragment.show(activity.getSupportFragmentManager(), "Diyalo Khanepaani Details");

                    } else {
                        stringResponseData = response;

                        DiyaloKhanepaniConfirmFragment fragment = new DiyaloKhanepaniConfirmFragment();
                        Bundle bundle = new Bundle();
                        isH2O = false;
                        bundle.putBoolean("isBillDue", true);
                        bundle.putString("billData", response);
                        bundle.putString("counter", counter);
                        bundle.putString("counterName", counterName);
                        bundle.putString("merchantCode", merchantCode);
                        bundle.putString("apiUserName", apiUserName);
                        bundle.putString("customerId", coiCustomerId.getEditText().getText().toString().trim());

                        fragment.setArguments(bundle);
                        addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_diyalo_khanepani_confirm));

                    }

                }

            }

        } else {

            showPopUpMessage(response);
        }


    }

    @Override
    public void navigateToConfirmHeartSunKhanepaniScreen(String response, boolean wasSuccessful) {
        if (wasSuccessful) {
            if (response != null && response.length() > 0) {
                stringResponseData = response;
                HeartSunDetailsFragment fragment = new HeartSunDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("counterName", counterName);
                bundle.putString("merchantCode", merchantCode);
                bundle.putString("billData", response);
                fragment.setArguments(bundle);
                addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_diyalo_khanepani_confirm));
            }
        }
    }

    @Override
    public void navigateToConfirmHetaudaKhanepaniScreen(String response, boolean wasSuccessful) {
        if (wasSuccessful) {
            if (response != null && response.length() > 0) {
                stringResponseData = response;
                HetaudaDetailsFragment fragment = new HetaudaDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("counterName", counterName);
                bundle.putString("merchantCode", merchantCode);
                bundle.putString("customerId", customerId);
                bundle.putString("billData", response);
                fragment.setArguments(bundle);
                addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_diyalo_khanepani_confirm));
            }
        }
    }

    @Override
    public void onTransactionReviewCompleted(Bundle bundle) {

    }


}//class
