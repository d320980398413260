package app.matrix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.matrix2.config.ConfigSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * ConfigSource that overrides only the evil-method threshold, taking it from the remote Matrix
 * config; every other int key and every string key returns the caller's default unchanged.
 */
public final class MatrixConfigSource implements ConfigSource {
    @Override // app.matrix2.config.ConfigSource
    public int getInt(String key, int i) {
        AppMethodBeat.i(42471);
        // The key is matched against the enum constant's name, so callers must pass exactly that
        // name string.
        if (Intrinsics.areEqual(ConfigSource.ConfigKey.clicfg_matrix_trace_evil_method_threshold.name(), key)) {
            i = MatrixWrapper.INSTANCE.getMatrixConfig().getEvilMethodThreshold();
        }
        AppMethodBeat.o(42471);
        return i;
    }

    @Override // app.matrix2.config.ConfigSource
    public String getString(String key, String str) {
        AppMethodBeat.i(42487);
        AppMethodBeat.o(42487);
        return str;
    }
}
