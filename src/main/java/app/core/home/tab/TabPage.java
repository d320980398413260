package app.core.home.tab;

import app.core.home.bean.TabInfo;
import app.core.media.VideoInfo;

/**
 * A page shown in a home tab: told when its tab is selected, unselected or tapped again
 * (refresh), and of video updates.
 */
public interface TabPage {
    /** True when the page handled the back press itself. */
    boolean onBackPressed();

    void onTabSelected();

    void onTabUnselected();

    void onTabRefresh();

    void onVideoUpdate(VideoInfo video);

    int getTabIndex();

    TabInfo getTabInfo();
}
