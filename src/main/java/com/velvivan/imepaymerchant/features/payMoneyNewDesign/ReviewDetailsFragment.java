/*
 * Shows a read-only summary of a pay-money transaction and forwards it when the proceed button is
 * tapped. All data comes from the fragment arguments. init reads them once, after ButterKnife
 * binds the views in onViewCreated, so init must not run before binding. When a "gmePayloadModel"
 * argument is present, its amounts, commission and party details fill the screen; otherwise the
 * "payIcnInfo" response and the separate purpose, relation, occupation, gender and ID number
 * strings do. onClick makes the same choice and passes either the payload model or a
 * ReviewDetailPayEntity built from those strings to emitLiveData.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.entity.reviewDetailPayEntity.ReviewDetailPayEntity;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

/**
 * @description fragment that shows the review details of a transaction.
 */
public class ReviewDetailsFragment extends BaseTransactionWithLaterPinRequestFragment {

    /**
     * View references filled by ButterKnife in onViewCreated and set back to null by the unbinder
     * in onDestroyView, so they are only usable between those two callbacks.
     */
    @BindView(R.id.fab_proceed) CustomFloatingButton proceedButton;
    @BindView(R.id.tv_sending_amount) NunitoRegularTextView tvSendingAmount;
    /**
     * Shows the charge amount in both branches of init; for GME payloads the label above it is
     * switched to the gross commission text.
     */
    @BindView(R.id.tv_receiving_amount) NunitoRegularTextView tvReceivingCharge;
    @BindView(R.id.labelReceivingCharge) NunitoRegularTextView labelReceivingCharge;
    /**
     * The net commission label and value are made visible only in the GME branch of init;
     * otherwise they keep the visibility the layout gives them.
     */
    @BindView(R.id.labelNetCommission) NunitoRegularTextView lableNetCommission;
    @BindView(R.id.tv_net_commission) NunitoRegularTextView tvNetCommission;
    @BindView(R.id.tv_collecting_amount) NunitoSemiBoldTextView tvCollectingAmount;

    @BindView(R.id.tv_sender_name) NunitoSemiBoldTextView tvSenderName;
    @BindView(R.id.tv_sender_mobile_number) NunitoSemiBoldTextView tvSenderMobileNumber;

