/*
 * Shows a customer profile passed in the fragment's arguments: full name, wallet id, id number,
 * whether the customer is registered, and an image fetched from the image server. onViewCreated
 * binds the views with ButterKnife before init fills them, and init depends on that order. Glide
 * loads the image as a bitmap and sets it on the zoomable view once it is ready. The PIN callback
 * required by the base fragment does nothing here.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.ZoomableImageView;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity.CustomerProfileEntity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class SendMoneyUserProfile extends BaseTransactionWithLaterPinRequestFragment {

    /**
     * Holds the context passed to onAttach.
     */
    Context mContext;
    @BindView(R.id.tv_user_name)
    NunitoSemiBoldTextView userName;

    @BindView(R.id.tv_user_mobile_number)
    NunitoSemiBoldTextView userMobileNumber;

    @BindView(R.id.tv_is_ime_pay_user)
    NunitoSemiBoldTextView isImePayUser;

    @BindView(R.id.tv_id_number)
    NunitoSemiBoldTextView idNumber;

    @BindView(R.id.iv_citizenship)
    ZoomableImageView ivCitizenship;

    /**
     * Deserialized from the arguments in init and read only there.
     */
    CustomerProfileEntity customerData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_money_user_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields are still null until this call, so init must come after it.
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void init() {
        // With no arguments the views keep whatever the layout gave them, and no image is
        // requested.
        if (getArguments() != null) {
            customerData = (CustomerProfileEntity) getArguments().getSerializable("customerProfileEntity");
            userName.setText(customerData.getFullName());
            userMobileNumber.setText(customerData.getWalletId());
            idNumber.setText(customerData.getCsId());
            // The registration flag is shown as the literal text "Yes" or "No".
            isImePayUser.setText(customerData.isIMEPayRegister() ? "Yes" : "No");
            // The profile image reference is only a path, and the base URL is prepended in
            // setImageToView.
            setImageToView(customerData.getProfileImage());
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * The request is tied to the hosting activity's lifecycle through Glide.with(getActivity()).
     * The URL is the plain string concatenation of IMAGE_BASE_URL and the reference, with no
     * separator added. For example, a reference "x.jpg" loads IMAGE_BASE_URL + "x.jpg".
     */
    private void setImageToView(String imageRef) {
        Glide.with(getActivity())
                .asBitmap()
                .load(Constants.IMAGE_BASE_URL + imageRef)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // Only the success callback is overridden, so a failed load leaves the
                        // view's current image unchanged.
                        ivCitizenship.setImageBitmap(bitmap);
                    }
                });
    }
}
