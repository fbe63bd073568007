package com.velvivan.imepaymerchant.views.utils;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a square barcode bitmap (QR code and the other zxing formats) of the given size.
 */
public class QRCodeEncoder {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int dimension;
    private final String contents;
    private final BarcodeFormat format;

    /**
     * @param data      the text to encode ("TEXT_TYPE"); the bundle is only read for other types
     * @param format    a BarcodeFormat name, QR_CODE when null or unknown
     * @param dimension width and height in pixels
     */
    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.dimension = dimension;
        this.contents = "TEXT_TYPE".equals(type) || bundle == null ? data : bundle.getString(type, data);
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        if (format != null) {
            try {
                barcodeFormat = BarcodeFormat.valueOf(format);
            } catch (IllegalArgumentException ignored) {
            }
        }
        this.format = barcodeFormat;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null) return null;
        Map<EncodeHintType, Object> hints = null;
        if (!isPlainAscii(contents)) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        } catch (IllegalArgumentException e) {
            // unsupported format or contents
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static boolean isPlainAscii(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) return false;
        }
        return true;
    }
}
