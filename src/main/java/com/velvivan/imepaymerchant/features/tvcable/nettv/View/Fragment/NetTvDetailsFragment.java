/*
 * Runs the NET TV bill flow in which the user picks a set-top box, then an offer, then a package,
 * and the screen shows that package's name, duration and price before a PIN is requested. The bill
 * response arrives in the arguments and supplies the device list. Choosing a device posts its
 * serial through an activity-scoped GenericViewModel, and a PackageDetailResponse observed on that
 * same model fills the offer list. Each choice is made in a GenericSearchListFragment added on
 * top, and its callback resets the dependent fields and loads the next level. The validator shows
 * or hides the proceed button, and proceeding builds a NetTvInsertRequestEntity and passes it to
 * requestForPin.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvInsertRequestEntity;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageForSaleItem;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.ResponseDataItem;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.ServicesDurationItem;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.SerialModel;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.UserSTBSItem;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NetTvDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {
    /**
     * Latest package details from the shared view model; its responseData items are the offers,
     * and index pos into them selects the offer whose packages are listed.
     */
    PackageDetailResponse packageDetailResponse;
    @BindView(R.id.netTvPackageDetailContainer)
    RelativeLayout netTvPackageDetailContainer;
    @BindView(R.id.netTvDetailsPackageNameTitleTextView)
    NunitoSemiBoldTextView tvPackageName;
    @BindView(R.id.netTvDetailsPackageDurationTextView)
    NunitoSemiBoldTextView tvPackageDuration;
    @BindView(R.id.netTvDetailsAmountEditText)
    CustomOuterInput inputAmount;
    @BindView(R.id.coi_package)
    CustomOuterInput coiPackage;
    @BindView(R.id.coi_select_device)
    CustomOuterInput coiSelectDevice;
    /**
     * Key of the chosen device model; it is sent in the SerialModel and used as the insert
     * request's device id.
     */
    String serial;
    WidgetValidator validator;
    @BindView(R.id.coi_offer)
    CustomOuterInput coiOffer;
    /**
     * Null until the first offer is chosen, so the package picker stays closed until then.
     */
    private ArrayList<GenericSearchModel> searchModelPackage;
    private ArrayList<GenericSearchModel> searchModelOffer;
    /**
     * Built once from the bill's set-top boxes and never cleared.
     */
    private ArrayList<GenericSearchModel> searchModelDevice = new ArrayList<>();
    GenericSearchListFragment fragment;
    NetTvBillResponse response;
    @BindView(R.id.proceedBtn)
    IMERedButtonV2 proceedBtn;
    String packageId;
    /**
     * Index of the chosen offer in packageDetailResponse.getResponseData(); posPackage is the
     * package's index within that offer.
     */
    int pos;
    int posPackage;
    private List<UserSTBSItem> deviceList;
    private List<ResponseDataItem> offerList;
    private List<PackageForSaleItem> packageList;
    /**
     * Id of the chosen set-top box, taken from the device model's extraField1.
     */
    String deviceId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_net_tv_details, container, false);
        // Binding must come first because setupInputMaterialHintsAndHelper and init both touch the
        // bound views.
        ButterKnife.bind(this, v);
        setupInputMaterialHintsAndHelper();
        init();
        return v;
    }

    private void init() {
        // The "NetTVBill" argument is required; requireNonNull throws if it is missing, and
        // without any arguments deviceList stays null and getDeviceList fails on size().
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable("NetTVBill");
            Objects.requireNonNull(response);
            deviceList = response.getResponseData().getUserSTBS();
        }
        // The button stays hidden until the validator reports that all three selects are valid.
        proceedBtn.setVisibility(View.GONE);
        listenLiveData();
        getDeviceList();
    }

    private void setupInputMaterialHintsAndHelper() {
        // Each registered id is later marked valid or invalid through updateWidgetState in
        // setListener and clearValue.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.coi_select_device);
        validator.registerWidgetForValidation(R.id.coi_offer);
        validator.registerWidgetForValidation(R.id.coi_package);
        coiPackage.setHelperTextAndHintText("Package", "Select Package");
        coiPackage.setDrawable();
        coiOffer.setHelperTextAndHintText("Offer", "Select Offer");
        coiOffer.setDrawable();
        coiSelectDevice.setHelperTextAndHintText("Device", "Select Device");
        coiSelectDevice.setDrawable();
        // Returning true consumes the touch, so the EditText never gets its own focus or typing
        // handling and acts only as a picker trigger.
        coiSelectDevice.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelDevice, coiSelectDevice.getEditText());
            Utils.disablefor1sec(coiSelectDevice.getEditText());
            Constants.HistoryModule.SELECT_DEVICE.name();
            return true;
        });
        coiOffer.getEditText().setOnTouchListener((v, event) -> {
            // The offer picker opens only after a package response has arrived; the package picker
            // opens only after an offer sets packageList.
            if (offerList != null) {
                openSearchFragment(searchModelOffer, coiOffer.getEditText());
                Utils.disablefor1sec(coiOffer);
                Constants.HistoryModule.SELECT_OFFER.name();
            }
            return true;
        });

        coiPackage.getEditText().setOnTouchListener((v, event) -> {
            if (packageList != null) {
                openSearchFragment(searchModelPackage, coiPackage.getEditText());
                Utils.disablefor1sec(coiPackage);
                Constants.HistoryModule.SELECT_PACKAGE.name();
            }
            return true;
        });
        // At this point the container's visibility comes from the layout, so the button follows
        // whatever the layout declares.
        if (netTvPackageDetailContainer.getVisibility() == View.VISIBLE) {
            proceedBtn.setVisibility(View.VISIBLE);
        } else {
            proceedBtn.setVisibility(View.GONE);
        }

    }

    private void getDeviceList() {
        // Key is the box serial, value is its custom label, and extraField1 is its id, which
        // setListener copies into deviceId.
        for (int i = 0; i < deviceList.size(); i++) {
            searchModelDevice.add(new GenericSearchModel(deviceList.get(i).getSerial(), deviceList.get(i).getCustomLabel(), Constants.HistoryModule.SELECT_DEVICE.name()));
            searchModelDevice.get(i).setExtraField1(deviceList.get(i).getId());
        }
    }

    /**
     * searchModelOffer is recreated just before each call, so entries from an earlier response do
     * not pile up. Key is the offer id, value is its name, extraField1 its index in the response.
     */
    private void getOfferList() {
        // offerList is the same list as packageDetailResponse.getResponseData(), so index i here
        // is the pos that setListener uses later.
        for (int i = 0; i < offerList.size(); i++) {
            searchModelOffer.add(new GenericSearchModel(offerList.get(i).getId(),
                    offerList.get(i).getName(), Constants.HistoryModule.SELECT_OFFER.name()));
            searchModelOffer.get(i).setExtraField1(String.valueOf(i));
            Log.d("NetTvDetailsFragment", "extra field in getOfferList: "+searchModelOffer.get(i).getExtraField1());
        }
    }

    /**
     * searchModelPackage is reset just before each call, in the offer branch of setListener;
     * extraField1 is the package's index in the offer.
     */
    private void getPackageList() {
        // packageList is the chosen offer's getPackageForSale(); key is the package id and value
        // is its display name.
        for (int i = 0; i < packageList.size(); i++) {
            searchModelPackage.add(new GenericSearchModel(packageList.get(i).getId(), packageList.get(i).getDisplayName(), Constants.HistoryModule.SELECT_PACKAGE.name()));
            searchModelPackage.get(i).setExtraField1(String.valueOf(i));
        }
    }

    /**
     * The same list object is handed over under "allItem", along with the NETTV module name.
     */
    private void openSearchFragment(ArrayList<GenericSearchModel> itemsList, EditText selectType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", itemsList);
        bundle.putString("ModuleName", Constants.HistoryModule.NETTV.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The fragment is added over the container rather than replacing it, and it goes on the
        // back stack so Back returns here; its tag is still unset at this point.
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();
        // The commit is asynchronous, so the listener is attached before the search list can
        // deliver a selection.
        setListener(selectType);
    }

    /**
     * The branch is chosen by comparing EditText identity, so each picker's result updates only
     * its own level.
     */
    private void setListener(EditText selectType) {
        fragment.setListener(model -> {
            // Dependent fields are reset before the new choice is applied, so a stale offer or
            // package never pairs with a new device.
            clearValue(selectType);
            if (selectType == coiSelectDevice.getEditText()) {
                validator.updateWidgetState(R.id.coi_select_device, true);
                serial = model.getKey();
                deviceId = model.getExtraField1();
                // Posting the serial asks the observer of the shared view model for packages; the
                // answer comes back through listenLiveData.
                emitLiveData();
                coiOffer.getEditText().setEnabled(true);
            } else if (selectType == coiOffer.getEditText()) {
                validator.updateWidgetState(R.id.coi_offer, true);
                // extraField1 holds the offer's index as text; for example, choosing the second
                // offer gives "1", so pos is 1 and packageList is
                // responseData[1].getPackageForSale().
                pos = Integer.parseInt(model.getExtraField1());
                packageList = packageDetailResponse.getResponseData().get(pos).getPackageForSale();
                // A fresh list keeps packages from a previously chosen offer from remaining in the
                // picker.
                searchModelPackage = new ArrayList<>();
                coiPackage.getEditText().setEnabled(true);
                getPackageList();
            } else if (selectType == coiPackage.getEditText()) {
                validator.updateWidgetState(R.id.coi_package, true);
                posPackage = Integer.parseInt(model.getExtraField1());
                Log.d("DeviceID", "setListener: " + pos + posPackage);
                netTvPackageDetailContainer.setVisibility(View.VISIBLE);
                inputAmount.setVisibility(View.VISIBLE);
                inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getContext().getResources().getString(R.string.assistive_amount));
                try {
                    tvPackageName.setText(packageDetailResponse.getResponseData().get(pos).getPackageForSale().get(posPackage).getServicesDuration().get(0).getName());
                    tvPackageDuration.setText(packageDetailResponse.getResponseData().get(pos).getPackageForSale().get(posPackage).getDuration());
                } catch (Exception e) {
                    // missing package details leave the labels empty
                }
                // A package priced 1500 shows "Rs. 1500"; onViewClicked strips the prefix back
                // off.
                inputAmount.getEditText().setText("Rs. " + packageDetailResponse.getResponseData().get(pos).getPackageForSale().get(posPackage).getPrice());
                // The amount is fixed by the package, so the field is read-only.
                inputAmount.getEditText().setEnabled(false);
                packageId = model.getKey();

            }

            // The chosen text is written last, after clearValue, and this text is what the
            // validate methods check.
            selectType.setText(model.getValue());

        });

    }


    /**
     * Clearing cascades downward: a device change resets the offer, package, labels, amount and
     * both lists; an offer change resets the package, labels and amount; a package change resets
     * only the labels.
     */
    private void clearValue(EditText selectType) {
        if (selectType == coiSelectDevice.getEditText()) {
            coiOffer.getEditText().setText("");
            coiPackage.getEditText().setText("");
            validator.updateWidgetState(R.id.coi_offer, false);
            validator.updateWidgetState(R.id.coi_package, false);
            // With offerList null, the offer picker stays closed until the next package response
            // rebuilds it.
            offerList = null;
            packageList = null;
            tvPackageName.setText("");
            tvPackageDuration.setText("");
            inputAmount.getEditText().setText("");
        } else if (selectType == coiOffer.getEditText()) {
            coiPackage.getEditText().setText("");
            validator.updateWidgetState(R.id.coi_package, false);
            tvPackageName.setText("");
            tvPackageDuration.setText("");
            inputAmount.getEditText().setText("");
        } else if (selectType == coiPackage.getEditText()) {
            tvPackageName.setText("");
            tvPackageDuration.setText("");
        }
    }

    private void listenLiveData() {
        try {
            // Activity-scoped, so this view model is shared with whoever answers the serial. The
            // observer follows this fragment's view lifecycle. Without an activity, requireNonNull
            // throws, the exception is printed, and no observer is registered.
            GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
            model.getSelected().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    // The shared model also carries the SerialModel posted by emitLiveData, so
                    // values of any other type are ignored here.
                    if (o instanceof PackageDetailResponse) {
                        packageDetailResponse = (PackageDetailResponse) o;
                        offerList = packageDetailResponse.getResponseData();
                        searchModelOffer = new ArrayList<>();
                        getOfferList();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures such as a missing activity are only printed, and no package request is posted.
     */
    private void emitLiveData() {
        try {
            SerialModel serialModel = new SerialModel();
            serialModel.setSerial(serial);
            GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
            model.select(serialModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.proceedBtn)
    public void onViewClicked() {
        hideKeyboard();
        TVBillEvents.getNullInstance();
        TVBillEvents.getInstance().
                setTransactionInitiated(response.getResponseData().getUserInfo().getUsername(),
                        true, "", TVBillEvents.TV_TYPE.NET_TV);
        // Validation short-circuits, so only the first empty field shows its error; with no device
        // chosen, the offer and package fields are not checked.
        if (validateAll()) {
            Bundle b = new Bundle();
            NetTvInsertRequestEntity netTvInsertRequestEntity = new NetTvInsertRequestEntity();
            netTvInsertRequestEntity.setUserId(response.getResponseData().getUserInfo().getUsername());
            netTvInsertRequestEntity.setCustomerName(response.getResponseData().getUserInfo().getDetails().getFname()
                    + response.getResponseData().getUserInfo().getDetails().getMname() + response.getResponseData().getUserInfo().getDetails().getLname());
            netTvInsertRequestEntity.setDeviceId(serial);
            netTvInsertRequestEntity.setCustomerAddress(response.getResponseData().getUserInfo().getDetails().getAddress());
            netTvInsertRequestEntity.setPackageId(packageId);
            netTvInsertRequestEntity.setPackagePlanName(tvPackageName.getText().toString());
            // "Rs. 1500" becomes "1500" for the request amount.
            netTvInsertRequestEntity.setAmount(inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim());
            // The entire bill responseData is serialized with Gson into the request's json field.
            netTvInsertRequestEntity.setJson(new Gson().toJson(response.getResponseData()));
            b.putParcelable("InsertEntity", netTvInsertRequestEntity);
            // The entity travels under "InsertEntity" to requestForPin; onPinReceivedSuccessfully
            // does nothing in this class.
            requestForPin(b);
            // The analytics event receives the amount text with its "Rs. " prefix still attached.
            TVBillEvents.getInstance().setFetchValues(inputAmount.getEditText().getText().toString(), response.getResponseData().getUserInfo().getDetails().getFname()
                    + response.getResponseData().getUserInfo().getDetails().getMname() + response.getResponseData().getUserInfo().getDetails().getLname(), coiPackage.getEditText().getText().toString(), "", TVBillEvents.TV_TYPE.NET_TV);
        }
    }

    /**
     * All three validators check only that the field text is non-empty, then set or clear that
     * field's error.
     */
    private boolean validateDevice() {
        if (coiSelectDevice.getEditText().getText().toString().length() > 0) {
            coiSelectDevice.setError(null);
            return true;
        } else {
            coiSelectDevice.setError(getString(R.string.no_device_selected));
            return false;
        }
    }

    private boolean validateOffer() {
        if (coiOffer.getEditText().getText().toString().length() > 0) {
            coiOffer.setError(null);
            return true;
        } else {
            coiOffer.setError(getString(R.string.no_offer_selected));
            return false;
        }
    }

    private boolean validatePackage() {
        if (coiPackage.getEditText().getText().toString().length() > 0) {
            coiPackage.setError(null);
            return true;
        } else {
            coiPackage.setError(getString(R.string.no_package_selected));
            return false;
        }
    }

    private boolean validateAll() {
        return validateDevice() && validateOffer() && validatePackage();
    }

    /**
     * The validator calls this once every registered widget is marked valid.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        proceedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedBtn.setVisibility(View.GONE);

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
