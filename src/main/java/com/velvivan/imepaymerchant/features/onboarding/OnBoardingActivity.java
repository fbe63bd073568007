package com.velvivan.imepaymerchant.features.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.OnBoardFragment;

/**
 * First-run screen that SplashScreenActivity opens when no password or menu is stored. One
 * OnBoardFragment shows the three banners (send money, bill payment, movies) in turn, and the
 * button leads to the login screen.
 */
public class OnBoardingActivity extends BaseActivity {

    private static final int BANNER_COUNT = 3;
    private static final long BANNER_INTERVAL = 3000;

    private OnBoardFragment onBoardFragment;
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    private int bannerPosition = 0;

    /**
     * Shows the current banner and schedules the next one; after the last banner it starts over.
     */
    private final Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            onBoardFragment.changeUI(bannerPosition);
            bannerPosition = (bannerPosition + 1) % BANNER_COUNT;
            bannerHandler.postDelayed(this, BANNER_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        onBoardFragment = new OnBoardFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, onBoardFragment)
                .commitNow();

        Button btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(OnBoardingActivity.this, SignUpActivity.class));
                finish();
            }
        });
    }

    /**
     * The banners run only while the screen is in front; the fragment's views exist by then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bannerHandler.post(bannerRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerHandler.removeCallbacks(bannerRunnable);
    }
}
