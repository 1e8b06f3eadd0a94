/* Stand-in for the maker's library cm.logic, which is not published: only the members this app calls. */
package cm.logic.utils;

import android.widget.Toast;

import cm.lib.CMLibFactory;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(CMLibFactory.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
