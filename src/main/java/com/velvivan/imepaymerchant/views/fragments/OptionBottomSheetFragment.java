/*
 * Shows a titled list of GenericOptionModel rows in a bottom sheet. It reads the rows from the
 * "genericModels" parcelable list argument and the title from the "title" argument. Tapping a row
 * closes the sheet and forwards the chosen model to the listener set with setRowClickListener.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.adapter.GenericBottomSheetAdapter;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;

import java.util.List;

public class OptionBottomSheetFragment extends BottomSheetDialogFragment implements GenericBottomSheetAdapter.OnRowClickListener {

    @BindView(R.id.rv_generic_list)
    RecyclerView rvGenericList;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private GenericBottomSheetAdapter genericBottomSheetAdapter;
    private List<GenericOptionModel> genericModels;
    private RowClickListener rowClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.option_bottom_sheet_dialog, container, false);

        ButterKnife.bind(this, rootView);

        // Without arguments, genericModels stays null and the title keeps its layout text. The
        // adapter is then built with a null list.
        if (getArguments() != null) {
            genericModels = getArguments().getParcelableArrayList("genericModels");
            tvTitle.setText(getArguments().getString("title"));
        }

        setupRecyclerViewAndAdapter();

        return rootView;
    }

    private void setupRecyclerViewAndAdapter() {
        rvGenericList.setLayoutManager(new LinearLayoutManager(getContext()));
        genericBottomSheetAdapter = new GenericBottomSheetAdapter(getContext(), genericModels, this);
        rvGenericList.setAdapter(genericBottomSheetAdapter);
    }

    @Override
    public void onRowClickListener(GenericOptionModel genericOptionModel) {
        // The sheet is dismissed first, then the listener is told. setRowClickListener must have
        // been called before any row is tapped.
        dismiss();
        rowClickListener.onRowClick(genericOptionModel);
    }

    public void setRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public interface RowClickListener {
        void onRowClick(GenericOptionModel genericOptionModel);
    }

    /**
     * The same row click told as onClicked.
     */
    public interface IRowClickListener extends RowClickListener {
        /**
         * onClicked is the only abstract method, so an IRowClickListener can be written as a
         * lambda and passed wherever a RowClickListener is needed.
         */
        void onClicked(GenericOptionModel model);

        @Override
        default void onRowClick(GenericOptionModel genericOptionModel) {
            onClicked(genericOptionModel);
        }
    }
}
