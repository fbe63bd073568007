package com.velvivan.imepaymerchant.features.onboarding;

import android.app.Activity;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.standin.Ledger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugP3Test {
    @Test
    public void debug() throws Exception {
        Activity verify = LoginSteps.otpScreen(Ledger.AGENT_MSISDN);
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        System.out.println("DBG enabled=" + f.get(null));
        android.widget.EditText e = verify.findViewById(com.velvivan.imepaymerchant.R.id.otp_pin_entry);
        e.setText(Ledger.OTP);
        System.out.println("DBG text=" + e.getText() + " net=" + com.velvivan.imepaymerchant.views.utils.Utils.isNetworkAvailable(verify));
        verify.findViewById(com.velvivan.imepaymerchant.R.id.fab).performClick();
        System.out.println("DBG enabled after=" + f.get(null));
        AppTestSupport.settle();
        for (com.velvivan.imepaymerchant.standin.BackendStandIn.Request r : AppTestSupport.backend().received()) System.out.println("DBG req " + r.path + " " + r.body);
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("DBG next " + org.robolectric.Shadows.shadowOf(verify).peekNextStartedActivity());
    }
}
