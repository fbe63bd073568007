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

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.rewardPointSystem.RewardPointActivity;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentV2Test {

    private static Activity open(FragmentActivity home, View profile, int item, int expectedLayout) {
        profile.findViewById(item).performClick();
        AppTestSupport.settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expectedLayout, intent.getIntExtra("fragmentId", -1));
        Activity screen = AppTestSupport.launch(intent);
        AppTestSupport.settle();
        return screen;
    }

    /** J11: the profile shows the agent from the stand-in's menu; about, FAQ and my QR code open from it. */
    @Test
    public void profileShowsTheAgentAndOpensAboutFaqAndQrCode() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        View profile = HomeTestSupport.tab(home, ProfileFragmentV2.class);
        assertEquals(Ledger.AGENT_NAME, ((TextView) profile.findViewById(R.id.customerName)).getText().toString());
        assertEquals(Ledger.AGENT_MSISDN, ((TextView) profile.findViewById(R.id.customerMsisdn)).getText().toString());

        Activity about = open(home, profile, R.id.ll_about_us_layout, R.layout.fragment_about);
        assertTrue(AppTestSupport.texts(about.getWindow().getDecorView()).toString().contains(about.getString(R.string.version)));

        Activity faq = open(home, profile, R.id.ll_faq_layout, R.layout.fragment_support_v2);
        assertNotNull(HomeTestSupport.find(faq.getWindow().getDecorView(), faq.getString(R.string.faq_1_title)));

        Activity qr = open(home, profile, R.id.ll_my_qr_code_layout, R.layout.fragment_my_qr_code);
        List<String> qrTexts = AppTestSupport.texts(qr.getWindow().getDecorView());
        assertTrue(qrTexts.toString(), qrTexts.contains(Ledger.AGENT_NAME) && qrTexts.contains(Ledger.AGENT_MSISDN));
    }

    /** J11: edit profile sends the name and email typed; they are kept once the stand-in accepts them. */
    @Test
    public void editProfileSavesTheNameAndEmailTyped() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        View profile = HomeTestSupport.tab(home, ProfileFragmentV2.class);
        profile.findViewById(R.id.iv_profile_image).performClick();
        Activity edit = AppTestSupport.next(home);
        assertEquals(EditProfileActivity.class, edit.getClass());

        // A malformed email is refused on the screen: nothing is sent.
        ((EditText) edit.findViewById(R.id.et_name)).setText("Ram Bahadur Thapa");
        EditText email = edit.findViewById(R.id.et_email);
        email.setText("ram@");
        edit.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.settle();
        assertEquals(edit.getString(R.string.err_invalid_email), String.valueOf(email.getError()));
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) {
            assertTrue(!r.path.equals("JsonRx/UpdateCustomerProfile") || !r.get("Email").equals("ram@"));
        }

        email.setText("ram@example.com");
        edit.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.settleUntil(edit::isFinishing);
        assertEquals("Ram Bahadur Thapa", IMEPAYApplication.getStorage().getString("userFullName", ""));
        assertEquals("ram@example.com", IMEPAYApplication.getStorage().getString("userEmail", ""));
    }

    /**
     * J11: rewards open the reward screen with the stand-in's products; invite friends shares
     * the app's links; language offers English and Nepali.
     */
    @Test
    public void profileOpensRewardsInviteFriendsAndLanguage() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        View profile = HomeTestSupport.tab(home, ProfileFragmentV2.class);

        profile.findViewById(R.id.ll_rewards_layout).performClick();
        AppTestSupport.settle();
        Activity rewards = AppTestSupport.next(home);
        assertEquals(RewardPointActivity.class, rewards.getClass());
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(rewards.getWindow().getDecorView(), "Movie Ticket") != null);

        Activity invite = open(home, profile, R.id.ll_invite_friends_layout, R.layout.fragment_invite_friends);
        invite.findViewById(R.id.btn_invite).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Android"));

        Activity language = open(home, profile, R.id.ll_language_layout, R.layout.fragment_language);
        assertNotNull(language.findViewById(R.id.rl_english));
        assertNotNull(language.findViewById(R.id.rl_nepali));
    }
}
