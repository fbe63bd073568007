package com.velvivan.imepaymerchant.basepackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.BuildConfig;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.views.activity.UpdateAppActivity;
import com.velvivan.imepaymerchant.views.components.dialog.IMEProgressDialog;
import com.velvivan.imepaymerchant.views.utils.ContextWrapper;

import java.util.Locale;

/**
 * Shared base for the app's activities. It applies the stored language to the base context and
 * hides the soft keyboard on create, on resume and before every fragment transaction. It wraps
 * fragment manager operations with optional slide animations, keeps one progress dialog, and
 * routes back presses through an optional CustomBackButtonOperator. onCreate caches the
 * preferences and the support fragment manager, so fragment, version and navigation helpers must
 * not run before it. Fragment commits use commitAllowingStateLoss, so they do not throw after
 * state is saved, though such a change can be lost if the activity is recreated.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private FragmentManager fragmentManager;
    /**
     * Tracks one dialog at most; showing a new one replaces the reference.
     */
    private IMEProgressDialog dialog;
    private CustomBackButtonOperator customBackButtonOperator = null;
    /**
     * Set to this in onCreate and used as the Intent source and finish target by the navigation
     * methods.
     */
    private AppCompatActivity mActivity = null;
    private SharedPreferences sharedPreferences = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sharedPreferences = IMEPAYApplication.getStorage();
        fragmentManager = getSupportFragmentManager();
        hideKeyboard();
    }


    /**
     * When status is true, any previous dialog is dismissed first so only one is on screen, then a
     * new one with title as its message is shown. When false, the current dialog is dismissed. The
     * reference is not cleared, so a later false call dismisses the same instance again.
     */
    public void showProgressBar(boolean status, String title) {
        if (status) {

            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = new IMEProgressDialog();
            dialog.setMessage(title);
            FragmentManager fm1 = getSupportFragmentManager();
            if (fm1 != null) {
                dialog.show(fm1, "IMEProgressBar");
            }

        } else {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();

            }
        }
    }

    public FragmentManager getCurrentFragmentManager() {
        return fragmentManager;
    }

    /**
     * replace removes whatever fragments are in container. With no back stack entry, the back
     * button does not undo it.
     */
    public void replaceFragment(int container, Fragment fragmentToLoad, boolean animation) {
        hideKeyboard();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation) {
            // The same pair serves enter/exit and pop enter/pop exit. The pop pair only plays when
            // the transaction is reversed from the back stack.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left
                    , R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.replace(container, fragmentToLoad);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike replaceFragment, existing fragments in container stay underneath. No back stack entry
     * is made.
     */
    public void addFragment(int container, Fragment fragmentToLoad, boolean animation) {
        hideKeyboard();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left
                    , R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.add(container, fragmentToLoad);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The back stack entry is named idTag, so popping reverses this add, but the fragment itself
     * gets no tag.
     */
    public void addFragmentToStack(int container, Fragment fragmentToLoad, String idTag, boolean animation) {
        hideKeyboard();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left
                    , R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.add(container, fragmentToLoad);
        transaction.addToBackStack(idTag);
        transaction.commitAllowingStateLoss();
    }

    public void addFragmentToStack(int container, Fragment fragmentToLoad, String idTag, boolean animation, Bundle bundle) {
        hideKeyboard();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left
                    , R.anim.enter_from_right, R.anim.exit_to_left);
        }
        // Arguments are set before the add, while the fragment is not yet attached to the manager.
        fragmentToLoad.setArguments(bundle);
        // Also tagging the fragment with idTag lets it be found later with findFragmentByTag.
        transaction.add(container, fragmentToLoad, idTag);
        transaction.addToBackStack(idTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing on an empty back stack. Otherwise the pop runs synchronously, so the previous
     * fragment is showing when this returns.
     */
    public void popFragmentFromStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Log.d("IMEEXCEPTION","Poped sucessfully with count "+fragmentManager.getBackStackEntryCount());
            hideKeyboard();
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Removes only the given fragment and leaves the back stack entry count unchanged. Nothing
     * happens when the stack is empty.
     */
    public void popFragmentFromStack(Fragment fragmentToLoad) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            hideKeyboard();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentToLoad);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * popBackStackImmediate first runs pending transactions, so the removal commits before the top
     * entry is popped.
     */
    public void removePopFragmentFromStack(Fragment fragmentTag) {
        if (fragmentTag != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragmentTag);
            transaction.commitAllowingStateLoss();
            fragmentManager.popBackStackImmediate();
        }
    }

    public int getBackStackSize() {
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * getSupportActionBar returns null when the activity has no action bar; the catch covers that
     * case.
     */
    public void showTitleInToolbar(String title) {
        try {
            getSupportActionBar().setTitle(title);
        } catch (NullPointerException e) {
            Log.d("IMELOG","Toolbar is not set in this activity");
        }
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // With nothing focused, a new unattached View stands in so there is still a view to take a
        // window token from.
        if (view == null) {
            view = new View(this);
        }
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is wrapped in before super.attachBaseContext, so resources this activity
        // loads use it.
        String languageCode = IMEPAYApplication.getStorage().getString(
                "userLanguage", "");
        super.attachBaseContext(com.velvivan.imepaymerchant.views.utils.ContextWrapper.wrap(newBase, new Locale(languageCode)));
    }


    @Override
    public void onBackPressed() {
        hideKeyboard();
        // An operator returning true has consumed the press; false falls through to the default
        // back behaviour.
        if (customBackButtonOperator != null) {
            if (!customBackButtonOperator.performCustomBackButtonImplmentation()) {
                super.onBackPressed();
            }
        } else {
            // The transition override applies only when no operator is set.
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            super.onBackPressed();
        }
    }

    /**
     * Pass null to return to default back handling.
     */
    public void setCustomBackButtonOperator(CustomBackButtonOperator operator) {
        this.customBackButtonOperator = operator;
    }

    public void checkVersion() {
        int versionCode = BuildConfig.VERSION_CODE;
        // A stored version code above this build's means an update is required
        int version = sharedPreferences.getInt("versionCode", versionCode);
        if (version > versionCode) {
            processedToUpdateAppScreen();
        } else {
            gotToDashboard();
        }
    }

    public void processedToUpdateAppScreen() {
        Intent dashboardIntent = new Intent(mActivity, UpdateAppActivity.class);
        mActivity.startActivity(dashboardIntent);
        // Finishing means back from the update screen does not return here.
        mActivity.finish();
    }

    public void gotToDashboard() {
        Intent dashboardIntent = new Intent(mActivity, AgentHomeActivity.class);
        mActivity.startActivity(dashboardIntent);
        mActivity.finish();
    }


    /**
     * Focus is requested first because the input method shows for the focused view. A null view or
     * missing service ends in the caught NullPointerException.
     */
    public void showKeyboard(View otpEditText) {
        try {
            InputMethodManager imm = (InputMethodManager) otpEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            otpEditText.requestFocus();
            imm.showSoftInput(otpEditText, InputMethodManager.SHOW_IMPLICIT);
            Log.d("IMEEXCEPTION","Keyboard shown");
        }catch (NullPointerException e){
            Log.d("IMEEXCEPTION","Null pointer while showing keyboard");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation.
        hideKeyboard();
    }
}
