package app.core.follow.friend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.friend.model.FragmentInfo;

/**
 * The add-friend page's tabs: each page is the fragment of its entry, its tab label the entry's
 * title, in the list's order.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<FragmentInfo> pages;

    public TabPagerAdapter(List<FragmentInfo> pages, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
