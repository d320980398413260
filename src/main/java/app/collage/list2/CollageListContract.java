/*
 * Holds a Disposable slot and declares the Callback contract for a tag list load: onSuccess
 * receives the tags and a changed flag, and onError receives a NetworkException. The Companion has
 * no members and is created once in the static block.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.disposables.Disposable;
import net.gardanex.NetworkException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CollageListContract {
    public static final Companion Companion;
    public Disposable disposable;

    static {
        AppMethodBeat.i(36875);
        Companion = new Companion(null);
        AppMethodBeat.o(36875);
    }

    public interface Callback {
        void onError(NetworkException networkException);

        void onSuccess(List<CollageBean.CollageTag> tags, boolean changed);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
