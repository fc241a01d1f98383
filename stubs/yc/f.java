// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package yc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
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

/**
 * Stand-in for ZXingLite's CaptureHandler: starts the preview, sends preview frames to its decode
 * thread one at a time, and hands a decoded text to the helper's capture listener.
 */
public final class f extends Handler {
    /** State */
    public enum a { PREVIEW, SUCCESS, DONE }

    final g_2 helper;
    public final b c;
    public a d;
    public final zc.d e;
    /** Vertical codes (rotated frames): not decoded by this stand-in. */
    public boolean g;
    /** Also decodes the inverted frame (light code on dark). */
    public boolean j;

    public f(g_2 helper) {
        super(Looper.getMainLooper());
        this.helper = helper;
        this.e = helper.e;
        c = new b(this);
        c.start();
        d = a.PREVIEW;
        e.startPreview();
        e.requestPreviewFrame(c.a(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            d = a.SUCCESS;
            helper.d.a((String) message.obj);
        } else if (message.what == R.id.decode_failed && d == a.PREVIEW) {
            e.requestPreviewFrame(c.a(), R.id.decode);
        }
    }

    /** Stand-in for ZXingLite's DecodeThread with its DecodeHandler: decodes frames with ZXing core. */
    public static final class b extends HandlerThread implements Handler.Callback {
        final f owner;
        final MultiFormatReader reader = new MultiFormatReader();
        Handler handler;

        b(f owner) {
            super("decode");
            this.owner = owner;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, h.a);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            reader.setHints(hints);
        }

        /** getHandler */
        public synchronized Handler a() {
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
}
