/*
 * Writes RecordBean objects into the store with two collect313311 calls per put, taking column ids
 * from RecordBean_. Its Factory is the one RecordBean_ hands out to build a cursor for a
 * transaction and cursor handle.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor helps to read data from DB.
 */
public final class RecordBeanCursor extends Cursor<RecordBean> {
    public final static RecordBean_.RecordBeanIdGetter idGetter = RecordBean_.__ID_GETTER;

    /**
     * Property ids copied from RecordBean_: time 2, rate 3, referenceValue 4, goalValue 5, cupSize
     * 6.
     */
    public final static int __ID_time = RecordBean_.time.id;
    public final static int __ID_rate = RecordBean_.rate.id;
    public final static int __ID_referenceValue = RecordBean_.referenceValue.id;
    public final static int __ID_goalValue = RecordBean_.goalValue.id;
    public final static int __ID_cupSize = RecordBean_.cupSize.id;

    public static final class Factory implements com.velmerex.cmlib.core.data.CursorFactory<RecordBean> {
        @Override
        public Cursor<RecordBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecordBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public RecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecordBean entity) {
        return idGetter.getId(entity);
    }

    /**
     * The first call fills all three long slots with time, goalValue and cupSize, and its single
     * float pair with rate. referenceValue, also a float, therefore goes in the second call's
     * float pair. The first call passes id 0, and the entity's real id goes only with the second
     * call.
     */
    @Override
    public final long put(RecordBean entity) {
        // first of two calls: writes every property except referenceValue
        collect313311(
                cursor, 0L, 1,
                0, null, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_goalValue, entity.goalValue, __ID_cupSize, entity.getCupSize(),
                0, 0, 0, 0, 0, 0,
                __ID_rate, entity.rate, 0, 0.0);
        // second call completes the put and returns the row id
        long rowId = collect313311(
                cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                __ID_referenceValue, entity.referenceValue, 0, 0.0);
        // Stores the returned row id in the public field that RecordBeanIdGetter reads back
        // through getId.
        entity.id = rowId;
        return rowId;
    }
}
