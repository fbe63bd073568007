/*
 * Shows the confirmation screen for an ArrowNet internet bill and prepares the payment for the PIN
 * step. It reads the bill as JSON text from the fragment arguments, parses it with Gson on an IO
 * thread, and then fills the labels and the plan list on the main thread. The user picks a plan
 * from a bottom-sheet option list. That choice sets the amount and duration and enables the
 * proceed button, which starts out disabled. Pressing proceed packs the amount, duration, raw bill
 * and payload flags into a Bundle and hands it to the base class's PIN request. The parsed values
 * live in instance fields shared by the parse callback, the plan picker and the click handler.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.internet.arrownet.model.ArrowNetBillResponse;
import com.velvivan.imepaymerchant.features.internet.arrownet.model.PlanDetailsItem;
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

/**
 * Implements View.OnClickListener itself, so the proceed button can be given this fragment as its
 * listener in onStart and cleared in onStop.
 */
public class ArrowNetConfirmFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    /**
     * The bound views are filled by ButterKnife.bind in onViewCreated through the generated
     * binding class, and stay null before that. Each id must exist in fragment_arrownet_confirm
     * with a matching type, or binding throws.
     */
    @BindView(R.id.fab_proceed)
    CustomFloatingButton payBillBtn;
    @BindView(R.id.tv_user_name_value)
    NunitoSemiBoldTextView userNameTxtView;
    @BindView(R.id.arrowNetNoteTxtView)
    NunitoRegularTextView noteTxtView;
    @BindView(R.id.arrowNetAmountTxtView)
    NunitoRegularTextView userBillAmountTxtView;
    /**
     * Bound to arrowNetUserNameTxtView, it shows the full client name exactly as received. The
     * filtered copy goes only into the outgoing bundle.
     */
    @BindView(R.id.arrowNetUserNameTxtView)
    NunitoSemiBoldTextView arrowNetCTxView;
    @BindView((R.id.arrowNetCurrentPlanTxtView))
    NunitoRegularTextView arrowNetCurrentPlanTxtView;
    @BindView(R.id.arrowNetDaysRemainingTxtView)
    NunitoRegularTextView arrowNetDaysRemainingTxtView;
    @BindView(R.id.arrownet_select_package)
    CustomOuterInput etSelectPackage;

    /**
     * Plans parsed from the bill. A plan's index in this list becomes the id of its row in the
     * picker, so the order must not change between building the rows and handling a pick.
     */
    private List<PlanDetailsItem> packageData = new ArrayList<>();
    private String billInfo = "";
    private String userName = "";
    /**
     * Amount of the picked plan as text. It is cleared on every parse and set only by a pick.
     */
    private String selectedAmount = "";
    private String selectedPackage = "";
    /**
     * Duration of the picked plan, later sent under the "keyWorldLinkReferenceId" key. It stays
     * null until a plan is picked.
     */
    private String duration;
    private String currentPlan = "";
    /**
     * Client name after Utils.extractOnlyAlphabets, used only for the bundle sent on proceed.
     */
    private String fullClientName = "";
    /**
     * Copied from the bill payload and forwarded unchanged to the PIN step.
     */
    private boolean hasDue;
    private boolean acceptAdvancePayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_arrownet_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen first, because every following helper and the parse callback touch
        // bound views.
        ButterKnife.bind(this, view);
        setupMaterialTextWithHints();
        // Disables the proceed button, so nothing can be paid before a plan is picked.
        init();
        performDefaultAction(savedInstanceState);
        handlePackageSelect();
    }

    private void init() {
        setupBottomSheet();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // The bill is parsed and the labels are filled on first creation, and again whenever no
        // plans are loaded, such as after the fragment is recreated.
        if (savedInstanceState == null || packageData.isEmpty()) {
            Bundle arguments = getArguments();
            // The same bill text is forwarded later under this key, so it must stay the raw JSON
            // string.
            billInfo = arguments.getString("keyWorldLinkBill", "");
            userName = arguments.getString("billUserName", "");

            // subscribeOn moves the Gson parse inside flatMap onto an IO thread, and observeOn
            // brings the result back to the main thread so the callbacks can update views. A parse
            // failure reaches onError.
            Observable.just(billInfo)
                    .flatMap(billInfo -> {
                        ArrowNetBillResponse billResponse = new Gson().fromJson(billInfo, ArrowNetBillResponse.class);
                        return Observable.just(billResponse);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ArrowNetBillResponse>() {
                        // Held so the subscription can be disposed after its single item.
                        Disposable subs;

                        @Override
                        public void onSubscribe(Disposable d) {
                            subs = d;
                        }

                        @Override
                        public void onNext(ArrowNetBillResponse arrowNetBillResponse) {
                            try {
                                Log.d("ArrowNetConfirmFragment", "plan details: " + arrowNetBillResponse.getPayload().getPlanDetails().toString());
                                // Appended in payload order, which fixes the row ids the picker
                                // uses.
                                packageData.addAll(arrowNetBillResponse.getPayload().getPlanDetails());
                                hasDue = arrowNetBillResponse.getPayload().isHasDue();
                                acceptAdvancePayment = arrowNetBillResponse.getPayload().isAcceptAdvancePayment();
                                currentPlan = arrowNetBillResponse.getPayload().getCurrentPlan();
                                fullClientName = Utils.extractOnlyAlphabets(arrowNetBillResponse.getPayload().getFullClientName());
                                // Cleared so a freshly parsed bill needs a new plan pick before
                                // proceed can pass its amount check.
                                selectedAmount = "";
                                noteTxtView.setText("Note: " + arrowNetBillResponse.getResponseDescription());
                                userNameTxtView.setText(userName);
                                arrowNetCTxView.setText(arrowNetBillResponse.getPayload().getFullClientName());
                                arrowNetCurrentPlanTxtView.setText(arrowNetBillResponse.getPayload().getCurrentPlan());
                                arrowNetDaysRemainingTxtView.setText(arrowNetBillResponse.getPayload().getDaysRemaining());
                            } catch (Exception e) {
                                // Any failure while reading the payload, such as a null payload,
                                // is logged and shown as a toast. Labels set before the failure
                                // stay filled.
                                Log.e("ArrowNetConfirmFragment", "Unable to read bill details", e);
                                Utils.showErrorToast(getActivity(), "Unable to load bill details");
                            }
                            // Disposes right after the only item. unsubscribe checks isDisposed,
                            // so a later call does nothing.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ArrowNetConfirmFragment", "Unable to parse bill details", e);
                            Utils.showErrorToast(getActivity(), "Unable to load bill details");
                            unsubscribe();
                        }

                        @Override
                        public void onComplete() {
                            unsubscribe();
                        }

                        private void unsubscribe() {
                            // The check lets onComplete and onError share this helper without
                            // disposing twice.
                            if (subs != null && !subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    });
        }
    }


    private void setupMaterialTextWithHints() {
        etSelectPackage.setHelperTextAndHintText(getString(R.string.package_name), getString(R.string.assistive_select_package));
        etSelectPackage.setDrawable();
    }

    private void handlePackageSelect() {
        // Each click rebuilds the rows from the current packageData, so plans parsed after this
        // listener was set still appear.
        etSelectPackage.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(etSelectPackage.getEditText(), "Select Packages", getAvailablePackages());
            }
        });
    }


    /**
     * Builds one row per plan, with its index as the id and its duration as the name. For example,
     * plans with durations "30 days" and "90 days" become rows ("0", "30 days") and ("1", "90
     * days").
     */
    private List<UserKYCModel> getAvailablePackages() {
        List<UserKYCModel> kycList = new ArrayList<>();

        if (packageData != null) {
            for (int i = 0; i < packageData.size(); i++) {
                kycList.add(new UserKYCModel(i + "", packageData.get(i).getDuration()));
            }
        }
        return kycList;
    }

    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> genericModels) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // getRespectiveList builds an ArrayList, so the cast holds. The sheet receives the rows
        // under "genericModels" and the title under "title".
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(genericModels));
        bundle.putString("title", title);
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        // The listener is set after show(), which commits its transaction asynchronously, so it is
        // in place before any row can be tapped.
        optionBottomSheetFragment.setRowClickListener(data -> {
            // The field shows the row title, which is the plan's duration.
            editText.setText(data.getTitle());

            if (packageData != null) {
                // The picked row's id is the plan's index, so the chosen plan sets the amount and
                // duration even when two plans share a duration.
                PlanDetailsItem plan = packageData.get(Integer.parseInt(data.getId()));
                userBillAmountTxtView.setText("Rs " + plan.getAmount());
                selectedAmount = plan.getAmount();
                duration = plan.getDuration();
                // Enables and restyles the proceed button now that an amount is known.
                showBottomSheet(true);
            }
        });
    }

    /**
     * Title and key both take the row name, while the id carries the plan index used when a row is
     * picked.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> kycList) {
        List<GenericOptionModel> genericOptionModels = new ArrayList<>();
        for (UserKYCModel UserKYCModel : kycList) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(UserKYCModel.getName());
            genericOptionModel.setKey(UserKYCModel.getName());
            genericOptionModel.setId(UserKYCModel.getId());
            genericOptionModels.add(genericOptionModel);
        }
        return genericOptionModels;
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and cleared in onStop, so taps are handled only while the fragment
        // is started.
        payBillBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        payBillBtn.setOnClickListener(null);
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Toggles only the proceed button's background and enabled state together; no sheet is shown
     * here.
     */
    private void showBottomSheet(boolean showBottomSheet) {
        if (showBottomSheet) {
            payBillBtn.changeBackground(true);
            payBillBtn.setEnabled(true);
        } else {
            payBillBtn.changeBackground(false);
            payBillBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fab_proceed:
                if (selectedAmount != null && selectedAmount.contains(",")) { //strip thousands separators before parsing
                    selectedAmount = selectedAmount.replace(",", "");
                }
                // The int cast truncates, so an amount below 1 such as "0.50" counts as zero and
                // shows the toast. For example, "1,200.00" becomes "1200.00" above and passes as
                // 1200.
                if (selectedAmount != null && (int) Double.parseDouble(selectedAmount) != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWorldLinkAmount", selectedAmount);
                    // The plan duration travels under the reference-id key.
                    bundle.putString("keyWorldLinkReferenceId", duration);
                    bundle.putString("keyWorldLinkBill", billInfo);
                    bundle.putBoolean("HasDue", hasDue);
                    bundle.putBoolean("AcceptAdvancePayment", acceptAdvancePayment);
                    bundle.putString("ArrowNetPlan", currentPlan);
                    bundle.putString("ArrowNetClientName", fullClientName);

                    // The base class takes the bundle into its PIN request flow.
                    requestForPin(bundle);
                } else {
                    Utils.showErrorToast(getActivity(), "No amount to be paid");
                }
                break;

        }
    }
}
