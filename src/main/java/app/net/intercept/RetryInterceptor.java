/*
 * Retries a request when proceeding through the chain throws an IOException, up to three attempts
 * in all. Each instance owns a RetryBudget. While that budget is on, requests accepted by
 * AppUtilsKt.isRetryable are retried after any failure that is not a cancel. Once more than
 * RETRY_BUDGET such requests have passed through, only connection-type failures are retried. Calls
 * that needed at least one retry are reported as monitor events, in dev builds only.
 */
package app.net.intercept;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report2.ReporterFacade.MonitorEvent;
import app.util.AppUtilsKt;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应重试拦截器
 */
public final class RetryInterceptor implements Interceptor {
    public static final Companion Companion;
    /**
     * Total attempts per call, counting the first one.
     */
    public static int MAX_RETRY;
    /**
     * The number of retryable requests this instance admits before its budget switches off.
     */
    public static int RETRY_BUDGET;
    public static boolean retryDisabled = false;
    public final Lazy debugEnabled;
    public final RetryBudget retryBudget;

    static {
        AppMethodBeat.i(50057);
        Companion = new Companion(null);
        MAX_RETRY = 3;
        RETRY_BUDGET = 2;
        AppMethodBeat.o(50057);
    }

    public RetryInterceptor() {
        AppMethodBeat.i(50054);
        this.debugEnabled = LazyKt.lazy(EnabledCheck.INSTANCE);
        this.retryBudget = new RetryBudget();
        AppMethodBeat.o(50054);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(50040);
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
        //统计重试预算，超出后不再无条件重试
        RetryBudget budget = this.retryBudget;
        AppMethodBeat.i(50027);
        Intrinsics.checkNotNullParameter(request, "request");
        // Counting happens under the budget's lock, so concurrent calls each get a distinct count.
        // Example with RETRY_BUDGET 2: the first two retryable requests count 1 and 2 and leave
        // the budget on. The third counts 3, which exceeds 2, so the budget switches off for every
        // later call on this instance. Nothing here switches it back on. Requests that are not
        // retryable leave the count alone.
        synchronized (budget) {
            if (budget.enabled && AppUtilsKt.isRetryable(request)) {
                long count = budget.count += 1L;
                AppMethodBeat.i(50012);
                int budgetLimit = RETRY_BUDGET;
                AppMethodBeat.o(50012);
                if (count > budgetLimit) {
                    budget.enabled = false;
                }
            }
        }
        AppMethodBeat.o(50027);
        IOException exception = null;
        Response response = null;
        // The number of failed attempts so far. It stays 0 when the first attempt succeeds, and
        // then reportRetry sends nothing.
        int retry = 0;
        while (true) {
            try {
                //从拦截器Chain链中获取
                response = chain.proceed(request);
                reportRetry(true, retry, exception != null ? exception.getMessage() : null, response != null ? Integer.valueOf(response.code()) : null);
                break;
            } catch (IOException ex) {
                exception = ex;
                String msg = null;
                String exceptionMsg = ex.getMessage();
                if (exceptionMsg != null) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
                    // Lowercasing with Locale.ROOT does not depend on the device language, so the
                    // substring checks below match the same way everywhere.
                    msg = exceptionMsg.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(msg, "(this as java.lang.String).toLowerCase(locale)");
                }
                // A canceled call is rethrown at once, with no retry, whatever the state of the
                // budget.
                boolean isRequestCanceled = msg != null && msg.contains("canceled");
                if (isRequestCanceled) {
                    reportRetryDefault(this, false, retry, ex.getMessage(), null, 8);
                    AppMethodBeat.o(50040);
                    throw ex;
                }
                RetryBudget currentBudget = this.retryBudget;
                AppMethodBeat.i(50032);
                Intrinsics.checkNotNullParameter(request, "request");
                // Reads the budget again without the lock. Because the flag is volatile, this sees
                // the latest value, and another call may have switched it off since this call
                // started.
                boolean success = currentBudget.enabled && AppUtilsKt.isRetryable(request);
                AppMethodBeat.o(50032);
                if (!success) {
                    // When the budget is off and retryDisabled is set, every failure is rethrown.
                    if (retryDisabled) {
                        reportRetryDefault(this, false, retry, ex.getMessage(), null, 8);
                        AppMethodBeat.o(50040);
                        throw ex;
                    }
                    AppMethodBeat.i(50035);
                    AppMethodBeat.i(50025);
                    // Otherwise only connection-type failures are retried: an unknown host, a
                    // connect exception, or a message mentioning failing to connect, a connection,
                    // a connect timeout or a handshake. Example: "Read timed out" matches none of
                    // these, so it is rethrown.
                    success = (ex instanceof UnknownHostException)
                            || (ex instanceof ConnectException)
                            || (msg != null &&
                            (msg.contains("failed to connect to")
                                    || msg.contains("connection")
                                    || msg.contains("connect timed out")
                                    || msg.contains("handshake")));
                    AppMethodBeat.o(50025);
                    AppMethodBeat.o(50035);
                    if (!success) {
                        reportRetryDefault(this, false, retry, ex.getMessage(), null, 8);
                        AppMethodBeat.o(50040);
                        throw ex;
                    }
                }
                if (response != null) {
                    response.close();
                }
                // Example with MAX_RETRY 3: successive failures set retry to 1, then 2, then 3. At
                // 3 the exception is rethrown, so at most three attempts are made.
                boolean willRetry = (++retry >= MAX_RETRY);
                LogRecorder.d(3, "RetryInterceptor", "retryNum = " + retry);
                if (willRetry) {
                    reportRetryDefault(this, false, retry, ex.getMessage(), null, 8);
                    Intrinsics.checkNotNull(ex);
                    AppMethodBeat.o(50040);
                    throw ex;
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(response, "response");
        AppMethodBeat.o(50040);
        return response;
    }

    /**
     * Works like a Kotlin default-argument helper: bit 4 of mask drops the message and bit 8
     * clears the response code. Every caller here passes 8, so the message is kept. The code
     * passed on is null in every case.
     */
    public static void reportRetryDefault(RetryInterceptor retry, boolean success, int retryNum, String message, Integer responseCode, int mask) {
        AppMethodBeat.i(50051);
        if ((mask & 8) != 0) {
            responseCode = null;
        }
        retry.reportRetry(success, retryNum, (mask & 4) != 0 ? null : message, null);
        AppMethodBeat.o(50051);
    }

    /**
     * Sends nothing for a call that never retried, and nothing outside dev builds. Otherwise it
     * builds an http_connect_retry event with the outcome, the retry count and the last exception
     * message (empty when there is none). The response code, or -1 when it is null, is added only
     * on success.
     */
    public final void reportRetry(boolean success, int retryNum, String message, Integer responseCode) {
        AppMethodBeat.i(50047);
        if (retryNum > 0) {
            AppMethodBeat.i(50023);
            boolean isDebug = ((Boolean) this.debugEnabled.getValue()).booleanValue();
            AppMethodBeat.o(50023);
            if (isDebug) {
                String result = success ? "success" : "fail";
                MonitorEvent event;

                event = new MonitorEvent();
                event.remove("http_connect_retry");
                {
                    event.put("result", result);
                    event.put("retry_num", retryNum);
                    if (success) {
                        event.put("response_code", responseCode != null ? responseCode.intValue() : -1);
                    }
                    event.put("exception_msg", message != null ? message : "");
                }
                event.send();
            }
        }
        AppMethodBeat.o(50047);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
