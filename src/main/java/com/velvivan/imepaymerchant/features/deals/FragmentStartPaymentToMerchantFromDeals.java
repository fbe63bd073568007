/*
 * Shows the form for paying a merchant from the deals section, with merchant code, merchant name,
 * amount and remarks fields. When opened with arguments, as after a QR scan, the code and name
 * fields are filled in from them. When opened without arguments, as from the manual button, they
 * start empty. Views are bound on creation and released when the view is destroyed.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class FragmentStartPaymentToMerchantFromDeals extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.et_merchant_code)
    ImePayEditText etMerchantCode;
    @BindView(R.id.tv_merchant_code_error)
    NunitoRegularTextView tvMerchantCodeError;
    @BindView(R.id.et_merchant_name)
    ImePayEditText etMerchantName;
    @BindView(R.id.tv_merchant_name_error)
    NunitoRegularTextView tvMerchantNameError;
    @BindView(R.id.et_amount)
    ImePayEditText etAmount;
    @BindView(R.id.tv_amount_error)
    NunitoRegularTextView tvAmountError;
    @BindView(R.id.et_remarks)
    ImePayEditText etRemarks;
    @BindView(R.id.tv_remarks_error)
    NunitoRegularTextView tvRemarksError;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_merchant_payment_from_deals, container, false);
        // Binding has to come before init, because init writes into the bound edit texts.
        unbinder = ButterKnife.bind(this, view);
        setTitleInToolbar("Pay To");
        init();
        return view;
    }

    private void init() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The code field gets the value stored under the Msisdn key and the name field the
            // value under the Name key. A missing key gives null from getString.
            etMerchantCode.setText(bundle.getString("sendMoneyQrCodeScannerDataMsisdn"));
            etMerchantName.setText(bundle.getString("sendMoneyQrCodeScannerDataName"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; calling it a second time would throw, because
        // the binding clears its target.
        unbinder.unbind();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Left empty intentionally
    }


}
