/*
 * Stand-in for the CloudPOS (WizarPOS) terminal SDK's com.cloudpos.POSTerminal, a vendor jar that
 * no registry serves. The POS printer is a device of the terminal: this stand-in hands out a
 * printer that keeps what it would print (see printer.PrinterDevice).
 */
package com.cloudpos;

import android.content.Context;

import com.cloudpos.printer.PrinterDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The terminal's devices by name ("cloudpos.device.printer").
 */
public class POSTerminal {

    public static final String DEVICE_PRINTER = "cloudpos.device.printer";

    private static POSTerminal instance;
    private final Map<String, Device> devices = new HashMap<>();

    private POSTerminal() {
        devices.put(DEVICE_PRINTER, new PrinterDevice());
    }

    public static synchronized POSTerminal getInstance(Context context) {
        if (instance == null) instance = new POSTerminal();
        return instance;
    }

    /**
     * The device with that name, or null when the terminal has none.
     */
    public Device getDevice(String name) {
        return devices.get(name);
    }
}
