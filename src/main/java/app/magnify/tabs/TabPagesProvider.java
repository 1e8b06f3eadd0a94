package app.magnify.tabs;

import com.candy.cmmagnify.middle.PageCreatorKt;
import com.candy.cmmagnify.middle.TabType;

import app.drink.core.manager.ComponentFactory;
import app.magnify.config.SceneConfigApi;

import java.util.ArrayList;
import java.util.List;

public final class TabPagesProvider {

    public static final TabPagesProvider instance = new TabPagesProvider();

    public static List<TabType> cachedTabs = new ArrayList<>();

    /**
     * 根据配置的标签列表创建 Adapter
     */
    public final TabPagerSource createPagerAdapter() {
        List<TabType> tabList = loadTabs();
        return new TabPagerAdapter(tabList);
    }

    /**
     * Order follows the configured names. A name that is not a TabType constant throws and is
     * skipped, and types for which PageCreatorKt.createPage returns null are left out.
     */
    public final List<TabType> loadTabs() {
        List<TabType> tabs = new ArrayList<>();
        SceneConfigApi sceneConfig = ComponentFactory.getInstance().createInstance(SceneConfigApi.class);
        for (String tabName : sceneConfig.getTabNames()) {
            try {
                TabType type = TabType.valueOf(tabName);
                if (PageCreatorKt.createPage(type) != null) {
                    tabs.add(type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Every call replaces the shared cache with this result.
        cachedTabs = tabs;
        return tabs;
    }
}
