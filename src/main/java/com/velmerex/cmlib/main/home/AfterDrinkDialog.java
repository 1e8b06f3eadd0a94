/*
 * Shows a dialog after the user drinks, plays a Lottie animation and records analytics; its single
 * button requests an interstitial ad before closing. Three static flags carry state between
 * callers and the dialog: showAfterDrink sets drinkCompleted before showing, onCreate consumes
 * pendingViewLog once, and pendingAdLog is only read here. onCreate creates the ad manager, and
 * the dismiss listener releases it.
 */
package com.velmerex.cmlib.main.home;

import android.app.Activity;
import android.os.Bundle;

import cm.lib.view.CMDialog;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.airbnb.lottie.LottieAnimationView;
import com.velmerex.cmlib.R;

import app.analytics.DrinkLog;
import app.drink.core.utils.AdEventTracker;
import base.ui.app.HostActivity;

/**
 * 喝完水之后的对话框
 */
public class AfterDrinkDialog extends CMDialog {
    public LottieAnimationView lottieView;
    public IMediationMgr mediationMgr;

    /**
     * Static and shared by every instance; set outside this class and cleared here after one
     * tracked view.
     */
    public static boolean pendingViewLog;
    public static boolean pendingAdLog;
    /**
     * showAfterDrink writes this right before each show, and it is read when the button is tapped.
     */
    public static boolean drinkCompleted;

    public AfterDrinkDialog(HostActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
    }

    public static void showAfterDrink(Activity activity, boolean drinkComplete) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof HostActivity) {
            AfterDrinkDialog.drinkCompleted = drinkComplete;
            CMDialog dialog = new AfterDrinkDialog((HostActivity) activity);
            DrinkLog.logGotItShow();
            dialog.show(true, false);
        }
    }

    @Override
    public void dismiss() {
        // Stops the animation after the dialog itself is dismissed; lottieView is null if onCreate
        // never ran, hence the check.
        super.dismiss();
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_after_drink);
        // Releases the ad slot named "view_got" whenever the dialog goes away; the lambda reads
        // mediationMgr only when it runs, and the field is assigned later in this method.
        setOnDismissListener(dialog -> mediationMgr.releaseAd("view_got"));

        lottieView = findViewById(R.id.lottie_view);
        lottieView.playAnimation();

        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        if (pendingViewLog) {
            AdEventTracker.track("view_got");
            pendingViewLog = false;
        }

        findViewById(R.id.btn_i_know).setOnClickListener(v -> {
            DrinkLog.logGotIt();
            // Only a completed drink tracks the interstitial events; the async ad request below is
            // made on every tap.
            if (drinkCompleted) {
                if (pendingAdLog) {
                    AdEventTracker.track("interstitial_drink_complete");
                }
                AdEventTracker.trackRequest("interstitial_drink_complete");
            }
            mediationMgr.requestAdAsync("interstitial_drink_complete", "got_it");
            dismiss();
        });
    }
}
