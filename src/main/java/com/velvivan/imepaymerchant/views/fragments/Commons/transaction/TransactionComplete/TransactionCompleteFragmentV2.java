/*
 * Shows the result screen after a transaction, filled from a parcelable passed in the fragment
 * arguments under "transactionCompleteData". When the result carries review rows, a list-based
 * layout is shown; otherwise a simple layout shows the title, body, note and icon. The date and ID
 * are set in both cases. The action button and the back button both finish the hosting activity.
 * Sharing captures the share layout as a bitmap, stores it in the media store and offers it
 * through a chooser, but it first needs the external storage write permission, so a denied request
 * resumes in onRequestPermissionsResult and may loop through an explaining dialog.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.adapter.MobileRechargeSuccessAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.Objects;

public class TransactionCompleteFragmentV2 extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, CustomBackButtonOperator {

    /* Single Transaction review Item */
    @BindView(R.id.tranCompleteIcon)
    ImageView tranCompleteIcon;
    @BindView(R.id.tranCompleteTitleTxtView)
    TextView tranTitleTxtView;
    @BindView(R.id.tranCompleteBodyTxtView)
    TextView tranBodyTxtView;
    @BindView(R.id.tranCompleteNoteTxtView)
    TextView tranNoteTxtView;

    /* Transaction Info Section*/
    @BindView(R.id.tranCompleteDateTxtView)
    TextView tranDateTxtView;
    @BindView(R.id.tranCompleteIDTxtView)
    TextView tranIDTxtView;

    /* transaction actions*/
    @BindView(R.id.tranCompleteActionBtn)
    Button tranCompleteActionButton;




    /* Transaction review container switching!*/
    @BindView(R.id.transactionReviewDynamicContainer)
    View transactionReviewDynamicConatiner;
    @BindView(R.id.transactionReviewSimpleContainer)
    View transactionReviewSimpleContainer;


    @BindView(R.id.tranReviewRV)
    RecyclerView tranReviewRv;

    /* Title For the RVAdapter*/
    @BindView(R.id.tranDynamicTitle2TxtView)
    TextView tranTitle2TxtView;
    @BindView(R.id.tranDynamicIconLogo)
    ImageView tranDynamicIconLogo;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    /**
     * Created only on the list path of performDefaultAction; it stays null when the simple layout
     * is used.
     */
    private MobileRechargeSuccessAdapter transactionReviewFragmentV2InfoRVAdapter;

    /**
     * Read from the arguments each time the view is created; if it is null, no view is filled and
     * the layout keeps its own content.
     */
    private TransactionCompleteViewModel transactionResult;

    /**
     * Returned by the binding step in onViewCreated and released in onDestroyView; unbinding the
     * same one twice throws.
     */
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transaction_complete_v2, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before performDefaultAction, which writes into the bound views; until
        // this line they are all null.
        unbinder = ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so no view field may be touched after this until the view
        // is created again.
        unbinder.unbind();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void init() {

    }


    private void performDefaultAction(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments are required: without them this throws NullPointerException rather than
        // showing an empty screen.
        Objects.requireNonNull(arguments);
        transactionResult = arguments.getParcelable("transactionCompleteData");
        if (transactionResult != null) {

            // One or more review rows choose the list layout; a null or empty list falls through
            // to the simple layout.
            if (transactionResult.getTransactionReviewData() != null && transactionResult.getTransactionReviewData().size() >= 1) {

                transactionReviewSimpleContainer.setVisibility(View.GONE);
                transactionReviewDynamicConatiner.setVisibility(View.VISIBLE);

                transactionReviewFragmentV2InfoRVAdapter = new MobileRechargeSuccessAdapter(true);
                tranReviewRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                tranReviewRv.setAdapter(transactionReviewFragmentV2InfoRVAdapter);
                tranReviewRv.setNestedScrollingEnabled(false);


                // A title needs at least two characters to replace the layout's text, so "OK" is
                // shown while "A" or an empty string is ignored.
                if (transactionResult.getTitle() != null && transactionResult.getTitle().length() > 1)
                    tranTitle2TxtView.setText(transactionResult.getTitle());
                // -1 means no icon is given, so the image the layout already holds stays.
                if (transactionResult.getIconResourceId() != -1)
                    tranDynamicIconLogo.setImageResource(transactionResult.getIconResourceId());
                if (transactionResult.getTransactionId() != null && transactionResult.getTransactionId().length() > 1)
                    tranIDTxtView.setText(transactionResult.getTransactionId());

                // The rows are handed over after the adapter is attached to the list.
                transactionReviewFragmentV2InfoRVAdapter.setData(transactionResult.getTransactionReviewData());

            } else {
                transactionReviewDynamicConatiner.setVisibility(View.GONE);
                transactionReviewSimpleContainer.setVisibility(View.VISIBLE);

                // Unlike the title, a one-character note is enough; a null or empty note hides the
                // note view instead of leaving a blank line.
                if (transactionResult.getNote() != null && transactionResult.getNote().length() >= 1)
                    tranNoteTxtView.setText(transactionResult.getNote());
                else
                    tranNoteTxtView.setVisibility((View.GONE));


                // Same two-character rule as the list layout's title.
                if (transactionResult.getTitle() != null && transactionResult.getTitle().length() > 1)
                    tranTitleTxtView.setText(transactionResult.getTitle());
                // Set without any check, so whatever body the result holds replaces the layout's
                // text.
                tranBodyTxtView.setText(transactionResult.getBody());

                if (transactionResult.getIconResourceId() != -1)
                    tranCompleteIcon.setImageResource(transactionResult.getIconResourceId());

            }

            /* Review Info*/
            if (transactionResult.getTransactionDate() != null && transactionResult.getTransactionDate().length() > 1)
                tranDateTxtView.setText(transactionResult.getTransactionDate());
            if (transactionResult.getTransactionId() != null && transactionResult.getTransactionId().length() > 1)
                tranIDTxtView.setText(transactionResult.getTransactionId());
        }

    }



    @Override
    public void onStart() {
        super.onStart();
        // The listener exists only while the fragment is started; onStop removes it again.
        tranCompleteActionButton.setOnClickListener(this);
        ((BaseActivity) Objects.requireNonNull(getActivity())).setCustomBackButtonOperator(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        tranCompleteActionButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tranCompleteActionBtn:
                // Leaves the result screen by ending the whole hosting activity, not just this
                // fragment.
                Objects.requireNonNull(getActivity()).finish();
                break;
        }

    }


    @OnClick(R.id.tranCompleteShareContainer)
    void onShareClick() {
        // When the permission is missing, the check has already sent a request, and sharing
        // resumes from onRequestPermissionsResult once it is granted.
        if (!isPermissionGranted())
            return;
        shareFiles();
    }

    private void shareFiles() {

        Bitmap bitmap = getScreenShot(shareLayout);
        // insertImage writes the bitmap into the shared image store and returns its content URI as
        // a string, which is parsed so it can be attached to the intent.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage( Objects.requireNonNull(getActivity()).getContentResolver(), bitmap, "title", null));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // The read grant lets the app picked in the chooser open the image URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, "Android:\n" + "https://share.example/android" + "\n IOS:\n" + "https://share.example/ios");
        // The chooser asks the user for a target app each time, even when a default app is set.
        startActivity(Intent.createChooser(intent, "Share Via"));

    }

    private static Bitmap getScreenShot(View view) {

        // The drawing cache must be on for getDrawingCache to return the view's rendering; it is
        // copied before the cache is switched off, since switching it off discards the cached
        // bitmap.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;

    }


    private boolean isPermissionGranted() {


        // Returns true at once when the storage write permission is already held; otherwise it
        // asks for it, and the answer comes to onRequestPermissionsResult under request code 1003.
        if(PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return true;



        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1003);



        // false only means the request is pending, not that it was refused.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This is read before the result is checked. It is true after a plain denial, and false
        // both when the permission was granted and when the user chose never to be asked again.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()), Manifest.permission.WRITE_EXTERNAL_STORAGE);


        switch (requestCode) {
            case 1003: {
                // Worked cases: a plain denial gives showRationale true and a dialog that asks
                // again. A grant gives false with a granted first result, so sharing runs. A
                // permanent denial gives false with a denied result, so the dialog offers the
                // settings page.
                if (showRationale)
                    showExplainDialog(getString(R.string.bind_device), getString(R.string.bind_device_id_with_user), true);
                else {
                    //Check if the permission was granted
                    if (grantResults.length > 0 &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        shareFiles();
                    else
                        showExplainDialog(getString(R.string.permissions_required),
                                getString(R.string.forcefully_deny_permission_description),
                                false);
                }
                break;
            }
        }
    }

    /**
     * With denialIsFromUser true, the dialog button asks for the storage permission again. With
     * it false, the button opens this app's system settings page. The dialog cannot be cancelled,
     * so the user has to press the button.
     */
    private void showExplainDialog(final String title, final String message, final boolean denialIsFromUser) {
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        genericNoteDialog.setDialogCancelable(false);
        genericNoteDialog.setDialogInformation(title, message, (dialog, which) -> {
            if (denialIsFromUser)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);

            else {
                // A "package" URI naming this app is what the application details settings screen
                // expects.
                Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        genericNoteDialog.show(getFragmentManager(), "Generic Dialog");
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
        // Back ends the hosting activity, the same as the action button.
        Objects.requireNonNull(getActivity()).finish();
        return true;
    }
}
