/*
 * Checks that the TV and cable listing, opened after an online sign-in, offers Dish Home, Sky TV,
 * Clear TV and Prabhu TV, and that picking Dish Home leads to a screen whose current fragment is
 * exactly DishHomeFragment.
 */
package com.velvivan.imepaymerchant.features.tvcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.DishHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVCableListingTest {

    @Test
    public void theListingShowsTheMenusProvidersAndOpensTheOnePicked() {
        BillsFlow.signedIn(); // online, so the splash fetches the menu into the database
        AppTestSupport.signedInHome();
        // The listing is opened only after both sign-in steps, so the menu the splash fetched is
        // already there to list.
        FragmentActivity a = BillsFlow.open("5");
        // containsAll means other providers, or another order, still pass; the listing's own text
        // is the failure message, so a miss shows what was actually listed.
        assertTrue(BillsFlow.listing(a, R.id.tvCableListingRv).toString(), BillsFlow.listing(a, R.id.tvCableListingRv).containsAll(java.util.Arrays.asList("Dish Home", "Sky TV", "Clear TV", "Prabhu TV")));
        FragmentActivity provider = BillsFlow.pickFromListing(a, R.id.tvCableListingRv, "Dish Home");
        // The class is compared exactly, so a subclass of DishHomeFragment would fail this check.
        assertEquals(DishHomeFragment.class, BillsFlow.current(provider).getClass());
    }
}
