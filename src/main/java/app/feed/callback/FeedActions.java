/*
 * Feed state callbacks for retry requests, empty results and load errors.
 */
package app.feed.callback;

public interface FeedActions {

    void onRetry();

    void onEmpty();

    void onError();

}
