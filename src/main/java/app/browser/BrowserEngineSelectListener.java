/*
 * Handles a tap in BrowserFragment's search-engine popup. The tapped engine's icon is set on both
 * the toolbar and URL-bar icons, and its title is saved as the preferred engine. The popup is then
 * dismissed.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.SearchEngineItem;

public class BrowserEngineSelectListener implements AdapterView.OnItemClickListener {
    public final BrowserFragment owner;
    /**
     * Indexed directly by the tapped row position, so it must hold the popup's rows in the same
     * order. It is a raw list, so each element is cast to SearchEngineItem.
     */
    public final ArrayList engines;

    public BrowserEngineSelectListener(final BrowserFragment owner, final ArrayList engines) {
        this.owner = owner;
        this.engines = engines;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchEngineItem item = (SearchEngineItem) this.engines.get(position);
        this.owner.toolbarEngineIcon.setImageResource(item.getIcon());
        this.owner.urlEngineIcon.setImageResource(item.getIcon());
        SharedPreferences.Editor editor = this.owner.context.getSharedPreferences(this.owner.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit();
        editor.putString(this.owner.getString(R.string.pref_key_search_engine), item.getTitle());
        // apply writes in the background. InputUrlFragment reads the title stored under this same
        // key to pick the search URL and the engine icon.
        editor.apply();
        this.owner.enginePopup.dismiss();
    }
}
