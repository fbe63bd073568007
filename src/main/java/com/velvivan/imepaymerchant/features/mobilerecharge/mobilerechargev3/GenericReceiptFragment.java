/*
 * Builds a transaction receipt screen from a GenericTransactionCompleteModel passed in the
 * fragment arguments, and lets the user save or share the receipt as a file. init reads the model
 * and picks a Constants.Module from its extra1 field. It then fills receiptDataList with labelled
 * rows in display order, and ReceiptAdapter shows them in the RecyclerView. The download button
 * and the toolbar icon both pass through a storage permission check. isShareButtonClick records
 * which one was tapped, so onRequestPermissionsResult can resume the same action after the
 * permission dialog. generateTransactionReceipt renders rootLayout to a bitmap and writes it
 * either as a JPEG (below KitKat) or as a one-page PDF, then opens or shares the result.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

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
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter.ReceiptAdapter;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by TransactionWithLaterPinRequestActivity, because performDefaultAction casts
 * getActivity() to it. The fragment is both the click listener for the activity's toolbar icon and
 * its custom back-button handler.
 */
public class GenericReceiptFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, CustomBackButtonOperator {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    private static final int RequestPermissionCode = 9686;
    GenericTransactionCompleteModel genericTransactionCompleteModel;
    /**
     * Rows appear in the order they are added: module rows, then the identifier row, ordinal-keyed
     * module rows, Date, fees, send-money status rows and finally Amount.
     */
    List<ReceiptData> receiptDataList = new ArrayList<>();
    ReceiptAdapter receiptAdapter;
    private Context context;
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.trans_id)
    TextView tvTransId;
    @BindView(R.id.transaction_date)
    TextView tvTransactionDate;
    @BindView(R.id.tran_amount)
    TextView tvTranAmount;
    /**
     * Carries which button started a save across the permission dialog: false for the download
     * button, true for the toolbar share icon.
     */
    private boolean isShareButtonClick;

    /**
     * Starts as an empty string, so a file name built before init, or without arguments, has an
     * empty ID part rather than the text "null".
     */
    private String tranID = "";

    private String totalAmount;
    private String cashback;
    private String charge;
    private String rewardPoints;
    private String icnNumber;

    public GenericReceiptFragment() {
        // Required empty public constructor
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remit_load_money_receipt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before init, which writes into the bound TextViews and the
        // RecyclerView.
        ButterKnife.bind(this, view);
        showGPSReceivingIcon(true, R.drawable.ic_share_black_24dp);
        setTitleInToolbar("Receipt");
        init();
        performDefaultAction(savedInstanceState);

        // The toolbar icon is drawn at half opacity; when there is no toolbar this step is
        // skipped.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            ImageView imageView = toolbar.findViewById(R.id.toolbarGPSIcon);
            imageView.setAlpha(0.5f);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Registers this fragment as the back handler and as the toolbar icon's listener. The cast
        // throws ClassCastException if the host is any other activity.
        setCustomBackButtonImplmentor(this);
        ((TransactionWithLaterPinRequestActivity) getActivity()).getGpsIcon().setOnClickListener(this);
    }

    private void init() {
        // Without arguments nothing is filled in: the list stays empty and no adapter is attached.
        Bundle arguments = getArguments();
        if (null != arguments) {
            // The model must be stored under the key "data". If it is missing, getParcelable
            // returns null and the following lines throw NullPointerException.
            genericTransactionCompleteModel = arguments.getParcelable("data");
            tvTransactionDate.setText(Utils.getCurrentDate());
            tvTranAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(genericTransactionCompleteModel.getAmount()));
            tvTransId.setText(genericTransactionCompleteModel.getTranID());
            tranID = genericTransactionCompleteModel.getTranID();

            IMEPAYApplication
                    .getStorage()
                    .getString("user_mobile_number", Mocker.msisdn);
            // Label for the customer-ID row. Every branch below overwrites it except ELECTRICITY
            // and NEPAL_KHANEPANI_SANSTHA, which keep "Consumer ID".
            String lable_name = "Consumer ID";
            // Enum.valueOf needs extra1 to be the exact name of a constant. Any other text throws
            // IllegalArgumentException and null throws NullPointerException, and the same lookup
            // is repeated further down.
            Constants.Module moduleInstance = Constants.Module.valueOf(genericTransactionCompleteModel.getExtra1());
            // Each branch adds the rows that precede the identifier row and chooses that row's
            // label; modules without a case get the label "Mobile Number" and no extra rows.
            switch (moduleInstance) {
                case ELECTRICITY:
                    tvTitle.setText("Electricity payment" + " " + genericTransactionCompleteModel.getCustomerName());
                    receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Counter", genericTransactionCompleteModel.getExtra2()));
                    receiptDataList.add(new ReceiptData("SC NO. ", genericTransactionCompleteModel.getExtra5()));
                    break;
                case GOVERNMENT_PAYMENT:
                case PALSE_NET:
                case FORM_BASED_INTERNET:
                case INTERNET_ADSL:
                case INTERNET_SUBISU:
                case INTERNET_LOOP:
                case INTERNET_DOEN:
                case INTERNET_RELIANT:
                    lable_name = "Username";
                    // The Mobile Number row is added only when extra2 is non-null and non-empty;
                    // the other branches in this switch use the same test on the fields they read.
                    if (genericTransactionCompleteModel.getExtra2() != null && !genericTransactionCompleteModel.getExtra2().isEmpty()) {
                        receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                    }
                    break;
                case NEPAL_KHANEPANI_SANSTHA:
                    break;
                case EDIT_SEND_MONEY:
                    receiptDataList.add(new ReceiptData("Control No.", genericTransactionCompleteModel.getExtra2()));
                    lable_name = "Mobile Number";
                    break;
                case SEND_MONEY_IME_PAY:
                case SEND_MONEY_CASH_PICKUP:
                    lable_name = "Recipient ID";
                    break;
                case LANDLINE_NTC:
                    lable_name = "Landline Number";
                    break;
                case TV_SKY:
                case TV_SIM:
                case INTERNET_PRABHU:
                case NETTV:
                    lable_name = "Username";
                    if (genericTransactionCompleteModel.getExtra2() != null && !genericTransactionCompleteModel.getExtra2().isEmpty()) {
                        receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                    }
                    receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    tvTitle.setText("Pay to" + " " + genericTransactionCompleteModel.getToolbarTitle());
                    break;

                case CTEVT:
                    if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Full Name", genericTransactionCompleteModel.getExtra3()));
                    }
                    if (genericTransactionCompleteModel.getExtra4() != null && !genericTransactionCompleteModel.getExtra4().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Exam Type", genericTransactionCompleteModel.getExtra4()));
                    }
                    lable_name = "Mobile Number";
                    break;
                case BROKER_PAYMENT:
                    if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Full Name", genericTransactionCompleteModel.getExtra3()));
                    }
                    lable_name = "Client ID";
                    if (genericTransactionCompleteModel.getExtra4() != null && !genericTransactionCompleteModel.getExtra4().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra4()));
                    }
                    break;
                case CREDIT_CARD_PAYMENT:
                    lable_name = "Card Number";
                    if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Full Name", genericTransactionCompleteModel.getExtra3()));
                    }
                    break;
                case KHANEPANI:
                    lable_name = "Mobile Number";
                    if (genericTransactionCompleteModel.getExtra4() != null && !genericTransactionCompleteModel.getExtra4().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra4()));
                    }
                    if (genericTransactionCompleteModel.getCustomerName() != null && !genericTransactionCompleteModel.getCustomerName().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    }
                    if (genericTransactionCompleteModel.getCustomerID() != null && !genericTransactionCompleteModel.getCustomerID().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Customer ID", genericTransactionCompleteModel.getCustomerID()));
                    }
                    break;
                case DMAT:
                    lable_name = "Customer Mobile Number";
                    receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Client ID", genericTransactionCompleteModel.getExtra6()));
                    receiptDataList.add(new ReceiptData("Service", genericTransactionCompleteModel.getLableName()));
                    tvTitle.setText("Pay to " + genericTransactionCompleteModel.getExtra3());

                    break;
                case INTERNET_WIMAX:
                    lable_name = "User ID";
                    break;
                case INSURANCE:
                    // The label is taken from the model, so whatever getLableName returns,
                    // including null, becomes the identifier row's label.
                    lable_name = genericTransactionCompleteModel.getLableName();
                    receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    if (genericTransactionCompleteModel.getExtra6() != null && !genericTransactionCompleteModel.getExtra6().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Policy Type", genericTransactionCompleteModel.getExtra6()));
                    }
                    if (genericTransactionCompleteModel.getExtra4() != null && !genericTransactionCompleteModel.getExtra4().equalsIgnoreCase("")) {
                        // The Branch row depends on extra4 being non-empty but takes its value
                        // from extra7, which may be null or empty at that point; extra7 is read
                        // again for the policy number below.
                        receiptDataList.add(new ReceiptData("Insurance Type", genericTransactionCompleteModel.getExtra4()));
                        receiptDataList.add(new ReceiptData("Branch", genericTransactionCompleteModel.getExtra7()));
                    }
                    if (genericTransactionCompleteModel.getExtra7() != null && !genericTransactionCompleteModel.getExtra7().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Policy Number", genericTransactionCompleteModel.getExtra7()));
                    }
                    if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().equalsIgnoreCase("")) {
                        receiptDataList.add(new ReceiptData("Fine Amount", genericTransactionCompleteModel.getExtra3()));
                    }
                    break;

                case INTERNET_FIBER_WORLD:
                    lable_name = "Username";
                    receiptDataList.add(new ReceiptData("Full Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                    break;
                case BANK_DEPOSIT:
                    lable_name = "Account Number";
                    receiptDataList.add(new ReceiptData("Name", genericTransactionCompleteModel.getCustomerName()));
                    break;
                case SEND_MONEY:
                    lable_name = "Mobile Number";
                    receiptDataList.add(new ReceiptData("Sender Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Sender Number", genericTransactionCompleteModel.getExtra2()));
                    receiptDataList.add(new ReceiptData("Receiver Name", genericTransactionCompleteModel.getExtra3()));
                    receiptDataList.add(new ReceiptData("Receiver Number", genericTransactionCompleteModel.getExtra4()));
                    break;
                case TV_PRABHU:
                    lable_name = getResources().getString(R.string.vsc_id);
                    receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                    receiptDataList.add(new ReceiptData("Customer Name", genericTransactionCompleteModel.getCustomerName()));
                    tvTitle.setText("Pay to" + " " + genericTransactionCompleteModel.getToolbarTitle());
                    break;
                case TV_DISH:
                    receiptDataList.add(new ReceiptData(getString(R.string.enter_casid_other), genericTransactionCompleteModel.getExtra3()));
                    lable_name = "Mobile Number";
                    break;
                case EMI:
                    lable_name = "Mobile Number";
                    tvTitle.setText("Pay to " + genericTransactionCompleteModel.getToolbarTitle());
                    receiptDataList.add(new ReceiptData("ShowRoom Name", genericTransactionCompleteModel.getExtra2()));
                    receiptDataList.add(new ReceiptData("Owner's Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Owner's Address", genericTransactionCompleteModel.getExtra3()));
                    receiptDataList.add(new ReceiptData("Customer Id", genericTransactionCompleteModel.getExtra4()));
                    break;
                case EMI_SYAKAR:
                    lable_name = "Mobile Number";
                    tvTitle.setText("Pay to " + genericTransactionCompleteModel.getToolbarTitle());
                    receiptDataList.add(new ReceiptData("ShowRoom Name", genericTransactionCompleteModel.getExtra2()));
                    receiptDataList.add(new ReceiptData("Owner's Name", genericTransactionCompleteModel.getCustomerName()));
                    receiptDataList.add(new ReceiptData("Owner's Address", genericTransactionCompleteModel.getExtra3()));
                    break;
                default:
                    lable_name = "Mobile Number";
                    break;
            }

            // The account number is masked: "\\w(?=\\w{5})" replaces each word character that has
            // at least five word characters after it with '#', so only the last five stay visible,
            // and the row keeps at most the last seven characters. For example, 0123456789 becomes
            // #####56789 and is shown as ##56789, while 123456 becomes #23456 and is shown whole.
            // A null customer ID throws NullPointerException here.
            if (Constants.Module.valueOf(genericTransactionCompleteModel.getExtra1()) == Constants.Module.BANK_DEPOSIT) {
                String accountNumber = genericTransactionCompleteModel.getCustomerID().replaceAll("\\w(?=\\w{5})", "#");
                receiptDataList.add(new ReceiptData(lable_name, accountNumber.length() >= 7 ? accountNumber.substring(accountNumber.length() - 7) : accountNumber));
            } else {
                Constants.Module currentModule = Constants.Module.valueOf(genericTransactionCompleteModel.getExtra1());
                // The two send-money modules get no identifier row here, and KHANEPANI adds its
                // own Customer ID row. For every other module the row appears only when the
                // customer ID is non-empty.
                if (currentModule != Constants.Module.SEND_MONEY_IME_PAY && currentModule != Constants.Module.SEND_MONEY_CASH_PICKUP) {
                    if (currentModule != Constants.Module.KHANEPANI && genericTransactionCompleteModel.getCustomerID() != null && !genericTransactionCompleteModel.getCustomerID().isEmpty()) {
                        receiptDataList.add(new ReceiptData(lable_name, genericTransactionCompleteModel.getCustomerID()));
                    }
                }
            }
            // The ordinal-keyed rows come after the identifier row and before the Date row.
            setListBaseOnModule(Constants.Module.valueOf(genericTransactionCompleteModel.getExtra1()));

            // The date comes from Utils.getCurrentDate when the screen is built, not from any
            // field of the model.
            receiptDataList.add(new ReceiptData("Date", Utils.getCurrentDate()));


            // Cashback and service charge rows appear only for non-null, non-empty values,
            // formatted by Utils.getDecimalFormattedWithComma and prefixed with "Rs. ".
            if (genericTransactionCompleteModel.getCashback() != null && !genericTransactionCompleteModel.getCashback().equals("") && !genericTransactionCompleteModel.getCashback().isEmpty()) {
                receiptDataList.add(new ReceiptData("Cashback", "Rs. " + Utils.getDecimalFormattedWithComma(genericTransactionCompleteModel.getCashback())));
            }

            if (genericTransactionCompleteModel.getCharge() != null && !genericTransactionCompleteModel.getCharge().equals("") && !genericTransactionCompleteModel.getCharge().isEmpty()) {
                receiptDataList.add(new ReceiptData("Service Charge", "Rs. " + Utils.getDecimalFormattedWithComma(genericTransactionCompleteModel.getCharge())));
            }

            // The reward row is hidden for null, for empty and for exactly "0"; a value such as
            // "0.0" would still be shown.
            if (genericTransactionCompleteModel.getRewardPoint() != null && !genericTransactionCompleteModel.getRewardPoint().equals("0") && !genericTransactionCompleteModel.getRewardPoint().isEmpty()) {
                receiptDataList.add(new ReceiptData("Reward Points", genericTransactionCompleteModel.getRewardPoint() + " pts"));
            }

            setListBaseOnModuleBelowAmount(Constants.Module.valueOf(genericTransactionCompleteModel.getExtra1()));

            // The adapter uses the context stored in onAttach, which is set before onCreateView
            // runs.
            receiptAdapter = new ReceiptAdapter(context, receiptDataList);
            rvDetails.setLayoutManager(new LinearLayoutManager(context));
            rvDetails.setAdapter(receiptAdapter);
            // The description is set last, so it replaces any title that the module branches above
            // put in tvTitle.
            tvTitle.setText(genericTransactionCompleteModel.getDesc());
            // Amount is appended after the adapter is attached, as the final row of the list.
            receiptDataList.add(new ReceiptData("Amount", "Rs. " + Utils.getDecimalFormattedWithComma(genericTransactionCompleteModel.getAmount())));
        }
    }

    /**
     * Only the two send-money modules add rows here. Their Status row is always "Success", and a
     * Remarks row from extra3 appears when extra3 is non-empty. These rows sit after the fees and
     * before Amount.
     */
    private void setListBaseOnModuleBelowAmount(Constants.Module moduelInstance) {

        switch (moduelInstance) {
            case SEND_MONEY_IME_PAY:
            case SEND_MONEY_CASH_PICKUP:
                receiptDataList.add(new ReceiptData("Status", "Success"));
                if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Remarks", genericTransactionCompleteModel.getExtra3()));
                }
                break;

        }

    }

    /**
     * The switch keys on each constant's position, so inserting, removing or reordering Module
     * constants changes which branch a module reaches. Positions without a case add nothing.
     */
    private void setListBaseOnModule(Constants.Module moduleInstance) {
        // cases are Constants.Module ordinals
        switch (moduleInstance.ordinal()) {
            case 11:
            case 29:
            case 45:
            case 52:
            case 54:
                if (genericTransactionCompleteModel.getExtra2() != null && !genericTransactionCompleteModel.getExtra2().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                }
                if (genericTransactionCompleteModel.getCustomerName() != null && !genericTransactionCompleteModel.getCustomerName().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Full Name", genericTransactionCompleteModel.getCustomerName()));
                }
                if (genericTransactionCompleteModel.getExtra3() != null && !genericTransactionCompleteModel.getExtra3().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Package", genericTransactionCompleteModel.getExtra3()));
                }
                tvTitle.setText("Pay to" + " " + genericTransactionCompleteModel.getToolbarTitle());
                break;

            case 44:
                tvTitle.setText("Pay to" + " " + genericTransactionCompleteModel.getToolbarTitle());
                // This branch adds its own Date row, so that receipt shows a Date row here and
                // another where init adds one afterwards.
                receiptDataList.add(new ReceiptData("Date", Utils.getCurrentDate()));
                receiptDataList.add(new ReceiptData("Consumer Name", genericTransactionCompleteModel.getCustomerName()));
                receiptDataList.add(new ReceiptData("Counter", genericTransactionCompleteModel.getExtra2()));
                break;

            case 43:
            case 57:
            case 58:
            case 61:
                tvTitle.setText("Pay to" + " " + genericTransactionCompleteModel.getToolbarTitle());
                break;

            case 40:
            case 41:
                if (genericTransactionCompleteModel.getCustomerName() != null && !genericTransactionCompleteModel.getCustomerName().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Recipient Name", genericTransactionCompleteModel.getCustomerName()));
                }
                if (genericTransactionCompleteModel.getCustomerID() != null && !genericTransactionCompleteModel.getCustomerID().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Recipient ID", genericTransactionCompleteModel.getCustomerID()));
                }
                receiptDataList.add(new ReceiptData("Processed By", IMEPAYApplication.getStorage().getString("userFullName", "")));
                tvTitle.setText("Send Money to " + genericTransactionCompleteModel.getCustomerName());
                break;
            case 42:
                // Uses the same mask as the bank-deposit row, but the title keeps only the last
                // seven characters when the masked text has eight or more. For example, 1234567
                // becomes ##34567 and stays whole. A null customer ID throws NullPointerException.
                String accountNumber = genericTransactionCompleteModel.getCustomerID().replaceAll("\\w(?=\\w{5})", "#");
                tvTitle.setText(genericTransactionCompleteModel.getExtra3() + " Acc No: " + (accountNumber.length() >= 8 ? accountNumber.substring(accountNumber.length() - 7) : accountNumber));
                break;
            case 50:
                tvTitle.setText("Pay to " + genericTransactionCompleteModel.getToolbarTitle());
                receiptDataList.add(new ReceiptData("Mobile Number", genericTransactionCompleteModel.getExtra2()));
                break;
            case 5:
                if (genericTransactionCompleteModel.getCustomerName() != null && !genericTransactionCompleteModel.getCustomerName().isEmpty()) {
                    receiptDataList.add(new ReceiptData("Receiver Name", genericTransactionCompleteModel.getCustomerName()));
                }
                // setNameForTopup switches on extra2, so a null extra2 throws NullPointerException
                // here.
                tvTitle.setText(setNameForTopup(genericTransactionCompleteModel.getExtra2()) + " " + genericTransactionCompleteModel.getCustomerID());
                break;
        }
    }

    /**
     * "prepaid" and "postpaid" both map to one fixed operator name, and any other value is
     * returned unchanged. The match is case-sensitive, so "Prepaid" is returned as it is.
     */
    private String setNameForTopup(String simType) {
        switch (simType) {
            case "prepaid":
            case "postpaid":
                return "Nepal Telecom";
        }
        return simType;
    }

    /**
     * rootLayout must already be laid out, because a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException. Below KitKat the bitmap made here goes
     * unused, since takeScreenShot renders its own.
     */
    private void generateTransactionReceipt(boolean isShareButtonClick) {
        int totalHeight = rootLayout.getHeight();
        int totalWidth = rootLayout.getWidth();

        Bitmap bitmap = getBitmapFromView(rootLayout, totalHeight, totalWidth);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            takeScreenShot(isShareButtonClick);
        } else {
            createPdf(bitmap, isShareButtonClick);
        }
    }

    private void takeScreenShot(boolean isShareButtonClick) {
        int totalHeight = rootLayout.getHeight();
        int totalWidth = rootLayout.getWidth();

        Bitmap bitmap = getBitmapFromView(rootLayout, totalHeight, totalWidth);
        // The JPEG goes to a folder at the root of shared external storage. Its name depends only
        // on tranID, so saving the same transaction again overwrites the earlier image.
        String imageStoragePath = Environment.getExternalStorageDirectory() + "/" + "IMEpay" + "/";
        String fileName = "transaction_" + tranID + ".jpg";
        File imageFile = new File(imageStoragePath, fileName);
        File imageFileFolder = new File(imageStoragePath);
        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }
        FileOutputStream fileOutputStream;
        String url = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The bitmap is also inserted into MediaStore. If that insert or the file write
            // throws, url stays null and the share below receives a null Uri.
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Screen", "screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isShareButtonClick) {
            Utils.share("Share Transaction Report", "Share Transaction Report", url != null ? Uri.parse(url) : null, getActivity());
        }
    }

    /**
     * The background is drawn first, or white when there is none, so transparent parts of the
     * layout come out opaque in the JPEG or PDF. The view is then drawn on top. The bitmap is
     * totalWidth by totalHeight, even though the parameters list height first.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    private String targetPdf;

    private Uri savedFileUri;

    private void createPdf(Bitmap bitmap, boolean isShareButtonClick) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The PDF page takes the screen's pixel size, and the bitmap is scaled to fill it exactly,
        // so the layout's aspect ratio is not kept. For example, a 1080x1500 layout on a 1080x2340
        // screen is stretched vertically.
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvas.drawPaint(paint);

        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        // On Android 10 and later the PDF is first written under the app-specific external
        // directory; older versions write to a folder at the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            targetPdf = context.getExternalFilesDir(null).getAbsolutePath() + "/" + "IMEpay" + "/" + "Transaction" + "/";
        } else {
            targetPdf = Environment.getExternalStorageDirectory() + "/" + "IMEpay" + "/";
        }
        File imageFileFolder = new File(targetPdf);
        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }

        // The millisecond timestamp makes every save a new file, so repeated taps for the same
        // transaction do not overwrite each other.
        String fileName = "transaction_" + System.currentTimeMillis() + "_" + tranID + ".pdf";
        File filePath = new File(targetPdf + fileName);
        try {
            try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                document.writeTo(outputStream);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileInputStream inputStream = new FileInputStream(filePath);
                // On Android 10 and later the written file is passed to Utils.saveFile for the
                // Downloads directory, and the Uri it returns is kept in savedFileUri for opening
                // or sharing.
                savedFileUri = Utils.saveFile(context, inputStream, "application/pdf", fileName,
                        "IME-Transaction-Report", Environment.DIRECTORY_DOWNLOADS);
            }
        } catch (IOException e) {
            // A failed write leaves nothing to open or share.
            e.printStackTrace();
            document.close();
            filePath.delete();
            return;
        } finally {
            // The finally block runs both on success and on the early return above, so on Android
            // 10 and later the temporary copy is always deleted and only the copy from
            // Utils.saveFile remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath.delete();
            }
        }
        document.close();
        if (!isShareButtonClick) {
            openGeneratedPDF(filePath.getAbsolutePath());
        } else {
            // Below Android 10 savedFileUri is never assigned. Sharing then falls back to a
            // FileProvider Uri for the file on external storage, using the package name plus
            // ".fileprovider" as the authority.
            Uri savedUri = savedFileUri != null ? savedFileUri : null;
            if (null == savedUri) {
                savedUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName().concat(".fileprovider"), filePath);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            // Granting read permission lets the receiving app read the content Uri for the
            // duration of the send.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra(Intent.EXTRA_STREAM, savedUri);
            startActivity(intent);
        }
    }

    /**
     * Prefers the Uri from Utils.saveFile. Otherwise it builds a FileProvider Uri with a fixed
     * authority, but only if the file still exists. If neither is available, no activity is
     * started. When no app can view PDFs, the ActivityNotFoundException is caught and nothing is
     * shown.
     */
    private void openGeneratedPDF(String file_path) {
        try {
            Uri path = savedFileUri != null ? savedFileUri : null;
            if (null == path) {
                File pdfFile = new File(file_path);
                if (pdfFile.exists()) {
                    path = FileProvider.getUriForFile(getContext(),
                            "com.velvivan.imepay.fileprovider", pdfFile);
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(path, "application/pdf");

            if (path != null) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }


    private boolean checkPermission() {

        // Checks the permission against the application context; the result decides whether the
        // file is written now or the permission dialog is shown first.
        int result = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(), WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission() {
        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case RequestPermissionCode:

                // An empty results array, as when the request is interrupted, does nothing, and
                // the user must tap again.
                if (grantResults.length > 0) {

                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission) {
                        // Replays the action that triggered the request, using the flag stored
                        // before the dialog opened.
                        generateTransactionReceipt(isShareButtonClick);
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // The flag is set before any permission request, so the callback can tell this save from a
        // share.
        isShareButtonClick = false;
        if (checkPermission()) {
            generateTransactionReceipt(false);
        } else {
            requestPermission();
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the view with id toolbarGPSIcon start a share; other views are ignored.
        switch (view.getId()) {
            case R.id.toolbarGPSIcon:
                isShareButtonClick = true;
                if (checkPermission()) {
                    generateTransactionReceipt(true);
                } else {
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
        // Back finishes the whole host activity, and true is returned to the caller.
        getActivity().finish();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This stored context backs the adapter, the toasts, the content resolver and
        // getExternalFilesDir used elsewhere in the fragment.
        this.context = context;
    }
}
