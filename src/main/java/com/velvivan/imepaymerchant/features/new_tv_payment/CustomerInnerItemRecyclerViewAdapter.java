/*
 * Shows a list of SubMenuItem entries as pay tiles. Each bind reads the item's sub-menu id and
 * name, looks up a layout id and an icon for that id through IconMapper, and attaches a click
 * listener. On a tap, the listener asks the HomeScreenActivityOperator to show that layout,
 * passing the id and name in a Bundle. The list is held by reference and may be null, in which
 * case nothing is shown.
 */
package com.velvivan.imepaymerchant.features.new_tv_payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.views.components.viewHolders.PayItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import java.util.List;

public class CustomerInnerItemRecyclerViewAdapter extends RecyclerView.Adapter<PayItemViewHolder> {
    HomeScreenActivityOperator homeScreenActivityOperator;
    /**
     * Kept as the caller's list, not a copy, so changes the caller makes show after the next
     * notify; null is allowed and counts as empty.
     */
    private List<SubMenuItem> agentMenuList;

    public CustomerInnerItemRecyclerViewAdapter(List<SubMenuItem> agentMenuList,HomeScreenActivityOperator operator) {
        this.agentMenuList = agentMenuList;
        this.homeScreenActivityOperator = operator;
    }

    @NonNull
    @Override
    public PayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_pay, parent, false);
        return new PayItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayItemViewHolder holder, int position) {
       // Captured in final locals at bind time so the click listener uses this row's values even
       // after the holder is rebound or the position shifts.
       final String menuCode = agentMenuList.get(position).getSubMenuId();
        // Computed once per bind and reused by the listener, so a tap does no further lookup.
        final int id = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);
         final String menuName = agentMenuList.get(position).getSubMenuName();

        // The first argument is left empty, and the icon is chosen from the sub-menu id rather
        // than from the name.
        holder.setData("",agentMenuList.get(position).getSubMenuName(), IconMapper.getUtilityIconFromSubMenu(menuCode));
        holder.getPayItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // "menuCode" is the same key NewMenuListingFragment.prepareData reads to decide
                // which entries to list.
                b.putString("menuCode",menuCode);
                b.putString("menuName",menuName);
                homeScreenActivityOperator.showFragmentInActivityOnly(id,
                        menuName,
                        b);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so onBindViewHolder is never reached and its get(position) calls
        // cannot run on null.
        return agentMenuList == null ? 0 : agentMenuList.size();
    }
}
