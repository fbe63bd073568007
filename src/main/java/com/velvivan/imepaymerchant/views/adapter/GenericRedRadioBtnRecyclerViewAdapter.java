/*
 * A RecyclerView adapter that shows GenericRecyclerViewModel entries as rectangle radio buttons,
 * with at most one selected. The selection is kept as a list index in currentSelectedPosition,
 * where -1 means nothing is selected. A tap or setSelectionAT moves the selection and tells the
 * GenericRvItemClickListener, while unselectDeno clears it without telling the listener. Binding
 * draws the selected row with the selected background and white text, and every other row inactive
 * with black text. setData replaces the list and always resets the selection.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.GenericRedRadioBtnItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GenericRedRadioBtnRecyclerViewAdapter extends RecyclerView.Adapter<GenericRedRadioBtnItemViewHolder> {

    List<GenericRecyclerViewModel> data = new ArrayList<>();
    private GenericRvItemClickListener listener;
    /**
     * An index into data, not a model reference, so it must be reset whenever the list is
     * replaced.
     */
    private int currentSelectedPosition;

    private final static String TAG = "GenericViewAdapter";

    public GenericRedRadioBtnRecyclerViewAdapter(GenericRvItemClickListener listener) {
        this.listener = listener;
        currentSelectedPosition = -1;
    }

    @Override
    public GenericRedRadioBtnItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutview_radiobtn_simple_rectangle, parent, false);
        return new GenericRedRadioBtnItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenericRedRadioBtnItemViewHolder holder, int position) {
        holder.setText(data.get(position).getView());
        // The listener is attached on every bind and reads the adapter position at click time, so
        // a recycled holder reports its current row, not the one it was first bound to.
        holder.item.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            currentSelectedPosition = pos;
            listener.onItemPicked(data.get(pos));
            // A full rebind is used because the previously selected row, wherever it is, must be
            // redrawn as inactive.
            notifyDataSetChanged();
        });

        if (position == currentSelectedPosition) {
            holder.item.setBackgroundResource(R.drawable.round_radio_btn_selected_state);
            // Below API 23, Resources.getColor takes no Theme argument, so the one-argument form
            // is used there and the two-argument form with a null theme from M onward.
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                holder.item.setTextColor(holder.item.getContext().getResources().getColor(R.color.md_white_1000));
            } else {
                holder.item.setTextColor(holder.item.getContext().getResources().getColor(R.color.md_white_1000, null));
            }
        } else {
            holder.item.setBackgroundResource(R.drawable.round_radio_btn_inactive_state);
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.M) {
                holder.item.setTextColor(holder.item.getContext().getResources().getColor(R.color.md_black_1000));
            } else {
                holder.item.setTextColor(holder.item.getContext().getResources().getColor(R.color.md_black_1000, null));
            }
        }

    }

    /**
     * Selects a row from code and notifies the listener just like a tap would. position must be a
     * valid index into the current list, or data.get throws.
     */
    public void setSelectionAT(int position) {

        currentSelectedPosition = position;
        if (listener != null)
            listener.onItemPicked(data.get(position));
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setData(List<GenericRecyclerViewModel> data) {
        if (data != null) {
            this.data = data;
            // The selection is reset because the old index would otherwise point at an unrelated
            // item in the new list.
            currentSelectedPosition = -1;
            notifyDataSetChanged();
        } else
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
    }

    /**
     * Clears the selection without calling the listener and rebinds only the row that was
     * selected. For example, with index 3 selected, only row 3 is redrawn, as inactive.
     */
    public void unselectDeno() {
        if (currentSelectedPosition != -1) {
            int temp = currentSelectedPosition;
            currentSelectedPosition = -1;
            notifyItemChanged(temp);
        }
    }

    public interface GenericRvItemClickListener {
        void onItemPicked(GenericRecyclerViewModel model);
    }
}
