/*
 * Shows a bottom sheet dialog with a single warning text. The caller supplies that text through
 * the fragment arguments under the key "warningMessage".
 */
package com.velvivan.imepaymerchant.features.banking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;

public class WarningBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.tv_warning_message)
    TextView tvWarningMessage;

    /**
     * The framework recreates fragments through this no-argument constructor, so any data must
     * come through the arguments bundle.
     */
    public WarningBottomSheet() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.warning_message_bottomsheet, container, false);
        ButterKnife.bind(this, view);

        // Without arguments the text view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            tvWarningMessage.setText(getArguments().getString("warningMessage"));
        }

        return view;
    }
}
