/*
 * Pager adapter that serves a fixed list of FragmentInfo entries, returning each entry's title as
 * the tab label and its fragment as the page. The page count is the list size.
 */
package app.main.follow.friend.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.friend.model.FragmentInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendPagerAdapter extends FragmentPagerAdapter {
    public List<FragmentInfo> fragments;

    public RecommendPagerAdapter(List<FragmentInfo> list, FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(list, "fragments");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        AppMethodBeat.i(42749);
        this.fragments = list;
        AppMethodBeat.o(42749);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(42734);
        int size = this.fragments.size();
        AppMethodBeat.o(42734);
        return size;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        AppMethodBeat.i(42739);
        // An index outside the list throws IndexOutOfBoundsException.
        String title = this.fragments.get(i).title;
        AppMethodBeat.o(42739);
        return title;
    }

    @Override
    public Fragment getItem(int i) {
        AppMethodBeat.i(42732);
        // The stored instance is returned as is, not recreated. FragmentPagerAdapter asks for it
        // only when the manager holds no fragment for that position yet.
        Fragment fragment = this.fragments.get(i).fragment;
        AppMethodBeat.o(42732);
        return fragment;
    }
}
