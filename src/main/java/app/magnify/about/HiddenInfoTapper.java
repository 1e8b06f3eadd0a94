/*
 * Counts quick taps on a view and, at one point in a run of quick taps, shows a toast with fixed
 * build values and the device id stored under device_id.
 */
package app.magnify.about;

import android.view.View;

import cm.lib.utils.UtilsMMkv;
import cm.logic.utils.ToastUtils;

import java.text.MessageFormat;

public class HiddenInfoTapper {
    public int tapCount;

    public long lastTapTime;

    // 间隔不足 1 秒的连续点击累计到第 5 次时，弹出应用信息
    public void onTap(View view) {
        long now = System.currentTimeMillis();
        // The first tap after a pause only resets the count to 0, so the toast needs six close
        // taps: taps two to six raise tapCount to 5, and the seventh onward show nothing.
        if (now - lastTapTime < 1000L) {
            tapCount++;

            if (tapCount == 5) {

                String infoFmt = "app:{0}\nvesionCode:{1}\nversionName:{2}\napplicationId:{3}\ndeviceId:{4}";

                String id = "magnify_q1OTHERCampaign_1_release";
                ToastUtils.show(MessageFormat.format(infoFmt, id,
                        1,
                        "1.0.1",
                        "com.show.high.magnifier",
                        UtilsMMkv.getString("device_id")));
            }
        } else {
            tapCount = 0;
        }
        lastTapTime = now;
    }

}
