/*
 * Shows one merchant's deals in a two-column staggered grid, along with the store's name, address,
 * logo and the user's own rating, which the user can change. It talks to the activity-scoped
 * GenericViewModel in both directions. select() sends out a deals request, a new rating or a
 * tapped deal, and observing getSelected() brings back the merchant's deals and details. A rating
 * change is held in fields and sent only when the fragment pauses.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsItem;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.MerchantMeta;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.DealsFetch;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.Rating;
import com.velvivan.imepaymerchant.views.adapter.deals.DealsFromParticularMerchantAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DealsFromParticularMerchantFragment extends BaseTransactionWithLaterPinRequestFragment implements
        DealsFromParticularMerchantAdapter.RowClickListener {
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_dealer_address)
    TextView tvDealerAddress;
    @BindView(R.id.tv_personal_rating)
    TextView tvPersonalRating;
    @BindView(R.id.rb_personal_rate)
    RatingBar rbPersonalRate;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.deals_recyclerview)
    RecyclerView dealsRecyclerview;
    private DealsFromParticularMerchantAdapter dealsFromParticularMerchantAdapter;

    //Rating bar
    private Float prevRating = 0f;
    private float currentRating = 0f;
    private boolean isRatingBarChanged = false;

    @BindView(R.id.iv_store_image)
    CircleImageView ivStoreImage;
    @BindView(R.id.iv_small_image)
    ImageView ivSmallImage;
    Unbinder unbinder;

    /**
     * Page size put on the deals request.
     */
    private static final int LIMIT = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_from_particular_merchant, container, false);
        // The toolbar title comes from the "toolbarTitle" argument only when arguments exist. A
        // missing key passes null to setTitleInToolbar.
        if (getArguments() != null) {
            String toolbarTitle = getArguments().getString("toolbarTitle");
            setTitleInToolbar(toolbarTitle);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created first because the observer's callback calls onDataReceived, which
        // writes into the adapter.
        initRecyclerviewAndAdapter();
        fetchDealsFromParticularMerchant();
        listenLiveData();
        setupRatingBarChangeListener();
    }

    private void fetchDealsFromParticularMerchant() {
        DealsFetch dealsFetch = new DealsFetch();
        dealsFetch.setLimit(LIMIT);
        // Any exception, for example from a detached activity, is printed and the request is
        // dropped without retrying.
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(dealsFetch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRatingBarChangeListener() {
        rbPersonalRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // setRating in setupMerchantDetailsInView also fires this listener, but with
                // fromUser false, so loading data never counts as a user change.
                if (fromUser) {
                    isRatingBarChanged = true;
                    // The label shows the whole-number part, so a 3.5 on the bar reads "3".
                    tvPersonalRating.setText((int) rating + "");
                    currentRating = rating;
                }
            }
        });
    }

    private void listenLiveData() {
        // The fragment's view is the lifecycle owner, so updates stop once the view is destroyed. Any value
        // that is not DealsFromParticularMerchant is ignored.
        ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object item) {
                if (item instanceof DealsFromParticularMerchant) {
                    onDataReceived((DealsFromParticularMerchant) item);
                    DealsFromParticularMerchant tempDeal = (DealsFromParticularMerchant) item;
                    setupMerchantDetailsInView( tempDeal.getMerchantMeta());
                }
            }
        });
    }

    private void setupMerchantDetailsInView(MerchantMeta merchantMeta) {
        // Truncates the server rating to an integer, so 4.7 gives a prevRating of 4.0. This
        // matches the value the bar is set to below.
        prevRating = (float) merchantMeta.getPersonalRating().intValue();
        rbPersonalRate.setVisibility(View.VISIBLE);
        ivSmallImage.setVisibility(View.VISIBLE);
        tvDealerName.setText(merchantMeta.getStoreName());
        tvDealerAddress.setText(merchantMeta.getGeoAddress());
        tvPersonalRating.setText(merchantMeta.getPersonalRating() + "");
        rbPersonalRate.setRating(merchantMeta.getPersonalRating().intValue());

        // The logo loads through Glide into the circular view, and the transformed image is cached
        // on disk.
        Glide.with(getActivity())
                .asBitmap()
                .load(merchantMeta.getStoreLogoUrl())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivStoreImage);
    }

    private void initRecyclerviewAndAdapter() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        dealsRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        // Starts with an empty list. Deals arrive later through onDataReceived.
        dealsFromParticularMerchantAdapter = new DealsFromParticularMerchantAdapter(getContext(),new ArrayList<>());
        dealsRecyclerview.setAdapter(dealsFromParticularMerchantAdapter);
        dealsFromParticularMerchantAdapter.setRowClickListener(this);
        // Turning off nested scrolling lets the grid scroll along with its parent instead of on
        // its own.
        dealsRecyclerview.setNestedScrollingEnabled(false);
    }


    public void onDataReceived(DealsFromParticularMerchant dealsFromParticularMerchant) {
        // Replaces the adapter's contents with this merchant's deals.
        dealsFromParticularMerchantAdapter.setData(dealsFromParticularMerchant.getDeals());
    }


    @Override
    public void onPause() {
        // Sends only if the user moved the bar and the value differs from the last known one. For
        // example, with prev 4 and the user choosing 2, a pause sends 2 and sets prev to 2. If the
        // user moves to 3 and then back to 4, nothing is sent and the flag stays set.
        if (currentRating != prevRating && isRatingBarChanged) {
            isRatingBarChanged = false;
            prevRating = currentRating;
            rateDealerPersonally(currentRating);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding, after the superclass has
        // handled the view's teardown.
        unbinder.unbind();
    }

    private void rateDealerPersonally(float rating) {
        Rating rate = new Rating();
        // The float from the bar is truncated to an int before it goes to the view model.
        rate.setRating((int) rating);
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCLick(DealsItem deal_item) {
        try {
            // Passes the tapped deal to the shared view model, which other observers of the
            // activity can act on.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(deal_item);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
