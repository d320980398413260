/*
 * Empty Marker implementation with no state and no behaviour.
 */
package app.feed.slide.presenter;

import app.slideup.callback.Marker;

public final class FeedNoOpCallback implements Marker {
    public FeedNoOpCallback() {
    }
}
