/*
 * Shows a customer's TV account details and builds a payment request from a package the user
 * picks. When the view is created, it reads the account id, the mobile number and the isTV flag
 * from the arguments, then observes an activity-scoped GenericViewModel. When a
 * PrabhuDetailResponse arrives there, the fragment fills the labels and keeps that response's
 * package list. Tapping the package link opens a bottom sheet, and its row click sets stockID,
 * productID and amount. Tapping proceed copies those values, with customer and session data from
 * the response, into a PrabhuDetailInsertEntity passed to emitLiveData. A package must therefore
 * be picked after the response arrives and before proceed, or those three fields are still null.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.AvailablePackagesItem;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDenoResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailInsertEntity;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class SimTvDetails extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.tv_customer_name_value)
    TextView tvCustomerNameValue;
    @BindView(R.id.tv_id_value)
    TextView tvIdValue;
    @BindView(R.id.tv_see_package)
    TextView tvSeePackage;
    @BindView(R.id.rl_casid)
    RelativeLayout rlCasid;
    @BindView(R.id.tv_customer_id_value)
    TextView tvCustomerIdValue;
    @BindView(R.id.rl_customer_id)
    RelativeLayout rlCustomerId;
    @BindView(R.id.tv_sent_from_value)
    TextView tvSentFromValue;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_status_value)
    TextView tvStatusValue;
    @BindView(R.id.rl_mobile_number)
    RelativeLayout rlMobileNumber;
    @BindView(R.id.tv_username_value)
    TextView tvUsernameValue;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.tv_package_value)
    TextView tvPackageValue;
    @BindView(R.id.rl_package)
    RelativeLayout rlPackage;
    @BindView(R.id.input_package)
    CustomOuterInput inputPackage;

    /**
     * Built in setUpMaterialInputHints with this fragment as its listener.
     */
    WidgetValidator validator;


    /**
     * stockID, productID and amount are written only by the package sheet's row click, and
     * customerName only on proceed; until then all four are null.
     */
    String stockID, productID, customerName, amount;
    GenericSearchListFragment fragment;
    /**
     * Last detail response received from the shared ViewModel; onViewClicked needs it to be
     * non-null.
     */
    PrabhuDetailResponse response;


    /**
     * Starts as an empty list, so the package sheet opens with no rows rather than failing if
     * tapped before any response.
     */
    private List<AvailablePackagesItem> packagesItemList;
    /**
     * Rebuilt by getPackageList from packagesItemList each time a response arrives.
     */
    private ArrayList<GenericSearchModel> searchModelPackagelist;
    private String TAG="PrabhuDetailFragment";

    /**
     * isTV, custMobileNumber and id come from the fragment arguments; if there are no arguments,
     * the strings stay null, and missing keys give "".
     */
    private boolean isTV;
    private  String custMobileNumber,id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prabhu_details, container, false);
        // Binding has to come first, because setUpMaterialInputHints and listenLiveData touch
        // bound views.
        ButterKnife.bind(this, view);

        setUpMaterialInputHints();


        listenLiveData();

        return view;
    }

    private void setUpMaterialInputHints() {
        // Reset on every onCreateView, so a recreated view starts with no packages until the next
        // response.
        packagesItemList=new ArrayList<>();
        validator = new WidgetValidator(this);


        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The keys "isTV", "mobileNumber" and "username" must match those put in the bundle
            // that opens this fragment.
            isTV = bundle.getBoolean("isTV", false);
            custMobileNumber = bundle.getString("mobileNumber", "");
            id = bundle.getString("username", "");

        }


        inputPackage.setHelperTextAndHintText("Select Package","Package");
        inputPackage.setDrawable();

    }

    private void listenLiveData() {
        try {

            // The ViewModel is scoped to the activity, so a value posted by another fragment of
            // the same activity reaches this one. The observer is bound to this fragment's view
            // lifecycle.
            final GenericViewModel model = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
            // Only PrabhuDetailResponse values are acted on; anything else posted to the same
            // model is ignored.
            model.getSelected().observe(getViewLifecycleOwner(), o -> {
                if(o instanceof PrabhuDetailResponse){

                    response = (PrabhuDetailResponse) o;
                    if(response!=null){
                        setDataInView(response);
                    }
                    // Replaces the package list with this response's packages, then rebuilds the
                    // search list from them.
                    packagesItemList =response.getResponseData().getAvailablePackages();

                    getPackageList();

                }

            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Adds the search list on top of the activity container and puts it on the back stack, so back
     * removes it; fragment.getTag() is still null before the add, so the back-stack entry has no
     * name.
     */
    private void openSearchFragment(ArrayList<GenericSearchModel> genericSearchModelList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", genericSearchModelList);
        bundle.putString("ModuleName", Constants.HistoryModule.PRABHU_PACKAGE.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentManager transaction = getFragmentManager();
        FragmentTransaction fragmentTransaction = transaction.beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();

        // Has to run after fragment is assigned above, because setListener dereferences it.
        setListener();

    }

    private void setListener() {
        fragment.setListener(genericSearchModel -> {
        });

    }


    /**
     * Makes one GenericSearchModel per package, with both text fields set to the bill amount as a
     * string (a bill amount of 500 gives "500" for both). The product id goes in extra field 1 and
     * the stock id in the logo slot.
     */
    private void getPackageList() {
        searchModelPackagelist = new ArrayList<>();

        for (int i = 0; i < packagesItemList.size(); i++) {
            GenericSearchModel genericSearchModel = new GenericSearchModel(String.valueOf((packagesItemList.get(i).getBillAmount())), String.valueOf(packagesItemList.get(i).getBillAmount()), Constants.HistoryModule.PRABHU_PACKAGE.name());
            genericSearchModel.setExtraField1(packagesItemList.get(i).getProductId());
            genericSearchModel.setLogo(packagesItemList.get(i).getStockId());
            searchModelPackagelist.add(genericSearchModel);
        }

    }

    /**
     * Fills the labels from the response's customer details. The same id goes into both the
     * username and id labels, and the mobile number goes into the status label.
     */
    private void setDataInView(PrabhuDetailResponse response) {
        rlPackage.setVisibility(View.VISIBLE);
        rlBalance.setVisibility(View.VISIBLE);
        rlCasid.setVisibility(View.VISIBLE);
        rlUsername.setVisibility(View.GONE);
        rlCustomerId.setVisibility(View.VISIBLE);
        rlPackage.setVisibility(View.GONE);


        tvCustomerNameValue.setText(response.getResponseData().getCustomerDetails().getCustomerName());
        tvCustomerIdValue.setText(response.getResponseData().getCustomerDetails().getCustomerId());
        // The balance gets a "Rs. " prefix, so a balance of 250 shows as "Rs. 250".
        tvSentFromValue.setText("Rs. "+response.getResponseData().getCustomerDetails().getBalance());
        tvUsernameValue.setText(id);
        tvIdValue.setText(id);
        tvStatusValue.setText(custMobileNumber);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.tvCableProceedBtn)
    public void onViewClicked() {


        TVBillEvents.getNullInstance();



        // These analytics calls run on every tap, even when no response has arrived and nothing is
        // sent.
        TVBillEvents.getInstance().setTransactionInitiated(id, true,"", TVBillEvents.TV_TYPE.PRABHU_TV);

        // Needs response to be set already. Tapping proceed before the detail data arrives
        // does nothing.
        if (response != null && validateAmount()) {
            PrabhuDetailInsertEntity insertEntity=new PrabhuDetailInsertEntity();

            customerName=response.getResponseData().getCustomerDetails().getCustomerName();
            insertEntity.setAmount(amount);
            insertEntity.setCustomerName(response.getResponseData().getCustomerDetails().getCustomerName());
            // The CAS id comes from the "username" argument, not from the response.
            insertEntity.setCasId(id);
            insertEntity.setCustomerId(response.getResponseData().getCustomerDetails().getCustomerId());
            insertEntity.setStockId(stockID);
            insertEntity.setProductId(productID);
            // The session id is taken from the detail response, which ties this request to the
            // session that fetched the details.
            insertEntity.setSessionid(response.getResponseData().getSessionid());
            // Gson serialises the whole response data object and attaches it to the request.
            insertEntity.setRequestJson(new Gson().toJson(response.getResponseData()));

            emitLiveData(insertEntity,"");

            // Reports the package title shown in the input field, which is empty if no package was
            // picked.
            TVBillEvents.getInstance().setFetchValues( amount, response.getResponseData().getCustomerDetails().getCustomerName() , inputPackage.getEditText().getText().toString(), "", TVBillEvents.TV_TYPE.PRABHU_TV);

        }
    }


    @OnClick(R.id.tv_see_package)
    public void onPackageClicked() {
        openPackage();
    }

    /**
     * Turns each package into an option with the product name as title, the bill amount as key and
     * the product id as id; the row click in openPackage reads the key back as amount and the id
     * as productID.
     */
    private static List<GenericOptionModel> getRespectiveList(List<AvailablePackagesItem> list) {
        List<GenericOptionModel> optionModelList = new ArrayList<>();
        for (AvailablePackagesItem cType : list) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(cType.getProductName());
            genericOptionModel.setKey(String.valueOf(cType.getBillAmount()));
            genericOptionModel.setId(cType.getProductId());
            optionModelList.add(genericOptionModel);
        }
        return optionModelList;
    }

    /**
     * Only the title is set, so these options carry no key or id.
     */
    private static List<GenericOptionModel> getRespectiveListAmount(List<String> list) {
        List<GenericOptionModel> optionModelList = new ArrayList<>();
        for (String cType : list) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(String.valueOf(cType));
            optionModelList.add(genericOptionModel);
        }
        return optionModelList;
    }

    private void openPackage() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList always returns an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(packagesItemList));
        bundle.putString("title", getResources().getString(R.string.package_name));
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        // The picked package gives the amount, product id and stock id of the insert request.
        optionBottomSheetFragment.setRowClickListener(option -> {
            // The stock id is found by matching product ids. If several items match, the last one
            // wins; if none match, stockID keeps its previous value.
            for (AvailablePackagesItem item : packagesItemList) {
                if (item.getProductId().equals(option.getId())) stockID = item.getStockId();
            }
            productID = option.getId();
            amount = option.getKey();
            // The title shown here is read again on proceed for the analytics event.
            inputPackage.getEditText().setText(option.getTitle());
        });
    }

    private void openAmount() {

        // The denomination list is parsed from JSON stored under "prabhuDenos", with "" when
        // nothing is stored.
        String gsonFormmat = IMEPAYApplication.getStorage().getString("prabhuDenos","");
        PrabhuDenoResponse gson = null;
        try{
            gson = Mocker.getDeserializer().fromJson(gsonFormmat, PrabhuDenoResponse.class);
            Log.d("Amount", "openAmount: "+gson.getResponseDescription());

        }catch (JsonSyntaxException e){
            e.getMessage();
            Log.d("Amount", "openAmount: "+e.getMessage());
        }
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveListAmount(gson.getDenoAmount()));
        bundle.putString("title", getResources().getString(R.string.amount));
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
    }


    /**
     * Returns true unconditionally, so the proceed check depends only on response being set.
     */
    private boolean validateAmount() {

        return true;

    }





    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
