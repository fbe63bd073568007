package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Nearby agents (as the add money prompt opens them): the stand-in's agents around the phone's location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
public class NearestAgentViewerTest {

    /** Nearby agents from home: Profile, Add balance, Nearby Agents. */
    private static Activity open() {
        Activity a = AppTestSupport.tapFromHome("Profile", "Add balance", "Nearby Agents");
        await(a, NearestAgentViewerFragment.class);
        return a;
    }

    @Test
    public void listsTheAgentsAroundThePhone() {
        DeviceLocation.at(27.7172, 85.3240);
        Activity a = open();
        AppTestSupport.settleUntil(() -> textsOf(a, NearestAgentViewerFragment.class).contains("Hari Traders"));
        List<String> shown = textsOf(a, NearestAgentViewerFragment.class);
        assertTrue(shown.toString(), shown.indexOf("Ram Store") >= 0 && shown.indexOf("Ram Store") < shown.indexOf("Hari Traders"));
        assertTrue(shown.toString(), !shown.contains("Pokhara Mart"));
        assertEquals("27.7172", AppTestSupport.backend().received().stream().filter(r -> r.path.endsWith("JsonRx/Search"))
                .reduce((x, y) -> y).get().get("Latitude"));
    }

    /** With no agent within reach (the phone in Biratnagar) the screen says so and offers a retry. */
    @Test
    public void saysNoAgentIsNearAndOffersARetry() {
        DeviceLocation.at(26.4525, 87.2718);
        Activity a = open();
        AppTestSupport.settleUntil(() -> textsOf(a, NearestAgentViewerFragment.class).contains("No agent found near you."));
        assertTrue(view(a, R.id.retryTxtView).isShown());
    }

    /** With the GPS off the screen says why it lists no agents. */
    @Test
    public void asksForTheGpsWhenItIsOff() {
        DeviceLocation.at(27.7172, 85.3240);
        DeviceLocation.off();
        Activity a = open();
        AppTestSupport.settleUntil(() -> textsOf(a, NearestAgentViewerFragment.class)
                .contains("Please turn on your GPS so that we can find nearby agents to you."));
    }
}
