/*
 * Hosts the PIN reset screen. It sets the toolbar title and hides the framework action bar's home
 * and up controls. On every start it switches the fragment in the transaction container into PIN
 * mode. It ignores back presses, so the screen cannot be left with the back button.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.walletPin.MPINFragment;

public class PINSetActivity extends TransactionWithLaterPinRequestActivity implements BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations {


    MPINFragment mpinFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        setTitleInToolbar("Reset Pin");
        if (actionBar != null) {
            // setHomeAsUpIndicator exists only from API 18, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                actionBar.setHomeAsUpIndicator(null);
            }
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false); //disable back button
            actionBar.setDisplayShowHomeEnabled(false); //hide home icon
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the fragment is put into PIN mode again after the activity
        // returns to the foreground. The cast assumes the container holds an MPINFragment, and the
        // result is null when nothing has been added yet.
        mpinFragment = ((MPINFragment) getCurrentFragment());
        if (mpinFragment != null)
            mpinFragment.setIsPIN();
    }
    /**
     * An empty body swallows back presses entirely.
     */
    @Override
    public void onBackPressed() {

    }

    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }


}
