/*
 * Base for home pages; the default onBackPressed returns false, so MainActivity handles back.
 */
package app.drink.core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * A page of the home activity, which asks it first when back is pressed.
 */
public class BaseFragment extends Fragment {
    /**
     * @return true when the page handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
