/*
 * Builds the sheet in code: a padded vertical layout with a centred black message and a full-width
 * red OK button. The message view gets id R.id.title so ButterKnife binds it to title, and then
 * the "message" argument is copied into it. The OK handler reads the listener field at click time,
 * so setOnClickListener works whether it is called before or after the view is built. A set
 * listener replaces the default dismiss, so it must close the sheet itself if that is wanted.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A bottom sheet telling one message (argument "message") with an OK button; the button runs the
 * listener set with setOnClickListener, or just closes the sheet when none is set.
 */
public class SnackbarBottomSheetFragment extends BottomSheetDialogFragment {

    public interface OnClickListener {
        void onClick();
    }

    @BindView(R.id.title)
    TextView title;

    private OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp in pixels, used for all four sides and the gap above the button; at density 3 this
        // is 48 px.
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(inflater.getContext());
        message.setId(R.id.title);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(ContextCompat.getColor(inflater.getContext(), android.R.color.black));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Null attributes, as when the button is created without XML.
        IMERedButtonV2 okButton = new IMERedButtonV2(inflater.getContext(), null);
        okButton.setText(R.string.ok);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(okButton, buttonParams);
        // The field is read when the button is clicked, not when this handler is created.
        okButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick();
            } else {
                dismiss();
            }
        });

        // Binding must follow adding the view with id R.id.title, and must come before title is
        // used just below.
        ButterKnife.bind(this, root);
        // Without arguments the message stays empty; a missing "message" key sets null text, which
        // shows as empty.
        if (getArguments() != null) {
            title.setText(getArguments().getString("message"));
        }
        return root;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
