/*
 * Shows a confirm/cancel dialog from a hosting activity and reports which button was pressed to an
 * optional listener. showAchieveGoal checks the activity, attaches the listener through the
 * chained setListener and shows the dialog. onCreate wires both buttons, and onStart sizes the
 * window each time the dialog starts.
 */
package com.velmerex.cmlib.main.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cm.lib.view.CMDialog;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

import app.water.core.utils.ScreenUtils;
import base.ui.app.HostActivity;

/**
 * 达成目标对话框
 */
public class AchieveGoalDialog extends CMDialog {
    /**
     * Optional; when null, a button press only closes the dialog.
     */
    public BaseDialog.OnResultListener listener;

    public AchieveGoalDialog(HostActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
    }

    /**
     * Does nothing for a null or finishing activity, or for any activity that is not a
     * HostActivity, because the constructor needs one.
     */
    public static void showAchieveGoal(Activity activity, BaseDialog.OnResultListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof HostActivity) {
            new AchieveGoalDialog((HostActivity) activity).setListener(listener).show();
        }
    }

    public final AchieveGoalDialog setListener(BaseDialog.OnResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_achieve_goal);
        // Each button dismisses first and then reports DialogInterface.BUTTON_NEGATIVE or
        // BUTTON_POSITIVE, so the listener runs after the dialog has begun closing.
        findViewById(R.id.btn_dialog_action_cancel).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onResult(DialogInterface.BUTTON_NEGATIVE);
            }
        });
        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onResult(DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 95% of the screen, truncated to an int, so 1080 px gives 1026 px. The
        // height wraps the content.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(window.getContext()) * .95f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }
}
