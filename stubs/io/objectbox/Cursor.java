/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Writes entities of one type in a transaction. The generated subclass puts an entity by handing
 * its values to collect313311 under its handle, property id by property id.
 */
public abstract class Cursor<T> implements Closeable {
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private final Map<Integer, String> columns = new HashMap<>();
    private final ContentValues values = new ContentValues();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        for (Property<T> property : entityInfo.getAllProperties()) {
            columns.put(property.id, property.dbName);
        }
        OPEN.put(cursor, this);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Collects values of one entity: three strings, a byte array, three longs, three ints, a float
     * and a double, each under its property id (id 0 leaves the slot out). Flag 1 starts the
     * entity; flag 2 completes it, and then its row is written under key (0: a new row) and the
     * row's id returned. A call without flag 2 returns 0.
     */
    protected static long collect313311(long cursor, long key, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBytes, byte[] valueBytes,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat, float valueFloat, int idDouble, double valueDouble) {
        Cursor<?> c = OPEN.get(cursor);
        if (c == null) {
            throw new IllegalStateException("cursor " + cursor + " is closed");
        }
        if ((flags & 1) != 0) {
            c.values.clear();
        }
        if (idStr1 != 0) c.values.put(c.columns.get(idStr1), valueStr1);
        if (idStr2 != 0) c.values.put(c.columns.get(idStr2), valueStr2);
        if (idStr3 != 0) c.values.put(c.columns.get(idStr3), valueStr3);
        if (idBytes != 0) c.values.put(c.columns.get(idBytes), valueBytes);
        if (idLong1 != 0) c.values.put(c.columns.get(idLong1), valueLong1);
        if (idLong2 != 0) c.values.put(c.columns.get(idLong2), valueLong2);
        if (idLong3 != 0) c.values.put(c.columns.get(idLong3), valueLong3);
        if (idInt1 != 0) c.values.put(c.columns.get(idInt1), valueInt1);
        if (idInt2 != 0) c.values.put(c.columns.get(idInt2), valueInt2);
        if (idInt3 != 0) c.values.put(c.columns.get(idInt3), valueInt3);
        if (idFloat != 0) c.values.put(c.columns.get(idFloat), valueFloat);
        if (idDouble != 0) c.values.put(c.columns.get(idDouble), valueDouble);
        if ((flags & 2) == 0) {
            return 0;
        }
        String idColumn = c.entityInfo.getIdProperty().dbName;
        if (key != 0) {
            c.values.put(idColumn, key);
        }
        // a row under the same key is replaced whole, so properties left out read back empty
        return c.tx.db.insertWithOnConflict(c.entityInfo.getDbName(), idColumn, c.values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void close() {
        OPEN.remove(cursor);
    }
}
