/*
 * Callback reporting a bound ad position with its ViewGroup, and visibility changes.
 */
package app.ad.slide;

import android.view.ViewGroup;

public interface AdViewCallback {
    void onAdPositionBound(int position, ViewGroup viewGroup);

    void onVisibilityChanged(boolean visible, boolean immediate);
}
