/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

/** Conditions on a box's properties, all of which a found entity meets. */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<String> conditions = new ArrayList<>();
    private final List<String> args = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(property.dbName + " = ?");
        args.add(value);
        return this;
    }

    /** value1 <= property <= value2. */
    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        conditions.add(property.dbName + " BETWEEN ? AND ?");
        args.add(String.valueOf(value1));
        args.add(String.valueOf(value2));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions.isEmpty() ? null : String.join(" AND ", conditions),
                args.toArray(new String[0]));
    }
}
