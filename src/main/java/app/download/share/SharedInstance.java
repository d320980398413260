package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Single instance, created eagerly in the static initializer when the class is first loaded.
 */
public final class SharedInstance {

    public static final SharedInstance instance;

    static {
        AppMethodBeat.i(44492);
        instance = new SharedInstance();
        AppMethodBeat.o(44492);
    }

}
