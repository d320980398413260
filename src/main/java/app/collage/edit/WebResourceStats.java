/*
 * Collects resource entries in a shared static map keyed by type and uploads them as one feedback
 * request. Callers add entries through the Reporter companion with addResource. report then builds
 * a JSON array of type, id and key objects from the whole map, adds the common request parameters
 * plus the user id and content language, and sends the request through an RxJava chain. report
 * does not clear the map, so each report includes every entry still held. A successful response is
 * discarded and a failure is only logged.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountManager2;
import app.cloudconfig.LanguagePrefs;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class WebResourceStats {
    public static final Reporter Companion;
    /**
     * Shared by every caller. HashMap keys are unique, so there is one entry per type string, and
     * a later put with the same type replaces the earlier pair.
     */
    public static HashMap<String, KeyValuePair> resourceInfos;

    static {
        AppMethodBeat.i(35527);
        Companion = new Reporter(null);
        resourceInfos = new HashMap<>();
        AppMethodBeat.o(35527);
    }

    /**
     * Has no state of its own; its methods work on the outer class's static map, and the marker
     * argument is unused.
     */
    public static final class Reporter {
        public Reporter(DefaultConstructorMarker marker) {
        }

        /**
         * Throws if either argument is null. Adding the same type twice keeps only the second
         * pair.
         */
        public final void addResource(String str, KeyValuePair keyValuePair2) {
            AppMethodBeat.i(35023);
            Intrinsics.checkNotNullParameter(str, "type");
            Intrinsics.checkNotNullParameter(keyValuePair2, "resourceInfo");
            WebResourceStats.resourceInfos.put(str, keyValuePair2);
            AppMethodBeat.o(35023);
        }

        public final Disposable report() {
            try {
                JSONObject newJSONObject = TraceHelper.newJSONObject(35028);
                JSONArray jSONArray = new JSONArray();
                // HashMap iteration order decides the array order, so it need not match insertion
                // order. An empty map yields an empty resources array, and the request is still
                // sent.
                for (Map.Entry<String, KeyValuePair> entry : WebResourceStats.resourceInfos.entrySet()) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", entry.getKey());
                    // The pair's value field is sent as id and its key field as key.
                    jSONObject.put("id", entry.getValue().value);
                    jSONObject.put("key", entry.getValue().key);
                    jSONArray.put(jSONObject);
                }
                newJSONObject.put("resources", jSONArray);
                // The casts below require buildCommonParams to return a HashMap; any other map
                // type raises ClassCastException, which the catch rethrows.
                Map<String, String> commonParams = CommonUtils.buildCommonParams();
                Intrinsics.checkNotNullExpressionValue(commonParams, "RequestUtils.getBasicParams()");
                AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
                Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
                ((HashMap) commonParams).put("userId", accountManager2.getUserId());
                ((HashMap) commonParams).put("contentL", LanguagePrefs.getPrimaryVideoLanguage());
                // The common parameters and the JSON body are both attached to this one request
                // before the observable is built.
                RemoteRequest remoteRequest = new RemoteRequest(2);
                remoteRequest.url = "/puri/v1/feedback/resource";
                remoteRequest.processEnabled = false;
                remoteRequest.setParams(commonParams);
                remoteRequest.decodeEnabled = true;
                remoteRequest.setJsonParams(newJSONObject);
                // The same scheduler object goes to buildObservable and to u. b subscribes the two
                // static handlers and returns the Disposable, which callers can use to cancel the
                // upload.
                Scheduler scheduler = Schedulers.c;
                Disposable disposable = remoteRequest.buildObservable(scheduler).u(scheduler)
                        .b(ReportSuccessHandler.INSTANCE, ReportErrorHandler.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(disposable, "RemoteRequest(RemoteRequ…t)\n                    })");
                AppMethodBeat.o(35028);
                return disposable;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        /**
         * Success consumer: the response is ignored and only the trace markers run.
         */
        public static final class ReportSuccessHandler<T> implements Consumer<ApiResponse> {
            public static final ReportSuccessHandler INSTANCE;

            static {
                AppMethodBeat.i(35979);
                INSTANCE = new ReportSuccessHandler<>();
                AppMethodBeat.o(35979);
            }

            @Override // io.reactivex.functions.Consumer
            public void accept(ApiResponse apiResponse) {
                AppMethodBeat.i(35974);
                AppMethodBeat.o(35974);
            }
        }

        /**
         * Error consumer: writes the throwable to the log at priority 6 under the EffectIdFeedback
         * tag, with nothing retried.
         */
        public static final class ReportErrorHandler<T> implements Consumer<Throwable> {
            public static final ReportErrorHandler INSTANCE;

            static {
                AppMethodBeat.i(35749);
                INSTANCE = new ReportErrorHandler<>();
                AppMethodBeat.o(35749);
            }

            @Override // io.reactivex.functions.Consumer
            public void accept(Throwable th) {
                AppMethodBeat.i(35511);
                AppMethodBeat.i(35516);
                LogRecorder.logWithThrowable(6, "EffectIdFeedback", "resourceIds", th);
                AppMethodBeat.o(35516);
                AppMethodBeat.o(35511);
            }
        }
    }
}
