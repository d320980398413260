/*
 * Callback that loads the image at a URL into an ImageView, given a default image id.
 */
package app.common.manager;

import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView view, String url, int defaultImg);
}
