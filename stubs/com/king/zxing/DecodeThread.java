// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import videodownloader.allhd.video.downloaderfast.R;

/** Stand-in for ZXingLite's DecodeThread with its DecodeHandler: decodes frames with ZXing core. */
public final class DecodeThread extends HandlerThread implements Handler.Callback {
    final CaptureHandler owner;
    final MultiFormatReader reader = new MultiFormatReader();
    Handler handler;

    DecodeThread(CaptureHandler owner) {
        super("decode");
        this.owner = owner;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, DecodeFormatManager.ALL_FORMATS);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper(), this);
        }
        return handler;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.quit) {
            quit();
            return true;
        }
        // arg1 x arg2 is the camera resolution; obj is the NV21 frame.
        LuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, message.arg1, message.arg2,
                0, 0, message.arg1, message.arg2, false);
        // The whole frame is decoded even when full-screen scan is off, where ZXingLite crops it
        // to the scan frame, and a result goes back as its text alone rather than as ZXing's
        // Result.
        String text = decode(source);
        if (text == null && owner.j) {
            text = decode(source.invert());
        }
        Message.obtain(owner, text != null ? R.id.decode_succeeded : R.id.decode_failed, text).sendToTarget();
        return true;
    }

    String decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException notFound) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
