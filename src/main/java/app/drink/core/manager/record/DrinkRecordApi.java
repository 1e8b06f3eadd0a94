/*
 * Contract for storing one drink record and telling registered listeners either onResult with a
 * daily-goal flag or onEmpty.
 */
package app.drink.core.manager.record;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface DrinkRecordApi extends ICMObserver<DrinkRecordApi.DrinkRecordListener>, ICMMgr {

    void recordDrink(float referenceValue, int cupSize);

    interface DrinkRecordListener {

        /**
         * @param achieve 是否达成饮水目标
         */
        void onResult(boolean achieve);

        void onEmpty();

    }

}
