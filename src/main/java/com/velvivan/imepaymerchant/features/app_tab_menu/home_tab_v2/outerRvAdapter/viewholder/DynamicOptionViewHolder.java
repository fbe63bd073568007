/*
 * Holds the views of one home-list row that shows a banner text and a dynamic option area, which
 * ButterKnife binds from the row layout in the constructor. The views and the activity operator
 * passed in are exposed through getters, so the adapter filling the row sets its text, clicks and
 * navigation from outside.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class DynamicOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView7)
    NunitoRegularTextView bannerTextView;
    @BindView(R.id.dynamicOptionLayout)
    ConstraintLayout dynamicOptionLayout;

    public NunitoRegularTextView getBannerTextView() {
        return bannerTextView;
    }

    public ConstraintLayout getDynamicOptionLayout() {
        return dynamicOptionLayout;
    }

    private HomeScreenActivityOperator operator;

    public DynamicOptionViewHolder(@NonNull View itemView, HomeScreenActivityOperator operator) {
        super(itemView);
        // Binding must run before any getter is used; until then both view fields are null.
        ButterKnife.bind(this, itemView);
        this.operator = operator;
    }

    public HomeScreenActivityOperator getOperator() {
        return operator;
    }
}
