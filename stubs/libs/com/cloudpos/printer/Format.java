/*
 * Stand-in for the CloudPOS (WizarPOS) terminal SDK's com.cloudpos.printer.Format, a vendor jar
 * that no registry serves. Only what the app calls.
 */
package com.cloudpos.printer;

import java.util.HashMap;
import java.util.Map;

/**
 * Print settings given with each text: "align" (left, center, right), "bold" (true, false),
 * "size" (small, medium, large).
 */
public class Format {

    private final Map<String, String> parameters = new HashMap<>();

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }
}
