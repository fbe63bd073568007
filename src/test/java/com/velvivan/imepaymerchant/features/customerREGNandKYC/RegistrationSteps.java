package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** The registration and agent-list jobs' steps: the distributor's login, typing, taps, pickers, photos. */
public final class RegistrationSteps {

    private RegistrationSteps() {
    }

    /**
     * The stand-in's distributor from the app's start: its number and the OTP on the login screen, then its home
     * (wallet type 106, whose profile lists its agents).
     */
    public static FragmentActivity distributorHome() {
        return (FragmentActivity) loggedIn(Ledger.DISTRIBUTOR_MSISDN);
    }

    /**
     * From the app's start, the number and the OTP on the login screen: the screen the OTP's answer leads to. The OTP
     * screen, finished, leaves its progress dialog up; the system would remove it with that screen.
     */
    public static Activity loggedIn(String msisdn) {
        Activity verify = LoginSteps.otpScreen(msisdn);
        LoginSteps.enterOtp(verify, Ledger.OTP);
        Activity next = AppTestSupport.next(verify);
        android.app.Dialog left = ShadowDialog.getLatestDialog();
        if (left != null && left.isShowing() && verify.isFinishing()) left.dismiss();
        AppTestSupport.settle();
        return next;
    }

    /** The date the date picker dialog shown offers, accepted (its OK). */
    public static void acceptDate() {
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk).performClick();
        AppTestSupport.settle();
    }

    /** The newest fragment with a view in the activity (the one on top). */
    public static Fragment top(FragmentActivity a) {
        List<Fragment> list = a.getSupportFragmentManager().getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isAdded() && list.get(i).getView() != null) return list.get(i);
        }
        return null;
    }

    public static <T extends Fragment> T await(FragmentActivity a, Class<T> type) {
        try {
            AppTestSupport.settleUntil(() -> type.isInstance(top(a)));
        } catch (AssertionError e) {
            Fragment f = top(a);
            throw new AssertionError("waited for " + type.getSimpleName() + "; shown: "
                    + (f == null ? null : f.getClass().getSimpleName() + " " + AppTestSupport.texts(f.getView()))
                    + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return type.cast(top(a));
    }

    public static View view(FragmentActivity a, int id) {
        View v = top(a).getView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + top(a).getClass().getSimpleName());
        return v;
    }

    /** The fragment of that class in the activity (a page of a pager). */
    public static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types into the field of that fragment. */
    public static void type(Fragment f, int id, String text) {
        View v = f.getView().findViewById(id);
        (v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText() : (TextView) v).setText(text);
        AppTestSupport.settle();
    }

    /**
     * Taps the view, or for a CustomOuterInput its edit text (where the pickers listen), in that fragment; it must be
     * shown and enabled.
     */
    public static void tap(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        click(v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText() : v);
    }

    private static void click(View v) {
        if (!v.isShown() || !v.isEnabled()) {
            throw new AssertionError(v.getResources().getResourceEntryName(v.getId()) + " is not shown enabled");
        }
        v.performClick();
        AppTestSupport.settle();
    }

    /** Taps the picker field of that fragment and picks the row with the text from the list it opens. */
    public static void choose(FragmentActivity a, Fragment f, int id, String text) {
        tap(f, id);
        resultOf(a, list -> pick(list, text));
    }

    /** Types into the field (the edit text of a CustomOuterInput). */
    public static void type(FragmentActivity a, int id, String text) {
        View v = view(a, id);
        TextView field = v instanceof CustomOuterInput ? ((CustomOuterInput) v).getEditText() : (TextView) v;
        field.setText(text);
        AppTestSupport.settle();
    }

    public static void tap(FragmentActivity a, int id) {
        click(view(a, id));
    }

    /** The Activity that `from` started next, started as the system would. */
    public static Activity next(Activity from) {
        return AppTestSupport.next(from);
    }

    /** Waits for the condition; on time-out tells the latest toast, dialog and request. */
    public static void awaitThat(String what, java.util.function.BooleanSupplier condition) {
        try {
            AppTestSupport.settleUntil(condition);
        } catch (AssertionError e) {
            List<com.velvivan.imepaymerchant.standin.BackendStandIn.Request> r = AppTestSupport.backend().received();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("waited for " + what + "; toast: " + toast() + "; dialog: "
                    + (d == null ? null : AppTestSupport.texts(d.getWindow().getDecorView()))
                    + "; last request: " + (r.isEmpty() ? null : r.get(r.size() - 1).path));
        }
    }

    /** The last request the stand-in received on a path. */
    public static com.velvivan.imepaymerchant.standin.BackendStandIn.Request sent(String path) {
        List<com.velvivan.imepaymerchant.standin.BackendStandIn.Request> all = AppTestSupport.backend().received();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("no request to " + path);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A customer number nobody has registered yet (NTC prefix 984). */
    public static String newNumber() {
        return "984" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
    }

    /** A JPEG photo (noise, some tens of KB) in the app's cache, as the gallery would hand one over. */
    public static Uri photo() {
        try {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Random random = new Random(7);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, random.nextInt(0xffffff));
            File file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            ImageIO.write(image, "jpg", file);
            Uri uri = Uri.fromFile(file);
            // The media store hands the picked photo's bytes to whoever opens its address.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            // Robolectric's media store decodes a picked photo as a blank bitmap of the size hinted for its address.
            ShadowBitmapFactory.provideWidthAndHeightHints(uri, 640, 480);
            return uri;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Camera and storage allowed. */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The activity started for a result from `caller` is run by `user` (the picked item, the crop...), and its
     * result goes back to the caller as the system would hand it.
     */
    public static void resultOf(Activity caller, java.util.function.Consumer<Activity> user) {
        Intent[] started = new Intent[1];
        AppTestSupport.settleUntil(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        Activity callee = AppTestSupport.launch(started[0]);
        AppTestSupport.settle();
        user.accept(callee);
        AppTestSupport.settle();
        if (shadowOf(callee).getResultCode() != Activity.RESULT_OK) {
            throw new AssertionError(callee.getClass().getSimpleName() + " gave no result; shown: "
                    + AppTestSupport.texts(callee.getWindow().getDecorView()) + "; toast: " + toast());
        }
        shadowOf(caller).receiveResult(started[0], shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppTestSupport.settle();
    }

    /** The gallery's answer to a pick request from `caller`: the photo. */
    public static void galleryResult(Activity caller) {
        Intent[] started = new Intent[1];
        AppTestSupport.settleUntil(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        if (!Intent.ACTION_PICK.equals(started[0].getAction())) throw new AssertionError("not a gallery pick: " + started[0]);
        shadowOf(caller).receiveResult(started[0], Activity.RESULT_OK, new Intent().setData(photo()));
        AppTestSupport.settle();
    }

    /** A photo for the slot the view opens: "Choose from Gallery", the gallery's photo, then the crop. */
    public static void attachPhoto(FragmentActivity a, int id) {
        tap(a, id);
        choosePhoto(a);
        resultOf(a, cropper -> cropper.findViewById(R.id.tv_crop).performClick());
    }

    /** "Choose from Gallery" in the photo choices shown (the platform's or AndroidX's dialog), and the gallery's photo handed back. */
    public static void choosePhoto(Activity a) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView items = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView()
                : d instanceof AlertDialog ? ((AlertDialog) d).getListView() : null;
        if (items == null || !d.isShowing()) throw new AssertionError("no photo choices shown");
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("Choose from Gallery".equals(String.valueOf(items.getAdapter().getItem(i)))) items.performItemClick(null, i, i);
        }
        AppTestSupport.settle();
        galleryResult(a);
    }

    /**
     * The agent form's four pages, as a distributor's registration and an agent's self sign-up both show them:
     * business (named as given), contacts, bank, then the documents page, whose PAN, registration number,
     * citizenship number, issue date (picked) and issue place (picked) fields are given by id, with its four photos
     * (tapped by their labels); each page's button, which must be enabled.
     */
    public static void fillAgentForm(FragmentActivity a, String name, Class<? extends Fragment> business, Class<? extends Fragment> contacts,
                                     Class<? extends Fragment> bank, Class<? extends Fragment> documents, int... documentIds) {
        Fragment one = page(a, business);
        type(one, R.id.et_agentName, name);
        choose(a, one, R.id.spn_registrationType, "Proprietorship");
        choose(a, one, R.id.spn_bussinessType, "Retail Shop");
        choose(a, one, R.id.spn_state, "Gandaki");
        choose(a, one, R.id.spn_district, "Kaski");
        choose(a, one, R.id.spn_municipality, "Pokhara Metropolitan City");
        type(one, R.id.et_wardNumber, "6");
        type(one, R.id.et_city, "Pokhara");
        type(one, R.id.et_tole, "Lakeside");
        tap(one, R.id.fab);

        Fragment two = page(a, contacts);
        type(two, R.id.coi_contactName, "Mina Gurung");
        type(two, R.id.coi_mobileNumber, "9846000001");
        type(two, R.id.coi_phoneNumber, "061465000");
        type(two, R.id.coi_email, "mina@example.com");
        tap(two, R.id.fab);

        Fragment three = page(a, bank);
        choose(a, three, R.id.coi_bankName, "Nabil Bank");
        type(three, R.id.coi_accountNumber, "0100017500001");
        type(three, R.id.coi_bankAccountName, name);
        tap(three, R.id.fab);

        Fragment four = page(a, documents);
        type(four, documentIds[0], "601234567");
        type(four, documentIds[1], "12345/076");
        type(four, documentIds[2], "40-01-75-00123");
        tap(four, documentIds[3]);
        acceptDate();
        choose(a, four, documentIds[4], "Kaski");
        grantCamera();
        for (String photo : new String[]{"PAN/VAT document photo", "Citizenship front photo", "Citizenship back photo",
                "Company registration photo"}) {
            AppTestSupport.tapThrough(a, photo);
            choosePhoto(a);
        }
        tap(four, R.id.fab);
    }

    /** Taps the view (a button, a list row) showing the text in the activity's window; it must be enabled. */
    public static void pick(Activity list, String text) {
        View row = find(list.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row " + text + " in " + AppTestSupport.texts(list.getWindow().getDecorView()));
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
            // A search list row (generic_search_item) takes its taps on its "root" view.
            View root = row.findViewById(R.id.root);
            if (root != null && root.hasOnClickListeners()) row = root;
        }
        if (!row.isEnabled()) throw new AssertionError(text + " is not enabled");
        row.performClick();
        AppTestSupport.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
