/*
 * Thin static wrappers over the AndroidX permission helpers: one checks whether a single
 * permission is granted, and the others ask the system to request one or several permissions.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    public static boolean checkPermission(Context context,String permission){
        if(ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * The outcome arrives later in the activity's onRequestPermissionsResult, tagged with reqCode;
     * this call returns at once.
     */
    public static void multiplePermissionReq(Activity context,String[] permission ,int reqCode){
        ActivityCompat.requestPermissions(context,permission,reqCode);
    }
    public static void requestPermission(Activity context, String permission, int reqCode){
        if(ActivityCompat.shouldShowRequestPermissionRationale(context,permission)){
        }
        ActivityCompat.requestPermissions(context, new String[]{permission},reqCode);
    }

}
