/*
 * Lets the user choose between an agent action and a merchant action, which open the withdraw
 * money screen and the merchant payment screen, each in a new activity. The bundle supplied for
 * this fragment is shown as a name and a code at the top. It is passed unchanged to whichever
 * screen opens. Views are bound in onViewCreated, and the two click listeners live only between
 * onStart and onStop.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class QrTransactionSelectFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.agentActionTextView)
    View agentAction;

    @BindView(R.id.merchantActionTextView)
    View merchantAction;

    @BindView(R.id.tv_agent_merchant_name)
    NunitoSemiBoldTextView tv_agent_merchant_name;

    @BindView(R.id.tv_agent_merchant_mobile_number)
    NunitoRegularTextView tv_agent_merchant_mobile_number;

    @BindView(R.id.ll_main_container)
    LinearLayout ll_main_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_transaction_select,container,false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(QrTransactionSelectFragment.this,view);
        // init touches bound views, so it must follow ButterKnife.bind.
        init(getDataAssociatedWithRequestedFragment());
    }

    private void init(Bundle data){
        // With no bundle, the name and code views keep whatever the layout gives them.
        if(data !=null){
            try{
                tv_agent_merchant_name.setText(data.getString("keyAgentMerchantName"));
                // The value stored under "keyAgentMerchantCode" goes into the mobile number view;
                // a missing key gives null.
                tv_agent_merchant_mobile_number.setText(data.getString("keyAgentMerchantCode"));
            }catch (Exception e){
                // If filling either view throws, the whole header container is hidden rather than
                // left half filled.
                ll_main_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached while started and removed in onStop, so taps while the fragment
        // is stopped are ignored.
        agentAction.setOnClickListener(this);
        merchantAction.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        agentAction.setOnClickListener(null);
        merchantAction.setOnClickListener(null);
    }

    @Override
    public void onClick( View v) {

        // The bundle is fetched at click time and forwarded as-is, so both target screens receive
        // the same name and code entries.
        Bundle data = getDataAssociatedWithRequestedFragment();

        switch (v.getId()) {

            case R.id.agentActionTextView:
                requestFragmentInNewActivity(R.layout.fragment_withdraw_money,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_withdraw_money), data);
                break;

            case R.id.merchantActionTextView:
                requestFragmentInNewActivity(R.layout.fragment_merchant_payment,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_merchant_payment), data);
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
