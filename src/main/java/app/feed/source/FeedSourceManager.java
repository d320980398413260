package app.feed.source;

/**
 * State of the following feed's paging (the slide feed opened with enter_way 17): whether the
 * server has more pages, and whether a page request is in flight. Until told otherwise it assumes
 * there is more.
 */
public final class FeedSourceManager {
    private static final FeedSourceManager INSTANCE = new FeedSourceManager();

    private volatile boolean hasMore = true;
    private volatile boolean requestPending;

    private FeedSourceManager() {
    }

    public static FeedSourceManager getInstance() {
        return INSTANCE;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isRequestPending() {
        return requestPending;
    }

    public void setRequestPending(boolean pending) {
        this.requestPending = pending;
    }

    /** A refresh starts paging over. */
    public void reset() {
        hasMore = true;
        requestPending = false;
    }
}
