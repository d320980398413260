/*
 * Supplies one list fragment per tab to a ViewPager. Each page is a new VideoValnoLioListFragment
 * whose arguments carry the tab's type under follow_shot_type, with the tab name as the page
 * title. Count, ids and titles are read from the public tabs list at call time. Replacing that
 * list and notifying the adapter therefore rebuilds the pages.
 */
package app.valnolio.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.valnolio.ui.tab.FollowTab;

import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioPagerAdapter extends FragmentPagerAdapter {
    public List<FollowTab> tabs;

    public ValnoLioPagerAdapter(List<FollowTab> list, FragmentManager fragmentManager) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed,
        // and the others stay started.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        AppMethodBeat.i(37895);
        this.tabs = list;
        AppMethodBeat.o(37895);
    }

    @Override
    public Fragment getItem(int i) {
        AppMethodBeat.i(37874);
        VideoValnoLioListFragment.Companion companion = VideoValnoLioListFragment.Companion;
        int type = this.tabs.get(i).getType();
        Objects.requireNonNull(companion);
        AppMethodBeat.i(37904);
        // A fresh fragment on each call. The type travels in the Bundle, so it survives recreation
        // of the fragment.
        VideoValnoLioListFragment videoValnoLioListFragment = new VideoValnoLioListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("follow_shot_type", type);
        videoValnoLioListFragment.setArguments(bundle);
        AppMethodBeat.o(37904);
        VideoValnoLioListFragment videoValnoLioListFragment2 = videoValnoLioListFragment;
        AppMethodBeat.o(37874);
        return videoValnoLioListFragment2;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(37878);
        int size = this.tabs.size();
        AppMethodBeat.o(37878);
        return size;
    }

    @Override
    public int getItemPosition(Object obj) {
        AppMethodBeat.i(37886);
        Intrinsics.checkNotNullParameter(obj, "object");
        AppMethodBeat.o(37886);
        // -2 is POSITION_NONE, so after notifyDataSetChanged every existing page is dropped and
        // getItem is called again.
        return -2;
    }

    /**
     * Example: type 3 at position 2 gives 3 shifted left by 32 bits plus 2, which is 12884901890.
     */
    @Override
    public long getItemId(int i) {
        // The id holds the tab's type as well as the position, so a page whose type changed
        // gets a new fragment instead of the old one found by position.
        return (((long) this.tabs.get(i).getType()) << 32) | (i & 0xFFFFFFFFL);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        AppMethodBeat.i(37882);
        String name = this.tabs.get(i).getName();
        AppMethodBeat.o(37882);
        return name;
    }
}
