package app.search;

import com.funnypuri.client.R;

/**
 * The rows of the search results, each a view type of SearchResultAdapter with its layout: a
 * section title, a user, a topic.
 */
public enum MusicPanel {
    TITLE(0, R.layout.item_search_title),
    USER(1, R.layout.item_fans_layout),
    TOPIC(2, R.layout.item_search_topic);

    public final int value;
    public final int layoutId;

    MusicPanel(int value, int layoutId) {
        this.value = value;
        this.layoutId = layoutId;
    }

    public int getType() {
        return value;
    }

    public int getViewType() {
        return value;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
