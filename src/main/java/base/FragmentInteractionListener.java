package base;

import android.os.Bundle;

/**
 * The host of the browser's fragments: each fragment sends its Bundle {"from", "action", ...} here.
 */
public interface FragmentInteractionListener {
    void handleAction(Bundle bundle);
}
