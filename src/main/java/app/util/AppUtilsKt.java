package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.config2.AppContext;

import app.coroutine.CoroutineProvider;
import app.executor.AppExecutors;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * App-wide helpers (the top-level functions of AppUtils.kt).
 */
public final class AppUtilsKt {
    /**
     * A new random id of 32 lower-case hex digits, used as a trace or request id.
     */
    public static String randomHexId() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Calls the static no-argument method name of cls, also when it is not public.
     */
    public static Object invokeStaticNoArgs(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Method method = cls.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    /**
     * Calls the method name with the given parameter types on target, looking through its class
     * and superclasses, also when it is not public.
     */
    public static Object invokeWithReflection(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                java.lang.reflect.Method method = cls.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    /**
     * Runs the task on the shared background executor.
     */
    public static void execute(Runnable task) {
        AppExecutors.getBackgroundExecutor().execute(task);
    }

    /** Runs the task on the shared background executor (the same as execute). */
    public static void scheduleRunnable(Runnable task) {
        execute(task);
    }

    /** Shows a short toast with the string resource; from any thread. */
    public static void showShortToastRes(int resId) {
        showShortToast(app.config2.AppContext.getApplication().getString(resId));
    }

    /** Shows a string resource in a long toast, on the main thread whichever thread calls. */
    public static void showToastLong(int resId) {
        showToast(AppContext.getApplication().getString(resId), Toast.LENGTH_LONG);
    }

    /** Shows a short toast with the text; from any thread (it is shown on the main thread). */
    public static void showShortToast(final String text) {
        final android.content.Context context = app.config2.AppContext.getApplication();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
            }
        };
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            show.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(int resId) {
        showShortToastRes(resId);
    }

    public static void showToast(String text) {
        showShortToast(text);
    }

    /**
     * Launches block in scope with the app's coroutine exception handler, so a failure is reported
     * instead of crashing the app. A null context or start means the default; mask is the Kotlin
     * default-argument mask and is not read.
     */
    public static Job launchSafely(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        CoroutineContext base = context != null ? context : EmptyCoroutineContext.INSTANCE;
        return BuildersKt.launch(scope, base.plus(CoroutineProvider.exceptionHandler), start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /**
     * Height of the system status bar in pixels, 0 if the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A scope on the given context whose children fail independently and report through the app's
     * coroutine exception handler.
     */
    public static CoroutineScope createCoroutineScope(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)).plus(CoroutineProvider.exceptionHandler));
    }

    /**
     * Launches block in scope (kotlinx launch with its defaults: a null context or start means the
     * default; mask is the Kotlin default-argument mask and is not read).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, start != null ? start : CoroutineStart.DEFAULT, block);
    }

    // --- publish: the host address the video event listeners log ---
    /** The IP text of a socket address, e.g. "203.0.113.7"; null when it has no resolved address. */
    public static String getHostIp(java.net.InetSocketAddress address) {
        if (address == null || address.getAddress() == null) {
            return null;
        }
        return address.getAddress().getHostAddress();
    }

