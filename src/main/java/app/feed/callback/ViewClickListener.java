/*
 * Click callback that receives the view that was clicked as its source.
 */
package app.feed.callback;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View source);
}
