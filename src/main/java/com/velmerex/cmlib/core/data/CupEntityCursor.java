/*
 * Writes CupEntity objects into the store through the ObjectBox Cursor base class in one
 * collect313311 call per put, taking column ids from CupEntity_. The nested Factory is the one
 * CupEntity_ hands out to build a cursor for a transaction and cursor handle.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor helps to read data from DB.
 */
public final class CupEntityCursor extends Cursor<CupEntity> {
    public final static CupEntity_.CupEntityIdGetter idGetter = CupEntity_.__ID_GETTER;

    /**
     * Each constant copies the property id argument of a CupEntity_ Property, for example 4 for
     * cupSize, and names the column a put argument goes to.
     */
    public final static int __ID_isCustom = CupEntity_.isCustom.id;
    public final static int __ID_capacity = CupEntity_.capacity.id;
    public final static int __ID_cupSize = CupEntity_.cupSize.id;

    public static final class Factory implements com.velmerex.cmlib.core.data.CursorFactory<CupEntity> {
        @Override
        public Cursor<CupEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CupEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public CupEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CupEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CupEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts cupSize and isCustom into long slots, with isCustom as 1 or 0, and capacity into the
     * float slot; each unused slot carries property id 0.
     */
    @Override
    public final long put(CupEntity entity) {
        // all properties are written in a single call (flags 3)
        long rowId = collect313311(
                cursor, entity.getId(), 3,
                0, null, 0, null, 0, null, 0, null,
                __ID_cupSize, entity.getCupSize(), __ID_isCustom, entity.isCustom() ? 1L : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                __ID_capacity, entity.getCapacity(), 0, 0.0);
        // The row id the store returns goes into the public field, so the entity carries its
        // stored id.
        entity.id = rowId;
        return rowId;
    }
}
