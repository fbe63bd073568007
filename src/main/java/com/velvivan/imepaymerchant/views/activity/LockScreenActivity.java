/*
 * Shows a four-digit lock screen that either creates a code or, when the library's PIN encryption
 * key already exists, checks the entered PIN or fingerprint against the encoded PIN passed in the
 * launching intent. A successful unlock hands the encoded PIN back to the caller with RESULT_OK. A
 * wrong PIN lowers a retry count kept in app storage and logs the user out when it runs out.
 * Repeated fingerprint failures turn fingerprint unlock off in storage. Pressing back before a
 * successful unlock sends the user to the home screen and ends the process.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment;
import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class LockScreenActivity extends AppCompatActivity {


    PFLockScreenFragment fragment;
    /**
     * Set only by the login callbacks; onBackPressed reads it to decide whether leaving is
     * allowed.
     */
    private boolean isSuccess = false;
    /**
     * Counts fingerprint failures for this activity instance only, so it starts again at zero each
     * time the screen opens.
     */
    private int FINGERPRINT_INVALID_COUNT = 0;
    String econdedString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        showLockScreenFragment();

    }



    private void showLockScreenFragment() {
        try {
            // Expects the launching intent to carry extras; the PinCode value is the encoded PIN
            // the fragment checks input against, and it is handed back unchanged on success.
            econdedString = getIntent().getExtras().getString("PinCode");
            // The key's presence decides both the title and whether the fragment runs in auth or
            // create mode.
            final boolean isPinCodeEncryptionKeyExist = PFFingerprintPinCodeHelper.getInstance().isPinCodeEncryptionKeyExist();
            // Fingerprint use comes from the stored lock_enabled_fingerprint flag, which the
            // fingerprint failure path below switches off.
            final PFFLockScreenConfiguration.Builder builder = new PFFLockScreenConfiguration.Builder(this)
                    .setTitle(isPinCodeEncryptionKeyExist
                            ? "Unlock with your wallet PIN or fingerprint"
                            : "Create Code")
                    .setCodeLength(4).setUseFingerprint(
                            IMEPAYApplication.getStorage().getBoolean("lock_enabled_fingerprint", false));
            fragment = new PFLockScreenFragment();

            builder.setMode(isPinCodeEncryptionKeyExist
                    ? PFFLockScreenConfiguration.MODE_AUTH
                    : PFFLockScreenConfiguration.MODE_CREATE);
            // The login listener is attached only in auth mode; in create mode no callbacks are
            // registered here.
            if (isPinCodeEncryptionKeyExist) {
                fragment.setEncodedPinCode(econdedString);
                fragment.setLoginListener(new PFLockScreenFragment.OnPFLockScreenLoginListener() {
                    @Override
                    public void onCodeInputSuccessful() {
                        // A correct code unlocks as a fingerprint does, restoring the stored retry
                        // budget to its full value.
                        onFingerprintSuccessful();
                    }

                    @Override
                    public void onFingerprintSuccessful() {
                        isSuccess = true;
                        // Any successful unlock restores the full retry count, so failures only
                        // add up across consecutive wrong PINs.
                        IMEPAYApplication.getStorage().edit().putInt("reattemptsCount", Constants.MAX_REATTEMPT_COUNT).apply();
                        Intent intent = new Intent();
                        intent.putExtra("PinCode", econdedString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onPinLoginFailed() {
                        isSuccess = false;
                        // The stored count drops by one per wrong PIN, starting from
                        // MAX_REATTEMPT_COUNT when nothing is stored; for example, a stored 3
                        // becomes 2 and the warning shows 2 remaining.
                        int reattemptsCount = IMEPAYApplication.getStorage().getInt("reattemptsCount", Constants.MAX_REATTEMPT_COUNT) - 1;

                        IMEPAYApplication.getStorage().edit().putInt("reattemptsCount", reattemptsCount).apply();

                        // Logout happens once the decremented count reaches 0 or lower, so the
                        // last allowed failure ends the session instead of showing a warning.
                        if (reattemptsCount < 1) {
                            Utils.logout(getResources().getString(R.string.logout_message), LockScreenActivity.this);
                        } else {
                            Toast.makeText(LockScreenActivity.this, getResources().getQuantityString(R.plurals.logout_warning, reattemptsCount, reattemptsCount), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFingerprintLoginFailed(String errorCause) {
                        // a cancelled scan is not counted as a failed attempt
                        if (!errorCause.contains("operation cancel") && !errorCause.isEmpty()) {
                            isSuccess = false;

                            FINGERPRINT_INVALID_COUNT = FINGERPRINT_INVALID_COUNT + 1;
                            // The fifth counted failure passes this check; fingerprint is then
                            // disabled in storage, so later lock screens offer only the PIN.
                            if (FINGERPRINT_INVALID_COUNT > 4) {
                                Utils.showErrorToast(IMEPAYApplication.getContext()
                                        , getResources().getString(R.string.fingerprint_lock_maxlimit));
                                IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled_fingerprint", false).apply();

                                fragment.hideFingerPrintLayout();
                            } else {
                                Toast.makeText(LockScreenActivity.this, errorCause, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            // The configuration must be set before the fragment is committed into the container.
            fragment.setConfiguration(builder.build());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        } catch (PFSecurityException e) {
            e.printStackTrace();
            // When the key check throws, no fragment is added and the screen stays empty apart
            // from this message.
            Toast.makeText(this, "Can not get pin code info", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Before an unlock, back goes to the launcher and the process exits, so the caller never
        // receives a result without a correct PIN.
        if (!isSuccess) {


            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            System.exit(0);


        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
