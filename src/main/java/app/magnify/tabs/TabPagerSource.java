/*
 * Gives MagnifierActivity's pager its page count and its pages.
 */
package app.magnify.tabs;

import androidx.fragment.app.Fragment;

/**
 * The pages of a pager, one per tab.
 */
public interface TabPagerSource {

    int getCount();

    Fragment getPage(int position);
}
