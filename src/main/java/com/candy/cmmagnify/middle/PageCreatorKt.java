/*
 * Maps a tab type to a page fragment. Each call builds a new instance, and only magnifier_main and
 * my have a page.
 */
package com.candy.cmmagnify.middle;

import androidx.fragment.app.Fragment;

import app.garletro.ui.GarletroMainFragment;
import app.magnify.about.MyFragment;

public final class PageCreatorKt {

    /**
     * The page of a tab, or null for a tab that has none.
     */
    public static Fragment createPage(TabType type) {
        switch (type) {
            case magnifier_main:
                return new GarletroMainFragment();
            case my:
                return new MyFragment();
            default:
                return null;
        }
    }
}
