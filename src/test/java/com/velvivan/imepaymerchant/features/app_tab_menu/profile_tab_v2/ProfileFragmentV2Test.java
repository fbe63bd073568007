package com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentV2Test {

    /** The profile tab shows the agent from the stand-in's menu; about, FAQ, my QR code and support open from it. */
    @Test
    public void profileShowsTheAgentAndOpensAboutFaqQrCodeAndSupport() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        AppTestSupport.tapThrough(home, "Profile");
        View profile = HomeTestSupport.tab(home, ProfileFragmentV2.class);
        assertEquals(Ledger.AGENT_NAME, ((TextView) profile.findViewById(R.id.customerName)).getText().toString());
        assertEquals(Ledger.AGENT_MSISDN, ((TextView) profile.findViewById(R.id.customerMsisdn)).getText().toString());

        Activity about = AppTestSupport.tapThrough(home, "About us");
        assertTrue(AppTestSupport.texts(about.getWindow().getDecorView()).toString().contains(about.getString(R.string.version)));

        Activity faq = AppTestSupport.tapThrough(home, "FAQ");
        assertNotNull(HomeTestSupport.find(faq.getWindow().getDecorView(), faq.getString(R.string.faq_1_title)));

        Activity qr = AppTestSupport.tapThrough(home, "My QR code");
        List<String> qrTexts = AppTestSupport.texts(qr.getWindow().getDecorView());
        assertTrue(qrTexts.toString(), qrTexts.contains(Ledger.AGENT_NAME) && qrTexts.contains(Ledger.AGENT_MSISDN));

        // Contact us lists the support numbers; the email opens a message to support.
        AppTestSupport.tapThrough(home, "Contact us");
        List<String> support = AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(support.toString(), support.contains(home.getString(R.string.support_number)));
        LoginSteps.tap(home, "support@example.com");
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("support@example.com", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** My QR code left (back) at once, before its code is drawn: the app goes on. */
    @Test
    public void leavingMyQrCodeAtOnceDoesNotCrash() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        AppTestSupport.tapThrough(home, "Profile");
        LoginSteps.tap(home, "My QR code");
        Activity qr = AppTestSupport.next(home);
        qr.onBackPressed();
        // The system ends the finished screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(qr);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(qr);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(qr);
        AppTestSupport.settle();
    }

    /**
     * Edit profile refuses a malformed email; the name and email typed are kept once the stand-in accepts them,
     * and the profile tab shows the email when the agent returns to it.
     */
    @Test
    public void editProfileSavesTheNameAndEmailTyped() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        Activity edit = AppTestSupport.tapThrough(home, "Profile", "Edit profile");
        assertEquals(EditProfileActivity.class, edit.getClass());

        // A malformed email is refused on the screen: nothing is sent.
        ((EditText) edit.findViewById(R.id.et_name)).setText("Ram Bahadur Thapa");
        EditText email = edit.findViewById(R.id.et_email);
        email.setText("ram@");
        LoginSteps.tap(edit, "Submit");
        assertEquals(edit.getString(R.string.err_invalid_email), String.valueOf(email.getError()));
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) {
            assertTrue(!r.path.equals("JsonRx/UpdateCustomerProfile") || !r.get("Email").equals("ram@"));
        }

        email.setText("ram@example.com");
        LoginSteps.tap(edit, "Submit");
        AppTestSupport.settleUntil(edit::isFinishing);
        assertEquals("Ram Bahadur Thapa", IMEPAYApplication.getStorage().getString("userFullName", ""));
        assertEquals("ram@example.com", IMEPAYApplication.getStorage().getString("userEmail", ""));

        // Back on the home (the system pauses it for the edit screen and resumes it after).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        TextView shown = HomeTestSupport.tab(home, ProfileFragmentV2.class).findViewById(R.id.customerEmail);
        assertTrue(shown.isShown());
        assertEquals("ram@example.com", shown.getText().toString());
    }

    /** Invite friends: the invite shares the app's links. */
    @Test
    public void inviteFriendsSharesTheAppsLinks() {
        Activity invite = AppTestSupport.tapFromHome("Profile", "Invite Friends");
        LoginSteps.tap(invite, "Invite");
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
    }
}
