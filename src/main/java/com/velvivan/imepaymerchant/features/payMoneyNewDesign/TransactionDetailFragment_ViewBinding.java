/*
 * Wires TransactionDetailFragment's view fields and its click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and stores it in the
 * fragment's package-visible fields. It fails if a required view is missing or of the wrong type.
 * The proceed button gets a debouncing listener that forwards to the fragment's onClick. unbind
 * nulls those fields and removes the listener, and it may run only once.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private TransactionDetailFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View proceedButtonView;

    public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description, naming both the field and the method, if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
        target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
        proceedButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Each lookup also checks the view's type and throws, naming the field, if the layout's
        // view is of another class.
        target.tvSendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_sending_amount, "field 'tvSendingAmount'", NunitoRegularTextView.class);
        target.labelReceivingCharge = Utils.findRequiredViewAsType(source, R.id.labelReceivingCharge, "field 'labelReceivingCharge'", NunitoRegularTextView.class);
        target.tvReceivingCharge = Utils.findRequiredViewAsType(source, R.id.tv_receiving_charge, "field 'tvReceivingCharge'", NunitoRegularTextView.class);
        target.tvCollectingAmount = Utils.findRequiredViewAsType(source, R.id.tv_collecting_amount, "field 'tvCollectingAmount'", NunitoSemiBoldTextView.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", NunitoSemiBoldTextView.class);
        target.tvSenderMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile_number, "field 'tvSenderMobileNumber'", NunitoSemiBoldTextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", NunitoSemiBoldTextView.class);
        target.tvReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile_number, "field 'tvReceiverMobileNumber'", NunitoSemiBoldTextView.class);
        target.genderLabel = Utils.findRequiredViewAsType(source, R.id.nunitoRegularTextView15, "field 'genderLabel'", NunitoRegularTextView.class);
        target.tvReceiverGender = Utils.findRequiredViewAsType(source, R.id.tv_receiver_gender, "field 'tvReceiverGender'", NunitoSemiBoldTextView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proceedButton = null;
        target.tvSendingAmount = null;
        target.labelReceivingCharge = null;
        target.tvReceivingCharge = null;
        target.tvCollectingAmount = null;
        target.tvSenderName = null;
        target.tvSenderMobileNumber = null;
        target.tvReceiverName = null;
        target.tvReceiverMobileNumber = null;
        target.genderLabel = null;
        target.tvReceiverGender = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // button no longer keeps it reachable.
        proceedButtonView.setOnClickListener(null);
        proceedButtonView = null;
    }
}
