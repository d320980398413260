package app.async.layout;

import com.alnevia.utils.asyncInflate.AsyncLayoutManager;

/**
 * A host (an activity) that keeps one {@link AsyncLayoutManager} per layout id, so views can be
 * inflated ahead of time and taken from its cache.
 */
public interface AsyncLayoutFactory {
    AsyncLayoutManager getLayoutManager(int resId);
}
