/*
 * Holds the single BanRequester, api, through which callers add or remove a user ban. Both
 * operations share sendBanRequest and differ only in the server path. Responses pass through
 * BanResponseParser and BanResultConsumer, so callers get, on the main thread, either a BanResult
 * whose code is neither 1 nor 2 or an error.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.request.RemoteRequest;
import app.util3.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds users to and removes them from the server-side ban list.
 */
public final class UserBan {

    /**
     * Delivered to the error consumer when the server answers with result code 2.
     */
    public static final class BanLimitException extends Throwable {
        public BanLimitException() {
            super("out of limit");
        }
    }

    public static final class BanResult {
        public Integer result;

        public BanResult() {
            AppMethodBeat.i(42061);
            // Starts at 0, but BanResponseParser overwrites it with the parsed code.
            result = 0;
            AppMethodBeat.o(42061);
        }
    }

    public static final class BanRequester {
        public BanRequester(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Sends banId as a request parameter to path. It returns the Disposable the caller can
         * dispose to cancel; unlike postRequest, nothing ties it to a lifecycle.
         */
        public final io.reactivex.disposables.Disposable sendBanRequest(String banId, String path, io.reactivex.functions.Consumer<BanResult> consumer, io.reactivex.functions.Consumer<Throwable> error) {
            AppMethodBeat.i(42039);
            Map<String, String> params = AppUtils.getBasicParams();
            Intrinsics.checkNotNullExpressionValue(params, "AppUtils.getBasicParams()");
            ((HashMap) params).put("banId", banId);
            RemoteRequest req = new RemoteRequest(2);
            req.setParams(params);
            req.url = path;
            req.decodeEnabled = true;
            // Network work runs on the IO scheduler and both consumers run on the main thread. The
            // same error consumer receives transport errors and the failure codes that
            // BanResultConsumer converts, so callers handle both in one place.
            io.reactivex.disposables.Disposable disposable = req.map(BanResponseParser.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BanResultConsumer<>(error, consumer), error, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            Intrinsics.checkNotNullExpressionValue(disposable, "RemoteRequest(AbstractRe\u2026                }, error)");
            AppMethodBeat.o(42039);
            return disposable;
        }

        /**
         * Adds the ban through the ban/add path; userId and both consumers must be non-null.
         */
        public final io.reactivex.disposables.Disposable addBan(String userId, io.reactivex.functions.Consumer<BanResult> consumer, io.reactivex.functions.Consumer<Throwable> error) {
            AppMethodBeat.i(42031);
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(consumer, "consumer");
            Intrinsics.checkNotNullParameter(error, "error");
            io.reactivex.disposables.Disposable disposable = sendBanRequest(userId, "/puri/v1/user/ban/add", consumer, error);
            AppMethodBeat.o(42031);
            return disposable;
        }

        /**
         * Removes the ban through the ban/del path, with the same checks and result handling as
         * addBan.
         */
        public final io.reactivex.disposables.Disposable removeBan(String userId, io.reactivex.functions.Consumer<BanResult> consumer, io.reactivex.functions.Consumer<Throwable> error) {
            AppMethodBeat.i(42035);
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(consumer, "consumer");
            Intrinsics.checkNotNullParameter(error, "error");
            io.reactivex.disposables.Disposable disposable = sendBanRequest(userId, "/puri/v1/user/ban/del", consumer, error);
            AppMethodBeat.o(42035);
            return disposable;
        }
    }

    static {
        AppMethodBeat.i(42111);
        // Created once in the static initializer; BanResponseParser reads it on every response.
        api = new BanRequester(null);
        AppMethodBeat.o(42111);
    }

    public static final BanRequester api;

}
