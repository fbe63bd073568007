/*
 * Shows a pay-out transaction's amounts and sender and receiver details, then picks the next
 * screen when the proceed button is pressed. The fragment arguments can carry two serialized
 * sources, a PayMoneyIcnInfo and a GmePayResponse. init reads both and fills the bound text views;
 * when both are present, the GmePayResponse values are written last and win. onClick branches on
 * whether a GmePayResponse exists and whether it holds a receiver phone. It then either forwards
 * the arguments bundle or builds a GmePayloadModel into a new bundle for the next fragment. Views
 * are bound in onViewCreated before init runs, since init writes to them.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.ResponseData;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class TransactionDetailFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;
    @BindView(R.id.tv_sending_amount)
    NunitoRegularTextView tvSendingAmount;
    @BindView(R.id.labelReceivingCharge)
    NunitoRegularTextView labelReceivingCharge;
    @BindView(R.id.tv_receiving_charge)
    NunitoRegularTextView tvReceivingCharge;
    @BindView(R.id.tv_collecting_amount)
    NunitoSemiBoldTextView tvCollectingAmount;
    @BindView(R.id.tv_sender_name)
    NunitoSemiBoldTextView tvSenderName;
    @BindView(R.id.tv_sender_mobile_number)
    NunitoSemiBoldTextView tvSenderMobileNumber;
    @BindView(R.id.tv_receiver_name)
    NunitoSemiBoldTextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile_number)
    NunitoSemiBoldTextView tvReceiverMobileNumber;
    @BindView(R.id.nunitoRegularTextView15)
    NunitoRegularTextView genderLabel;
    @BindView(R.id.tv_receiver_gender)
    NunitoSemiBoldTextView tvReceiverGender;
    PayMoneyIcnInfo payMoneyIcnInfo;
    /**
     * Not assigned anywhere in this class; onClick still puts it into the outgoing bundle under
     * "payMoneyReceiverDetail".
     */
    PayMoneyReceiverDetail payMoneyReceiverDetail;
    /**
     * Holds the fragment arguments themselves, not a copy, so the receiver-details path in onClick
     * adds receiver_name to them and passes them on.
     */
    Bundle bundle;
    GmePayloadModel gmePayloadModel;
    /**
     * Null unless the "gmeIcnInfo" argument is present; this null check decides both what init
     * shows and which branch onClick takes.
     */
    GmePayResponse gmePayResponse;
    private String TAG = "TransactionDetailFragment";
    /**
     * Kept only to pass it on unchanged under "basicDetails" in the payload branch of onClick.
     */
    private String basicDetails;

    /**
     * Left empty, so a PIN reported by the base class triggers nothing on this screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pay_transaction_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, or init would write to null view fields.
        ButterKnife.bind(this, view);
        proceedButton.changeBackground(true);
        init();
    }

    public void init() {
        // With no arguments both models stay null, so init sets no text and onClick takes the else
        // branch.
        bundle = getArguments();
        if (bundle != null) {
            payMoneyIcnInfo = (PayMoneyIcnInfo) bundle.getSerializable("payIcnInfo");
            gmePayResponse = (GmePayResponse) bundle.getSerializable("gmeIcnInfo");
            basicDetails = bundle.getString("basicDetails");
        }
        // Amounts from this source go through getDecimalFormatted and are prefixed with "Rs. ".
        if (payMoneyIcnInfo != null) {
            ResponseData responseData = payMoneyIcnInfo.getResponseData();
            tvSendingAmount.setText("Rs. " + Utils.getDecimalFormatted(responseData.getTransferAmount()));
            tvReceivingCharge.setText("Rs. " + Utils.getDecimalFormatted(responseData.getCharge()));
            tvCollectingAmount.setText("Rs. " + Utils.getDecimalFormatted(responseData.getTotalAmount()));
            tvSenderName.setText(responseData.getSenderName());
            tvSenderMobileNumber.setText(responseData.getSenderMobile());
            tvReceiverName.setText(responseData.getReceiverName());
            tvReceiverMobileNumber.setText(responseData.getReceiverMobile());


        }


        // Runs after the PayMoneyIcnInfo block, so if both models are present these texts replace
        // the ones set above. Amounts here are shown to 2 decimal places.
        if (gmePayResponse != null) {
            Log.d(TAG, "pcommission tds: " + gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds());

            tvSendingAmount.setText("Rs. " + Utils.getNumberWithDefinedPrecision(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount(), 2));
            // For this source the second amount row holds the commission, so its label is changed
            // to match.
            labelReceivingCharge.setText(getString(R.string.gross_commission));
            tvReceivingCharge.setText("Rs. " + Utils.getNumberWithDefinedPrecision(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommission(), 2));
            // The collecting row shows the pay-out amount, so it repeats the figure in the sending
            // row.
            tvCollectingAmount.setText("Rs. " + Utils.getNumberWithDefinedPrecision(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount(), 2));
            tvSenderName.setText(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderName());
            tvSenderMobileNumber.setText(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderMobile());
            tvReceiverName.setText(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverName());
            tvReceiverMobileNumber.setText(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone());

            // The control number must be non-null here, because length() is called on it directly.
            String transferCode = gmePayResponse.getResponseData().getGmeIcnInfo().getControlNo();
            // Example: an 11-character code starting with "8" hides both gender views. A
            // 10-character code, or an 11-character one starting with "7", leaves them visible.
            if (transferCode.length() == 11 && transferCode.startsWith("8")) {
                genderLabel.setVisibility(View.GONE);
                tvReceiverGender.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fab_proceed:

                // Without a GmePayResponse the flow goes straight to the ID-details screen with
                // the original arguments bundle.
                if (gmePayResponse != null) {
                    // The phone counts as missing if the shown text is blank or the model value is
                    // null or empty. In that case the receiver details are collected first,
                    // instead of building the payload.
                    if (tvReceiverMobileNumber.getText().toString().trim().isEmpty() || gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone() == null || gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone().equalsIgnoreCase("")) {

                        bundle.putString("receiver_name", gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverName());
                        if (gmePayResponse.getResponseData().getReceiverDocInfo() != null) {
                            // Clears the doc info on the response this fragment still holds. A
                            // later press of proceed then sees none, sets isUpload to "1" and
                            // opens the new GME receiver ID screen.
                            gmePayResponse.getResponseData().setReceiverDocInfo(null);
                        }
                        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_money_receiver_details_fragment), "Receiver details", bundle);

                    } else {
                        gmePayloadModel = new GmePayloadModel();
                        gmePayloadModel.setControlNo(gmePayResponse.getResponseData().getGmeIcnInfo().getControlNo());
                        gmePayloadModel.setAgentCode(gmePayResponse.getResponseData().getGmeIcnInfo().getAgentId());
                        gmePayloadModel.setSessionId(gmePayResponse.getResponseData().getGmeIcnInfo().getAgentSessionId());
                        gmePayloadModel.setProviderId(gmePayResponse.getResponseData().getGmeIcnInfo().getProviderId());
                        gmePayloadModel.setSecurityId(gmePayResponse.getResponseData().getGmeIcnInfo().getSecurityId());
                        gmePayloadModel.setTokenId(gmePayResponse.getResponseData().getGmeIcnInfo().getTokenId());
                        gmePayloadModel.setTransactionDate(gmePayResponse.getResponseData().getGmeIcnInfo().getTxnDate());
                        gmePayloadModel.setReferenceId(gmePayResponse.getResponseData().getGmeIcnInfo().getReferenceId());
                        // The pay agent comes from the logged-in user's MSISDN supplied by the
                        // base class, not from the response.
                        gmePayloadModel.setPayAgent(getUserMSISDN());
                        gmePayloadModel.setPartnerId(gmePayResponse.getResponseData().getGmeIcnInfo().getPartnerId());
                        gmePayloadModel.setPayOut(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount());
                        // isUpload is "1" when the response carries no receiver document info and
                        // "0" when it does; the same check picks the next screen below.
                        if (gmePayResponse.getResponseData().getReceiverDocInfo() == null) {
                            gmePayloadModel.setIsUpload("1");
                        } else {
                            gmePayloadModel.setIsUpload("0");
                        }

                        gmePayloadModel.setIsBankDetailRequired(gmePayResponse.getResponseData().getGmeIcnInfo().getIsBankDetailRequired());

                        // Both parses throw NumberFormatException on a null or non-numeric string,
                        // which ends the click before any navigation.
                        float pCommission = Float.parseFloat(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount());
                        float netCommission = Float.parseFloat(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds());

                        // Amount and payOut both take the pay-out amount; charge and net
                        // commission take the gross and after-TDS commission.
                        gmePayloadModel.setAmount(String.valueOf(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount()));
                        gmePayloadModel.setCharge(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommission());
                        gmePayloadModel.setNetCommission(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds());
                        gmePayloadModel.setSenderName(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderName());
                        gmePayloadModel.setSenderAddress(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderAddress());
                        gmePayloadModel.setSenderMobile(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderMobile());
                        gmePayloadModel.setReceiverName(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverName());
                        gmePayloadModel.setReceiverMobileNumber(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone());
                        // The receiver country is fixed for every payload built here.
                        gmePayloadModel.setrCountry("Nepal");
                        // This new bundle shadows the field, so the arguments are left unchanged
                        // on this path. Its keys match the ones init reads back.
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
                        bundle.putSerializable("gmePayloadModel", gmePayloadModel);
                        bundle.putSerializable("basicDetails", basicDetails);
                        bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
                        bundle.putSerializable("gmeIcnInfo", gmePayResponse);
                        // Already known non-null from the outer check, so one of the two screens
                        // always opens here.
                        if (gmePayResponse != null) {
                            if (gmePayResponse.getResponseData().getReceiverDocInfo() != null) {
                                // Responses that carry receiver document info go to the receiver
                                // ID details screen; those without go to the new GME variant.
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_receiver_id_details_fragment), getString(R.string.title_receiver_id_details), bundle);
                            } else {
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_new_gme_pay_receiver_id_details_fragment), getString(R.string.title_receiver_id_details), bundle);
                            }
                        }

                    }

                } else {
                    addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_id_details), "Id Details", bundle);
                }

        }
    }
}
