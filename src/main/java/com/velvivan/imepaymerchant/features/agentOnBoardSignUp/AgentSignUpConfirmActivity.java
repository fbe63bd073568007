package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;

/**
 * Shown to a number that is not yet an agent (after OTP verification or MPIN setup). Register opens
 * the agent self sign-up form; the support text calls the support line.
 */
public class AgentSignUpConfirmActivity extends BaseActivity {

    @BindView(R.id.btnRegister)
    TextView btnRegister;

    @BindView(R.id.tv_call_instant_support)
    TextView tvCallSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_sign_up_confirm);
        ButterKnife.bind(this);

        btnRegister.setOnClickListener(v -> {
            startActivity(new Intent(this, AgentOnBoardSignUpActivity.class));
            finish();
        });
        tvCallSupport.setOnClickListener(v -> callNumber(getString(R.string.support1)));
    }


    private void callNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        // Calls at once when permitted; otherwise asks, and a second tap places the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        }
    }
}
