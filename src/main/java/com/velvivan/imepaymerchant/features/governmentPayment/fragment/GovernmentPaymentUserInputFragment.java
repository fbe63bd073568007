/*
 * Drives a government payment from provider choice to the result screen. Tapping the service field
 * asks the presenter for providers, and a pick loads a service form into the child container.
 * setProceedButton, when called with a valid form, stores its InsertEntity. The fab asks for a
 * PIN; then the presenter lodges the payment, onGettingInfoFromLodgingPayment requests charge and
 * cashback, onGettingCashBackInfo opens a review, confirming it sends the insert request, and
 * onTransactionComplete builds the result screen. Each step reads entity, pin or totalAmount left
 * by the step before it, so the calls must come in this order.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.features.governmentPayment.presenter.GovernmentPaymentContract;
import com.velvivan.imepaymerchant.features.governmentPayment.presenter.GovernmentPaymentPresenter;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through GovernmentPaymentContract and as the review screen's
 * listener; the validator and repeat-click callbacks are empty here.
 */
public class GovernmentPaymentUserInputFragment extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener, GovernmentPaymentContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {
    private Context context;
    private WidgetValidator validator;
    private String TAG = "GovernmentPaymentUserInputFragment";
    @BindView(R.id.input_government_service)
    CustomOuterInput inputGovernmentService;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    GovernmentPaymentPresenter presenter;
    /**
     * All set in onGettingCashBackInfo: amount is the formatted entity amount, charge and cashback
     * only when the response carries them, and rewardPoints only when positive, otherwise keeping
     * any earlier value.
     */
    private String amount, charge, cashback, rewardPoints;
    /**
     * Form data for the current payment, set only by setProceedButton with a valid form and read
     * by every later step, so a fab tap before that point leaves it null for the lodge call.
     */
    InsertEntity entity;

    private boolean isFabCLicked = false;

    private HistoryHandler historyHandler;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    private RecentView recentView;
    /**
     * Reference id from the lodge response, the same value passed on to the cash-back request.
     */
    private String refId = "";
    /**
     * Amount plus charge minus cashback, computed during the review step and reused on the result
     * screen.
     */
    private Double totalAmount;
    /**
     * PIN taken from the base class in onPinReceivedSuccessfully and held until it is sent with
     * the cash-back request.
     */
    private String pin = "";
    /**
     * Set in onViewCreated to the latest instance whose view was created, and null until the first
     * one is or once that instance's view is destroyed.
     */
    private static GovernmentPaymentUserInputFragment govtPaymentFragment;
    /**
     * Kept so onDestroyView can unregister exactly the listener that fragmentStackChangeListener
     * added, on the manager it was added to.
     */
    private FragmentManager backStackManager;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_government_payment_user_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Published before binding; onDestroyView clears it only while it still points at this
        // instance.
        govtPaymentFragment = this;
        ButterKnife.bind(this, view);
        // Runs after binding because init may write to the service field and load the form from
        // the arguments.
        init();
        setupMaterialInputAndHelper();
        fragmentStackChangeListener();


    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the manager from calling back into this fragment after its view is
        // gone.
        if (backStackManager != null && backStackListener != null) {
            backStackManager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackManager = null;
        backStackListener = null;
        // The check keeps a newer instance, which set the field after this one, from being
        // cleared.
        if (govtPaymentFragment == this) {
            govtPaymentFragment = null;
        }
        super.onDestroyView();
    }

    public static GovernmentPaymentUserInputFragment getGovtPaymentFragment() {
        return govtPaymentFragment;
    }

    /**
     * On every back stack change, retitles the toolbar of whichever fragment now fills the host
     * container. The PIN screen is skipped, and other fragment types keep their titles.
     */
    private void fragmentStackChangeListener() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            backStackManager = fragmentManager;
            backStackListener = () -> {
                if (!(getCurrentFragment() instanceof WalletPinFragment)) {
                    if (getCurrentFragment() instanceof TransactionReviewFragmentV2) {
                        ((TransactionReviewFragmentV2) getCurrentFragment()).setTitleInToolbar(getString(R.string.review_details));
                    } else if (getCurrentFragment() instanceof GovernmentPaymentUserInputFragment) {
                        ((GovernmentPaymentUserInputFragment) getCurrentFragment()).setTitleInToolbar("Government Payment");
                    } else if (getCurrentFragment() instanceof ResultFragment) {
                        ((ResultFragment) getCurrentFragment()).setTitleInToolbar("Government Payment");
                    }
                }
            };
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    private void setupMaterialInputAndHelper() {
        inputGovernmentService.setHelperTextAndHintText("Government Service", "Select government service provider");
        inputGovernmentService.setDrawable();
        // Taps on the inner edit text start the provider request, whose answer arrives in
        // onGettingPaymentProviderList.
        inputGovernmentService.getEditText().setOnClickListener(view -> {
            presenter.getPaymentProviderList();
        });
    }

