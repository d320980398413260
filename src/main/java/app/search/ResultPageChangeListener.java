/*
 * Refreshes the search tab whose page becomes selected in the result screen's pager, reading the
 * tab's fragment from the activity's pager adapter and asking the presenter in its state field to
 * refresh; the scroll and tab callbacks do nothing.
 */
package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchResultActivity;
import com.alnevia.view.channel.BaseNewsChannelLayout;

import java.util.List;

public final class ResultPageChangeListener implements BaseNewsChannelLayout.TabChangeListener {
    public final SearchResultActivity activity;

    public ResultPageChangeListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageSelected(int position) {
        List<SearchResultActivity.FragmentInfo> list;
        AppMethodBeat.i(44460);
        SearchResultActivity.SearchPagerAdapter searchPagerAdapter = this.activity.pagerAdapter;
        // position must be a valid index into fragments. A missing adapter or list skips the refresh
        // instead.
        SearchResultActivity.FragmentInfo fragmentInfo = (searchPagerAdapter == null || (list = searchPagerAdapter.fragments) == null) ? null : list.get(position);
        // A slot with no fragment, or a fragment whose presenter has not been created yet, is
        // skipped without error.
        if (!(fragmentInfo == null || fragmentInfo.fragment == null)) {
            AppMethodBeat.i(44425);
            SearchResultPresenter searchResultPresenter = fragmentInfo.fragment.state;
            if (searchResultPresenter != null) {
                // SearchTabFragment pages other than the all-results tab skip loading on creation,
                // so this call is what fills them when first shown; it also runs each time a page
                // is selected again.
                searchResultPresenter.refresh(true);
            }
            AppMethodBeat.o(44425);
        }
        AppMethodBeat.o(44460);
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onTabSelected(int position) {
    }
}
