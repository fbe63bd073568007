/*
 * Declares a UI-state check and a way to schedule a UITask to run later.
 */
package com.velvivan.imepaymerchant.basepackage.interactors;

import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

public interface BaseFragmentInteractor {
    boolean checkUIState();
    void scheduleUITaskToBePerformedLater(UIStateHandler.UITask task);
}
