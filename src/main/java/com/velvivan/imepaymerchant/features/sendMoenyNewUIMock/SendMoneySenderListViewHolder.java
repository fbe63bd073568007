/*
 * Holds the views of one row in the sender list, bound by ButterKnife in the constructor. Setters
 * write name and phone text and choose visibility, and getters expose the radio button, profile
 * view and text views to the adapter, which attaches listeners and checked state to them.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMECircularRadioButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SendMoneySenderListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cnst_layout_senderListRootView)
    ConstraintLayout senderListRootView;
    @BindView(R.id.rb_send)
    IMECircularRadioButton radioButtonSend;
    @BindView(R.id.tv_sender_name)
    NunitoSemiBoldTextView senderName;
    @BindView(R.id.tv_sender_phone_number)
    NunitoRegularTextView senderPhoneNumber;
    @BindView(R.id.tv_sender_profile)
    NumitoBoldTextView senderProfile;
    @BindView(R.id.const_main)
    ConstraintLayout constMain;


    public SendMoneySenderListViewHolder(View itemView) {
        super(itemView);
        // Binding here fills every annotated field, so the getters return views only after
        // construction.
        ButterKnife.bind(this, itemView);
    }

    /**
     * false uses INVISIBLE, which keeps the view's space in the row. The text is set in both
     * cases.
     */
    public void setSenderName(String name, boolean toggleVisibility) {
        if (toggleVisibility) {
            senderName.setVisibility(View.VISIBLE);
        } else {
            senderName.setVisibility(View.INVISIBLE);
        }
        senderName.setText(name);
    }

    /**
     * Works like setSenderName: INVISIBLE when false, with the number text set either way.
     */
    public void setSenderPhoneNumber(String phoneNumber, boolean toggleVisibility) {
        if (toggleVisibility) {
            senderPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            senderPhoneNumber.setVisibility(View.INVISIBLE);
        }
        senderPhoneNumber.setText(phoneNumber);
    }

    public View getSenderListRootView() {
        return senderListRootView;
    }

    public IMECircularRadioButton getRadioButtonView() {
        return radioButtonSend;
    }

    public NunitoSemiBoldTextView getSenderName() {
        return senderName;
    }

    public NumitoBoldTextView getSenderProfile() {
        return senderProfile;
    }

    public void getConstMain() {

    }

    public NunitoRegularTextView getSenderPhoneNumber() {
        return senderPhoneNumber;
    }
}
