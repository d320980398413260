/*
 * Keeps a queue of views pre-inflated from one layout resource on a background executor, so later
 * inflate calls can take a ready view instead of parsing XML on the calling thread. preInflate
 * keeps one tracked task, cancelling the earlier one; the task inflates count views with its own
 * inflater, hands each to the weakly held listener and offers it to the shared concurrent queue.
 * inflate polls that queue and falls back to synchronous inflation when the queue is empty. When
 * the context is a LifecycleOwner the manager observes its lifecycle, and onDestroy calls release,
 * which clears the queue, cancels the task and unregisters.
 */
package com.alnevia.utils.asyncInflate;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.executor.AppExecutors;
import app.glide.CrashReporter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class AsyncLayoutManager implements DefaultLifecycleObserver {
    public static final Companion Companion;
    public final Context context;
    /**
     * Held weakly, so a listener reachable only from here can be collected; when unset or cleared,
     * views go straight to the cache. It is called on the thread running the pre-inflate task.
     */
    public WeakReference<InflateListener> listener;
    public final int layoutResId;
    /**
     * Lazily built by CacheQueueFactory and shared by the background producer and the consumer in
     * inflate; the concurrent queue lets offer and poll run without a lock.
     */
    public final Lazy viewCache$delegate;
    /**
     * Built on first use by InflaterFactory and read only inside the pre-inflate task.
     */
    public final Lazy inflater$delegate;
    /**
     * Most recent task from preInflate, or null before the first call; cancel(true) interrupts its
     * thread, which the task checks between and after inflations.
     */
    public Future<?> preInflateTask;

    public interface InflateListener {
        void onInflated(View view);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Submits the empty WarmUpTask to the same background executor that preInflate and warmUp
         * both obtain from AppExecutors; it touches no manager instance, so it can run before any
         * manager exists.
         */
        public final void warmUp() {
            AppMethodBeat.i(44113);
            LogRecorder.d(3, "AsyncLayoutManager", "dispatcher init");
            AppMethodBeat.i(50459);
            ExecutorService ioExecutor = AppExecutors.getBackgroundExecutor();
            AppMethodBeat.o(50459);
            ioExecutor.submit(WarmUpTask.INSTANCE);
            AppMethodBeat.o(44113);
        }
    }

    /**
     * Inner rather than static, so it can read the enclosing manager's context; the lazy delegate
     * invokes it at most once per manager.
     */
    public final class InflaterFactory extends Lambda implements Function0 {
        public InflaterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(44127);
            AppMethodBeat.i(44131);
            WidgetPrefixInflater a1 = new WidgetPrefixInflater(AsyncLayoutManager.this.context);
            AppMethodBeat.o(44131);
            AppMethodBeat.o(44127);
            return a1;
        }
    }

    /**
     * Resolves tags without a package, such as TextView, by trying each prefix in widgetPrefixes
     * in order before the base class, whose own onCreateView uses the android.view. prefix.
     */
    public static final class WidgetPrefixInflater extends LayoutInflater {
        public WidgetPrefixInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context context) {
            AppMethodBeat.i(44122);
            WidgetPrefixInflater a1 = new WidgetPrefixInflater(context);
            AppMethodBeat.o(44122);
            return a1;
        }

        @Override
        public View onCreateView(String name, AttributeSet attributeSet) throws ClassNotFoundException {
            AppMethodBeat.i(44128);
            // First match wins. For a WebView tag, android.widget.WebView throws
            // ClassNotFoundException, which is swallowed, and android.webkit.WebView then
            // succeeds; any other exception is reported and the next prefix is tried.
            for (String createView : widgetPrefixes) {
                try {
                    View createView2 = createView(name, createView, attributeSet);
                    if (createView2 != null) {
                        AppMethodBeat.o(44128);
                        return createView2;
                    }
                } catch (ClassNotFoundException unused) {
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
            // Reached when no prefix produced a view; if android.view. also fails, its
            // ClassNotFoundException propagates to the caller.
            View onCreateView = super.onCreateView(name, attributeSet);
            AppMethodBeat.o(44128);
            return onCreateView;
        }

        /**
         * Order matters, since the loop returns the first prefix whose class loads.
         */
        public static final String[] widgetPrefixes;

        static {
            AppMethodBeat.i(44136);
            widgetPrefixes = new String[]{"android.widget.", "android.webkit.", "android.app."};
            AppMethodBeat.o(44136);
        }
    }

    static {
        AppMethodBeat.i(44904);
        Companion = new Companion(null);
        AppMethodBeat.o(44904);
    }

    public AsyncLayoutManager(Context context, int layoutResId) {
        AppMethodBeat.i(44900);
        this.context = context;
        this.layoutResId = layoutResId;
        this.viewCache$delegate = kotlin.LazyKt.lazy(CacheQueueFactory.INSTANCE);
        this.inflater$delegate = kotlin.LazyKt.lazy(new InflaterFactory());
        // A context that is not a LifecycleOwner gets no observer, so its owner must call release
        // itself.
        LifecycleOwner owner = (LifecycleOwner) (!(context instanceof LifecycleOwner) ? null : context);
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        AppMethodBeat.o(44900);
    }

    public final ConcurrentLinkedQueue<View> getViewCache() {
        AppMethodBeat.i(44844);
        // The first getValue runs CacheQueueFactory; later calls return the same queue.
        ConcurrentLinkedQueue<View> concurrentLinkedQueue = (ConcurrentLinkedQueue) this.viewCache$delegate.getValue();
        AppMethodBeat.o(44844);
        return concurrentLinkedQueue;
    }

    public final long getElapsedTime() {
        AppMethodBeat.i(44880);
        AppMethodBeat.o(44880);
        return 0L;
    }

    public final Long recordTime(long time) {
        AppMethodBeat.i(44883);
        AppMethodBeat.o(44883);
        return null;
    }

    public final void log(String message) {
        AppMethodBeat.i(44887);
        AppMethodBeat.o(44887);
    }

    /**
     * Refills by a single view, and only when the cache is empty. Because preInflate cancels the
     * running task, calling this while preInflate(3) has made one view stops the remaining two.
     */
    public final void appendPreInflate() {
        AppMethodBeat.i(44875);
        if (getViewCache().isEmpty()) {
            StringBuilder builder = new StringBuilder("appendPreInflate, resId: ");
            builder.append(this.layoutResId);
            log(builder.toString());
            preInflate(1);
        }
        AppMethodBeat.o(44875);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AppMethodBeat.i(44868);
        release();
        AppMethodBeat.o(44868);
    }

    /**
     * Callable directly as well as from onDestroy; preInflate still works afterwards, but the
     * manager no longer observes the lifecycle.
     */
    public final void release() {
        AppMethodBeat.i(44872);
        getViewCache().clear();
        Future<?> future = this.preInflateTask;
        if (future != null) {
            future.cancel(true);
        }
        Context context = this.context;
        LifecycleOwner owner = (LifecycleOwner) (!(context instanceof LifecycleOwner) ? null : context);
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        AppMethodBeat.o(44872);
    }

    /**
     * Prefers a cached view and falls back to synchronous inflation with the context's own
     * inflater. With a null viewGroup, a cached view comes back without layout params and
     * unattached. With attachToRoot and a viewGroup, both paths return viewGroup, as
     * LayoutInflater.inflate does.
     */
    public final View inflate(ViewGroup viewGroup, boolean attachToRoot, boolean appendAfterInflate) {
        try {
            AppMethodBeat.i(44860);
            // An empty queue gives null and sends the call down the synchronous path.
            View poll = getViewCache().poll();
            if (poll != null) {
                StringBuilder builder = new StringBuilder("inflate, view from cache, resId: ");
                builder.append(this.layoutResId);
                builder.append(", ");
                builder.append("cacheSize: ");
                builder.append(getViewCache().size());
                log(builder.toString());
                Integer valueOf = Integer.valueOf(this.layoutResId);
                AppMethodBeat.i(44894);
                // With a null viewGroup the cached view is returned as is, without layout params.
                if (valueOf != null && viewGroup != null) {
                    // Cached views were inflated without a parent, so their layout params are rebuilt here.
                    XmlResourceParser layout = this.context.getResources().getLayout(valueOf.intValue());
                    try {
                        AttributeSet asAttributeSet = Xml.asAttributeSet(layout);
                        AppMethodBeat.i(44897);
                        int next;
                        // Advances the parser to the root element, so the AttributeSet exposes its
                        // layout_width and similar attributes to generateLayoutParams; 2 is
                        // START_TAG and 1 is END_DOCUMENT in XmlPullParser.
                        while (true) {
                            next = layout.next();
                            if (next == 2 || next == 1) {
                                break;
                            }
                        }
                        if (next != 2) {
                            InflateException inflateException = new InflateException(layout.getPositionDescription() + ": No start tag found!");
                            AppMethodBeat.o(44897);
                            throw inflateException;
                        }
                        AppMethodBeat.o(44897);
                        ViewGroup.LayoutParams generateLayoutParams = viewGroup.generateLayoutParams(asAttributeSet);
                        if (attachToRoot) {
                            viewGroup.addView(poll, generateLayoutParams);
                        } else {
                            poll.setLayoutParams(generateLayoutParams);
                        }
                    } catch (Throwable th) {
                        layout.close();
                        AppMethodBeat.o(44894);
                        throw th;
                    }
                    layout.close();
                }
                AppMethodBeat.o(44894);
                // Both paths refill through appendPreInflate, which schedules work only if the
                // cache is empty after this poll.
                if (appendAfterInflate) {
                    appendPreInflate();
                }
                AppMethodBeat.o(44860);
                return (attachToRoot && viewGroup != null) ? viewGroup : poll;
            }
            StringBuilder builder2 = new StringBuilder("inflate, start synchronize, resId: ");
            builder2.append(this.layoutResId);
            log(builder2.toString());
            getElapsedTime();
            View inflate = LayoutInflater.from(this.context).inflate(this.layoutResId, viewGroup, attachToRoot);
            recordTime(0L);
            if (appendAfterInflate) {
                appendPreInflate();
            }
            AppMethodBeat.o(44860);
            return inflate;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A count of zero or less submits a task that makes no views. Views already cached by an
     * earlier task stay in the queue; only its unfinished work is cancelled.
     */
    public final void preInflate(final int count) {
        AppMethodBeat.i(44855);
        Future<?> future = this.preInflateTask;
        if (future != null) {
            future.cancel(true);
        }
        AppMethodBeat.i(50459);
        ExecutorService ioExecutor = AppExecutors.getBackgroundExecutor();
        AppMethodBeat.o(50459);
        this.preInflateTask = ioExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(44124);
                int inflated = 0;
                while (inflated < count) {
                    // Checked before each view, so a cancel that arrives after the first of three
                    // views stops the loop before the second.
                    if (Thread.currentThread().isInterrupted()) {
                        LogRecorder.d(3, "AsyncLayoutManager", "preInflateList, for, isInterrupted");
                        AppMethodBeat.o(44124);
                        return;
                    }
                    inflated++;
                    String message = "preInflateList, resId: " + layoutResId + ", (" + inflated + '/' + count + ')';
                    AppMethodBeat.i(44910);
                    log(message);
                    AppMethodBeat.o(44910);
                    AppMethodBeat.i(44916);
                    AppMethodBeat.i(44864);
                    getElapsedTime();
                    AppMethodBeat.i(44848);
                    LayoutInflater inflater = (WidgetPrefixInflater) inflater$delegate.getValue();
                    AppMethodBeat.o(44848);
                    // Inflated with no parent and without attaching, so the view has no layout
                    // params until inflate rebuilds them from the layout XML.
                    View view = inflater.inflate(layoutResId, null, false);
                    recordTime(0L);
                    // A cancel that lands during inflation drops this view rather than caching it.
                    if (Thread.currentThread().isInterrupted()) {
                        log("startInflate, canceled resId: " + layoutResId);
                        AppMethodBeat.o(44864);
                    } else {
                        WeakReference<InflateListener> listenerRef = listener;
                        if (listenerRef != null) {
                            InflateListener inflateListener = listenerRef.get();
                            if (inflateListener != null) {
                                getElapsedTime();
                                // The listener sees the view before it enters the queue, so it can
                                // prepare the view before any inflate call can take it.
                                inflateListener.onInflated(view);
                                recordTime(0L);
                            }
                        }
                        // The queue is unbounded, so offer always succeeds.
                        getViewCache().offer(view);
                        log("startInflate, add to cache, resId: " + layoutResId + ", cacheSize: "
                                + getViewCache().size());
                        AppMethodBeat.o(44864);
                    }
                    AppMethodBeat.o(44916);
                }
                AppMethodBeat.o(44124);
            }
        });
        AppMethodBeat.o(44855);
    }

    /**
     * These callbacks only call the interface defaults; onDestroy is the only lifecycle event that
     * acts.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    // Rethrows checked parser exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Companion.warmUp for Kotlin callers, which can't reach the Companion field by that name. */
    public static void warmUp() {
        Companion.warmUp();
    }
}
