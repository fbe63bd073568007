/*
 * Downloads a PDF from a URL into a folder on external storage and then opens it in a PDF viewer.
 * The constructor resolves the URL and at once starts the inner AsyncTask, so creating an instance
 * is what begins the download. The task shows the shared progress dialog, derives a file name from
 * the URL and streams the response body to disk on a background thread. Back on the main thread it
 * either reports failure with a toast or builds a FileProvider content URI and launches an
 * ACTION_VIEW intent. The failed flag and the file field carry the background result across to
 * onPostExecute.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.data.api.APIClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PdfDownload {

    private String downloadUrl;
    /**
     * Static, so one dialog is shared by every instance and by any caller of the static show and
     * hide methods; showing a new one first dismisses the previous one.
     */
    public static ProgressDialog dialog;
    private Activity context;
    private String fileName;
    private Uri savedFileUri;
    private boolean finishActivity;

    public PdfDownload(String downloadUrl, Activity context, boolean finishActivity) {
        this.finishActivity = finishActivity;
        this.downloadUrl = downloadUrl;
        this.context = context;
        // A URL containing "http" is used as given; anything else is appended to the resolved API
        // base URL, so "/files/a.pdf" becomes the base followed by "/files/a.pdf".
        if(downloadUrl != null && downloadUrl.contains("http")){
            this.downloadUrl = downloadUrl;
        } else {
            this.downloadUrl = APIClient.resolveBaseUrl(Constants.BASE_URL)+downloadUrl;
        }

        // Starts the download immediately, so constructing the object is all a caller has to do.
        new DownloadFile().execute();
    }

    public static void showProgressView(Activity context, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideProgressView() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The read grant lets the viewer app open the content URI, and NO_HISTORY keeps the viewer out
     * of the back stack once the user leaves it; onPostExecute uses this path on Android 10 and
     * later.
     */
    public void openPdfWithUri(Uri savedPdfUri) {
        System.out.println("File uri="+savedPdfUri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setDataAndType(savedPdfUri, "application/pdf");
        if (context != null){
            context.startActivity(intent);
        }
    }


   /**
    * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker; failed
    * starts false and is set only when a URL or stream error is caught.
    */
   private class DownloadFile extends AsyncTask<String, String, String> {
        File file;
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressView(context, "Downloading...");
        }

        @Override
        protected String doInBackground(String... strings) {
              // The name is the text after the first "ticket=" (or "data=" when there is no ticket
              // key), up to any further occurrence of that key; with neither key the default
              // stays. For example "...?data=reports/2/r.pdf" gives "reports/2/r.pdf", which the
              // next step reduces to "r.pdf".
              fileName = "ticket.pdf";
              if (downloadUrl.contains("ticket=")){
                  String[] urlSplit = downloadUrl.split("ticket=");
                  if (urlSplit != null && urlSplit.length > 1){
                      fileName = urlSplit[1];
                  }
              } else{
                  String[] urlSplit = downloadUrl.split("data=");
                  if (urlSplit != null && urlSplit.length > 1){
                      fileName = urlSplit[1];
                  }
              }
              // Backslashes are turned into slashes and only the last path segment is kept, so the
              // file always lands directly in the tickets folder; an empty, "." or ".." result
              // falls back to the default name.
              fileName = new File(fileName.replace('\\', '/')).getName();
              if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                  fileName = "ticket.pdf";
              }


            Log.d(Iconics.TAG,"onPostExecute: "+fileName);

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/IMEpayAgent/Tickets");
            // Create the storage directory if it does not exist
            if ( !mediaStorageDir.exists() ){
                mediaStorageDir.mkdirs();
            }
            // A file with the same name is reused, and its old contents are replaced when the
            // output stream opens below.
            file =  new File(mediaStorageDir, fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(Iconics.TAG,"File Created");
            }
            // Errors are logged and mark the download as failed, so onPostExecute reports it
            // instead of opening the file.
            HttpURLConnection c = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(downloadUrl);
                c = (HttpURLConnection) url.openConnection();
                c.connect();

                is = c.getInputStream();
                fos = new FileOutputStream(file);

                // Copies in 1 KB chunks, writing only the len bytes that each read returned, until
                // read signals end of stream with -1.
                int len = 0;
                byte[] buff = new byte[1024];
                while ((len = is.read(buff))!=-1){
                    fos.write(buff, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();

            } catch (FileNotFoundException e) {
                failed = true;
                e.printStackTrace();
            } catch (MalformedURLException e) {
                failed = true;
                e.printStackTrace();
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            } finally {
                // Runs on every path, so streams opened before an exception are still closed; the
                // connection is disconnected last.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (c != null) c.disconnect();
            }

            System.out.println("Download in background");
        return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Returns before any URI is built, so nothing is opened after a failed download.
            if (failed) {
                hideProgressView();
                Utils.showToast(context, "Download failed");
                return;
            }
            // getUriForFile needs this authority to match a FileProvider declared for the app,
            // with a path configuration that covers the tickets folder; otherwise it throws
            // IllegalArgumentException.
            Uri fileUrl = FileProvider.getUriForFile(context, "com.velvivan.imepaymerchant.fileprovider", file);
            System.out.println("File Url="+s);

                if (file != null) {
                    Log.d(Iconics.TAG, "onPostExecute: " + file);

                    if (dialog != null) {
                        dialog.setMessage("Download completed");
                    }
                    hideProgressView();

                    try {
                        // Android 10 and later open the URI built above; older versions go through
                        // openPdf, which builds the same kind of URI from the file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            openPdfWithUri(fileUrl);
                        } else {
                            openPdf(file);
                        }

                    } catch (Exception e) {
                            e.printStackTrace();
                    } finally {
                        // The path toast is shown even when launching the viewer threw, for
                        // example when no installed app handles PDFs, because the catch only
                        // prints the error.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                            Utils.showToast(context, "Ticket Path: "  + file.getAbsolutePath());
                        }else {
                           Utils.showToast(context, "Ticket Path: "  + fileUrl);
                        }
                    }

                }
        }

        /**
         * Same intent as openPdfWithUri, but it takes the File, builds the content URI itself and
         * logs both the path and the URI.
         */
        public void openPdf(File fileOutput) {
            System.out.println("File path="+fileOutput.getPath());
            Uri myPdfUri = FileProvider.getUriForFile(context, "com.velvivan.imepaymerchant.fileprovider", fileOutput);
            Log.d("Pdf path", "path = " + fileOutput.getAbsolutePath() + "==" + myPdfUri.toString());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(myPdfUri, "application/pdf");
            if (context != null){
                context.startActivity(intent);
            }
        }
        @Override
        protected void onProgressUpdate(String... values) {

        }
    }

}
