/*
 * Remembers from, scene and auto_drink from the intent that opened a page and passes them on to
 * the next page it launches. launchPage forwards whatever handleIntent last stored.
 */
package app.drink.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.PopupLog;
import app.drink.notify.ReminderNotifyMgr;
import com.velmerex.cmlib.main.home.AfterDrinkDialog;

import app.drink.core.manager.ComponentFactory;

public class AlertNavigatorImpl implements AlertNavigatorApi {

    public String from;
    public String scene;
    public boolean autoDrink;

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getScene() {
        return scene;
    }

    @Override
    public void launchPage(Activity sourceActivity, Class<?> targetActivity, boolean closeCurrent) {
        // Silently does nothing when the source is missing or finishing, or when no target is
        // given.
        if (sourceActivity == null || sourceActivity.isFinishing() || targetActivity == null) {
            return;
        }
        Intent intent = new Intent(sourceActivity, targetActivity);
        // Empty values are not forwarded, while auto_drink is always written and defaults to
        // false.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        if (!TextUtils.isEmpty(scene)) {
            intent.putExtra("scene", scene);
        }
        intent.putExtra("auto_drink", autoDrink);
        sourceActivity.startActivity(intent);
        sourceActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (closeCurrent) {
            sourceActivity.finish();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both notifications are cleared and pendingViewLog is set even when the intent is null.
        ReminderNotifyMgr impl = ComponentFactory.getInstance().createInstance(ReminderNotifyMgr.class);
        impl.cancelOngoing();
        impl.cancelReminder();
        AfterDrinkDialog.pendingViewLog = true;
        if (intent != null) {
            from = intent.getStringExtra("from");
            scene = intent.getStringExtra("scene");
            autoDrink = intent.getBooleanExtra("auto_drink", false);
            if (TextUtils.equals(scene, "drink") && TextUtils.equals(from, "notification")) {
                PopupLog.logNotificationClick();
            }
        }
        // With a null intent the previous from is kept, and only a still-null from falls back to
        // icon.
        if (from == null) {
            from = "icon";
        }
    }
}
