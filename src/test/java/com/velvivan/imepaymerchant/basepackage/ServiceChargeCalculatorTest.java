/*
 * Tests ServiceChargeCalculator through a subclass that fills its slab map with four amount ranges
 * and their charge labels, and through one that adds none. The assertions pin which label an
 * amount string maps to: inside a range, at its ends, above every range, and for null, empty or
 * comma-grouped input.
 */
package com.velvivan.imepaymerchant.basepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;

/** The fee slabs that the payment screens show before the review (the slabs of the bank deposit screen). */
public class ServiceChargeCalculatorTest {

    private static class BankDepositSlabs extends ServiceChargeCalculator {
        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> slabs) {
            // The first slab maps to null, so an amount in it, like 50, gives no charge, the same
            // as unreadable input.
            slabs.put(new ServiceRange(0, 99.99), null);
            slabs.put(new ServiceRange(100, 2500.00), "Rs 20");
            slabs.put(new ServiceRange(2500.01, 5000), "Rs 25");
            slabs.put(new ServiceRange(5000.01, 35000), "Rs 90");
        }
    }

    @Test
    public void theChargeIsTheSlabTheAmountFallsIn() {
        ServiceChargeCalculator c = new BankDepositSlabs();
        assertNull(c.calculateServiceCharge("50"));
        assertEquals("Rs 20", c.calculateServiceCharge("100"));
        // A leading "Rs " is expected to be read. 2500 lands at the top end of the 100 to 2500
        // slab, so both ends of a range count as inside it.
        assertEquals("Rs 20", c.calculateServiceCharge("Rs 2500"));
        assertEquals("Rs 25", c.calculateServiceCharge("2500.01"));
        assertEquals("Rs 90", c.calculateServiceCharge("35000"));
        // Above every slab (and in no slab at all): the last slab added.
        for (int i = 0; i < 20; i++) assertEquals("Rs 90", c.calculateServiceCharge("40000"));
        assertNull(c.calculateServiceCharge(null));
        assertNull(c.calculateServiceCharge(""));
        // A grouping comma is expected to make the amount unreadable, giving null rather than the
        // Rs 20 that 1500 would get.
        assertNull(c.calculateServiceCharge("Rs 1,500"));
    }

    @Test
    public void noSlabsMeansNoCharge() {
        ServiceChargeCalculator none = new ServiceChargeCalculator() {
            @Override
            protected void initServiceCharge(HashMap<ServiceRange, String> slabs) {
            }
        };
        assertNull(none.calculateServiceCharge("500"));
    }
}
