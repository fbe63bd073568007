package com.velvivan.imepaymerchant.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

/**
 * Update prompt. BaseActivity.checkVersion opens it when the stored version code is above this
 * build's, and the home screen opens it for a menu code this build cannot show. It shows the
 * installed version; "update" opens this app's store page and "not now" goes on to the dashboard.
 */
public class UpdateAppActivity extends BaseActivity {

    @BindView(R.id.updateApp)
    IMERedButton updateApp;
    @BindView(R.id.notNow)
    NunitoRegularTextView notNow;
    @BindView(R.id.currentVersion)
    NumitoBoldTextView currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        ButterKnife.bind(this);

        currentVersion.setText(getString(R.string.version) + " " + Utils.getAppVersion());

        updateApp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openStorePage();
            }
        });

        notNow.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                gotToDashboard();
            }
        });
    }

    /**
     * Opens the store app at this package; without a store app the web page is opened instead.
     */
    private void openStorePage() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
