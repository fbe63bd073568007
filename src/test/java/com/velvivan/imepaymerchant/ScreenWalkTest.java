package com.velvivan.imepaymerchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn as the phone draws it: the first run, the sign-in, the
 * home's tabs and a screen of the grid, each reached by touching its visible label, and on each screen every control
 * and text the user needs has a size, lies on the screen and is not covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInFromTheStartCanBeReached() {
        LoginSteps.online();
        Activity onboarding = AppTestSupport.next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        reachable(onboarding);
        Activity login = AppTestSupport.tapThrough(onboarding, "Continue");
        reachable(login);
        LoginSteps.requestOtp(login, Ledger.AGENT_MSISDN);
        Activity verify = AppTestSupport.next(login);
        reachable(verify);
        LoginSteps.enterOtp(verify, Ledger.OTP);
        Activity home = AppTestSupport.next(verify);
        reachable(home);
        for (String tab : new String[]{"Dashboard", "News", "Profile", "Home"}) {
            reachable(AppTestSupport.tapThrough(home, tab));
        }
        reachable(AppTestSupport.tapThrough(home, "Withdraw Money"));
    }

    private static void reachable(Activity a) {
        AppTestSupport.settle();
        assertEquals(a.getClass().getSimpleName(), Collections.emptyList(), ScreenCheck.faults(ScreenCheck.top(a)));
    }
}
