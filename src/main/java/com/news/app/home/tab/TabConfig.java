package com.news.app.home.tab;

import androidx.fragment.app.Fragment;

import app.main.homepage.data.TabItem;

import java.util.List;

/** The home page's tabs: one fragment and one tab item per position. */
public class TabConfig {
    public final List<Fragment> fragments;
    public final List<TabItem> tabItems;

    public TabConfig(List<Fragment> fragments, List<TabItem> tabItems) {
        this.fragments = fragments;
        this.tabItems = tabItems;
    }
}
