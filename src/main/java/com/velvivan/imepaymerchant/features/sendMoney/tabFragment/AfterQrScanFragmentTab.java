/*
 * Shows the customer picked from a scanned QR code and collects an amount to send to them. The
 * MSISDN and name come from the fragment arguments. Proceed validates the amount and passes the
 * amount and mobile number to the base class's PIN request. When no arguments are given, nothing
 * is displayed and Proceed has no listener.
 */
package com.velvivan.imepaymerchant.features.sendMoney.tabFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class AfterQrScanFragmentTab extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.tv_mobile_number)
    NunitoRegularTextView tv_mobile_number;

    @BindView(R.id.tv_customer_name)
    NunitoSemiBoldTextView tv_customer_name;

    @BindView(R.id.et_send_money_amount)
    ImePayEditText et_send_money_amount;

    @BindView(R.id.btn_proceed)
    Button btn_proceed;

    /**
     * These start empty; getString may replace them with null when a key is missing.
     */
    String customerMsisdn = "";
    String customerName = "";
    String amount = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_afterqrscan_fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it writes to the bound views.
        init(getArguments());
        performDefaultAction(savedInstanceState);
    }

    private void init(Bundle args) {
        if (args == null) {
            return;
        }
        customerMsisdn = args.getString("sendMoneyQrCodeScannerDataMsisdn");
        customerName = args.getString("sendMoneyQrCodeScannerDataName");
        String customerNameWithSpace = "";
        try {
            // A missing name leaves the label empty; underscores in the name are shown as spaces.
            customerNameWithSpace = customerName.replaceAll("_", " ");
        } catch (NullPointerException ignored) {
        }

        tv_customer_name.setText(customerNameWithSpace);
        // The patterned number is shown after the "+977-" prefix.
        tv_mobile_number.setText(
                "+977-"
                        + Utils.getPatternedMobileNumber(customerMsisdn)
        );

        btn_proceed.setOnClickListener(view -> {
            // The amount is read when Proceed is clicked, so later edits are picked up.
            amount = et_send_money_amount.getText().toString();
            if (amountValidation(amount)) {
                Bundle pinBundle = new Bundle();
                pinBundle.putString("amount", amount);
                pinBundle.putString("mobileNo", customerMsisdn);

                // The bundle keys "amount" and "mobileNo" are what the PIN request receives.
                requestForPin(pinBundle);
            }
        });
    }

    public boolean amountValidation(String amount) {
        // Integer.parseInt accepts digits only, so text such as "12.5" throws here before the
        // checks below.
        int intAmount = (amount.isEmpty()) ? 0 : Integer.parseInt(amount);
        if (amount.isEmpty()) {
            showPopUpMessage(getString(R.string.err_enter_amount));
            return false;
        } else if (intAmount < 10) {
            showPopUpMessage(getString(R.string.min_amount_100));
            return false;
        }
        return true;
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }
}