    @BindView(R.id.tv_receiver_name) NunitoSemiBoldTextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile_number) NunitoSemiBoldTextView tvReceiverMobileNumber;
    @BindView(R.id.tv_receiver_gender) NunitoSemiBoldTextView tvReceiverGender;
    @BindView(R.id.tv_receiver_id_type) NunitoSemiBoldTextView tvReceiverIdType;
    @BindView(R.id.tv_receiver_id_number) NunitoSemiBoldTextView tvReceiverIdNumber;
    @BindView(R.id.tv_receiver_id_issued_place) NunitoSemiBoldTextView tvReceiverIdIssuedPlace;
    @BindView(R.id.tv_receiving_relation) NunitoSemiBoldTextView tvReceiverRelation;
    @BindView(R.id.tv_purpose) NunitoSemiBoldTextView tvPurpose;
    @BindView(R.id.tv_occupation) NunitoSemiBoldTextView tvOccupation;
    private String TAG = "ReviewDetailsFragment";
    /**
     * These two views are hidden together with the ID type and issue place values by
     * hideIdDetailsViews.
     */
    @BindView(R.id.nunitoRegularTextView18) NunitoRegularTextView nunitoRegularTextView18;
    @BindView(R.id.nunitoRegularTextView20) NunitoRegularTextView nunitoRegularTextView20;

    /**
     * Set from the fragment arguments in init; a non-null gmePayloadModel selects both the GME
     * display path and the GME submit path.
     */
    PayMoneyIcnInfo payMoneyIcnInfo;
    GmePayResponse gmePayResponse;
    GmePayloadModel gmePayloadModel;
    /**
     * Extra receiver details passed as plain string arguments; shown in both modes and, without a
     * GME payload, copied into the entity sent on proceed.
     */
    private String purpose, relation, occupation, gender, idNumber;
    /**
     * Shown or hidden together with tvReceiverIdNumber, depending on whether the idNumber argument
     * is non-empty.
     */
    @BindView(R.id.nunitoRegularTextView19) NunitoRegularTextView nunitoRegularTextView19;
    /**
     * Handle returned by ButterKnife.bind; it is cleared in onDestroyView so the views are
     * released exactly once.
     */
    private Unbinder unbinder;


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, leaving the fragment
        // machinery to add it.
        return inflater.inflate(R.layout.fragment_pay_review_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init writes to the bound views immediately.
        unbinder = ButterKnife.bind(this, view);
        proceedButton.changeBackground(true);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView harmless, since unbind throws
        // IllegalStateException on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @OnClick({R.id.fab_proceed})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fab_proceed:
                // With a "gmePayloadModel" argument the payload object itself is emitted
                // unchanged. Without one, the five strings read in init are wrapped in a new
                // entity, and any of them is null if its argument was absent.
                if (gmePayloadModel != null){
                    emitLiveData(gmePayloadModel, "");
                }else {
                    ReviewDetailPayEntity reviewDetailPayEntity = new ReviewDetailPayEntity();
                    reviewDetailPayEntity.setPurpose(purpose);
                    reviewDetailPayEntity.setOccupation(occupation);
                    reviewDetailPayEntity.setRelation(relation);
                    reviewDetailPayEntity.setGender(gender);
                    reviewDetailPayEntity.setIdNumber(idNumber);
                    emitLiveData(reviewDetailPayEntity, "");
                }

                break;
            default:
        }
    }

    public void init(){
        Bundle bundle = getArguments();
        // Without arguments every field stays null; the display code below needs either a payload
        // model or a "payIcnInfo" entry, so the host must supply one.
        if (bundle != null){
            // Each cast assumes the key holds the named type; a value of another type throws
            // ClassCastException here.
            payMoneyIcnInfo = (PayMoneyIcnInfo) bundle.getSerializable("payIcnInfo");
            gmePayResponse =(GmePayResponse) bundle.getSerializable("gmeIcnInfo");
            gmePayloadModel = (GmePayloadModel) bundle.getSerializable("gmePayloadModel");
            purpose = bundle.getString("purpose");
            relation = bundle.getString("relation");
            occupation = bundle.getString("occupation");
            gender = bundle.getString("gender");
            idNumber = bundle.getString("idNumber");
        }
        if (gmePayloadModel != null){
            // getAmount and getCharge must both be numeric strings, because Float.parseFloat
            // throws NumberFormatException otherwise.
            Float netCommission = Float.parseFloat(gmePayloadModel.getAmount()) - Float.parseFloat(gmePayloadModel.getCharge());
            // Amounts get a "Rs. " prefix and precision 2. In this branch the sending and
            // collecting rows both show the payload amount.
            tvSendingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(gmePayloadModel.getAmount(), 2));
            lableNetCommission.setVisibility(View.VISIBLE);
            tvNetCommission.setVisibility(View.VISIBLE);
            // Relabels the charge row so that, next to the net commission row, the charge reads as
            // gross commission.
            labelReceivingCharge.setText(getString(R.string.gross_commission));
            tvNetCommission.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(gmePayloadModel.getNetCommission(), 2));
            tvReceivingCharge.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(gmePayloadModel.getCharge(), 2));
            tvCollectingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(gmePayloadModel.getAmount(), 2));
            tvSenderName.setText(gmePayloadModel.getSenderName());
            tvSenderMobileNumber.setText(gmePayloadModel.getSenderMobile());

            tvReceiverName.setText(gmePayloadModel.getReceiverName());
            tvReceiverMobileNumber.setText(gmePayloadModel.getReceiverMobileNumber());

            tvReceiverGender.setText(gmePayloadModel.getrGender());
            tvReceiverIdType.setText(gmePayloadModel.getrIdType());
            tvReceiverIdNumber.setText(gmePayloadModel.getrIdNumber());
            tvReceiverIdIssuedPlace.setText(gmePayloadModel.getReceiverIdIssuePlace());
        }else {
            // This branch dereferences the response data and its receiver detail without checks,
            // so "payIcnInfo" must carry both.
            tvSendingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(payMoneyIcnInfo.getResponseData().getTransferAmount(), 2));
            tvReceivingCharge.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(payMoneyIcnInfo.getResponseData().getCharge(), 2));
            tvCollectingAmount.setText("Rs. "+ Utils.getNumberWithDefinedPrecision(payMoneyIcnInfo.getResponseData().getTotalAmount(), 2));
            tvSenderName.setText(payMoneyIcnInfo.getResponseData().getSenderName());
            tvSenderMobileNumber.setText(payMoneyIcnInfo.getResponseData().getSenderMobile());

            tvReceiverName.setText(payMoneyIcnInfo.getResponseData().getReceiverName());
            tvReceiverMobileNumber.setText(payMoneyIcnInfo.getResponseData().getReceiverMobile());

            // Gender comes from the string argument here, not from the response.
            tvReceiverGender.setText(gender);
            PayMoneyReceiverDetail payMoneyReceiverDetail = payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail();
            tvReceiverIdType.setText(payMoneyReceiverDetail.getReceiverIdDescription());
            tvReceiverIdNumber.setText(payMoneyReceiverDetail.getIdNumber());
            tvReceiverIdIssuedPlace.setText(payMoneyReceiverDetail.getIdIssuePlace());

            // A null ID description hides the ID type and issue place rows; the ID number row is
            // decided separately below.
            if (payMoneyReceiverDetail.getReceiverIdDescription() == null){
                hideIdDetailsViews();
            }
        }


        // Runs after both branches, so the idNumber argument overrides any ID number either source
        // set. For example, a GME payload with an ID number but an empty idNumber argument still
        // ends with the number row hidden.
        if (idNumber != null && !idNumber.isEmpty()){
            tvReceiverIdNumber.setVisibility(View.VISIBLE);
            nunitoRegularTextView19.setVisibility(View.VISIBLE);
            tvReceiverIdNumber.setText(idNumber);
        }else {
            tvReceiverIdNumber.setVisibility(View.GONE);
            nunitoRegularTextView19.setVisibility(View.GONE);
        }
        // Relation, purpose and occupation always come from the arguments, whatever the mode; a
        // missing argument leaves the row empty.
        tvReceiverRelation.setText(relation);
        tvPurpose.setText(purpose);
        tvOccupation.setText(occupation);
    }


    /**
     * Hides the ID type and issue place values with their two companion views; init calls it when
     * the response has no ID description.
     */
    public void hideIdDetailsViews(){
        tvReceiverIdType.setVisibility(View.GONE);
        tvReceiverIdIssuedPlace.setVisibility(View.GONE);
        nunitoRegularTextView18.setVisibility(View.GONE);
        nunitoRegularTextView20.setVisibility(View.GONE);
    }

}
