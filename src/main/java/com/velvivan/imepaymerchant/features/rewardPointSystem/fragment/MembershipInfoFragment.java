/*
 * Shows the membership-info screen: it inflates its layout, binds the point-history text view
 * through ButterKnife and registers itself as that view's click listener. The binding made in
 * onCreateView is held in unbinder and released in onDestroyView, so the bound view field is
 * usable only between those two callbacks.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;

public class MembershipInfoFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
    public static final String TAG = "MembershipInfoFragment";
    private Unbinder unbinder;

    @BindView(R.id.tv_point_history)
    TextView tvPointHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_info, container, false);
        // The returned Unbinder must be kept, because onDestroyView calls unbind() on it, which
        // sets the bound field back to null.
        unbinder = ButterKnife.bind(this, view);
        tvPointHistory.setOnClickListener(this);
        return view;
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }
}
