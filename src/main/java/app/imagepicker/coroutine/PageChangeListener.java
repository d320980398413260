/*
 * Keeps a MatisseActivity in step with its ViewPager: when a page is selected it records the
 * matching fragment as current, clears the recommend tab's red dot, points the album spinner at
 * the photo or video title view, and restyles the tabs. Only onPageSelected does work; the scroll
 * callbacks are empty.
 */
package app.imagepicker.coroutine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import e.b0.j0.c.d.popup.AlbumSpinner;
import com.alnevia.imagepicker.ui.MatisseActivity;

import app.cloudconfig.KvPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MatisseActivity $this_handlePageSelected;

    public PageChangeListener(MatisseActivity matisseActivity) {
        this.$this_handlePageSelected = matisseActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView textView;
        AppMethodBeat.i(43582);
        MatisseActivity activity = this.$this_handlePageSelected;
        // position indexes the activity's fragments list, so the pager's pages must be in the same
        // order as that list.
        activity.currentFragment = activity.fragments.get(position);
        if (Intrinsics.areEqual(this.$this_handlePageSelected.currentFragment, this.$this_handlePageSelected.recommendFragment)) {
            // The pref defaults to true and is written false on the first visit to the recommend
            // page, after which it reads false.
            if (KvPrefs.getBoolean("pref_image_library_red_dot_show", true)) {
                KvPrefs.putBoolean("pref_image_library_red_dot_show", false);
            }
            MatisseActivity activity1 = this.$this_handlePageSelected;
            AppMethodBeat.i(45621);
            activity1.setRedDotVisible(false);
            AppMethodBeat.o(45621);
        }
        AppMethodBeat.i(45627);
        MatisseActivity activity2 = this.$this_handlePageSelected;
        AppMethodBeat.i(45459);
        Fragment currentFragment = activity2.currentFragment;
        if (Intrinsics.areEqual(currentFragment, activity2.photoFragment)) {
            textView = activity2.selectedAlbumView;
        } else if (Intrinsics.areEqual(currentFragment, activity2.videoFragment)) {
            textView = activity2.selectedVideoAlbumView;
        } else {
            textView = null;
        }
        AppMethodBeat.o(45459);
        AppMethodBeat.o(45627);
        // On pages other than photo and video the spinner keeps its previous title and anchor
        // views.
        if (textView != null) {
            AlbumSpinner albumsSpinner = this.$this_handlePageSelected.albumsSpinner;
            if (albumsSpinner != null) {
                albumsSpinner.setTitleView(textView);
            }
            AlbumSpinner albumsSpinner2 = this.$this_handlePageSelected.albumsSpinner;
            if (albumsSpinner2 != null) {
                albumsSpinner2.setAnchorView(textView);
            }
        }
        MatisseActivity activity3 = this.$this_handlePageSelected;
        Fragment currentFragment2 = activity3.currentFragment;
        AppMethodBeat.i(45631);
        // Tab styling runs for every selected page, whichever branch above was taken.
        activity3.updateTabStyle(currentFragment2);
        AppMethodBeat.o(45631);
        AppMethodBeat.o(43582);
    }
}
