package com.velvivan.imepaymerchant.features.nearex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The Paisa card codes of the home grid of a POS terminal (CRE, CSC, CBL) and the home's floating menu's Issue NFC Card
 * (ISC): each hands its command to the card reader app (a device's app, installed here as the system would list it), which
 * reads the card and shows the result itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PaisaCardMenuTest {

    private static final String CARD_APP = "com.nearex.ime.xippos";

    @Test
    public void eachCardCodeStartsTheCardAppWithItsCommand() {
        ShadowBuild.setManufacturer("WizarPOS");
        FragmentActivity home = HomeTestSupport.signedInHome();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(CARD_APP);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = CARD_APP;
        app.activityInfo.name = CARD_APP + ".MainActivity";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(launch, app);
        View grid = grid(home);
        String[][] codes = {{"Paisa Card Receive", "Receive"}, {"Paisa Card Status", "CardStatus"},
                {"Paisa Card Balance", "CustomerBalance"}};
        for (String[] code : codes) {
            HomeTestSupport.click(grid, code[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(code[0], CARD_APP, started.getComponent().getPackageName());
            assertEquals(code[0], code[1], started.getStringExtra(NearXHandler.invokeMethod));
        }
        View screen = home.getWindow().getDecorView();
        HomeTestSupport.click(screen, "+");
        HomeTestSupport.click(screen, "Issue NFC Card");
        Intent issue = shadowOf(home).getNextStartedActivity();
        assertEquals(CARD_APP, issue.getComponent().getPackageName());
        assertEquals("IssueCard", issue.getStringExtra(NearXHandler.invokeMethod));
    }

    /** On a POS terminal without the card app nothing starts; on a phone the card codes are not offered. */
    @Test
    public void withoutTheCardAppOrOnAPhoneNoCardCommandIsSent() {
        ShadowBuild.setManufacturer("WizarPOS");
        FragmentActivity home = HomeTestSupport.signedInHome();
        HomeTestSupport.click(grid(home), "Paisa Card Balance");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Could not find payment app !", ShadowToast.getTextOfLatestToast());

        ShadowBuild.setManufacturer("Phone Maker");
        FragmentActivity phone = HomeTestSupport.signedInHome();
        assertNull(HomeTestSupport.find(grid(phone), "Paisa Card Balance"));
    }

    /** The home grid, its lists laid out in full (the Paisa card section lies below the first screen). */
    private static View grid(FragmentActivity home) {
        View grid = HomeTestSupport.tab(home, HomeFragment.class);
        layOut(grid);
        return grid;
    }

    private static void layOut(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOut(((ViewGroup) v).getChildAt(i));
        }
    }
}
