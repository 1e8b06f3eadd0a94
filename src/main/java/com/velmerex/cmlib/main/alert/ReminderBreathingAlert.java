package com.velmerex.cmlib.main.alert;

import base.ui.app.HostActivity;

/**
 * The breathing reminder page; it does not count as a foreground page.
 */
public class ReminderBreathingAlert extends HostActivity {
}
