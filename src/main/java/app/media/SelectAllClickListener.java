/*
 * Click listener for the select-all toggle: checked selects every item in the adapter, unchecked
 * clears the selection, and either way the list is redrawn.
 */
package app.media;

import android.view.View;
import android.widget.ToggleButton;

public final class SelectAllClickListener implements View.OnClickListener {

    public final ToggleButton toggleButton;
    public final MediaAdapter adapter;

    public SelectAllClickListener(ToggleButton toggleButton, MediaAdapter MediaAdapter) {
        this.toggleButton = toggleButton;
        this.adapter = MediaAdapter;

    }

    @Override
    public final void onClick(View view) {
        ToggleButton button = toggleButton;
        MediaAdapter adapter = this.adapter;
        if (button.isChecked()) {
            adapter.selected.clear();
            adapter.selected.addAll(adapter.getData());
            // Rebinding lets convert set each row's check box from the new selection.
            adapter.notifyDataSetChanged();
        } else {
            adapter.selected.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
