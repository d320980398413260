/*
 * Holds per-loader state for paging comments. page counts successful loads and is advanced by
 * CommentSuccessConsumer. sortEnabled is fixed at construction from the remote "comment_sort"
 * switch config. client is another field, of type g1.a.v.b.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import net.gardanex.NetworkException;

import java.util.ArrayList;

public final class CommentRequest {
    public static final Companion COMPANION;
    public g1.a.v.b client;
    /**
     * Starts at 0, the int default, and goes up by one after each delivered page.
     */
    public int page;
    public final boolean sortEnabled;

    static {
        AppMethodBeat.i(39751);
        COMPANION = new Companion(null);
        AppMethodBeat.o(39751);
    }

    public interface CommentCallback {
        void onError(NetworkException networkException);

        void onSuccess(CommentList commentList);
    }

    public CommentRequest() {
        AppMethodBeat.i(39746);
        ArrayList<String> configKeys = RemoteConfig.configKeys;
        AppMethodBeat.i(30861);
        // The config is read once, so later config changes do not reach an existing request.
        RemoteConfig.SwitchConfig switchConfig = RemoteConfig.helper.getConfig("comment_sort", RemoteConfig.SwitchConfig.class);
        AppMethodBeat.o(30861);
        this.sortEnabled = switchConfig.isEnabled();
        AppMethodBeat.o(39746);
    }

    /**
     * Empty; the constructor ignores its marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
