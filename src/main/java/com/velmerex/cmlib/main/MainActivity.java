/*
 * Hosts one page at a time in fl_container and tracks it in shownFragment, which show keeps in
 * step with each replace. onCreate parses the launch intent into the shared IntentParamsApi,
 * requests ads and shows home; onPostCreate may then trigger a drink on that page. Back goes first
 * to the shown page, then leads from any other page to home, and only on home leaves.
 */
package com.velmerex.cmlib.main;

import android.os.Bundle;
import android.view.Menu;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.home.HomeFragment;
import com.velmerex.cmlib.main.settings.SettingsFragment;

import app.analytics.MainLog;
import app.drink.core.manager.ComponentFactory;
import app.drink.core.ui.base.BaseFragment;
import app.drink.main.AdRequestApi;
import app.drink.main.IntentParamsApi;
import base.ui.app.HostActivity;

/**
 * The home page: shows HomeFragment, or the settings page.
 */
public class MainActivity extends HostActivity {
    public HomeFragment homeFragment;
    public BaseFragment shownFragment;
    public IntentParamsApi intentParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainLog.logCreate();
        intentParams = ComponentFactory.getInstance().createInstance(IntentParamsApi.class);
        intentParams.parseIntent(getIntent());
        ComponentFactory.getInstance().createInstance(AdRequestApi.class).requestAds();
        homeFragment = new HomeFragment();
        show(homeFragment);
    }

    /**
     * Runs once after the first onStart, when the home screen's views exist.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (intentParams.isAutoDrink()) {
            // Runs only when the parsed intent asks for auto drink. homeFragment is the instance
            // shown in onCreate, so that page gets the call.
            homeFragment.performDrinkClick();
        }
    }

    public void show(BaseFragment fragment) {
        shownFragment = fragment;
        // commit runs the replace later, not at once, so the new page's views do not exist yet
        // when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Shows the settings page; the action bar's item opens it and back returns home.
     */
    public void showSettings() {
        show(new SettingsFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true marks the click as handled.
        menu.add(R.string.settings).setOnMenuItemClickListener(item -> {
            showSettings();
            return true;
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        if (shownFragment != null && shownFragment.onBackPressed()) {
            return;
        }
        if (shownFragment != homeFragment) {
            show(homeFragment);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, on the same IntentParamsApi that parsed this activity's
        // intent.
        intentParams.onDestroy();
    }
}
