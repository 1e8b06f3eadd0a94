/*
 * Shows today's drinking screen: a list of today's drink records below a header that holds the
 * drink button, progress toward the intake goal, the streak text and a droplets-to-medal
 * animation. onViewCreated builds the list and header, binds the header views, registers listeners
 * on the stats, record, cup and settings components, and then draws the first state. onDestroyView
 * removes those same four listeners. A tap on the drink area records one cup and disables the
 * button until a timer picks the next dialog. Record changes come back through the stats listener
 * into the adapter and updateProgress, which sums the values and animates the totals.
 */
package com.velmerex.cmlib.main.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;
import cm.lib.utils.UtilsSize;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.velmerex.cmlib.R;
import com.velmerex.cmlib.core.data.CupEntity;
import com.velmerex.cmlib.core.data.RecordBean;
import com.velmerex.cmlib.main.base.BaseDialog;
import com.velmerex.cmlib.main.base.CompatPopupWindow;
import com.velmerex.cmlib.main.views.BottleView;
import com.velmerex.cmlib.main.views.DashLineView;
import com.velmerex.cmlib.main.views.WaterDropletsView;

import app.analytics.DrinkLog;
import app.drink.core.manager.ComponentFactory;
import app.drink.main.AppStateApi;
import app.drink.main.IntentParamsApi;
import app.rating.RatingManager;
import app.drink.core.manager.record.DrinkRecordApi;
import app.drink.core.manager.cup.CupStore;
import app.settings.UserSettings;
import app.stats.DrinkStats;
import app.stats.DrinkStatsListener;
import app.ui.adapter.HeaderListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.drink.core.ui.base.BaseFragment;
import app.drink.base.ui.widget.drawable.WaveDrawable;
import app.drink.core.utils.AdEventTracker;
import app.drink.core.utils.DateUtils;
import app.drink.core.utils.UnitUtils;

import java.util.Collections;
import java.util.List;

@Route(path = "/drink/DrinkFragment")
public class HomeFragment extends BaseFragment {

    /**
     * Set by the drink-result timer when the after-drink dialog is held back because the fragment
     * is not resumed; onResume clears it and shows the dialog once.
     */
    public boolean showAfterDrink = false;

    public RecyclerView recyclerView;
    @BindView(R.id.ll_drink)
    public LinearLayout llDrink;
    public DrinkStats recordManager;
    public DrinkRecordApi drinkManager;
    public UserSettings goalManager;
    public CupStore cupManager;
    /**
     * The listener objects are kept so onDestroyView can remove exactly the instances that
     * bindListeners added.
     */
    public UserSettings.SettingsListener goalListener;
    public DrinkStatsListener recordListener;
    public CupStore.CupListener cupListener;

    @BindView(R.id.tv_current_cup)
    public TextView tvCurrentCup;
    @BindView(R.id.v_cup)
    public BottleView vCup;
    @BindView(R.id.tv_drink_complete)
    public TextView tvDrinkComplete;
    @BindView(R.id.tv_drink_target)
    public TextView tvDrinkTarget;
    @BindView(R.id.tv_drunk_days)
    public TextView tvDrunkDays;
    @BindView(R.id.fly_drink_next_time)
    public FrameLayout flyDrinkNextTime;
    @BindView(R.id.fly_water_droplets)
    public FrameLayout flyWaterDroplets;
    @BindView(R.id.iv_medals)
    public ImageView ivMedals;
    @BindView(R.id.iv_switch_cup)
    public ImageView ivSwitchCup;
    @BindView(R.id.iv_water_mascot)
    public ImageView ivWaterMascot;

    @BindDimen(R.dimen.radius_lock_cup)
    public float mRadiusLockCup;
    @BindDimen(R.dimen.stroke_width_lock_cup)
    public float mStrokeWidth;

    /**
     * Assigned from the header in onViewCreated and then bound again from the same header by
     * ButterKnife.bind, so both assignments give the header's view.
     */
    @BindView(R.id.water_droplets_view)
    public WaterDropletsView waterDropletsView;
    public TextView headerValueText;
    public TextView headerTimeText;
    public View headerDash;

    public List<RecordBean> records;
    public RecordAdapter recordAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * 1.2 dp converted to pixels in onViewCreated, then passed to the header cup's
     * WaveDrawable.setRadius.
     */
    public float waveRadius;

