/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.utils;

import android.content.Context;

import cm.lib.CMLibFactory;

/** Key-value store, kept here in the application's "mmkv" SharedPreferences. */
public class UtilsMMkv {
    public static String getString(String key) {
        return CMLibFactory.getApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE).getString(key, null);
    }
}
