/*
 * Shows one onboarding banner page, a logo and a line of text, chosen by the position passed to
 * changeUI. Views are bound in onViewCreated, so changeUI works only after the view exists; before
 * that the bound fields are still null.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class OnBoardFragment extends Fragment {

    @BindView(R.id.iv_logo)
    ImageView logoImage;

    @BindView(R.id.tv_desc)
    TextView description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_on_board, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here rather than in onCreateView uses the view the framework has already
        // attached to this fragment.
        ButterKnife.bind(this, view);
    }

    /**
     * Positions 0 to 2 each set a matching drawable and string; any other position leaves the
     * current content unchanged.
     */
    public void changeUI(int bannerPosition) {

        switch (bannerPosition) {
            case 0:
                logoImage.setImageResource(R.drawable.onboard_logo_send);
                description.setText(getResources().getString(R.string.onboard_send));
                break;
            case 1:
                logoImage.setImageResource(R.drawable.onboard_logo_billpayment);
                description.setText(getResources().getString(R.string.onboard_billpayment));
                break;
            case 2:
                logoImage.setImageResource(R.drawable.onboard_logo_movie);
                description.setText(getResources().getString(R.string.onboard_movie));
                break;
        }
    }
}
