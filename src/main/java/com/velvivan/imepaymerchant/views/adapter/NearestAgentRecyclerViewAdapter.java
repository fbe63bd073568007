/*
 * Lists nearby agents, with each row showing initials, a formatted distance, a name and a contact
 * number, plus two tap targets: one for selecting or calling the agent and one for directions.
 * setAgentData replaces the list, and onBindViewHolder fills each holder and attaches both click
 * handlers. Each handler sends the row's data to the OnRowItemCLickListener if one has been set,
 * otherwise to the AgentSelectListener given to the constructor, and does nothing if both are
 * null.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.NearestAgentViewerFragment;
import com.velvivan.imepaymerchant.views.components.viewHolders.NearestAgentViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NearestAgentRecyclerViewAdapter extends RecyclerView.Adapter<NearestAgentViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setAgentData is called.
     */
    private List<GenericMapBasedItemModel> data = new ArrayList<>();
    private OnRowItemCLickListener onRowItemClickListener;
    /**
     * Fallback receiver for both clicks, used only while no OnRowItemCLickListener is set.
     */
    NearestAgentViewerFragment.AgentSelectListener agentSelectListener;
    public NearestAgentRecyclerViewAdapter(NearestAgentViewerFragment.AgentSelectListener  agentSelectListener ) {
      this.agentSelectListener = agentSelectListener;
    }


    @NonNull
    @Override
    public NearestAgentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_nearest_agent, parent, false);
        return new NearestAgentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearestAgentViewHolder holder, int position) {
        holder.setAgentNameShort(Utils.splitFirstLetterFromWord(data.get(position).getName()));
        // The flag passed with the text is true only for a non-empty distance string; for example,
        // "3.456" parses to 3.456, formats to "3.5", and is shown as " 3.5km".
        holder.setAgentDistance(" " + getFormatedValue(data.get(position).getDistance()) + "km", data.get(position).getDistance().length() > 0);
        holder.setAgentName(data.get(position).getName());
        // Concatenating with an empty string turns the msisdn into text.
        holder.setAgentContact("" + data.get(position).getMsisdn());


        // The handlers capture position at bind time and read the item at that index when tapped.
        holder.callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row listener takes priority, and the constructor's listener is used only as
                // a fallback.
                if (onRowItemClickListener != null)
                    onRowItemClickListener.onAgentSelected(data.get(position).getName(),String.valueOf(data.get(position).getMsisdn()));
                else
                if (agentSelectListener != null)
                    agentSelectListener.onAgentSelected(data.get(position).getName(),String.valueOf(data.get(position).getMsisdn()));
            }
        });

        holder.getLocationLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRowItemClickListener != null)
                    onRowItemClickListener.getGoogleDirection(data.get(position).getLatitude(),data.get(position).getLongitude(),data.get(position).getName());
                else
                if (agentSelectListener != null)
                    agentSelectListener.getGoogleDirection(data.get(position).getLatitude(),data.get(position).getLongitude(),data.get(position).getName());
            }
        });
    }

    /**
     * Rounds a numeric string to one decimal place, so "2" becomes "2.0"; text that fails to parse
     * is swallowed by the catch and returned unchanged.
     */
    private String getFormatedValue(String value) {

        try {
            value = String.format("%.1f", Float.parseFloat(value));
        } catch (Exception e) {
        }
        return value;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored; otherwise the given list replaces the current one by reference, and
     * every row is redrawn.
     */
    public void setAgentData(List<GenericMapBasedItemModel> agentData) {
        if (agentData != null) {
            this.data = agentData;
            notifyDataSetChanged();
        }
    }

    public void setOnRowItemClickListener(OnRowItemCLickListener onRowItemClickListener) {
        this.onRowItemClickListener = onRowItemClickListener;
    }

    /**
     * Callbacks for selecting a row (name and number) and for requesting directions (latitude and
     * longitude as strings, plus the agent name).
     */
    public interface OnRowItemCLickListener {
        void onAgentSelected(String name,String number);

        void getGoogleDirection(String latitude, String longitude, String agentName);
    }

}
