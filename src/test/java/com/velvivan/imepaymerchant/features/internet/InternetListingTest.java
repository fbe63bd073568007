/*
 * Checks that the internet listing, opened from menu "6", shows the providers the menu names, and
 * that picking Subisu opens the Subisu fragment.
 */
package com.velvivan.imepaymerchant.features.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.internet.subisu.SubisuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternetListingTest {

    @Test
    public void theListingShowsTheMenusProvidersAndOpensTheOnePicked() {
        BillsFlow.signedIn(); // online, so the splash fetches the menu into the database
        AppTestSupport.signedInHome();
        FragmentActivity a = BillsFlow.open("6");
        // containsAll checks that these four are present in any order; other rows may be listed
        // too.
        assertTrue(BillsFlow.listing(a, R.id.internetListingRv).toString(), BillsFlow.listing(a, R.id.internetListingRv).containsAll(java.util.Arrays.asList("Subisu", "Vianet", "Worldlink", "Palsnet")));
        // pickFromListing returns the activity the pick leads to, which may not be a, so the
        // current fragment is read from it.
        FragmentActivity provider = BillsFlow.pickFromListing(a, R.id.internetListingRv, "Subisu");
        assertEquals(SubisuFragment.class, BillsFlow.current(provider).getClass());
    }
}
