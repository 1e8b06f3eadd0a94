/*
 * Describes DailyTargetValueBean to ObjectBox as entity id 2: its table name, class, cursor
 * factory, id getter and three Property columns. __INSTANCE is declared before the Property
 * constants that take it as owner, so class initialization builds them with a non-null owner. The
 * overridden getters return the shared static constants.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "DailyTargetValueBean".
 */
public final class DailyTargetValueBean_ implements EntityInfo<DailyTargetValueBean> {

    public static final String __DB_NAME = "DailyTargetValueBean";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DailyTargetValueBean";

    public static final Class<DailyTargetValueBean> __ENTITY_CLASS = DailyTargetValueBean.class;

    public static final com.velmerex.cmlib.core.data.CursorFactory<DailyTargetValueBean> __CURSOR_FACTORY = new DailyTargetValueBeanCursor.Factory();

    public static final DailyTargetValueBeanIdGetter __ID_GETTER = new DailyTargetValueBeanIdGetter();

    public final static DailyTargetValueBean_ __INSTANCE = new DailyTargetValueBean_();

    /**
     * Each Property gets owner, ordinal, property id, type and name; only id adds the id flag and
     * a database name. Ordinals 0 to 2 match positions in __ALL_PROPERTIES, and the ids 1 to 3 are
     * what the cursor writes to.
     */
    public final static io.objectbox.Property<DailyTargetValueBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<DailyTargetValueBean> dayString = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "dayString");
    public final static io.objectbox.Property<DailyTargetValueBean> targetValue = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "targetValue");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DailyTargetValueBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            dayString,
            targetValue
    };

    public final static io.objectbox.Property<DailyTargetValueBean> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<DailyTargetValueBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the one property built with the id flag.
     */
    public io.objectbox.Property<DailyTargetValueBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public com.velmerex.cmlib.core.data.CursorFactory<DailyTargetValueBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public com.velmerex.cmlib.core.data.IdGetter<DailyTargetValueBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DailyTargetValueBean> getEntityClass() {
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
     * Shared as __ID_GETTER and also cached by DailyTargetValueBeanCursor as idGetter, so both
     * paths read the same field.
     */
    public static final class DailyTargetValueBeanIdGetter implements com.velmerex.cmlib.core.data.IdGetter<DailyTargetValueBean> {
        @Override
        public long getId(DailyTargetValueBean object) {
            return object.id;
        }
    }

}
