/*
 * Declares the callback contract for tag loading (onError with a NetworkException, or onSuccess
 * with the tag list and a changed flag) and holds a disposable field for the subscription plus an
 * empty Companion.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.gardanex.NetworkException;

import java.util.List;

public final class TagLoader {
    public static final Companion Companion;
    public g1.a.v.b disposable;

    public interface TagCallback {
        void onError(NetworkException networkException);

        void onSuccess(List<TagBean> list, boolean z);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        AppMethodBeat.i(43699);
        Companion = new Companion(null);
        AppMethodBeat.o(43699);
    }
}
