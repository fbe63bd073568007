package com.velvivan.imepaymerchant.basepackage;

import com.velvivan.imepaymerchant.data.model.agentsignup.Confirm;

import java.util.ArrayList;

/**
 * Base contract for views: binding a presenter, showing a progress
 * indicator, toast messages and confirm dialogs, and finishing the activity.
 *
 * @param <T> type of the presenter
 */

public interface BaseView<T>
{

    void setPresenter(T presenter);//sets the presenter to communicate with

    void setProgressIndicator(boolean active,String message);//shows progress bar on screen

    /**
     * status is a boxed Boolean, so callers may pass null. Implementations must handle that before
     * unboxing.
     */
    void showToastMessage(Boolean status, String msg);//shows toast on the basis of status

    void finishActivity();

    public void showConfirmDialog(ArrayList<Confirm> confirm, String role);



}
