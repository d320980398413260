/*
 * Holds a shared INSTANCE, the two error types that the response consumers raise for blacklisting
 * and a banned account, and ResultCallback. ResultCallback is the success/error interface those
 * consumers report through.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommentApi {
    public static final CommentApi INSTANCE;

    static {
        AppMethodBeat.i(39895);
        CommentApi commentApi = new CommentApi();
        INSTANCE = commentApi;
        AppMethodBeat.o(39895);
    }

    /**
     * Extends Throwable rather than Exception, so a catch (Exception) block does not catch it;
     * handlers must test for it as a Throwable.
     */
    public static final class BlacklistedException extends Throwable {
        public BlacklistedException() {
            super("you are blacklisted");
        }
    }

    public static final class AccountBannedException extends Throwable {
        public AccountBannedException() {
            super("account banned");
        }
    }

    public interface ResultCallback {
        void onError(Throwable th);

        void onSuccess(String str);
    }
}
