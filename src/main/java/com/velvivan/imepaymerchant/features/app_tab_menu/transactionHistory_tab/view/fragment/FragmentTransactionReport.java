/*
 * Shows one transaction's receipt and lets the user save or share it as a file. The transaction
 * arrives as a JSON string under "tranJsonObj" in the fragment's data. Gson turns it into a
 * TransactionHistoryEntity for the header views, and TransactionFieldsMapper turns the same JSON
 * into rows for the RecyclerView. The download button and the activity's toolbar icon both record
 * the requested action in isShareButtonClick and check the storage permission, running
 * generateTransactionReceipt or asking for the permission, whose callback repeats the action. The
 * receipt is rootLayout drawn into a bitmap and written as a one-page PDF on API 19 and up (then
 * opened or shared) or as a JPEG below that (only shared).
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionFieldsEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter.TransactionReportAdapter;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionFieldsMapper;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class FragmentTransactionReport extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
  /**
   * Matched in onRequestPermissionsResult to recognise this fragment's storage request.
   */
  private static final int RequestPermissionCode = 9686;
  /**
   * Directory path ending in a slash, set in onViewCreated; createPdf appends the file name to it
   * directly.
   */
  private String targetPdf;
  private String tranJsonObj;
  /**
   * Remembers whether the pending action is share or open, so the permission callback resumes the
   * same one.
   */
  private boolean isShareButtonClick;
  private TransactionHistoryEntity historyEntity;
  private Unbinder unbinder;


  @BindView(R.id.tran_amount)
  TextView tranAmount;
  @BindView(R.id.transaction_date)
  TextView transactionDate;
  @BindView(R.id.rootLayout)
  RelativeLayout rootLayout;
  @BindView(R.id.trans_id)
  TextView transId;
  @BindView(R.id.btn_download)
  IMERedButton btnDownload;
  @BindView(R.id.recycler_view_transaction_details)
  RecyclerView recyclerViewTransactionDetails;
  @BindView(R.id.tv_trans_name)
  TextView tvTransName;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.transactionhistory_fragment_transaction_report, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The app-specific external files directory plus "/IMEpayAgent/".
    targetPdf = getContext().getExternalFilesDir(null) + "/IMEpayAgent/";
    showGPSReceivingIcon(true, R.drawable.ic_share_black_24dp);

    unbinder = ButterKnife.bind(this, view);

    // tranJsonObj stays null without data; the lines below dereference historyEntity, so the JSON
    // is a precondition.
    if (getDataAssociatedWithRequestedFragment() != null) {
      tranJsonObj = getDataAssociatedWithRequestedFragment().getString("tranJsonObj");
    }
    historyEntity = new Gson().fromJson(tranJsonObj, TransactionHistoryEntity.class);
    // The date is set only when it holds real text; an empty value or the literal "null" leaves
    // the view with its layout text.
    if (historyEntity.getDate() != null && !historyEntity.getDate().isEmpty() && !historyEntity.getDate().equals("") && !historyEntity.getDate().equals("null")) {
      transactionDate.setText(Utils.getTransactionFormatedData(historyEntity.getDate(), "yyyy-MM-dd"));
    }

    transId.setText(historyEntity.getTransactionID());
    try {
      // A zero or negative amount hides the amount view, but its text is still set below; an
      // amount that doesn't parse as a float is printed and the view stays visible.
      if (Float.parseFloat(historyEntity.getAmount()) <= 0) {
        tranAmount.setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    tranAmount.setText("Rs " + Utils.getDecimalFormatted(historyEntity.getAmount()));
    tvTransName.setText(historyEntity.getDesc());
    initRecyclerAndAdapter(view);
    ((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getGpsIcon().setOnClickListener(this);
    btnDownload.setOnClickListener(new DebouncedOnClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Reset to false so that, if the permission must be requested first, its callback opens
        // the PDF instead of sharing it.
        isShareButtonClick = false;
        if (checkPermission()) {
          generateTransactionReceipt(false);
        } else {
          requestPermission();
        }
      }
    });
  }

  private void initRecyclerAndAdapter(View view) {


    // Rows are built from the raw JSON string, not from historyEntity, and the listed key names
    // are passed to the mapper with it.
    List<TransactionFieldsEntity> list = TransactionFieldsMapper.getFieldsList(tranJsonObj, "Desc", "Product", "ImageUrl", "RowNum", "Reward","Tds","Cashback");

    recyclerViewTransactionDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    TransactionReportAdapter reportAdapter = new TransactionReportAdapter(list, getContext());
    recyclerViewTransactionDetails.setAdapter(reportAdapter);
    // With nested scrolling off, the list scrolls as part of its parent rather than on its own.
    recyclerViewTransactionDetails.setNestedScrollingEnabled(false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();

  }

  private void generateTransactionReceipt(boolean isShareButtonClick) {
    // Uses rootLayout's current laid-out size; Bitmap.createBitmap throws if either is zero, so
    // this must run after layout.
    int totalHeight = rootLayout.getHeight();
    int totalWidth = rootLayout.getWidth();


    // Height is passed before width, matching getBitmapFromView's parameter order.
    Bitmap bitmap = getBitmapFromView(rootLayout, totalHeight, totalWidth);

    // PdfDocument exists from API 19 (KITKAT); older devices save a JPEG instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      createPdf(bitmap, isShareButtonClick);
    } else {
      takeScreenShot(isShareButtonClick);
    }
  }

  /**
   * Renders rootLayout again, writes it to transaction_<id>.jpg in the same directory and also
   * inserts the bitmap into MediaStore. Only the share case uses the result, and it shares the
   * MediaStore URI, which is null when the insertion failed or threw.
   */
  private void takeScreenShot(boolean isShareBtnClick) {
    int totalHeight = rootLayout.getHeight();
    int totalWidth = rootLayout.getWidth();

    Bitmap bitmap = getBitmapFromView(rootLayout, totalHeight, totalWidth);

    String targetPdf = getContext().getExternalFilesDir(null) + "/IMEpayAgent/";

    String filename = "transaction_" + historyEntity.getTransactionID() + ".jpg";
    File file = new File(targetPdf, filename);

    String path = null;
    File filePath = new File(targetPdf);
    // mkdirs also creates any missing parent folders.
    if (!filePath.exists()) {
      filePath.mkdirs();
    }
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);

      // Quality 100 is the highest JPEG setting.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      path = MediaStore.Images.Media.insertImage(Objects.requireNonNull(getContext()).getContentResolver(), bitmap, "Screen", "screen");
    } catch (FileNotFoundException ex) {
      ex.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (isShareBtnClick) {
      Utils.share("Share Transaction Report", "Share Transaction Report", path != null ? Uri.parse(path) : null, getActivity());
    }
  }


  private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
    // createBitmap takes width first, while this method's parameters list height first.
    Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    // The background, or plain white when the view has none, is painted first so the receipt has
    // an opaque base under the view's own drawing.
    Drawable bgDrawable = view.getBackground();
    if (bgDrawable != null) bgDrawable.draw(canvas);
    else canvas.drawColor(Color.WHITE);

    view.draw(canvas);
    return returnedBitmap;
  }

  /**
   * One page sized to the display in pixels, with the bitmap scaled to exactly that size, so its
   * aspect ratio changes unless rootLayout matches the screen's. For a 1080 by 2340 display the
   * page is 1080 by 2340, and a 1080 by 1800 receipt is stretched vertically to fill it.
   */
  private void createPdf(Bitmap bmp, boolean isShareButtonClick) {


    WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    float width = displayMetrics.widthPixels;
    float height = displayMetrics.heightPixels;

    int convertHighet = (int) height, convertWidth = (int) width;

    PdfDocument document = new PdfDocument();
    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
    PdfDocument.Page page = document.startPage(pageInfo);

    Canvas canvas = page.getCanvas();


    Paint paint = new Paint();
    // drawPaint fills the page with the default paint, but the bitmap drawn next covers the whole
    // page.
    canvas.drawPaint(paint);

    bmp = Bitmap.createScaledBitmap(bmp, convertWidth, convertHighet, true);

    paint.setColor(Color.BLUE);
    canvas.drawBitmap(bmp, 0, 0, null);
    // The page must be finished before writeTo, which fails while a page is still open.
    document.finishPage(page);


    File targetDir = new File(targetPdf);
    if (!targetDir.exists()) {
      targetDir.mkdirs();
    }

    //target file
    File file = new File(targetPdf + "transaction_" + historyEntity.getTransactionID() + ".pdf");

    // An IOException is logged, the partial file is removed and nothing is opened or shared.
    try (FileOutputStream outputStream = new FileOutputStream(file)) {
      document.writeTo(outputStream);
    } catch (IOException e) {
      e.printStackTrace();
      document.close();
      file.delete();
      return;
    }

    // Closed here only after a successful write; the failure path above closes the document
    // itself.
    document.close();
    // Download opens the file in a viewer, and share sends it with ACTION_SEND.
    if (!isShareButtonClick) {
      openGeneratedPDF(file.getAbsolutePath());
    } else {


      // getUriForFile needs this authority and directory to be covered by the app's FileProvider
      // configuration, or it throws IllegalArgumentException.
      Uri contentUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), "com.velvivan.imepaymerchant.fileprovider", file);


      Intent share = new Intent();
      share.setAction(Intent.ACTION_SEND);
      share.setType("application/pdf");
      // The read grant lets the receiving app read the content URI; NO_HISTORY keeps that app's
      // activity out of the back stack once the user leaves it.
      share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      share.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      share.putExtra(Intent.EXTRA_STREAM, contentUri);
      startActivity(share);
    }


  }

  //    -------------------------Set File Path Start-------------------
  public String getFilePath() {
    // Builds a report path from Utils.targetFilePath with "/IMEpayAgent/report/", creating the
    // folder if needed, and ends it with transaction_<id>.pdf; historyEntity must already be set.
    String path = Utils.targetFilePath(getContext(), "/IMEpayAgent/report/");

    File dir = new File(path);
    if (!dir.exists()) dir.mkdirs();

    return dir.getAbsolutePath() + "/transaction_" + historyEntity.getTransactionID() + ".pdf";

  }

  //    -------------------------Set File Path End-------------------
  private void openGeneratedPDF(String filePath) {

    try {
      File file = new File(filePath);
      // A file that doesn't exist leads to no action.
      if (file.exists()) {
        Uri contentUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), "com.velvivan.imepaymerchant.fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);


        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setDataAndType(contentUri, "application/pdf");
        startActivity(intent);
      }
    } catch (Exception e) {
      // Only a missing PDF viewer is reported, through a dialog; any other exception is dropped.
      if (e instanceof ActivityNotFoundException) {
        showExplainDialog();
      }

    }


  }

  private void showExplainDialog() {
    GenericNoteDialog dialog = new GenericNoteDialog();
    dialog.setDialogCancelable(false);
    // The button's click handler is empty.
    dialog.setDialogInformation(getString(R.string.app_name), "No Application Found To Open File", (dialogInterface, i) -> {
    });

    dialog.show(getFragmentManager(), "Generic Dialog");
  }

  @Override
  public void onPinReceivedSuccessfully() {
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Only the toolbar icon is routed here; any other id is ignored.
    if (id == R.id.toolbarGPSIcon) {
      isShareButtonClick = true;
      if (checkPermission()) {
        generateTransactionReceipt(isShareButtonClick);

      } else {
        requestPermission();
      }
    }
  }


  private boolean checkPermission() {

    // Checked against the application context, not the fragment's
    // context.
    return ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(),
        WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  private void requestPermission() {

    // Requested through the fragment, so the result is delivered to this fragment's
    // onRequestPermissionsResult.
    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    if (requestCode == RequestPermissionCode) {
      // An empty result, as with a cancelled request, does nothing; only one permission was
      // requested, so only the first entry is read.
      if (grantResults.length > 0) {
        boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (StoragePermission) {
          generateTransactionReceipt(isShareButtonClick);
        } else {
          showPopUpMessage("Permission Denied");
        }
      }
    }
  }
}
