/*
 * Starts QR scanning either as a separate activity whose result returns to the calling Activity,
 * or as an embedded fragment whose scans are parsed into MerchantEntity objects. Fragment scans
 * pass through toMerchantEntity, and only text that yields an entity reaches the
 * IReceiveMerchantCode callback. openScannerActivity needs the stored context to be an Activity.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.QRScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velvivan.imepaymerchant.views.components.qRVision.BarcodeCaptureActivity;
import com.velvivan.imepaymerchant.views.components.qRVision.BarcodeCaptureFragment;

public class IMEPayScannerHandler {

    Context ctx;
    IReceiveMerchantCode receiveMerchantCode;
    public IMEPayScannerHandler(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The scan result arrives in the calling Activity's onActivityResult under the given
     * requestCode; any other Context type throws instead of starting the scanner.
     */
    public void openScannerActivity(int requestCode){
        Intent intent = new Intent(ctx, BarcodeCaptureActivity.class);

        if (ctx instanceof Activity){
            ((Activity)ctx).startActivityForResult(intent, requestCode);
        } else {
            throw new RuntimeException("This method can only be called from the Activity");
        }
    }

    private Fragment getScannerFragment(IReceiveMerchantCode receiveMerchantCodeCallback){
        Fragment fragment = new BarcodeCaptureFragment();

        ((BarcodeCaptureFragment)fragment).registerListner(content -> {
            MerchantEntity merchantEntity = toMerchantEntity(content);
            if (merchantEntity != null) receiveMerchantCodeCallback.getMerchantDetail(merchantEntity);
        });

        return fragment;
    }

    /**
     * A merchant code is "ticketID,merchantCode,eventCode,ticketType,transactionID,amount"; any
     * other text gives null.
     */
    private MerchantEntity toMerchantEntity(String content) {
        // split drops trailing empty strings, so "T1,M1,E1,VIP,TX9," gives five fields and returns
        // null, while "T1,M1,E1,VIP,TX9, 250.5" gives six, with amount 250.5.
        String[] fields = content.split(",");
        if (fields.length != 6) return null;
        // The only step here that can throw is the amount, which the MerchantEntity constructor
        // converts with Float.parseFloat.
        try {
            return new MerchantEntity(fields[0].trim(), fields[1].trim(), fields[2].trim(), fields[3].trim(), fields[4].trim(), fields[5].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * When called from the fragment listener, it receives only entities that parsed successfully,
     * never null.
     */
    public interface IReceiveMerchantCode{
        void getMerchantDetail(MerchantEntity merchantEntity);
    }
}
