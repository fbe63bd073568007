/*
 * Shows a customer's name, username and current package from a bill lookup result, lets the user
 * pick a new package, and builds the insert entity once proceed is tapped. onCreateView binds the
 * views, configures the inputs and subscribes to an activity-scoped GenericViewModel. When a
 * PrabhuInternetResponse arrives, it fills the labels and rebuilds the searchable package list.
 * Touching the package field opens GenericSearchListFragment with that list. Its selection
 * callback fills in the package name, a locked amount and packageID, then enables the button.
 * onViewClicked reads the stored response, packageID and the amount text, so a response and a
 * chosen package must both come first.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PackagesItem;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetInsertEntity;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class PrabhuInternetDetailFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.tv_customer_name_value)
    TextView tvCustomerNameValue;

    @BindView(R.id.tv_username_value)
    TextView tvUsernameValue;
    @BindView(R.id.tv_package_value)
    TextView tvPackageValue;
    @BindView(R.id.input_package)
    CustomOuterInput inputPackage;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.fab)
    CustomFloatingButton btnProceed;
    /**
     * Packages from the latest response, replaced each time one arrives.
     */
    private List<PackagesItem> packagesItemList;
    /**
     * Package ID of the chosen search item, taken from its extraField1. It stays null until the
     * selection callback runs.
     */
    String packageID;
    /**
     * Only the package input is registered with it, so the validator's success and failure
     * callbacks depend on that field alone.
     */
    WidgetValidator validator;
    /**
     * Latest bill lookup result. onViewClicked reads the customer details and the JSON payload
     * from it.
     */
    PrabhuInternetResponse response;
    /**
     * The "Username" argument, or an empty string when that key is missing. It stays null when the
     * fragment has no arguments. It is used only for the analytics event.
     */
    String id;
    /**
     * Built by getPackageList from packagesItemList and passed to the search screen. It is
     * unassigned until the first response arrives.
     */
    private ArrayList<GenericSearchModel> searchModelPackagelist;
    /**
     * The search fragment opened most recently. setListener attaches the selection callback to
     * this instance.
     */
    GenericSearchListFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prabhu_internet_details, container, false);
        ButterKnife.bind(this, view);
        setUpMaterialInputHints();
        listenLiveData();
        return view;
    }

    /**
     * Besides setting hints, this creates the package list and the validator and reads the
     * username argument. It must run before listenLiveData, whose observer writes into
     * packagesItemList.
     */
    private void setUpMaterialInputHints() {
        packagesItemList = new ArrayList<>();

        validator = new WidgetValidator(this);

        if (getArguments() != null) {
            id = getArguments().getString("Username", "");
        }
        validator.registerWidgetForValidation(R.id.input_package);

        inputPackage.setHelperTextAndHintText("Select Package", "Package");
        inputPackage.setDrawable();
        // Returning true consumes the touch, so the field never handles it as normal text input
        // and the search screen opens instead.
        inputPackage.getEditText().setOnTouchListener((view, motionEvent) -> {
            openSearchFragment(searchModelPackagelist);
            Utils.disablefor1sec(inputPackage.getEditText());
            return true;
        });

        inputAmount.setHelperTextAndHintText("", getContext().getResources().getString(R.string.amount));
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
    }

    // Receives the bill lookup result shared by the hosting activity
    private void listenLiveData() {
        try {
            // The ViewModel comes from the activity's store, so a value set by another screen of
            // the same activity reaches this observer. The fragment is the lifecycle owner.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // Values of any other type are ignored.
                    if (o instanceof PrabhuInternetResponse) {
                        response = (PrabhuInternetResponse) o;
                        if (response != null) {
                            setDataInView(response);
                        }
                        // Each new response replaces the package list and rebuilds the search
                        // items from it.
                        packagesItemList = response.getResponseData().getDetails().getPackages();
                        getPackageList();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while subscribing is only printed, and the screen then stays without data.
            e.printStackTrace();
        }
    }

    private void openSearchFragment(ArrayList<GenericSearchModel> dataList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", dataList);
        bundle.putString("ModuleName", Constants.HistoryModule.PRABHU_PACKAGE.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getTag());
        // The search screen is added on top of this one rather than replacing it, and it is put on
        // the back stack so back returns here.
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();
        // The listener is attached to the new instance right after commit. The selection callback
        // is therefore in place before the user can choose anything.
        setListener();
    }

    private void setListener() {
        // The key carries the amount, the value the package name and extraField1 the package ID,
        // matching how getPackageList builds each model. For example, a package with amount 1500
        // makes the amount field read "Rs. 1500". The amount field is then locked and the package
        // widget marked valid.
        fragment.setListener(selectedSpinnerItem -> {
            validator.updateWidgetState(R.id.input_package, true);
            inputPackage.setError(null);
            inputPackage.getEditText().setText(selectedSpinnerItem.getValue());
            inputAmount.setVisibility(View.VISIBLE);
            inputAmount.getEditText().setText("Rs. " + selectedSpinnerItem.getKey());
            inputAmount.getEditText().setEnabled(false);
            inputAmount.getEditText().setFocusable(false);
            packageID = selectedSpinnerItem.getExtraField1();
            showBottomSheet(true);
        });
    }

    private void getPackageList() {
        searchModelPackagelist = new ArrayList<>();
        for (int i = 0; i < packagesItemList.size(); i++) {
            // Each model has the amount (as String.valueOf) as its key, the package name as its
            // value and the PRABHU_PACKAGE module name. The package ID goes into extraField1 on
            // the next line.
            GenericSearchModel model = new GenericSearchModel(String.valueOf(packagesItemList.get(i).getAmount()), packagesItemList.get(i).getPackageName(), Constants.HistoryModule.PRABHU_PACKAGE.name());
            model.setExtraField1(packagesItemList.get(i).getPackageId());
            searchModelPackagelist.add(model);
        }
    }

    /**
     * Follows the getter chain response data → details → customer/current subscription, so every
     * level must be present.
     */
    private void setDataInView(PrabhuInternetResponse response) {
        tvCustomerNameValue.setText(response.getResponseData().getDetails().getCustomer().getName());
        tvUsernameValue.setText(response.getResponseData().getDetails().getCustomer().getUsername());
        tvPackageValue.setText(response.getResponseData().getDetails().getCurrentSubscription().getJsonMemberPackage());
    }

    /**
     * A package counts as chosen whenever the field has any text. Otherwise the "no package
     * selected" error is shown.
     */
    private boolean validatePackage() {
        if (inputPackage.getEditText().getText().toString().length() > 0) {
            inputPackage.setError(null);
            return true;
        } else {
            inputPackage.setError(getString(R.string.no_package_selected));
            return false;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Switches the proceed button's background and enabled state together, so they never disagree.
     */
    private void showBottomSheet(boolean shouldEnable) {
        if (shouldEnable) {
            btnProceed.changeBackground(true);
            btnProceed.setEnabled(true);
        } else {
            btnProceed.changeBackground(false);
            btnProceed.setEnabled(false);
        }
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        InternetBillEvents.getNullInstance();
        // The analytics event is recorded before validation, with the raw amount text, which may
        // still carry the "Rs. " prefix.
        InternetBillEvents.getInstance().setTransactionInitiated(id, inputAmount.getEditText().getText().toString(), "PRABHUNET", true, "", InternetBillEvents.INTERNET_TYPE.PRABHU);
        if (validatePackage()) {
            // Strips the display prefix added by the selection callback: "Rs. 1500" becomes
            // "1500".
            String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
            PrabhuInternetInsertEntity prabhuInternetInsertEntity = new PrabhuInternetInsertEntity();
            prabhuInternetInsertEntity.setAmount(amount);
            prabhuInternetInsertEntity.setCustomerName(response.getResponseData().getDetails().getCustomer().getName());
            prabhuInternetInsertEntity.setPackageId(packageID);
            prabhuInternetInsertEntity.setPackageName(inputPackage.getEditText().getText().toString().trim());
            prabhuInternetInsertEntity.setUsername(response.getResponseData().getDetails().getCustomer().getUsername());
            // The whole response data is serialised with Gson and sent along as the entity's JSON.
            prabhuInternetInsertEntity.setJson(new Gson().toJson(response.getResponseData()));
            // Hands the entity to the base class's emitLiveData with an empty second argument.
            emitLiveData(prabhuInternetInsertEntity, "");
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator. It enables the button once the registered package widget is
        // valid.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }
}
