/*
 * Shows a bottom sheet of options passed in through arguments. The "genericModels" parcelable list
 * and "title" string are bound into the layout, and the list is shown in a vertical RecyclerView
 * through GenericBottomSheetAdapter, with this fragment as the row listener. A tap dismisses the
 * sheet and passes the chosen model to the listener given to setRowClickListener, so that listener
 * must be set before the sheet can be tapped.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.adapter.GenericBottomSheetAdapter;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;

import java.util.List;

public class PackageDetailBottomSheetFragment extends BottomSheetDialogFragment implements GenericBottomSheetAdapter.OnRowClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_generic_list)
    RecyclerView rvGenericList;

    private GenericBottomSheetAdapter genericBottomSheetAdapter;
    private List<GenericOptionModel> genericModels;
    private OptionBottomSheetFragment.RowClickListener rowClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.option_bottom_sheet_dialog, container, false);
        // Binding must happen before the arguments are applied, because tvTitle and rvGenericList
        // are null until then.
        ButterKnife.bind(this, view);

        // With no arguments, genericModels stays null, the title keeps its layout text, and the
        // adapter receives a null list.
        if (this.getArguments() != null) {
            genericModels = this.getArguments().getParcelableArrayList("genericModels");
            tvTitle.setText(this.getArguments().getString("title"));
        }

        setupRecyclerViewAndAdapter();

        return view;
    }

    private void setupRecyclerViewAndAdapter() {
        rvGenericList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter gets this fragment as its click listener, so row taps arrive at
        // onRowClickListener.
        genericBottomSheetAdapter = new GenericBottomSheetAdapter(this.getContext(), genericModels, this);
        rvGenericList.setAdapter(genericBottomSheetAdapter);
    }


    @Override
    public void onRowClickListener(GenericOptionModel genericModel) {
        // The sheet closes before the callback runs, so any UI the listener opens appears over the
        // screen below rather than over the sheet.
        dismiss();
        rowClickListener.onRowClick(genericModel);
    }

    /**
     * Row click listener which acts as callback when an option is clicked
     */
    public interface RowClickListener {
        void onRowClick(GenericOptionModel genericModel);
    }

    /**
     * This function assigns RowClickListener to this dialog fragment
     */
    public void setRowClickListener(OptionBottomSheetFragment.RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }
}
