package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

/**
 * Carries the serial of the device picked on the NetTV details screen to the bill fetch screen
 * (through the shared view model), which then asks for that device's packages.
 */
public class SerialModel {

    private String serial;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
