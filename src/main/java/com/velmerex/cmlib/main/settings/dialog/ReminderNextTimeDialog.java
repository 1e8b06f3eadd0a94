/*
 * Shows a one-button notice dialog in a custom dialog style, where the confirm button only
 * dismisses it, and sizes its window in onStart to 90% of the screen width over a transparent
 * background.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cm.lib.view.CMDialog;

import com.velmerex.cmlib.R;

import androidx.appcompat.app.AppCompatActivity;
import app.water.core.utils.ScreenUtils;

public class ReminderNextTimeDialog extends CMDialog {

    public ReminderNextTimeDialog(AppCompatActivity context) {
        super(context, R.style.AppTheme_CustomDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_next_time);

        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(view -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // The window can be null, and then the default size and background are kept.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With a transparent window background, only the layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With a 1080 px wide screen the width is (int) (1080 * 0.9f) = 972 px, and the height
            // wraps the content.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(window.getContext()) * 0.9f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The changed params are written back because edits to the fetched attributes only
            // take effect through setAttributes.
            window.setAttributes(layoutParams);
        }
    }
}
