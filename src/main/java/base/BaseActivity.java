package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Hands the back key to the visible BaseFragment added last; the activity goes back only when that
 * fragment does not take it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the topmost visible BaseFragment is asked; if it declines, older fragments are not
        // tried and the activity goes back.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                if (((BaseFragment) fragment).onBackPressed()) return;
                break;
            }
        }
        super.onBackPressed();
    }
}
