/*
 * Static entry points that pass image requests to an engine built lazily from engineFactory, plus
 * a rounded-corner load done directly with Glide. The engine is resolved once through ImplCreator
 * on the first loadImage or loadImageWithSize call. engineFactory must be set before that first
 * call, because the Kotlin lazy value caches whatever it gets, including null. If it caches null,
 * those two methods quietly do nothing.
 */
package app.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.factory2.Factory;
import kotlin.Lazy;

/**
 * 图片加载
 */
public final class ImageLoader {
  public static final ImageLoader instance;

  /**
   * Read only once, when engine is first resolved, so assigning it afterwards has no effect.
   */
  public static Factory<ImageLoadEngine> engineFactory;

  public static final Lazy<ImageLoadEngine> engine;

  static {
    AppMethodBeat.i(49487);
    instance = new ImageLoader();
    engine = kotlin.LazyKt.lazy(ImplCreator.instance);
    AppMethodBeat.o(49487);
  }

  public static void loadImage(ImageView imageView, String url, int placeholder) {
    AppMethodBeat.i(49481);
    AppMethodBeat.i(49474);
    ImageLoadEngine execEngine = engine.getValue();
    AppMethodBeat.o(49474);
    // A null engine means no factory was set at first use, so the request is dropped.
    if (execEngine != null) {
      execEngine.load(imageView, url, placeholder);
    }
    AppMethodBeat.o(49481);
  }

  public static void loadImageWithSize(ImageView imageView, String url, int placeholder, int width) {
    AppMethodBeat.i(49483);
    AppMethodBeat.i(49474);
    ImageLoadEngine execEngine = engine.getValue();
    AppMethodBeat.o(49474);
    if (execEngine != null) {
      execEngine.loadWithSize(imageView, url, placeholder, width);
    }
    AppMethodBeat.o(49483);
  }

  public static void load(ImageView imageView, String url, int placeholder) {
    loadImage(imageView, url, placeholder);
  }

  /** Loads the image with its corners rounded by radius pixels. */
  public static void loadRoundedImage(ImageView imageView, String url, int placeholder, int radius) {
    // Glide.with needs a view to bind to, so a null view loads nothing.
    if (imageView == null) {
      return;
    }
    // Math.max keeps the radius at least 1, so a radius of 0 or -4 becomes 1 pixel.
    Glide.with(imageView).load(url).placeholder(placeholder).transform(new RoundedCorners(Math.max(1, radius))).into(imageView);
  }
}
