/*
 * A ViewPager2 adapter, tied to the given activity, over a list of fragments that are already
 * built. The page count and each page's fragment are read from that list on every call.
 * getFragment reads the same list as createFragment, so callers get the instance the pager was
 * given for a position.
 */
package app.follow.recommend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowPagerAdapter extends FragmentStateAdapter {
    /**
     * Only the reference is stored; the list is read afresh on each call, so changing it without
     * notifying the adapter leaves ViewPager2 with a stale page count.
     */
    public List<? extends Fragment> fragments;

    public FollowPagerAdapter(List<? extends Fragment> list, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Both checks throw before anything is stored if either argument is null.
        Intrinsics.checkNotNullParameter(list, "fragments");
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        AppMethodBeat.i(40377);
        this.fragments = list;
        AppMethodBeat.o(40377);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(40357);
        int size = this.fragments.size();
        AppMethodBeat.o(40357);
        return size;
    }

    @Override
    public Fragment createFragment(int i) {
        AppMethodBeat.i(40362);
        // Returns the list's instance rather than building a new fragment; an index outside
        // 0..size-1 throws IndexOutOfBoundsException.
        Fragment fragment = this.fragments.get(i);
        AppMethodBeat.o(40362);
        return fragment;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        AppMethodBeat.i(40368);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The super call must run, since FragmentStateAdapter marks this method @CallSuper for its
        // own fragment bookkeeping.
        super.onAttachedToRecyclerView(recyclerView);
        AppMethodBeat.o(40368);
    }

    public final Fragment getFragment(int i) {
        AppMethodBeat.i(40367);
        // Same lookup as createFragment, with the same bounds rule.
        Fragment fragment = this.fragments.get(i);
        AppMethodBeat.o(40367);
        return fragment;
    }
}
