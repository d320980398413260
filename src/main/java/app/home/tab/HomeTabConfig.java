package app.home.tab;

import androidx.fragment.app.Fragment;

import java.util.List;

/** The home page's tabs: one fragment and one tab item per position, and their names in order. */
public class HomeTabConfig {
    public final List<Fragment> fragments;
    public final List<TabItem> tabItems;
    /** The tab names, comma-separated, as the config listed them. */
    public final String names;

    public HomeTabConfig(List<Fragment> fragments, List<TabItem> tabItems, String names) {
        this.fragments = fragments;
        this.tabItems = tabItems;
        this.names = names;
    }
}
