/*
 * Drives ScanActivity's gallery path with PNG files that ZXing wrote into a temporary folder, and
 * checks the SCAN_RESULT extra it returns. NATIVE graphics mode gives real pixel storage and PNG
 * encoding, so the decoder reads the same image that was drawn. pick serves the file to the
 * activity through a fake content provider, grants the read permission, taps gallery, returns the
 * picked Uri, and polls until the screen finishes with RESULT_OK. The other tests cover a denied
 * permission and the browser tab menu that starts the scanner and loads what it returns.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.MenuItem;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.browser.BrowserFragment;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    /**
     * The folder and every file png writes are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Saves a 300 px PNG, white, with the QR code of text when given. */
    private File png(String text) throws Exception {
        // A null text gives an empty 300 by 300 matrix, so the whole image is white; otherwise
        // ZXing encodes the text at that size.
        BitMatrix matrix = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set matrix bits become black pixels and clear ones white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps gallery with the permission granted and picks the image as a media content Uri. */
    private ScanActivity pick(File image) throws Exception {
        return pick(image, Uri.parse("content://media.test/images/1"));
    }

    /** Taps gallery with the permission granted and picks the image as the given Uri. */
    private ScanActivity pick(File image, Uri picked) throws Exception {
        // The provider answers every query with one row whose _data column is the image's path,
        // whatever projection or selection is asked for.
        ShadowContentResolver.registerProviderInternal("media.test", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
                cursor.addRow(new Object[]{image.getPath()});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Granting the permission up front makes the gallery tap go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // receiveResult hands the picked Uri back as the answer to the pick request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The result comes asynchronously, so this polls up to 1000 rounds of 10 ms, idling the
        // main looper each time.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The result code is RESULT_OK even when the image holds no code, as the third test relies
        // on.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void galleryImageWithQrCodeReturnsItsText() throws Exception {
        ScanActivity activity = pick(png("https://example.com"));
        assertEquals("https://example.com", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    /** Recent Downloads pickers give a "raw:" document id holding the file path. */
    @Test
    public void downloadsDocumentWithRawIdReturnsItsText() throws Exception {
        // Registering a provider for PROVIDER_INTERFACE under this authority makes the platform
        // treat the Uri as a document Uri when it checks it.
        String authority = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        File image = png("https://example.com/raw");
        // The document id is "raw:" followed by the absolute path, e.g.
        // "raw:/tmp/junit1/junit2.png".
        ScanActivity activity = pick(image, DocumentsContract.buildDocumentUri(authority, "raw:" + image.getPath()));
        assertEquals("https://example.com/raw", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void galleryImageWithoutCodeReturnsNoText() throws Exception {
        ScanActivity activity = pick(png(null));
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void deniedPermissionShowsToastAndPicksNothing() {
        // No permission is granted here, so the tap asks for it instead of opening the picker.
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivityForResult(); // Android's permission dialog
        // The denial is delivered by hand through the activity's permission callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要权限", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a result after a denial.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** Taps the tab menu's scan item; returns the scanner started for a result. */
    private Intent scanFromMenu(BrowserActivity browser) {
        BrowserFragment tab = browser.getCurrentTab();
        tab.getView().findViewById(R.id.browser_menu).performClick();
        MenuItem item = ShadowPopupMenu.getLatestPopupMenu().getMenu()
                .findItem(Arrays.asList(BrowserFragment.MENU_ACTIONS).indexOf("scan_code"));
        assertEquals(browser.getString(R.string.scan_code), item.getTitle());
        tab.onMenuItemClick(item);
        Intent started = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void tabMenuStartsScannerAndOpensTheScannedUrl() {
        // BrowserActivity reads LitePal at start, so the database is set up first.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        BrowserFragment tab = browser.getCurrentTab();
        // A result with no SCAN_RESULT leaves the tab on its blank start, with no browser tab
        // created.
        shadowOf(browser).receiveResult(scanFromMenu(browser), Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", tab.url);
        assertNull(tab.browserTab);

        shadowOf(browser).receiveResult(scanFromMenu(browser), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.com"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com", shadowOf(tab.browserTab.webCreator.webView).getLastLoadedUrl());
    }
}
