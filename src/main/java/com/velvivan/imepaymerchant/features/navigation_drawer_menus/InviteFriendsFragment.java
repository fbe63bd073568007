/*
 * Inflates the invite layout, finds btn_invite and gives it a debounced click listener. Each
 * accepted click builds an ACTION_SEND intent of type text/plain. The intent carries the app name
 * as subject and two platform-labelled links as the body, and the system chooser then picks the
 * receiving app. The fragment never asks for a PIN itself, so its PIN callback is left empty.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;

/**
 * Invite Friends screen: the invite button shares the app's download links through whichever app
 * the user picks.
 */
public class InviteFriendsFragment extends BaseTransactionWithLaterPinRequestFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btn_invite must exist in fragment_invite_friends, or setting its listener on the next
        // line throws a NullPointerException.
        TextView btnInvite = view.findViewById(R.id.btn_invite);
        btnInvite.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                shareInvitation();
            }
        });
    }

    /**
     * Same links as the transaction receipt's share.
     */
    private void shareInvitation() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "Android:\n" + "https://share.example/android" + "\n IOS:\n" + "https://share.example/ios");
        // Wrapping the intent in createChooser shows the app picker on every share rather than
        // reusing a remembered default app.
        startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * Nothing on this screen asks for a PIN, so the callback has no work.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
