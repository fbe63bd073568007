/*
 * Stand-in for the CloudPOS (WizarPOS) terminal SDK's com.cloudpos.Device, a vendor jar that no
 * registry serves. Only what the app calls.
 */
package com.cloudpos;

/**
 * A terminal device that is opened before use and closed after.
 */
public interface Device {

    void open() throws DeviceException;

    void close() throws DeviceException;
}
