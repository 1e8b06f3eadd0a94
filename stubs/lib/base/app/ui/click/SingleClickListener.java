/* Stand-in for the maker's base library, which is not published: only the members this app calls. */
package lib.base.app.ui.click;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on to onSingleClick unless it follows the last one within MIN_INTERVAL ms. */
public abstract class SingleClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
