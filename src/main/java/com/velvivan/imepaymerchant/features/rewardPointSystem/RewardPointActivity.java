/*
 * Hosts the reward points flow. It shows the rewards list, reacts to items its fragments publish
 * on a shared activity-scoped view model, and walks a redemption through product details, pin
 * entry, review and submission to the presenter. The product fields captured in openProductDetails
 * and the total from onRewardPointRequestComplete are kept in fields. The review screen and
 * onTransactionReviewSuccess read them later, so those steps depend on that order. Back presses go
 * first to any registered CustomBackButtonOperator.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.GetReward;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.MembershipInfo;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.RedeemPinRequest;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.RedeemProduct;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;
import com.velvivan.imepaymerchant.features.rewardPointSystem.fragment.RedeemProductDetailsFragment;
import com.velvivan.imepaymerchant.features.rewardPointSystem.fragment.RewardPointFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;

import java.util.ArrayList;
import java.util.List;

public class RewardPointActivity extends TransactionWithLaterPinRequestActivity implements RewardPointSystemContract, BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations, TransactionReviewFragmentV2.TransactionReviewListener {

    private RewardPointSystemContract.RewardPointSystemPresenterInterface presenter;

    /**
     * Filled from the view tree by RewardPointActivity_ViewBinding, which writes these fields
     * directly, so they must stay non-private.
     */
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    //local variables
    private CustomBackButtonOperator customBackButtonOperator = null;
    /**
     * Set from the chosen product and the latest points response. They keep their defaults of zero
     * and null until those arrive, and the review and redeem request read them as they are.
     */
    private int rewardPoint, totalPoints;
    private String itemCode, type, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        listenLiveData();
        // Runs only on a fresh start. After recreation the fragment manager restores its own back
        // stack, so adding again would stack a second rewards screen.
        if (savedInstanceState == null) {
            replaceFragment(R.layout.fragment_reward_point, "Rewards");
        }
    }

    private void listenLiveData() {
        try {
            // The view model is obtained with this activity as owner, so fragments that fetch it
            // from the activity share the same instance and selected item. Each item is matched by
            // type. Any other type is ignored here, including the RewardPointResponse this
            // activity itself publishes.
            ViewModelProviders.of(this).get(GenericViewModel.class).getSelected().observe(this, item -> {
                if (item instanceof GetReward) {
                    presenter.postDataForRewardPointsRequest();
                }
                if (item instanceof RedeemProduct) {
                    openProductDetails((RedeemProduct) item);
                }
                if (item instanceof RedeemPinRequest) {
                    requestPin((RedeemPinRequest) item);
                }

                if (item instanceof MembershipInfo) {
                    replaceFragment(R.layout.fragment_membership_info, "Membership Info");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the product's points, code, type and title for the later review and redeem
     * request. It then shows a RedeemProductDetailsFragment dialog with the same values passed as
     * arguments.
     */
    private void openProductDetails(RedeemProduct redeemProduct) {
        rewardPoint = redeemProduct.getCredit();
        itemCode = redeemProduct.getItemCode();
        type = redeemProduct.getType();
        title = redeemProduct.getProdTitle();

        //show dialog with data
        Bundle bundle = new Bundle();
        bundle.putInt("rewardPoint", redeemProduct.getCredit());
        bundle.putString("itemCode", redeemProduct.getItemCode());
        bundle.putString("type", redeemProduct.getType());
        bundle.putString("image", redeemProduct.getImage());
        bundle.putString("title", redeemProduct.getProdTitle());
        bundle.putString("desc", redeemProduct.getProdDesc());
        RedeemProductDetailsFragment redeemProductDetailsFragment = new RedeemProductDetailsFragment();
        redeemProductDetailsFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        redeemProductDetailsFragment.show(ft, RedeemProductDetailsFragment.TAG);
    }

    private void requestPin(RedeemPinRequest redeemPinRequest) {
        // Builds a bundle from the pin request's points, code and type and hands it to the
        // inherited requestPinOnHostedActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("rewardPoint", redeemPinRequest.getCredit());
        bundle.putString("itemCode", redeemPinRequest.getItemCode());
        bundle.putString("type", redeemPinRequest.getType());
        requestPinOnHostedActivity(bundle);
    }

    //ui logic related to this view
    public void init() {
        // The presenter receives this activity as its view, and onPause and onResume forward to
        // it. The toolbar becomes the action bar only when it was bound.
        presenter = new RewardPointSystemPresenter(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }


    /**
     * Looks up the fragment for layoutId through FragmentMapper and places it in the shared
     * fragment container, using tag as the back stack name.
     */
    public void replaceFragment(int layoutId, String tag) {
        replaceFragment(R.id.transactionActivityFragmentContainer, FragmentMapper.getFragmentFromLayoutId(layoutId), true, tag);
    }

    public void replaceFragment(int containerId, Fragment fragment, boolean addToStack, String tag) {
        // The fragment is added on top of the container's current content rather than swapping it.
        // Every call pushes a back stack entry, so a back press removes only the newest one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.add(containerId, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        this.customBackButtonOperator = customBackButtonOperator;
    }

    @Override
    public void onBackPressed() {
        // A registered operator gets the first chance, and returning false lets the default back
        // handling run.
        if (customBackButtonOperator != null) {
            if (!customBackButtonOperator.performCustomBackButtonImplmentation()) {
                super.onBackPressed();
            }
        } else {
            // The rewards list is itself on the back stack, so popping it would leave the
            // container empty; the activity finishes instead.
            if (getCurrentFragment() instanceof RewardPointFragment) {
                finish();
                return;
            }
            super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void showLoadingDialog(boolean show, String msg) {

    }

    @Override
    public void showToastMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onRewardPointRequestComplete(RewardPointResponse rewardPointResponse) {
        try {
            // Keeps the total for the remaining-points figure, then republishes the response on
            // the shared view model for whichever observer displays it.
            totalPoints = rewardPointResponse.getTotalCredits();
            ViewModelProviders.of(this).get(GenericViewModel.class).select(rewardPointResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGettingCashbackInfo(String commissionAmount, String chargeAmount) {

    }

    @Override
    public void onTransactionComplete(String stan) {

    }

    @Override
    public void onTransactionConfirmationComplete(String message) {

    }

    @Override
    public void onRedeemRequestComplete(RedeemResponse redeemResponse) {
        showResultAsPopUpOnHostedActivityV2(redeemResponse.getResponseDescription(), 0);
    }

    /**
     * Pops the current fragment, then shows a review with three rows: the product title, its
     * points and the remaining balance. The balance is totalPoints minus rewardPoint, so a 500
     * total and a 120 point product show 380. The pin travels in the review bundle under the key
     * PIN.
     */
    @Override
    public void onPinRecievedFromFragment(String pin) {
        //pop current
        popFragmentFromStack();

        //show review
        Bundle transactionReviewBundle = new Bundle();
        transactionReviewBundle.putString("PIN", pin);
        List<TransactionReviewInfoItemViewModel> items = new ArrayList<>();
        items.add(new TransactionReviewInfoItemViewModel("Rewards", title, false, false));
        items.add(new TransactionReviewInfoItemViewModel("Points", "" + rewardPoint, false, true));
        TransactionReviewInfoItemViewModel transactionReviewInfoItemViewModel = new TransactionReviewInfoItemViewModel("Remaining Points", "" + (totalPoints - rewardPoint), false, true);
        // Only the remaining-points row gets the highlight colour.
        transactionReviewInfoItemViewModel.setHighlightColorResValue(R.color.cashback_color);
        items.add(transactionReviewInfoItemViewModel);

        TransactionReviewFragmentV2InfoViewModel infoViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "Confirm", items);
        showTransactionReviewOnlyForV2(infoViewModel, transactionReviewBundle, this);

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Reads back the pin stored under PIN by onPinRecievedFromFragment. It sends the pin with
        // the points, code and type remembered in openProductDetails, not with values from the pin
        // request.
        this.presenter.postDataForRedeem(bundle.getString("PIN"), String.valueOf(rewardPoint), itemCode, type);
    }
}
