/*
 * Asks the user to rate the app with an animated star bar and sends them either to the store
 * listing or to a feedback email. A five-star rating opens the store and closes the dialog at
 * once. Any other rating only enables the confirm button, which then logs a low rating and opens a
 * mail app. Each path logs through UtilsLog, and dismiss stops the star animation.
 */
package com.velmerex.cmlib.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsLog;
import cm.lib.view.CMDialog;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.views.StarRatingBar;

import app.water.core.utils.ScreenUtils;
import base.ui.app.HostActivity;

public class RateUsDialog extends CMDialog {
    @BindView(R.id.rating_bar)
    public StarRatingBar ratingBar;
    @BindView(R.id.btn_dialog_action_cancel)
    public Button btnDialogActionCancel;
    @BindView(R.id.btn_dialog_action_confirm)
    public Button btnDialogActionConfirm;

    /**
     * Kept so that the store and email intents start from the hosting activity.
     */
    public Activity activity;

    public RateUsDialog(HostActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
        this.activity = activity;
    }

    public static void showRateUs(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof HostActivity) {
            new RateUsDialog((HostActivity) activity).show();
        }
    }

    @Override
    public void dismiss() {
        // ratingBar is null if onCreate never bound the views, so the stop call is guarded.
        if (ratingBar != null) {
            ratingBar.stop();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        UtilsLog.log("rate", "show", null);

        // Binding has to follow setContentView so the views exist; ratingBar is used right after.
        ButterKnife.bind(this);
        ratingBar.start();
        ratingBar.setListener(star -> {
            // The first star chosen enables confirm; later choices find it already enabled.
            if (!btnDialogActionConfirm.isEnabled()) {
                btnDialogActionConfirm.setEnabled(true);
            }
            // Five stars skip the confirm step: the store opens and the dialog closes.
            if (star == 5) {
                UtilsLog.log("rate", "5_star", null);
                openStoreRating();
                dismiss();
            }
        });
        btnDialogActionCancel.setOnClickListener(view -> {
            UtilsLog.log("rate", "cancel", null);
            dismiss();
        });
        // A rating below five leaves the dialog open, so this button handles those ratings.
        btnDialogActionConfirm.setOnClickListener(view -> {
            UtilsLog.log("rate", "low_star", null);
            sendFeedbackEmail();
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // The background is transparent so only the layout's own shape shows; the width is 90%
            // of the screen and the height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(window.getContext()) * .9f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public final void sendFeedbackEmail() {
        if (activity == null) {
            return;
        }
        try {
            // ACTION_SENDTO with a mailto URI targets mail apps; if none can handle it,
            // startActivity throws and the error is only printed.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openStoreRating() {
        if (activity == null) {
            return;
        }
        try {
            // Tries the Play Store app first; NEW_TASK lets the listing open in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // If the store app cannot open it, the same listing opens in a browser; if that also
            // fails, nothing happens.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }
}
