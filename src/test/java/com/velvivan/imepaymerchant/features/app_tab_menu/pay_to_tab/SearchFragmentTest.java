package com.velvivan.imepaymerchant.features.app_tab_menu.pay_to_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static void search(View screen, String text) {
        ((EditText) screen.findViewById(R.id.searchEditText)).setText(text);
        screen.findViewById(R.id.searchTextView).performClick();
        AppTestSupport.settle();
    }

    private static int searchesSent() {
        int n = 0;
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals("JsonRx/Search")) n++;
        return n;
    }

    /**
     * J13 pay-to search from the home's toolbar: empty text sends nothing; the text typed finds the payees whose
     * name holds it; a text matching none says so; a merchant found opens the merchant payment with its code.
     */
    @Test
    public void searchFindsPayeesByNameAndOpensMerchantPayment() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        home.findViewById(R.id.mainToolbarSearchImgView).performClick();
        AppTestSupport.settle();
        View screen = home.getSupportFragmentManager().findFragmentByTag("Search").getView();
        TextView message = screen.findViewById(R.id.searchResultMessage);

        int sent = searchesSent();
        search(screen, "   ");
        assertEquals(home.getString(R.string.search_initiate), message.getText().toString());
        assertEquals(sent, searchesSent());

        search(screen, "java");
        try {
            AppTestSupport.settleUntil(() -> HomeTestSupport.find(screen, "Himalayan Java Coffee") != null);
        } catch (AssertionError e) {
            throw new AssertionError("no result; shown: " + PaymentSteps.everythingShown(home), e);
        }
        assertNull(HomeTestSupport.find(screen, "Everest Hardware"));

        // The merchant row's item layout carries its tap.
        androidx.recyclerview.widget.RecyclerView results = screen.findViewById(R.id.searchRecycleView);
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).findViewById(R.id.restaurantItemLayout).performClick();
        AppTestSupport.settle();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(R.layout.fragment_merchant_payment, pay.getIntExtra("fragmentId", -1));
        assertEquals("MER1002", pay.getStringExtra("keyAgentMerchantCode"));
        assertEquals("Himalayan Java Coffee", pay.getStringExtra("keyAgentMerchantName"));

        search(screen, "zzz");
        AppTestSupport.settleUntil(() -> home.getString(R.string.search_no_result_found).equals(message.getText().toString()));
        assertTrue(screen.findViewById(R.id.searchRecycleView).getVisibility() != View.VISIBLE);
    }
}
