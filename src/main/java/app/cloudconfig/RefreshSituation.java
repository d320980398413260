package app.cloudconfig;

/**
 * Why a tab is told to refresh its data: NEW_COUNT_CHANGE when the unread count of new items
 * changed.
 */
public enum RefreshSituation {
    NEW_COUNT_CHANGE
}
