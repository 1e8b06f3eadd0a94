/*
 * Stores one day's target value keyed by a day string; it has no getters for id or dayString, so
 * the cursor reads these public fields directly.
 */
package com.velmerex.cmlib.core.data;

import io.objectbox.annotation.Entity;

/**
 * @Description: 日目标实体类
 */
@Entity
public class DailyTargetValueBean {
    /**
     * id
     */
    public long id;
    /**
     * 存储日期
     */
    public String dayString;
    /**
     * 当日目标值
     */
    public int targetValue;

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

}
