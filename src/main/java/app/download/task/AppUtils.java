/*
 * Collects static helpers used across the app: router calls that build a route path, attach extras
 * and call navigation(); file and folder helpers whose resolved cache and files roots are
 * remembered in the file_util_cache SharedPreferences; precondition and message-formatting checks;
 * Material and AppCompat theme and view helpers; and an APK Signature Scheme v2 reader. Most
 * methods wrap their body in AppMethodBeat.i and AppMethodBeat.o calls with the same number, and
 * early returns and rethrows call o before leaving. State shared between calls lives in the static
 * fields: reflective handles looked up once for older PopupWindow and Trace APIs, and the lazily
 * created preferences. The signature path runs getApkSignerCertificates, which finds the ZIP End
 * of Central Directory and the signing block, then verifySignerBlocks, which calls
 * verifySignerBlock once per signer and finally recomputes the content digests with
 * computeContentDigests.
 */
package app.download.task;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.WithHint;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.funnypuri.client.R;
import com.google.android.gms.internal.firebase_perf.zzej;
import com.google.android.gms.internal.firebase_perf.zzfn;
import com.google.android.gms.internal.firebase_perf.zzgx;
import com.google.android.gms.internal.firebase_perf.zzia;
import com.google.android.gms.internal.firebase_perf.zzid;
import com.google.android.gms.internal.firebase_perf.zzie;
import com.tencent.matrix.lifecycle.AutoReleaseObserverWrapper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.level.LevelUpgradeActivity;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.video.draft.data.RecordVideoData;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import app.account.AccountInfo;
import app.profile.ProfileEntryHelper;
import app.feedback.FeedbackManager;
import app.deeplink.CachedNewsItems;
import app.util.StringDateUtilsKt;
import app.util.AppUtilsKt;
import app.util.UserUtils;
import app.taskcenter.TaskRewardUtils;
import app.video.upload.VideoUploadManager;
import app.model.ProgressResponseBody;
import app.video.effects.ui.EffectSourceReporter;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import f.o.b.g.a.e.b0;
import f.o.b.g.a.e.b1_2;
import f.o.b.g.a.e.p1_2;
import f.o.b.g.a.e.q1_2;
import f.o.b.g.a.e.r1_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;


public class AppUtils {
    /**
     * Filled by setWindowLayoutTypeCompat on its first call below API 23. It stays null when the
     * reflective lookup failed, and windowLayoutTypeChecked keeps that lookup from being tried
     * again.
     */
    public static Method setWindowLayoutTypeMethod;
    /**
     * Becomes true after the first lookup attempt, whether or not the method was found.
     */
    public static boolean windowLayoutTypeChecked;
    /**
     * Reflective handle to PopupWindow's private mOverlapAnchor field, used by setOverlapAnchor on
     * API 21 and 22. It is null when the field was not found.
     */
    public static Field overlapAnchorField;
    /**
     * Marks that the field lookup has been tried, so a missing field is not searched for again on
     * every call.
     */
    public static boolean overlapAnchorChecked;
    /**
     * Value of Trace.TRACE_TAG_APP read by reflection in isTraceEnabled. It has a meaning only
     * once isTagEnabledMethod is non-null.
     */
    public static long traceTagApp;
    /**
     * Trace.isTagEnabled found by reflection. Once it is set, isTraceEnabled skips the public
     * Trace.isEnabled call and uses this method on every later call.
     */
    public static Method isTagEnabledMethod;
    /**
     * Preferences that hold resolved folder paths under the keys in_cache, ext_cache, in_file and
     * ext_file. initPrefs creates them lazily with double-checked locking, which is why the field
     * is volatile.
     */
    public static volatile SharedPreferences cachePrefs;

