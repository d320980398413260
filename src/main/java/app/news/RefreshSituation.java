package app.news;

/**
 * What the home page hands a tab (TabFragment.setDataListener) so the tab can tell it about its
 * refreshes.
 */
public interface RefreshSituation {
}
