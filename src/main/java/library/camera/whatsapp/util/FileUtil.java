package library.camera.whatsapp.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves camera and cropper images in the app's own pictures storage (no storage permission
 * needed).
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Writes the JPEG bytes to a new file under folder (e.g. "/DCIM") and returns its absolute
     * path, or null when it cannot be written.
     */
    public static String saveFile(byte[] data, String folder, Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File directory = new File(base, folder);
        if (!directory.exists() && !directory.mkdirs()) {
            Log.d(TAG, "Could not create " + directory);
            return null;
        }
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.d(TAG, "Could not write " + file, e);
            return null;
        }
    }
}
