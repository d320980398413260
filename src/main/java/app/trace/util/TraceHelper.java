/*
 * Static helpers that pair calls to AppMethodBeat.i and AppMethodBeat.o with one small step each:
 * dispatching a report event, creating maps, lists, builders or exceptions, reading or writing
 * Prefs and KvPrefs, and a few library calls for Glide, Meicam effects, ExoPlayer formats and
 * Parcels. The class has no fields, so nothing is shared between calls. Each int the caller passes
 * goes to AppMethodBeat.i or AppMethodBeat.o at a fixed point before or after the work, so the
 * order of ids matters. Many methods have the same body under another name or delegate to a core
 * helper such as endWithString, getUInstance, newMapThenTrace, createParamMap or startBuilder.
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.util.TableInfo;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.meicam.effect.sdk.NvsEffect;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.account.AccountManager2;
import app.util.Prefs;
import app.storage2.MmkvManager;
import app.cloudconfig.KvPrefs;
import app.report.SensorsDataWrapper;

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
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

// Shared static helpers: method-trace begin/end calls, string building, collection and exception factories.
public class TraceHelper {
    // Report-event helpers: build a param map, read the report switch, send the event, closing
    // the traced blocks around each step.
    public static void invokeCAndEnd(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    /**
     * Same body as invokeCAndEnd. dispatch runs before either id is passed, so if dispatch throws,
     * neither b1 nor b2 reaches AppMethodBeat.o. Otherwise b1 is passed before b2.
     */
    public static void endTraceAndSend(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void reportAndEnd(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void dispatchEvent(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    /**
     * The three-id form: after dispatch returns, b1, b2 and b3 go to AppMethodBeat.o in that
     * order. invokeCAndEndTwice further down has the same body.
     */
    public static void commitAndEnd(int b1, app.report.ReportEvent event, int b2, int b3) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); AppMethodBeat.o(b3); }
    public static void dispatchAndEnd(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void submitEvent(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void sendTraced(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void sendEvent(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static void reportTraced(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    /** One-entry param map: key (checked non-null) to value. */
    public static HashMap createParamMap(int b0, String value, String name, int b1, int b2, int b3, String key, String value2, int b4, int b5) {
        // checkNotNullParameter throws NullPointerException carrying name when value is null,
        // after b0 has already been passed to AppMethodBeat.i. value itself is only checked; it is
        // value2 that gets stored.
        AppMethodBeat.i(b0); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        AppMethodBeat.i(b1); HashMap map = new HashMap(); AppMethodBeat.o(b2);
        // The map gets exactly one entry, key to value2. HashMap accepts a null key or value here.
        // The full order of ids is i(b0), i(b1), o(b2), i(b3), o(b4), i(b5).
        AppMethodBeat.i(b3); map.put(key, value2); AppMethodBeat.o(b4);
        AppMethodBeat.i(b5); return map;
    }
    /**
     * Delegates with the arguments unchanged; newHashMapWithEntry below repeats the same sequence
     * inline.
     */
    public static HashMap newTracedMapWithEntry(int b0, String value, String name, int b1, int b2, int b3, String key, String value2, int b4, int b5) { return createParamMap(b0, value, name, b1, b2, b3, key, value2, b4, b5); }
    /**
     * Order is i(b0), i(b1), the new map, then o(b2), so both i marks come before the allocation.
     * Compare newMapThenTrace, which ends with an i mark instead.
     */
    public static HashMap traceThenNewMap(int b0, int b1, int b2) { AppMethodBeat.i(b0); AppMethodBeat.i(b1); HashMap map = new HashMap(); AppMethodBeat.o(b2); return map; }
    public static HashMap newTracedMap(int b0, int b1, int b2) { return traceThenNewMap(b0, b1, b2); }
    /**
     * Order is i(b1), the new map, o(b2), then i(b3). The map is returned empty after the last
     * mark.
     */
    public static HashMap newMapThenTrace(int b1, int b2, int b3) { AppMethodBeat.i(b1); HashMap map = new HashMap(); AppMethodBeat.o(b2); AppMethodBeat.i(b3); return map; }
    public static HashMap newHashMap(int b1, int b2, int b3) { return newMapThenTrace(b1, b2, b3); }
    /**
     * Returns an empty HashMap like newHashMap; no channel data is put in it here.
     */
    public static HashMap getSpecialChannelBaseMap(int b1, int b2, int b3) { return newMapThenTrace(b1, b2, b3); }
    /**
     * Adds one leading AppMethodBeat.i(b0) in front of newMapThenTrace, so four ids are used in
     * the order i, i, o, i.
     */
    public static HashMap newTracedHashMap(int b0, int b1, int b2, int b3) { AppMethodBeat.i(b0); return newMapThenTrace(b1, b2, b3); }
    /**
     * Both marks are passed before SensorsDataWrapper.getInstance runs, so they are already
     * recorded even if that lookup throws. The other wrapper getters in this class route here or
     * repeat this body.
     */
    public static SensorsDataWrapper getUInstance(int b1, int b2) { AppMethodBeat.o(b1); AppMethodBeat.i(b2); return SensorsDataWrapper.getInstance(); }
    public static SensorsDataWrapper traceAndGetWrapper(int b1, int b2) { return getUInstance(b1, b2); }
    public static SensorsDataWrapper getReportSettings(int b1, int b2) { return getUInstance(b1, b2); }
    public static void reportAndTrace(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    public static SensorsDataWrapper getSensorsDataWrapper(int b1, int b2) { return getUInstance(b1, b2); }
    /**
     * map.put runs first and replaces any earlier value under the same key. After that the wrapper
     * is fetched with o(b1) and i(b2) as in getUInstance.
     */
    public static SensorsDataWrapper putAndGetWrapper(Map map, String key, Object value, int b1, int b2) { map.put(key, value); return getUInstance(b1, b2); }
    public static SensorsDataWrapper putAndGetSensorsWrapper(Map map, String key, Object value, int b1, int b2) { return putAndGetWrapper(map, key, value, b1, b2); }
    public static SensorsDataWrapper putAndGetProxy(Map map, String key, Object value, int b1, int b2) { return putAndGetWrapper(map, key, value, b1, b2); }
    // toString builders: "Name(field=" ... value + suffix.
    public static StringBuilder startBuilder(int b, String prefix) { AppMethodBeat.i(b); return new StringBuilder(prefix); }
    public static StringBuilder newTracedBuilder(int b, String prefix) { return startBuilder(b, prefix); }
    public static StringBuilder newBuilder(int b, String prefix) { return startBuilder(b, prefix); }
    public static StringBuilder traceBuilder(int b, String prefix) { return startBuilder(b, prefix); }
    public static StringBuilder beginBuilder(int b, String prefix) { return startBuilder(b, prefix); }
    /**
     * Overload of newBuilder without an id: the same starting text, but no AppMethodBeat call.
     */
    public static StringBuilder newBuilder(String prefix) { return new StringBuilder(prefix); }
    public static StringBuilder newStringBuilder(String prefix) { return new StringBuilder(prefix); }
    /**
     * Core finishing step: value is appended through append(Object), so null becomes "null". The
     * string is taken before o(b) is passed. Example: sb "Item(id=", value 7, suffix ")" gives
     * "Item(id=7)". The builder keeps its text, so reusing it appends to the end.
     */
    public static String endWithString(StringBuilder sb, Object value, String suffix, int b) { sb.append(value); sb.append(suffix); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    public static String finishBuilder(StringBuilder sb, Object value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    /**
     * The int is boxed and appended through append(Object), which gives the same decimal digits as
     * append(int).
     */
    public static String finishWithInt(StringBuilder sb, int value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    public static String endWithInt(StringBuilder sb, int value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    public static String finishTracedBuilder(StringBuilder sb, Object value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    /**
     * The char overload appends the single character, not its numeric code. For example, ')' adds
     * ")".
     */
    public static String finishTracedBuilder(StringBuilder sb, Object value, char suffix, int b) { sb.append(value); sb.append(suffix); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    // Preferences.
    public static Prefs createPrefs(int b1, int b2, String name, int b3, int b4) { AppMethodBeat.i(b1); AppMethodBeat.i(b2); Prefs prefs = new Prefs(name); AppMethodBeat.o(b3); AppMethodBeat.o(b4); return prefs; }
    /**
     * A null result from Prefs.getString makes checkNotNullExpressionValue throw
     * NullPointerException with expr in its message; o(b) is then never passed. resolveString has
     * the same body.
     */
    public static String getPrefString(Prefs prefs, String key, String def, String expr, int b) { String value = prefs.getString(key, def); kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expr); AppMethodBeat.o(b); return value; }

    /**
     * Only passes three ids to AppMethodBeat.o, in order b1, b2, b3; endTraces has the same body.
     */
    public static void endMethodBeats3(int b1, int b2, int b3) { AppMethodBeat.o(b1); AppMethodBeat.o(b2); AppMethodBeat.o(b3); }
    /**
     * Exception factories here return the exception and do not throw it; the caller throws. o(b)
     * is passed when the exception is built.
     */
    public static IllegalArgumentException createIllegalArgument(int b) { IllegalArgumentException e = new IllegalArgumentException(); AppMethodBeat.o(b); return e; }
    /**
     * Example: "ab".hashCode() is 3105, so with a=1 and b=31 the result is 3106*31 = 96286. Large
     * values wrap around silently in int arithmetic, and a null s throws NullPointerException.
     */
    public static int hashCodeMix(String s, int a, int b) { return (s.hashCode() + a) * b; }
    public static IllegalArgumentException createIllegalArgumentWithMessage(String s, int b) { IllegalArgumentException e = new IllegalArgumentException(s); AppMethodBeat.o(b); return e; }
    /**
     * append(boolean) writes "true" or "false" before the suffix; the string is taken before o(b).
     */
    public static String buildStringWithBool(StringBuilder sb, boolean v, String s, int b) { sb.append(v); sb.append(s); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    public static String endBuilder(StringBuilder sb, boolean v, String s, int b) { return buildStringWithBool(sb, v, s, b); }
    /**
     * If a is null, the check throws after i(b1), and o(b2) is skipped.
     */
    public static void checkAnimation(int b1, Animation a, String s, int b2) { AppMethodBeat.i(b1); Intrinsics.checkNotNullParameter(a, s); AppMethodBeat.o(b2); }
    public static IllegalStateException createIllegalState(int b) { IllegalStateException e = new IllegalStateException(); AppMethodBeat.o(b); return e; }
    /**
     * Appends the list's size in decimal and returns the builder's full text; no AppMethodBeat
     * call here.
     */
    public static String appendListSize(List list, StringBuilder sb) { sb.append(list.size()); return sb.toString(); }
    public static IllegalStateException createIllegalStateWithMessage(String s, int b) { IllegalStateException e = new IllegalStateException(s); AppMethodBeat.o(b); return e; }
    /**
     * getPositionDescription supplies the parser's own position text, which is followed by s.
     */
    public static String appendParserPosition(XmlPullParser p, StringBuilder sb, String s) { sb.append(p.getPositionDescription()); sb.append(s); return sb.toString(); }
    public static NullPointerException createNullPointer(String s, int b) { NullPointerException e = new NullPointerException(s); AppMethodBeat.o(b); return e; }

    /**
     * Arrays.copyOf trims or pads the arguments to i entries. For example, o = {1, 2, 3} with i =
     * 2 formats only 1 and 2, and i = 4 adds a null that prints as "null". Formatting uses the
     * default locale, unlike formatStringLocale.
     */
    public static String formatString(Object[] o, int i, String s1, String s2) { String r = String.format(s1, Arrays.copyOf(o, i)); Intrinsics.checkNotNullExpressionValue(r, s2); return r; }
    public static Object newObject(int b) { AppMethodBeat.i(b); return new Object(); }
    /**
     * Same trimming as formatString, but l decides locale-specific output such as decimal
     * separators.
     */
    public static String formatStringLocale(Object[] o, int i, Locale l, String s1, String s2) { String r = String.format(l, s1, Arrays.copyOf(o, i)); Intrinsics.checkNotNullExpressionValue(r, s2); return r; }

    /**
     * append(char) keeps c as a character, so 'a' gives "a" and not "97".
     */
    public static StringBuilder newStringBuilderChar(char c) { return new StringBuilder().append(c); }
    /**
     * s1 is checked before s3, so when both are null the exception names s2. No o mark is passed
     * here.
     */
    public static void checkTwoPairs(int b, String s1, String s2, String s3, String s4) { AppMethodBeat.i(b); Intrinsics.checkNotNullParameter(s1, s2); Intrinsics.checkNotNullParameter(s3, s4); }
    /**
     * Index is size plus offset, so offset is expected to be negative. Example: size 5 with offset
     * -1 gives index 4, the last element; offset 0 throws IndexOutOfBoundsException.
     */
    public static Object listGetFromEnd(List list, int offset) { return list.get(list.size() + offset); }
    public static StringBuilder newStringBuilderTraced(int b) { AppMethodBeat.i(b); return new StringBuilder(); }
    /**
     * Writes v under k through KvPrefs.putBoolean between the i and o marks.
     */
    public static void applyFlag(int b1, String k, boolean v, int b2) { AppMethodBeat.i(b1); KvPrefs.putBoolean(k, v); AppMethodBeat.o(b2); }
    /**
     * Multiplication comes before integer division, which truncates toward zero. Example: value 7,
     * scale 3, divisor 2, offset 1 gives 21/2 = 10, plus 1 = 11. A divisor of 0 throws
     * ArithmeticException, and value*scale can overflow before the division.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) { return (value * scale / divisor) + offset; }
    public static StringBuilder newStringBuilderWith(int b, String s) { AppMethodBeat.i(b); return new StringBuilder(s); }
    /**
     * Single String entry; the Bundle is new on each call.
     */
    public static Bundle bundleOf(String k1, String v1) { Bundle b = new Bundle(); b.putString(k1, v1); return b; }
    /**
     * Index is size minus offset. Example: size 5 with offset 1 gives 4, the last element; offset
     * 0 gives index 5 and throws IndexOutOfBoundsException.
     */
    public static Object listGetReverse(List list, int offset) { return list.get(list.size() - offset); }
    public static StringBuilder newStringBuilderAppend(int b, String s) { AppMethodBeat.i(b); return new StringBuilder().append(s); }
    /**
     * The leading int v1 pairs with k1. Each int is boxed to Integer. If a key repeats, the later
     * put wins; for example, k1 equal to k3 keeps v3.
     */
    public static void putFourEntries(int v1, HashMap m, String k1, int v2, String k2, int v3, String k3, int v4, String k4) { m.put(k1, v1); m.put(k2, v2); m.put(k3, v3); m.put(k4, v4); }
    public static RuntimeException createRuntimeException(String s, int b) { RuntimeException e = new RuntimeException(s); AppMethodBeat.o(b); return e; }
    /**
     * capacity only sizes the initial buffer, which grows as needed; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static StringBuilder buildFourStrings(int capacity, String s1, String s2, String s3, String s4) { return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4); }
    public static void putEntry(int b1, HashMap map, String key, String value, int b2) { AppMethodBeat.i(b1); map.put(key, value); AppMethodBeat.o(b2); }
    /**
     * Example: 255 in radix 16 gives "ff", and -255 gives "-ff". Integer.toString treats a radix
     * outside 2–36 as 10.
     */
    public static String intToRadixString(int b1, int value, int radix, int b2) { AppMethodBeat.i(b1); String r = Integer.toString(value, radix); AppMethodBeat.o(b2); return r; }
    /**
     * new Date() takes the current system time, so this matches System.currentTimeMillis.
     */
    public static long currentTimeMillis() { return new Date().getTime(); }
    public static void putEntryAlt(int b1, HashMap map, String key, String value, int b2) { AppMethodBeat.i(b1); map.put(key, value); AppMethodBeat.o(b2); }
    public static String concatStringInt(int capacity, String s, int i) { return new StringBuilder(capacity).append(s).append(i).toString(); }
    public static StringBuilder newStringBuilderFrom(String s) { return new StringBuilder().append(s); }
    /**
     * Order is i(b1), first put, o(b2), i(b3), second put. If k2 equals k1, v2 replaces v1.
     */
    public static void putTwoEntries(int b1, HashMap map, String k1, String v1, int b2, int b3, String k2, String v2) { AppMethodBeat.i(b1); map.put(k1, v1); AppMethodBeat.o(b2); AppMethodBeat.i(b3); map.put(k2, v2); }
    public static String concatStringIntTraced(int b, String s, int i) { AppMethodBeat.i(b); return s + i; }

    public static StringBuilder buildStringIntString(String s1, int i, String s2) { return new StringBuilder().append(s1).append(i).append(s2); }
    /**
     * The first int is the initial capacity, not part of the text. For example, (16, "w=", 3,
     * ",h=", 4) gives "w=3,h=4".
     */
    public static String buildMixedFive(int s, String s1, int i, String s2, int j) { return new StringBuilder(s).append(s1).append(i).append(s2).append(j).toString(); }
    public static StringBuilder buildMixedFiveAlt(String s1, int i, String s2, int j, String s3) { return new StringBuilder().append(s1).append(i).append(s2).append(j).append(s3); }
    /** A bitmap request (asBitmap) cross-fades too: its Bitmap is handed to the fade as a drawable. */
    public static void loadImageInto(RequestBuilder r, RequestOptions o, ImageView v, int b) {
        // The cross-fade factory is built anew with default Builder settings on every call.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory fade = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().build();
        // For each load, the callback converts a Bitmap resource into a BitmapDrawable using the
        // view's Resources, so the drawable fade can take it. Any other resource is cast to
        // Drawable, and a resource that is neither throws ClassCastException. Options are applied
        // after the transition, and into(v) starts the load.
        r.transition(com.bumptech.glide.GenericTransitionOptions.with((dataSource, isFirst) -> (resource, adapter) -> fade.build(dataSource, isFirst).transition(
                resource instanceof android.graphics.Bitmap ? new android.graphics.drawable.BitmapDrawable(v.getResources(), (android.graphics.Bitmap) resource)
                        : (android.graphics.drawable.Drawable) resource, adapter))).apply(o).into(v);
        // o(b) is passed once into returns, which can be before the image is shown.
        AppMethodBeat.o(b);
    }
    /** loadImageInto for a bitmap request: a bitmap fades in through the bitmap cross-fade (the drawable one cannot take it). */
    public static void loadBitmapInto(RequestBuilder r, RequestOptions o, ImageView v, int b) { r.transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade()).apply(o).into(v); AppMethodBeat.o(b); }
    /**
     * Same capacity-first layout as buildMixedFive, with a long in the middle.
     */
    public static String buildStringLong(int s, String s1, long l, String s2) { return new StringBuilder(s).append(s1).append(l).append(s2).toString(); }
    public static StringBuilder newStringBuilderLong(String s1, long l, String s2) { return new StringBuilder().append(s1).append(l).append(s2); }
    public static String buildTwoStrings(int size, String s1, String s2) { return new StringBuilder(size).append(s1).append(s2).toString(); }
    public static StringBuilder newStringBuilderTwo(String s1, String s2) { return new StringBuilder().append(s1).append(s2); }
    public static String concatTwoTraced(int b, String s1, String s2) { AppMethodBeat.i(b); return s1 + s2; }
    public static StringBuilder newStringBuilderThree(String s1, String s2, String s3) { return new StringBuilder().append(s1).append(s2).append(s3); }
    /**
     * Reads the string stored under k in KvPrefs, or d when none is stored; no encoding is done
     * here.
     */
    public static String encodeString(int b, String k, String d, int b2) { AppMethodBeat.i(b); String r = KvPrefs.getString(k, d); AppMethodBeat.o(b2); return r; }
    public static StringBuilder newStringBuilderFive(String s1, String s2, String s3, String s4, String s5) { return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5); }
    /**
     * The null check comes after i(b); a null view throws before getId. No o mark follows here.
     */
    public static int getViewId(int b, View v, String s) { AppMethodBeat.i(b); Intrinsics.checkNotNullParameter(v, s); return v.getId(); }

    /**
     * The i(b1) mark comes before construction and o(b2) after; the exception is returned, not
     * thrown.
     */
    public static UnsupportedOperationException newUnsupportedOperation(int b1, int b2) { AppMethodBeat.i(b1); UnsupportedOperationException e = new UnsupportedOperationException(); AppMethodBeat.o(b2); return e; }
    /**
     * Two String entries; if k2 equals k1, v2 replaces v1.
     */
    public static Bundle bundleOfTwo(String k1, String v1, String k2, String v2) { Bundle b = new Bundle(); b.putString(k1, v1); b.putString(k2, v2); return b; }
    public static String buildThreeStrings(int size, String s1, String s2, String s3) { return new StringBuilder(size).append(s1).append(s2).append(s3).toString(); }
    public static UnsupportedOperationException newUnsupportedOperationMessage(int b1, String m, int b2) { AppMethodBeat.i(b1); UnsupportedOperationException e = new UnsupportedOperationException(m); AppMethodBeat.o(b2); return e; }
    /**
     * printStackTrace writes to standard error before o(b) is passed.
     */
    public static void printException(Exception e, int b) { e.getMessage(); e.printStackTrace(); AppMethodBeat.o(b); }
    /**
     * getChildCount counts the views currently laid out as children, not the adapter's items.
     */
    public static String appendViewCount(RecyclerView v, StringBuilder sb) { sb.append(v.getChildCount()); return sb.toString(); }
    public static UnsupportedOperationException newUnsupportedMessage(String m, int b) { UnsupportedOperationException e = new UnsupportedOperationException(m); AppMethodBeat.o(b); return e; }
    /**
     * a is null-checked with s as the message; the result of getUserId is checked with s2 and is
     * what gets returned.
     */
    public static String getPageString(AccountManager2 a, String s, String s2) { Intrinsics.checkNotNullExpressionValue(a, s); String r = a.getUserId(); Intrinsics.checkNotNullExpressionValue(r, s2); return r; }
    public static String resolveString(Prefs p, String k, String d, String s, int b) { String r = p.getString(k, d); Intrinsics.checkNotNullExpressionValue(r, s); AppMethodBeat.o(b); return r; }
    public static String appendExceptionMessage(Exception e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    public static void appendFour(StringBuilder sb, int a, String s1, int b, String s2) { sb.append(a); sb.append(s1); sb.append(b); sb.append(s2); }
    public static String concatInt(String s, int i) { return s + i; }
    /**
     * Computes (a - b) * t + c. Example: a=10, b=4, t=0.5, c=1 gives 6*0.5 + 1 = 4.
     */
    public static float lerp(float a, float b, float t, float c) { return (a - b) * t + c; }
    public static void appendCharSeq(StringBuilder sb, String s1, char c, String s2) { sb.append(s1); sb.append(c); sb.append(s2); }
    public static String concatIntString(String s1, int i, String s2) { return s1 + i + s2; }
    /**
     * Computes d - a*b/c. Example: a=2, b=3, c=4, d=5 gives 5 - 1.5 = 3.5. A c of 0 gives an
     * infinite or NaN result instead of throwing, since this is float division.
     */
    public static float computeRemainder(float a, float b, float c, float d) { return d - (a * b / c); }
    public static void appendLong(StringBuilder sb, String s1, long l, String s2) { sb.append(s1); sb.append(l); sb.append(s2); }
    public static String concatFour(String s1, int i1, String s2, int i2) { return s1 + i1 + s2 + i2; }
    /**
     * NvsUtils.checkFunctionInMainThread runs before the internal handle is read; fxInternalObject
     * does the same for NvsFx.
     */
    public static long effectInternalObject(int b, NvsEffect e) { AppMethodBeat.i(b); NvsUtils.checkFunctionInMainThread(); return e.getInternalObject(); }
    public static void appendThree(StringBuilder sb, String s1, String s2, String s3) { sb.append(s1); sb.append(s2); sb.append(s3); }
    public static String concatFive(String s1, int i1, String s2, int i2, String s3) { return s1 + i1 + s2 + i2 + s3; }
    /**
     * order() changes the byte order of b itself, then asFloatBuffer views b's remaining bytes.
     * For example, 16 remaining bytes give 4 floats, and writes through either buffer show in the
     * other.
     */
    public static FloatBuffer floatBufferOf(ByteBuffer b) { return b.order(ByteOrder.nativeOrder()).asFloatBuffer(); }
    public static void appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4) { sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4); }
    public static String concatLong(String s, long l) { return s + l; }
    public static ArrayList newArrayList(int b) { AppMethodBeat.i(b); return new ArrayList(); }
    /**
     * Reads the int under k from KvPrefs, with diff as the default when nothing is stored.
     */
    public static int computeCount(int b, String k, int diff, int b2) { AppMethodBeat.i(b); int r = KvPrefs.getInt(k, diff); AppMethodBeat.o(b2); return r; }

    public static ArrayList newArrayListTraced(int b) { ArrayList list = new ArrayList(); AppMethodBeat.o(b); return list; }
    public static DisplayMetrics getDisplayMetrics2(int b, Context c) { AppMethodBeat.i(b); return c.getResources().getDisplayMetrics(); }
    public static String concatLongString(String s1, long l, String s2) { return s1 + l + s2; }
    /**
     * A null s1 throws after i(b), with s2 naming it; otherwise an empty list is returned.
     */
    public static ArrayList newArrayListChecked(int b, String s1, String s2) { AppMethodBeat.i(b); Intrinsics.checkNotNullParameter(s1, s2); return new ArrayList(); }
    /**
     * Reads a boolean from KvPrefs with d as the default, bracketed by i(b) and o(b2).
     */
    public static boolean parseFlag(int b, String k, boolean d, int b2) { AppMethodBeat.i(b); boolean r = KvPrefs.getBoolean(k, d); AppMethodBeat.o(b2); return r; }
    public static String concatUri(String s, Uri u) { return s + u; }
    public static HashMap newHashMap(int b) { AppMethodBeat.i(b); return new HashMap(); }
    /**
     * A null p throws NullPointerException from the File constructor; a path that exists but
     * cannot be checked reports false.
     */
    public static boolean fileExists(String p) { return new File(p).exists(); }
    public static String concatFragment(String s, Fragment f, String s2) { return s + f + s2; }
    public static HashMap newHashMapTraced(int b, int b2) { AppMethodBeat.i(b); HashMap map = new HashMap(); AppMethodBeat.o(b2); return map; }
    public static String concatTableInfos(String s1, TableInfo t1, String s2, TableInfo t2) { return s1 + t1 + s2 + t2; }
    /**
     * Order is i(b1), i(b2), map, o(b3). newHashMapThree uses i, o, i instead, and newHashMapFour
     * uses i, i, o, i, each with the map created between the last i and the o.
     */
    public static HashMap newHashMapTwo(int b1, int b2, int b3) { AppMethodBeat.i(b1); AppMethodBeat.i(b2); HashMap map = new HashMap(); AppMethodBeat.o(b3); return map; }
    /**
     * Example: unit SECONDS with value 3 gives the pair (s, 3000). TimeUnit.toMillis caps results
     * that would overflow at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static kotlin.Pair<String, Long> buildDurationParam(TimeUnit unit, long value, String s) { return new kotlin.Pair<>(s, Long.valueOf(unit.toMillis(value))); }
    public static String concatException(String s, Exception e) { return s + e; }
    public static HashMap newHashMapThree(int b1, int b2, int b3) { AppMethodBeat.i(b1); HashMap map = new HashMap(); AppMethodBeat.o(b2); AppMethodBeat.i(b3); return map; }
    /**
     * The int goes to the builder's setId as the format's id; nothing else is set.
     */
    public static Format.Builder newFormatBuilder(int type) { Format.Builder b = new Format.Builder(); b.setId(type); return b; }
    public static String concatTwo(String s1, String s2) { return s1 + s2; }
    public static HashMap newHashMapFour(int b1, int b2, int b3, int b4) { AppMethodBeat.i(b1); AppMethodBeat.i(b2); HashMap map = new HashMap(); AppMethodBeat.o(b3); AppMethodBeat.i(b4); return map; }
    /**
     * The binder is read at the parcel's current position, and then the parcel is recycled, so
     * callers must not use p after this call.
     */
    public static IObjectWrapper readObjectWrapper(Parcel p) { IObjectWrapper w = IObjectWrapper.Stub.asInterface(p.readStrongBinder()); p.recycle(); return w; }
    public static String concatThree(String s1, String s2, String s3) { return s1 + s2 + s3; }
    public static HashMap newHashMapWithEntry(int b1, String nc, String nm, int b2, int b3, int b4, String k, String v, int b5, int b6) {
        // Same sequence as createParamMap: nc is checked under name nm, and only v is stored,
        // under k.
        AppMethodBeat.i(b1); Intrinsics.checkNotNullParameter(nc, nm); AppMethodBeat.i(b2); HashMap map = new HashMap(); AppMethodBeat.o(b3); AppMethodBeat.i(b4);
        map.put(k, v); AppMethodBeat.o(b5); AppMethodBeat.i(b6); return map;
    }
    /**
     * Example: x=1.2, y=0.3, scale=2 gives round(3.0) = 3. Math.round rounds halves up, so 2.5
     * gives 3 and -2.5 gives -2.
     */
    public static int roundScaled(float x, float y, float scale) { return Math.round((x + y) * scale); }
    public static String concatFour2(String s1, String s2, String s3, String s4) { return s1 + s2 + s3 + s4; }
    public static long fxInternalObject(int b, NvsFx fx) { AppMethodBeat.i(b); NvsUtils.checkFunctionInMainThread(); return fx.getInternalObject(); }
    public static String concatFive2(String s1, String s2, String s3, String s4, String s5) { return s1 + s2 + s3 + s4 + s5; }
    /**
     * Returns a mutable HashMap with one entry, so callers may add more.
     */
    public static HashMap singletonMap(String k, String v) { HashMap map = new HashMap(); map.put(k, v); return map; }
    public static String concatBool(String s, boolean b) { return s + b; }
    /**
     * k and v go into the given map, and a separate new empty map is returned with the marks i, o,
     * i.
     */
    public static HashMap putAndNewMap(HashMap map, String k, String v, int b1, int b2, int b3) {
        map.put(k, v); AppMethodBeat.i(b1); HashMap newMap = new HashMap(); AppMethodBeat.o(b2); AppMethodBeat.i(b3); return newMap;
    }
    public static MmkvManager getBuildOnce(MmkvManager.Companion c, int b1, int b2, int b3) {
        // o(b1) is passed before the null check, so a null instance throws NullPointerException
        // after that mark; i(b2) and i(b3) follow only on success.
        MmkvManager m = c.getInstance(); AppMethodBeat.o(b1); Objects.requireNonNull(m); AppMethodBeat.i(b2); AppMethodBeat.i(b3); return m;
    }
    /**
     * String.valueOf turns null into "null". Example: "abc" with offset 2 gives 5, and null with 2
     * gives 6.
     */
    public static int textLengthPlus2(String t, int offset) { return String.valueOf(t).length() + offset; }

    public static HashSet newHashSet(int b) { AppMethodBeat.i(b); return new HashSet(); }
    /**
     * Same body as getUInstance: o(b1), then i(b2), then the wrapper lookup.
     */
    public static SensorsDataWrapper getSensorsData(int b1, int b2) { AppMethodBeat.o(b1); AppMethodBeat.i(b2); return SensorsDataWrapper.getInstance(); }
    public static String appendIntChar(StringBuilder sb, int val, char c, int b) { sb.append(val); sb.append(c); String s = sb.toString(); AppMethodBeat.o(b); return s; }
    /**
     * The column is stored under k, and a separate empty set sized by capacity is returned; a
     * negative capacity throws IllegalArgumentException.
     */
    public static HashSet putAndNewSet(HashMap map, String k, TableInfo.Column col, int capacity) { map.put(k, col); return new HashSet(capacity); }
    public static String appendIntBuild(StringBuilder sb, int val, int b) { sb.append(val); String s = sb.toString(); AppMethodBeat.o(b); return s; }
    public static LinkedHashMap newLinkedHashMap(int b) { AppMethodBeat.i(b); return new LinkedHashMap(); }
    public static String appendIntString(StringBuilder sb, int val, String s) { sb.append(val); sb.append(s); return sb.toString(); }
    public static LinkedList newLinkedList(int b) { AppMethodBeat.i(b); return new LinkedList(); }
    /**
     * Appends val and s, takes the string, then passes b to o. appendIntString is the same without
     * the mark.
     */
    public static String appendIntStringBuild(StringBuilder sb, int val, String s, int b) {
        sb.append(val); sb.append(s); String r = sb.toString(); AppMethodBeat.o(b); return r;
    }
    /**
     * A new Regex is compiled on each call. A limit of 0 means no limit, and limit 2 returns at
     * most two parts, with the rest left in the second.
     */
    public static List splitString(String pattern, String input, int limit) { return new Regex(pattern).split(input, limit); }
    /**
     * Same body as createPrefs: two i marks, the Prefs created from path, then two o marks.
     */
    public static Prefs newPrefsTraced(int b1, int b2, String path, int b3, int b4) {
        AppMethodBeat.i(b1); AppMethodBeat.i(b2); Prefs p = new Prefs(path); AppMethodBeat.o(b3); AppMethodBeat.o(b4); return p;
    }
    public static String appendLongString(StringBuilder sb, long l, String s) { sb.append(l); sb.append(s); return sb.toString(); }
    /**
     * The new AtomicBoolean starts as false.
     */
    public static AtomicBoolean newAtomicBoolean(int b) { AppMethodBeat.i(b); return new AtomicBoolean(); }
    public static Prefs newPrefs(int b, String path, int b2) { AppMethodBeat.i(b); Prefs p = new Prefs(path); AppMethodBeat.o(b2); return p; }
    public static String appendStringBuild(StringBuilder sb, String s, int b) { sb.append(s); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    public static JSONArray newJSONArray(int b) { AppMethodBeat.i(b); return new JSONArray(); }
    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) { sb.append(s1); sb.append(s2); return sb.toString(); }
    public static JSONObject newJSONObject(int b) { AppMethodBeat.i(b); return new JSONObject(); }
    /**
     * Example: current 250, base 100, bound 50, offset 1 gives 150/50 + 1 = 4. A bound of 0 throws
     * ArithmeticException, and a negative difference truncates toward zero.
     */
    public static int computeOffset(int current, int base, int bound, int offset) { return ((current - base) / bound) + offset; }
    public static String appendTwoBuild(StringBuilder sb, String s1, String s2, int b) { sb.append(s1); sb.append(s2); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    public static Rect newRect(int b) { AppMethodBeat.i(b); return new Rect(); }
    public static CommonDialogFragment newCommonDialog(int b) { AppMethodBeat.i(b); return new CommonDialogFragment(); }
    public static String appendThreeBuild(StringBuilder sb, String s1, String s2, String s3) { sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString(); }
    /**
     * Order is o(b1), i(b2), o(b3); traceOutInOut has the same body.
     */
    public static void endMethodBeats2(int b1, int b2, int b3) { AppMethodBeat.o(b1); AppMethodBeat.i(b2); AppMethodBeat.o(b3); }
    /**
     * Built without a message; o(b) is passed when the error is created, not when it is thrown.
     */
    public static AssertionError createAssertionError(int b) { AssertionError e = new AssertionError(); AppMethodBeat.o(b); return e; }
    public static String appendFourBuild(StringBuilder sb, String s1, String s2, String s3, String s4) { sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4); return sb.toString(); }

    // feed-a2: traced toString builder under the name the feed's value classes call.
    public static StringBuilder newStringBuilder(int b, String prefix) { return startBuilder(b, prefix); }

    // feed-a3: closes three traced blocks, innermost first.
    public static void endTraces(int b1, int b2, int b3) { AppMethodBeat.o(b1); AppMethodBeat.o(b2); AppMethodBeat.o(b3); }

    // feed-b3: the same helpers under the names the player state and report classes call.
    public static String endWithBoolean(StringBuilder sb, boolean value, String suffix, int b) { return endWithString(sb, value, suffix, b); }
    /**
     * Both this and dispatchTraced go through sendTraced: dispatch, then o(b1), o(b2).
     */
    public static void sendTracedEvent(int b1, app.report.ReportEvent event, int b2) { sendTraced(b1, event, b2); }
    public static void dispatchTraced(int b1, app.report.ReportEvent event, int b2) { sendTraced(b1, event, b2); }
    /**
     * Only forwards to getViewId, so only i(b) is passed before the id is read.
     */
    public static int beginTraceGetId(int b, View v, String s) { return getViewId(b, v, s); }

    // dups2: traced send / map / wrapper helpers under the names upload and discover trackers call.
    public static void tracedReport(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    /**
     * Same body as reportTraced and the other event helpers above.
     */
    public static void dispatchAndEndTrace(int b1, app.report.ReportEvent event, int b2) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); }
    /**
     * Four marks in the order i(b0), i(b1), o(b2), i(b3) around an empty map.
     */
    public static HashMap newTracedMapInMethod(int b0, int b1, int b2, int b3) { return newTracedHashMap(b0, b1, b2, b3); }
    /**
     * Forwards to getUInstance.
     */
    public static SensorsDataWrapper tracedGetWrapper(int b1, int b2) { return getUInstance(b1, b2); }

    // dups: toString() helpers that the data classes call (AdVideoData, AdVideoItem, DeeplinkVideoData …).
    public static String appendAndFinish(StringBuilder sb, Object value, String suffix, int b) { sb.append(value); sb.append(suffix); String s = sb.toString(); AppMethodBeat.o(b); return s; }
    /**
     * Java string concatenation, so a null argument becomes "null".
     */
    public static String concat(String a, String b) { return a + b; }
    // dups: report helpers that the upload EventTracker calls; each closes the trace ids it is given.
    public static void tracedPut(int b0, Map map, String key, Object value, int b1) { AppMethodBeat.i(b0); map.put(key, value); AppMethodBeat.o(b1); }
    /**
     * The put is bracketed by i(b0) and o(b1); only i(b2) is passed before the wrapper lookup,
     * unlike putAndGetWrapper's o then i.
     */
    public static SensorsDataWrapper tracedPutAndGetWrapper(int b0, Map map, String key, Object value, int b1, int b2) { AppMethodBeat.i(b0); map.put(key, value); AppMethodBeat.o(b1); AppMethodBeat.i(b2); return SensorsDataWrapper.getInstance(); }
    /**
     * Stores into values, then returns a different empty map with the marks i(b1), o(b2), i(b3).
     */
    public static HashMap putAndNewTracedMap(Map values, String key, Object value, int b1, int b2, int b3) { values.put(key, value); AppMethodBeat.i(b1); HashMap map = new HashMap(); AppMethodBeat.o(b2); AppMethodBeat.i(b3); return map; }
    public static HashMap newMapInMethod(int b) { AppMethodBeat.i(b); return new HashMap(); }

    // ---- feed5: helpers the topic page's load consumer calls ----
    public static String finishBuilder(StringBuilder sb, Object value, int b) { sb.append(value); String r = sb.toString(); AppMethodBeat.o(b); return r; }
    /**
     * Forwards to getUInstance, so o(b1) then i(b2) come before the lookup.
     */
    public static SensorsDataWrapper switchTrace(int b1, int b2) { return getUInstance(b1, b2); }
    /**
     * Same body as commitAndEnd: dispatch, then o(b1), o(b2), o(b3).
     */
    public static void invokeCAndEndTwice(int b1, app.report.ReportEvent event, int b2, int b3) { event.dispatch(); AppMethodBeat.o(b1); AppMethodBeat.o(b2); AppMethodBeat.o(b3); }

    // --- ads5: a constant string under balanced trace marks (CommercialCardHelper.businessOrderKey) ---
    public static String tracedString(int b0, int b1, String value, int b2, int b3) { AppMethodBeat.i(b0); AppMethodBeat.i(b1); AppMethodBeat.o(b2); AppMethodBeat.o(b3); return value; }
    /** Closes a, then opens and closes b / c (end of a constructor with one traced call inside). */
    public static void traceOutInOut(int a, int b, int c) { AppMethodBeat.o(a); AppMethodBeat.i(b); AppMethodBeat.o(c); }
    // --- music2: value handed on between trace marks (ResponseMapper MMKV manager lookup) ---
    public static <T> T traceAndGet(T value, int b1, int b2, int b3) { AppMethodBeat.o(b1); AppMethodBeat.i(b2); AppMethodBeat.i(b3); return value; }
    /** Glide load with options into an ImageView, then closes trace mark b (ImageRecommendAdapter). */
    public static void applyAndLoadInto(com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> builder, com.bumptech.glide.request.RequestOptions options, android.widget.ImageView view, int b) { builder.apply(options).into(view); AppMethodBeat.o(b); }
}
