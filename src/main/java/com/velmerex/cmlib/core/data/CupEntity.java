/*
 * Holds one stored cup: its capacity, a size value and whether it is user-defined, plus the store
 * id that CupEntityCursor.put writes back into the public id field after each put.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.annotation.Entity;

/**
 * @Description: 杯子数据库实体类
 */
@Entity
public class CupEntity {
    /**
     * id
     */
    public long id;
    /**
     * 杯子容量
     */
    public float capacity;
    /**
     * 杯子大小
     */
    public int cupSize;
    /**
     * 是否为自定义的杯子
     */
    public boolean isCustom;

    /**
     * CupEntity_.CupEntityIdGetter reads the id through this method, so CupEntityCursor.getId gets
     * the row id from here.
     */
    public long getId() {
        return id;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }

    public float getCapacity() {
        return capacity;
    }

    public void setCupSize(int cupSize) {
        this.cupSize = cupSize;
    }

    public int getCupSize() {
        return cupSize;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public boolean isCustom() {
        return isCustom;
    }
}
