/*
 * Lets the user draw a signature, saves it as a PNG under a "paperless" folder in app-specific
 * external storage, and asks the media scanner to index it. It then returns the file path to the
 * caller under "SignaturePath" with RESULT_OK and closes. When there is no bitmap, or the stream
 * cannot be opened, no result is set and the screen stays open. Clear wipes the canvas so the user
 * can sign again.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kyanogen.signatureview.SignatureView;
import com.velvivan.imepaymerchant.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignatureActivity extends AppCompatActivity {

    private static final int SIGNATURE_ACTION_PICK_REQUEST_CODE = 201;
    private String signatureImagePath = "";
    private SignatureView signatureView;
    private Button signatureButton;
    private Button clearButton;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        signatureView = findViewById(R.id.signature_view);
        signatureButton = findViewById(R.id.btn_signature);
        clearButton = findViewById(R.id.btn_clear);
        int penColor = ContextCompat.getColor(this, R.color.colorAccent);
        signatureView.setPenColor(penColor);
        init();
    }


    private void init() {
        // This intent is never started; it only carries the saved path back as result data.
        Intent intent = new Intent(SignatureActivity.this, DocumentVerificationActivity.class);
        signatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File localFile = getCacheDirectory("paperless");
                // The file is named by the current millisecond count, so successive saves get
                // distinct names.
                File file = new File(localFile, System.currentTimeMillis() + ".png");
                Bitmap bitmap = signatureView.getSignatureBitmap();
                FileOutputStream ostream = null;
                try {
                    ostream = new FileOutputStream(file);
                    if (bitmap != null) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    } else {
                        // Throwing here sends a null bitmap to the catch, and the finally block
                        // then skips setting a result.
                        throw new FileNotFoundException();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Flushing and closing happen in finally, and a result is set only when the
                    // stream opened and a bitmap existed.
                    if (ostream != null) {
                        try {
                            ostream.flush();
                            ostream.close();
                            if (bitmap != null) {
                                // Before KitKat a connection client drives the scan; later
                                // versions use the static scanFile call.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    MyMediaScanner sc = new MyMediaScanner(getApplicationContext(), file);
                                } else {
                                    List<String> shares = new ArrayList<>();
                                    shares.add(file.getAbsolutePath());
                                    String[] strShares = shares.toArray(new String[shares.size()]);
                                    MediaScannerConnection.scanFile(getApplicationContext(), strShares, null, null);
                                }
                                intent.putExtra("SignaturePath", file.getPath());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureView.clearCanvas();
            }
        });
    }

    public File getCacheDirectory(String dirName) {
        // getExternalFilesDir(null) gives app-specific storage that needs no storage permission;
        // the folder is created on first use.
        File folder = new File(getExternalFilesDir(null).getPath() + "/" + dirName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu shows with nothing in it.
        return true;
    }

    /**
     * Connects on construction, scans the file once connected, and disconnects when the scan
     * completes; the caller keeps no reference, and all the work runs through these callbacks.
     */
    private class MyMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private MediaScannerConnection mSC;
        private File file;

        MyMediaScanner(Context ctxt, File f) {
            file = f;
            mSC = new MediaScannerConnection(ctxt, this);
            mSC.connect();
        }

        public void onMediaScannerConnected() {
            String path = file.getAbsolutePath();
            mSC.scanFile(path, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            mSC.disconnect();
        }
    }
}
