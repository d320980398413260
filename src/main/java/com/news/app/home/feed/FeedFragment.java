package com.news.app.home.feed;

import androidx.fragment.app.Fragment;

import com.news.app.config.LaunchSource;
import com.news.app.home.tab.PlayerState;

/**
 * A page of the home page's bottom bar. The home page asks it to take back presses, for its unread
 * count and for its player's state, and tells it how the app was opened.
 */
public class FeedFragment extends Fragment {
    public LaunchSource launchSource = LaunchSource.NORMAL;

    /** True when the page used the back press itself. */
    public boolean handleBackPressed() {
        return false;
    }

    /** The page's own unread message count, -1 when it keeps none. */
    public int getUnreadMessageCount() {
        return -1;
    }

    /** The state of the page's player, null when it plays nothing. */
    public PlayerState getPlayerState() {
        return null;
    }

    public void setLaunchSource(LaunchSource launchSource) {
        this.launchSource = launchSource;
    }
}
