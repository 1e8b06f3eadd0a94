/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** The stored entities of one type: one table, one row per entity. */
public class Box<T> {
    private static final AtomicLong cursorHandles = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /**
     * Inserts an entity with id 0 or replaces the row of its id; the generated cursor sets the id
     * it gets. Returns that id.
     */
    public long put(T entity) {
        try (Transaction tx = new Transaction(store.db);
             Cursor<T> cursor = info.getCursorFactory().createCursor(tx, cursorHandles.incrementAndGet(), store)) {
            long id = cursor.put(entity);
            tx.commit();
            return id;
        }
    }

    public void remove(T entity) {
        store.db.delete(info.getDbName(), info.getIdProperty().dbName + " = ?",
                new String[]{String.valueOf(info.getIdGetter().getId(entity))});
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * For Query: the rows that match selection, in id order, each read back into a new entity
     * field by field under its property's name. A column holding null leaves the field as the
     * entity's constructor set it.
     */
    public List<T> find(String selection, String[] selectionArgs) {
        List<T> entities = new ArrayList<>();
        try (android.database.Cursor rows = store.db.query(info.getDbName(), null, selection, selectionArgs,
                null, null, info.getIdProperty().dbName)) {
            while (rows.moveToNext()) {
                T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
                for (Property<T> property : info.getAllProperties()) {
                    int column = rows.getColumnIndexOrThrow(property.dbName);
                    if (rows.isNull(column)) continue;
                    Field field = info.getEntityClass().getDeclaredField(property.name);
                    field.setAccessible(true);
                    Class<?> type = property.type;
                    if (type == String.class) {
                        field.set(entity, rows.getString(column));
                    } else if (type == float.class) {
                        field.setFloat(entity, rows.getFloat(column));
                    } else if (type == double.class) {
                        field.setDouble(entity, rows.getDouble(column));
                    } else if (type == boolean.class) {
                        field.setBoolean(entity, rows.getLong(column) != 0);
                    } else if (type == int.class) {
                        field.setInt(entity, rows.getInt(column));
                    } else {
                        // Every other type is set as a long, so a byte[], Date or boxed-number
                        // field throws here, unlike ObjectBox, which reads such properties back.
                        field.setLong(entity, rows.getLong(column));
                    }
                }
                entities.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + info.getEntityName(), e);
        }
        return entities;
    }
}
