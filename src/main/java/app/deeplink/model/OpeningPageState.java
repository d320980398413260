/*
 * Holds a list of fragments together with a list of tab items, both stored as the references
 * given.
 */
package app.deeplink.model;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.home.tab.TabItem;

public class OpeningPageState {
    public List<Fragment> fragments;
    public List<TabItem> items;

    public OpeningPageState(List<Fragment> fragments2, List<TabItem> list, String str) {
        this.fragments = fragments2;
        this.items = list;
    }
}
