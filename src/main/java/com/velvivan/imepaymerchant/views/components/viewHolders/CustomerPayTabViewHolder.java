/*
 * Holds one pay-tab section of a list: a title above a nested grid of sub-menu items. The
 * constructor binds four views through ButterKnife and keeps the operator, which is passed to each
 * adapter built later. setDataToPayTabAdapter then installs a fresh layout manager and adapter on
 * the grid, and setPayMenuTitle sets the heading.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.views.adapter.PayTabRecyclerViewAdapter;

import java.util.List;

public class CustomerPayTabViewHolder extends RecyclerView.ViewHolder {

    private HomeScreenActivityOperator operator;
    @BindView(R.id.payTabRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.payTabMenuItemTitle)
    TextView payTabMenuTitle;

    @BindView(R.id.nextItemImageView)
    ImageView nextItemImageView;

    @BindView(R.id.previuosItemImageView)
    ImageView previuosItemImageView;

    public CustomerPayTabViewHolder(View itemView, HomeScreenActivityOperator operator) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.operator = operator;
    }

    /**
     * Builds a new adapter and layout manager on every call, so rebinding a recycled holder
     * replaces whatever list the grid showed before.
     */
    public void setDataToPayTabAdapter(List<SubMenuItem> subMenuItems) {
        PayTabRecyclerViewAdapter payTabAdapter = new PayTabRecyclerViewAdapter(subMenuItems, operator);

        // Four columns laid out vertically, and the grid never scrolls vertically by itself. For
        // example, 10 items fill 3 rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(payTabAdapter);
        payTabAdapter.notifyDataSetChanged();
    }

    public void setPayMenuTitle(String paymenutitle) {
        payTabMenuTitle.setText(paymenutitle);
    }
}
