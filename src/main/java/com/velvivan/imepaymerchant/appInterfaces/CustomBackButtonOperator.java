/*
 * Lets a screen claim back presses; returning false hands the press back to BaseActivity's default
 * handling.
 */
package com.velvivan.imepaymerchant.appInterfaces;

public interface CustomBackButtonOperator {
    boolean performCustomBackButtonImplmentation();
}
