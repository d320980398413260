/*
 * Static helpers that wrap a small operation with calls to AppMethodBeat's i, o or both. The
 * operations include building text with StringBuilder or concatenation, creating exceptions and
 * collections, reading and writing values through PrefsHelper, and filling maps and Bundles. A few
 * compute small integer and float formulas. Each helper receives the int identifiers it passes to
 * AppMethodBeat as arguments, so the order of i and o calls is set by the caller's arguments and
 * the helper's body. Several helpers make only an i call or only an o call. Helpers that take a
 * StringBuilder append to it in place and return its full text, so the builder keeps what was
 * added. The class has no fields and shares no state between calls.
 */
package app.trace.util;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.meicam.effect.sdk.NvsEffect;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUploadManager;
import com.alnevia.push.PushSwitchActivity;

import app.util.PrefStore;
import app.status.PrefsHelper;
import app.report.ReportRequest;
import app.report.RefreshCountCache;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.TableInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

public class TracedHelpers {
    /**
     * Delegates to flushTarget with the same arguments, so o(method) runs before reportIfEnabled
     * and o(method2) runs after it.
     */
    public static void finishReport(int method, ReportRequest report, int method2) { flushTarget(method, report, method2); }
    /**
     * Forwards to newTracedHolder argument for argument; newPrefStore further down follows the
     * same path.
     */
    public static PrefStore createPrefStore(int method1, int method2, String name, int method3, int method4) { return newTracedHolder(method1, method2, name, method3, method4); }
    /**
     * The String constructor throws NullPointerException for a null prefix, whereas append would
     * write the text null.
     */
    public static StringBuilder stringBuilder(String prefix) { return new StringBuilder(prefix); }
    /**
     * Java concatenation turns a null on either side into the text null, so concat(null, 5) gives
     * "null5".
     */
    public static String concat(String prefix, Object value) { return prefix + value; }


    /**
     * Makes three o calls in argument order and no i call.
     */
    public static void endTraceThreeTimes(int method1, int method2, int method3) {
        AppMethodBeat.o(method1);
        AppMethodBeat.o(method2);
        AppMethodBeat.o(method3);
    }

    /**
     * Calls o(method1) before i(method2), then returns RefreshCountCache.getInstance(); the order
     * follows the argument order.
     */
    public static RefreshCountCache traceAndGetInstance(int method1, int method2) {
        AppMethodBeat.o(method1);
        AppMethodBeat.i(method2);
        return RefreshCountCache.getInstance();
    }

    /**
     * Appends in place, so sb keeps the added text; a builder holding "t=" with val 42 and suffix
     * "ms" returns "t=42ms".
     */
    public static String appendLongAndString(StringBuilder sb, long val, String suffix) {
        sb.append(val);
        sb.append(suffix);
        return sb.toString();
    }



