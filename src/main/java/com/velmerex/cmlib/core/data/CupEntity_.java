/*
 * Describes the CupEntity table to ObjectBox: its names, entity id 1, the entity class, the cursor
 * factory, the id getter and one Property per column. The overridden getters return these shared
 * static constants. __INSTANCE is declared before the Property constants that take it as owner, so
 * class initialization builds them with a non-null owner.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "CupEntity".
 */
public final class CupEntity_ implements EntityInfo<CupEntity> {

    public static final String __DB_NAME = "CupEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "CupEntity";

    public static final Class<CupEntity> __ENTITY_CLASS = CupEntity.class;

    public static final com.velmerex.cmlib.core.data.CursorFactory<CupEntity> __CURSOR_FACTORY = new CupEntityCursor.Factory();

    public static final CupEntityIdGetter __ID_GETTER = new CupEntityIdGetter();

    public final static CupEntity_ __INSTANCE = new CupEntity_();

    /**
     * Property arguments are owner, ordinal, property id, Java type and name; only id also gets
     * the id flag and a database name. Ordinals 0 to 3 follow the __ALL_PROPERTIES order, which
     * differs from the field order in CupEntity, and the ids 1 to 4 are what CupEntityCursor
     * writes to.
     */
    public final static io.objectbox.Property<CupEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<CupEntity> isCustom = new io.objectbox.Property<>(__INSTANCE, 1, 2, boolean.class, "isCustom");
    public final static io.objectbox.Property<CupEntity> capacity = new io.objectbox.Property<>(__INSTANCE, 2, 3, float.class, "capacity");
    public final static io.objectbox.Property<CupEntity> cupSize = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "cupSize");

    /**
     * Listed in ordinal order, so index i of the array holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<CupEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            isCustom,
            capacity,
            cupSize
    };

    public final static io.objectbox.Property<CupEntity> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<CupEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<CupEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public com.velmerex.cmlib.core.data.CursorFactory<CupEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public com.velmerex.cmlib.core.data.IdGetter<CupEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CupEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Shared as __ID_GETTER and cached by CupEntityCursor as idGetter; it reads the id through
     * CupEntity.getId.
     */
    public static final class CupEntityIdGetter implements com.velmerex.cmlib.core.data.IdGetter<CupEntity> {
        @Override
        public long getId(CupEntity object) {
            return object.getId();
        }
    }

}
