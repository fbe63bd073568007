/*
 * Stand-in for the CloudPOS (WizarPOS) terminal SDK's com.cloudpos.printer.PrinterDevice, a
 * vendor jar that no registry serves. The POS printer is a device: this stand-in prints nothing on
 * paper but keeps, in order, every text it was given, so what a receipt would look like can be
 * read back (getPrintedText).
 */
package com.cloudpos.printer;

import com.cloudpos.Device;
import com.cloudpos.DeviceException;

/**
 * The thermal receipt printer: opened, given texts with a Format, closed.
 */
public class PrinterDevice implements Device {

    public static final int STATUS_OUT_OF_PAPER = 0;
    public static final int STATUS_PAPER_EXIST = 1;

    private final StringBuilder printed = new StringBuilder();
    private boolean opened;

    @Override
    public synchronized void open() throws DeviceException {
        if (opened) throw new DeviceException("Printer already opened");
        opened = true;
    }

    @Override
    public synchronized void close() throws DeviceException {
        if (!opened) throw new DeviceException("Printer not opened");
        opened = false;
    }

    /**
     * STATUS_PAPER_EXIST (1) or STATUS_OUT_OF_PAPER (0); the stand-in always has paper.
     */
    public synchronized int queryStatus() throws DeviceException {
        checkOpened();
        return STATUS_PAPER_EXIST;
    }

    public synchronized void printText(Format format, String text) throws DeviceException {
        checkOpened();
        printed.append(text);
    }

    public synchronized void printlnText(Format format, String text) throws DeviceException {
        checkOpened();
        printed.append(text).append('\n');
    }

    /**
     * Everything printed so far, as one text.
     */
    public synchronized String getPrintedText() {
        return printed.toString();
    }

    private void checkOpened() throws DeviceException {
        if (!opened) throw new DeviceException("Printer not opened");
    }
}
