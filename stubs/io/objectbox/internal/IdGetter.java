/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox.internal;

/** Reads the id of an entity; 0 means the entity is not stored yet. */
public interface IdGetter<T> {
    long getId(T object);
}