    /**
     * Arguments take priority, and the base class's requested-fragment data is used only without
     * them. With either bundle, the field shows its app_name and the service form is loaded for
     * its Response item.
     */
    private void init() {
        presenter = new GovernmentPaymentPresenter(this);
        Bundle b = getArguments();
        if (null == b)
            b = getDataAssociatedWithRequestedFragment();
        if (null != b) {
            inputGovernmentService.getEditText().setText(b.getString("app_name"));
            replaceRespectiveFragment((ResponseDataItem) b.getParcelable("Response"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * With isChildFragment, the fragment is added and pushed on the child back stack, named by
     * fragmentTag only for the bottom navigation case. Otherwise it replaces the container's
     * content with no back stack entry, so the tag goes unused. The arguments are attached before
     * the commit.
     */
    public void replaceFragment(int frameId, Fragment fragment, boolean needToStatusCheck, String fragmentTag, boolean isChildFragment, Bundle arguments, boolean forBottomNavigationView) {
        fragment.setArguments(arguments);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (isChildFragment) {
            fragmentTransaction.add(frameId, fragment);
            if (forBottomNavigationView)
                fragmentTransaction.addToBackStack(fragmentTag);
            else
                fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.replace(frameId, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        presenter.lodgeGovernmentPayment(entity);

    }


    @Override
    public void onAllWidgetValidationFailed() {
    }

    @Override
    public void onAllWidgetValidationSuccess() {
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        requestForPin(null);
    }

    /**
     * A null entity shows the message as a failure. Otherwise it builds the review rows and the
     * Bundle the review screen reads, then opens the review with this fragment as listener, so
     * confirming it leads to onTransactionReviewSuccess.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message) {
        amount = Utils.getDecimalFormatted(entity.getAmount());
        if (cashBackInfoEntity == null) {
            showNegativeResult(message, getString(R.string.ok));
        } else {
            Bundle data = new Bundle();
            data.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());

            List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModelList = new ArrayList<>();
            transactionReviewInfoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
            // Example: amount 1000, charge 10 and cashback 5 give 1000 + 10 - 5 = 1005.0, shown as
            // PAY Rs. 1005.0.
            totalAmount = Double.parseDouble(amount);
            // A missing or empty charge adds no row and leaves the total unchanged; cashback below
            // follows the same rule.
            if (cashBackInfoEntity.getCharge() != null && !cashBackInfoEntity.getCharge().equalsIgnoreCase("")) {
                transactionReviewInfoItemViewModelList.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoEntity.getCharge(), false, false));
                totalAmount = totalAmount + Double.parseDouble(cashBackInfoEntity.getCharge());
                charge = cashBackInfoEntity.getCharge();
            }
            if (cashBackInfoEntity.getCashback() != null && !cashBackInfoEntity.getCashback().equalsIgnoreCase("")) {
                // The cashback row is built with its last flag set and given the cashback
                // highlight colour, and its value is subtracted from the total.
                TransactionReviewInfoItemViewModel transactionReviewInfoItemViewModel = new TransactionReviewInfoItemViewModel("Cashback", cashBackInfoEntity.getCashback(), false, true);
                transactionReviewInfoItemViewModel.setHighlightColorResValue(R.color.cashback_color);
                transactionReviewInfoItemViewModelList.add(transactionReviewInfoItemViewModel);

                totalAmount = totalAmount - Double.parseDouble(cashBackInfoEntity.getCashback());
                cashback = cashBackInfoEntity.getCashback();
            }

            // Reward keys go into the bundle only for a positive point value; a blank or zero
            // value leaves them out.
            if (cashBackInfoEntity.getRewardPoint() != null && !cashBackInfoEntity.getRewardPoint().trim().isEmpty() && (Double.parseDouble(cashBackInfoEntity.getRewardPoint()) > 0)) {
                rewardPoints = cashBackInfoEntity.getRewardPoint();
                data.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfoEntity.getRewardCustomerGroup());
                data.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfoEntity.getRewardMultiplier());
                data.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfoEntity.getRewardPoint());

            }


            data.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), entity.getListItem().getAppName());
            data.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Nepal Government");
            data.putString(Constants.ReviewField.PROVIDER_ICON.toString(), entity.getListItem().getLogo());
            data.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
            data.putString(Constants.ReviewField.NUMBER.toString(), entity.getId());
            // The total travels as the Double's string form, for example 1005.0.
            data.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            // Putting MODULE again replaces the value stored at the top of the bundle.
            data.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.GOVERNMENT_PAYMENT.toString());
            data.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
            TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction),
                    "PAY Rs. " + totalAmount, transactionReviewInfoItemViewModelList);
            showTransactionReviewOnlyV3(transactionReviewFragmentV2InfoViewModel
                    , data, this);
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {
        popExistingFragmentFromStackInHostActivity();
        // Reads totalAmount from the review step, so that step must have run on this instance. The
        // mobile number is trimmed for display and passed untrimmed as extra2.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ico_gov_pay, R.drawable.about_us_header, String.valueOf(totalAmount),
                "Done", "Paid for Government Payment", "See Receipt", Constants.Module.GOVERNMENT_PAYMENT.name(), entity.getMobileNumber().trim(), null);
        genericTransactionCompleteModel.setTranID(transactionResponse.getTransactionId());
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setCustomerID(entity.getId());
        genericTransactionCompleteModel.setExtra2(entity.getMobileNumber());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");

        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);

    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message) {
        ((GovernmentPaymentUserInputFragment) getCurrentFragment()).setTitleInToolbar("Government Payment");
    }

    @Override
    public void onGettingPaymentProviderList(PaymentProviderResponse response, String message) {
        // Without a response, a bottom sheet shows the message, and tapping it finishes the whole
        // activity.
        if (null == response) {
            SnackbarBottomSheetFragment snackbarBottomSheetFragment = new SnackbarBottomSheetFragment();
            Bundle data = new Bundle();
            data.putString("message", message);
            snackbarBottomSheetFragment.setArguments(data);
            snackbarBottomSheetFragment.show(getChildFragmentManager(), snackbarBottomSheetFragment.getTag());
            snackbarBottomSheetFragment.setOnClickListener(() -> {
                getActivity().finish();
            });
        } else {
            Bundle arg = new Bundle();
            arg.putParcelable("Response", response);
            GovernmentProviderListFragment governmentProviderListFragment = new GovernmentProviderListFragment();
            governmentProviderListFragment.setArguments(arg);
            // This is the manager that holds this fragment, not the child manager, so the list
            // covers the host container and popping the back stack returns here.
            FragmentManager childFragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            // The tag is read before the fragment is added, while it is still null, so the back
            // stack entry has no name.
            fragmentTransaction.addToBackStack(governmentProviderListFragment.getTag());
            fragmentTransaction.add(R.id.transactionActivityFragmentContainer, governmentProviderListFragment);
            fragmentTransaction.commit();
            // Set after commit; a name picked through this listener loads that provider's form
            // into this fragment.
            governmentProviderListFragment.setListener(new GovernmentProviderListFragment.nameListener() {
                @Override
                public void onNameClick(ResponseDataItem responseDataItem) {
                    replaceRespectiveFragment(responseDataItem);
                }
            });
        }
    }

    @Override
    public void onGettingInfoFromLodgingPayment(GovernmentLodgeResponse response, String message) {
        // Stores the reference id and forwards it, with the PIN and entity details, to the
        // cash-back request. A null response ends the chain by showing the message.
        if (response != null) {
            refId = response.getData().getReferenceId();
            presenter.getCashBackInfo(entity.getAmount(), pin, entity.getFullName(), entity.getMobileNumber(), entity.getListItem().getMerchantCode(), entity.getListItem().getProductName(), response.getData().getReferenceId());
        } else {
            showNegativeResult(message, getString(R.string.ok));
        }
    }

    /**
     * Shows the item's app name and swaps the service form into
     * governmentServiceFragmentContainer, with the item under Response. Any exception, such as a
     * null item, shows a generic error snackbar instead.
     */
    private void replaceRespectiveFragment(ResponseDataItem responseDataItem) {
        try {
            inputGovernmentService.getEditText().setText(responseDataItem.getAppName());
            Bundle b = new Bundle();
            b.putParcelable("Response", responseDataItem);
            Log.d(TAG, "merchant code in GovtPaymentUserInputFragment >>> " + responseDataItem.getMerchantCode());
            replaceFragment(R.id.governmentServiceFragmentContainer, new GovernmentServiceUserInputFragment(), false, "CIT", false, b, false);
        } catch (Exception e) {
            Utils.showMessageInSnackBar(getResources().getString(R.string.something_went_wrong), getView());
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @OnClick(R.id.input_government_service)
    public void onLayoutClicked() {

    }

    /**
     * An invalid form greys and disables the fab and keeps whatever entity the last valid form set.
     */
    public void setProceedButton(boolean isValidForm, InsertEntity user) {
        // A valid form stores user as the entity and switches the fab to its active background.
        if (isValidForm == true) {
            entity = new InsertEntity();
            entity = user;
            fab.changeBackground(true);
        } else {
            fab.changeBackground(false);
        }
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.ok));
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle extraData) {
        presenter.governmentPaymentInsertRequest(entity);
    }

    /**
     * Returns the fragment in the host container, or null when this fragment has no manager.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }
}
