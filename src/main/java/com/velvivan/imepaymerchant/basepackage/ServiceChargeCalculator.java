/*
 * Picks a service-charge string for an amount from ranges that a subclass fills in
 * initServiceCharge. The constructor calls that method before any subclass field initializers run.
 * calculateServiceCharge returns the value of the first range, in insertion order, that contains
 * the amount, and otherwise the value of the last range.
 */
package com.velvivan.imepaymerchant.basepackage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ServiceChargeCalculator {

    private HashMap<ServiceRange, String> serviceCharge = new LinkedHashMap<>();

    protected abstract void initServiceCharge(final HashMap<ServiceRange, String> serviceCharge);

    public ServiceChargeCalculator() {
        this.initServiceCharge(serviceCharge);
    }

    public String calculateServiceCharge(String amount) {
        if (serviceCharge == null) return null;
        if (serviceCharge.isEmpty()) return null;
        if (amount == null) return null;
        if (!amount.isEmpty()) {
            try {
                // "Rs 1500" becomes "1500" and parses to 1500.0. Text that does not parse throws,
                // and the catch below turns that into null.
                double parsedAmount = Double.parseDouble(amount.replaceAll("Rs", "").trim());
                int counter = 0;
                // Ranges are kept in the order they were added, so the fallback is the last range
                // added.
                for (Map.Entry<ServiceRange, String> serviceEntry : serviceCharge.entrySet()) {
                    counter++;
                    if (serviceEntry.getKey().isAmountWithinBound(parsedAmount)) {
                        return serviceEntry.getValue();
                    } else {
                        // the last entry is used when no range matches
                        if (counter == serviceCharge.size()) {
                            // Example: with [0,1000]→"10" then [1001,5000]→"20", the amount 7000
                            // matches neither range and returns "20", and so does 1000.5.
                            return serviceEntry.getValue();
                        }
                    }
                }
            } catch (Exception exc) {
                return null;
            }
        }
        return null;
    }

    public class ServiceRange {
        private double lowerBound;
        private double upperBound;

        public ServiceRange(double lowerBound, double upperBound) {
            this.upperBound = upperBound;
            this.lowerBound = lowerBound;
        }

        public boolean isAmountWithinBound(double amount) {
            // Both ends are inclusive, so a shared boundary such as 1000 goes to whichever range
            // was added first.
            return amount >= lowerBound && amount <= upperBound;
        }
    }


}
