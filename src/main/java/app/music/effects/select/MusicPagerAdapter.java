/*
 * Supplies the music selection pager with its pages from a list of MusicListFragment instances.
 * The page count is the list size, and each page is resolved from the list by position. Each tab
 * title is picked from the fragment's listType and read from the application string resources.
 */
package app.music.effects.select;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.music.select.MusicListFragment;

import app.home.tabs.BaseFragmentPagerAdapter;

import java.util.List;
import java.util.Objects;

public final class MusicPagerAdapter extends BaseFragmentPagerAdapter {
    public final List<MusicListFragment> fragments;

    /**
     * Both arguments are checked before anything is stored, and a null one throws. The list is
     * kept as given, so later changes to it show up in getCount.
     */
    public MusicPagerAdapter(FragmentManager fragmentManager, List<MusicListFragment> list) {
        super(fragmentManager);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "fragments");
        AppMethodBeat.i(34401);
        this.fragments = list;
        AppMethodBeat.o(34401);
    }

    @Override
    public Fragment getItem(int i) {
        AppMethodBeat.i(34389);
        // This is the same lookup call that MusicPageChangeListener.onPageSelected uses for
        // currentFragment.
        Fragment fragment = k1.s.f_2.m(fragments, i);
        AppMethodBeat.o(34389);
        return fragment;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(34393);
        // The size is read on every call rather than cached, so the count tracks the list's
        // current size.
        int size = fragments.size();
        AppMethodBeat.o(34393);
        return size;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String string;
        AppMethodBeat.i(34395);
        // An out-of-range position throws IndexOutOfBoundsException here, and a null entry fails
        // requireNonNull on the next line.
        MusicListFragment musicListFragment = fragments.get(i);
        Objects.requireNonNull(musicListFragment);
        AppMethodBeat.i(34606);
        int listType = musicListFragment.listType;
        // Mapping: 1 gives popular, 2 favorite, 3 local and 5 history. Any other value, 0 or 4 for
        // example, also falls through to the popular title, so type 1 and unknown types share one
        // label.
        if (listType != 1) {
            if (listType != 2) {
                if (listType != 3) {
                    if (listType != 5) {
                        // Strings are looked up from the application context on every call rather
                        // than stored.
                        NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
                        string = contextHolder.getContext().getString(R.string.video_effect_music_popular);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026deo_effect_music_popular)");
                    } else {
                        NewsApplication.ApplicationContextHolder contextHolder2 = NewsApplication.contextHolder;
                        string = contextHolder2.getContext().getString(R.string.video_history);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026g(R.string.video_history)");
                    }
                } else {
                    NewsApplication.ApplicationContextHolder contextHolder3 = NewsApplication.contextHolder;
                    string = contextHolder3.getContext().getString(R.string.video_effect_music_local);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026video_effect_music_local)");
                }
            } else {
                NewsApplication.ApplicationContextHolder contextHolder4 = NewsApplication.contextHolder;
                string = contextHolder4.getContext().getString(R.string.video_effect_music_favorite);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026eo_effect_music_favorite)");
            }
        } else {
            NewsApplication.ApplicationContextHolder contextHolder5 = NewsApplication.contextHolder;
            string = contextHolder5.getContext().getString(R.string.video_effect_music_popular);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026deo_effect_music_popular)");
        }
        AppMethodBeat.o(34606);
        // Both trace ids opened in this method are closed before the single return.
        AppMethodBeat.o(34395);
        return string;
    }
}
