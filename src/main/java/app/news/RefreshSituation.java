package app.news;

/**
 * Why a feed tab is told to refresh its data; NEW_COUNT_CHANGE: the count of new items changed
 * (for example the unread badge of the following tab).
 */
public enum RefreshSituation {
    NEW_COUNT_CHANGE
}
