/*
 * Callback through which an entered MPIN string is handed back to the listener.
 */
package com.velvivan.imepaymerchant.appInterfaces;

public interface PinRecieverListener {
    void onPinRecievedFromFragment(String mpinValue);
}
