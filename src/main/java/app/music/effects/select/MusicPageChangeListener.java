/*
 * Keeps the selection activity's currentFragment in step with the ViewPager by resolving the newly
 * selected page from the activity's fragment list; the scrolling callbacks do nothing.
 */
package app.music.effects.select;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

public final class MusicPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MusicSelectActivity activity;

    public MusicPageChangeListener(MusicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(34510);
        MusicSelectActivity musicSelectActivity = activity;
        // Resolves the position with the same call that MusicPagerAdapter.getItem uses, so the
        // selected page and the stored fragment stay consistent when both read the same list.
        musicSelectActivity.currentFragment = k1.s.f_2.m(musicSelectActivity.fragments, position);
        AppMethodBeat.o(34510);
    }
}
