/*
 * Contract for the child pages that HomeVideoFragment and FollowTabFragment hold as their current
 * fragment, covering visibility, refresh and data-listener callbacks.
 */
package app.follow.recommend;

import app.deeplink.data.ExitVideoData;
import app.news.RefreshSituation;

public interface TabFragment {
    ExitVideoData getPresenter();

    int getTabIndex();

    boolean isTabSelected();

    void onPageHidden();

    void onPageShown();

    void onRefresh();

    void setDataListener(RefreshSituation refreshSituation);
}
