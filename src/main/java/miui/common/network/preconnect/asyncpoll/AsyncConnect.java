/*
 * Lifecycle observer that posts delayed poll messages to a handler on the main looper as its owner
 * moves between foreground and background. onStart marks the owner as foreground and queues
 * message 1 after config.pollDelayStart seconds; onStop marks it background and queues message 2
 * after config.pollDelayStop seconds. Both paths first remove any pending message 1 or 2, so each
 * transition replaces whichever was still waiting. Neither queues anything unless config is
 * non-null and pollingEnabled is true. The handler is built on first use and is given this
 * instance.
 */
package miui.common.network.preconnect.asyncpoll;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.TimeUnit;

import app.preconnect.config.AsyncConnectConfig;
import app.preconnect.poll.AsyncPoller;
import app.preconnect.poll.PollHandler;

public final class AsyncConnect implements DefaultLifecycleObserver {

    /**
     * Kotlin Lazy holding the PollHandler; the first getValue creates it and later calls return
     * that same handler.
     */
    public final kotlin.Lazy handlerLazy;
    public AsyncPoller poller;
    /**
     * Supplies the poll delays in seconds; while it is null no poll is queued. No method of this
     * class assigns it.
     */
    public AsyncConnectConfig config;
    /**
     * Must be true, along with a non-null config, for onStart or onStop to queue a message.
     */
    public boolean pollingEnabled;
    /**
     * Holds the latest transition: true after onStart, false after onStop.
     */
    public boolean inForeground;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Throws through the Kotlin parameter check when msg is null.
         */
        public final void log(String msg) {
            AppMethodBeat.i(50204);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
            AppMethodBeat.o(50204);
        }
    }

    /**
     * Initializer given to the lazy in the constructor; invoke runs once, on the first getHandler
     * call.
     */
    public final class HandlerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public HandlerInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(50187);
            AppMethodBeat.i(50191);
            // Binding to the main looper means poll messages are handled on the UI thread,
            // whichever thread first asks for the handler.
            PollHandler pollHandler = new PollHandler(AsyncConnect.this, Looper.getMainLooper());
            AppMethodBeat.o(50191);
            AppMethodBeat.o(50187);
            return pollHandler;
        }
    }

    public static final Companion Companion;

    static {
        AppMethodBeat.i(50232);
        Companion = new Companion(null);
        AppMethodBeat.o(50232);
    }

    public AsyncConnect() {
        AppMethodBeat.i(50229);
        // The handler is created lazily on the main looper.
        this.handlerLazy = kotlin.LazyKt.lazy(new HandlerInitializer());
        AppMethodBeat.o(50229);
    }

    /**
     * Static accessor that returns the same handler as connect.getHandler().
     */
    public static final Handler handlerOf(AsyncConnect connect) {
        AppMethodBeat.i(50245);
        Handler handler = connect.getHandler();
        AppMethodBeat.o(50245);
        return handler;
    }

    public final Handler getHandler() {
        AppMethodBeat.i(50190);
        Handler handler = (Handler) this.handlerLazy.getValue();
        AppMethodBeat.o(50190);
        return handler;
    }

    public final void scheduleForegroundPoll() {
        AppMethodBeat.i(50200);
        AsyncConnectConfig asyncConnectConfig = this.config;
        if (asyncConnectConfig != null && this.pollingEnabled) {
            // Clearing both message kinds means a pending background poll cannot fire after the
            // owner has come back, and repeated calls do not stack polls.
            getHandler().removeMessages(1);
            getHandler().removeMessages(2);
            // Seconds are converted to milliseconds: a pollDelayStart of 3 delays message 1 by
            // 3000 ms.
            getHandler().sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(asyncConnectConfig.pollDelayStart));
        }
        AppMethodBeat.o(50200);
    }

    /**
     * The onCreate, onDestroy, onPause and onResume overrides only call the interface defaults, so
     * those events change nothing here.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(50211);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.inForeground = true;
        Companion companion = Companion;
        companion.log("foreground");
        scheduleForegroundPoll();
        AppMethodBeat.o(50211);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(50215);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.inForeground = false;
        Companion companion = Companion;
        companion.log("background");
        AppMethodBeat.i(50205);
        AsyncConnectConfig asyncConnectConfig = this.config;
        // Same guard and clearing as scheduleForegroundPoll, but it queues message 2 instead.
        if (asyncConnectConfig != null && this.pollingEnabled) {
            getHandler().removeMessages(1);
            getHandler().removeMessages(2);
            // A pollDelayStop of 10 delays message 2 by 10000 ms.
            getHandler().sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(asyncConnectConfig.pollDelayStop));
        }
        AppMethodBeat.o(50205);
        AppMethodBeat.o(50215);
    }
}
