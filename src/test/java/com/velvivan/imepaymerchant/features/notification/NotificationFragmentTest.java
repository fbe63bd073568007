package com.velvivan.imepaymerchant.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /** J12: the home's notification icon opens the messages, one per paid transaction, newest first. */
    @Test
    public void notificationIconListsTheAgentsMessages() {
        Ledger ledger = AppTestSupport.backend().ledger;
        Ledger.Txn paid = ledger.open("CASH", "9800000003", "1200", BigDecimal.ZERO);
        ledger.pay(paid);
        FragmentActivity home = HomeTestSupport.signedInHome();
        home.findViewById(R.id.mainToolbarNotificationImgView).performClick();
        AppTestSupport.settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(R.layout.fragment_notification, opened.getIntExtra("fragmentId", -1));
        Activity messages = AppTestSupport.launch(opened);
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(messages.getWindow().getDecorView()).toString().contains(paid.id));
        List<String> shown = AppTestSupport.texts(messages.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Rs 1200.00 paid to 9800000003. Transaction ID " + paid.id + "."));
    }
}
