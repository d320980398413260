/*
 * Abstracts loading an image URL into an ImageView, either with a placeholder resource or at a
 * given width and height.
 */
package app.imageloader;

import android.widget.ImageView;

public interface ImageLoadEngine {

  void load(ImageView imageView, String url, int placeholder);

  void loadWithSize(ImageView imageView, String url, int width, int height);
}
