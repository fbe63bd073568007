package com.velvivan.imepaymerchant.features.p7probe;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class P7ProbeTest {
    @Test
    public void probe() {
        try { AppTestSupport.signedInHome(); } catch (Throwable t) { System.out.println("PROBE home failed " + t); }
        String[] codes = System.getProperty("codes", "MTOPUP DATA LANDLN 3 4 5 6 IADSL FTTH ARNET BARAHINET CTECH FWCOM HONS LOOP POKINT RELIANT SUBISU TECHMIND VIANET VIRNET WEBSURFER WIMAX WLINKD WLINKN PALSNET METINT DISH MEROTV METTV NETTV PRABHUTV SIMTV SIMTVDIR SKYTV SUBISUDTV CLEARTV").split(" ");
        for (String code : codes) {
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionWithLaterPinRequestActivity.class);
                i.putExtra("fragmentId", IconMapper.getFragmentLayoutIdFromIconCode(code));
                i.putExtra("fragmentTitle", code);
                Activity a = Robolectric.buildActivity(TransactionWithLaterPinRequestActivity.class, i).setup().get();
                AppTestSupport.settle();
                System.out.println("PROBE " + code + " OK " + AppTestSupport.texts(a.getWindow().getDecorView()));
            } catch (Throwable t) {
                StringBuilder b = new StringBuilder();
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().contains("velvivan")) { b.append(e).append(" | "); }
                System.out.println("PROBE " + code + " FAIL " + c + " @ " + b);
            }
        }
    }
}
