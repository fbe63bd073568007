/*
 * Shows a read-only review of a money transfer. After the layout is inflated, onViewCreated binds
 * the views with ButterKnife and then init copies values from the fragment arguments into them.
 * init also sums the sending amount and the sending charge to get the collecting amount. Pressing
 * proceed hands a ReviewDetailEntity to the inherited emitLiveData. An activity result only shows
 * a toast.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.reviewDetail.ReviewDetailEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class ReviewDetails extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;
    @BindView(R.id.tv_sending_amount)
    NunitoRegularTextView sendingAmount;
    @BindView(R.id.tv_receiving_amount)
    NunitoRegularTextView receivingAmount;
    @BindView(R.id.tv_sender_name)
    NunitoSemiBoldTextView tvSenderName;
    @BindView(R.id.tv_sender_mobile_number)
    NunitoSemiBoldTextView tvSenderMobileNumber;
    @BindView(R.id.tv_receiver_name)
    NunitoSemiBoldTextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile_number)
    NunitoSemiBoldTextView tvReceiverMobileNumber;
    @BindView(R.id.tv_receiving_in)
    NunitoSemiBoldTextView tvReceivingIn;
    @BindView(R.id.tv_purpose)
    NunitoSemiBoldTextView tvPurpose;
    @BindView(R.id.tv_collecting_amount)
    NunitoSemiBoldTextView collectingAmount;
    /**
     * Made visible only by init when an id number is present. init never hides it, so in every
     * other case its visibility is whatever the layout gives it.
     */
    @BindView(R.id.cl_idNumber)
    ConstraintLayout clIdNumber;
    @BindView(R.id.tv_idNumber)
    NunitoSemiBoldTextView tvIdNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_review_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before init, because init writes into these bound fields. Without it they are
        // null and init fails.
        ButterKnife.bind(this, view);
        proceedButton.changeBackground(true);
        init();
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        if(view.getId() == R.id.fab_proceed){
            // Passes a fresh ReviewDetailEntity and an empty string to the inherited emitLiveData.
            // None of the values read in init are put into the entity here.
            emitLiveData(new ReviewDetailEntity(),"");
        }
    }

    public void init(){
        Bundle bundle = getArguments();
        // With no arguments, every view keeps its layout text and no amounts are computed.
        if(bundle != null){
            String requestedSendingAmount = bundle.getString("sending_amount");
            // Bundle.getDouble returns 0.0 when the key is missing, so a missing charge counts as
            // no charge.
            double sendingCharge = bundle.getDouble("sending_charge");
            String senderName = bundle.getString("senderName");
            String senderContactNumber = bundle.getString("senderMobile");
            String receiverName = bundle.getString("receiverName");
            String receiverPhoneNumber = bundle.getString("receiverMobile");
            String location = bundle.getString("location");
            String purpose = bundle.getString("purpose");
            String idNumber = bundle.getString("idNumber");
            if (idNumber!=null && !idNumber.isEmpty()){
                clIdNumber.setVisibility(View.VISIBLE);
                tvIdNumber.setText(idNumber);
            }

            String sendingAmountText = requestedSendingAmount;
            // The name says receiving, but this holds the sending charge, and the receiving-amount
            // view below shows that charge.
            double receivingAmountText = sendingCharge;
            // Double.parseDouble throws NullPointerException if sending_amount is missing and
            // NumberFormatException if it is not numeric. For example, "1000" with a charge of
            // 25.0 gives 1025.0.
            double collectingAmountText = Double.parseDouble(sendingAmountText)+ receivingAmountText;

            // Each amount goes to getNumberWithDefinedPrecision as a string with precision 2 and
            // is prefixed with "Rs. ". Doubles go through String.valueOf, so 1025.0 is passed as
            // "1025.0".
            sendingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(sendingAmountText,2));
            receivingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(String.valueOf(receivingAmountText),2));
            collectingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(String.valueOf(collectingAmountText),2));

            tvSenderName.setText(senderName);
            tvSenderMobileNumber.setText(senderContactNumber);
            tvReceiverName.setText(receiverName);
            tvReceiverMobileNumber.setText(receiverPhoneNumber);
            tvReceivingIn.setText(location);
            tvPurpose.setText(purpose);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * The toast is shown for every result, whatever the request code, result code or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getActivity(),"Result got",Toast.LENGTH_SHORT).show();
    }
}
