/*
 * Declares the view callbacks a fragment provides for reporting errors, short messages and loading
 * state.
 */
package com.velvivan.imepaymerchant.basepackage.contracts;

public interface BaseFragmentContract {
    void showError(String errorMessage);
    void showToastMessage(String message);
    void showLoadingDialog(boolean isLoading,String loadingMessage);

}
