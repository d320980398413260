/*
 * Immutable value describing a feed load: a required load state plus an optional feed type and
 * exception, compared by value over all three fields.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LoadUiState {
    public final Throwable exception;
    public final LoadState loadState;
    public final FeedType loadType;

    public LoadUiState(LoadState loadState, FeedType loadType, Throwable exception) {
        // Only loadState is checked; loadType and exception may be null, and RefreshStateObserver
        // tolerates a null loadType.
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        AppMethodBeat.i(31754);
        this.loadState = loadState;
        this.loadType = loadType;
        this.exception = exception;
        AppMethodBeat.o(31754);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        AppMethodBeat.i(31767);
        // The same instance is equal at once; otherwise the other object must be a LoadUiState
        // whose three fields match by null-safe equals. Throwable does not override equals, so two
        // states holding different exception objects differ unless the exception type defines its
        // own equals.
        if (this != obj) {
            if (obj instanceof LoadUiState) {
                LoadUiState loadUiState = (LoadUiState) obj;
                if (!Intrinsics.areEqual(this.loadState, loadUiState.loadState) || !Intrinsics.areEqual(this.loadType, loadUiState.loadType) || !Intrinsics.areEqual(this.exception, loadUiState.exception)) {
                    z = false;
                    AppMethodBeat.o(31767);
                    return z;
                }
                z = true;
                AppMethodBeat.o(31767);
                return z;
            }
            z = false;
            AppMethodBeat.o(31767);
            return z;
        }
        z = true;
        AppMethodBeat.o(31767);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(31766);
        LoadState loadState = this.loadState;
        int i = 0;
        // Fold with multiplier 31, null as 0: with loadState hash a, type hash b and no exception,
        // the result is (a * 31 + b) * 31.
        int hashCode = (loadState != null ? loadState.hashCode() : 0) * 31;
        FeedType feedType = this.loadType;
        int hashCode2 = (hashCode + (feedType != null ? feedType.hashCode() : 0)) * 31;
        Throwable th = this.exception;
        if (th != null) {
            i = th.hashCode();
        }
        int i2 = hashCode2 + i;
        AppMethodBeat.o(31766);
        return i2;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilderWith(31762, "LoadUiState(loadState=");
        builder.append(this.loadState);
        builder.append(", loadType=");
        builder.append(this.loadType);
        builder.append(", exception=");
        builder.append(this.exception);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(31762);
        return result;
    }
}
