package base;

import androidx.fragment.app.Fragment;

/**
 * A fragment that may take the back key: the host activity calls onBackPressed on the visible one.
 */
public class BaseFragment extends Fragment {
    /** Returns true when the fragment handled the back key. */
    public boolean onBackPressed() {
        // Not handled by default, so the activity performs its own back.
        return false;
    }
}
