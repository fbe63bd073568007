/*
 * Stand-in for the CloudPOS (WizarPOS) terminal SDK's com.cloudpos.DeviceException, a vendor jar
 * that no registry serves. Only what the app calls.
 */
package com.cloudpos;

/**
 * A terminal device failed (not opened, closed, busy...).
 */
public class DeviceException extends Exception {

    public DeviceException(String message) {
        super(message);
    }
}
