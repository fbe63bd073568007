/*
 * Shows a list of service names in a RecyclerView, one text row per string, and reports taps to a
 * listener with the row's position and name. The adapter stores the list reference it was given
 * and reads it on every bind and count. Changes the caller makes to that list appear once the
 * adapter is notified.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.CustomViewHolder> {
    private List<String> services;
    private ServiceListAdapter.ServiceClickListner listner;

    public ServiceListAdapter(List<String> services, ServiceListAdapter.ServiceClickListner listner) {
        this.services = services;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ServiceListAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_service_list, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceListAdapter.CustomViewHolder holder, int position) {
        holder.services.setText(services.get(position));

        // The lambda captures position at bind time. The listener therefore gets the index and
        // name as they were when this row was last bound.
        holder.container.setOnClickListener(view -> listner.onServiceClick(position, services.get(position)));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Implemented by the caller to react when a service row is tapped.
     */
    public interface ServiceClickListner {
        void onServiceClick(int pos, String serviceName);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView services;
        LinearLayout container;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            this.services = itemView.findViewById(R.id.tv_services);
            this.container = itemView.findViewById(R.id.container);
        }
    }
}
