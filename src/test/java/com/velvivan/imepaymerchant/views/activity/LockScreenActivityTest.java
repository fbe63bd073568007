/*
 * Drives the security screen under Robolectric to turn on the app lock, then reopens the signed-in
 * home and checks that the lock screen comes first. The first test confirms with the right PIN,
 * waits until storage holds lock_enabled, and then types a wrong code and the right one on the
 * lock's keys. The second confirms with a wrong PIN and checks that the switch and the stored flag
 * both stay off. Both tests read the same app storage through IMEPAYApplication.getStorage().
 */
package com.velvivan.imepaymerchant.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app lock turned on in the security menu asks for the wallet PIN when the app opens again. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    /** The code typed on the lock screen's keys. */
    private static void code(Activity lock, String code) {
        // split("") turns "9999" into the labels "9", "9", "9", "9", so each digit is tapped as
        // its own key.
        AppTestSupport.tapThrough(lock, code.split(""));
    }

    @Test
    public void lockTurnedOnAsksForThePinOnNextStart() {
        Activity security = LoginSteps.securityScreen();
        LoginSteps.tap(security, "Enable lock");
        // The server checks the PIN before the lock keeps it.
        PaymentSteps.pin(security, Ledger.PIN);
        // The server's answer arrives later, so the test settles until the flag is stored before
        // it reads the switch.
        AppTestSupport.settleUntil(() -> IMEPAYApplication.getStorage().getBoolean("lock_enabled", false));
        assertTrue(((SwitchCompat) security.findViewById(R.id.enableLock)).isChecked());

        // next gives the activity started after the signed-in home, and that must be the lock, not
        // home.
        Activity lock = AppTestSupport.next(AppTestSupport.signedInHome());
        assertEquals(LockScreenActivity.class, lock.getClass());
        assertTrue(AppTestSupport.texts(lock.getWindow().getDecorView()).contains("Unlock with your wallet PIN or fingerprint"));
        code(lock, "9999");
        // One wrong code raises the logout_warning plural for quantity 4.
        assertEquals(lock.getResources().getQuantityString(R.plurals.logout_warning, 4, 4), ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the lock open; only the right PIN finishes it.
        assertFalse(lock.isFinishing());
        code(lock, Ledger.PIN);
        assertTrue(lock.isFinishing());
        // After the unlock, reattemptsCount reads 5, while the wrong code's warning was for 4:
        // each wrong code lowers the count and a success restores it.
        assertEquals(5, IMEPAYApplication.getStorage().getInt("reattemptsCount", 0));
    }

    @Test
    public void wrongPinKeepsTheLockOff() {
        Activity security = LoginSteps.securityScreen();
        LoginSteps.tap(security, "Enable lock");
        PaymentSteps.pin(security, "9999");
        AppTestSupport.settleUntil(() -> LoginSteps.shows(security, "Incorrect PIN."));
        assertFalse(((SwitchCompat) security.findViewById(R.id.enableLock)).isChecked());
        assertFalse(IMEPAYApplication.getStorage().getBoolean("lock_enabled", false));
    }
}
