/*
 * No-op base listener for drink stats changes; subclasses override only the callbacks they need.
 */
package app.stats;

import com.velmerex.cmlib.core.data.RecordBean;

public class DrinkStatsListener {
    public void onRecordAdded(RecordBean record) {}

    public void onRecordRemoved(RecordBean record) {}

    public void onRecordUpdated(float oldValue, RecordBean record) {}

    public void onTargetCountChanged(int count) {}
}
