/*
 * Writes DailyTargetValueBean objects into the store with one collect313311 call per put, taking
 * column ids from DailyTargetValueBean_. The nested Factory is what DailyTargetValueBean_ exposes
 * for creating a cursor over a transaction and cursor handle.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor helps to read data from DB.
 */
public final class DailyTargetValueBeanCursor extends Cursor<DailyTargetValueBean> {
    /**
     * DailyTargetValueBeanIdGetter reads the id field itself, since this bean has no getId method.
     */
    public final static DailyTargetValueBean_.DailyTargetValueBeanIdGetter idGetter = DailyTargetValueBean_.__ID_GETTER;

    /**
     * Copied from the Property ids in DailyTargetValueBean_, giving 2 for dayString and 3 for
     * targetValue.
     */
    public final static int __ID_dayString = DailyTargetValueBean_.dayString.id;
    public final static int __ID_targetValue = DailyTargetValueBean_.targetValue.id;

    public static final class Factory implements com.velmerex.cmlib.core.data.CursorFactory<DailyTargetValueBean> {
        @Override
        public Cursor<DailyTargetValueBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DailyTargetValueBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public DailyTargetValueBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyTargetValueBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DailyTargetValueBean entity) {
        return idGetter.getId(entity);
    }

    /**
     * Sends dayString in the first string slot and targetValue in the first long slot, with every
     * other slot zeroed, using the same single-call flag 3 as CupEntityCursor.put.
     */
    @Override
    public final long put(DailyTargetValueBean entity) {
        String dayString = entity.dayString;
        // a null string is skipped by passing property id 0
        int __id1 = dayString != null ? __ID_dayString : 0;

        long rowId = collect313311(
                cursor, entity.id, 3,
                __id1, dayString, 0, null, 0, null, 0, null,
                __ID_targetValue, entity.targetValue, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writes the returned row id into the public field, the same field
        // DailyTargetValueBeanIdGetter reads.
        entity.id = rowId;
        return rowId;
    }
}
