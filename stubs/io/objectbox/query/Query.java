/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

/** A built query: finds the entities that meet its conditions, in id order. */
public class Query<T> {
    private final Box<T> box;
    private final String selection;
    private final String[] selectionArgs;

    Query(Box<T> box, String selection, String[] selectionArgs) {
        this.box = box;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    public List<T> find() {
        return box.find(selection, selectionArgs);
    }

    /** The first entity found, or null. */
    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }
}
