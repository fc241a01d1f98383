/*
 * Handles a tap in InputUrlFragment's search-engine popup. It sets the search icon to the tapped
 * engine's icon, saves the engine's title as the preferred engine in the app preferences file, and
 * dismisses the popup.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.SearchEngineItem;

public class EngineSelectListener implements AdapterView.OnItemClickListener {
    public final InputUrlFragment owner;
    /**
     * This is the same list given to the popup's SearchEngineAdapter in InputUrlFragment, so a row
     * position indexes it directly.
     */
    public final ArrayList engines;

    public EngineSelectListener(final InputUrlFragment owner, final ArrayList engines) {
        this.owner = owner;
        this.engines = engines;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchEngineItem item = (SearchEngineItem) this.engines.get(position);
        this.owner.searchIcon.setImageResource(item.getIcon());
        SharedPreferences.Editor editor = this.owner.context.getSharedPreferences(this.owner.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit();
        // The stored title is later passed to UrlUtils.getSearchUrl in startSearch and lower-cased
        // to find the icon drawable when the view is built.
        editor.putString(this.owner.getString(R.string.pref_key_search_engine), item.getTitle());
        editor.apply();
        this.owner.enginePopup.dismiss();
    }
}
