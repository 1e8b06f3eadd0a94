/* Stand-in for ObjectBox (io.objectbox:objectbox-java), whose JVM native library is not served for arm64:
 * only the members this app and its generated classes use. Rows are stored in Android's own SQLite. */
package io.objectbox;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

/** A database transaction: what a cursor writes in it is kept only when it is committed before close. */
public class Transaction implements Closeable {
    final SQLiteDatabase db;

    Transaction(SQLiteDatabase db) {
        this.db = db;
        db.beginTransaction();
    }

    public void commit() {
        // Rows reach the file only at close, unlike ObjectBox, whose commit stores them at once.
        db.setTransactionSuccessful();
    }

    @Override
    public void close() {
        db.endTransaction();
    }
}
