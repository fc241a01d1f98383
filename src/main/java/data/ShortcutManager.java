/*
 * Stores a home-page shortcut as a Shortcut model saved through its own save method. The icon is
 * turned into full-quality PNG bytes, and the current time is the creation date.
 */
package data;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Date;

import common.BitmapUtils;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;

/**
 * Saves the home page's shortcuts.
 */
public class ShortcutManager {
    public final Context context;

    public ShortcutManager(Context context) {
        this.context = context;
    }

    public void add(String title, String url, Bitmap icon) {
        Shortcut shortcut = new Shortcut();
        shortcut.setTitle(title);
        shortcut.setUrl(url);
        shortcut.setIcon(BitmapUtils.toBytes(icon));
        shortcut.setCreatedAt(new Date());
        shortcut.save();
    }
}
