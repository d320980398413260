/*
 * Feed callbacks that add a selection event to retry, empty and error.
 */
package app.feed.callback;

public interface ExtendedFeedActions extends FeedActions{

    void onSelect();

}
