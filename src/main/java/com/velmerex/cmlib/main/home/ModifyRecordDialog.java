/*
 * Lets the user change how much of a cup a drink record counts as: a quarter, a half, three
 * quarters or a full cup. setRecord must be called before the dialog is created. onCreate labels
 * the four options from the record's reference value, preselects the option that matches the
 * record's rate and animates the bottle view toward it. Option clicks update selectedRate through
 * onViewClicked and selectOption, and the positive button writes the new rate to DrinkStats only
 * when it differs from the record's rate.
 */
package com.velmerex.cmlib.main.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.core.data.RecordBean;
import com.velmerex.cmlib.main.base.BaseDialog;
import com.velmerex.cmlib.main.views.BottleView;

import app.drink.core.manager.ComponentFactory;
import app.stats.DrinkStats;
import app.settings.UserSettings;
import app.drink.core.utils.DateUtils;
import app.water.core.utils.ScreenUtils;
import base.ui.app.HostActivity;

public class ModifyRecordDialog extends BaseDialog {
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.ll_1)
    public LinearLayout ll1;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.ll_2)
    public LinearLayout ll2;
    @BindView(R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.ll_3)
    public LinearLayout ll3;
    @BindView(R.id.tv_4)
    public TextView tv4;
    @BindView(R.id.ll_4)
    public LinearLayout ll4;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.bottle_view)
    public BottleView bottleView;

    /**
     * The option currently highlighted; null until the first selectOption call.
     */
    public View selectedView = null;
    /**
     * The rate the user has chosen, one of 0.25, 0.5, 0.75 or 1 after a click; it starts as the
     * record's rate.
     */
    public float selectedRate = 0f;

    public RecordBean record;

    public ModifyRecordDialog(HostActivity activity) {
        super(activity);
    }

    public static void showModifyRecord(Activity activity, RecordBean record) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof HostActivity) {
            new ModifyRecordDialog((HostActivity) activity).setRecord(record).show();
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_modify_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a record there is nothing to edit, so the dialog closes before any view is
        // filled.
        if (record == null) {
            dismiss();
            return;
        }

        tvTime.setText(DateUtils.formatTime(record.getTime()));
        bottleView.setSize(record.getCupSize());
        bottleView.setRate(record.getRate());

        UserSettings userSettings = ComponentFactory.getInstance().createInstance(UserSettings.class);
        boolean isMetric = userSettings.isUnitFlag();
        String unit = isMetric ? "ml" : "fl oz";
        // Amounts are rounded to whole units: a reference of 330 gives 330, 248, 165 and 83, since
        // Math.round rounds 247.5 and 82.5 up.
        tv4.setText(String.format("%s%s", Math.round(record.getReferenceValue()), unit));
        tv3.setText(String.format("%s%s", Math.round(record.getReferenceValue() * 0.75), unit));
        tv2.setText(String.format("%s%s", Math.round(record.getReferenceValue() * 0.5), unit));
        tv1.setText(String.format("%s%s", Math.round(record.getReferenceValue() * 0.25), unit));

        selectedRate = record.getRate();
        // Uses exact float comparison, so any other rate, such as 1 or 0.6, selects the full-cup
        // option.
        if (selectedRate == 0.25f) {
            selectOption(ll1);
        } else if (selectedRate == 0.5f) {
            selectOption(ll2);
        } else if (selectedRate == 0.75f) {
            selectOption(ll3);
        } else {
            selectOption(ll4);
        }

        // Compares against the record's stored rate, so confirming the unchanged option writes
        // nothing.
        setOnButtonClickListener(which -> {
            if (which == DialogInterface.BUTTON_POSITIVE && (record.getRate() != selectedRate)) {
                DrinkStats drinkStats = ComponentFactory.getInstance().createInstance(DrinkStats.class);
                drinkStats.updateRecord(record, selectedRate);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // As wide as the other home dialogs, 90% of the screen, so that each amount fits on
            // one line.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(window.getContext()) * .9f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Sets each option's fixed rate before selectOption, which animates toward selectedRate.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                selectedRate = 0.25f;
                selectOption(ll1);
                break;
            case R.id.ll_2:
                selectedRate = 0.5f;
                selectOption(ll2);
                break;
            case R.id.ll_3:
                selectedRate = 0.75f;
                selectOption(ll3);
                break;
            case R.id.ll_4:
                selectedRate = 1f;
                selectOption(ll4);
                break;
        }
    }

    /**
     * Choosing the option that is already selected does nothing once the bottle shows its rate,
     * so no animation restarts.
     */
    public final void selectOption(LinearLayout v) {
        // On the first call selectedView is null, so the highlight is applied even though the
        // bottle already shows the record's rate.
        if (v == selectedView && bottleView.getRate() == selectedRate) {
            return;
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        v.setSelected(true);
        selectedView = v;
        // Animates the bottle's "rate" property from its current value to selectedRate over 350
        // ms; ObjectAnimator drives it through BottleView's setRate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottleView, "rate", bottleView.getRate(), selectedRate);
        animator.setDuration(350L);
        animator.start();
    }

    /**
     * Returns this so that showModifyRecord can chain it before show; it must run before onCreate
     * reads record.
     */
    public final ModifyRecordDialog setRecord(RecordBean record) {
        this.record = record;
        return this;
    }
}
