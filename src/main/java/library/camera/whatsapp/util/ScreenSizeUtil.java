package library.camera.whatsapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.velvivan.imepaymerchant.IMEPAYApplication;

/**
 * Reads the screen size once at start; the width in pixels is kept in the app's storage as
 * "deviceWidth", which the lists size their banners and tiles by.
 */
public class ScreenSizeUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SharedPreferences storage = IMEPAYApplication.getStorage();
        if (storage != null) {
            storage.edit().putInt("deviceWidth", metrics.widthPixels).apply();
        }
        return metrics;
    }
}
