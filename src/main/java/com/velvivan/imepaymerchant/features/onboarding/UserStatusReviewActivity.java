/*
 * Shows a status screen after sign-up or registration, with a button that calls support. The
 * required "from" extra chooses the message: a case-insensitive "signUp" gets a thank-you text,
 * and any other value gets a registration-pending text. Leaving by Back or by the home arrow opens
 * SignUpActivity and closes this screen.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

import java.util.Objects;

public class UserStatusReviewActivity extends AppCompatActivity {

    @BindView(R.id.tv_call)
    TextView callSupport;

    @BindView(R.id.tv_info)
    TextView infoText;

    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_status_review);

        ButterKnife.bind(this);

        callSupport = findViewById(R.id.tv_call);
        infoText = findViewById(R.id.tv_info);

        // The caller must supply extras that include "from". With no extras, requireNonNull throws
        // here, and a null "from" makes manageInfo throw.
        from = Objects.requireNonNull(getIntent().getExtras()).getString("from");

        callSupport.setOnClickListener(v -> callNumber(getResources().getString(R.string.support1)));

        manageInfo();

    }

    /**
     * ACTION_CALL places the call without a dialer confirmation, so it needs CALL_PHONE. When the
     * permission is missing, the request is made with code 100 and this tap places no call.
     */
    private void callNumber(String num) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + num));
        // place the call directly if permitted, otherwise ask for the permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                .PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    100
            );
        }
    }

    private void manageInfo() {
        if (from.equalsIgnoreCase("signUp"))
            infoText.setText(getResources().getString(R.string.thanks_for_your_interest));
        else
            infoText.setText(getResources().getString(R.string.registration_pending));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home arrow goes through onBackPressed, so both exits end on the sign-up screen.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void opensignupactiity() {
        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The parent call finishes this activity first, and then the sign-up screen is started.
        opensignupactiity();

    }
}
