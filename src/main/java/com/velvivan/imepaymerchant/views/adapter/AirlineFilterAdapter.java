/*
 * RecyclerView adapter that shows one checkbox row per airline filter entry, taken from either a
 * carrier list or a flight list. The row count is chosen by type, while the row text is chosen by
 * whether carrierList is null, so the two lists must agree with type.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.viewHolders.AirlineFilterViewHolder;

import java.util.List;

public class AirlineFilterAdapter extends RecyclerView.Adapter<AirlineFilterViewHolder>{
    Context context;
    String type;
    List<String> flightList;
    List<String> carrierList;
    GenericRvItemClickListener listener;

    public interface GenericRvItemClickListener{
        void onItemSelected(int itemPosition);
    }

    public AirlineFilterAdapter(Context context, String type, List<String> flightList, List<String> carrierList, GenericRvItemClickListener listener){
        this.context = context;
        this.type = type;
        this.flightList = flightList;
        this.carrierList=carrierList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AirlineFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View iternview = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_airline_filter, parent, false);
        // The view holder is created without a listener.
        return new AirlineFilterViewHolder(iternview,null);
    }

    @Override
    public void onBindViewHolder(@NonNull AirlineFilterViewHolder holder, int position) {
        // When carrierList is null, every row reads flightList. Otherwise carrierList is read,
        // whatever the type.
        if (carrierList ==null){
            holder.setCheckBoxName(flightList.get(position));
        }else {
            holder.setCheckBoxName(carrierList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // "A" in any case counts carrierList, "T" counts flightList, and any other type shows
        // exactly one row. A null type throws NullPointerException.
        if(type.equalsIgnoreCase("A")){
            return carrierList.size();

        }else if(type.equalsIgnoreCase("T")){
            return flightList.size();
        }
        return 1;
    }
}
