/*
 * The two follow-ups a result screen offers: start another transaction or retry.
 */
package com.velvivan.imepaymerchant.appInterfaces;

public interface ResultDisplayCompletion {
    void onMakeAnotherTransaction();

    void onTryAgain();
}
