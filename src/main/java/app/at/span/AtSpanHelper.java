/*
 * Helpers for @ mentions in text. normalizeAtLabels strips tabs and line breaks from a title and
 * shifts each label's start and end to fit the shorter text; isAtStyle and applySpans read label
 * indexes against the text they are given. shouldShowAtGuide decides from a remote config and the
 * "sp_at" preferences whether to show the @ guide, and getReportPathForFollow picks a report path
 * for follow-channel items.
 */
package app.at.span;

import android.text.SpannableStringBuilder;

import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.friend.FriendHelper;
import app.glide.CrashReporter;
import app.util.DateUtils2;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;

public final class AtSpanHelper {
    public static final KProperty[] atGuideProps;
    public static final AtSpanHelper INSTANCE;

    static {
        KProperty[] props = new KProperty[1];
        PropertyReference0Impl atGuideRef = new PropertyReference0Impl(AtSpanHelper.class, "atGuide", "<v#0>", 0);
        Reflection.property0(atGuideRef);
        props[0] = atGuideRef;
        atGuideProps = props;
        INSTANCE = new AtSpanHelper();
    }

    public static void applySpans$default(AtSpanHelper atSpanHelper, SpannableStringBuilder spannableStringBuilder, List list, int color, boolean bold, Function0 callback, int mask) {
        // Mask bit 0x10 replaces callback with null and bit 8 replaces bold with false. For mask
        // 0x18 the call runs with bold false and no callback, whatever values were passed.
        int callbackMask = mask & 0x10;
        if ((mask & 8) != 0) {
            bold = false;
        }
        atSpanHelper.applySpans(spannableStringBuilder, list, color, bold, callbackMask != 0 ? null : callback);
    }

    public static final boolean shouldShowAtGuide(int count) {
        boolean show = false;
        AbTestLazy config = new AbTestLazy<>(false, RemoteConfig.AtGuideConfig.class);
        KProperty property = atGuideProps[0];
        if (((RemoteConfig.AtGuideConfig) config.getValue(property)).isEnabled()) {
            int mode = ((RemoteConfig.AtGuideConfig) config.getValue(property)).getMode();
            // Mode 1 shows the guide on odd counts, so 3 gives true and 4 gives false; a negative
            // odd count leaves remainder -1 and so gives false. Mode 2 shows it when
            // DateUtils2.isNotWithinLastDay is false for the stored "show_at_guide_time", read as
            // 0 when missing. Any other mode gives false.
            if (mode != 1 ? mode == 2 && !DateUtils2.isNotWithinLastDay(((Prefs) AtPrefsHolder.atPrefs.getValue()).getLong("show_at_guide_time", 0L)) : count % 2 == 1) {
                show = true;
            }
        }
        return show;
    }

    public final Pair<String, List<AtLabelBean>> normalizeAtLabels(String str, List<AtLabelBean> list) {
        Regex regex = new Regex("[\t\r\n]");
        if (list == null || list.isEmpty()) {
            return new Pair<>(str != null ? regex.replace(str, "") : "", null);
        }
        if (str == null) {
            str = "";
        }
        // Positions of the tab and line-break characters that get removed
        ArrayList<Integer> breakIndexes = new ArrayList<>();
        int index = 0;
        int length = str.length();
        int position = 0;
        while (position < length) {
            char charAt = str.charAt(position);
            index++;
            // Each character is tested on its own, so one position is recorded for each tab,
            // carriage return or line feed.
            if (regex.matches(String.valueOf(charAt))) {
                breakIndexes.add(Integer.valueOf(index - 1));
            }
            position++;
        }
        // The list is copied, but the AtLabelBean objects in it belong to the caller and are
        // changed in place below.
        ArrayList<AtLabelBean> labels = new ArrayList<>(list);
        for (int size = labels.size() - 1; size >= 0; size--) {
            AtLabelBean atLabelBean = labels.get(size);
            // Shift the label by the number of removed characters before its start and end
            int startShift = 0;
            for (Integer breakIndex : breakIndexes) {
                // Counts only the breaks strictly before the index. The check throws
                // ArithmeticException if the count wraps past Integer.MAX_VALUE.
                if (breakIndex.intValue() < atLabelBean.getStartIndex() && ++startShift < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            int endShift = 0;
            for (Integer breakIndex : breakIndexes) {
                if (breakIndex.intValue() < atLabelBean.getEndIndex() && ++endShift < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // Example: for "a\n@bob" with a label at 2..6, the line feed at 1 lies before both
            // ends, so the label becomes 1..5, which is "@bob" in the returned "a@bob".
            atLabelBean.setStartIndex(atLabelBean.getStartIndex() - startShift);
            atLabelBean.setEndIndex(atLabelBean.getEndIndex() - endShift);
        }
        return new Pair<>(regex.replace(str, ""), labels);
    }

    public static String getReportPathForFollow(ZalsaViaItem zalsaViaItem) {
        // Returns the item's reportPath only for the "ssss_follow" channel while the friend
        // feature is on. A null item or any other channel gives null.
        return Intrinsics.areEqual(zalsaViaItem != null ? zalsaViaItem.channelId : null, "ssss_follow") && FriendHelper.INSTANCE.isFriendFeatureOn() ? zalsaViaItem.reportPath : null;
    }

    public final void applySpans(SpannableStringBuilder spannableStringBuilder, List<AtLabelBean> list, int color, boolean bold, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "sbBuilder");
        if (list != null) {
            for (AtLabelBean atLabelBean : list) {
                // Labels whose end lies past the text length are skipped, so setSpan does not
                // throw for them.
                if (spannableStringBuilder.length() >= atLabelBean.getEndIndex()) {
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text typed at the label's start
                    // joins the span, but text typed at its end does not.
                    spannableStringBuilder.setSpan(new AtClickableSpan(atLabelBean, color, spannableStringBuilder, callback, bold, color), atLabelBean.getStartIndex(), atLabelBean.getEndIndex(), 17);
                }
            }
        }
    }

    public final boolean isAtStyle(String str, List<AtLabelBean> list) {
        boolean result = false;
        if (list != null && !list.isEmpty() && str != null && str.length() != 0) {
            Iterator<AtLabelBean> iterator = list.iterator();
            boolean outOfRange = false;
            AtLabelBean invalidLabel = null;
            while (iterator.hasNext()) {
                AtLabelBean next = iterator.next();
                if (str.length() < next.getEndIndex()) {
                    outOfRange = true;
                }
                boolean invalid;
                if (!outOfRange) {
                    Character character = StringsKt.getOrNull(str, next.getStartIndex());
                    String first = character != null ? String.valueOf(character.charValue()) : null;
                    invalid = !Intrinsics.areEqual(first, "@");
                } else {
                    invalid = true;
                }
                // The first invalid label stops the loop, so the result is true only when every
                // label fits and starts with '@'. For "hi @bob", a label at 3..7 passes and one at
                // 2..6 fails.
                if (invalid) {
                    invalidLabel = next;
                    break;
                }
            }
            if (invalidLabel == null) {
                result = true;
            }
            if (outOfRange) {
                // Only an out-of-range label is reported, with the full title and list in the
                // message. A label that fits but lacks '@' just makes the result false.
                CrashReporter.recordException2(new RuntimeException("isAtStyle()->title=" + str + ", atList=" + list));
            }
            return result;
        }
        return result;
    }

    /** The helper itself, under the name some callers read it by. */
    public static final AtSpanHelper instance = INSTANCE;

    /** Whether the title's @ labels are well formed (isAtStyle). */
    public final boolean checkTitleAt(String title, List<AtLabelBean> atList) {
        return isAtStyle(title, atList);
    }
}
