/*
 * Hosts the deal screens for one merchant, taken from the merchantId and storeName intent extras.
 * It opens either the merchant's deal list or, when launched from a banner, a single deal.
 * Fragments talk to it through a GenericViewModel scoped to this activity. They publish a chosen
 * DealsItem, a Rating or a DealsFetch page request. The observer turns each into a presenter call
 * carrying merchantId. The presenter's success callbacks publish their results back through the
 * same view model for the fragments to render. The presenter follows the activity's pause and
 * resume. Back presses go first to any custom operator a fragment registers.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsItem;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.DealsFetch;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.Rating;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchant;
import com.velvivan.imepaymerchant.features.deals.DealsFromParticularMerchantFragment;
import com.velvivan.imepaymerchant.features.deals.MerchantDealsFragmentContract;
import com.velvivan.imepaymerchant.features.deals.MerchantDealsFragmentPresenter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;

public class MerchantDealsDetailsActivity extends TransactionWithLaterPinRequestActivity implements MerchantDealsFragmentContract, BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations {

    /**
     * Created in init with this activity as its view; every deal request goes through it.
     */
    private MerchantDealsFragmentContract.MerchantDealsFragmentPresenterInterface presenter;

    private String merchantId, storeName;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;
    /**
     * Registered by a hosted fragment; when set, it gets the first say on back presses.
     */
    private CustomBackButtonOperator customBackButtonOperator = null;
    /**
     * Decides both the first screen and whether fragment changes add to the back stack.
     */
    private boolean isFromBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the extras are read; it only registers the observer and creates the
        // presenter, and neither needs merchantId yet.
        init();

        merchantId = getIntent().getStringExtra("merchantId");
        storeName = getIntent().getStringExtra("storeName");
        isFromBanner = getIntent().getBooleanExtra("isFromBanner", false);
        // A banner launch skips the list and opens the deal given by dealId directly.
        if (isFromBanner) {
            String dealId = getIntent().getStringExtra("dealId");
            fetchParticularDealsFromParticularMerchant(dealId);
        } else
            replaceFragment(R.layout.fragment_deals_from_particular_merchant, "Deals");

    }


    /**
     * Maps a layout id to its fragment and always asks for back-stack animations, so whether a
     * back-stack entry is made depends only on isFromBanner.
     */
    public void replaceFragment(int layoutId, String title) {
        replaceFragment(R.id.transactionActivityFragmentContainer, FragmentMapper.getFragmentFromLayoutId(layoutId), true, title);
    }

    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack, String title) {
        // The title travels to the fragment as the toolbarTitle argument, replacing any arguments
        // the fragment already had.
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", title);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        if (addToBackStack) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }

        // Outside the banner flow each screen is added over the previous one, with a back-stack
        // entry named by its title, so back reveals the earlier screen. From a banner the
        // container's fragment is replaced and no entry is recorded.
        if (!isFromBanner) {
            transaction.addToBackStack(title);
            transaction.add(containerId, fragment);
        } else
            transaction.replace(containerId, fragment);
        transaction.commit();
    }

    public void init() {
        presenter = new MerchantDealsFragmentPresenter(this);
        // The toolbar may be null depending on the inflated layout, in which case the action bar
        // is left as is.
        if (toolbar != null)
            setSupportActionBar(toolbar);
        listenLiveData();
    }

    private void listenLiveData() {
        try {
            // Scoping the view model to the activity means fragments that request it with this
            // activity as owner share this instance. The observer is tied to the activity
            // lifecycle, so it stops receiving values once the activity is destroyed.
            ViewModelProviders.of(this).get(GenericViewModel.class).getSelected().observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object mResults) {
                    // Each type is checked separately; a value matching none of the three is
                    // ignored here.
                    if (mResults instanceof DealsItem) {
                        DealsItem item = (DealsItem) mResults;
                        fetchParticularDealsFromParticularMerchant(item.getDealId());
                    }
                    if (mResults instanceof Rating) {
                        Rating rating = (Rating) mResults;
                        rateParticularMerchant(rating);

                    }
                    if (mResults instanceof DealsFetch) {
                        DealsFetch dealsFetch = (DealsFetch) mResults;
                        fetchDealsFromParticularMerchant(dealsFetch.getTopId(), dealsFetch.getBottomId(), dealsFetch.getLimit());

                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitleInToolbar(String title) {
        toolbarTitleTxtView.setText(title);
    }


    @Override
    public void onDealBannerSuccess(GetAllDealsBannerResponse getAllDealsBannerResponse) {

    }

    @Override
    public void onDealsFromParticularMerchantSuccess(DealsFromParticularMerchant pointRedemptionByService) {
        // Results go back through the same shared view model, where the deal list fragment is
        // expected to observe them.
        ViewModelProviders.of(this).get(GenericViewModel.class).select(pointRedemptionByService);
    }

    @Override
    public void onParticularDealFromParticularMerchantSuccess(ParticularDealFromParticularMerchant getParticularDealFromParticularMerchant) {
        ViewModelProviders.of(this).get(GenericViewModel.class).select(getParticularDealFromParticularMerchant);
    }

    @Override
    public void onRetrieveMerchantListSuccess(AllMerchantResponse allMerchantResponse, String operationWithDestination) {

    }

    @Override
    public void onRateParticluarMerchant(RateMerchant rateMerchant) {

    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {

        showResultAsPopUpOnHostedActivityV2(message, 1);
    }

    @Override
    public void showError(String message) {
        showResultAsPopUpOnHostedActivityV2(message, 4);
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        this.customBackButtonOperator = customBackButtonOperator;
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

    public void fetchDealsFromParticularMerchant(String topId, String bottomId, int limit) {
        presenter.getAllDealsFromParticularMerchant(merchantId, topId, bottomId, limit);
    }

    public void fetchParticularDealsFromParticularMerchant(String dealId) {
        // The deal fragment is shown before the request is sent, so it is in place when the result
        // is published; its title is the store name.
        replaceFragment(R.layout.fragment_particular_deals_from_particular_merchant, storeName);
        presenter.getParticularDealFromParticularMerchant(merchantId, dealId);

    }

    private void rateParticularMerchant(Rating rating) {
        // The rating is sent for the merchant this activity was opened for, not one carried in the
        // Rating object.
        presenter.perfromRateParticluarMerchant(merchantId, rating.getRating());
    }

    @Override
    public void onBackPressed() {

        if (customBackButtonOperator != null) {
            // The operator returns true when it handled back itself; otherwise normal back
            // handling continues.
            if (!customBackButtonOperator.performCustomBackButtonImplmentation())
                super.onBackPressed();

        } else if (getCurrentFragment() instanceof DealsFromParticularMerchantFragment) {
            // From the deal list, back closes the activity. Popping the list's own add transaction
            // would otherwise leave the container empty.
            finish();

        } else
            super.onBackPressed();

    }

    private Fragment getCurrentFragment() {
        // Finds whichever fragment currently occupies the shared container, the topmost one added.
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);

    }

    @Override
    public void sendLocation(Double latitude, Double Longitude) {

    }
}
