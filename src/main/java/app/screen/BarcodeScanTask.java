/*
 * Background job that reads an image file, decodes any supported barcode in it with ZXing and
 * hands the text back to the scan activity. run decodes on the calling thread, then posts to the
 * UI thread to set the activity result with the extra SCAN_RESULT and finish. decodeAsQRImg first
 * reads only the image bounds, picks a downscale factor, decodes the pixels and tries three
 * binarizations in turn, stopping at the first that finds a code. Any failure along the way gives
 * null, which is still returned under the same result code.
 */
package app.screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeFormatManager;

import logging.DebugLog;
import videodownloader.allhd.video.downloaderfast.Activity.ScanActivity;

public class BarcodeScanTask implements Runnable {
    public final ScanActivity activity;
    public final String imagePath;

    public BarcodeScanTask(ScanActivity scanActivity, String path) {
        this.activity = scanActivity;
        this.imagePath = path;
    }

    @Override
    public void run() {
        // Only delivering the result is moved to the UI thread below, since setResult and finish
        // act on the activity.
        String contentInternal = decodeAsQRImg(this.imagePath);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intentResult = new Intent();
                intentResult.putExtra("SCAN_RESULT", contentInternal);
                activity.setResult(-1, intentResult); // Activity.RESULT_OK is -1
                activity.finish();
            }
        });
    }

    private String decodeAsQRImg(String fPath) {
        Result rawResultProductLayer = null;
        // Hints: UTF-8 for decoded text, TRY_HARDER for a slower but more thorough search, and the
        // formats listed below: 1D codes, QR, Data Matrix, Aztec and PDF417.
        Map<DecodeHintType, Object> hintsProductLayerInternal = new HashMap<>();
        Vector<Object> decodeFormats = new Vector<>();
        decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS);
        hintsProductLayerInternal.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hintsProductLayerInternal.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hintsProductLayerInternal.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        try {
            boolean needHybrid;
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hintsProductLayerInternal);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight without allocating pixels, so the
            // size can be checked before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fPath, opts);
            int sample = 1;
            float widthLimit = 450;
            float heightLimit = 800;
            float width = (float) opts.outWidth;
            float height = (float) opts.outHeight;
            if (width > widthLimit) {
                sample = (int) (width / widthLimit);
            }
            // The factor is the larger of the width ratio to 450 and the height ratio to 800,
            // truncated; a 1080x1920 image gives 1080/450=2 and 1920/800=2, so inSampleSize 2 and
            // about 540x960 pixels, while an image within both limits keeps 1.
            int inSampleSize = Math.max(sample, height > heightLimit ? (int) (height / heightLimit) : 1);
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;
            // If the file cannot be decoded this gives null, the next line throws, and the outer
            // catch leaves the result null.
            Bitmap bmp1 = BitmapFactory.decodeFile(fPath, opts);
            int mWidth = bmp1.getWidth();
            int mHeight = bmp1.getHeight();
            int[] bmBuffer = new int[(mWidth * mHeight)];
            // Copies the ARGB pixels row by row, with a stride equal to the width, into the buffer
            // RGBLuminanceSource turns into luminance.
            bmp1.getPixels(bmBuffer, 0, bmp1.getWidth(), 0, 0, bmp1.getWidth(), bmp1.getHeight());
            RGBLuminanceSource s = new RGBLuminanceSource(mWidth, mHeight, bmBuffer);
            boolean needsHybrid = true;
            try {
                // Attempt 1: HybridBinarizer on the image as it is; decodeWithState throws when
                // nothing is found, which leads to the next attempt.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(s));
                rawResultProductLayer = reader.decodeWithState(bitmap);
                needHybrid = false;
            } catch (Exception ex) {
                needHybrid = true;
            }
            if (needHybrid) {
                try {
                    // Attempt 2: the same binarizer on inverted luminance, for light codes on a
                    // dark background.
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(s)));
                    rawResultProductLayer = reader.decodeWithState(bitmap);
                    needsHybrid = false;
                } catch (Exception ex) {
                    needsHybrid = true;
                }
            } else {
                needsHybrid = false;
            }
            if (needsHybrid) {
                try {
                    // Attempt 3: GlobalHistogramBinarizer, which uses one global threshold, on the
                    // original image.
                    BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(s));
                    rawResultProductLayer = reader.decodeWithState(bitmap);
                } catch (Exception ex) {
                    // no code found with any binarizer
                }
            }
            reader.reset();
        } catch (Exception e) {
            String mess = e.getMessage();
            DebugLog.log();
            String.valueOf(mess);
        }
        // Null when all three attempts failed or an exception reached the outer catch.
        if (rawResultProductLayer == null) {
            return null;
        }
        return rawResultProductLayer.getText();
    }
}
