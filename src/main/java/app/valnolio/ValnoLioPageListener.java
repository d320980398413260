/*
 * Reports a follow-shoot click each time the chooser's ViewPager selects a page. The position
 * picks a FollowTab from the activity's ValnoLioTabViewModel, and the tab's name is sent through
 * ValnoLioAnalytics.trackClick. The scroll callbacks are empty.
 */
package app.valnolio;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;

import app.valnolio.ui.tab.FollowTab;
import app.valnolio.viewmodel.ValnoLioTabViewModel;

public final class ValnoLioPageListener implements ViewPager.OnPageChangeListener {
    public final VideoValnoLioChoseActivity activity;

    public ValnoLioPageListener(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.activity = videoValnoLioChoseActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        AppMethodBeat.i(37911);
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.activity;
        int i2 = VideoValnoLioChoseActivity.DEFAULT_TAB;
        AppMethodBeat.i(37837);
        ValnoLioTabViewModel viewModel = videoValnoLioChoseActivity.getViewModel();
        AppMethodBeat.o(37837);
        FollowTab followTab = viewModel.getTab(i);
        // No event is sent when getTab returns null for the position or when the tab has no name.
        if (followTab != null) {
            String name = followTab.getName();
            if (name != null) {
                ValnoLioAnalytics.INSTANCE.trackClick(name);
            }
        }
        AppMethodBeat.o(37911);
    }
}
