/*
 * Declares the resume, pause and destroy hooks a presenter must implement.
 */
package com.velvivan.imepaymerchant.basepackage.contracts;

public interface BasePresenterInterface{

    void onResume();

    void onDestroy();

    void onPause();
}
