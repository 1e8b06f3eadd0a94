/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** What a generated "Entity_" class tells of its entity: table name, properties, cursor and id. */
public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
