/*
 * Pager adapter that serves fragments and page titles by position from two parallel lists given at
 * construction. The page count comes from the fragment list alone, so the tab list needs at least
 * as many entries, or getPageTitle throws IndexOutOfBoundsException for the positions past its
 * end. Both lists are stored by reference in public fields.
 */
package app.homepage.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.model.TabItemData;

import java.util.List;

public class HomePagerAdapter extends BaseFragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<TabItemData> tabs;

    public HomePagerAdapter(FragmentManager fragmentManager, List<TabItemData> tabs,
                            List<Fragment> fragments) {
        super(fragmentManager);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        AppMethodBeat.i(38654);
        Fragment fragment = fragments.get(i);
        AppMethodBeat.o(38654);
        return fragment;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(38658);
        int size = fragments.size();
        AppMethodBeat.o(38658);
        return size;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        AppMethodBeat.i(38661);
        String str = tabs.get(i).title;
        AppMethodBeat.o(38661);
        return str;
    }
}
