/*
 * A pager adapter over two parallel lists: page i shows fragments.get(i) and takes its title from
 * tabs.get(i).
 */
package app.home.tabs;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TabPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * The page count comes from this list alone, so tabs needs at least as many items or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public java.util.List<androidx.fragment.app.Fragment> fragments;
    public java.util.List<app.home.tab.TabItem> tabs;

    public TabPagerAdapter(@androidx.annotation.NonNull androidx.fragment.app.FragmentManager fm, java.util.List<app.home.tab.TabItem> tabs, java.util.List<androidx.fragment.app.Fragment> fragments) {
        super(fm);
        this.tabs = tabs;
        // Both lists are kept by reference, not copied.
        this.fragments = fragments;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.fragment.app.Fragment getItem(int position) {
        AppMethodBeat.i(25244);
        // A position outside the fragments list throws IndexOutOfBoundsException.
        androidx.fragment.app.Fragment fragment = this.fragments.get(position);
        AppMethodBeat.o(25244);
        return fragment;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(25247);
        int size = this.fragments.size();
        AppMethodBeat.o(25247);
        return size;
    }

    @Override
    public java.lang.CharSequence getPageTitle(int position) {
        AppMethodBeat.i(25250);
        // The title is read from the tab item at the same position as its fragment.
        java.lang.String str = this.tabs.get(position).title;
        AppMethodBeat.o(25250);
        return str;
    }
}
