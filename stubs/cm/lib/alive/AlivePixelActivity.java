/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.alive;

import android.app.Activity;

/** The one-pixel page the library shows to keep the process alive. */
public class AlivePixelActivity extends Activity {
}
