package com.velmerex.cmlib.main.alert;

import base.ui.app.HostActivity;

/**
 * The drinking reminder page; it does not count as a foreground page.
 */
public class ReminderDrinkingAlert extends HostActivity {
}
