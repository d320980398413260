package app.imagepicker.recommend;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.recommend.ImageRecommendTabFragment;

/**
 * A ViewPager listener that has the tab fragment record the current tab and refresh its list each
 * time a page is selected. Scroll progress and scroll-state changes are ignored.
 */
public final class ImageRecommendPageListener implements ViewPager.OnPageChangeListener {
    public final ImageRecommendTabFragment fragment;

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(43700);
        ImageRecommendTabFragment imageRecommendTabFragment = this.fragment;
        imageRecommendTabFragment.trackCurrentTab();
        imageRecommendTabFragment.notifyListChanged();
        AppMethodBeat.o(43700);
    }

    /**
     * Left empty because only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public ImageRecommendPageListener(ImageRecommendTabFragment fragment) {
        this.fragment = fragment;
    }
}
