/*
 * Shows two send-money choices, friend-and-family and bank deposit, and opens the chosen screen in
 * a new activity. ButterKnife fills the three view fields in onCreateView and clears them in
 * onDestroyView, and onStart wires both option layouts to this fragment's onClick. A tap maps the
 * clicked id to a screen layout and its title, then openNewFragment checks connectivity before
 * calling the base class's requestFragmentInNewActivity.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

public class SendMoneyViaBankDepositFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.lbl_header_title)
    NunitoSemiBoldTextView textView23;
    @BindView(R.id.ll_friend_family)
    LinearLayout llFriendFamily;
    @BindView(R.id.ll_bank_deposit)
    LinearLayout llBankDeposit;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_money_options, container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings; the view fields stay null
        // until this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and must run once per bind, because a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // Runs on every start, after onCreateView has bound the layouts, so both listener targets
        // are already set here; repeated starts just set the same listener again.
        registerClickListener();
        super.onStart();
    }

    private void registerClickListener() {
        llFriendFamily.setOnClickListener(this);
        llBankDeposit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id matching neither case does nothing.
        switch (view.getId()) {
            case R.id.ll_friend_family:
                openNewFragment(R.layout.fragment_send_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_send_money));
                break;

            case R.id.ll_bank_deposit:
                openNewFragment(R.layout.fragment_bank_deposit_via_send_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_bank_deposit_via_send_money));
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void openNewFragment(int fragment_layout, String fragment_title) {
        // requireNonNull throws if the fragment has no Context; when offline only the error toast
        // is shown and no screen opens.
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
        } else {
            requestFragmentInNewActivity(fragment_layout, fragment_title, null);
        }
    }
}
