package com.velvivan.imepaymerchant.features.DataAndVoicePackage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment.SelectDataOrVoicePackageContainerFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataPackTest {

    @Test
    public void aPackPickedFromTheListIsBoughtForTheNumber() {
        FragmentActivity a = BillsFlow.open("DATA");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "9812345678");
        PaymentSteps.tapField(a, R.id.input_package);
        BillsFlow.waitFor(a, SelectDataOrVoicePackageContainerFragment.class);
        PaymentSteps.tapInRow(a, "Ncell 5 GB", R.id.tv_buy_now);
        String price = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paidAfterReview(a, "9812345678", before);
        assertTrue(t.amount.signum() > 0);
    }

    /** MORE INFO opens the row tapped, after another row was opened. */
    @Test
    public void moreInfoOpensEachRowTapped() {
        FragmentActivity a = BillsFlow.open("DATA");
        BillsFlow.type(a, R.id.input_mobile_number, "9812345678");
        PaymentSteps.tapField(a, R.id.input_package);
        BillsFlow.waitFor(a, SelectDataOrVoicePackageContainerFragment.class);
        PaymentSteps.tapInRow(a, "Ncell 1 GB", R.id.tv_more_less);
        PaymentSteps.tapInRow(a, "Ncell 5 GB", R.id.tv_more_less);
        List<String> shown = AppTestSupport.texts(PaymentSteps.top(a).getView());
        assertTrue(shown.toString(), shown.contains("5 GB"));
    }

    /** Contacts allowed at the contact icon's prompt, then the form left (back) before they have loaded: the app goes on. */
    @Test
    public void leavingTheFormWhileContactsLoadDoesNotCrash() {
        FragmentActivity a = contactsAllowedAtThePrompt();
        a.onBackPressed();
        // The system ends the finished form.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        AppTestSupport.settle();
    }

    /** Contacts allowed at the prompt, then home pressed before they have loaded: back in the app, the contacts show. */
    @Test
    public void contactsLoadedWhileTheAppIsAwayShowOnReturn() {
        FragmentActivity a = contactsAllowedAtThePrompt();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, new Bundle());
        AppTestSupport.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        BillsFlow.waitFor(a, GenericSearchListFragment.class);
    }

    /** The form, its contact icon tapped without the permission, and the permission granted; the contacts are read, their result not yet delivered. */
    private static FragmentActivity contactsAllowedAtThePrompt() {
        FragmentActivity a = BillsFlow.open("DATA");
        ((CustomOuterInput) BillsFlow.view(a, R.id.input_mobile_number)).getControlInputLayout()
                .findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        BillsFlow.contacts();
        // The contacts are read at once; their result waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return a;
    }
}
