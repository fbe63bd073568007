/*
 * Declares fragment-level resume and pause callbacks for implementers to handle.
 */
package com.velvivan.imepaymerchant.basepackage.interactors;

public interface FragmentLifecycle {
    void onResumeFragment();
    void onPauseFragment();
}
