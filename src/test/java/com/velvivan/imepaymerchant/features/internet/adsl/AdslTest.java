/*
 * Tops up an ADSL phone account: the number and 700 are typed, the button is tapped, the PIN and
 * review are passed, and the balance is checked to fall by exactly 700.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class AdslTest {

    @Test
    public void theAccountTypedIsToppedUp() {
        FragmentActivity a = BillsFlow.open("IADSL");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.coi_phoneNumber, "014455667");
        BillsFlow.type(a, R.id.coi_amount, "700");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.paidAfterReview(a, "014455667", before);
        // Compared with equals, so the new balance must be before minus 700 at the same scale.
        assertEquals(before.subtract(new BigDecimal("700")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("700"));
    }
}
