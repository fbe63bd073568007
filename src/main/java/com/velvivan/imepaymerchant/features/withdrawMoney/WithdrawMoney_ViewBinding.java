/*
 * Connects a WithdrawMoney screen's fields to views found under a given root view, and later
 * clears them again. The constructor looks up each view by resource id and stores it straight into
 * the target's fields, so the target must expose those fields and the layout must contain every
 * id. unbind reverses this by nulling the same fields, and it may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class WithdrawMoney_ViewBinding implements Unbinder {
    private WithdrawMoney target;

    /**
     * Each lookup is required: ButterKnife throws an IllegalStateException naming the field when
     * an id is missing under source or the view is not of the requested type. A layout change that
     * drops or retypes one of these views therefore fails here rather than later.
     */
    public WithdrawMoney_ViewBinding(WithdrawMoney target, View source) {
        this.target = target;

        target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyAmountWrapper, "field 'amountWrapper'", TextInputLayout.class);
        target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyAmountEdTxt, "field 'amountEdTxt'", EditText.class);
        target.agentNoWrapper = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyAgentNoWrapper, "field 'agentNoWrapper'", TextInputLayout.class);
        target.agentNoEdTxt = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyAgentNoEdTxt, "field 'agentNoEdTxt'", ImePayEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The agent finder container, the proceed container and the service charge container are
        // kept as plain View, so any view type under those ids is accepted.
        target.agentFinderBtnContainer = Utils.findRequiredView(source, R.id.withdrawMoneyAgentFindBtnContainer, "field 'agentFinderBtnContainer'");
        target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.withdrawMoneyProceedBtnContainer, "field 'bottomSheetProceedContainer'");
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyProceedBtn, "field 'proceedBtn'", Button.class);
        target.findAgentBtn = Utils.findRequiredViewAsType(source, R.id.findAnAgentBtn, "field 'findAgentBtn'", Button.class);
        target.tv_scanAgentQrCode = Utils.findRequiredViewAsType(source, R.id.tv_scanAgentQrCode, "field 'tv_scanAgentQrCode'", NumitoBoldTextView.class);
        target.addMoneyPromptNearbyTitleTxtView = Utils.findRequiredViewAsType(source, R.id.addMoneyPromptNearbyTitleTxtView, "field 'addMoneyPromptNearbyTitleTxtView'", TextView.class);
        target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
        target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawMoney target = this.target;
        // The target reference serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above and throws.
        this.target = null;

        // After this the target holds no references to these views and must not use them.
        target.amountWrapper = null;
        target.amountEdTxt = null;
        target.agentNoWrapper = null;
        target.agentNoEdTxt = null;
        target.recyclerView = null;
        target.agentFinderBtnContainer = null;
        target.bottomSheetProceedContainer = null;
        target.proceedBtn = null;
        target.findAgentBtn = null;
        target.tv_scanAgentQrCode = null;
        target.addMoneyPromptNearbyTitleTxtView = null;
        target.serviceChargeView = null;
        target.serviceChargeText = null;
    }
}
