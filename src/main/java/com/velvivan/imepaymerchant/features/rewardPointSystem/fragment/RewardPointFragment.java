/*
 * Shows the user's reward-point total and a grid of redeemable products. On view creation it sets
 * up the adapter, publishes a GetReward to the activity-scoped GenericViewModel, and observes that
 * same view model; when a RewardPointResponse arrives it shows the points layout and hands the
 * product list and total to the adapter. User actions are handled the same way: a product's redeem
 * button publishes a RedeemProduct and the points layout publishes a MembershipInfo, leaving other
 * observers to act on them.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.GetReward;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.MembershipInfo;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.RedeemProduct;
import com.velvivan.imepaymerchant.data.model.rewardPoint.ResponseDataItem;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;
import com.velvivan.imepaymerchant.views.adapter.reward.ProductAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class RewardPointFragment extends BaseTransactionWithLaterPinRequestFragment implements ProductAdapter.OnRowCLickListener, View.OnClickListener {

    @BindView(R.id.rv_redeem_product)
    RecyclerView rvRedeemProduct;
    @BindView(R.id.tv_short_description)
    TextView tvShortDescription;
    @BindView(R.id.tv_your_redeem_point)
    TextView tvYourRedeemPoint;
    @BindView(R.id.reward_point_layout)
    LinearLayout rewardPointLayout;

    private Unbinder unbinder;
    private ProductAdapter productAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_point, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerviewAndAdapter(view);
        fetchGetRewardProduct();
        listenLiveData();
        rewardPointLayout.setOnClickListener(this);
        return view;
    }

    private void listenLiveData() {
        // The observer is tied to getViewLifecycleOwner, so it stops when the view is destroyed
        // and never touches unbound views; a fresh observer is added each time the view is
        // recreated.
        ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), object -> {
            // The shared stream can carry other object types, so only RewardPointResponse values
            // update this screen.
            if (object instanceof RewardPointResponse) {
                setupViewWithData((RewardPointResponse) object);
            }
        });
    }

    private void setupViewWithData(RewardPointResponse data) {
        // Made visible here, once a response has arrived.
        rewardPointLayout.setVisibility(View.VISIBLE);

        tvYourRedeemPoint.setText(data.getTotalCredits() + " Points");
        // Replaces the empty list and zero total the adapter was created with in
        // initRecyclerviewAndAdapter.
        productAdapter.setData(data.getResponseData(), data.getTotalCredits());
    }

    private void initRecyclerviewAndAdapter(View view) {
        // Three columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        rvRedeemProduct.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        // Starts with an empty list and 0 points, so the grid can be attached before any response
        // arrives.
        productAdapter = new ProductAdapter(getContext(), new ArrayList<>(), 0);
        rvRedeemProduct.setAdapter(productAdapter);
        // With nested scrolling off, an enclosing scroll container scrolls the grid together with
        // the rest of the screen.
        rvRedeemProduct.setNestedScrollingEnabled(false);
        productAdapter.setOnRowClickListener(this);

    }


    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_faq)
    public void onViewClicked() {
    }

    /**
     * Publishes an empty GetReward; failures such as a missing activity are caught and only
     * printed.
     */
    private void fetchGetRewardProduct() {
        GetReward getReward = new GetReward();
        try {
            ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).select(getReward);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Copies the clicked item's credit, code and type (the redemption data) plus its image, name
     * and description (the display data) into a RedeemProduct and publishes it to the shared view
     * model.
     */
    @Override
    public void onRedeemButtonClick(ResponseDataItem item) {
        RedeemProduct redeemProduct = new RedeemProduct();
        redeemProduct.setCredit(item.getCredit());
        redeemProduct.setItemCode(item.getItemCode());
        redeemProduct.setType(item.getType());

        redeemProduct.setImage(item.getImage());
        redeemProduct.setProdTitle(item.getName());
        redeemProduct.setProdDesc(item.getItemDescription());

        try {
            ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).select(redeemProduct);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tapping the points layout publishes a MembershipInfo; an exception from a missing activity
     * is only printed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.reward_point_layout:
                MembershipInfo membershipInfo = new MembershipInfo();
                try {
                    ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).select(membershipInfo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }
}
