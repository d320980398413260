/*
 * Computes the ImageLoader engine for the lazy value. Its invoke runs only when ImageLoader.engine
 * is first read, returning a new engine from engineFactory or null if none is set.
 */
package app.imageloader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.factory2.Factory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImplCreator extends Lambda implements Function0 {
  public static final ImplCreator instance;

  static {
    AppMethodBeat.i(49478);
    instance = new ImplCreator();
    AppMethodBeat.o(49478);
  }

  public ImplCreator() {
    super(0);
  }

  @Override
  public Object invoke() {
    ImageLoadEngine imageLoadEngine;
    AppMethodBeat.i(49468);
    AppMethodBeat.i(49472);
    ImageLoader imageLoader = ImageLoader.instance;
    // Read at invoke time, so the factory present at the first engine access decides the result
    // for good.
    Factory<ImageLoadEngine> factory = ImageLoader.engineFactory;
    if (factory != null) {
      imageLoadEngine = factory.create();
    } else {
      imageLoadEngine = null;
    }
    AppMethodBeat.o(49472);
    AppMethodBeat.o(49468);
    return imageLoadEngine;
  }
}
