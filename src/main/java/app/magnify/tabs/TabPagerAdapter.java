/*
 * Serves one page per entry of tabs, built by createPage. The list is stored, not copied, so later
 * changes to it change the count.
 */
package app.magnify.tabs;

import androidx.fragment.app.Fragment;

import com.candy.cmmagnify.middle.PageCreatorKt;
import com.candy.cmmagnify.middle.TabType;

import java.util.List;

public final class TabPagerAdapter implements TabPagerSource {

    public final List<TabType> tabs;

    public TabPagerAdapter(List<TabType> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getPage(int position) {
        return PageCreatorKt.createPage(tabs.get(position));
    }
}
