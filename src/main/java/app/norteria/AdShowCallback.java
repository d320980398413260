package app.norteria;

import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Chooses which old ad items SlideAdLoadManager releases once the slide feed is idle: each
 * candidate is taken out of the presenter's feed list, and only those actually removed are
 * returned (and then destroyed). The pager stays on the page that was showing.
 */
public final class AdShowCallback implements Function1<List<? extends ZalsaViaItem>, List<? extends ZalsaViaItem>> {
    public final SlideFeedPresenter presenter;

    public AdShowCallback(SlideFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<? extends ZalsaViaItem> invoke(List<? extends ZalsaViaItem> candidates) {
        List<ZalsaViaItem> removed = new ArrayList<>();
        BaseFlowList feedList = presenter.feedList;
        if (feedList == null) {
            return removed;
        }
        int current = presenter.viewPager != null ? presenter.viewPager.getCurrentItem() : -1;
        BaseFlowItem showing = feedList.getItemAt(current);
        for (ZalsaViaItem item : candidates) {
            if (item != showing && feedList.removeItem(item)) {
                removed.add(item);
            }
        }
        if (!removed.isEmpty() && presenter.adapter != null) {
            presenter.adapter.notifyDataSetChanged();
            int index = showing != null ? feedList.items.indexOf(showing) : -1;
            if (index >= 0 && index != current) {
                presenter.viewPager.setCurrentItem(index, false);
            }
        }
        return removed;
    }
}
