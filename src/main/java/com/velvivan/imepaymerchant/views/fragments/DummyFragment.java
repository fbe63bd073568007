/*
 * Builds its views in code: a vertical LinearLayout holding an EditText and a Button. Each view
 * gets the id its @BindView expects, so ButterKnife.bind can fill both fields from that tree. No
 * listener is attached to the button.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A placeholder screen holding a text field and a button.
 */
public class DummyFragment extends BaseFragment {

    @BindView(R.id.dummyTextView)
    EditText textView;
    @BindView(R.id.dummyButton)
    Button dummyBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(inflater.getContext());
        // ButterKnife finds the view by this id. A mismatch leaves a required binding unresolved,
        // and bind throws.
        editText.setId(R.id.dummyTextView);
        root.addView(editText);
        Button button = new Button(inflater.getContext());
        button.setId(R.id.dummyButton);
        root.addView(button);
        // Called only after both views are added, because binding searches the tree under root.
        ButterKnife.bind(this, root);
        return root;
    }
}
