/*
 * A RecyclerView adapter for a bottom-sheet option list that shows each GenericOptionModel's title
 * in its own row. A tap on a row's container passes that row's model to the OnRowClickListener.
 * The ViewHolder gets its title and container views through ButterKnife. The option list passed to
 * the constructor is used directly and is not copied.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;

import java.util.List;

public class GenericBottomSheetAdapter extends RecyclerView.Adapter<GenericBottomSheetAdapter.ViewHolder> {

    private Context context;
    private List<GenericOptionModel> genericModels;
    private OnRowClickListener onRowClickListener;


    public GenericBottomSheetAdapter(Context context, List<GenericOptionModel> genericModels, OnRowClickListener onRowClickListener) {
        this.context = context;
        this.genericModels = genericModels;
        this.onRowClickListener = onRowClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's, so the row takes
        // that context's theme.
        View vlist = LayoutInflater.from(context).inflate(R.layout.item_option_bottom_sheet_list, parent, false);
        return new ViewHolder(vlist);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GenericOptionModel model = genericModels.get(position);
        holder.tvTitle.setText(model.getTitle());
        // The model is captured at bind time. If the list changed without a rebind, the click
        // would report the old model for that row.
        holder.container.setOnClickListener(view -> onRowClickListener.onRowClickListener(model));
    }

    @Override
    public int getItemCount() {
        return genericModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.container)
        ConstraintLayout container;

        ViewHolder(View v) {
            super(v);
            // ButterKnife fills the @BindView fields through
            // GenericBottomSheetAdapter$ViewHolder_ViewBinding and throws if either view is absent
            // from the row.
            ButterKnife.bind(this, v);
        }
    }

    public interface OnRowClickListener {
        void onRowClickListener(GenericOptionModel model);
    }
}
