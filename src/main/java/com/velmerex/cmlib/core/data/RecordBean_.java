/*
 * Describes RecordBean to ObjectBox as entity id 3 and supplies RecordBeanCursor's metadata. Its
 * Property ids name the columns the cursor writes, its factory creates the cursor, and its id
 * getter reads a record's id. All values are static constants built during class initialization,
 * with __INSTANCE declared before the Properties that take it as owner.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "RecordBean".
 */
public final class RecordBean_ implements EntityInfo<RecordBean> {

    public static final String __DB_NAME = "RecordBean";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "RecordBean";

    public static final Class<RecordBean> __ENTITY_CLASS = RecordBean.class;

    public static final com.velmerex.cmlib.core.data.CursorFactory<RecordBean> __CURSOR_FACTORY = new RecordBeanCursor.Factory();

    public static final RecordBeanIdGetter __ID_GETTER = new RecordBeanIdGetter();

    public final static RecordBean_ __INSTANCE = new RecordBean_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name, with the id flag and database
     * name added only for id. Ordinal and id differ by one throughout, for example ordinal 3 and
     * id 4 for referenceValue. goalValue has no getter in RecordBean but is still a column.
     */
    public final static io.objectbox.Property<RecordBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<RecordBean> time = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "time");
    public final static io.objectbox.Property<RecordBean> rate = new io.objectbox.Property<>(__INSTANCE, 2, 3, float.class, "rate");
    public final static io.objectbox.Property<RecordBean> referenceValue = new io.objectbox.Property<>(__INSTANCE, 3, 4, float.class, "referenceValue");
    public final static io.objectbox.Property<RecordBean> goalValue = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "goalValue");
    public final static io.objectbox.Property<RecordBean> cupSize = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "cupSize");

    /**
     * Six entries in ordinal order, so each property's array index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<RecordBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            time,
            rate,
            referenceValue,
            goalValue,
            cupSize
    };

    public final static io.objectbox.Property<RecordBean> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<RecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<RecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public com.velmerex.cmlib.core.data.CursorFactory<RecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public com.velmerex.cmlib.core.data.IdGetter<RecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RecordBean> getEntityClass() {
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
     * Goes through RecordBean.getId, which returns the public id field.
     */
    public static final class RecordBeanIdGetter implements com.velmerex.cmlib.core.data.IdGetter<RecordBean> {
        @Override
        public long getId(RecordBean object) {
            return object.getId();
        }
    }

}
