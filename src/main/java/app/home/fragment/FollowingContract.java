package app.home.fragment;

import app.news.RefreshSituation;
import app.deeplink.model.ExitVideoData;

/**
 * What the home screen asks of the fragment in one of its tabs: refreshes, the page shown, back
 * handling and the tab bar state it reports.
 */
public interface FollowingContract {
    int getCurrentPage();

    ExitVideoData getTabBar();

    boolean onBackPressed();

    void onPageHidden();

    void refreshData();

    void refreshFollowing();

    void setFeedListener(RefreshSituation refreshSituation);
}
