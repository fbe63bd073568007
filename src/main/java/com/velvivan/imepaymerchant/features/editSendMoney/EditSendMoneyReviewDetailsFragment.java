/*
 * Shows the details of a transaction that is about to be edited, then passes them on to the edit
 * form. init reads the transaction as JSON from the "valueData" argument, keeps it in
 * sendMoneyEditDetailModel and fills the text views. The proceed click copies the same transaction
 * into a SendMoneyEditModel and opens the fragment mapped to the edit-details layout, with the
 * model attached as JSON.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class EditSendMoneyReviewDetailsFragment extends BaseTransactionWithLaterPinRequestFragment {

    private String TAG = "EditSendMoneyReviewDetailsFragment";

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    @BindView(R.id.tv_sending_amount)
    NunitoRegularTextView tvSendingAmount;

    @BindView(R.id.tv_receiving_amount)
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

    @BindView(R.id.tv_receiving_location)
    NunitoSemiBoldTextView tvReceivingLocation;

    @BindView(R.id.tv_purpose)
    NunitoSemiBoldTextView tvPurpose;

    /**
     * Set only in init and read again by onClick; it stays null if the fragment has no arguments.
     */
    SendMoneyEditDetailsModel sendMoneyEditDetailModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_send_money_review_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, since init touches proceedButton and every text view.
        ButterKnife.bind(this, view);
        init();
    }

    public void init() {
        proceedButton.changeBackground(true);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The transaction arrives as a JSON string under "valueData" and is parsed back into
            // the details model.
            String bundleData = bundle.getString("valueData", "");
            sendMoneyEditDetailModel = new Gson().fromJson(bundleData, SendMoneyEditDetailsModel.class);
            setDataToView(sendMoneyEditDetailModel);
        }
    }

    /**
     * The switch has a single case. Clicks arrive here through the binding class, which passes in
     * the clicked view.
     */
    @OnClick({R.id.fab_proceed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_proceed:
                // Builds the edit request from the loaded transaction. It takes the current user's
                // MSISDN, then copies the control number, transaction id, names, gender, both
                // MSISDNs and the amount. Pin and remarks are left unset here.
                SendMoneyEditModel sendMoneyEditModel = new SendMoneyEditModel();
                sendMoneyEditModel.setMsisdn(getUserMSISDN());
                sendMoneyEditModel.setImePayNo(sendMoneyEditDetailModel.getRemitTransaction().getControlNo());
                sendMoneyEditModel.setTransactionId(sendMoneyEditDetailModel.getRemitTransaction().getTransactionId());
                sendMoneyEditModel.setSenderName(sendMoneyEditDetailModel.getRemitTransaction().getSenderName());
                sendMoneyEditModel.setReceiverName(sendMoneyEditDetailModel.getRemitTransaction().getReceiverName());
                sendMoneyEditModel.setReceiverMsisdn(sendMoneyEditDetailModel.getRemitTransaction().getReceiverMsisdn());
                sendMoneyEditModel.setReceiverGender(sendMoneyEditDetailModel.getRemitTransaction().getReceiverGender());
                sendMoneyEditModel.setSenderMsisdn(sendMoneyEditDetailModel.getRemitTransaction().getSenderMsisdn());
                // The previous sender and receiver mobiles start equal to the current ones, so
                // both pairs match until something changes the current values.
                sendMoneyEditModel.setPreviousSenderMobile(sendMoneyEditDetailModel.getRemitTransaction().getSenderMsisdn());
                sendMoneyEditModel.setPreviousReceiverMobile(sendMoneyEditDetailModel.getRemitTransaction().getReceiverMsisdn());
                sendMoneyEditModel.setAmount(sendMoneyEditDetailModel.getRemitTransaction().getAmount());
                Bundle bundle = new Bundle();
                // The model travels as JSON under "bundleFromReviewDetailsFragment", and the
                // receiving fragment must read that same key.
                bundle.putString("bundleFromReviewDetailsFragment", new Gson().toJson(sendMoneyEditModel, SendMoneyEditModel.class));
                // FragmentMapper resolves the layout id to a fragment, which is added with the
                // text "Edit Details" and the bundle.
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.send_money_edit_details_fragment), "Edit Details", bundle);
                break;
        }
    }

    /**
     * Fills each text view from getRemitTransaction(). Amounts get a "Rs.  " prefix and go through
     * Utils.getNumberWithDefinedPrecision with 2 as the precision.
     */
    private void setDataToView(SendMoneyEditDetailsModel sendMoneyEditDetailsModel) {

        tvSendingAmount.setText("Rs.  " + Utils.getNumberWithDefinedPrecision(sendMoneyEditDetailsModel.getRemitTransaction().getAmount(), 2));
        // tvReceivingCharge shows the sending charge, and tvCollectingAmount shows the same amount
        // as tvSendingAmount.
        tvReceivingCharge.setText("Rs.  " + Utils.getNumberWithDefinedPrecision(sendMoneyEditDetailsModel.getRemitTransaction().getSendingCharge(), 2));
        tvCollectingAmount.setText("Rs.  " + Utils.getNumberWithDefinedPrecision(sendMoneyEditDetailsModel.getRemitTransaction().getAmount(), 2));
        tvSenderName.setText(sendMoneyEditDetailsModel.getRemitTransaction().getSenderName());
        tvSenderMobileNumber.setText(sendMoneyEditDetailsModel.getRemitTransaction().getSenderMsisdn());
        tvReceiverName.setText(sendMoneyEditDetailsModel.getRemitTransaction().getReceiverName());
        tvReceiverMobileNumber.setText(sendMoneyEditDetailsModel.getRemitTransaction().getReceiverMsisdn());
        tvReceivingLocation.setText(sendMoneyEditDetailsModel.getRemitTransaction().getReceivingLocation());
        tvPurpose.setText(sendMoneyEditDetailsModel.getRemitTransaction().getPurpose());
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