    /** Shows text in a long toast (call on the main thread) and returns it, so it can be cancelled. */
    public static Toast getMakeLongToast(String text) {
        Toast toast = Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    /**
     * Shows text in a toast of the given length, on the main thread whichever thread calls.
     */
    public static void showToast(String text, int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Runnable show = () -> Toast.makeText(AppContext.getApplication(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    // rest5: a request may be retried freely when repeating it cannot change anything on the
    // server, i.e. for the idempotent reads GET and HEAD.
    public static boolean isRetryable(okhttp3.Request request) {
        String method = request.method();
        return "GET".equals(method) || "HEAD".equals(method);
    }

    // --- player slice (round 5) ---
    /** Width of the screen in pixels, as the display metrics give it. */
    public static int getScreenWidth(android.content.Context context) {
        return app.common.util.DisplayUtils.getScreenWidth(context);
    }

    /** Height of the screen in pixels, as the display metrics give it. */
    public static int getScreenHeight(android.content.Context context) {
        return app.common.util.DisplayUtils.getScreenHeight(context);
    }

    /** The NetworkException a failed request reports for this error. */
    public static net.gardanex.NetworkException toHttpError(Throwable error) {
        return app.util.ExceptionHandle.handleException(error);
    }

    // feed2: ButtonStyler sets a parsed colour on its text.
    /** Sets the text colour (a packed ARGB int) on the view. */
    public static void setTextColorCompat(android.widget.TextView textView, int color) {
        textView.setTextColor(color);
    }

    // feed2: the feedback log archive (FeedbackManager).
    /** The part of a path after its last '/', or the whole path when it has none. */
    public static String lastPathSegment(String path) {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * Adds every file under dir to the archive, recursing into folders. Entry names are the file
     * paths with their first rootLength characters (the archived root folder) and a leading '/'
     * removed.
     */
    public static void zipDirectory(java.util.zip.ZipOutputStream out, java.io.File dir, int rootLength) throws java.io.IOException {
        java.io.File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[2048];
        for (java.io.File file : files) {
            if (file.isDirectory()) {
                zipDirectory(out, file, rootLength);
                continue;
            }
            String name = file.getAbsolutePath().substring(rootLength);
            if (name.startsWith("/")) {
                name = name.substring(1);
            }
            out.putNextEntry(new java.util.zip.ZipEntry(name));
            try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(file), 2048)) {
                int read;
                while ((read = in.read(buffer, 0, 2048)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.closeEntry();
        }
    }

    // --- teltalio (round 5): toasts of the record screen ---
    /** Shows text in a toast of the given length (call on the main thread) and returns it, so it can be cancelled. */
    public static Toast showToastAndGet(String text, int duration) {
        Toast toast = Toast.makeText(AppContext.getApplication(), text, duration);
        toast.show();
        return toast;
    }

    /** Shows the string resId in a short toast placed by gravity and offsets, on the main thread whichever thread calls. */
    public static void showToastWithGravity(int resId, int gravity, int xOffset, int yOffset) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(AppContext.getApplication(), resId, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
    /** Shows text in a toast at the centre of the screen, moved by the offsets (a negative y moves it up), on the main thread whichever thread calls. */
    public static void showCenterToast(String text, int xOffset, int yOffset, int duration) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(AppContext.getApplication(), text, duration);
            toast.setGravity(android.view.Gravity.CENTER, xOffset, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Activity.isInMultiWindowMode, read by reflection: false where the platform lacks it or the call fails. */
    public static boolean isInMultiWindowReflective(android.app.Activity activity) {
        try {
            Object result = invokeWithReflection(activity, "isInMultiWindowMode", new Class<?>[0], new Object[0]);
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            return false;
        }
    }

    // startj: sets a view's background drawable.
    public static void setBackgroundCompat(android.view.View view, android.graphics.drawable.Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Kotlin's Float.roundToInt: rounds half up; NaN cannot be rounded. */
    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Whether the resources are in night (dark) UI mode. */
    public static boolean isDarkMode(android.content.res.Resources resources) {
        return (resources.getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** The item view of the pager's page at position, or null while that page has no bound holder. */
    public static android.view.View getViewHolderView(androidx.viewpager2.widget.ViewPager2 pager, int position) {
        if (pager == null || pager.getChildCount() == 0
                || !(pager.getChildAt(0) instanceof androidx.recyclerview.widget.RecyclerView)) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    /** How long a cached list stays fresh: one hour. */
    public static final long CACHE_EXPIRE_MILLIS = 60 * 60 * 1000L;

    /** Whether a cache entry written at cacheTime (ms) is older than CACHE_EXPIRE_MILLIS; 0 (nothing cached) counts as expired, so the caller asks the server. */
    public static boolean isExpired(long cacheTime) {
        return cacheTime <= 0 || System.currentTimeMillis() - cacheTime > CACHE_EXPIRE_MILLIS;
    }
    // ---- feed7: the topic favorite "removed" toast ----

    /** Makes (without showing) a toast of text with the given duration, so a caller can keep and reshow it. */
    public static Toast createToast(String text, int duration) {
        return Toast.makeText(AppContext.getApplication(), text, duration);
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" into an editor colour (channels 0..1); null for an empty or
     * malformed string.
     */
    public static com.meicam.sdk.NvsColor parseNvsColor(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            int argb = android.graphics.Color.parseColor(color);
            return new com.meicam.sdk.NvsColor(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f,
                    (argb & 0xFF) / 255f, ((argb >>> 24) & 0xFF) / 255f);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // base: ABTestItemComparator orders the developer page's items by key.
    /** Compares two values that may be null, a null first. */
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    // base: the network monitors read the active network.
    public static android.net.NetworkInfo getActiveNetworkInfo(Context context) {
        return app.dns.doh.util.network.NetworkUtils.getActiveNetworkInfo(context);
    }
}