    /**
     * Reads the clock at the moment of the call, in milliseconds since the epoch, so repeated
     * calls usually give different text.
     */
    public static String appendTimestampAndString(StringBuilder sb, String suffix) {
        sb.append(System.currentTimeMillis());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * i(method1) runs before the upload and o(method2) runs after it; if uploadEvent throws, the o
     * call does not run.
     */
    public static void uploadEventWithTrace(int method1, int eventType, JSONObject extra, int method2) {
        AppMethodBeat.i(method1);
        EventUploadManager.getInstance().uploadEvent(eventType, extra);
        AppMethodBeat.o(method2);
    }


    /**
     * Same appends as appendStringCharToString, but with no o call.
     */
    public static String appendStringAndChar(StringBuilder sb, String prefix, char ch) {
        sb.append(prefix);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * When animation is null, checkNotNullParameter throws and names paramName; i(method) has
     * already run at that point and o(method2) does not.
     */
    public static void checkAnimationNonNull(int method, Animation animation, String paramName, int method2) {
        AppMethodBeat.i(method);
        Intrinsics.checkNotNullParameter(animation, paramName);
        AppMethodBeat.o(method2);
    }

    /**
     * Makes two i calls, constructs the PrefStore, then makes two o calls, all in argument order;
     * if the constructor throws, both o calls are skipped.
     */
    public static PrefStore newTracedHolder(int method1, int method2, String name, int method3, int method4) {
        AppMethodBeat.i(method1);
        AppMethodBeat.i(method2);
        PrefStore holder = new PrefStore(name);
        AppMethodBeat.o(method3);
        AppMethodBeat.o(method4);
        return holder;
    }

    /**
     * Builds the text with toString before the o call, so the returned string is complete when o
     * runs.
     */
    public static String appendStringCharToString(StringBuilder sb, String prefix, char ch, int method) {
        sb.append(prefix);
        sb.append(ch);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }


    /**
     * Variant of newTracedHolder with a single i call and a single o call.
     */
    public static PrefStore newTracedHolderFromString(int method, String key, int method2) {
        AppMethodBeat.i(method);
        PrefStore holder = new PrefStore(key);
        AppMethodBeat.o(method2);
        return holder;
    }

    /**
     * Appends only suffix after whatever sb already holds, so a builder holding "a" with suffix
     * "b" returns "ab".
     */
    public static String appendAndBuild(StringBuilder sb, String suffix, int method) {
        sb.append(suffix);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }

    /**
     * The null check on instance runs first, so a null instance throws before changeSwitchState is
     * called. The click is passed to SensorsDataAutoTrackHelper only after the state change
     * returns.
     */
    public static void handlePushSwitchClick(int method1, PushSwitchActivity instance, String paramName, int switchType, boolean isChecked, CompoundButton buttonView, int method2) {
        AppMethodBeat.i(method1);
        Intrinsics.checkNotNullParameter(instance, paramName);
        instance.changeSwitchState(switchType, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AppMethodBeat.o(method2);
    }


    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * o(method) runs before reportIfEnabled and o(method2) after it; if reportIfEnabled throws,
     * the second o call does not run.
     */
    public static void flushTarget(int method, ReportRequest instance, int method2) {
        AppMethodBeat.o(method);
        instance.reportIfEnabled();
        AppMethodBeat.o(method2);
    }

    /**
     * Builds the error but does not throw it, so the o call runs before the caller throws the
     * returned value.
     */
    public static AssertionError newAssertionError(int method) {
        AssertionError error = new AssertionError();
        AppMethodBeat.o(method);
        return error;
    }

    public static String appendTwoStringsTraced(StringBuilder sb, String s1, String s2, int method) {
        sb.append(s1);
        sb.append(s2);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }


    /**
     * Integer division truncates toward zero: (25 - 5) / 4 + 1 = 6, and (3 - 10) / 2 + 0 = -3. A
     * divisor of 0 throws ArithmeticException.
     */
    public static int computeScaledOffset(int value, int offset, int divisor, int extra) {
        return ((value - offset) / divisor) + extra;
    }

    public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    /**
     * Writes value under key with PrefsHelper.putInt between the i and o calls.
     */
    public static void forwardToGateway(int method, String key, int value, int method2) {
        AppMethodBeat.i(method);
        PrefsHelper.putInt(key, value);
        AppMethodBeat.o(method2);
    }

    /**
     * Like the other exception factories here, it returns the exception unthrown, after the o
     * call.
     */
    public static IllegalArgumentException newIllegalArgument(int method) {
        IllegalArgumentException ex = new IllegalArgumentException();
        AppMethodBeat.o(method);
        return ex;
    }

    public static String appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    /**
     * Makes only an i call; the new Rect has all four edges at 0.
     */
    public static Rect newTracedRect(int method) {
        AppMethodBeat.i(method);
        return new Rect();
    }

    public static IllegalArgumentException newIllegalArgumentWithMessage(String msg, int method) {
        IllegalArgumentException ex = new IllegalArgumentException(msg);
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * append(boolean) writes true or false, so a builder holding "on=" with true and ';' returns
     * "on=true;".
     */
    public static String appendBoolAndChar(StringBuilder sb, boolean val, char ch, int method) {
        sb.append(val);
        sb.append(ch);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }


    public static IllegalStateException newIllegalState(int method) {
        IllegalStateException ex = new IllegalStateException();
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * The sum and the product wrap on int overflow instead of throwing. For str "a" (hashCode 97),
     * salt 3 and multiplier 31, the result is (3 + 97) * 31 = 3100. A null str throws
     * NullPointerException.
     */
    public static int hashWithSalt(String str, int salt, int multiplier) {
        return ((salt + str.hashCode()) * multiplier);
    }


    public static IllegalStateException newIllegalStateWithMessage(String msg, int method) {
        IllegalStateException ex = new IllegalStateException(msg);
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * Appends only the element count; a null list throws before sb changes.
     */
    public static String appendListSize(List list, StringBuilder sb) {
        sb.append(list.size());
        return sb.toString();
    }

    /**
     * Checks value1 before value2, so if both are null the error names name1; there is an i call
     * but no o call.
     */
    public static void checkTwoPairs(int method, String value1, String name1, String value2, String name2) {
        AppMethodBeat.i(method);
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
    }

    public static NullPointerException newNullPointerWithMessage(String msg, int method) {
        NullPointerException ex = new NullPointerException(msg);
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * Appends the parser's getPositionDescription text, then suffix.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Boolean counterpart of forwardToGateway, using PrefsHelper.putBoolean.
     */
    public static void forwardFlagToGateway(int method, String key, boolean flag, int method2) {
        AppMethodBeat.i(method);
        PrefsHelper.putBoolean(key, flag);
        AppMethodBeat.o(method2);
    }

    /**
     * Returns a new Object on each call, so two results are never the same reference.
     */
    public static Object newPlainObject(int method) {
        AppMethodBeat.i(method);
        return new Object();
    }

    /**
     * Arrays.copyOf trims args to length or pads it with nulls. Args {1, 2, 3} with length 2
     * format only 1 and 2; with length 4, the added null prints as null under %s. String.format
     * uses the default locale, and a negative length throws NegativeArraySizeException.
     */
    public static String formatWithCheck(Object[] args, int length, String fmt, String param) {
        String result = String.format(fmt, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(result, param);
        return result;
    }

    /**
     * The int values are boxed to Integer; a repeated key keeps the later value, so if k3 equals
     * k1 the map holds value3 for it.
     */
    public static void putFourEntries(int value1, HashMap map, String k1, int value2, String k2, int value3, String k3, int value4, String k4) {
        map.put(k1, value1);
        map.put(k2, value2);
        map.put(k3, value3);
        map.put(k4, value4);
    }


    /**
     * Same as formatWithCheck, but the explicit locale controls decimal separators: %.1f of 1.5
     * gives 1,5 under Locale.GERMANY.
     */
    public static String formatLocalizedWithCheck(Object[] args, int length, Locale locale, String fmt, String param) {
        String result = String.format(locale, fmt, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(result, param);
        return result;
    }

    /**
     * Same body as putTracedPairOther: i call, one put, o call.
     */
    public static void putTracedPairSimple(int method, HashMap map, String k1, String v1, int method2) {
        AppMethodBeat.i(method);
        map.put(k1, v1);
        AppMethodBeat.o(method2);
    }

    /**
     * The index is size plus offset, so offset is expected to be negative. In a list of 5, offset
     * -1 gives the last element and -5 the first. An offset of 0, or one below -size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEndOffset(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * append(char) adds one character, so '[' gives a builder holding "[".
     */
    public static StringBuilder newStringBuilderWithChar(char ch) {
        StringBuilder sb = new StringBuilder();
        sb.append(ch);
        return sb;
    }

    public static void putTracedPairOther(int method, HashMap map, String k1, String v1, int method2) {
        AppMethodBeat.i(method);
        map.put(k1, v1);
        AppMethodBeat.o(method2);
    }

    /**
     * Counts back from the end: in a list of 5, idx 1 gives the last element and idx 5 the first.
     * An idx of 0 throws IndexOutOfBoundsException.
     */
    public static Object getFromEndIndex(List list, int idx) {
        return list.get(list.size() - idx);
    }

    public static StringBuilder newTracedStringBuilder(int method) {
        AppMethodBeat.i(method);
        return new StringBuilder();
    }

    /**
     * The order is i(method1), the first put, o(method2), i(method3), then the second put, with no
     * o call after it. If k2 equals k1, the map keeps v2.
     */
    public static void putTracedPairs(int method1, HashMap map, String k1, String v1, int method2, int method3, String k2, String v2) {
        AppMethodBeat.i(method1);
        map.put(k1, v1);
        AppMethodBeat.o(method2);
        AppMethodBeat.i(method3);
        map.put(k2, v2);
    }

    public static RuntimeException newRuntimeWithMessage(String msg, int method) {
        RuntimeException ex = new RuntimeException(msg);
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * A null key throws NullPointerException from the constructor, after the i call has run.
     */
    public static StringBuilder newStringBuilderFrom(int method, String key) {
        AppMethodBeat.i(method);
        return new StringBuilder(key);
    }

    /**
     * Throws and names param when ctx is null; otherwise the method returns nothing.
     */
    public static void newLinkedHashMapChecked(Context ctx, String param) {
        Intrinsics.checkNotNullParameter(ctx, param);
        LinkedHashMap map = new LinkedHashMap();
    }

    /**
     * value * numerator is computed first and can overflow int before the division. For example,
     * 10 * 3 / 4 + 2 = 9, because 7.5 is truncated to 7.
     */
    public static int computeProportionalValue(int value, int numerator, int denominator, int base) {
        return ((value * numerator) / denominator) + base;
    }

    /**
     * Unlike newStringBuilderFrom, a null text does not throw; append writes it as the four
     * letters null.
     */
    public static StringBuilder newStringBuilderWithText(int method, String text) {
        AppMethodBeat.i(method);
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    /**
     * Recycles data before reply; neither Parcel may be used after this returns.
     */
    public static void recycleParcels(Parcel data, Parcel reply, int method) {
        data.recycle();
        reply.recycle();
        AppMethodBeat.o(method);
    }

    /**
     * Integer.toString(255, 16) gives "ff" and -255 gives "-ff"; a radix outside 2 to 36 falls
     * back to 10.
     */
    public static String toRadixString(int method1, int value, int radix, int method2) {
        AppMethodBeat.i(method1);
        String result = Integer.toString(value, radix);
        AppMethodBeat.o(method2);
        return result;
    }

    /**
     * length sets only the builder's starting capacity, not the size of the text; a negative
     * length throws NegativeArraySizeException.
     */
    public static StringBuilder buildFourStrings(int length, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb;
    }

    public static Bundle newBundleWithString(String key, String val) {
        Bundle bundle = new Bundle();
        bundle.putString(key, val);
        return bundle;
    }

    /**
     * Called with (16, "id=", 7), it returns "id=7"; the capacity affects only allocation.
     */
    public static String buildStringWithInt(int length, String prefix, int value) {
        return new StringBuilder(length).append(prefix).append(value).toString();
    }

    public static StringBuilder newStringBuilderWith(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }


    /**
     * Makes only an i call; concatenation turns a null prefix into the text null.
     */
    public static String concatStringInt(int method, String prefix, int value) {
        AppMethodBeat.i(method);
        return prefix + value;
    }

    /**
     * base + hashCode wraps on overflow; a null str throws before the o call runs.
     */
    public static int hashWithTrace(String str, int base, int method) {
        int result = base + str.hashCode();
        AppMethodBeat.o(method);
        return result;
    }

    /** For Bitmap requests (asBitmap), as all its callers make. */
    public static void loadImageInto(RequestBuilder requestBuilder, RequestOptions opts, ImageView target, int method) {
        // transition and apply each return the builder, so the calls chain; into starts the load
        // into target, and the o call runs after it.
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).apply(opts).into(target);
        AppMethodBeat.o(method);
    }

    /**
     * Called with (0, "w=", 3, ",h=", 4), it returns "w=3,h=4".
     */
    public static String buildMixedString(int length, String s1, int value1, String s2, int value2) {
        return new StringBuilder(length).append(s1).append(value1).append(s2).append(value2).toString();
    }

    /**
     * Returns the builder rather than its text, so the caller can keep appending.
     */
    public static StringBuilder buildStringIntString(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }


    /**
     * Called with (0, "[", 12L, "]"), it returns "[12]".
     */
    public static String buildStringLong(int length, String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildStringIntMix(String s1, int value1, String s2, int value2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(value1);
        sb.append(s2);
        sb.append(value2);
        sb.append(s3);
        return sb;
    }


    public static String buildTwoStrings(int length, String s1, String s2) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static StringBuilder buildStringLongString(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }


    public static String concatTwoStringsTraced(int method, String s1, String s2) {
        AppMethodBeat.i(method);
        return s1 + s2;
    }

    public static StringBuilder buildTwoStringsPlain(String s1, String s2) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        return sb;
    }

    /**
     * Computes multiplier + (base - offset) * scale; base 5, offset 1, scale 3 and multiplier 2
     * give 14.0, subject to float rounding.
     */
    public static float scaleAndOffset(float base, float offset, float scale, float multiplier) {
        return multiplier + (base - offset) * scale;
    }


    /**
     * Reads key with PrefsHelper.getString, using defaultValue, between the i and o calls.
     */
    public static String forwardPairToGateway(int method, String key, String defaultValue, int method2) {
        AppMethodBeat.i(method);
        String result = PrefsHelper.getString(key, defaultValue);
        AppMethodBeat.o(method2);
        return result;
    }

    public static StringBuilder buildThreeStrings(String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb;
    }

    /**
     * Computes offset - base * part / total; 10 - 4 * 3 / 6 = 8.0. Float division by a zero total
     * gives an infinity or NaN instead of an exception.
     */
    public static float computeRemainder(float base, float part, float total, float offset) {
        return offset - ((base * part) / total);
    }

    /**
     * printStackTrace writes to the standard error stream; the o call runs after it.
     */
    public static void printExceptionTrace(Exception ex, int method) {
        ex.getMessage();
        ex.printStackTrace();
        AppMethodBeat.o(method);
    }

    public static String buildThreeStringsTraced(int length, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static StringBuilder buildFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        sb.append(s5);
        return sb;
    }

    /**
     * new Date() captures the current time, so getTime returns milliseconds since the epoch.
     */
    public static long currentTimeMillisNow() {
        return new Date().getTime();
    }


    /**
     * Appends the number of child views attached to the RecyclerView at this moment, which can
     * differ from the adapter's item count.
     */
    public static String appendRecyclerViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.getChildCount());
        return sb.toString();
    }

    /**
     * i(method1) runs before the exception is built and o(method2) after; the exception is
     * returned, not thrown.
     */
    public static UnsupportedOperationException newUnsupportedOperation(int method1, int method2) {
        AppMethodBeat.i(method1);
        UnsupportedOperationException ex = new UnsupportedOperationException();
        AppMethodBeat.o(method2);
        return ex;
    }

    public static ArrayList newTracedArrayList(int method) {
        AppMethodBeat.i(method);
        return new ArrayList();
    }


    /**
     * A null view throws after the i call and names param; a view with no id set returns
     * View.NO_ID, which is -1.
     */
    public static int getViewIdChecked(int method, View view, String param) {
        AppMethodBeat.i(method);
        Intrinsics.checkNotNullParameter(view, param);
        return view.getId();
    }

    /**
     * Same order as newUnsupportedOperation, with msg as the exception's message.
     */
    public static UnsupportedOperationException newUnsupportedOperationWithMessage(int method1, String msg, int method2) {
        AppMethodBeat.i(method1);
        UnsupportedOperationException ex = new UnsupportedOperationException(msg);
        AppMethodBeat.o(method2);
        return ex;
    }

    public static ArrayList newArrayListAndEnd(int method) {
        ArrayList list = new ArrayList();
        AppMethodBeat.o(method);
        return list;
    }


    /**
     * The string from store.getString goes through checkNotNullExpressionValue, so a null result
     * throws, names param, and skips the o call.
     */
    public static String resolveViaHolder(PrefStore store, String key, String defaultValue, String param, int method) {
        String result = store.getString(key, defaultValue);
        Intrinsics.checkNotNullExpressionValue(result, param);
        AppMethodBeat.o(method);
        return result;
    }

    public static UnsupportedOperationException newUnsupportedWithMessage(String msg, int method) {
        UnsupportedOperationException ex = new UnsupportedOperationException(msg);
        AppMethodBeat.o(method);
        return ex;
    }

    /**
     * Checks only param, using message as the name in the error, then returns a new empty list.
     */
    public static ArrayList newArrayListChecked(int method, String param, String message) {
        AppMethodBeat.i(method);
        Intrinsics.checkNotNullParameter(param, message);
        return new ArrayList();
    }

    /**
     * If k2 equals k1, the Bundle keeps v2.
     */
    public static Bundle newBundleWithTwoPairs(String k1, String v1, String k2, String v2) {
        Bundle bundle = new Bundle();
        bundle.putString(k1, v1);
        bundle.putString(k2, v2);
        return bundle;
    }

    /**
     * getMessage can return null, and append writes that as the text null.
     */
    public static String appendExceptionMessage(Exception ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    /**
     * order also changes byteBuffer's own byte order. The float view covers the remaining bytes
     * from the current position, so 16 remaining bytes give 4 floats. A write through either
     * buffer is visible in the other.
     */
    public static FloatBuffer asNativeFloatBuffer(ByteBuffer byteBuffer) {
        return byteBuffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static HashMap newTracedHashMap(int method) {
        AppMethodBeat.i(method);
        return new HashMap();
    }


    public static String concatStringAndInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * The order is i(method), construction, then o(method2).
     */
    public static HashMap newHashMapTraced(int method, int method2) {
        AppMethodBeat.i(method);
        HashMap map = new HashMap();
        AppMethodBeat.o(method2);
        return map;
    }


    public static String concatStringIntString(String s1, int value, String s2) {
        return s1 + value + s2;
    }

    /**
     * Makes two i calls, constructs the map, then makes one o call.
     */
    public static HashMap newHashMapDoubleTrace(int method1, int method2, int method3) {
        AppMethodBeat.i(method1);
        AppMethodBeat.i(method2);
        HashMap map = new HashMap();
        AppMethodBeat.o(method3);
        return map;
    }

    /**
     * Returns nothing; the text stays in sb, so (3, "x", 4, "px") appends "3x4px".
     */
    public static void appendIntStringIntString(StringBuilder sb, int value1, String s1, int value2, String s2) {
        sb.append(value1);
        sb.append(s1);
        sb.append(value2);
        sb.append(s2);
    }

    /**
     * Called with ("r=", 1, "/", 2), it returns "r=1/2".
     */
    public static String concatStringIntStringInt(String s1, int value1, String s2, int value2) {
        return s1 + value1 + s2 + value2;
    }

    /**
     * The order is i(method1), construction, o(method2), then a final i(method3) before returning.
     */
    public static HashMap newHashMapEndStart(int method1, int method2, int method3) {
        AppMethodBeat.i(method1);
        HashMap map = new HashMap();
        AppMethodBeat.o(method2);
        AppMethodBeat.i(method3);
        return map;
    }

    public static void appendStringCharString(StringBuilder sb, String s1, char ch, String s2) {
        sb.append(s1);
        sb.append(ch);
        sb.append(s2);
    }

    public static String concatFiveParts(String p1, int value1, String p2, int value2, String p3) {
        return p1 + value1 + p2 + value2 + p3;
    }

    /**
     * The order is i, i, construction, o, i, following the four arguments in order.
     */
    public static HashMap newHashMapQuadTrace(int method1, int method2, int method3, int method4) {
        AppMethodBeat.i(method1);
        AppMethodBeat.i(method2);
        HashMap map = new HashMap();
        AppMethodBeat.o(method3);
        AppMethodBeat.i(method4);
        return map;
    }

    public static void appendStringLongString(StringBuilder sb, String s1, long val, String s2) {
        sb.append(s1);
        sb.append(val);
        sb.append(s2);
    }

    public static String concatStringLong(String str, long val) {
        return str + val;
    }

    /**
     * The order is i(method1), a null check on key with value used as the name, i(method2), the
     * new map, o(method3), i(method4), put(param1, param2), o(method5), i(method6). A null key
     * throws after only the first i call.
     */
    public static HashMap newHashMapWithEntry(int method1, String key, String value, int method2, int method3, int method4, String param1, String param2, int method5, int method6) {
        AppMethodBeat.i(method1);
        Intrinsics.checkNotNullParameter(key, value);
        AppMethodBeat.i(method2);
        HashMap map = new HashMap();
        AppMethodBeat.o(method3);
        AppMethodBeat.i(method4);
        map.put(param1, param2);
        AppMethodBeat.o(method5);
        AppMethodBeat.i(method6);
        return map;
    }

    public static void appendStringTriple(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
    }

    public static String concatStringLongString(String s1, long val, String s2) {
        return s1 + val + s2;
    }

    /**
     * Returns a map holding just the one entry; HashMap accepts a null key or value.
     */
    public static HashMap newSingletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void appendFourStringsPlain(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    /**
     * A null uri is appended as null; otherwise the uri's toString text is used.
     */
    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * NvsUtils.checkFunctionInMainThread runs after the i call and before the handle is read.
     */
    public static long getEffectHandle(int method, NvsEffect effect) {
        AppMethodBeat.i(method);
        NvsUtils.checkFunctionInMainThread();
        return effect.getInternalObject();
    }


    /**
     * Uses the fragment's toString text between str and suffix.
     */
    public static String concatStringFragment(String str, Fragment fragment, String suffix) {
        return str + fragment + suffix;
    }

    /**
     * A shallow copy, so keys and values are shared with source; a null source throws
     * NullPointerException.
     */
    public static HashMap copyMap(HashMap source) {
        HashMap copy = new HashMap();
        copy.putAll(source);
        return copy;
    }

    /**
     * json.toString produces compact text with no added whitespace; the o call runs after the
     * callback returns.
     */
    public static void sendJsonString(JSONObject json, com.github.lzyzsd.jsbridge.CallBackFunction cb, int method) {
        cb.onCallBack(json.toString());
        AppMethodBeat.o(method);
    }

    /**
     * Reads key with PrefsHelper.getInt and defaultValue, between the i and o calls.
     */
    public static int queryGatewayCount(int method, String key, int defaultValue, int method2) {
        AppMethodBeat.i(method);
        int result = PrefsHelper.getInt(key, defaultValue);
        AppMethodBeat.o(method2);
        return result;
    }

    /**
     * Puts k1 and v1 into map, then returns a new, empty HashMap that holds none of map's entries.
     * The call order is put, i(method1), o(method2), i(method3).
     */
    public static HashMap putAndCopyEmpty(HashMap map, String k1, String v1, int method1, int method2, int method3) {
        map.put(k1, v1);
        AppMethodBeat.i(method1);
        HashMap copy = new HashMap();
        AppMethodBeat.o(method2);
        AppMethodBeat.i(method3);
        return copy;
    }


    /**
     * Each TableInfo contributes its toString text.
     */
    public static String concatStringDualParts(String p1, TableInfo expected, String p2, TableInfo found) {
        return p1 + expected + p2 + found;
    }

    /**
     * Each of the new...Traced collection helpers below makes only an i call before returning a
     * new, empty container.
     */
    public static HashSet newTracedHashSet(int method) {
        AppMethodBeat.i(method);
        return new HashSet();
    }

    public static DisplayMetrics getDisplayMetricsTraced(int method, Context ctx) {
        AppMethodBeat.i(method);
        return ctx.getResources().getDisplayMetrics();
    }

    public static String concatStringException(String str, Exception ex) {
        return str + ex;
    }

    /**
     * Stores value under key, then returns an empty HashSet sized by initialCapacity. A negative
     * capacity throws IllegalArgumentException, but only after the put has already happened.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, TableInfo.Column value, int initialCapacity) {
        map.put(key, value);
        return new HashSet(initialCapacity);
    }

    /**
     * Reads key with PrefsHelper.getBoolean and defaultValue, between the i and o calls.
     */
    public static boolean queryGatewayFlag(int method, String key, boolean defaultValue, int method2) {
        AppMethodBeat.i(method);
        boolean result = PrefsHelper.getBoolean(key, defaultValue);
        AppMethodBeat.o(method2);
        return result;
    }

    public static String concatTwoPlain(String s1, String s2) {
        return s1 + s2;
    }

    public static LinkedHashMap newTracedLinkedHashMap(int method) {
        AppMethodBeat.i(method);
        return new LinkedHashMap();
    }

    /**
     * A relative path is resolved against the process working directory; a null path throws
     * NullPointerException.
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static String concatThreeStrings(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static LinkedList newTracedLinkedList(int method) {
        AppMethodBeat.i(method);
        return new LinkedList();
    }


    public static String concatFourStrings(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static ConcurrentHashMap newTracedConcurrentMap(int method) {
        AppMethodBeat.i(method);
        return new ConcurrentHashMap();
    }

    /**
     * Sets only the id, through the int overload of setId.
     */
    public static Format.Builder newFormatBuilderWith(int value) {
        Format.Builder builder = new Format.Builder();
        builder.setId(value);
        return builder;
    }

    public static String concatFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    public static AtomicBoolean newTracedAtomicBoolean(int method) {
        AppMethodBeat.i(method);
        return new AtomicBoolean();
    }

    /**
     * Recycles parcel after reading the binder, so the caller must not use or recycle it
     * afterwards. A null binder makes asInterface return null.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The boolean is appended as true or false.
     */
    public static String concatStringBool(String str, boolean flag) {
        return str + flag;
    }

    public static JSONArray newTracedJsonArray(int method) {
        AppMethodBeat.i(method);
        return new JSONArray();
    }

    /**
     * Math.round on a float returns an int and rounds halves upward: (1.2 + 0.3) * 2 = 3.0 gives
     * 3, 2.5 gives 3, and -2.5 gives -2.
     */
    public static int roundScaledSum(float value, float offset, float scale) {
        return Math.round((value + offset) * scale);
    }

    /**
     * Called with sb "n=", 5 and ';', it returns "n=5;", and o runs after the text is built.
     */
    public static String appendIntCharTraced(StringBuilder sb, int val, char ch, int method) {
        sb.append(val);
        sb.append(ch);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }

    public static JSONObject newTracedJsonObject(int method) {
        AppMethodBeat.i(method);
        return new JSONObject();
    }


    public static String appendIntTraced(StringBuilder sb, int val, int method) {
        sb.append(val);
        String result = sb.toString();
        AppMethodBeat.o(method);
        return result;
    }

    /**
     * As in getEffectHandle, checkFunctionInMainThread runs after the i call and before the handle
     * is read.
     */
    public static long getFxHandle(int method, NvsFx fx) {
        AppMethodBeat.i(method);
        NvsUtils.checkFunctionInMainThread();
        return fx.getInternalObject();
    }


    public static String appendIntString(StringBuilder sb, int val, String suffix) {
        sb.append(val);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Makes the o, i and o calls in argument order.
     */
    public static void traceEndStartEnd(int method1, int method2, int method3) {
        AppMethodBeat.o(method1);
        AppMethodBeat.i(method2);
        AppMethodBeat.o(method3);
    }


    /**
     * String.valueOf turns null into the four-letter text null, so ("ab", 3) gives 5 and (null, 3)
     * gives 7.
     */
    public static int lengthPlusOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /** Enters the traced method and starts its toString text. */
    public static StringBuilder create(int method, String prefix) {
        AppMethodBeat.i(method);
        return new StringBuilder(prefix);
    }

    /** Ends a text begun by create: appends the last value and suffix and leaves the method. */
    public static String finish(StringBuilder sb, int val, String suffix, int method) {
        // The appends stay in sb; create(m, "Item{id=") followed by finish(sb, 7, "}", m) returns
        // "Item{id=7}".
        sb.append(val);
        sb.append(suffix);
        String text = sb.toString();
        AppMethodBeat.o(method);
        return text;
    }

    // --- ads3: alias used by app.ad.tracking.AdConfig ---
    public static PrefStore newPrefStore(int method1, int method2, String name, int method3, int method4) {
        // Forwards unchanged to newTracedHolder, the same path createPrefStore takes.
        return newTracedHolder(method1, method2, name, method3, method4);
    }

    // --- ads5: error-message helpers used by app.brivator.report.BrivaTorReportManager ---
    public static StringBuilder newStringBuilder(String prefix) {
        // Throws NullPointerException for a null prefix, like stringBuilder.
        return new StringBuilder(prefix);
    }

    /** Appends the throwable's message to sb and returns the text, e.g. "Handler postDelayed, err=boom". */
    public static String appendMessage(Throwable e, StringBuilder sb) {
        // A null e does not throw; append writes the text null instead.
        sb.append(e == null ? null : e.getMessage());
        return sb.toString();
    }

    // --- player slice (round 5) ---
    /** Enters the traced method and checks two parameters for null; the caller leaves it. */
    public static void enterWithChecks(int method, Object value1, String name1, Object value2, String name2) {
        // Checks value1 before value2, so if both are null the error names name1; any failure
        // happens after the i call.
        AppMethodBeat.i(method);
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
    }
}
