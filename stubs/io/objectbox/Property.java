/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

/**
 * One stored field of an entity: id is the number the generated cursor writes it under, name the
 * Java field it is read back into, dbName its column.
 */
public class Property<ENTITY> {
    public final int id;
    public final Class<?> type;
    public final String name;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    /**
     * Drops entity, ordinal and isId, unlike ObjectBox's Property, which keeps them as public
     * fields.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.dbName = dbName;
    }
}
