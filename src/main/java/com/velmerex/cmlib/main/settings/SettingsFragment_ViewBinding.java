/*
 * Binds SettingsFragment's eight value TextViews and two Switches from the layout root, and hooks
 * twelve clickable views to the fragment. Each of those twelve forwards its click to
 * target.onViewClicked(v) with the clicked view, so the fragment tells them apart by the view's
 * id. The constructor does every lookup at once. unbind reverses it: it nulls the fragment's view
 * fields, then detaches each listener through the view references kept in this class. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.velmerex.cmlib.main.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velmerex.cmlib.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to the fragment in the constructor and cleared at the start of unbind, so null here means
   * the bindings are already gone.
   */
  public SettingsFragment target;

  /**
   * These view fields exist only so unbind can remove each click listener without looking the view
   * up again; the fragment itself never receives them.
   */
  public View viewUnitContainer;

  public View viewIntakeGoalContainer;

  public View viewGenderContainer;

  public View viewWeightContainer;

  public View viewWakeupTimeContainer;

  public View viewSleepTimeContainer;

  public View viewNotificationBarContainer;

  public View viewReminderIntervalContainer;

  public View viewFurtherReminderContainer;

  public View viewReminderModeContainer;

  public View viewPrivacyPolicy;

  public View viewTermsOfService;

  /**
   * findRequiredViewAsType and findRequiredView throw if an id is missing from source or has the
   * wrong type, so the layout must contain every id used here. The string argument only feeds that
   * error message.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'tvUnitValue'", TextView.class);
    target.tvIntakeGoalValue = Utils.findRequiredViewAsType(source, R.id.tv_intake_goal_value, "field 'tvIntakeGoalValue'", TextView.class);
    target.tvGenderValue = Utils.findRequiredViewAsType(source, R.id.tv_gender_value, "field 'tvGenderValue'", TextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvWakeupTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_wakeup_time_value, "field 'tvWakeupTimeValue'", TextView.class);
    target.tvSleepTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_value, "field 'tvSleepTimeValue'", TextView.class);
    target.tvReminderIntervalValue = Utils.findRequiredViewAsType(source, R.id.tv_reminder_interval_value, "field 'tvReminderIntervalValue'", TextView.class);
    target.tvReminderModeValue = Utils.findRequiredViewAsType(source, R.id.tv_reminder_mode_value, "field 'tvReminderModeValue'", TextView.class);
    target.switchFurtherReminderFlag = Utils.findRequiredViewAsType(source, R.id.switch_further_reminder_flag, "field 'switchFurtherReminderFlag'", Switch.class);
    target.switchNotificationBarFlag = Utils.findRequiredViewAsType(source, R.id.switch_notification_bar_flag, "field 'switchNotificationBarFlag'", Switch.class);
    // One local is reused for each clickable view; the matching field keeps the reference past the
    // constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.lly_unit_container, "method 'onViewClicked'");
    viewUnitContainer = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
    // does not open two dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_intake_goal_container, "method 'onViewClicked'");
    viewIntakeGoalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_gender_container, "method 'onViewClicked'");
    viewGenderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_weight_container, "method 'onViewClicked'");
    viewWeightContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_wakeup_time_container, "method 'onViewClicked'");
    viewWakeupTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_sleep_time_container, "method 'onViewClicked'");
    viewSleepTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_reminder_interval_container, "method 'onViewClicked'");
    viewReminderIntervalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_reminder_mode_container, "method 'onViewClicked'");
    viewReminderModeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_further_reminder_container, "method 'onViewClicked'");
    viewFurtherReminderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the container row gets a listener; the switch inside it is bound as a field but gets no
    // click listener here.
    view = Utils.findRequiredView(source, R.id.lly_notification_bar_container, "method 'onViewClicked'");
    viewNotificationBarContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The privacy and terms TextViews are bound for clicks only and have no matching fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "method 'onViewClicked'");
    viewTermsOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of unbind can still
    // reach the fragment.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these keeps the fragment from holding views after its view hierarchy is gone.
    target.tvUnitValue = null;
    target.tvIntakeGoalValue = null;
    target.tvGenderValue = null;
    target.tvWeightValue = null;
    target.tvWakeupTimeValue = null;
    target.tvSleepTimeValue = null;
    target.tvReminderIntervalValue = null;
    target.tvReminderModeValue = null;
    target.switchFurtherReminderFlag = null;
    target.switchNotificationBarFlag = null;

    // Each anonymous listener captures target, so clearing the listeners breaks the link from the
    // views back to the fragment.
    viewUnitContainer.setOnClickListener(null);
    viewUnitContainer = null;
    viewIntakeGoalContainer.setOnClickListener(null);
    viewIntakeGoalContainer = null;
    viewGenderContainer.setOnClickListener(null);
    viewGenderContainer = null;
    viewWeightContainer.setOnClickListener(null);
    viewWeightContainer = null;
    viewWakeupTimeContainer.setOnClickListener(null);
    viewWakeupTimeContainer = null;
    viewSleepTimeContainer.setOnClickListener(null);
    viewSleepTimeContainer = null;
    viewReminderIntervalContainer.setOnClickListener(null);
    viewReminderIntervalContainer = null;
    viewReminderModeContainer.setOnClickListener(null);
    viewReminderModeContainer = null;
    viewFurtherReminderContainer.setOnClickListener(null);
    viewFurtherReminderContainer = null;
    viewNotificationBarContainer.setOnClickListener(null);
    viewNotificationBarContainer = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
  }
}
