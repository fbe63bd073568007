/*
 * Tests the agent locator reached from the add-money flow, with the device location and play
 * services shadowed so that the phone sits at a fixed point. Screen text is gathered from the
 * whole window, and the request last sent to the search endpoint is read back to check its
 * distance and coordinates. The first search goes out with an empty latitude and lists every
 * agent. Picking a distance in the spinner's popup triggers a new search with that radius and the
 * phone's latitude, after which only agents within reach are listed, nearer ones first.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.DeviceLocation;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
public class AgentLocatorTest {

    // The window's texts as a list; indexOf on this list is used to compare where two agents'
    // names appear.
    private static List<String> shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** Opens the distance list (the spinner showing the distance chosen) and picks a distance, as the user does. */
    private static void pickDistance(Activity a, String from, String to) {
        // The spinner shows its current choice as a text view inside it, so the helper finds that
        // label and climbs its parents until it reaches the Spinner; a missing or disabled spinner
        // fails the test instead of doing nothing.
        View v = AppTestSupport.texts(a.getWindow().getDecorView()).contains(from) ? find(a.getWindow().getDecorView(), from) : null;
        while (v != null && !(v instanceof Spinner)) v = (View) v.getParent();
        if (v == null || !v.isEnabled()) throw new AssertionError("no distance list showing " + from);
        v.performClick();
        // The list the spinner drops down, in its popup window.
        View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : null;
        for (int i = 0; list == null && content instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) content).getChildCount(); i++) {
            if (((android.view.ViewGroup) content).getChildAt(i) instanceof ListView) list = (ListView) ((android.view.ViewGroup) content).getChildAt(i);
        }
        if (list == null) throw new AssertionError("no distance list dropped down");
        // Items are matched on their string form, e.g. "10km"; performItemClick fires the
        // spinner's selection, and when nothing matches the choice stays as it was.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (to.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, list.getAdapter().getItemId(i));
        }
        AppTestSupport.settle();
    }

    // Depth-first search that returns the first TextView whose text equals the given string, or
    // null.
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static BackendStandIn.Request lastSearch() {
        return RegistrationSteps.sent("JsonRx/Search");
    }

    /**
     * The agent locator, from home (Add Money, an amount, Find an agent): before the phone's place is used it lists
     * every agent; each distance picked then lists the agents that near the phone, nearest first.
     */
    @Test
    public void listsTheAgentsWithinTheDistancePicked() {
        // North of Ram Store (about 3.7 km away), Hari Traders about 6.3 km, Pokhara Mart far off.
        DeviceLocation.at(27.75, 85.33);
        Activity add = AppTestSupport.tapFromHome(AppTestSupport.menuPath("3004"));
        RegistrationSteps.type(((androidx.fragment.app.FragmentActivity) add), com.velvivan.imepaymerchant.R.id.addMoneyAmountEdTxt, "500");
        Activity a = AppTestSupport.tapThrough(add, "Proceed", "Find an agent");
        RegistrationSteps.awaitThat("every agent listed", () -> shown(a).contains("Pokhara Mart") && shown(a).contains("Hari Traders"));
        // An empty latitude shows that the first search was sent before the phone's location was
        // used.
        assertEquals("", lastSearch().get("Latitude"));

        pickDistance(a, "5km", "10km");
        RegistrationSteps.awaitThat("the agents within 10 km", () -> shown(a).contains("Hari Traders") && !shown(a).contains("Pokhara Mart"));
        // The "10km" label is sent as the bare number 10.
        assertEquals("10", lastSearch().get("Distance"));
        assertEquals("27.75", lastSearch().get("Latitude"));
        List<String> near = shown(a);
        assertTrue(near.toString(), near.indexOf("Ram Store") < near.indexOf("Hari Traders"));

        pickDistance(a, "10km", "5km");
        RegistrationSteps.awaitThat("the agents within 5 km", () -> shown(a).contains("Ram Store") && !shown(a).contains("Hari Traders"));
    }
}
