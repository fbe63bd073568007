/*
 * Shows a bill passed in as JSON text, lets the user pick a plan, and passes the chosen plan and
 * amount on to a PIN request. On first creation the JSON from the arguments is parsed off the main
 * thread and fills the labels and the plan list. Picking a plan from the bottom sheet sets the
 * amount and enables the pay button. Tapping the button checks the amount and hands requestForPin
 * a bundle with the username, amount, raw JSON, customer name and plan.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.internet.techminds.model.PlanListItem;
import com.velvivan.imepaymerchant.features.internet.techminds.model.TechmindBillResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listens for clicks on the pay button only. The listener is set in onStart and removed in onStop.
 */
public class TechmindsConfirmationFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    //widgets
    @BindView(R.id.etTechmindSelectPlan)
    CustomOuterInput etTechmindSelectPlan;

    @BindView(R.id.tvTechmindsUsername)
    TextView tvUserName;

    @BindView(R.id.tvTechmindsAddress)
    TextView tvAddress;

    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;

    @BindView(R.id.rl_PlanCharge)
    RelativeLayout rlPlan;

    //private data members
    private List<PlanListItem>packageData = new ArrayList<>();
    /**
     * Amount of the chosen plan without its currency prefix, for example "999". It stays empty
     * until a plan is picked.
     */
    private String selectedAmount="";
    /**
     * Name of the chosen plan as shown in the input. It is sent as the duration in the PIN bundle.
     */
    private String selectedPlan="";
    /**
     * billInfo keeps the raw JSON from the arguments, and userName keeps the bill username. Both
     * are read only when savedInstanceState is null.
     */
    private String billInfo, userName;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton payBillBtn;

    @BindView(R.id.tvTechmindsTotalAmount)
    TextView techmindsAmount;

    @BindView(R.id.tvTechmindsDeActivationDate)
    TextView techmindsExpiryDate;

    @BindView(R.id.tvTechmindsPlan)
    TextView techmindsPlan;

    @BindView(R.id.tvTechmindsMonthlyCharge)
    TextView techmindsMonthlyCharge;

    @BindView(R.id.tvTechmindsCustomerName)
    TextView customerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_techminds_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init and performDefaultAction touch them.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
        handleClickListeners();
    }

    private void init()
    {
        this.etTechmindSelectPlan.setHelperTextAndHintText(getString(R.string.select_plan), getString(R.string.assistive_select_plan));
        this.etTechmindSelectPlan.setDrawable();
    }

    private void handleClickListeners()
    {
        // The option list is rebuilt from packageData on each tap, so it reflects the latest
        // parsed plans.
        etTechmindSelectPlan.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragmentForIdType(etTechmindSelectPlan.getEditText(), "Plan", getAvailablePackages());
            }
        });
    }

    /**
     * Each option id is the plan's list index as text, and its name is the plan name. For example,
     * the first plan gets id "0".
     */
    private List<UserKYCModel> getAvailablePackages(){
        List<UserKYCModel> typeList = new ArrayList<>();
        for (int i = 0; i< this.packageData.size(); i++){
            typeList.add(new UserKYCModel(i+"", this.packageData.get(i).getName()));
        }
        return typeList;
    }

    /**
     * Builds the option sheet from the given models. On a row tap it writes the title into
     * editText and updates the amount, plan and pay button.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> kycModelList)
    {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle =new Bundle();
        bundle.putParcelableArrayList("genericModels",(ArrayList<? extends Parcelable>) getRespectiveList(kycModelList));
        bundle.putString("title", title);
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        // The picked title is matched back to a plan by name, ignoring case. If several plans
        // match, the amount and name of the last one are kept.
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
           if(this.packageData != null){
               for(PlanListItem packageModel : this.packageData){
                   if(packageModel.getName().equalsIgnoreCase(editText.getText().toString())){
                       handleVisibility(true);
                       // The "NRs" prefix with an optional literal dot is removed. Example:
                       // "NRs. 999" becomes "999".
                       techmindsAmount.setText("Rs "+packageModel.getAmount().replaceAll("NRs\\.?","").trim());
                       this.selectedAmount = packageModel.getAmount().replaceAll("NRs\\.?","").trim();
                       // The summary label and selectedPlan both take the plan name, and
                       // selectedPlan reads it back from the input.
                       this.techmindsPlan.setText(packageModel.getName());
                       this.selectedPlan = etTechmindSelectPlan.getEditText().getText().toString();
                       showBottomSheet(true);
                   }
               }
           }else {
               handleVisibility(false);
               showBottomSheet(false);
               this.selectedAmount = "";
           }
        });
    }

    /**
     * Shows or hides the amount and plan rows together, so neither appears without the other.
     */
    private void handleVisibility(boolean flag){
        if(flag){
            this.rlAmount.setVisibility(View.VISIBLE);
            this.rlPlan.setVisibility(View.VISIBLE);
        }else {
            this.rlAmount.setVisibility(View.GONE);
            this.rlPlan.setVisibility(View.GONE);
        }
    }

    /**
     * Both title and key take the name, so the sheet and the match in
     * openBottomSheetFragmentForIdType go by plan name rather than id.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> userKYCModelList){
        List<GenericOptionModel> genericOptionModels = new ArrayList<>();
        for (UserKYCModel userKYCModel : userKYCModelList){
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(userKYCModel.getName());
            genericOptionModel.setKey(userKYCModel.getName());
            genericOptionModel.setId(userKYCModel.getId());
            genericOptionModels.add(genericOptionModel);
        }
        return genericOptionModels;

    }

    private void setUpSpinner()
    {
        // Makes the plan input visible once plans are loaded.
        if (this.packageData != null)
        {
            this.etTechmindSelectPlan.setVisibility(View.VISIBLE);
            ArrayList<String> names = new ArrayList<>();
            for (PlanListItem packageModel:this.packageData)
                names.add(packageModel.getName());
            new TechmindsPackageArrayAdapter(Objects.requireNonNull(getActivity()),
                    R.layout.itemview_simpletext, names);
        }
    }

    private void setupBottomSheet(){
        showBottomSheet(false);
    }

    /**
     * Enables or disables the pay button and changes its background to match.
     */
    private void showBottomSheet(boolean shouldShowTransactionPanel){
        if (shouldShowTransactionPanel){
            this.payBillBtn.changeBackground(true);
            this.payBillBtn.setEnabled(true);
        }
        else {
            this.payBillBtn.changeBackground(false);
            this.payBillBtn.setEnabled(false);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // The bill is read from the arguments only on first creation. On a restore this method
        // does nothing.
        if (savedInstanceState==null)
        {
            Bundle bundle=getArguments();
            // Missing keys fall back to empty strings.
            this.billInfo=bundle.getString("keyWorldLinkBill", "");
            Log.d("TechmindsConfirmation", "techmind bill info: "+billInfo);
            this.userName=bundle.getString("billUserName", "");
            // Gson parsing happens on an IO thread, and the labels are filled on the main thread.
            Observable.just(this.billInfo)
                    .flatMap(new Function<String, Observable<TechmindBillResponse>>() {
                        @Override
                        public Observable<TechmindBillResponse> apply(String s) {
                            Gson gson = new Gson();
                            return Observable.just(gson.fromJson(s, TechmindBillResponse.class));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TechmindBillResponse>() {
                        Disposable subs;
                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(TechmindBillResponse purposeReformedModel) {
                            try {
                                // Plans replace the contents of packageData, and any earlier
                                // selection is cleared.
                                packageData.clear();
                                packageData.addAll(purposeReformedModel.getPlanList());
                                selectedAmount="";
                                selectedPlan="";
                                customerName.setText(purposeReformedModel.getProperties().getName());
                                tvUserName.setText(userName);
                                // The address row is hidden when the address is null or empty.
                                if(purposeReformedModel.getProperties().getAddress() != null && !purposeReformedModel.getProperties().getAddress().isEmpty()){
                                    tvAddress.setVisibility(View.VISIBLE);
                                }else {
                                    tvAddress.setVisibility(View.GONE);
                                }
                                tvAddress.setText(purposeReformedModel.getProperties().getAddress());
                                techmindsExpiryDate.setText(purposeReformedModel.getProperties().getExpiration());
                                // The monthly charge is shown with an "Rs " prefix, like the plan
                                // amount.
                                techmindsMonthlyCharge.setText("Rs " +purposeReformedModel.getProperties().getMonthlycharge());
                                setUpSpinner();
                            }
                            catch (Exception ex)
                            {
                                // Any exception while filling the views, such as a missing
                                // properties object, is routed to onError, which shows a toast.
                                ex.printStackTrace();
                                onError(ex);
                            }
                            // The subscription is disposed after the single value, whether or not
                            // it failed.
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast is skipped if the fragment is already detached.
                            if (getActivity() != null)
                                Utils.showErrorToast(getActivity(), "Unable to load bill details");
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set only while the fragment is started, so taps after onStop do nothing.
        this.payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.payBillBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.fab_proceed)
        {
            // The amount is parsed and cut to an int, so anything below 1 is refused. For example,
            // "0.75" becomes 0 and shows the toast.
            if (((int)Double.parseDouble(this.selectedAmount)==0) || (this.selectedAmount==null))
                Utils.showErrorToast(Objects.requireNonNull(getActivity()), "No amount to be paid");
            else
            {
                Bundle bundle=new Bundle();
                // The bill username is sent under the reference-id key, and the raw bill JSON goes
                // along unchanged.
                bundle.putString("keyTechMindsReferenceId", userName);
                bundle.putString("keyTechMindsAmount", this.selectedAmount);
                bundle.putString("keyTechMindsRequestJson", this.billInfo);
                bundle.putString("keyTechMindsCustomerName", this.customerName.getText().toString());
                bundle.putString("keyTechMindsDurations", selectedPlan);
                requestForPin(bundle);
            }
        }
    }

    @Override
    public void onPinReceivedSuccessfully()
    {

    }
}
