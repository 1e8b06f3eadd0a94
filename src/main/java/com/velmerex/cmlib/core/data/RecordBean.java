/*
 * Holds one drinking record: a timestamp, the cup size, the day's goal at that time, and a
 * reference amount scaled by a rate. Records compare equal by timestamp alone, and hashCode also
 * uses only the time. Two records with the same time therefore count as one in hash-based
 * collections, whatever their id or amounts.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.annotation.Entity;

/**
 * @Description: 喝水的记录  数据库实体类
 */
@Entity
public class RecordBean {
    /**
     * 主键id
     */
    public long id;
    /**
     * 喝水时间戳
     */
    public long time;
    /**
     * 水的使用的缩放系数
     */
    public float rate = 1f;
    /**
     * 水的参考量  用于根据系数估算 每次实际阿喝水量
     */
    public float referenceValue;
    /**
     * 喝水时的  日目标总量
     */
    public int goalValue;
    /**
     * 杯子大小
     */
    public int cupSize;

    /**
     * 获取喝水的实际量 （用于估算 喝了多少水）
     * @return 喝水的实际量
     */
    public float getScaledValue() {
        // With referenceValue 250 and rate 0.8 this gives 200; because rate starts at 1, a record
        // whose rate was never set returns referenceValue unchanged.
        return referenceValue * rate;
    }

    public int getCupSize() {
        return cupSize;
    }

    public long getId() {
        return id;
    }

    public float getRate() {
        return rate;
    }

    public float getReferenceValue() {
        return referenceValue;
    }

    public void setCupSize(int cupSize) {
        this.cupSize = cupSize;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setReferenceValue(float referenceValue) {
        this.referenceValue = referenceValue;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (obj instanceof RecordBean) {
            return ((RecordBean) obj).getTime() == getTime();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getTime());
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
