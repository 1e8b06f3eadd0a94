/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A database file with one box (table) for each entity it was opened with. */
public class BoxStore {
    final SQLiteDatabase db;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    /** Opens directory/name.db, creating it and the entities' tables when missing. */
    public BoxStore(File directory, String name, EntityInfo<?>... entities) {
        directory.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(directory, name + ".db"), null);
        for (EntityInfo<?> info : entities) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.getDbName()).append(" (")
                    .append(info.getIdProperty().dbName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Property<?> property : info.getAllProperties()) {
                if (property == info.getIdProperty()) continue;
                Class<?> type = property.type;
                sql.append(", ").append(property.dbName).append(type == String.class ? " TEXT"
                        : type == float.class || type == double.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    /** The box of an entity class this store was opened with; any other class throws IllegalArgumentException. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return box;
    }

    public void close() {
        db.close();
    }
}