    /**
     * Accepts index in the half-open range [min, max). With min 0 and max 5, index 4 passes and
     * index 5 throws an IndexOutOfBoundsException with no message.
     */
    @Pure
    public static int checkIndexInRange(int index, int min, int max) {
        if (index < min || index >= max) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    /**
     * Returns a named child of the cache root, with external storage preferred, because the true
     * flag reaches getCacheDirectory as preferExternal. The child is created on first use.
     */
    public static File getCacheSubdir(Context context, String dirName) {
        AppMethodBeat.i(49694);
        File subdir = getOrCreateSubdir(context, dirName, true);
        AppMethodBeat.o(49694);
        return subdir;
    }

    /**
     * Opens the /app/newhome route with no extras. The other navigateToNewHome variants build the
     * same route and add extras or flags.
     */
    public static void navigateToNewHome() {
        AppMethodBeat.i(25174);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").navigation();
        AppMethodBeat.o(25174);
    }

    /**
     * Unlike checkElementIndex, index == size is allowed here, so with size 3 the valid positions
     * are 0 through 3. The failure message is built by formatIndexError.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexError(index, size, "index"));
        }
        return index;
    }

    /**
     * mkdir creates only the last path element. The File is returned whether or not the folder now
     * exists.
     */
    public static File getOrCreateSubdir(Context context, String dirName, boolean isCache) {
        AppMethodBeat.i(49705);
        File root = getCacheDirectory(context, isCache);
        File subdir = new File(root, dirName);
        if (!subdir.exists()) {
            subdir.mkdir();
        }
        AppMethodBeat.o(49705);
        return subdir;
    }

    /**
     * Every key in bundle is passed along as a route extra. navigateToUpgradeCheck relies on this
     * to deliver is_force_check_upgrade.
     */
    public static void navigateToNewHomeWithBundle(Bundle bundle) {
        AppMethodBeat.i(25158);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").with(bundle).navigation();
        AppMethodBeat.o(25158);
    }

    /**
     * The range is valid when 0 <= start <= end <= size. The message names the first problem
     * found: a start outside [0, size] comes first, then an end outside [0, size], and otherwise
     * end < start. For size 10, start 4 and end 2, the message reads end index (2) must not be
     * less than start index (4).
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String badIndex;
            if (start < 0 || start > size) {
                badIndex = formatIndexError(start, size, "start index");
            } else {
                badIndex = (end < 0 || end > size) ? formatIndexError(end, size, "end index") : lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(badIndex);
        }
    }

    /**
     * Same steps as getOrCreateSubdir, but rooted in the files directory with external storage
     * preferred. The two i/o pairs are nested, so their o calls run in reverse order.
     */
    public static File getExternalFilesSubdir(Context context, String dirName) {
        AppMethodBeat.i(49700);
        AppMethodBeat.i(49709);
        File root = getFilesDirectory(context, true);
        File subdir = new File(root, dirName);
        if (!subdir.exists()) {
            subdir.mkdir();
        }
        AppMethodBeat.o(49709);
        AppMethodBeat.o(49700);
        return subdir;
    }

    /**
     * tabPos is passed unchanged as a string extra that selects the home tab.
     */
    public static void navigateToNewHomeTab(String tabPos) {
        AppMethodBeat.i(25176);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").withString("tabPos", tabPos).navigation();
        AppMethodBeat.o(25176);
    }

    /**
     * Double-checked lazy creation. The outer null test avoids locking once cachePrefs is set, and
     * the second test inside the lock stops two threads from both creating it. The lock is the
     * interned string literal checkPref, so it is shared with any other code that synchronizes on
     * the same literal.
     */
    public static void initPrefs(Context context) {
        AppMethodBeat.i(49764);
        if (cachePrefs == null) {
            synchronized ("checkPref") {
                try {
                    if (cachePrefs == null) {
                        cachePrefs = context.getSharedPreferences("file_util_cache", Context.MODE_PRIVATE);
                    }
                } catch (Throwable th) {
                    // Calls o before rethrowing, so the tracing pair stays balanced on failure.
                    AppMethodBeat.o(49764);
                    throw th;
                }
            }
        }
        AppMethodBeat.o(49764);
    }

    /**
     * Builds a TextAppearance from the style resource stored at index. It returns null when the
     * attribute is absent or its resource id is 0, which is the case for an inline value that is
     * not a reference.
     */
    public static com.google.android.material.resources.TextAppearance createThemedDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int id = typedArray.getResourceId(index, 0);
            if (id != 0) {
                return new com.google.android.material.resources.TextAppearance(context, id);
            }
        }
        return null;
    }

    /**
     * Adds channelId next to tabPos. navigateToPopularVideos sends the same two keys with fixed
     * values.
     */
    public static void navigateToNewHomeTabChannel(String tabPos, String channelId) {
        AppMethodBeat.i(25180);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").withString("tabPos", tabPos).withString("channelId", channelId).navigation();
        AppMethodBeat.o(25180);
    }

    @Pure
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Reads android:textSize from a TextAppearance style and returns it in pixels. It returns
     * defaultValue when the style id is 0 or the style sets no size.
     */
    public static int getTextAppearanceTextSize(Context context, int textAppearanceId, int defaultValue) {
        if (textAppearanceId == 0) {
            return defaultValue;
        }
        TypedArray ta = context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);
        TypedValue value = new TypedValue();
        boolean hasValue = ta.getValue(R.styleable.TextAppearance_android_textSize, value);
        // The array is recycled as soon as the value has been copied into the TypedValue, and it
        // is not used after that.
        ta.recycle();
        if (!hasValue) {
            return defaultValue;
        }
        int unit;
        // getComplexUnit exists from API 22. Below that level, the unit is taken from the low 4
        // bits of data, which is where a complex value stores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            unit = value.getComplexUnit();
        } else {
            unit = (value.data >> 0) & 15;
        }
        // 2 is TypedValue.COMPLEX_UNIT_SP
        if (unit == 2) {
            // An sp size is multiplied by density, not by scaledDensity. For example, 14sp at
            // density 3.0 gives 42 px.
            return Math.round(TypedValue.complexToFloat(value.data) * context.getResources().getDisplayMetrics().density);
        }
        // Every other unit goes through complexToDimensionPixelSize, which rounds the result and
        // keeps any non-zero size at 1 px or more.
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    /**
     * Starts HomePageActivity directly rather than through the router. A null data bundle simply
     * adds no extras.
     */
    public static void startHomePage(Activity activity, Bundle data) {
        AppMethodBeat.i(25160);
        Intent intent = new Intent(activity, HomePageActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        // setFlags replaces any flags already on the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        AppMethodBeat.o(25160);
    }

    /**
     * String.valueOf keeps a null errorMessage from causing a second exception; the message then
     * reads null.
     */
    @Pure
    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Puts each frame's toString on its own line, with a newline after the last frame as well. An
     * empty array gives an empty string.
     */
    public static String stackTraceToString(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : elements) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Reuses navigateToNewHomeWithBundle with one boolean extra set to true.
     */
    public static void navigateToUpgradeCheck() {
        AppMethodBeat.i(25154);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_force_check_upgrade", true);
        navigateToNewHomeWithBundle(bundle);
        AppMethodBeat.o(25154);
    }

    /**
     * Returns reference unchanged so the check can wrap an expression. A null reference throws
     * IllegalStateException, not NullPointerException.
     */
    @EnsuresNonNull({"#1"})
    @Pure
    public static <T> T checkNonNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    /**
     * API level 31 or higher counts. On a pre-release build, where the codename is not REL, the
     * codename is compared as a string, so S, Sv2 or T also count while R does not.
     */
    public static boolean isAndroidSOrNewer() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 31) {
            return true;
        }
        String codeName = Build.VERSION.CODENAME;
        if (!"REL".equals(codeName)) {
            // String.compareTo is lexicographic: S against S gives 0, T gives a positive value and
            // R gives a negative one.
            return codeName.compareTo("S") >= 0;
        } else {
            return false;
        }
    }

    public static void navigateToNewHomeSource(String tabPos, String source) {
        AppMethodBeat.i(25178);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").withString("source", source).withString("tabPos", tabPos).navigation();
        AppMethodBeat.o(25178);
    }

    /**
     * Works like checkNonNull, but uses String.valueOf(errorMessage) as the message, so a null
     * message becomes the text null.
     */
    @EnsuresNonNull({"#1"})
    @Pure
    public static <T> T checkNonNullWithMessage(T reference, Object errorMessage) {
        if (reference == null) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * True when expression has the form name(...). For example, cubic-bezier(0.4,0,0.2,1) matches
     * the name cubic-bezier. The text inside the parentheses is not examined.
     */
    public static boolean isFunctionCall(String expression, String name) {
        return expression.startsWith(name + "(") && expression.endsWith(")");
    }

    /**
     * Delegates with a null bundle, so only the new-task and clear-task flags from
     * navigateToHomeTask are applied.
     */
    public static void navigateToDefaultNewHome() {
        AppMethodBeat.i(25162);
        navigateToHomeTask(null);
        AppMethodBeat.o(25162);
    }

    /**
     * Returns the real size only when the iterable is a Collection. Any other iterable gets
     * defaultValue and is not walked.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
        if (iterable instanceof Collection) {
            return ((Collection<?>) iterable).size();
        }
        return defaultValue;
    }

    /**
     * Reports whether tracing is on for the app. While no reflective method is cached, it tries
     * the public Trace.isEnabled. A missing method or class falls through to reflection on
     * Trace.TRACE_TAG_APP and Trace.isTagEnabled, and once that lookup succeeds it is used on
     * every later call.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
        }
        boolean isTagEnabled = false;
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            isTagEnabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
        }
        return isTagEnabled;
    }

    /**
     * navigateToDefaultNewHome calls this with a null bundle.
     */
    public static void navigateToHomeTask(Bundle bundle) {
        AppMethodBeat.i(25169);
        // Home starts in a new task and the existing task is cleared first.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).with(bundle).navigation();
        AppMethodBeat.o(25169);
    }

    /**
     * From API 29 the platform toString is used. On earlier levels a fixed set of fields is joined
     * into one string, and if reading any of them throws, the platform toString is returned
     * instead.
     */
    public static final String recentTaskInfoToString(ActivityManager.RecentTaskInfo receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$contentToString");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String m = receiver.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(m, "this.toString()");
            return m;
        }
        try {
            return "RecentTaskInfo{id=" + receiver.id + " persistentId=" + receiver.persistentId + " baseIntent=" + receiver.baseIntent + " baseActivity=" + receiver.baseActivity + " topActivity=" + receiver.topActivity + " origActivity=" + receiver.origActivity + " numActivities=" + receiver.numActivities + "}";
        } catch (Throwable th) {
            String m2 = receiver.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(m2, "this.toString()");
            return m2;
        }
    }

    /**
     * A font scale of 1.3 or more counts as large, so the default 1.0 and 1.15 do not count and
     * 1.3 does.
     */
    public static boolean isFontScaleLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Starts the login route for a result, so requestCode comes back to activity's
     * onActivityResult. type travels as extra_type.
     */
    public static void navigateToLogin(Activity activity, String source, int requestCode, int type) {
        AppMethodBeat.i(24996);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/phone/login").withString("source", source).withInt("extra_type", type).navigation(activity, requestCode);
        AppMethodBeat.o(24996);
    }

    /**
     * Opens source and hands the stream to copyStreamToFile. A missing source, or any IOException,
     * gives false. The input stream is closed here, and the output stream is closed inside
     * copyStream.
     */
    public static boolean copyFile(File source, File target) {
        AppMethodBeat.i(49604);
        boolean copied;
        try {
            InputStream in = new FileInputStream(source);
            try {
                copied = copyStreamToFile(in, target);
            } catch (Throwable th) {
                in.close();
                AppMethodBeat.o(49604);
                throw th;
            }
            in.close();
        } catch (IOException e) {
            copied = false;
        }
        AppMethodBeat.o(49604);
        return copied;
    }

    /**
     * A font scale of 2.0 or more counts as extra large, so 1.3 is large but not extra large.
     */
    public static boolean isFontScaleExtraLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    /**
     * Routes to the home page's Videos tab on the ssss_popular channel, passing commentId and
     * noticeType as string extras.
     */
    public static void navigateToPopularVideos(ZalsaViaItem item, String commentId, String noticeType) {
        AppMethodBeat.i(25185);
        // The item travels through the static CachedNewsItems.firstItem, not the route extras. It
        // must be set before navigation(), and the next call replaces it.
        CachedNewsItems.firstItem = item;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/newhome").withString("tabPos", "Videos").withString("channelId", "ssss_popular").withString("commentId", commentId).withString("noticeType", noticeType).withInt("navigation_data_item", 1).navigation();
        AppMethodBeat.o(25185);
    }

    /**
     * Deletes an existing file first, then copies into a new FileOutputStream. inputStream is not
     * closed here; copyFile closes it.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        boolean copyStream;
        AppMethodBeat.i(49610);
        try {
            if (file.exists()) {
                file.delete();
            }
            // copyStream closes the output stream. Failing to open it, for example because the
            // parent folder is missing, gives false.
            copyStream = copyStream(inputStream, new FileOutputStream(file));
        } catch (IOException e) {
            copyStream = false;
        }
        AppMethodBeat.o(49610);
        return copyStream;
    }

    /**
     * 1 is View.LAYOUT_DIRECTION_RTL. The resolved direction is read, so a right-to-left direction
     * inherited from a parent also counts.
     */
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == 1;
    }

    /**
     * blockCount travels as the blacklistCount int extra, and the route is started for a result
     * with requestCode.
     */
    public static void navigateToSetting(Activity activity, int requestCode, int blockCount) {
        AppMethodBeat.i(25008);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/my/setting").withInt("blacklistCount", blockCount).navigation(activity, requestCode);
        AppMethodBeat.o(25008);
    }

    /**
     * Copies in 4096-byte reads until read returns a negative count, then flushes, syncs when the
     * target is a FileOutputStream, and closes the output. The input is left open. Any
     * IOException, including one from flush or close, gives false.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        AppMethodBeat.i(49617);
        try {
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                // The same flush, sync and close steps run when the copy loop throws, and the
                // original throwable is then rethrown. An IOException from reading or writing
                // therefore still reaches the outer catch and gives false.
                outputStream.flush();
                try {
                    if (outputStream instanceof FileOutputStream) {
                        ((FileOutputStream) outputStream).getFD().sync();
                    }
                } catch (IOException e) {
                }
                outputStream.close();
                AppMethodBeat.o(49617);
                throw th;
            }
            outputStream.flush();
            try {
                if (outputStream instanceof FileOutputStream) {
                    ((FileOutputStream) outputStream).getFD().sync();
                }
            } catch (IOException e) {
            }
            outputStream.close();
        } catch (IOException e) {
            AppMethodBeat.o(49617);
            return false;
        }
        AppMethodBeat.o(49617);
        return true;
    }

    /**
     * Before API 24 there is no locked direct-boot state, so the user is reported as unlocked.
     */
    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
        return true;
    }

    /**
     * idsList travels as the id string list, playType under content_type and bizType under
     * enter_way.
     */
    public static void navigateToVerticalVideo(String newsId, ArrayList<String> idsList, int playType, int bizType, String commentId, String noticeType) {
        AppMethodBeat.i(25035);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/video/vertical").withInt("enter_way", bizType).withString("newsId", newsId).withInt("content_type", playType).withStringArrayList("id", idsList).withString("commentId", commentId).withString("noticeType", noticeType).navigation();
        AppMethodBeat.o(25035);
    }

    /**
     * The returned Executor runs each task by posting it to handler, so tasks run on the handler's
     * thread in posting order.
     */
    public static Executor newHandlerExecutor(Handler handler) {
        return androidx.core.os.ExecutorCompat.create(handler);
    }

    /**
     * Replaces each %s in format with the next argument, in order. No other format specifier is
     * interpreted. A null format becomes the text null.
     */
    public static String lenientFormat(@NullableDecl String format, @NullableDecl Object... args) {
        String template = String.valueOf(format);
        for (int i = 0; i < args.length; i++) {
            // Each argument is first turned into its string, in place in args, so an array passed
            // in by the caller is changed. An argument whose toString throws is logged and
            // replaced by a marker that names its class, its identity hash and the exception type.
            Object obj = args[i];
            try {
                obj = String.valueOf(obj);
            } catch (Exception e) {
                String originalToString = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + originalToString, e);
                obj = "<" + originalToString + " threw " + e.getClass().getName() + ">";
            }
            args[i] = obj;
        }
        // The capacity guess is 16 characters per argument plus the template length. The builder
        // grows if that turns out to be too small.
        StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
        int templateStart = 0;
        int i = 0;
        for (; i < args.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        // The text after the last filled placeholder is copied unchanged, including any %s left
        // over when the arguments ran out.
        builder.append(template, templateStart, template.length());
        // Arguments beyond the placeholders are appended in brackets. For example,
        // lenientFormat("a %s", 1, 2, 3) gives a 1 [2, 3].
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Passes -1 as the entry way, which reaches the enter_way extra unchanged.
     */
    public static void startTeltaLio(Activity activity, String source, BaseIntentData data) {
        AppMethodBeat.i(25273);
        startTeltaLioEffect(activity, source, data, -1);
        AppMethodBeat.o(25273);
    }

    /**
     * Only 1 selects CutCornerTreatment; 0 and every other value select RoundedCornerTreatment.
     */
    public static com.google.android.material.shape.CornerTreatment createShapeTreatment(int shape) {
        if (shape == 0) {
            return new com.google.android.material.shape.RoundedCornerTreatment();
        }
        if (shape != 1) {
            return new com.google.android.material.shape.RoundedCornerTreatment();
        }
        return new com.google.android.material.shape.CutCornerTreatment();
    }

    /**
     * Returns an immutable list with one element. The element may be null.
     */
    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Refuses to open the super_zoom effect route while a video upload is running and shows a
     * toast instead. Otherwise it reads the effect source, topic key and TeltaLio key from data,
     * turning null into an empty string, and also passes data whole as a parcelable.
     */
    public static void startTeltaLioEffect(Activity activity, String source, BaseIntentData data, int entryWay) {
        AppMethodBeat.i(25275);
        if (VideoUploadManager.Companion.getInstance().isUploading()) {
            app.util.CoroutineUtils.showToast(R.string.video_upload_error_exist_task);
            AppMethodBeat.o(25275);
            return;
        }
        // These three extras start as empty strings, so the route receives them as non-null
        // strings even when data is null.
        String effectSource = "";
        String topicKey = "";
        String teltaLioKey = "";
        if (data != null) {
            if (data.getMEffectSource() != null) {
                effectSource = data.getMEffectSource();
            }
            if (data.getMTopicKey() != null) {
                topicKey = data.getMTopicKey();
            }
            TeltaLioData teltaLioData = data.getMTeltaLioData();
            if (!(teltaLioData == null || teltaLioData.getTeltaLioKey() == null)) {
                teltaLioKey = teltaLioData.getTeltaLioKey();
            }
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/effect/super_zoom").withParcelable("extra_video_data", data).withString("source", source).withString("effect_source", effectSource).withString("teltalio", teltaLioKey).withString("topicKey", topicKey).withInt("enter_way", entryWay).navigation(activity);
        AppMethodBeat.o(25275);
    }

    /**
     * An existing directory counts as success. A plain file at the path is deleted first so that
     * mkdirs can create the directory. If that delete fails, mkdirs returns false.
     */
    public static boolean mkdirsOrRecreate(File file) {
        AppMethodBeat.i(49655);
        if (file.exists()) {
            if (file.isDirectory()) {
                AppMethodBeat.o(49655);
                return true;
            }
            file.delete();
        }
        boolean mkdirs = file.mkdirs();
        AppMethodBeat.o(49655);
        return mkdirs;
    }

    /**
     * Animates target's PointF property along path. The path supplies the points, so no type
     * evaluator is passed.
     */
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ObjectAnimator.ofObject(target, property, null, path);
        }
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    /**
     * topic is passed as a parcelable, and topicId, topicName and topicLan also travel as separate
     * string extras.
     */
    public static void navigateToTopicDetail(Topic topic, String topicId, String topicName, String topicLan, int enterType) {
        AppMethodBeat.i(25098);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/topic/detail").withParcelable("topicItem", topic).withString("topicKey", topicId).withString("topicName", topicName).withString("topicLan", topicLan).withInt("enter_way", enterType).navigation();
        AppMethodBeat.o(25098);
    }

    /**
     * A null or empty path gives false without touching the file system. Any other path is handled
     * by mkdirsOrRecreate.
     */
    public static boolean ensureDirectory(String path) {
        boolean mkdirsOrRecreate;
        AppMethodBeat.i(49650);
        if (!TextUtils.isEmpty(path)) {
            mkdirsOrRecreate = mkdirsOrRecreate(new File(path));
            AppMethodBeat.o(49650);
            return mkdirsOrRecreate;
        }
        mkdirsOrRecreate = false;
        AppMethodBeat.o(49650);
        return mkdirsOrRecreate;
    }

    /**
     * When the editor has no hint, the nearest ancestor that implements WithHint supplies one. A
     * hint that is already set, or a null connection, leaves editorInfo untouched.
     */
    public static InputConnection applyParentHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent viewParent = view.getParent();
        // Walks up while the parent is a View. The parent of the view root is not a View, which
        // ends the search.
        while (viewParent instanceof View) {
            if (viewParent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) viewParent).getHint();
                return inputConnection;
            }
            viewParent = viewParent.getParent();
        }
        return inputConnection;
    }

    public static void navigateToTopicDetailChannel(Topic topic, String topicId, String topicName, String topicLan, int enterType, String channel) {
        AppMethodBeat.i(25116);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/topic/detail").withParcelable("topicItem", topic).withString("topicKey", topicId).withString("topicName", topicName).withString("topicLan", topicLan).withInt("enter_way", enterType).withString("channelId", channel).navigation();
        AppMethodBeat.o(25116);
    }

    /**
     * Wraps inputConnection so that committed rich content reaches listener. From API 25 the
     * wrapper is made in every case. Below that, the content MIME types are read from the editor
     * extras, first under the androidx key and then under the older support key. When no types are
     * declared, the connection is returned unwrapped.
     */
    public static InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener listener) {
        if (editorInfo == null) {
            throw new IllegalArgumentException("editorInfo must be non-null");
        }
        String[] mimeTypes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(inputConnection, editorInfo, listener);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mimeTypes = editorInfo.contentMimeTypes;
            if (mimeTypes == null) {
                mimeTypes = new String[0];
            }
        } else {
            Bundle bundle = editorInfo.extras;
            if (bundle == null) {
                mimeTypes = new String[0];
            } else {
                mimeTypes = bundle.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
                if (mimeTypes == null) {
                    mimeTypes = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
                }
                if (mimeTypes == null) {
                    mimeTypes = new String[0];
                }
            }
        }
        if (mimeTypes.length == 0) {
            return inputConnection;
        }
        return androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(inputConnection, editorInfo, listener);
    }

    /**
     * Maps the integer used by tint-mode attributes: 3 gives SRC_OVER, 5 SRC_IN, 9 SRC_ATOP, 14
     * MULTIPLY, 15 SCREEN and 16 ADD. Any other value, 0 included, returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    public static void navigateToCollection(int fromSourcePage) {
        AppMethodBeat.i(25237);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/user_collection").withInt("from_source_page", fromSourcePage).navigation();
        AppMethodBeat.o(25237);
    }

    /**
     * Reads a 4-byte length in the buffer's own byte order and returns a slice of that many bytes,
     * leaving the position just past them. For example, with 10 bytes remaining and a length of 6,
     * the slice covers 6 bytes and nothing remains.
     */
    public static ByteBuffer readLengthPrefixedBuffer(ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.remaining() < 4) {
            throw new IOException("Remaining buffer too short to contain length of length-prefixed field. Remaining: " + byteBuffer.remaining());
        }
        int intValue = byteBuffer.getInt();
        // A negative length is rejected with IllegalArgumentException, whereas
        // readLengthPrefixedBytes throws IOException in the same case.
        if (intValue < 0) {
            throw new IllegalArgumentException("Negative length");
        } else if (intValue <= byteBuffer.remaining()) {
            return sliceBuffer(byteBuffer, intValue);
        } else {
            throw new IOException("Length-prefixed field longer than remaining buffer. Field length: " + intValue + ", remaining: " + byteBuffer.remaining());
        }
    }

    /**
     * Focus is taken at once, but the keyboard request is posted, so it runs on the view's thread
     * after work already queued there. Flag 1 is SHOW_IMPLICIT.
     */
    public static void requestFocusPost(View view) {
        view.requestFocus();
        view.post(() -> ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 1));
    }

    /**
     * Shortcut that passes no topic and isSeriesTopic false.
     */
    public static void navigateToUserDetail(ZalsaViaItem itemdata, int enterType, String commentId, int noticeType) {
        AppMethodBeat.i(25047);
        navigateToUserDetailWithTopic(itemdata, enterType, commentId, noticeType, null, false);
        AppMethodBeat.o(25047);
    }

    /**
     * Deletes children depth-first before the directory itself, because File.delete cannot remove
     * a directory that still has entries. Null, missing paths and entries that are neither file
     * nor directory are left alone. Failed deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        AppMethodBeat.i(49666);
        if (file == null || !file.exists()) {
            AppMethodBeat.o(49666);
        } else if (file.isFile()) {
            file.delete();
            AppMethodBeat.o(49666);
        } else if (!file.isDirectory()) {
            AppMethodBeat.o(49666);
        } else {
            // listFiles returns null when the directory cannot be read. The directory delete is
            // still attempted afterwards.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            file.delete();
            AppMethodBeat.o(49666);
        }
    }

    /**
     * Builds an AccountInfo from the user JSON. userId is stored as internalId and is not read
     * from the JSON. Empty input or malformed JSON gives null. Missing keys fall back to the opt
     * defaults (0, or an empty string), except that ageThreshold defaults to 8.
     */
    public static AccountInfo parseUserInfo(String userId, String json) {
        AppMethodBeat.i(25815);
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(25815);
            return null;
        }
        try {
            int i;
            JSONObject object = new JSONObject(json);
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.accountType = object.optInt("type");
            accountInfo.nickName = object.optString("nickname");
            accountInfo.setIconUrl(object.optString("icon"));
            accountInfo.ppId = object.optString("ppId");
            accountInfo.rId = object.optString("rId");
            accountInfo.email = object.optString("email");
            accountInfo.gender = object.optInt("gender");
            accountInfo.identity = object.optInt("identity");
            accountInfo.internalId = userId;
            accountInfo.followStatus = object.optInt("followStatus");
            accountInfo.status = object.optInt("status");
            accountInfo.followCount = object.optLong("followCount");
            accountInfo.fansCount = object.optLong("fansCount");
            accountInfo.likedCount = object.optLong("likeCount");
            accountInfo.introduction = object.optString("intro");
            accountInfo.ppIdUpdateTime = object.optInt("ppIdUpdateTime");
            accountInfo.phone = object.optString("phone");
            accountInfo.userRank = object.optInt("originTotalRank");
            accountInfo.badgeType = object.optInt("badgeType");
            accountInfo.badgeName = StringDateUtilsKt.emptyIfBlank(object.optString("badgeShowTxt"));
            accountInfo.croreType = object.optInt("sourceTag");
            accountInfo.profileTag = StringDateUtilsKt.emptyIfBlank(object.optString("contentLanguage"));
            accountInfo.shareUrl = object.optString("shareUrl");
            accountInfo.topicWidgetUrl = object.optString("topicWidgetUrl");
            accountInfo.topicLink = object.optString("topicLink");
            accountInfo.blacklistStatus = object.optInt("block");
            accountInfo.blacklistCount = object.optInt("blockCount");
            accountInfo.birthday = StringDateUtilsKt.emptyIfBlank(object.optString("birthday"));
            accountInfo.highestLevel = object.optInt("highestLevel");
            accountInfo.totalMedalCount = object.optInt("totalMedalCount");
            accountInfo.awsBirthday = StringDateUtilsKt.emptyIfBlank(object.optString("awsBirthday"));
            accountInfo.awsGender = object.optInt("awsGender", 0);
            accountInfo.awsAgeThreshold = object.optInt("ageThreshold", 8);
            accountInfo.points = object.optDouble("points", 0.0d);
            // associateAccount entries are keyed by their type, so a later entry with the same
            // type replaces an earlier one. An absent or empty array leaves accountBindInfos as it
            // was.
            JSONArray accounts = object.optJSONArray("associateAccount");
            if (accounts != null && accounts.length() > 0) {
                HashMap<Integer, AccountBindInfo> infoMap = new HashMap<>();
                for (i = 0; i < accounts.length(); i++) {
                    JSONObject account = accounts.optJSONObject(i);
                    AccountBindInfo userInfo = new AccountBindInfo();
                    userInfo.type = account.optInt("type");
                    userInfo.accountId = account.optString("aid");
                    userInfo.title = account.optString("title");
                    userInfo.accountName = account.optString("accountName");
                    userInfo.link = account.optString("link");
                    userInfo.defaultLink = account.optString("defaultLink");
                    infoMap.put(Integer.valueOf(userInfo.type), userInfo);
                }
                accountInfo.accountBindInfos = infoMap;
            }
            accountInfo.creatorType = object.optString("creatorType");
            accountInfo.cp = object.optString("cp");
            accountInfo.totalMoney = object.optDouble("totalMoney", 0.0d);
            // detailedCreatorType is stored in moneyUnit, and toJson writes moneyUnit back under
            // the same key.
            accountInfo.moneyUnit = StringDateUtilsKt.emptyIfBlank(object.optString("detailedCreatorType"));
            accountInfo.level = object.optInt("level");
            accountInfo.accountLevel = object.optInt("accountLevel");
            accountInfo.widgetType = object.optInt("widgetType");
            AppMethodBeat.o(25815);
            return accountInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(25815);
            return null;
        }
    }

    public static void navigateToUserDetailWithTopic(ZalsaViaItem itemdata, int enterType, String commentId, int noticeType, String topic, boolean isSeriesTopic) {
        AppMethodBeat.i(25053);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/user/detail").withParcelable("data_item", itemdata).withString("extra_id", commentId).withInt("extra_type", noticeType).withInt("enter_way", enterType).withString("topicKey", topic).withBoolean("isSeriesTopic", isSeriesTopic).navigation();
        AppMethodBeat.o(25053);
    }

    /**
     * A null or empty path does nothing. Otherwise files and folders alike are removed through
     * deleteRecursively.
     */
    public static void deleteFileIfExists(String path) {
        AppMethodBeat.i(49661);
        if (!TextUtils.isEmpty(path)) {
            deleteRecursively(new File(path));
        }
        AppMethodBeat.o(49661);
    }

    /**
     * Returns the attribute's data only when the resolved theme value is a plain decimal integer.
     * A missing attribute, or any other type (hex integers included), gives fallbackValue.
     */
    public static int getThemeIntegerValue(Context context, int attributeId, int fallbackValue) {
        TypedValue value = com.google.android.material.resources.MaterialAttributes.resolve(context, attributeId);
        // 16 is TypedValue.TYPE_INT_DEC
        if (value == null || value.type != 16) {
            return fallbackValue;
        }
        return value.data;
    }

    public static void navigateToCoverEdit(long position, String inputTitle, String reportFeature, Activity activity, int requestCode, String source) {
        AppMethodBeat.i(24881);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/chooseCoverAndEditTitle").withLong("extra_cover_position", position).withString("extra_input_title", inputTitle).withString("extra_report_feature", reportFeature).withString("source", source).navigation(activity, requestCode);
        AppMethodBeat.o(24881);
    }

    /**
     * The padding is captured once, before any insets arrive, and handed to the listener along
     * with onApplyInsets. Insets are requested now when the view is attached; otherwise an
     * attach listener is added instead.
     */
    public static void applyWindowInsets(View view, OnApplyWindowInsetsListener onApplyInsets) {
        final RelativePadding initialPadding = new RelativePadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        // Each dispatch hands the listener a fresh copy of initialPadding, so the listener may
        // change that copy without affecting later insets passes.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> onApplyInsets.onApplyWindowInsets(v, insets, new RelativePadding(initialPadding)));
        if (view.isAttachedToWindow()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                view.requestApplyInsets();
            } else {
                view.requestFitSystemWindows();
            }
        } else {
            com.google.android.material.internal.ViewUtils.requestApplyInsetsWhenAttached(view);
        }
    }

    /**
     * Turns a theme string attribute into an interpolator. Two forms are accepted:
     * cubic-bezier(x1,y1,x2,y2) and path(path data). An attribute that does not resolve returns
     * defaultTimeInterpolator. Any other value, or a type other than string, throws
     * IllegalArgumentException.
     */
    public static TimeInterpolator resolveMotionEasing(Context context, int easingControlPointsAttrId, TimeInterpolator defaultTimeInterpolator) {
        TypedValue easingString = new TypedValue();
        if (context.getTheme().resolveAttribute(easingControlPointsAttrId, easingString, true)) {
            // 3 is TypedValue.TYPE_STRING
            if (easingString.type != 3) {
                throw new IllegalArgumentException("Motion easing theme attribute must be a string");
            }
            String easingStyle = String.valueOf(easingString.string);
            if (isFunctionCall(easingStyle, "cubic-bezier")) {
                // 13 is the length of cubic-bezier(, so substring keeps only the comma list. For
                // cubic-bezier(0.4,0,0.2,1) it yields 0.4,0,0.2,1, which splits into four parts.
                String[] controlPoints = easingStyle.substring(13, easingStyle.length() - 1).split(",");
                if (controlPoints.length != 4) {
                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.length);
                }
                // Each part must parse as a float from 0 to 1, or parseControlPoint throws. Spaces
                // after the commas are accepted because Float.parseFloat trims them.
                return androidx.core.view.animation.PathInterpolatorCompat.create(parseControlPoint(controlPoints, 0), parseControlPoint(controlPoints, 1), parseControlPoint(controlPoints, 2), parseControlPoint(controlPoints, 3));
            }
            if (!isFunctionCall(easingStyle, "path")) {
                throw new IllegalArgumentException("Invalid motion easing type: " + easingStyle);
            }
            // 5 is the length of path(, so only the path data reaches PathParser.
            Path easingPath = androidx.core.graphics.PathParser.createPathFromPathData(easingStyle.substring(5, easingStyle.length() - 1));
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(easingPath) : androidx.core.view.animation.PathInterpolatorCompat.create(easingPath);
        }
        return defaultTimeInterpolator;
    }

    public static void navigateToCollageEdit(VideoGarviRoBean data, String source, String topicId) {
        AppMethodBeat.i(24931);
        // The collage data travels as combination_data, with source and topicKey as string extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/collage/edit").withString("source", source).withParcelable("combination_data", data).withString("topicKey", topicId).navigation();
        AppMethodBeat.o(24931);
    }

    /**
     * Builds a new Retrofit DownloadApi on every call. Its OkHttp client is a copy of the shared
     * client with an added NetworkEventInterceptor built around listener. The method returns the
     * Observable for the request without subscribing, and nothing is sent until something
     * subscribes.
     */
    public static io.reactivex.Observable<Response<ResponseBody>> createDownloadService(String url, String range, ProgressResponseBody.ProgressListener listener) {
        AppMethodBeat.i(50313);
        String baseUrl = app.net.client.HttpClientHolder.instance.getClient().getBaseUrl();
        AppMethodBeat.i(50286);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        AppMethodBeat.i(50298);
        kotlin.Lazy lazy = app.net.client.HttpClientHolder.defaultClient;
        AppMethodBeat.i(50086);
        OkHttpClient baseClient = app.net.client.HttpClientHolder.instance.getClient().getHttpClient();
        AppMethodBeat.o(50086);
        Objects.requireNonNull(baseClient);
        // newBuilder shares the connection pool and dispatcher with the base client, so the added
        // interceptor affects only this download client.
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        clientBuilder.addInterceptor(new app.net.intercept.NetworkEventInterceptor(listener));
        OkHttpClient downloadClient = clientBuilder.build();
        AppMethodBeat.o(50298);
        builder.client(downloadClient);
        retrofit2.converter.scalars.ScalarsConverterFactory converterFactory = retrofit2.converter.scalars.ScalarsConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        Object service = builder.build().create(app.net.api.DownloadApi.class);
        AppMethodBeat.o(50286);
        // range is passed to downloadRange as given; downloadFromStart, for example, passes
        // bytes=0-.
        io.reactivex.Observable<Response<ResponseBody>> observableDownload = ((app.net.api.DownloadApi) service).downloadRange(url, range);
        AppMethodBeat.o(50313);
        return observableDownload;
    }

    /**
     * Returns a reversed view that reflects later changes to receiver, not a copy.
     */
    public static final <T> List<T> reverseSequence(List<T> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$reverse");
        return kotlin.collections.CollectionsKt.asReversed(receiver);
    }

    public static void navigateToCollagePhotos(VideoGarviRoBean data, String source, List<VideoGarviRoParser.Item> photosList) {
        AppMethodBeat.i(24934);
        // photosList is copied into an ArrayList for the parcelable-list extra. A null list throws
        // NullPointerException here.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/collage/edit").withString("source", source).withParcelable("combination_data", data).withParcelableArrayList("photo_list", new ArrayList<>(photosList)).navigation();
        AppMethodBeat.o(24934);
    }

    /**
     * Requests the whole resource by passing a range that starts at byte 0 and has no end.
     */
    public static io.reactivex.Observable<Response<ResponseBody>> downloadFromStart(String url, ProgressResponseBody.ProgressListener listener) {
        AppMethodBeat.i(50309);
        io.reactivex.Observable<Response<ResponseBody>> observableDownload = createDownloadService(url, "bytes=0-", listener);
        AppMethodBeat.o(50309);
        return observableDownload;
    }

    /**
     * Stores the absolute path under key with apply, which writes to disk in the background.
     * getCachedPath in the same process sees the new value at once.
     */
    public static void saveCachePath(Context context, File path, String key) {
        AppMethodBeat.i(49731);
        String cachePath = path.getAbsolutePath();
        AppMethodBeat.i(49753);
        initPrefs(context);
        cachePrefs.edit().putString(key, cachePath).apply();
        AppMethodBeat.o(49753);
        AppMethodBeat.o(49731);
    }

    public static void navigateToCollageKey(String key, String source, String topicId) {
        AppMethodBeat.i(24937);
        // Opens the collage editor by key instead of by parcelable data.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/collage/edit").withString("key", key).withString("source", source).withString("topicKey", topicId).navigation();
        AppMethodBeat.o(24937);
    }

    /**
     * For example, 8 dp at density 2.75 gives 22.0 px,
     * unrounded.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    public static void setShapeCornerRadius(View view, float cornerRadius) {
        Drawable background = view.getBackground();
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            com.google.android.material.shape.MaterialShapeDrawable backgroundDrawable = (com.google.android.material.shape.MaterialShapeDrawable) background;
            // setElevation writes the state and refreshes the drawable only when the value differs.
            backgroundDrawable.setElevation(cornerRadius);
        }
    }

    /**
     * Has the same upload guard. The block below first resets the picker's shared spec to its
     * defaults and only then applies the picker settings; reordering it would let the defaults
     * overwrite those settings.
     */
    public static void startVideoSelect(Activity context, BaseIntentData data, String source) {
        AppMethodBeat.i(25065);
        if (VideoUploadManager.Companion.getInstance().isUploading()) {
            app.util.CoroutineUtils.showToast(R.string.video_upload_error_exist_task);
            AppMethodBeat.o(25065);
            return;
        }
        AppMethodBeat.i(28396);
        // Only MP4 items are offered in the picker.
        EnumSet<app.core.picker.MimeType> mimeTypeSet = EnumSet.of(app.core.picker.MimeType.MP4);
        AppMethodBeat.i(26876);
        AppMethodBeat.i(26881);
        AppMethodBeat.i(27168);
        AppMethodBeat.i(27128);
        com.alnevia.imagepicker.internal.entity.SelectionSpec spec = com.alnevia.imagepicker.internal.entity.SelectionSpec.getInstance();
        Objects.requireNonNull(spec);
        AppMethodBeat.i(27131);
        // maxSelectable 1 and spanCount 3 are the values left in place after this reset. Only
        // mimeTypeSet and source are set again afterwards.
        spec.mimeTypeSet = null;
        spec.maxSelectable = 1;
        spec.spanCount = 3;
        spec.source = "";
        spec.enabled = true;
        AppMethodBeat.o(27131);
        AppMethodBeat.o(27128);
        spec.mimeTypeSet = mimeTypeSet;
        AppMethodBeat.o(27168);
        AppMethodBeat.o(26881);
        AppMethodBeat.o(26876);
        spec.source = source;
        AppMethodBeat.o(28396);
        // The filter and effect key lists are cleared on data, so the picker route receives it
        // without them.
        if (data != null) {
            data.setMFilterKeyList(null);
            data.setMEffectKeyList(null);
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/select").withParcelable("extra_video_data", data).navigation();
        AppMethodBeat.o(25065);
    }

    /**
     * Works like readLengthPrefixedBuffer but copies the bytes into a new array. A buffer with
     * fewer than 4 bytes left throws BufferUnderflowException from getInt, and the signature loops
     * catch that type.
     */
    public static byte[] readLengthPrefixedBytes(ByteBuffer byteBuffer) throws IOException {
        int len = byteBuffer.getInt();
        if (len < 0) {
            throw new IOException("Negative length");
        } else if (len > byteBuffer.remaining()) {
            throw new IOException("Underflow while reading length-prefixed value. Length: " + len + ", available: " + byteBuffer.remaining());
        } else {
            byte[] result = new byte[len];
            byteBuffer.get(result);
            return result;
        }
    }

    public static void setLocusContextCompat(Activity activity, androidx.core.content.LocusIdCompat locusId, Bundle bundle) {
        // A null locusId is passed to the platform as null, which clears the activity's locus
        // context.
        activity.setLocusContext(locusId == null ? null : locusId.toLocusId(), bundle);
    }

    public static void startTeltaLioDefault(Activity activity, BaseIntentData data, String source) {
        AppMethodBeat.i(24919);
        // Passes type 0 and entry way -1 to startTeltaLioFull.
        startTeltaLioFull(activity, data, source, 0, -1);
        AppMethodBeat.o(24919);
    }

    /**
     * Maps a signature algorithm id to its content digest id. 257, 259, 513 and 769 give 1
     * (SHA-256); 258, 260 and 514 give 2 (SHA-512); anything else throws. For 258 and 260 the
     * switch breaks out and reaches return 2.
     */
    public static int getDigestAlgorithmForSignature(int signatureAlgorithm) {
        if (signatureAlgorithm != 513) {
            if (signatureAlgorithm != 514) {
                if (signatureAlgorithm == 769) {
                    return 1;
                }
                switch (signatureAlgorithm) {
                    case 257:
                    case 259:
                        return 1;
                    case 258:
                    case 260:
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString((long) signatureAlgorithm));
                }
            }
            return 2;
        }
        return 1;
    }

    /**
     * Null-safe equality. Two nulls are equal, and the same reference returns true before equals
     * is called.
     */
    public static boolean objectsEqual(@NullableDecl Object first, @NullableDecl Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * From API 23 the public setter is used. On API 21 and 22 the private mOverlapAnchor field is
     * set by reflection, after a lookup done only once. Below API 21 the call does nothing.
     */
    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setOverlapAnchor(overlapAnchor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!overlapAnchorChecked) {
                try {
                    Field declaredField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                // Set even when the field is missing, so a failed lookup is not repeated.
                // overlapAnchorField then stays null and later calls skip the write.
                overlapAnchorChecked = true;
            }
            if (overlapAnchorField != null) {
                try {
                    overlapAnchorField.set(window, Boolean.valueOf(overlapAnchor));
                } catch (IllegalAccessException e2) {
                }
            }
        }
    }

    public static void startTeltaLioWithType(Activity activity, BaseIntentData data, String source, int type) {
        AppMethodBeat.i(24922);
        // Passes the given type with entry way -1.
        startTeltaLioFull(activity, data, source, type, -1);
        AppMethodBeat.o(24922);
    }

    /**
     * Reads the last 22 + maxCommentSize bytes of the file, capped by the file size, and looks for
     * the 22-byte End of Central Directory record whose comment length matches the bytes that
     * follow it. Returns the record as a little-endian slice together with its absolute offset, or
     * null when the file is shorter than 22 bytes or no record is found.
     */
    public static Pair<ByteBuffer, Long> findZipEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        long fileSize = file.length();
        if (fileSize < 22) {
            return null;
        }
        // For a 100-byte file and maxCommentSize 65535, the buffer holds min(65535, 78) + 22 = 100
        // bytes, which is the whole file.
        ByteBuffer buf = ByteBuffer.allocate((int) Math.min((long) maxCommentSize, fileSize - 22) + 22);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - ((long) buf.capacity());
        file.seek(bufOffsetInFile);
        file.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        checkLittleEndian(buf);
        int eocdOffset = -1;
        int archiveSize = buf.capacity();
        if (archiveSize >= 22) {
            int maxCommentLength = archiveSize - 22;
            int commentLengthLimit = Math.min(maxCommentLength, 65535);
            // commentLength 0 is tried first, so the record nearest the end of the file wins. At
            // offset maxCommentLength - commentLength, the record's comment would end exactly at
            // the end of the file. The char cast reads the 16-bit length field as unsigned, so
            // 65535 is not seen as -1.
            for (int commentLength = 0; commentLength <= commentLengthLimit; commentLength++) {
                int expectedEocdOffset = maxCommentLength - commentLength;
                // 101010256 is the End of Central Directory record signature
                if (buf.getInt(expectedEocdOffset) == 101010256 && ((char) buf.getShort(expectedEocdOffset + 20)) == commentLength) {
                    eocdOffset = expectedEocdOffset;
                    break;
                }
            }
        }
        if (eocdOffset == -1) {
            return null;
        }
        // The slice starts at the record, so its position 0 is the record signature. A slice gets
        // its own byte order, which is why little-endian is set again.
        buf.position(eocdOffset);
        ByteBuffer eocd = buf.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocd, Long.valueOf(bufOffsetInFile + ((long) eocdOffset)));
    }

    /**
     * Resolves an app folder in three steps. When external is true, it tries the app's external
     * folder: the files root for files, the cache folder for cache, and a named files subfolder
     * otherwise. Next come the internal filesDir for files and cacheDir for anything else. Last
     * comes a path built by hand under /data/data/ and the package name.
     */
    public static File getStorageDirectory(Context context, String subdir, boolean external) {
        AppMethodBeat.i(49735);
        File appFiles = null;
        if (external) {
            AppMethodBeat.i(49739);
            try {
                if (TextUtils.equals(subdir, "files")) {
                    appFiles = context.getExternalFilesDir("");
                } else if (TextUtils.equals(subdir, "cache")) {
                    appFiles = context.getExternalCacheDir();
                } else {
                    appFiles = context.getExternalFilesDir(subdir);
                }
                // An external folder that is missing and cannot be created is dropped to null, so
                // the internal fallback takes over. An exception from the external lookup has the
                // same effect.
                if (!(appFiles == null || (appFiles.exists() || appFiles.mkdirs()))) {
                    appFiles = null;
                }
            } catch (Exception e) {
                appFiles = null;
            }
            AppMethodBeat.o(49739);
        }
        if (appFiles == null) {
            if (TextUtils.equals(subdir, "files")) {
                appFiles = context.getFilesDir();
            } else {
                appFiles = context.getCacheDir();
            }
        }
        if (appFiles == null) {
            // Used only when both platform calls returned null. The folder is created with mkdirs
            // and returned even if that fails.
            appFiles = new File(("/data/data/" + context.getPackageName()) + File.separator + subdir + File.separator);
            if (!appFiles.exists()) {
                appFiles.mkdirs();
            }
        }
        AppMethodBeat.o(49735);
        return appFiles;
    }

    /**
     * Only a MaterialShapeDrawable background is updated; any other background is left as it is.
     */
    public static void updateDrawableElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            updateShapeOffset(view, (com.google.android.material.shape.MaterialShapeDrawable) background);
        }
    }

    /**
     * Only the first key of each effect, filter and makeup list is forwarded; the rest are
     * dropped. An upload in progress blocks the call with a toast, as in startTeltaLioEffect.
     */
    public static void startTeltaLioFull(Activity activity, BaseIntentData data, String source, int type, int entryWay) {
        AppMethodBeat.i(24928);
        if (VideoUploadManager.Companion.getInstance().isUploading()) {
            app.util.CoroutineUtils.showToast(R.string.video_upload_error_exist_task);
            AppMethodBeat.o(24928);
            return;
        }
        // The profile entry source is set before the route opens. A null source is stored as an
        // empty string.
        ProfileEntryHelper.INSTANCE.setSource(source == null ? "" : source);
        String bratatroId = "";
        String filterId = "";
        String musicId = "";
        String makeupId = "";
        String duetDocId = "";
        String effectSource = "";
        if (data != null) {
            if (!(data.getMEffectKeyList() == null || data.getMEffectKeyList().isEmpty())) {
                bratatroId = data.getMEffectKeyList().get(0);
            }
            if (!(data.getMFilterKeyList() == null || data.getMFilterKeyList().isEmpty())) {
                filterId = data.getMFilterKeyList().get(0);
            }
            if (!(data.getMMakeupKeyList() == null || data.getMMakeupKeyList().isEmpty())) {
                makeupId = data.getMMakeupKeyList().get(0);
            }
            if (!TextUtils.isEmpty(data.getMMusicKey())) {
                musicId = data.getMMusicKey();
            }
            duetDocId = data.getMDuetData() != null ? data.getMDuetData().getDocId() : "";
            if (data.getMEffectSource() != null) {
                effectSource = data.getMEffectSource();
            }
        }
        // For a task-center source that carries a music or effect key, the reporter's source and
        // key are set, and the effect key takes priority over music. For example, effect key
        // effect_x with music key music_y reports effect_x.
        if (TaskRewardUtils.isTaskCenterDataId(source) && (!TextUtils.isEmpty(musicId) || !TextUtils.isEmpty(bratatroId))) {
            EffectSourceReporter.setSource(StringDateUtilsKt.emptyIfBlank(source));
            String effectKey;
            if (!TextUtils.isEmpty(bratatroId)) {
                effectKey = bratatroId;
            } else {
                effectKey = musicId;
            }
            AppMethodBeat.i(35658);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectKey, "<set-?>");
            EffectSourceReporter.effectKey = effectKey;
            AppMethodBeat.o(35658);
        }
        // withTransition uses slide_in_up as the enter animation and 0, meaning no animation, for
        // the exit.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/super_zoom").withParcelable("extra_video_data", data).withString("source", source).withString("music", musicId).withString("bratatro", bratatroId).withString("filter", filterId).withString("makeup", makeupId).withString("duetDocId", duetDocId).withString("effect_source", effectSource).withTransition(R.anim.slide_in_up, 0).withInt("coe_type", type).withInt("enter_way", entryWay).navigation(activity);
        AppMethodBeat.o(24928);
    }

    /**
     * Returns the absolute path of xml_video_cache inside the internal cacheDir, created with
     * mkdirs when missing. A null context, or any exception, gives an empty string, and the
     * exception is logged.
     */
    public static String getXmlVideoCacheDir(Context context) {
        AppMethodBeat.i(68765);
        String rootDir = "";
        if (context == null) {
            AppMethodBeat.o(68765);
            return "";
        }
        try {
            String cacheDir = context.getCacheDir().getAbsolutePath();
            File file = new File(cacheDir, "xml_video_cache");
            if (!file.exists()) {
                file.mkdirs();
            }
            rootDir = file.getAbsolutePath();
        } catch (Exception e) {
            MLog.e("DiskCacheUtils", "get root dir exception: ", e);
        }
        AppMethodBeat.o(68765);
        return rootDir;
    }

    /**
     * Gives the same result as getExternalCacheRoot: both ask getCacheDirectory for the cache root
     * with external storage preferred.
     */
    public static File getExternalCacheDirectory(Context context) {
        AppMethodBeat.i(49713);
        File file = getCacheDirectory(context, true);
        AppMethodBeat.o(49713);
        return file;
    }

    /**
     * Passes the summed elevation of every View ancestor to the drawable, but only while its
     * elevation overlay is enabled. When the overlay is off, the drawable is not touched.
     */
    public static void updateShapeOffset(View view, com.google.android.material.shape.MaterialShapeDrawable shapeDrawable) {
        boolean z = shapeDrawable.isElevationOverlayEnabled();
        if (z) {
            float newElevation = getTotalParentElevation(view);
            // setParentAbsoluteElevation refreshes the drawable only when the value changes.
            shapeDrawable.setParentAbsoluteElevation(newElevation);
        }
    }

    /**
     * The original effect key is routed to bratatro or filter by its prefix, and a key with
     * neither prefix is dropped. The task-center duet source takes precedence over the duet window
     * source when the profile entry source is set. duetData and its original effect must be
     * non-null.
     */
    public static void startDuetTeltaLio(Activity activity, DuetData duetData, String source, BaseIntentData data) {
        AppMethodBeat.i(24915);
        String bratatroKey = "";
        String filterKey = "";
        String originVideoEffect = duetData.getOriginVideoEffect();
        // The prefixes are checked in this order and are case sensitive.
        if (originVideoEffect.startsWith("ffff_face_")) {
            bratatroKey = originVideoEffect;
        } else if (originVideoEffect.startsWith("ffff_filter_")) {
            filterKey = originVideoEffect;
        }
        // When source is not ssss_taskcenter_duet and the duet source is not zduet_window, the
        // profile entry source keeps whatever value it had.
        if (TextUtils.equals("ssss_taskcenter_duet", source)) {
            ProfileEntryHelper.INSTANCE.setSource(source);
        } else if (TextUtils.equals(duetData.getDuetSource(), "zduet_window")) {
            ProfileEntryHelper.INSTANCE.setSource(duetData.getDuetSource());
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/super_zoom").withParcelable("duetData", duetData).withParcelable("extra_video_data", data).withString("source", source).withString("bratatro", bratatroKey).withString("filter", filterKey).withTransition(R.anim.slide_in_up, 0).navigation(activity);
        AppMethodBeat.o(24915);
    }

    /**
     * Returns an extension taken from contentDisposition when its last dot falls within the final
     * 7 characters. Otherwise it returns a fallback built from url. An empty contentDisposition
     * returns an empty string before url is looked at.
     */
    public static String getFileExtension(String contentDisposition, String url) {
        AppMethodBeat.i(68775);
        if (TextUtils.isEmpty(contentDisposition)) {
            AppMethodBeat.o(68775);
            return "";
        }
        AppMethodBeat.i(68777);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(68777);
            url = "";
        } else {
            try {
                int slashIndex = url.lastIndexOf('/');
                if (slashIndex != -1) {
                    int urlLength = url.length();
                    slashIndex++;
                    if (slashIndex < urlLength) {
                        // The fallback is a dot followed by everything after the last slash, so
                        // a/b/clip gives .clip. A url with no slash, or one ending in a slash, is
                        // used as it is.
                        url = "." + url.substring(slashIndex, urlLength);
                    }
                }
            } catch (Exception e) {
                MLog.e("UtilsDownload", "getFileType Exception: ", e);
            }
            AppMethodBeat.o(68777);
        }
        int dotIndex = contentDisposition.lastIndexOf('.');
        int length = contentDisposition.length();
        // length - dotIndex counts the dot itself, so up to 6 characters may follow it. name.mp4
        // gives .mp4, while name.longextension falls back to the url value.
        String extension = dotIndex != -1 && length - dotIndex < 8 ? contentDisposition.substring(dotIndex, length) : url;
        AppMethodBeat.o(68775);
        return extension;
    }

    /**
     * Returns the cache root, preferring external storage when asked. A path found earlier is
     * reused from the preferences under ext_cache or in_cache. If none is stored, or the stored
     * folder no longer exists, getStorageDirectory resolves the root again and the new path is
     * saved.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        AppMethodBeat.i(49723);
        File appCacheDir;
        String cacheDirKey = "in_cache";
        String externalCacheDirKey = "ext_cache";
        String cachePath;
        if (preferExternal) {
            cachePath = getCachedPath(context, externalCacheDirKey);
        } else {
            cachePath = getCachedPath(context, cacheDirKey);
        }
        if (cachePath == null) {
            appCacheDir = getStorageDirectory(context, "cache", preferExternal);
            saveCachePath(context, appCacheDir, !preferExternal ? cacheDirKey : externalCacheDirKey);
        } else {
            // A stored path is used only while its folder still exists; a folder removed since it
            // was saved leads to a fresh lookup.
            appCacheDir = new File(cachePath);
            if (!appCacheDir.exists()) {
                appCacheDir = getStorageDirectory(context, "cache", preferExternal);
                saveCachePath(context, appCacheDir, !preferExternal ? cacheDirKey : externalCacheDirKey);
            }
        }
        AppMethodBeat.o(49723);
        return appCacheDir;
    }

    /**
     * API 26+ uses the platform tooltip. On older levels, a pending handler bound to this view is
     * cleared first. Empty text also dismisses an active tooltip for this view and removes the
     * long-click and hover listeners; any other text creates a new tooltip handler for the view.
     */
    public static void setTooltipTextCompat(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
            return;
        }
        // appcompat's TooltipCompat keeps the pending and active handlers below API 26.
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
    }

    /**
     * Opens the capture route with a prepared RecordVideoData under key_init_video_data and the
     * same slide-up enter animation.
     */
    public static void startTeltaLioRecord(Activity activity, RecordVideoData initVideoData) {
        AppMethodBeat.i(24906);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/super_zoom").withParcelable("key_init_video_data", initVideoData).withTransition(R.anim.slide_in_up, 0).navigation(activity);
        AppMethodBeat.o(24906);
    }

    /**
     * first must be non-null because its length is read. second and third may be null and then
     * appear as null, so (a, null, c) gives a:null:c. The capacity adds 2 for the two colons.
     */
    public static String joinWithColons(String first, String second, String third) {
        int firstLength = first.length();
        int secondLength = String.valueOf(second).length();
        int thirdLength = String.valueOf(third).length();
        StringBuilder sb = new StringBuilder((firstLength + 2) + secondLength + thirdLength);
        sb.append(first).append(":").append(second).append(":").append(third);
        return sb.toString();
    }

    /**
     * A resource id is resolved through AppCompatResources first. With no id, or a null result, the
     * TypedArray's own value is returned, which also covers inline values.
     */
    public static ColorStateList getColorStateListCompat(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Before API 23, the hidden PopupWindow.setWindowLayoutType is looked up once by reflection. A
     * failure to find or invoke it is ignored, and the call then has no effect.
     */
    public static void setWindowLayoutTypeCompat(PopupWindow window, int windowLayoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setWindowLayoutType(windowLayoutType);
            return;
        }
        if (!windowLayoutTypeChecked) {
            try {
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                setWindowLayoutTypeMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (Exception e) {
            }
            windowLayoutTypeChecked = true;
        }
        if (setWindowLayoutTypeMethod != null) {
            try {
                setWindowLayoutTypeMethod.invoke(window, Integer.valueOf(windowLayoutType));
            } catch (Exception e2) {
            }
        }
    }

    public static void navigateToTeltaLioPreview(BaseIntentData data, int previewType, boolean fromLocal, int previewPageSource, int videoSource, long updateDraftId) {
        AppMethodBeat.i(24883);
        // Sends the preview type, local flag, page source, video source and draft id as separate
        // extras next to data.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/super_zoom_preview").withInt("preview_type_key", previewType).withBoolean("preview_is_local", fromLocal).withParcelable("extra_video_data", data).withInt("preview_page_source", previewPageSource).withInt("video_source", videoSource).withLong("extra_update_draft_id", updateDraftId).navigation();
        AppMethodBeat.o(24883);
    }

    /**
     * Writes n into dest[1] to dest[4], least significant byte first, and leaves dest[0] for the
     * caller's one-byte prefix, so dest needs at least 5 bytes. For 1048576 the four bytes are 00
     * 00 10 00.
     */
    public static void writeIntLittleEndian(int n, byte[] dest) {
        dest[1] = (byte) (n & 255);
        dest[2] = (byte) ((n >>> 8) & 255);
        dest[3] = (byte) ((n >>> 16) & 255);
        dest[4] = (byte) (n >> 24);
    }

    /**
     * Same lookup as getColorStateListCompat, but the resource id is read through the TypedArray
     * wrapped by the TintTypedArray.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, TintTypedArray tintTypedArray, int index) {
        if (tintTypedArray.getWrappedTypeArray().hasValue(index)) {
            int resourceId = tintTypedArray.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }

    /**
     * Multiplies by the first constant, rotates left by 15 bits and multiplies by the second
     * constant. Each long product is truncated back to 32 bits.
     */
    public static int mixHash(int hash) {
        // Murmur3 32-bit mixing constants
        return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
    }

    public static void navigateToWeb(String url, String title, String channelId) {
        AppMethodBeat.i(24945);
        // enter_way is fixed at 1 for this entry.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/web").withString("url", url).withString("title", title).withString("channelId", channelId).withInt("enter_way", 1).navigation();
        AppMethodBeat.o(24945);
    }

    /**
     * Verifies one signer. The signed data, the signatures and the public key are read as
     * length-prefixed fields. The strongest supported signature is checked over signedData with
     * that key. Then the digest list inside signedData must name the same algorithms in the same
     * order as the signature list, and the matching digest is recorded in contentDigests. Returns
     * the signer's certificates, the first of which must carry the same public key.
     */
    public static X509Certificate[] verifySignerBlock(ByteBuffer signerBlock, Map<Integer, byte[]> contentDigests, CertificateFactory certFactory) throws SecurityException, IOException {
        ByteBuffer signedData = readLengthPrefixedBuffer(signerBlock);
        ByteBuffer signatures = readLengthPrefixedBuffer(signerBlock);
        byte[] publicKeyBytes = readLengthPrefixedBytes(signerBlock);
        List<Integer> signaturesSigAlgorithms = new ArrayList<>();
        byte[] contentDigest = null;
        int bestSigAlgorithm = -1;
        int signatureCount = 0;
        byte[] bestSigAlgorithmSignatureBytes = null;
        // Every signature record is counted and its algorithm id is kept for the later order
        // check, including ids not supported here, which are then skipped by continue.
        while (signatures.hasRemaining()) {
            signatureCount++;
            try {
                ByteBuffer sigRecord = readLengthPrefixedBuffer(signatures);
                if (sigRecord.remaining() < 8) {
                    throw new SecurityException("Signature record too short");
                }
                int sigAlgorithm = sigRecord.getInt();
                signaturesSigAlgorithms.add(Integer.valueOf(sigAlgorithm));
                switch (sigAlgorithm) {
                    case 257:
                    case 258:
                    case 259:
                    case 260:
                    case 513:
                    case 514:
                    case 769:
                        break;
                    default:
                        continue;
                }
                // prefer a SHA-512 based algorithm over a SHA-256 based one
                if (bestSigAlgorithm != -1) {
                    // A SHA-512 candidate replaces a SHA-256 best; any other pairing keeps the
                    // record found first. For example, ids 259 and then 260 select 260.
                    int digestAlgorithm = getDigestAlgorithmForSignature(sigAlgorithm);
                    int bestDigestAlgorithm = getDigestAlgorithmForSignature(bestSigAlgorithm);
                    if (digestAlgorithm == 1 || bestDigestAlgorithm != 1) {
                        continue;
                    }
                }
                // Only the chosen record's signature bytes are read. The 8-byte minimum covers the
                // 4-byte algorithm id and the 4-byte length prefix of the signature.
                bestSigAlgorithmSignatureBytes = readLengthPrefixedBytes(sigRecord);
                bestSigAlgorithm = sigAlgorithm;
            } catch (IOException | BufferUnderflowException e) {
                throw new SecurityException("Failed to parse signature record #" + signatureCount, e);
            }
        }
        // Tells an empty signature list apart from a list that holds only unsupported algorithms.
        if (bestSigAlgorithm == -1) {
            if (signatureCount == 0) {
                throw new SecurityException("No signatures found");
            }
            throw new SecurityException("No supported signatures found");
        }
        String keyAlgorithm;
        switch (bestSigAlgorithm) {
            case 513:
            case 514:
                keyAlgorithm = "EC";
                break;
            case 769:
                keyAlgorithm = "DSA";
                break;
            case 257:
            case 258:
            case 259:
            case 260:
                keyAlgorithm = "RSA";
                break;
            default:
                throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString((long) bestSigAlgorithm));
        }
        Pair<String, AlgorithmParameterSpec> sigAlgAndParams;
        switch (bestSigAlgorithm) {
            case 257:
                sigAlgAndParams = Pair.create("SHA256withRSA/PSS", new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                break;
            case 258:
                sigAlgAndParams = Pair.create("SHA512withRSA/PSS", new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1));
                break;
            case 259:
                sigAlgAndParams = Pair.create("SHA256withRSA", null);
                break;
            case 260:
                sigAlgAndParams = Pair.create("SHA512withRSA", null);
                break;
            case 513:
                sigAlgAndParams = Pair.create("SHA256withECDSA", null);
                break;
            case 514:
                sigAlgAndParams = Pair.create("SHA512withECDSA", null);
                break;
            case 769:
                sigAlgAndParams = Pair.create("SHA256withDSA", null);
                break;
            default:
                throw new IllegalArgumentException("Unknown signature algorithm: 0x" + Long.toHexString((long) bestSigAlgorithm));
        }
        String jcaSignatureAlgorithm = sigAlgAndParams.first;
        AlgorithmParameterSpec jcaSignatureAlgorithmParams = sigAlgAndParams.second;
        boolean sigVerified;
        try {
            // The key bytes are decoded as an X.509 SubjectPublicKeyInfo, using the key type that
            // the chosen algorithm implies.
            PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature sig = Signature.getInstance(jcaSignatureAlgorithm);
            sig.initVerify(publicKey);
            // Only the PSS variants need extra parameters: MGF1 with the same hash, a salt as long
            // as the digest (32 or 64 bytes), and trailer field 1.
            if (jcaSignatureAlgorithmParams != null) {
                sig.setParameter(jcaSignatureAlgorithmParams);
            }
            // update consumes signedData from its position to its limit, which is why the buffer
            // is rewound before the digests are parsed from it below.
            sig.update(signedData);
            sigVerified = sig.verify(bestSigAlgorithmSignatureBytes);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException e3) {
            throw new SecurityException("Failed to verify " + jcaSignatureAlgorithm + " signature", e3);
        }
        if (!sigVerified) {
            throw new SecurityException(jcaSignatureAlgorithm + " signature did not verify");
        }
        // clear sets the position to 0 and the limit to the capacity. The slice's capacity equals
        // the signed data length, so the whole field is read again from the start.
        signedData.clear();
        ByteBuffer digests = readLengthPrefixedBuffer(signedData);
        List<Integer> digestsSigAlgorithms = new ArrayList<>();
        int digestCount = 0;
        while (digests.hasRemaining()) {
            digestCount++;
            try {
                ByteBuffer digest = readLengthPrefixedBuffer(digests);
                if (digest.remaining() < 8) {
                    throw new IOException("Record too short");
                }
                int sigAlgorithmId = digest.getInt();
                digestsSigAlgorithms.add(Integer.valueOf(sigAlgorithmId));
                // If several digest records use the chosen algorithm, the last one wins. If none
                // does, contentDigest stays null.
                if (sigAlgorithmId == bestSigAlgorithm) {
                    contentDigest = readLengthPrefixedBytes(digest);
                }
            } catch (IOException | BufferUnderflowException e) {
                throw new IOException("Failed to parse digest record #" + digestCount, e);
            }
        }
        if (!signaturesSigAlgorithms.equals(digestsSigAlgorithms)) {
            throw new SecurityException("Signature algorithms don't match between digests and signatures records");
        }
        int digestAlgorithm = getDigestAlgorithmForSignature(bestSigAlgorithm);
        // contentDigests is shared across signers. A later signer with the same digest algorithm
        // must report identical digest bytes.
        byte[] previousSignerDigest = contentDigests.put(Integer.valueOf(digestAlgorithm), contentDigest);
        if (previousSignerDigest != null && !MessageDigest.isEqual(previousSignerDigest, contentDigest)) {
            throw new SecurityException(getContentDigestAlgorithmName(digestAlgorithm) + " contents digest does not match the digest specified by a preceding signer");
        }
        // After the digests field, the next length-prefixed field in signedData is the certificate
        // list.
        ByteBuffer certificatesByteBuffer = readLengthPrefixedBuffer(signedData);
        List<X509Certificate> certificates = new ArrayList<>();
        int certificateCount = 0;
        while (certificatesByteBuffer.hasRemaining()) {
            certificateCount++;
            byte[] encodedCert = readLengthPrefixedBytes(certificatesByteBuffer);
            X509Certificate certificate;
            try {
                certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(encodedCert));
            } catch (CertificateException e4) {
                throw new SecurityException("Failed to decode certificate #" + certificateCount, e4);
            }
            // Each certificate is added wrapped in r1_2 together with its encoded bytes.
            certificates.add(new r1_2(certificate, encodedCert));
        }
        if (certificates.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // Only the first certificate's key is compared with the signer's public key field.
        if (!Arrays.equals(publicKeyBytes, certificates.get(0).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        return certificates.toArray(new X509Certificate[certificates.size()]);
    }

    /**
     * Prefers the android.R.id.content container in root's window. Without one, the root view
     * itself is used when it is a ViewGroup other than root. A view that is its own root gives
     * null.
     */
    public static ViewGroup findContentRoot(View root) {
        if (root == null) {
            return null;
        }
        View rootView = root.getRootView();
        ViewGroup content = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (content != null) {
            return content;
        }
        if (rootView == root || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    /**
     * A null object hashes as 0 before mixing.
     */
    public static int hashObject(@NullableDecl Object object) {
        return mixHash(object == null ? 0 : object.hashCode());
    }

    public static void navigateToWebNoShare(String url, String title, boolean noRefresh, boolean noShare) {
        AppMethodBeat.i(24952);
        // enter_way is fixed at 1, and the two booleans travel as no_refresh and no_share.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/web").withString("url", url).withString("title", title).withInt("enter_way", 1).withBoolean("no_refresh", noRefresh).withBoolean("no_share", noShare).navigation();
        AppMethodBeat.o(24952);
    }

    /**
     * Computes the chunked content digest over the three sections in contents. Each section is
     * split into chunks of at most 1 MiB, and each chunk is hashed as a one-byte prefix, its
     * 4-byte little-endian size, then its bytes. The chunk digests are placed after a one-byte
     * header and the 4-byte chunk count, and that whole buffer is hashed once more for each
     * algorithm.
     */
    public static byte[][] computeContentDigests(int[] digestAlgorithms, b0[] contents) throws DigestException {
        // contents are digested in chunks of 1 MiB
        long totalChunkCountLong = 0;
        for (int i = 0; i < 3; i++) {
            // Ceiling division. A section of 2,500,000 bytes gives (2500000 + 1048575) / 1048576 =
            // 3 chunks.
            totalChunkCountLong += (contents[i].a() + 1048575) / 1048576;
        }
        // A total of 2,097,151 chunks or more is rejected before any buffer is allocated.
        if (totalChunkCountLong >= 2097151) {
            throw new DigestException("Too many chunks: " + totalChunkCountLong);
        }
        int chunkCount = (int) totalChunkCountLong;
        byte[][] digestsOfChunks = new byte[digestAlgorithms.length][];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            // Room for the 5-byte header plus one digest per chunk: 3 chunks of SHA-256 need 5 + 3
            // * 32 = 101 bytes.
            byte[] concatenationOfChunkCountAndChunkDigests = new byte[(getDigestLength(digestAlgorithms[i]) * chunkCount) + 5];
            concatenationOfChunkCountAndChunkDigests[0] = (byte) 90;
            // Fills bytes 1 to 4 of the header with the chunk count; byte 0 is set on the line
            // above.
            writeIntLittleEndian(chunkCount, concatenationOfChunkCountAndChunkDigests);
            digestsOfChunks[i] = concatenationOfChunkCountAndChunkDigests;
        }
        // The prefix array is reused for every chunk; only its four size bytes change.
        byte[] chunkContentPrefix = new byte[5];
        chunkContentPrefix[0] = (byte) -91;
        int algorithmCount = digestAlgorithms.length;
        MessageDigest[] messageDigests = new MessageDigest[algorithmCount];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            String jcaAlgorithm = getContentDigestAlgorithmName(digestAlgorithms[i]);
            try {
                messageDigests[i] = MessageDigest.getInstance(jcaAlgorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(jcaAlgorithm + " digest not supported", e);
            }
        }
        int chunkIndex = 0;
        int sectionIndex = 0;
        for (int section = 0; section < 3; section++) {
            b0 content = contents[section];
            long contentSize = content.a();
            long contentOffset = 0;
            while (contentSize > 0) {
                int chunkSize = (int) Math.min(contentSize, 1048576);
                writeIntLittleEndian(chunkSize, chunkContentPrefix);
                for (int i = 0; i < algorithmCount; i++) {
                    // Every algorithm's digest is fed the same prefix, and content.a then feeds
                    // the chunk bytes to all of them in one pass.
                    messageDigests[i].update(chunkContentPrefix);
                }
                try {
                    content.a(messageDigests, contentOffset, chunkSize);
                } catch (IOException e2) {
                    throw new DigestException("Failed to digest chunk #" + chunkIndex + " of section #" + sectionIndex, e2);
                }
                for (int i = 0; i < digestAlgorithms.length; i++) {
                    int digestAlgorithm = digestAlgorithms[i];
                    byte[] concatenationOfChunkCountAndChunkDigests = digestsOfChunks[i];
                    int expectedDigestSizeBytes = getDigestLength(digestAlgorithm);
                    MessageDigest md = messageDigests[i];
                    // digest(buf, offset, len) writes the chunk hash straight into its slot and
                    // resets the MessageDigest for the next chunk. With SHA-256, chunk 2 lands at
                    // offset 5 + 2 * 32 = 69.
                    int actualDigestSizeBytes = md.digest(concatenationOfChunkCountAndChunkDigests, chunkIndex * expectedDigestSizeBytes + 5, expectedDigestSizeBytes);
                    if (actualDigestSizeBytes != expectedDigestSizeBytes) {
                        throw new RuntimeException("Unexpected output size of " + md.getAlgorithm() + " digest: " + actualDigestSizeBytes);
                    }
                }
                long chunkSizeLong = chunkSize;
                contentOffset += chunkSizeLong;
                contentSize -= chunkSizeLong;
                // chunkIndex keeps counting across sections, so the chunk slots run on from
                // section 0 through section 2.
                chunkIndex++;
            }
            sectionIndex++;
        }
        byte[][] result = new byte[digestAlgorithms.length][];
        for (int i = 0; i < digestAlgorithms.length; i++) {
            int digestAlgorithm = digestAlgorithms[i];
            byte[] concatenationOfChunkCountAndChunkDigests = digestsOfChunks[i];
            String jcaAlgorithm = getContentDigestAlgorithmName(digestAlgorithm);
            MessageDigest messageDigest;
            try {
                // A new MessageDigest produces the final digest of each concatenated buffer.
                messageDigest = MessageDigest.getInstance(jcaAlgorithm);
            } catch (NoSuchAlgorithmException e3) {
                throw new RuntimeException(jcaAlgorithm + " digest not supported", e3);
            }
            result[i] = messageDigest.digest(concatenationOfChunkCountAndChunkDigests);
        }
        return result;
    }

    /**
     * Returns the overlay of the content root found by findContentRoot, or null when there is
     * none.
     */
    public static ViewOverlayImpl createViewHelper(View view) {
        ViewGroup contentRoot = findContentRoot(view);
        return contentRoot == null ? null : com.google.android.material.internal.ViewUtils.getOverlay(contentRoot);
    }

    /**
     * Lists of size 0 or 1 are left untouched. Collections.sort is stable, so equal elements keep
     * their order.
     */
    public static final <T extends Comparable<? super T>> void sortList(List<T> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$sort");
        if (receiver.size() > 1) {
            Collections.sort(receiver);
        }
    }

    public static void navigateToWebOther(Activity activity, int requestCode, String url, String title, Boolean showBtn) {
        AppMethodBeat.i(24958);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/webOther").withString("url", url).withString("title", title).withBoolean("show_add_btn", showBtn).navigation(activity, requestCode);
        // Started for a result with requestCode; showBtn travels as show_add_btn.
        AppMethodBeat.o(24958);
    }

    /**
     * Reads the file at apkPath and returns one certificate array per signer once everything has
     * verified. It finds the EOCD, first assuming no ZIP comment and then allowing up to 65535
     * comment bytes. It checks that the central directory sits right before the EOCD, reads the
     * APK Signing Block that must end where the central directory starts, and looks inside it for
     * the v2 block.
     */
    public static X509Certificate[][] getApkSignerCertificates(String apkPath) throws q1_2, SecurityException, IOException {
        RandomAccessFile apk = new RandomAccessFile(apkPath, "r");
        try {
            Pair<ByteBuffer, Long> eocdAndOffsetInFile;
            if (apk.length() < 22) {
                eocdAndOffsetInFile = null;
            } else {
                eocdAndOffsetInFile = findZipEndOfCentralDirectory(apk, 0);
                if (eocdAndOffsetInFile == null) {
                    eocdAndOffsetInFile = findZipEndOfCentralDirectory(apk, 65535);
                }
            }
            if (eocdAndOffsetInFile == null) {
                throw new q1_2("Not an APK file: ZIP End of Central Directory record not found in file with " + apk.length() + " bytes");
            }
            ByteBuffer eocd = eocdAndOffsetInFile.first;
            long eocdOffset = eocdAndOffsetInFile.second;
            long zip64LocatorOffset = eocdOffset - 20;
            // A ZIP64 locator would sit in the 20 bytes just before the EOCD, so its signature
            // there rejects the file.
            if (zip64LocatorOffset >= 0) {
                apk.seek(zip64LocatorOffset);
                // 1347094023 is the ZIP64 End of Central Directory locator signature
                if (apk.readInt() == 1347094023) {
                    throw new q1_2("ZIP64 APK not supported");
                }
            }
            checkLittleEndian(eocd);
            // Offset 16 of the EOCD holds the central directory start and offset 12 holds its
            // size. Both are read as unsigned 32-bit values through the mask.
            long cdStartOffset = eocd.getInt(eocd.position() + 16) & 4294967295L;
            if (cdStartOffset >= eocdOffset) {
                throw new q1_2("ZIP Central Directory offset out of range: " + cdStartOffset + ". ZIP End of Central Directory offset: " + eocdOffset);
            }
            checkLittleEndian(eocd);
            // Central directory start plus size must equal the EOCD offset. For example, start
            // 1000 and size 200 require the EOCD at 1200.
            if ((eocd.getInt(eocd.position() + 12) & 4294967295L) + cdStartOffset != eocdOffset) {
                throw new q1_2("ZIP Central Directory is not immediately followed by End of Central Directory");
            }
            if (cdStartOffset < 32) {
                throw new q1_2("APK too small for APK Signing Block. ZIP Central Directory offset: " + cdStartOffset);
            }
            // The 24 bytes just before the central directory hold the block size (8 bytes)
            // followed by the 16-byte magic.
            ByteBuffer footer = ByteBuffer.allocate(24);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            footer.order(order);
            apk.seek(cdStartOffset - ((long) footer.capacity()));
            apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            // the footer ends with the "APK Sig Block 42" magic
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw new q1_2("No APK Signing Block before ZIP Central Directory");
            }
            long apkSigBlockSizeInFooter = footer.getLong(0);
            // A size smaller than the footer cannot contain it, and the upper bound keeps size + 8
            // within an int.
            if (apkSigBlockSizeInFooter < ((long) footer.capacity()) || apkSigBlockSizeInFooter > 2147483639) {
                throw new q1_2("APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
            }
            // The size field counts everything after the block's leading 8-byte size, so the whole
            // block is size + 8 bytes long and starts that far before the central directory.
            int totalSize = (int) (8 + apkSigBlockSizeInFooter);
            long apkSigBlockOffset = cdStartOffset - ((long) totalSize);
            if (apkSigBlockOffset < 0) {
                throw new q1_2("APK Signing Block offset out of range: " + apkSigBlockOffset);
            }
            ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
            apkSigBlock.order(order);
            apk.seek(apkSigBlockOffset);
            apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());
            // The same size is also stored at the start of the block, and both copies must agree.
            long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                throw new q1_2("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
            }
            Pair<ByteBuffer, Long> apkSigBlockAndOffset = Pair.create(apkSigBlock, apkSigBlockOffset);
            ByteBuffer apkSigningBlock = apkSigBlockAndOffset.first;
            long apkSigningBlockOffset = apkSigBlockAndOffset.second;
            if (apkSigningBlock.order() != order) {
                throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
            }
            // The key/value pairs lie between the leading 8-byte size and the 24-byte footer. For
            // a 4096-byte block, that is bytes 8 to 4072.
            int end = apkSigningBlock.capacity() - 24;
            if (end < 8) {
                throw new IllegalArgumentException("end < start: " + end + " < " + 8);
            }
            int capacity = apkSigningBlock.capacity();
            if (end > apkSigningBlock.capacity()) {
                throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
            }
            int originalLimit = apkSigningBlock.limit();
            int originalPosition = apkSigningBlock.position();
            ByteBuffer pairs;
            try {
                apkSigningBlock.position(0);
                apkSigningBlock.limit(end);
                apkSigningBlock.position(8);
                pairs = apkSigningBlock.slice();
                pairs.order(apkSigningBlock.order());
            } finally {
                apkSigningBlock.position(0);
                apkSigningBlock.limit(originalLimit);
                apkSigningBlock.position(originalPosition);
            }
            int entryCount = 0;
            while (pairs.hasRemaining()) {
                entryCount++;
                if (pairs.remaining() < 8) {
                    throw new q1_2("Insufficient data to read size of APK Signing Block entry #" + entryCount);
                }
                // Each pair is an 8-byte length followed by a 4-byte id and the value. The length
                // covers the id plus the value, hence the minimum of 4.
                long entryLength = pairs.getLong();
                if (entryLength < 4 || entryLength > 2147483647L) {
                    throw new q1_2("APK Signing Block entry #" + entryCount + " size out of range: " + entryLength);
                }
                int length = (int) entryLength;
                int nextEntryPosition = pairs.position() + length;
                if (length > pairs.remaining()) {
                    int remaining = pairs.remaining();
                    throw new q1_2("APK Signing Block entry #" + entryCount + " size out of range: " + length + ", available: " + remaining);
                }
                // 1896449818 is the APK Signature Scheme v2 block id
                if (pairs.getInt() == 1896449818) {
                    // The value is the length - 4 bytes after the id, and sliceBuffer moves pairs
                    // past it.
                    ByteBuffer signatureBlock = sliceBuffer(pairs, length - 4);
                    p1_2 signatureInfo = new p1_2(signatureBlock, apkSigningBlockOffset, cdStartOffset, eocdOffset, eocd);
                    X509Certificate[][] certificates = verifySignerBlocks(apk.getChannel(), signatureInfo);
                    // Only the first v2 block found is used. The finally block closes the file
                    // again, and a second close has no further effect.
                    apk.close();
                    return certificates;
                }
                // An entry with any other id is skipped by jumping to the position computed before
                // its id was read.
                pairs.position(nextEntryPosition);
            }
            throw new q1_2("No APK Signature Scheme v2 block in APK Signing Block");
        } finally {
            try {
                apk.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Parses one control point and enforces 0 <= value <= 1. NaN fails both comparisons and is
     * rejected as well.
     */
    public static float parseControlPoint(String[] controlPoints, int index) {
        float point = Float.parseFloat(controlPoints[index]);
        if (point >= 0.0f && point <= 1.0f) {
            return point;
        }
        throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + point);
    }

    /**
     * Same as sortList but uses comparator. Lists shorter than 2 are not passed to
     * Collections.sort.
     */
    public static final <T> void sortListWith(List<T> receiver, Comparator<? super T> comparator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$sortWith");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comparator, "comparator");
        if (receiver.size() > 1) {
            Collections.sort(receiver, comparator);
        }
    }

    public static void navigateToWebOtherNoButton(String url, String title) {
        AppMethodBeat.i(24956);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/webOther").withString("url", url).withString("title", title).navigation();
        AppMethodBeat.o(24956);
    }

    /**
     * Verifies each signer in the v2 block, collecting one digest per digest algorithm in
     * contentDigests, then recomputes those digests over the file and compares them. It throws
     * SecurityException when the signer list is empty, when any signer fails (giving its 1-based
     * number), or when a digest does not match.
     */
    public static X509Certificate[][] verifySignerBlocks(FileChannel apk, p1_2 signatureInfo) throws SecurityException {
        HashMap<Integer, byte[]> contentDigests = new HashMap<>();
        List<X509Certificate[]> signerCerts = new ArrayList<>();
        CertificateFactory certFactory;
        try {
            certFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e3) {
            throw new RuntimeException("Failed to obtain X.509 CertificateFactory", e3);
        }
        ByteBuffer signers;
        try {
            signers = readLengthPrefixedBuffer(signatureInfo.a);
        } catch (IOException e22) {
            throw new SecurityException("Failed to read list of signers", e22);
        }
        int signerCount = 0;
        while (signers.hasRemaining()) {
            signerCount++;
            try {
                signerCerts.add(verifySignerBlock(readLengthPrefixedBuffer(signers), contentDigests, certFactory));
            } catch (IOException | BufferUnderflowException | SecurityException e) {
                // IOException and BufferUnderflowException from parsing become SecurityException
                // here, so callers see one exception type for signer failures.
                throw new SecurityException("Failed to parse/verify signer #" + signerCount + " block", e);
            }
        }
        if (signerCount <= 0) {
            throw new SecurityException("No signers found");
        }
        if (contentDigests.isEmpty()) {
            throw new SecurityException("No content digests found");
        }
        long apkSigningBlockOffset = signatureInfo.b;
        long centralDirOffset = signatureInfo.c;
        long eocdOffset = signatureInfo.d;
        ByteBuffer eocdBuf = signatureInfo.e;
        if (contentDigests.isEmpty()) {
            throw new SecurityException("No digests provided");
        }
        // Three regions are digested: bytes 0 up to the signing block offset, the central
        // directory span, and the EOCD copy changed below. The signing block itself is not part of
        // the digest.
        b1_2 beforeApkSigningBlock = new b1_2(apk, 0L, apkSigningBlockOffset);
        b1_2 centralDir = new b1_2(apk, centralDirOffset, eocdOffset - centralDirOffset);
        // the digested EOCD must point at the APK Signing Block instead of the central directory
        ByteBuffer eocdBufClone = eocdBuf.duplicate();
        eocdBufClone.order(ByteOrder.LITTLE_ENDIAN);
        checkLittleEndian(eocdBufClone);
        int cdStartOffsetFieldPositionInEocd = eocdBufClone.position() + 16;
        // The offset must fit an unsigned 32-bit field, because it is written back as an int.
        if (apkSigningBlockOffset < 0 || apkSigningBlockOffset > 4294967295L) {
            throw new IllegalArgumentException("uint32 value of out range: " + apkSigningBlockOffset);
        }
        eocdBufClone.putInt(eocdBufClone.position() + cdStartOffsetFieldPositionInEocd, (int) apkSigningBlockOffset);
        f.o.b.g.a.e.a eocd = new f.o.b.g.a.e.a(eocdBufClone);
        int digestCount = contentDigests.size();
        int[] digestAlgorithms = new int[digestCount];
        int algorithmCount = 0;
        // HashMap key order decides the order of digestAlgorithms, and actualDigests follow that
        // same order, so index i refers to the same algorithm in both arrays.
        for (Integer algorithm : contentDigests.keySet()) {
            digestAlgorithms[algorithmCount] = algorithm.intValue();
            algorithmCount++;
        }
        byte[][] actualDigests;
        try {
            actualDigests = computeContentDigests(digestAlgorithms, new b0[]{beforeApkSigningBlock, centralDir, eocd});
        } catch (DigestException e2) {
            throw new SecurityException("Failed to compute digest(s) of contents", e2);
        }
        for (int i = 0; i < digestCount; i++) {
            int digestAlgorithm = digestAlgorithms[i];
            if (!MessageDigest.isEqual(contentDigests.get(Integer.valueOf(digestAlgorithm)), actualDigests[i])) {
                throw new SecurityException(getContentDigestAlgorithmName(digestAlgorithm) + " digest of contents did not verify");
            }
        }
        return signerCerts.toArray(new X509Certificate[signerCerts.size()][]);
    }

    /**
     * When the attribute holds a theme attribute reference, that reference is resolved against
     * context's theme. Otherwise the TypedArray reads the dimension directly. fallbackValue is
     * used when neither step yields a dimension.
     */
    public static int getDimensionPixelSizeFromAttr(Context context, TypedArray typedArray, int index, int fallbackValue) {
        TypedValue value = new TypedValue();
        // 2 is TypedValue.TYPE_ATTRIBUTE
        if (typedArray.getValue(index, value) && value.type == 2) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = attributes.getDimensionPixelSize(0, fallbackValue);
            attributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(index, fallbackValue);
    }

    public static void navigateToAccountPage(String userId, String userName, String userIcon, int followStatus, String source) {
        AppMethodBeat.i(25079);
        // followStatus is passed on, and friendType is fixed at -1.
        navigateToAccountPageWithType(userId, userName, userIcon, followStatus, source, -1);
        AppMethodBeat.o(25079);
    }

    /**
     * Overwrites file with value encoded in the platform default charset. An IOException is
     * printed and not rethrown, so the method returns normally either way.
     */
    public static void writeStringToFile(File file, String value) {
        AppMethodBeat.i(49748);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(value.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(49748);
            throw th;
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(49748);
    }

    /**
     * appId must be non-null, while a null certDigest appears as null. The capacity adds 1 for the
     * colon.
     */
    public static String joinWithColon(String appId, String certDigest) {
        int appIdLength = appId.length();
        int certDigestLength = String.valueOf(certDigest).length();
        StringBuilder sb = new StringBuilder(appIdLength + 1 + certDigestLength);
        sb.append(appId).append(":").append(certDigest);
        return sb.toString();
    }

    /**
     * Same pattern as getColorStateListCompat, for drawables: an AppCompatResources lookup by
     * resource id first, and the TypedArray's own drawable otherwise.
     */
    public static Drawable getDrawableCompat(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * The other account-page entries end up here; followStatus and friendType travel as int
     * extras.
     */
    public static void navigateToAccountPageWithType(String userId, String userName, String userIcon, int followStatus, String source, int friendType) {
        AppMethodBeat.i(25084);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/account/page").withString("arg_user_id", userId).withString("arg_user_name", userName).withString("arg_user_icon", userIcon).withInt("arg_follow_status", followStatus).withInt("friend_type", friendType).withString("source", source).navigation();
        AppMethodBeat.o(25084);
    }

    /**
     * Removes whatever is at file first, a folder included, then streams the body into it in 4 KB
     * reads. Returns true only after the whole body has been read and flushed. An IOException
     * returns false and leaves any partial file in place. Both streams are closed on the normal
     * path, after an IOException, and before any other throwable is rethrown.
     */
    public static boolean writeResponseBodyToFile(ResponseBody body, File file) {
        AppMethodBeat.i(50316);
        AppMethodBeat.i(50323);
        deleteRecursively(file);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean written = false;
        try {
            byte[] buffer = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file, false);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    outputStream.flush();
                    written = true;
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(50323);
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(50323);
        AppMethodBeat.o(50316);
        return written;
    }

    public static final boolean checkObserverLifecycle(Object observer, LifecycleOwner owner) {
        // An AutoReleaseObserverWrapper passed as observer throws; any other observer returns
        // false.
        if (observer instanceof AutoReleaseObserverWrapper) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        return false;
    }

    public static File getExternalCacheRoot(Context context) {
        AppMethodBeat.i(49767);
        File file = getCacheDirectory(context, true);
        AppMethodBeat.o(49767);
        return file;
    }

    public static void navigateToAccountPageNoType(String userId, String userName, String userIcon, String source) {
        AppMethodBeat.i(25070);
        // Passes friendType -1 on through navigateToAccountPageWithFriendType.
        navigateToAccountPageWithFriendType(userId, userName, userIcon, source, -1);
        AppMethodBeat.o(25070);
    }

    /**
     * Sums the element hash codes with int overflow wrapping and counts null as 0, so the result
     * does not depend on iteration order.
     */
    public static int hashSet(Set<?> set) {
        int hashCode = 0;
        for (Object element : set) {
            hashCode += element != null ? element.hashCode() : 0;
            hashCode = ~(~hashCode);
        }
        return hashCode;
    }

    /**
     * Writes most of the keys that parseUserInfo reads, under the same names, plus uuid, userid
     * and token; associateAccount is not written. A null user gives an empty object.
     * JSONObject.put with a null value removes the key, so null string fields are left out. An
     * exception part way leaves the keys written so far and is printed.
     */
    public static JSONObject toJson(AccountInfo user) {
        AppMethodBeat.i(25839);
        JSONObject info = new JSONObject();
        if (user == null) {
            AppMethodBeat.o(25839);
            return info;
        }
        try {
            info.put("uuid", UserUtils.getAnonymousId());
            info.put("userid", user.internalId);
            info.put("nickname", user.nickName);
            info.put("icon", user.getIconUrl());
            info.put("ppid", user.ppId);
            info.put("rId", user.rId);
            info.put("email", user.email);
            info.put("gender", user.gender);
            info.put("identity", user.identity);
            info.put("intro", user.introduction);
            info.put("followCount", user.followCount);
            info.put("fansCount", user.fansCount);
            info.put("likeCount", user.likedCount);
            info.put("ppIdUpdateTime", user.ppIdUpdateTime);
            info.put("phone", user.phone);
            info.put("originTotalRank", user.userRank);
            info.put("contentLanguage", user.profileTag);
            info.put("topicWidgetUrl", user.topicWidgetUrl);
            info.put("topicLink", user.topicLink);
            info.put("block", user.blacklistStatus);
            info.put("blockCount", user.blacklistCount);
            info.put("birthday", user.getBirthday());
            info.put("highestLevel", user.highestLevel);
            info.put("totalMedalCount", user.totalMedalCount);
            info.put("points", user.points);
            info.put("creatorType", user.creatorType);
            info.put("cp", user.cp);
            info.put("totalMoney", user.totalMoney);
            info.put("detailedCreatorType", user.moneyUnit);
            info.put("level", user.level);
            info.put("accountLevel", user.accountLevel);
            info.put("widgetType", user.widgetType);
            info.put("type", user.accountType);
            info.put("followStatus", user.followStatus);
            info.put("badgeType", user.badgeType);
            info.put("badgeShowTxt", user.badgeName);
            info.put("sourceTag", user.croreType);
            info.put("shareUrl", user.shareUrl);
            info.put("awsBirthday", user.awsBirthday);
            info.put("awsGender", user.awsGender);
            info.put("ageThreshold", user.awsAgeThreshold);
            info.put("token", user.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25839);
        return info;
    }

    /**
     * Returns shared external storage only when its state is mounted. A NullPointerException from
     * the state query is treated as not mounted.
     */
    public static File getExternalStorageRoot() {
        AppMethodBeat.i(49744);
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        File file;
        if ("mounted".equals(state)) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = null;
        }
        AppMethodBeat.o(49744);
        return file;
    }

    public static void navigateToAccountPageWithFriendType(String userId, String userName, String userIcon, String source, int friendType) {
        AppMethodBeat.i(25074);
        // Fixes followStatus at 0.
        navigateToAccountPageWithType(userId, userName, userIcon, 0, source, friendType);
        AppMethodBeat.o(25074);
    }

    /**
     * Produces a text dump of a message: a # header line, then the lines appendFields writes at
     * indent 0.
     */
    public static String messageToString(zzgx message, String header) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("# ").append(header);
        appendFields(message, buffer, 0);
        return buffer.toString();
    }

    /**
     * Appends the parts in order and returns receiver for chaining. A null part is appended as
     * null.
     */
    public static final StringBuilder appendAll(StringBuilder receiver, String... value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$append");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        for (String part : value) {
            receiver.append(part);
        }
        return receiver;
    }

    /**
     * Reads the whole file as UTF-8 in 1024-character steps. A null, missing or non-regular file,
     * or any read error, gives an empty string.
     */
    public static String readFileToString(File file) {
        AppMethodBeat.i(49645);
        if (file == null || !file.exists() || !file.isFile()) {
            AppMethodBeat.o(49645);
            return "";
        }
        StringWriter writer = new StringWriter();
        InputStreamReader in = null;
        String content;
        try {
            in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            char[] buffer = new char[1024];
            while (true) {
                int read = in.read(buffer);
                if (-1 == read) {
                    break;
                }
                writer.write(buffer, 0, read);
            }
            content = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            AppMethodBeat.o(49645);
            return "";
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            AppMethodBeat.o(49645);
            throw th;
        }
        try {
            in.close();
        } catch (IOException e) {
        }
        AppMethodBeat.o(49645);
        return content;
    }

    public static void navigateToAccountBanned(int type) {
        AppMethodBeat.i(24978);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/accountBanned").withInt("dialog_type", type).navigation();
        AppMethodBeat.o(24978);
    }

    /**
     * Prints a message's fields by reflection over its declared methods, visiting getter names in
     * sorted order. List and map getters print every element. Any other field needs a setter, and
     * it is printed only when its has-method reports it as set or, without a has-method, when its
     * value differs from the type's default. Unknown fields follow, numbered by their tag.
     */
    public static void appendFields(zzgx message, StringBuilder buffer, int indentLevel) {
        HashMap<String, Method> noArgMethods = new HashMap<>();
        HashMap<String, Method> allMethods = new HashMap<>();
        TreeSet<String> getterNames = new TreeSet<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            allMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                noArgMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        for (String name : getterNames) {
            String fieldName;
            if (name.startsWith("get")) {
                fieldName = name.substring(3);
            } else {
                fieldName = name;
            }
            boolean hasValue = true;
            // A getter such as getTagNamesList that returns a List is printed as tag_names. Names
            // ending in OrBuilderList are not treated as lists here.
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
                String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 4);
                Method listMethod = noArgMethods.get(name);
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    appendField(buffer, indentLevel, camelToSnake(camelName), zzfn.c(listMethod, message));
                    continue;
                }
            }
            // Only public, non-deprecated Map getters are handled here, so getFooMap prints as foo
            // and each entry becomes a key/value block.
            if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
                String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 3);
                Method mapMethod = noArgMethods.get(name);
                if (mapMethod != null && mapMethod.getReturnType().equals(Map.class) && !mapMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapMethod.getModifiers())) {
                    appendField(buffer, indentLevel, camelToSnake(camelName), zzfn.c(mapMethod, message));
                    continue;
                }
            }
            // Any other field is printed only when a setter with the same name is among the
            // declared methods.
            if (allMethods.get("set" + fieldName) != null) {
                // getXBytes is skipped when getX also exists, so a string field is not printed
                // twice.
                if (fieldName.endsWith("Bytes") && noArgMethods.containsKey("get" + fieldName.substring(0, fieldName.length() - 5))) {
                    continue;
                }
                String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
                Method getMethod = noArgMethods.get("get" + fieldName);
                Method hasMethod = noArgMethods.get("has" + fieldName);
                if (getMethod != null) {
                    Object value = zzfn.c(getMethod, message);
                    if (hasMethod == null) {
                        // without a has-method, only non-default values are printed
                        boolean isDefault;
                        if (value instanceof Boolean) {
                            isDefault = !((Boolean) value);
                        } else if (value instanceof Integer) {
                            isDefault = ((Integer) value).intValue() == 0;
                        } else if (value instanceof Float) {
                            isDefault = ((Float) value).floatValue() == 0.0f;
                        } else if (value instanceof Double) {
                            isDefault = ((Double) value).doubleValue() == 0.0;
                        } else if (value instanceof String) {
                            isDefault = value.equals("");
                        } else if (value instanceof zzej) {
                            isDefault = value.equals(zzej.zzng);
                        } else if (value instanceof zzgx) {
                            isDefault = value == ((zzgx) value).zzho();
                        } else {
                            isDefault = value instanceof Enum && ((Enum<?>) value).ordinal() == 0;
                        }
                        if (isDefault) {
                            hasValue = false;
                        }
                    } else {
                        hasValue = (Boolean) zzfn.c(hasMethod, message);
                    }
                    if (hasValue) {
                        appendField(buffer, indentLevel, camelToSnake(camelName), value);
                    }
                }
            }
        }
        if (message instanceof zzfn.zzb) {
            Iterator iterator = ((zzfn.zzb) message).zzre.iterator();
            if (iterator.hasNext()) {
                zzfn.zze extension = (zzfn.zze) ((Map.Entry) iterator.next()).getKey();
                throw new NoSuchMethodError();
            }
        }
        zzie unknownFields = ((zzfn) message).zzrb;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.a; i++) {
                // Each unknown field's tag is shifted right by 3 to drop the wire type, so tag 42
                // prints as field 5.
                appendField(buffer, indentLevel, String.valueOf(unknownFields.b[i] >>> 3), unknownFields.c[i]);
            }
        }
    }

    /**
     * Names that MessageDigest.getInstance accepts, for the two content digest ids.
     */
    public static String getContentDigestAlgorithmName(int digestAlgorithm) {
        switch (digestAlgorithm) {
            case 1:
                return "SHA-256";
            case 2:
                return "SHA-512";
            default:
                throw new IllegalArgumentException("Unknown content digest algorthm: " + digestAlgorithm);
        }
    }

    /**
     * Strips the folder part, then returns the text after the last dot of the name. A dot at
     * position 0 does not count, so .nomedia gives an empty string, while dir/a.tar.gz gives gz. A
     * null path also gives an empty string.
     */
    public static String getFileExtensionFromPath(String filePath) {
        AppMethodBeat.i(49671);
        if (filePath != null) {
            int index = filePath.lastIndexOf('/');
            if (index != -1) {
                filePath = filePath.substring(index + 1);
            }
            index = filePath.lastIndexOf('.');
            if (index > 0) {
                filePath = filePath.substring(index + 1);
                AppMethodBeat.o(49671);
                return filePath;
            }
        }
        filePath = "";
        AppMethodBeat.o(49671);
        return filePath;
    }

    public static void navigateToDiscover(String source) {
        AppMethodBeat.i(25290);
        // source is the only extra the discover route receives.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/page/discover").withString("source", source).navigation();
        AppMethodBeat.o(25290);
    }

    /**
     * Writes one field line indented by indentLevel spaces. Lists and maps expand into one entry
     * per element under the same name. Strings and byte strings are quoted and escaped. Nested
     * messages and map entries open a brace block indented 2 more. Any other value is printed
     * through toString after a colon.
     */
    public static final void appendField(StringBuilder buffer, int indentLevel, String fieldName, Object value) {
        // i is shared by both closing-brace indent loops, and only one of them runs per call.
        int i = 0;
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                appendField(buffer, indentLevel, fieldName, element);
            }
        } else if (value instanceof Map) {
            for (Object entry : ((Map<?, ?>) value).entrySet()) {
                appendField(buffer, indentLevel, fieldName, entry);
            }
        } else {
            buffer.append('\n');
            for (int i2 = 0; i2 < indentLevel; i2++) {
                buffer.append(' ');
            }
            buffer.append(fieldName);
            if (value instanceof String) {
                buffer.append(": \"").append(escapeBytes(zzej.zzam((String) value))).append('\"');
            } else if (value instanceof zzej) {
                buffer.append(": \"").append(escapeBytes((zzej) value)).append('\"');
            } else if (value instanceof zzfn) {
                buffer.append(" {");
                appendFields((zzfn) value, buffer, indentLevel + 2);
                buffer.append("\n");
                while (i < indentLevel) {
                    buffer.append(' ');
                    i++;
                }
                buffer.append("}");
            } else if (value instanceof Map.Entry) {
                buffer.append(" {");
                Map.Entry<?, ?> entry2 = (Map.Entry<?, ?>) value;
                int indentLevel2 = indentLevel + 2;
                appendField(buffer, indentLevel2, "key", entry2.getKey());
                appendField(buffer, indentLevel2, "value", entry2.getValue());
                buffer.append("\n");
                while (i < indentLevel) {
                    buffer.append(' ');
                    i++;
                }
                buffer.append("}");
            } else {
                buffer.append(": ").append(value.toString());
            }
        }
    }

    /**
     * Returns a view of the next capacity bytes of buffer in the same byte order and moves buffer
     * past them. buffer's limit is restored even if slicing fails. For position 4, limit 20 and
     * capacity 10, the slice covers bytes 4 to 13 and buffer ends at position 14.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer buffer, int capacity) throws BufferUnderflowException {
        if (capacity < 0) {
            throw new IllegalArgumentException("size: " + capacity);
        }
        ByteBuffer result;
        int limit = buffer.limit();
        int position = buffer.position();
        int newPosition = capacity + position;
        // newPosition < position catches int overflow when capacity is very large.
        if (newPosition < position || newPosition > limit) {
            throw new BufferUnderflowException();
        }
        buffer.limit(newPosition);
        try {
            result = buffer.slice();
            result.order(buffer.order());
            buffer.position(newPosition);
            return result;
        } finally {
            buffer.limit(limit);
        }
    }

    /**
     * Turns two prefixed URI path forms into file paths: /external_files/x becomes the external
     * storage path plus /x, and /root_files/x becomes /x. Other paths come back unchanged, and a
     * null uri or path gives null.
     */
    public static String getPathFromUri(Uri uri) {
        AppMethodBeat.i(49681);
        if (uri == null) {
            AppMethodBeat.o(49681);
            return null;
        }
        String path = uri.getPath();
        if (path == null) {
            AppMethodBeat.o(49681);
            return null;
        }
        if (path.startsWith("/external_files")) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring(15);
        } else if (path.startsWith("/root_files")) {
            path = path.substring(11);
        }
        AppMethodBeat.o(49681);
        return path;
    }

    public static void navigateToFans(String userId) {
        AppMethodBeat.i(25223);
        // The user id travels as userId, just as in navigateToFollow.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/account/fans").withString("userId", userId).navigation();
        AppMethodBeat.o(25223);
    }

    /**
     * Checks only the first length elements. A null at index 2 throws NullPointerException with
     * the message at index 2.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }

    /**
     * A negative index is reported first; otherwise the message says the index is past size. A
     * negative size throws IllegalArgumentException instead of returning a message.
     */
    public static String formatIndexError(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    /**
     * The files-root counterpart of getCacheDirectory: it reuses a saved path while that folder
     * exists and otherwise resolves and stores a new one, under ext_file or in_file.
     */
    public static File getFilesDirectory(Context context, boolean preferExternal) {
        AppMethodBeat.i(49728);
        File file;
        String fileDirKey = "in_file";
        String extFileDirKey = "ext_file";
        String cachePath;
        if (preferExternal) {
            cachePath = getCachedPath(context, extFileDirKey);
        } else {
            cachePath = getCachedPath(context, fileDirKey);
        }
        if (cachePath == null) {
            file = getStorageDirectory(context, "files", preferExternal);
            if (!preferExternal) {
                // extFileDirKey is reassigned so that one variable carries the key actually used
                // when saving.
                extFileDirKey = fileDirKey;
            }
            saveCachePath(context, file, extFileDirKey);
        } else {
            file = new File(cachePath);
            if (!file.exists()) {
                file = getStorageDirectory(context, "files", preferExternal);
                if (!preferExternal) {
                    extFileDirKey = fileDirKey;
                }
                saveCachePath(context, file, extFileDirKey);
            }
        }
        AppMethodBeat.o(49728);
        return file;
    }

    public static void initTracking(Context context) {
        AppMethodBeat.i(24998);
        AppMethodBeat.i(29252);
        FeedbackManager.sendFeedbackEmail(context, null);
        AppMethodBeat.o(29252);
        AppMethodBeat.o(24998);
    }

    /**
     * Puts an underscore before each upper-case letter and lower-cases it. itemCount gives
     * item_count, and a leading capital gives a leading underscore, so Name gives _name.
     */
    public static final String camelToSnake(String str) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isUpperCase(ch)) {
                result.append("_");
            }
            result.append(Character.toLowerCase(ch));
        }
        return result.toString();
    }

    /**
     * Appends the simple class name or, when that is empty as for anonymous classes, the part of
     * the full class name after its last dot. Then it appends { and the identity hash in hex.
     */
    public static void appendObjectIdentity(Object obj, StringBuilder out) {
        if (obj == null) {
            out.append("null");
            return;
        }
        String objectToString = obj.getClass().getSimpleName();
        int dotIndex;
        if (objectToString.length() <= 0) {
            objectToString = obj.getClass().getName();
            dotIndex = objectToString.lastIndexOf(46);
            if (dotIndex > 0) {
                objectToString = objectToString.substring(dotIndex + 1);
            }
        }
        out.append(objectToString);
        out.append('{');
        out.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Returns the first element the iterable's iterator gives, or defaultValue when it is empty.
     */
    @NullableDecl
    public static <T> T firstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        java.util.Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? (T) iterator.next() : defaultValue;
    }

    /**
     * Parsing is attempted only when Kotlin's float pattern accepts the string. Otherwise, or on
     * NumberFormatException, null is returned.
     */
    public static final Float toFloatOrNull(String receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$toFloatOrNull");
        try {
            if (kotlin.text.StringsKt.toFloatOrNull(receiver) != null) {
                return Float.parseFloat(receiver);
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }

    /**
     * Escapes bytes in the style of C string literals. The usual control characters, the quote
     * characters and the backslash get letter escapes, printable ASCII from 32 to 126 is kept, and
     * every other byte becomes a three-digit octal escape.
     */
    public static String escapeBytes(zzej input) {
        zzid in = new zzia(input);
        StringBuilder builder = new StringBuilder(in.size());
        for (int i = 0; i < in.size(); i++) {
            byte b = in.zzr(i);
            switch (b) {
                case (byte) 7:
                    builder.append("\\a");
                    break;
                case (byte) 8:
                    builder.append("\\b");
                    break;
                case (byte) 9:
                    builder.append("\\t");
                    break;
                case (byte) 10:
                    builder.append("\\n");
                    break;
                case (byte) 11:
                    builder.append("\\v");
                    break;
                case (byte) 12:
                    builder.append("\\f");
                    break;
                case (byte) 13:
                    builder.append("\\r");
                    break;
                case (byte) 34:
                    builder.append("\\\"");
                    break;
                case (byte) 39:
                    builder.append("\\\'");
                    break;
                case (byte) 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (b >= (byte) 32 && b <= (byte) 126) {
                        builder.append((char) b);
                        break;
                    }
                    // non-printable bytes are written as octal escapes
                    builder.append('\\');
                    // The top digit masks 2 bits because a byte has only 8 bits: byte 200 (signed
                    // -56) becomes \310.
                    builder.append((char) (((b >>> 6) & 3) + 48));
                    builder.append((char) (((b >>> 3) & 7) + 48));
                    builder.append((char) ((b & 7) + 48));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Output size in bytes of each content digest: 32 for SHA-256 and 64 for SHA-512.
     */
    public static int getDigestLength(int digestAlgorithm) {
        switch (digestAlgorithm) {
            case 1:
                return 32;
            case 2:
                return 64;
            default:
                throw new IllegalArgumentException("Unknown content digest algorthm: " + digestAlgorithm);
        }
    }

    /**
     * Captures the main thread's stack at the moment of the call, one frame per line. It can be
     * called from any thread.
     */
    public static String getMainThreadStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement caller : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(caller.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    public static void navigateToFollow(String userId) {
        AppMethodBeat.i(25220);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/account/follow").withString("userId", userId).navigation();
        AppMethodBeat.o(25220);
    }

    /**
     * Guard used before absolute-offset reads of EOCD fields, which are stored little-endian.
     */
    public static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Returns the shared OkHttpClient from HttpClientHolder; createDownloadService derives its
     * client from the same instance.
     */
    public static OkHttpClient getSharedClient() {
        AppMethodBeat.i(50302);
        kotlin.Lazy lazy = app.net.client.HttpClientHolder.defaultClient;
        AppMethodBeat.i(50096);
        OkHttpClient value = app.net.client.HttpClientHolder.instance.getClient().getHttpClient();
        AppMethodBeat.o(50096);
        AppMethodBeat.o(50302);
        return value;
    }

    public static void navigateToValnoLio(ValnoLio valnoLio) {
        AppMethodBeat.i(25270);
        // The ValnoLio travels as a parcelable under valnoLio.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/page/follow_shot_chose").withParcelable("valnoLio", valnoLio).navigation();
        AppMethodBeat.o(25270);
    }

    /**
     * Formats current/total as a percentage with two decimals in the default locale, so 1 of 3
     * gives 33.33%. A current at or above total gives 100%. A current of 0 or less gives 0% when
     * total exceeds 1000, and 100% otherwise.
     */
    public static String formatPercent(long current, long total) {
        String percent;
        if (current <= 0) {
            if (total > 1000) {
                percent = "0%";
            } else {
                percent = "100%";
            }
            return percent;
        } else if (current >= total) {
            return "100%";
        } else {
            percent = String.format("%.2f", Float.valueOf(((float) current * 1.0f) / ((float) total) * 100.0f)) + "%";
            return percent;
        }
    }

    /**
     * Adds up the elevation of every View ancestor, stopping at the view root. The view's own
     * elevation is not included.
     */
    public static float getTotalParentElevation(View view) {
        ViewParent vp = view.getParent();
        float elevation = 0.0f;
        while (vp instanceof View) {
            elevation += ViewCompat.getElevation((View) vp);
            vp = vp.getParent();
        }
        return elevation;
    }

    /**
     * From API 21 the activity opens with a shared-element transition that uses sharedElement
     * under the name levelIcon. Earlier levels start it with no transition.
     */
    public static void startLevelUpgrade(FragmentActivity context, View sharedElement, int entryType) {
        AppMethodBeat.i(25256);
        Intent intent = new Intent(context, LevelUpgradeActivity.class);
        intent.putExtra("content_type", entryType);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 21) {
            context.startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(context, sharedElement, "levelIcon").toBundle());
        } else {
            context.startActivity(intent);
        }
        AppMethodBeat.o(25256);
    }

    @Pure
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Reads /proc/<pid>/stat, splits the text on single spaces and returns the entries at 0-based
     * positions 17 and 18 as ints. With fewer than 19 entries, the defaults MIN_VALUE and
     * MAX_VALUE come back. On any error, the first value keeps whatever was parsed and the second
     * is MAX_VALUE.
     */
    public static int[] readProcessCpuStat(int pid) {
        String path = String.format("/proc/%s/stat", Integer.valueOf(pid));
        int utime = Integer.MIN_VALUE;
        int stime = Integer.MAX_VALUE;
        try {
            String[] statInfo = kotlin.io.FilesKt.readText(new File(path), kotlin.text.Charsets.UTF_8).trim().split(" ");
            if (statInfo.length >= 19) {
                utime = Integer.parseInt(statInfo[17].trim());
                stime = Integer.parseInt(statInfo[18].trim());
            }
            return new int[]{utime, stime};
        } catch (Exception e) {
            return new int[]{utime, Integer.MAX_VALUE};
        }
    }

    public static void navigateToLocationSelect(Activity activity, CaptionInfo captionInfo, int requestCode) {
        AppMethodBeat.i(25203);
        // Started for a result with requestCode; the CaptionInfo travels as caption.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/location/select").withParcelable("caption", captionInfo).navigation(activity, requestCode);
        AppMethodBeat.o(25203);
    }

    @Pure
    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        // getRootWindowInsets returns null while the view is not attached, and that case returns
        // null here too.
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        // Sets the root insets and copies the root view's bounds into the result.
        return WindowInsetsCompat.toWindowInsetsCompat(insets, view);
    }

    /**
     * maxDuration travels as videoDuration, and the route is started for a result with
     * requestCode.
     */
    public static void navigateToMusicSelect(Activity activity, String source, MusicInfo selectedMusic, long maxDuration, int requestCode) {
        AppMethodBeat.i(25193);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/music_select").withString("source", source).withParcelable("music", selectedMusic).withLong("videoDuration", maxDuration).navigation(activity, requestCode);
        AppMethodBeat.o(25193);
    }

    public static void requireTrueArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A null result means no path has been stored under key yet.
     */
    public static String getCachedPath(Context context, String key) {
        AppMethodBeat.i(49756);
        initPrefs(context);
        String string = cachePrefs.getString(key, null);
        AppMethodBeat.o(49756);
        return string;
    }

    public static void navigateToMusicRecord(String source) {
        AppMethodBeat.i(25197);
        // videoDuration 0 and apply_record true distinguish this entry from navigateToMusicSelect.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/music_select").withString("source", source).withLong("videoDuration", 0L).withBoolean("apply_record", true).navigation();
        AppMethodBeat.o(25197);
    }

    public static void requireArgumentWithObject(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Formats the current thread's stack. formatStackTrace drops the 3 innermost frames, starting
     * with this method itself.
     */
    public static String getCallerStackTrace() {
        return formatStackTrace(new Throwable().getStackTrace(), "", -1);
    }

    public static void navigateToMyAccount(String source) {
        AppMethodBeat.i(24968);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/my/account").withString("source", source).navigation();
        AppMethodBeat.o(24968);
    }

    /**
     * Valid when 0 <= index < size. With size 3, index 3 throws with the message index (3) must be
     * less than size (3).
     */
    public static int checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Skips the first 3 and last 3 frames and prints the rest as prefix, then at
     * class:method(line). A null trace, or one with fewer than 3 frames, gives an empty string,
     * and a negative maxTraceSize means no limit. maxTraceSize caps the index, not the count, so
     * 10 prints indices 3 to 9, which is at most 7 frames.
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace, String prefix, int maxTraceSize) {
        if (stackTrace == null || stackTrace.length < 3) {
            return "";
        }
        if (maxTraceSize < 0) {
            maxTraceSize = Integer.MAX_VALUE;
        }
        StringBuilder sb = new StringBuilder(" \n");
        for (int i = 3; i < stackTrace.length - 3 && i < maxTraceSize; i++) {
            sb.append(prefix);
            sb.append("at ");
            sb.append(stackTrace[i].getClassName()).append(":").append(stackTrace[i].getMethodName()).append("(").append(stackTrace[i].getLineNumber()).append(")");
            sb.append("\n");
        }
        return sb.toString();
    }

    public static void navigateToDraft(String source) {
        AppMethodBeat.i(25232);
        // source is the only extra passed to the draft list.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/my/draft").withString("source", source).navigation();
        AppMethodBeat.o(25232);
    }

    // net3: names the download/share tasks call.
    /** Deletes the file or directory at path; a null or empty path does nothing. */
    public static void deleteFilePath(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        deleteRecursively(new File(path));
    }

    /** The same as writeResponseBodyToFile: writes the downloaded body to file. */
    public static boolean downloadToFile(ResponseBody body, File file) {
        return writeResponseBodyToFile(body, file);
    }

    /** Folder of the trimmed audio files (made on first use). */
    public static File getAudioCuttedPath() {
        // Uses the application context, so it needs no Context argument; the folder itself comes
        // from getExternalFilesSubdir.
        return getExternalFilesSubdir(com.alnevia.NewsApplication.getAppContext(), "audio_cutted");
    }
}
