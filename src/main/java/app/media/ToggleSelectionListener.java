/*
 * Selection listener holding the select-all button that SelectClickListener checks or unchecks
 * after each row change.
 */
package app.media;

import android.widget.ToggleButton;

public final class ToggleSelectionListener implements MediaAdapter.SelectionListener {
    public ToggleSelectionListener(ToggleButton toggleButton) {
        this.button = toggleButton;
    }

    public final ToggleButton button;
}
