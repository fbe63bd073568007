package com.velvivan.imepaymerchant.features.paperlessdocument.QRScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class IMEPayScannerHandler {

    Context ctx;
    IReceiveMerchantCode receiveMerchantCode;
    public IMEPayScannerHandler(Context ctx) {
        this.ctx = ctx;
    }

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

        ((BarcodeCaptureFragment)fragment).registerListner(receiveMerchantCodeCallback);

        return fragment;
    }

    public interface IReceiveMerchantCode{
        void getMerchantDetail(MerchantEntity merchantEntity);
    }
}