    /**
     * Capacity of the selected cup in millilitres; updateCupText shows it in ml or converts it to
     * fl oz.
     */
    public float currentValue;
    /**
     * True shows millilitres and false converts to fl oz. It is read from settings before any text
     * is drawn and then follows onUnitChanged.
     */
    public boolean useMetric;
    /**
     * Guards playCompleteAnimation so the medal swap runs once, until resetCompleteState clears
     * the flag.
     */
    public boolean completeShown = false;
    public CupEntity cup;
    public ValueAnimator progressAnimator;
    public IMediationMgr mediationManager;
    public DrinkRecordApi.DrinkRecordListener drinkListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_drink, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除监听
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        goalManager.removeListener(goalListener);
        recordManager.removeListener(recordListener);
        cupManager.removeListener(cupListener);
        drinkManager.removeListener(drinkListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cup with the current size each time the fragment comes to the front; cup was
        // set in onViewCreated.
        applyCupSize();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The deferred dialog is shown only when the lifecycle state is still below RESUMED at
            // this point and the timer has set the flag. The flag is cleared first, so the dialog
            // shows only once.
            if (showAfterDrink) {
                showAfterDrink = false;
                AfterDrinkDialog.showAfterDrink(getActivity(), false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        waveRadius = UtilsSize.dpToPx(CMLibFactory.getApplication(), 1.2f);
        mediationManager = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        recordManager = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        drinkManager = ComponentFactory.getInstance().createInstance(DrinkRecordApi.class);
        cupManager = ComponentFactory.getInstance().createInstance(CupStore.class);
        goalManager = ComponentFactory.getInstance().createInstance(UserSettings.class);
        // Read before the cup text and progress are first drawn, because both depend on the unit.
        useMetric = goalManager.isUnitFlag();

        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recordAdapter = new RecordAdapter();
        // Inflated against the RecyclerView for layout params but not attached; the adapter shows
        // it as its header row.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_drink_home_list, recyclerView, false);
        waterDropletsView = header.findViewById(R.id.water_droplets_view);
        // The droplets bitmap must be loaded before the first updateProgress draws progress into
        // it.
        waterDropletsView.loadBitmap();
        recordAdapter.setHeaderView(header);
        recordAdapter.refreshData();
        recyclerView.setAdapter(recordAdapter);
        // Binding must come before the click listener below and before every later use of the
        // @BindView fields, which stay null until the header is bound.
        ButterKnife.bind(this, header);
        // The button is disabled until the result timer enables it again, so rapid taps cannot
        // record several drinks at once; capacity and size come from the current cup.
        llDrink.setOnClickListener(v -> {
            DrinkLog.logDrink();
            llDrink.setEnabled(false);
            float capacity = cup.getCapacity();
            drinkManager.recordDrink(capacity, cup.getCupSize());
            ComponentFactory.getInstance().createInstance(IntentParamsApi.class).requestInterstitialIfNeeded();
        });

        // These header views are used by updateCupText, updateTimeText and updateEmptyState.
        headerValueText = header.findViewById(R.id.tv_value);
        headerTimeText = header.findViewById(R.id.tv_time);
        headerDash = header.findViewById(R.id.dash_bottom);

        updateTimeText();

        ImageView ivCup = header.findViewById(R.id.cup);
        WaveDrawable drawable = new WaveDrawable();
        drawable.setRadius(waveRadius);
        ivCup.setImageDrawable(drawable);

        bindListeners();

        // First draw, in this order: currentValue feeds the cup text, sortRecords fills records
        // before updateProgress sums them without animation, and then the cup size and streak are
        // drawn.
        cup = cupManager.getCup();
        currentValue = cup.getCapacity();
        updateCupText();
        sortRecords();
        updateProgress(false);
        applyCupSize();
        showDrunkDays(recordManager.getTargetCount());

        ivSwitchCup.setOnClickListener(v -> SwitchCupDialog.showForActivity(getActivity()));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Frees the images held by header views when the header is recycled; refreshViews loads them
     * again. The medal is cleared only while it is fully shown (alpha 1), the same test
     * refreshViews uses to reload it.
     */
    public final void releaseViews() {
        if (ivWaterMascot != null) {
            Glide.with(this).clear(ivWaterMascot);
        }
        if (waterDropletsView != null) {
            waterDropletsView.releaseBitmap();
        }
        if (ivMedals != null && ivMedals.getAlpha() == 1.0f) {
            Glide.with(this).clear(ivMedals);
        }
        if (vCup != null) {
            vCup.clearImages();
        }
        if (ivSwitchCup != null) {
            Glide.with(this).clear(ivSwitchCup);
        }
    }

    /**
     * Registers the observers that keep the header and list current. Each listener object is
     * stored in a field so that onDestroyView can remove it.
     */
    public final void bindListeners() {
        if (getActivity() != null) {
            // Observed with this fragment as lifecycle owner. A true value reloads today's
            // records, resets the medal and animates progress from the current bar.
            ComponentFactory.getInstance().createInstance(AppStateApi.class)
                    .getAppStateVm()
                    .getResultLive()
                    .observe(this, isAppFinished -> {
                        if (isAppFinished) {
                            sortRecords();
                            resetCompleteState();
                            updateProgress(true);
                        }
                    });
        }

        drinkManager.addListener(drinkListener = new DrinkRecordApi.DrinkRecordListener() {//记录饮水是否完成
            @Override
            public void onResult(boolean recorded) {
                DrinkLog.logDrinkFinish();
                boolean showAchieve = false;
                boolean isNeedDelay = false;
                //不再提醒，就不显示了
                if (recorded) {
                    // The goal dialog is offered at most once per calendar day. It is considered
                    // only when no time is stored (<= 0) or the stored time falls on another day
                    // than now, and then only if further reminders are on. Example: a time stored
                    // earlier today gives the same day string, so showAchieve stays false and no
                    // delay is added.
                    long time = goalManager.getFurtherReminderDialogTime();
                    if (time <= 0 || !DateUtils.formatDay(time).equals(DateUtils.formatDay(DateUtils.currentTimeMillis()))) {
                        showAchieve = goalManager.isFurtherReminderEnabled();
                        isNeedDelay = true;
                    }
                }
                ICMTimer timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
                // Copied to an effectively final local so the anonymous timer listener can read
                // it.
                boolean shouldShowAchieve = showAchieve;
                // The timer fires after 1000 ms, or after 1600 ms whenever the day check passed,
                // even if reminders are off and no goal dialog will show.
                timer.start(1000 + (isNeedDelay ? 600 : 0), 0, new ICMTimerListener() {
                    @Override
                    public void onComplete(long id) {
                        // A null llDrink ends the callback before any view or dialog work, and the
                        // button stays disabled.
                        if (llDrink == null) return;
                        llDrink.setEnabled(true);
                        boolean afterDrinkRemind = true;
                        if (shouldShowAchieve) {
                            AchieveGoalDialog.showAchieveGoal(getActivity(), new BaseDialog.OnResultListener() {
                                @Override
                                public void onResult(int result) {
                                    // Only BUTTON_NEGATIVE turns further reminders off; any other
                                    // result leaves the setting as it is.
                                    if (result == DialogInterface.BUTTON_NEGATIVE) goalManager.setFurtherReminderEnabled(false);
                                }
                            });
                            // Stores now, so results later the same day skip the goal dialog.
                            goalManager.setFurtherReminderDialogTime(DateUtils.currentTimeMillis());
                            // When the goal dialog is shown, the after-drink dialog and its ad
                            // request are skipped.
                            afterDrinkRemind = false;
                        }

                        // Held back for onResume while the fragment is not in front.
                        showAfterDrink = !isResumed();
                        if (afterDrinkRemind) {//如果达成饮水量就不显示再次提醒
                            AdEventTracker.trackRequest("interstitial_drink_complete");
                            AdEventTracker.trackShow("interstitial_drink_complete");
                            // The static flag is true exactly when the dialog is held back for
                            // onResume.
                            AfterDrinkDialog.drinkCompleted = showAfterDrink;
                            mediationManager.requestAdAsync("interstitial_drink_complete", "drink");
                            // When the fragment is resumed, the dialog shows now with true; the
                            // deferred path in onResume passes false.
                            if (!showAfterDrink) {
                                AfterDrinkDialog.showAfterDrink(getActivity(), true);
                            }
                        }
                        refreshHeaderText();
                    }
                });
            }

            @Override
            public void onEmpty() {
                // After one second this enables the button again, shows the rating dialog,
                // postpones rating and refreshes the header time.
                CMLibFactory.getInstance().createInstance(ICMTimer.class).start(1000, 0, new ICMTimerListener() {
                    @Override
                    public void onComplete(long id) {
                        if (llDrink == null) return;
                        llDrink.setEnabled(true);
                        RateUsDialog.showRateUs(getActivity());
                        ComponentFactory.getInstance().createInstance(RatingManager.class).postponeRating();
                        refreshHeaderText();
                    }
                });
            }
        });
        // A cup change replaces both cup and currentValue, then redraws the text and size;
        // previews change nothing here.
        cupManager.addListener(cupListener = new CupStore.CupListener() {
            @Override
            public void onCupChanged(CupEntity cup) {
                HomeFragment.this.currentValue = cup.getCapacity();
                HomeFragment.this.cup = cup;
                updateCupText();
                applyCupSize();
            }

            @Override
            public void onCupPreview(CupEntity cup) {

            }
        });
        // A unit change redraws the cup text, the progress without animation and every row through
        // refreshData; a goal change animates the progress toward the new total.
        goalManager.addListener(goalListener = new UserSettings.SettingsListener() {
            @Override
            public void onUnitChanged(boolean unitFlag) {
                useMetric = unitFlag;
                updateCupText();
                updateProgress(false);
                recordAdapter.refreshData();
            }

            @Override
            public void onIntakeGoalChanged(float newGoalSize, boolean init) {
                updateProgress(true);
            }

            @Override
            public void onFurtherReminderChanged(boolean on) {

            }

            @Override
            public void onWeightChanged(float oldValue, float newValue, boolean init) {

            }
        });
        // Each record change updates the adapter first. records is then re-read from the adapter,
        // so updateProgress sums the same list the rows show. New records go in at index 0, which
        // keeps the newest-first order of sortRecords.
        recordManager.addListener(recordListener = new DrinkStatsListener() {
            @Override
            public void onTargetCountChanged(int value) {
                super.onTargetCountChanged(value);
                showDrunkDays(value);
            }

            @Override
            public void onRecordAdded(RecordBean bean) {
                super.onRecordAdded(bean);
                recordAdapter.insertItem(0, bean);
                records = recordAdapter.getItems();
                updateProgress(true);
            }

            @Override
            public void onRecordRemoved(RecordBean bean) {
                super.onRecordRemoved(bean);
                recordAdapter.removeItem(bean);
                records = recordAdapter.getItems();
                updateProgress(true);
            }

            @Override
            public void onRecordUpdated(float oldValue, RecordBean bean) {
                super.onRecordUpdated(oldValue, bean);
                // The animated id and the old rate must be set before replaceItem, so the rebind
                // of that row animates its cup from oldValue to the new rate.
                recordAdapter.setAnimatedRecordId(bean.getId());
                recordAdapter.setLastRate(oldValue);
                recordAdapter.replaceItem(bean);
                records = recordAdapter.getItems();
                updateProgress(true);
            }
        });
    }

    /**
     * Undoes playCompleteAnimation: the droplets are restored at full size, the medal is cleared
     * and hidden, and completeShown is reset so the animation can run again.
     */
    public final void resetCompleteState() {
        completeShown = false;
        waterDropletsView.loadBitmap();
        waterDropletsView.setAlpha(1);
        waterDropletsView.setScaleX(1);
        waterDropletsView.setScaleY(1);
        Glide.with(this).clear(ivMedals);
        ivMedals.setImageBitmap(null);
        ivMedals.setAlpha(0);
    }

    /**
     * With animated true, the droplets fade and shrink over 400 ms and then the medal loads and
     * grows over 200 ms; with false, both jump straight to that end state.
     */
    public final void playCompleteAnimation(boolean animated) {
        if (completeShown) return;
        completeShown = true;

        if (animated) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(waterDropletsView, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(waterDropletsView, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(waterDropletsView, "scaleY", 1, 0)
            );
            animatorSet.setDuration(400);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Activity activity = getActivity();
                    // The views are touched only while the activity is alive, because the
                    // animation can end after the user has left.
                    if (activity != null && !activity.isFinishing()) {
                        waterDropletsView.releaseBitmap();
                        Glide.with(HomeFragment.this)
                                .load(R.drawable.ic_home_medals)
                                .into(ivMedals);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(ivMedals, "alpha", 0, 1),
                                ObjectAnimator.ofFloat(ivMedals, "scaleX", 0, 1),
                                ObjectAnimator.ofFloat(ivMedals, "scaleY", 0, 1)
                        );
                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.start();
                    }
                }
            });
            animatorSet.start();
        } else {
            waterDropletsView.releaseBitmap();
            waterDropletsView.setAlpha(0);
            waterDropletsView.setScaleX(0);
            waterDropletsView.setScaleY(0);
            Glide.with(this)
                    .load(R.drawable.ic_home_medals)
                    .into(ivMedals);
            ivMedals.setAlpha(1);
        }
    }

    /**
     * Orders records newest first: comparing o2 before o1 gives descending time. Example: times
     * 100 and 200 come out as 200, 100.
     */
    public final void sortRecords() {
        records = recordManager.getTodayRecords();
        Collections.sort(records, (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
        recordAdapter.setItems(records);
    }

    /**
     * Returns true when the first visible position is already 0 or there is no layout manager.
     * Otherwise it jumps to position 0 and returns false; an empty list reports -1 and also takes
     * that branch.
     */
    public boolean scrollToTopIfNeeded() {
        if (layoutManager != null) {
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            if (firstPos != 0) {
                recyclerView.scrollToPosition(0);
                return false;
            }
        }
        return true;
    }

    /**
     * Called from bindHeader to reload what releaseViews freed. The medal reloads only at alpha 1,
     * so a hidden medal stays empty.
     */
    public final void refreshViews() {
        if (ivWaterMascot != null) {
            Glide.with(this)
                    .load(R.drawable.ic_water_mascot)
                    .into(ivWaterMascot);
        }
        if (waterDropletsView != null) {
            waterDropletsView.loadBitmap();
        }

        if (ivMedals != null && ivMedals.getAlpha() == 1.0f) {
            Glide.with(this)
                    .load(R.drawable.ic_home_medals)
                    .into(ivMedals);
        }

        if (vCup != null) {
            applyCupSize();
        }

        if (ivSwitchCup != null) {
            Glide.with(this)
                    .load(R.drawable.ic_switch_cup)
                    .into(ivSwitchCup);
        }
    }

    public final void modifyRecord(RecordBean bean) {
        ModifyRecordDialog.showModifyRecord(getActivity(), bean);
    }

    public final void deleteRecord(RecordBean bean) {
        recordManager.removeRecord(bean);
    }

    /**
     * Metric shows the rounded millilitres, for example 250.4 becomes "250ml"; otherwise the value
     * is converted to fl oz first and then rounded.
     */
    public final void updateCupText() {
        String text;
        if (useMetric) {
            text = Math.round(currentValue) + "ml";
        } else {
            text = Math.round(UnitUtils.mlToFlOz(currentValue)) + "fl oz";
        }

        tvCurrentCup.setText(text);
        headerValueText.setText(text);
    }

    /**
     * The header cup is always drawn full (rate 1.0) with the plus sign, at the selected cup's
     * size.
     */
    public final void applyCupSize() {
        int size = cup.getCupSize();
        vCup.setRate(1.0f);
        vCup.setShowPlus(true);
        vCup.setSize(size);
    }

    /**
     * With no records, the dash is hidden and the next-time card becomes a full card whose bottom
     * margin equals its top margin. Otherwise it is a top-only card joined to the rows below, with
     * no bottom margin. The card's first child must be a RelativeLayout with FrameLayout params.
     */
    public final void updateEmptyState() {
        boolean isEmpty = recordAdapter.getItems().size() == 0;
        headerDash.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        flyDrinkNextTime.setBackgroundResource(isEmpty ? R.drawable.bg_card : R.drawable.bg_card_top);
        RelativeLayout relativeLayout = (RelativeLayout) flyDrinkNextTime.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        lp.bottomMargin = isEmpty ? lp.topMargin : 0;
        relativeLayout.setLayoutParams(lp);
    }

    /**
     * Each record is converted and rounded before summing, as bindItem does for each row, so the
     * total matches the shown rows. Example (metric): 250.4 and 199.6 become 250 and 200, which
     * gives 450.
     */
    public final void updateProgress(boolean hasAnim) {
        int currentVal = 0;
        if (records != null) {
            for (RecordBean bean : records) {
                float val = bean.getScaledValue();
                if (!useMetric) val = UnitUtils.mlToFlOz(val);
                currentVal += Math.round(val);
            }
        }
        float total = goalManager.getIntakeGoal();
        if (!useMetric) total = UnitUtils.mlToFlOz(total);

        // The rounded goal is both the target text and the droplets' maximum, so progress and goal
        // are compared in the same rounded unit.
        int totalVal = Math.round(total);
        waterDropletsView.setMaxVal(totalVal);
        String unitStr;
        if (useMetric) {
            unitStr = "ml";
        } else {
            unitStr = "fl oz";
        }
        tvDrinkTarget.setText(String.format("%s%s", totalVal, unitStr));

        if (!hasAnim) {
            tvDrinkComplete.setText(String.format("%s%s", currentVal, unitStr));
            waterDropletsView.setProgressVal(currentVal);

            // Without animation the medal appears at once when the sum reaches the goal.
            if (currentVal >= totalVal) {
                playCompleteAnimation(false);
            }
        } else {
            // oldVal is read before any running animator is ended, so the new run starts from the
            // value the droplets hold at this moment.
            float oldVal = waterDropletsView.getProgressVal();
            boolean animComplete = currentVal >= totalVal;

            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.end();
            }
            progressAnimator = ValueAnimator.ofFloat(oldVal, currentVal).setDuration(900);
            progressAnimator.addUpdateListener(animation -> {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    float val = (float) animation.getAnimatedValue();
                    tvDrinkComplete.setText(String.format("%s%s", (int) val, unitStr));
                    waterDropletsView.setProgressVal(val);

                    // The medal animates only on a run whose target reaches the goal, once the
                    // animated value passes it; completeShown stops repeats on later frames.
                    if (animComplete && val >= totalVal) {
                        playCompleteAnimation(true);
                    }
                }
            });
            progressAnimator.start();
        }
        // Runs after every progress update so the card shape follows the adapter's item count.
        updateEmptyState();
    }

    public final void updateTimeText() {
        if (headerTimeText != null) {
            headerTimeText.setText(DateUtils.formatTime(DateUtils.currentTimeMillis()));
        }
    }

    /**
     * A count of 0 shows the start text, 1 uses the singular format and anything more the plural.
     * pos is the index of "%s" in the raw format, where the number lands after formatting; the
     * number's characters are bolded and enlarged 1.4x. Example: count 12 spans pos to pos+2. A
     * format without "%s" is shown without the number.
     */
    public final void showDrunkDays(int count) {
        if (count == 0) {
            tvDrunkDays.setText(R.string.text_start_drink);
        } else {
            String number = count + "";
            int strRes = count == 1 ? R.string.str_format_drinked_day : R.string.str_format_drinked_days;
            String rawStr = getString(strRes);
            int pos = rawStr.indexOf("%s");
            if (pos >= 0) {
                String str = String.format(rawStr, number);
                SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + number.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new RelativeSizeSpan(1.4f), pos, pos + number.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDrunkDays.setText(ssb);
            } else {
                tvDrunkDays.setText(rawStr);
            }
        }
    }

    public final void refreshHeaderText() {
        updateTimeText();
    }

    /**
     * Runs the same listener as a real tap, and only once the header is bound.
     */
    public void performDrinkClick() {
        if (llDrink != null) {
            llDrink.performClick();
        }
    }

    /**
     * Opens a 100 dp wide popup under the anchor, offset by 91 dp. Delete removes the record
     * through the stats component and modify opens the edit dialog, and each closes the popup.
     */
    public final void showRecordMenu(RecordBean bean, View anchor) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.pop_edit, null);
        int width = UtilsSize.dpToPx(context, 100);
        CompatPopupWindow popupWindow = new CompatPopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            deleteRecord(bean);
            popupWindow.dismiss();
        });
        popView.findViewById(R.id.tv_modify).setOnClickListener(v -> {
            modifyRecord(bean);
            popupWindow.dismiss();
        });
        popupWindow.setElevation(16);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOffset(UtilsSize.dpToPx(context, 91));
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Copies the drawing cache into a new bitmap before turning the cache off, because turning it
     * off destroys the cache bitmap. Returns null when unbound or when no cache is available.
     */
    public Bitmap captureDrinkBitmap() {
        if (llDrink != null) {
            llDrink.setDrawingCacheEnabled(true);
            Bitmap source = llDrink.getDrawingCache();
            Bitmap capture = null;
            if (source != null && !source.isRecycled()) {
                capture = Bitmap.createBitmap(source);
            }
            llDrink.setDrawingCacheEnabled(false);
            return capture;
        }
        return null;
    }

    /**
     * Bounds are in window coordinates; an empty Rect is returned when unbound.
     */
    public Rect getDrinkRectInWindow() {
        if (llDrink != null) {
            int[] loc = new int[2];
            llDrink.getLocationInWindow(loc);
            return new Rect(loc[0], loc[1], loc[0] + llDrink.getWidth(), loc[1] + llDrink.getHeight());
        }
        return new Rect();
    }

    /**
     * Its fields are filled by HomeFragment$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_value)
        public TextView tvValue;
        @BindView(R.id.dash_bottom)
        public DashLineView dashBottom;
        @BindView(R.id.cup)
        public BottleView vCup;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class RecordAdapter extends HeaderListAdapter<RecordBean> {
        /**
         * Id of the one record whose next bind animates its cup; 0 means none.
         */
        public long animatedRecordId;
        /**
         * Rate the animated cup starts from, set from the old value of an updated record.
         */
        public float lastRate;

        @Override
        public ItemViewHolder createHolder(View root) {
            return new ViewHolder(root);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.item_drink_record;
        }

        @Override
        public void bindItem(ItemViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            //绑定数据
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                // Margins are set on every bind because holders are reused; a reused row would
                // otherwise keep the bottom margin from an earlier position.
                marginLayoutParams.bottomMargin = position == getItemCount() - 2 ? marginLayoutParams.leftMargin : 0;
                holder.itemView.setLayoutParams(marginLayoutParams);
            }
            holder.itemView.setBackgroundResource(position == getItemCount() - 2 ?
                    R.drawable.bg_card_bottom :
                    R.drawable.bg_card_middle);
            RecordBean bean = getItem(position);
            float rawVal = bean.getScaledValue();
            // Rounded in the display unit exactly as updateProgress does, so the rows add up to
            // the shown total.
            int currentVal = Math.round(useMetric ? rawVal : UnitUtils.mlToFlOz(rawVal));
            holder.tvValue.setText(String.format("%s%s", String.valueOf(currentVal), useMetric ? "ml" : "fl oz"));
            holder.tvTime.setText(DateUtils.formatTime(bean.getTime()));

            holder.itemView.setOnClickListener(v -> {
                showRecordMenu(bean, holder.tvValue);
            });

            holder.vCup.setSize(bean.getCupSize());
            if (animatedRecordId == bean.getId()) {
                // Animates BottleView's "rate" property from lastRate to the record's new rate
                // over 350 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.vCup, "rate", lastRate, bean.getRate());
                animator.setDuration(350);
                animator.start();
                // Only this bind animates; later binds show the rate as it is.
                animatedRecordId = 0;
            } else {
                holder.vCup.setRate(bean.getRate());
            }

            // Set in both branches because holders are reused: the dash is hidden only at position
            // getItems().size() - 1.
            if (position == getItems().size() - 1) {
                holder.dashBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.dashBottom.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bindHeader(ItemViewHolder holder) {
            // Rebinding the header reloads the images that onViewRecycled released.
            refreshViews();
        }

        /**
         * The header is recognised as a non-ViewHolder whose root is a LinearLayout. Its images
         * are released here and reloaded in bindHeader. Nothing is released while the activity
         * is finishing.
         */
        @Override
        public void onViewRecycled(ItemViewHolder holder) {
            super.onViewRecycled(holder);
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (holder instanceof ViewHolder) {
                    ((ViewHolder) holder).vCup.clearImages();
                } else if (holder.itemView instanceof LinearLayout) {
                    releaseViews();
                }
            }
        }

        public void setLastRate(float rate) {
            lastRate = rate;
        }

        /**
         * Rebinds every row, for example after a unit change so each value is shown again in the
         * new unit.
         */
        public void refreshData() {
            notifyDataSetChanged();
        }

        public void setAnimatedRecordId(long id) {
            animatedRecordId = id;
        }
    }
}
