// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package yc;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for ZXingLite's DecodeFormatManager: the format sets, and all of them (a). */
public final class h {
    public static final Set<BarcodeFormat> c = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> d = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> e = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> f = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> g = EnumSet.of(BarcodeFormat.PDF_417);
    public static final Set<BarcodeFormat> a = EnumSet.noneOf(BarcodeFormat.class);

    static {
        a.addAll(c);
        a.addAll(d);
        a.addAll(e);
        a.addAll(f);
        a.addAll(g);
    }

    private h() {
    }
}
