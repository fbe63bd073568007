/*
 * Shows a customer's bill from a JSON string in the fragment arguments, lets the user pick a
 * package, and passes the chosen amount and plan on to a PIN request. onViewCreated binds the
 * views, starts parsing the bill off the main thread, disables the proceed button and wires the
 * plan field. The parsed packages go into packageData, whose list positions become the option ids
 * shown in a bottom sheet. Picking a row sets selectedAmount and selectedPlan, reveals the amount
 * and plan rows and enables proceed. onClick then bundles these fields with the raw bill for
 * requestForPin, and the proceed listener is attached only between onStart and onStop.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.internet.classictech.model.ClassicTechResponse;
import com.velvivan.imepaymerchant.features.internet.classictech.model.PackagedetailItem;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClassicTechConfirmationFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
    private String TAG = "ClassicTechConfirmationFragment";
    private Unbinder unbinder;
    private String userName;
    /**
     * Empty until a package row is picked; onClick parses it as a number, and the row handler
     * writes it from the package amount.
     */
    private String selectedAmount = "";
    private String selectedPlan = "";
    /**
     * Filled from the parsed response and forwarded by onClick; token goes out under the
     * "oauth/token" key.
     */
    private String userPackage = "";
    private String token = "";
    /**
     * The raw bill JSON from the arguments, parsed here and also forwarded unchanged as the
     * request JSON on proceed.
     */
    private String billInfo;
    /**
     * Filled once by the bill parse; a package's position in this list is the id its bottom-sheet
     * row carries back.
     */
    private List<PackagedetailItem> packageData = new ArrayList<>();

    @BindView(R.id.tv_classicTechUsername)
    NunitoSemiBoldTextView tvClassicTechUsername;
    @BindView(R.id.tv_classicTechCustomerName)
    NunitoSemiBoldTextView tvClassicTechCustomerName;
    @BindView(R.id.tv_classicTechAddress)
    NunitoSemiBoldTextView tvClassicTechAddress;
    @BindView(R.id.tv_classicTechPlan)
    NunitoSemiBoldTextView tvClassicTechPlan;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.tv_classicTechTotalAmount)
    NunitoRegularTextView tvClassicTechTotalAmount;
    @BindView(R.id.ctechNewPlanEdTxt)
    CustomOuterInput classicTechPackageEdTxt;
    @BindView(R.id.tv_classicTechPackage)
    NunitoSemiBoldTextView tvClassicTechPackage;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton classicTechTabProceedBtn;
    ArrayList<String> newList = new ArrayList<>();

    public ClassicTechConfirmationFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classic_tech_confirm, container, false);

        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Parsing runs asynchronously, so the labels and packageData fill in some time after init
        // and the listeners are already set up.
        performDefaultAction(savedInstanceState);
        init();
        handleClickListeners();
    }

    private void init() {
        classicTechPackageEdTxt.setHelperTextAndHintText(getString(R.string.plan), getString(R.string.assistive_select_plan));
        classicTechPackageEdTxt.setDrawable();
        // Starts with proceed disabled; it is enabled only after a package row is picked.
        setupBottomSheet();
    }

    private void handleClickListeners() {
        classicTechPackageEdTxt.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The option list is rebuilt from packageData on every tap, so a tap before the
                // parse delivers its result shows an empty list.
                openBottomSheetFragmentForIdType(classicTechPackageEdTxt.getEditText(), "Select Plan", getAvailablePackages());
            }
        });
    }

    /**
     * Builds one option per package, in list order. For example, a package with duration "3" at
     * index 2 becomes id "2" with label "3 Months". The row-click handler finds the package by
     * the id.
     */
    private List<UserKYCModel> getAvailablePackages() {
        List<UserKYCModel> availablePackages = new ArrayList<>();
        if(packageData != null){
            for (int i = 0; i < packageData.size(); i++) {
                // Only the exact string "1" gets the singular label; "01" or "1.0" would read
                // "Months".
                if ("1".equals(packageData.get(i).getDuration())) {
                    availablePackages.add(new UserKYCModel("" + i, packageData.get(i).getDuration() + " Month"));
                } else {
                    availablePackages.add(new UserKYCModel("" + i, packageData.get(i).getDuration() + " Months"));
                }
            }
        }
        return availablePackages;
    }

    /**
     * The selected row's title is written into the edit text first and then read back, so the plan
     * label below depends on that order.
     */
    private void openBottomSheetFragmentForIdType(EditText defaultEditText, String title, List<UserKYCModel> availablePackages) {
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundleForBottomSheet = new Bundle();
        // The cast holds because getRespectiveList builds an ArrayList.
        bundleForBottomSheet.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(availablePackages));
        bundleForBottomSheet.putString("title", title);
        bottomSheetFragment.setArguments(bundleForBottomSheet);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        bottomSheetFragment.setRowClickListener(rowItem -> {
            // Sets the field text first, because the plan label below is read back from this
            // field.
            defaultEditText.setText(rowItem.getTitle());
            if(packageData != null){
                // The picked row's id is the package's index, so the package picked sets the
                // amount and plan even when two packages share a duration.
                PackagedetailItem item = packageData.get(Integer.parseInt(rowItem.getId()));
                setVisibility(true);
                tvClassicTechPlan.setText(classicTechPackageEdTxt.getEditText().getText().toString().trim());
                selectedPlan = item.getDuration();
                // The label gets an "Rs " prefix, while selectedAmount keeps the bare number so
                // onClick can parse it.
                tvClassicTechTotalAmount.setText("Rs " + item.getAmount());
                selectedAmount = String.valueOf(item.getAmount());
                // Enables proceed now that an amount is set.
                showBottomSheet(true);
            } else {
                setVisibility(false);
                showBottomSheet(false);
                selectedAmount = "";
                selectedPlan = "";
            }
        });
    }

    /**
     * Title and key both carry the display label, and the id carries the package's index.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> data) {
        List<GenericOptionModel> genericOptionModelList = new ArrayList<>();
        for (UserKYCModel datum : data) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(datum.getName());
            genericOptionModel.setKey(datum.getName());
            genericOptionModel.setId(datum.getId());
            genericOptionModelList.add(genericOptionModel);
        }
        return genericOptionModelList;
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Despite its name, this only switches the proceed button's background and enabled state
     * together.
     */
    private void showBottomSheet(boolean isShow) {
        if (isShow) {
            classicTechTabProceedBtn.changeBackground(true);
            classicTechTabProceedBtn.setEnabled(true);
        } else {
            classicTechTabProceedBtn.changeBackground(false);
            classicTechTabProceedBtn.setEnabled(false);
        }
    }

    /**
     * Parses the bill on first creation, and again when a recreated instance has not parsed it
     * yet.
     */
    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null || billInfo == null) {
            Bundle bundleData = getArguments();
            // Throws if the fragment has no arguments; a missing bill key yields "" and a missing
            // user name also yields "".
            billInfo = Objects.requireNonNull(bundleData).getString("keyWorldLinkBill", "");
            userName = bundleData.getString("billUserName", "");

            // Gson parsing runs on the io scheduler and the result is delivered on the main
            // thread, so the view updates in onNext are made on the main thread.
            Observable.just(billInfo)
                    .flatMap(json -> {
                        ClassicTechResponse responseData =
                                new Gson().fromJson(json, ClassicTechResponse.class);
                        return Observable.just(responseData);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ClassicTechResponse>() {
                        // Kept so the subscription can be disposed after the single item.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable subscription) {
                            this.subs = subscription;
                        }

                        @Override
                        public void onNext(ClassicTechResponse responseData) {
                            // Any exception here, such as a null package list or null userinfo,
                            // goes to onError, which only disposes; steps before the failing line
                            // keep their effect and later labels stay unset.
                            try {
                                // Appends in response order, which fixes each package's index for
                                // the option ids.
                                packageData.addAll(responseData.getPackagedetail());

                                // Clears any earlier choice so proceed cannot use an amount from
                                // before this bill was parsed.
                                selectedAmount = "";
                                selectedPlan = "";
                                token = responseData.getToken();
                                userPackage = responseData.getJsonMemberPackage();
                                tvClassicTechUsername.setText(userName);
                                tvClassicTechCustomerName.setText(responseData.getUserinfo().getName());
                                tvClassicTechAddress.setText(responseData.getUserinfo().getAddress());
                                tvClassicTechPackage.setText(responseData.getJsonMemberPackage());
                            } catch (Exception exe) {
                                exe.printStackTrace();
                                onError(exe);
                            }
                            // Disposes after the one item, since Observable.just emits nothing
                            // more.
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        private void unsubscribe() {
                            if (subs != null && !subs.isDisposed())
                                subs.dispose();
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Proceed listens only while the fragment is started; onStop removes it again.
        classicTechTabProceedBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        classicTechTabProceedBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_proceed) {
            // The amount is truncated to an int before the check, so "0.5" becomes 0 and shows the
            // toast, while "1.5" goes on to the PIN request.
            if ((int) Double.parseDouble(selectedAmount) == 0 || selectedAmount == null) {
                Utils.showErrorToast(Objects.requireNonNull(getActivity()), "No amount to be paid");
            } else {
                // Carries the bill, the picked plan and amount, and the response token to the PIN
                // request made by the base class.
                Bundle bundle = new Bundle();
                bundle.putString("keyTechMindsReferenceId", userName);
                bundle.putString("keyTechMindsAmount", selectedAmount);
                bundle.putString("keyTechMindsRequestJson", billInfo);
                bundle.putString("keyTechMindsCustomerName", tvClassicTechCustomerName.getText().toString());
                bundle.putString("keyTechMindsDurations", selectedPlan);
                // userPackage from the response is sent under this key as it stands.
                bundle.putString("keyWorldLinkReferenceId", userPackage);
                bundle.putString("oauth/token", token);

                requestForPin(bundle);
            }
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Shows or hides both the amount and plan rows together.
     */
    private void setVisibility(boolean visibility) {
        if (visibility) {
            rlAmount.setVisibility(View.VISIBLE);
            rlPlan.setVisibility(View.VISIBLE);
        } else {
            rlAmount.setVisibility(View.GONE);
            rlPlan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the fragment must not touch them after this until the
        // views are bound again.
        unbinder.unbind();
    }

 }
