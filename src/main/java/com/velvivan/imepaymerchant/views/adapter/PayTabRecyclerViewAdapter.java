/*
 * Lists sub-menu entries, each showing its name and an icon looked up from its sub-menu id. A tap
 * on an entry is routed in a few ways. Codes that IconMapper maps to a fragment layout open in the
 * host activity through the operator, with menuCode and menuName in the bundle. A generic merchant
 * code that has no merchant info shows the update screen instead. Unmapped codes MOVIE, DOMES,
 * CGIRI, CGIRIDIRECT and CCARD each start a dedicated activity with fragmentId and fragmentTitle
 * extras, and any other code shows the update screen.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriActivity;
import com.velvivan.imepaymerchant.features.credicard.activity.CreditCardPaymentActivity;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.views.components.viewHolders.PayItemViewHolder;
import com.velvivan.imepaymerchant.views.fragments.MerchantFragmentMapper;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import java.util.List;

public class PayTabRecyclerViewAdapter extends RecyclerView.Adapter<PayItemViewHolder> {
    private String TAG = "PayTabRecyclerViewAdapter";
    List<SubMenuItem> data;
    private final HomeScreenActivityOperator operator;

    public PayTabRecyclerViewAdapter(List<SubMenuItem> data, HomeScreenActivityOperator operator) {
        this.operator = operator;
        this.data = data;
    }

    @NonNull
    @Override
    public PayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_pay, parent, false);
        return new PayItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull PayItemViewHolder holder, int position) {
        // The code and name are captured as finals so the click lambda uses the values of the
        // position being bound.
        final String menuCode = data.get(position).getSubMenuId();
        final String menuName = data.get(position).getSubMenuName();
        holder.setData("", menuName, IconMapper.getAgentDashboardMenuIcon(menuCode));
        holder.getPayItemView().setOnClickListener(v -> {
            Log.d(TAG, "menu code: " + menuCode);
            System.out.println("Checkmenu:: " + menuCode);
            int fragmentId = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);
            if (fragmentId != -1) {
                Bundle bundle = new Bundle();
                // The generic merchant fragment needs merchant info for the code. Without it the
                // update screen is shown, and the early return keeps the fragment from opening.
                if (fragmentId == R.layout.fragment_generic_merchant &&
                        MerchantFragmentMapper.getMerchantInfoFromMenuCode(menuCode) == null) {
                    operator.showUpdateScreen("");
                    return;
                } else {
                    // Only codes 2012, 2013 and 2014, compared ignoring case, add an ecommerce
                    // path. Other codes open with menuCode and menuName alone.
                    if (menuCode.equalsIgnoreCase("2012"))
                        bundle.putString("ecommerceUrlKey", "eplCategory/");
                    else if (menuCode.equalsIgnoreCase("2013"))
                        bundle.putString("ecommerceUrlKey", "walletTickets/");
                    else if (menuCode.equalsIgnoreCase("2014"))
                        bundle.putString("ecommerceUrlKey", "eventList");

                    bundle.putString("menuCode", menuCode);
                    bundle.putString("menuName", menuName);
                    operator.showFragmentInActivityOnly(fragmentId, menuName, bundle);
                }
            } else if (menuCode.equalsIgnoreCase("MOVIE")) {
                Intent intent = new Intent(holder.itemView.getContext(), MovieHomeActivity.class);
                intent.putExtra("fragmentId", R.layout.activity_movie_home);
                intent.putExtra("fragmentTitle", menuName);
                holder.itemView.getContext().startActivity(intent);

            } else if (menuCode.equalsIgnoreCase("DOMES")) {
                Log.d(TAG, "menu code: " + menuCode);
                Intent intent = new Intent(holder.itemView.getContext(), AirlineActivity.class);
                intent.putExtra("fragmentId", R.layout.fragment_flight_home);
                intent.putExtra("fragmentTitle", menuName);
                holder.itemView.getContext().startActivity(intent);

            } else if (menuCode.equalsIgnoreCase("CGIRI")) {
                Intent intent = new Intent(holder.itemView.getContext(), ChandragiriActivity.class);
                intent.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
                intent.putExtra("fragmentTitle", menuName);
                holder.itemView.getContext().startActivity(intent);

            } else if (menuCode.equalsIgnoreCase("CGIRIDIRECT")) {
                // CGIRIDIRECT opens the same activity with the same extras as CGIRI.
                Intent intent = new Intent(holder.itemView.getContext(), ChandragiriActivity.class);
                intent.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
                intent.putExtra("fragmentTitle", menuName);
                holder.itemView.getContext().startActivity(intent);
            } else if (menuCode.equalsIgnoreCase("CCARD")) {
                Intent intent = new Intent(holder.itemView.getContext(), CreditCardPaymentActivity.class);
                // Credit card payment receives -1 as its fragment id.
                intent.putExtra("fragmentId", -1);
                intent.putExtra("fragmentTitle", menuName);
                holder.itemView.getContext().startActivity(intent);
            } else {
                // Codes with neither a fragment mapping nor a dedicated activity fall back to the
                // update screen.
                operator.showUpdateScreen("");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
