/*
 * An outer RecyclerView adapter that shows one pay-tab section per AgentMenuList entry. Each
 * section gets the entry's menu name as its title and hands the entry's sub-menu list to the
 * CustomerPayTabViewHolder, which fills its own inner list. The shared HomeScreenActivityOperator
 * is passed into every holder it creates. Rows appear only after setData supplies a list.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuList;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder.PromotionViewHolder;
import com.velvivan.imepaymerchant.views.components.viewHolders.CustomerPayTabViewHolder;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPayOuterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int VIEW_TYPE_PAY_TAB = 7000;
    private final static int VIEW_TYPE_OFFER_TAB = 7001;
    private HomeScreenActivityOperator operator;
    private List<AgentMenuList> payData = new ArrayList<>();

    public CustomerPayOuterRecyclerViewAdapter(HomeScreenActivityOperator operator) {
        this.operator = operator;
    }

    /**
     * Returns the pay-tab type for every position, so RecyclerView only ever asks
     * onCreateViewHolder for pay-tab holders.
     */
    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_PAY_TAB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // A view type other than the two constants leaves holder as null.
        switch (viewType) {
            case VIEW_TYPE_PAY_TAB:
                holder = createPayTabViewHolder(parent);
                break;
            case VIEW_TYPE_OFFER_TAB:
                holder = createOfferViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only pay-tab holders get data bound here. A PromotionViewHolder would be left as
        // inflated.
        if (holder instanceof CustomerPayTabViewHolder) {
            CustomerPayTabViewHolder payTabViewHolder = (CustomerPayTabViewHolder) holder;

            LocaleUtils.getDefaultLocale().equalsIgnoreCase(LocaleUtils.ne_language);

            payTabViewHolder.setPayMenuTitle(payData.get(position).getMenuName());

            // The sub-menu list is handed to the holder's own inner adapter, so each outer row
            // drives a nested list.
            payTabViewHolder.setDataToPayTabAdapter(payData.get(position).getSubMenu());
        }

    }

    @Override
    public int getItemCount() {
        return payData.size();
    }

    private RecyclerView.ViewHolder createOfferViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_promotion, parent, false);
        return new PromotionViewHolder(view, operator);
    }

    private RecyclerView.ViewHolder createPayTabViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_pay_tab_dynamic_menu, parent, false);
        return new CustomerPayTabViewHolder(view, operator);
    }

    public void setData(List<AgentMenuList> data) {
        // A null list is ignored without logging, and the previous rows stay.
        if (data != null) {
            payData = data;
            notifyDataSetChanged();
        }
    }
}
