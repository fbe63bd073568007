/*
 * Tracks whether the view is between onResume and onPause, and queues UI tasks in a UIStateHandler
 * until onResume replays them; onDestroy discards any still pending.
 */
package com.velvivan.imepaymerchant.basepackage;

import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

public abstract class BasePresenter implements BasePresenterInterface, BaseFragmentInteractor {
  private final UIStateHandler uiStateHandler = new UIStateHandler();
  /**
   * False until the first onResume, so tasks scheduled before it are queued.
   */
  private boolean isViewReady = false;

  @Override
  public void onPause() {
    isViewReady = false;
  }

  @Override
  public void onResume() {
    isViewReady = true;
    // The flag is set before the replay, so replayed tasks that call checkUIState see the view as
    // ready.
    uiStateHandler.performPendingUITask();
  }

  @Override
  public void onDestroy() {
    // Drops queued tasks so none run after the view is gone.
    uiStateHandler.clearPendingTask();
  }

  @Override
  public boolean checkUIState() {
    return isViewReady;
  }

  /**
   * {@link UIStateHandler.UITask} can be scheduled to be performed later once the view
   *  is ready again.
   */
  @Override
  public void scheduleUITaskToBePerformedLater(UIStateHandler.UITask task) {
    uiStateHandler.enqueueUITask(task);
  }
}
