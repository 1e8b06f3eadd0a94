/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.utils;

import cm.lib.core.in.ICMFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UtilsJson {
    private static final List<ICMFactory> factories = new CopyOnWriteArrayList<>();

    /** Factories that make the components a JSON object may name. */
    public static void addFactory(ICMFactory factory) {
        if (!factories.contains(factory)) {
            factories.add(factory);
        }
    }

    public static void JsonSerialization(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The value under key as it is stored, or the default when the key is absent. */
    public static Object JsonUnserialization(JSONObject json, String key, Object defaultValue) throws JSONException {
        return json.has(key) ? json.get(key) : defaultValue;
    }

    /**
     * Appends the items of the array under key to list, converted to itemClass. An absent key
     * adds nothing; a value that is not an array throws. implClass and args are for items that
     * are objects, which this app never reads.
     */
    @SuppressWarnings("unchecked")
    public static <T> void JsonUnserialization(JSONObject json, String key, List<T> list, Class<T> itemClass,
                                               Class<?> implClass, Object[] args) throws JSONException {
        if (!json.has(key)) {
            return;
        }
        JSONArray array = json.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (itemClass == Integer.class) {
                item = array.getInt(i);
            } else if (itemClass == Long.class) {
                item = array.getLong(i);
            } else if (itemClass == Double.class) {
                item = array.getDouble(i);
            } else if (itemClass == String.class) {
                item = array.getString(i);
            }
            list.add((T) itemClass.cast(item));
        }
    }
}
