/*
 * Holds one state of a single-value load: a status, the data if any, the error if any, and whether
 * the data came from cache. Value equality over all four fields lets saveIfChanged drop a Resource
 * equal to the one already published. hashCode combines the same fields so it stays consistent
 * with equals.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class Resource<T> {
    public static final Companion Companion;
    public final ResourceStatus status;
    public final T data;
    public final Throwable throwable;
    public final boolean isCache;

    static {
        AppMethodBeat.i(49920);
        Companion = new Companion(null);
        AppMethodBeat.o(49920);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        AppMethodBeat.i(49962);
        // The same reference is equal at once; otherwise the other object must be a Resource that
        // matches on status, data, throwable and isCache, where a null field only equals null.
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                // Throwables use their own equals, so two separate errors with the same message
                // count as different unless their class overrides equals.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, resource.status) || !kotlin.jvm.internal.Intrinsics.areEqual(this.data, resource.data) || !kotlin.jvm.internal.Intrinsics.areEqual(this.throwable,
                        resource.throwable) || this.isCache != resource.isCache) {
                    AppMethodBeat.o(49962);
                    return false;
                }
                AppMethodBeat.o(49962);
                return true;
            }
            AppMethodBeat.o(49962);
            return false;
        }
        AppMethodBeat.o(49962);
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        AppMethodBeat.i(49955);
        ResourceStatus musicPanel = this.status;
        // Example: null data, null throwable and isCache true give ((h*31 + 0)*31 + 0)*31 + 1,
        // where h is the status hash.
        int hashCode = (musicPanel != null ? musicPanel.hashCode() : 0) * 31;
        T t = this.data;
        int hashCode2 = ((t != null ? t.hashCode() : 0) + hashCode) * 31;
        Throwable th = this.throwable;
        int hashCode3 = (hashCode2 + (th != null ? th.hashCode() : 0)) * 31;
        boolean z = this.isCache;
        if (z) {
            z = true;
        }
        int i2 = hashCode3 + (z ? 1 : 0);
        AppMethodBeat.o(49955);
        return i2;
    }

    @Override // java.lang.Object
    public final String toString() {
        // finishBuilder receives isCache and the closing parenthesis to complete the text.
        StringBuilder builder = TraceHelper.startBuilder(49948, "Resource(status=");
        builder.append(this.status);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", throwable=");
        builder.append(this.throwable);
        builder.append(", isCache=");
        return TraceHelper.finishBuilder(builder, this.isCache, ")", 49948);
    }

    public Resource(ResourceStatus status, T data, Throwable throwable, boolean isCache) {
        // Only status is checked for null; data and throwable may be null, as in ERROR values with
        // no data and SUCCESS values with no throwable.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        AppMethodBeat.i(49917);
        this.status = status;
        this.data = data;
        this.throwable = throwable;
        this.isCache = isCache;
        AppMethodBeat.o(49917);
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
