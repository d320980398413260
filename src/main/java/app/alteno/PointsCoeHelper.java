/*
 * Reads the PointsCoe entries of a ZalsaViaItem by their parsed type code and turns them into
 * multipliers, status codes and label text. The is* predicates judge one entry: codes 101–104,
 * 201–204, 301 or 401, each with coe above 1. The find* methods return the first list entry a
 * predicate accepts. The has*, get* and format* methods combine those lookups and widen their
 * fallbacks when NorteRiaUtils marks the item as a profile or own personal list. Multiplier text
 * comes from one lazily built DecimalFormat, and the withdraw config comes from an AbTestLazy.
 */
package app.alteno;

import android.text.TextUtils;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.PointsCoe;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.collage.edit.EffectTagHelper;
import app.follow.FollowUtils;
import app.slide.guide.SlideGuideManager;
import app.norteria.NorteRiaUtils;
import app.trace.util.TraceHelper;
import app.util.NumberFormatter;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Stateless helper that reads a ZalsaViaItem's pointsCoeList. Type codes are parsed from strings,
 * and an entry counts as a coefficient only when its coe is strictly greater than 1.
 */
public final class PointsCoeHelper {
    /**
     * One-slot array; its only property reference is the key passed to
     * withdrawStrategyCache.getValue in getWithdrawStrategy, so index 0 must stay in step with
     * that call.
     */
    public static final KProperty[] delegatedProperties;
    public static final PointsCoeHelper INSTANCE;
    /**
     * Created on the first formatMultiplier call by DecimalFormatFactory and reused after that.
     */
    public static final Lazy decimalFormat$delegate;
    public static final AbTestLazy withdrawStrategyCache;

    static {
        AppMethodBeat.i(38362);
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl strategyProperty = new PropertyReference1Impl(PointsCoeHelper.class, "altenoWithDrawStrategy", "getAltenoWithDrawStrategy()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$AltenoWithdrawStrategy;", 0);
        properties[0] = strategyProperty;
        delegatedProperties = properties;
        PointsCoeHelper pointsCoeHelper = new PointsCoeHelper();
        INSTANCE = pointsCoeHelper;
        decimalFormat$delegate = kotlin.LazyKt.lazy(DecimalFormatFactory.INSTANCE);
        withdrawStrategyCache = new AbTestLazy(true, app.abtest.RemoteConfigHelper.AltenoWithdrawConfig.class);
        AppMethodBeat.o(38362);
    }

    /**
     * Bit 2 of mask overrides useDefault to false; e.g. mask 2 with useDefault true still calls
     * getUsingLabel(pointsCoe, false), while mask 0 passes useDefault through.
     */
    public static String getUsingLabelDefault(PointsCoeHelper pointsCoeHelper, PointsCoe pointsCoe, boolean useDefault, int mask) {
        AppMethodBeat.i(38390);
        if ((mask & 2) != 0) {
            useDefault = false;
        }
        String usingLabel = pointsCoeHelper.getUsingLabel(pointsCoe, useDefault);
        AppMethodBeat.o(38390);
        return usingLabel;
    }

    /**
     * Builds a query fragment that starts with &docid=; a null item gives "&docid=null", because
     * StringBuilder.append writes null as text. Otherwise &videoStatus is added only when some
     * flag is set, and &tag only when the low-quality tag is non-empty.
     */
    public final String buildQueryParams(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38517);
        Object watermarkTag = null;
        StringBuilder docIdBuilder = TraceHelper.newStringBuilderFrom("&docid=");
        docIdBuilder.append(zalsaViaItem != null ? zalsaViaItem.docId : null);
        StringBuilder sb = new StringBuilder(docIdBuilder.toString());
        if (zalsaViaItem != null) {
            EffectTagHelper effectTagHelper = EffectTagHelper.INSTANCE;
            AppMethodBeat.i(35534);
            Iterable tagKeys = zalsaViaItem.tagKeys;
            // bit flags: 1 = watermark tag, 2 = duplicated, 4 = status 3
            int videoStatus = 1;
            // Bit 1 survives only if some tag key contains ssss_watermark; the loop stops at the
            // first such key, and a null tag list clears the bit as well.
            if (tagKeys != null) {
                for (Object tagKey : tagKeys) {
                    String key = (String) tagKey;
                    Intrinsics.checkNotNullExpressionValue(key, "it");
                    if (StringsKt.contains(key, "ssss_watermark", false)) {
                        watermarkTag = tagKey;
                        break;
                    }
                }
                String tag = (String) watermarkTag;
                if (tag == null || tag.length() == 0) {
                    videoStatus = 0;
                }
            } else {
                videoStatus = 0;
            }
            AppMethodBeat.o(35534);
            // The duplicated-status and item-status checks are independent, so any mix of bits 2
            // and 4 can be set on top of bit 1.
            if (zalsaViaItem.getDuplicatedStatus() == 3) {
                videoStatus |= 2;
            }
            if (zalsaViaItem.status == 3) {
                videoStatus |= 4;
            }
            // Example: a watermark tag plus status 3 gives 1 | 4 = 5, so "&videoStatus=5" is
            // appended; with no flags set nothing is added.
            if (videoStatus != 0) {
                sb.append("&videoStatus=" + videoStatus);
            }
            // TextUtils.isEmpty treats null and "" alike, so either one leaves &tag out.
            if (!TextUtils.isEmpty(zalsaViaItem.getLowQualityTag())) {
                StringBuilder tagBuilder = TraceHelper.newStringBuilderFrom("&tag=");
                tagBuilder.append(zalsaViaItem.getLowQualityTag());
                sb.append(tagBuilder.toString());
            }
        }
        String query = sb.toString();
        Intrinsics.checkNotNullExpressionValue(query, "StringBuilder(\"&docid=\" …   }\n        }.toString()");
        AppMethodBeat.o(38517);
        return query;
    }

    /**
     * Returns the first entry isMultiplier301 accepts, or null for a null list or no match; list
     * order decides which entry wins when several qualify.
     */
    public final PointsCoe findActiveCoe301(List<PointsCoe> list) {
        AppMethodBeat.i(38446);
        Object found = null;
        if (list != null) {
            Iterator<PointsCoe> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (INSTANCE.isMultiplier301((PointsCoe) next)) {
                    found = next;
                    break;
                }
            }
            found = (PointsCoe) found;
        }
        AppMethodBeat.o(38446);
        return (PointsCoe) found;
    }

    /**
     * Same first-match search as findActiveCoe301, but judged by isMultiplier401.
     */
    public final PointsCoe findActiveCoe401(List<PointsCoe> list) {
        AppMethodBeat.i(38454);
        Object found = null;
        if (list != null) {
            Iterator<PointsCoe> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (INSTANCE.isMultiplier401((PointsCoe) next)) {
                    found = next;
                    break;
                }
            }
            found = (PointsCoe) found;
        }
        AppMethodBeat.o(38454);
        return (PointsCoe) found;
    }

    /**
     * First entry with code 101–104 and coe above 1, or null.
     */
    public final PointsCoe findPrimaryCoe(List<PointsCoe> list) {
        AppMethodBeat.i(38424);
        Object found = null;
        if (list != null) {
            Iterator<PointsCoe> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (INSTANCE.isPrimaryCoe((PointsCoe) next)) {
                    found = next;
                    break;
                }
            }
            found = (PointsCoe) found;
        }
        AppMethodBeat.o(38424);
        return (PointsCoe) found;
    }

    /**
     * First entry with code 201–204 and coe above 1, or null.
     */
    public final PointsCoe findSecondaryCoe(List<PointsCoe> list) {
        AppMethodBeat.i(38440);
        Object found = null;
        if (list != null) {
            Iterator<PointsCoe> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (INSTANCE.isSecondaryCoe((PointsCoe) next)) {
                    found = next;
                    break;
                }
            }
            found = (PointsCoe) found;
        }
        AppMethodBeat.o(38440);
        return (PointsCoe) found;
    }

    /**
     * Formats with the shared one-decimal HALF_UP format, then drops a trailing ".0"; e.g. 1.25f
     * gives "1.3" and 2.0f gives "2".
     */
    public final String formatMultiplier(float value) {
        AppMethodBeat.i(38492);
        AppMethodBeat.i(38367);
        Lazy lazy = decimalFormat$delegate;
        DecimalFormat decimalFormat = (DecimalFormat) lazy.getValue();
        AppMethodBeat.o(38367);
        String format = decimalFormat.format(Float.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(format, "mDecimalFormat.format(value)");
        String removeSuffix = StringsKt.removeSuffix(format, ".0");
        AppMethodBeat.o(38492);
        return removeSuffix;
    }

    /**
     * Rounds coe to one decimal by formatting it and parsing the text back, so 1.25f returns 1.3f.
     * A null entry gives 1.0, and any Throwable from formatting or parsing is caught, which leaves
     * 1.0 as the result.
     */
    public final float getCoeMultiplier(PointsCoe pointsCoe) {
        AppMethodBeat.i(38506);
        float multiplier = 1.0f;
        try {
            multiplier = Float.parseFloat(INSTANCE.formatMultiplier(pointsCoe != null ? pointsCoe.getCoe() : 1.0f));
        } catch (Throwable throwable) {
            kotlin.ResultKt.createFailure(throwable);
        }
        AppMethodBeat.o(38506);
        return multiplier;
    }

    /**
     * Multiplies two factors and formats the product. The first is a primary entry, falling back
     * to secondary for profile or own personal lists, and is forced to 1 when the Alteno config is
     * not eligible. The second is a 301 entry, falling back to 401 for those lists, and the config
     * does not gate it. Example: primary coe 1.5 and a 301 coe of 2 give 3.0, shown as "3".
     */
    public final String getFormattedPointsValue(ZalsaViaItem zalsaViaItem) {
        PointsCoe pointsCoe;
        PointsCoe activeCoe;
        AppMethodBeat.i(38520);
        if (!app.abtest.RemoteConfigHelper.getAltenoConfig().isEligibleWithStrategy()) {
            pointsCoe = null;
        } else if (NorteRiaUtils.isProfileList(zalsaViaItem) || NorteRiaUtils.isOwnPersonalList(zalsaViaItem)) {
            List list = zalsaViaItem != null ? zalsaViaItem.pointsCoeList : null;
            AppMethodBeat.i(38430);
            PointsCoe primaryCoe = findPrimaryCoe(list);
            if (primaryCoe == null) {
                primaryCoe = findSecondaryCoe(list);
            }
            AppMethodBeat.o(38430);
            pointsCoe = primaryCoe;
        } else {
            pointsCoe = findPrimaryCoe(zalsaViaItem != null ? zalsaViaItem.pointsCoeList : null);
        }
        float coe = pointsCoe != null ? pointsCoe.getCoe() : 1.0f;
        if (NorteRiaUtils.isProfileList(zalsaViaItem) || NorteRiaUtils.isOwnPersonalList(zalsaViaItem)) {
            List pointsCoeList = zalsaViaItem != null ? zalsaViaItem.pointsCoeList : null;
            AppMethodBeat.i(38437);
            activeCoe = findActiveCoe301(pointsCoeList);
            if (activeCoe == null) {
                activeCoe = findActiveCoe401(pointsCoeList);
            }
            AppMethodBeat.o(38437);
        } else {
            activeCoe = findActiveCoe301(zalsaViaItem != null ? zalsaViaItem.pointsCoeList : null);
        }
        float activeCoeValue = activeCoe != null ? activeCoe.getCoe() : 1.0f;
        // The product is rounded only once, after multiplying, so 1.25 × 2 gives "2.5" and not 1.3
        // × 2.
        String formatted = formatMultiplier(coe * activeCoeValue);
        AppMethodBeat.o(38520);
        return formatted;
    }

    /**
     * Returns the withdraw config held by withdrawStrategyCache, looked up with
     * delegatedProperties[0].
     */
    public final app.abtest.RemoteConfigHelper.AltenoWithdrawConfig getWithdrawStrategy() {
        AppMethodBeat.i(38372);
        app.abtest.RemoteConfigHelper.AltenoWithdrawConfig strategyConfig = (app.abtest.RemoteConfigHelper.AltenoWithdrawConfig) withdrawStrategyCache.getValue(delegatedProperties[0]);
        AppMethodBeat.o(38372);
        return strategyConfig;
    }

    /**
     * True when any entry passes isMultiplier301, or passes isMultiplier401 but only for profile
     * or own personal lists; a null item or a null list gives false.
     */
    public final boolean hasMultiplierCoe(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38477);
        boolean result = true;
        if (zalsaViaItem == null || zalsaViaItem.pointsCoeList == null) {
            result = false;
        } else {
            Iterator<PointsCoe> iterator = zalsaViaItem.pointsCoeList.iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                PointsCoe pointsCoe = (PointsCoe) found;
                PointsCoeHelper pointsCoeHelper = INSTANCE;
                // The list-kind test depends only on the item, not on the entry, yet it is
                // evaluated again for each entry that fails the 301 check.
                if (pointsCoeHelper.isMultiplier301(pointsCoe) || ((NorteRiaUtils.isProfileList(zalsaViaItem) || NorteRiaUtils.isOwnPersonalList(zalsaViaItem)) && pointsCoeHelper.isMultiplier401(pointsCoe))) {
                    break;
                }
            }
            // found is null only when the loop ran past the last entry, so an empty list also
            // gives false.
            result = ((PointsCoe) found) == null ? false : result;
        }
        AppMethodBeat.o(38477);
        return result;
    }

    /**
     * Needs positive long points and a multiplier entry; with 0 points the list is never scanned.
     */
    public final boolean hasPointsWithCoe(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38470);
        boolean result = false;
        if ((zalsaViaItem != null ? zalsaViaItem.getLongPoints() : 0) > 0 && hasMultiplierCoe(zalsaViaItem)) {
            result = true;
        }
        AppMethodBeat.o(38470);
        return result;
    }

    /**
     * Same scan as hasMultiplierCoe, but primary entries count for every list and secondary
     * entries only for profile or own personal lists.
     */
    public final boolean hasRewardCoe(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38474);
        boolean result = true;
        if (zalsaViaItem == null || zalsaViaItem.pointsCoeList == null) {
            result = false;
        } else {
            Iterator<PointsCoe> iterator = zalsaViaItem.pointsCoeList.iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                PointsCoe pointsCoe = (PointsCoe) found;
                PointsCoeHelper pointsCoeHelper = INSTANCE;
                if (pointsCoeHelper.isPrimaryCoe(pointsCoe) || ((NorteRiaUtils.isProfileList(zalsaViaItem) || NorteRiaUtils.isOwnPersonalList(zalsaViaItem)) && pointsCoeHelper.isSecondaryCoe(pointsCoe))) {
                    break;
                }
            }
            if (((PointsCoe) found) == null) {
                result = false;
            }
        }
        AppMethodBeat.o(38474);
        return result;
    }

    /**
     * type is parsed with toIntOrNull, so a null or non-numeric type such as "abc" is rejected;
     * coe must be strictly above 1, so type 301 with coe 1.0 is false.
     */
    public final boolean isMultiplier301(PointsCoe pointsCoe) {
        AppMethodBeat.i(38450);
        Integer num = null;
        boolean result = false;
        if (pointsCoe != null) {
            String type = pointsCoe.getType();
            if (type != null) {
                num = StringsKt.toIntOrNull(type);
            }
            if (num != null && num.intValue() == 301 && pointsCoe.getCoe() > 1) {
                result = true;
            }
            AppMethodBeat.o(38450);
        } else {
            AppMethodBeat.o(38450);
        }
        return result;
    }

    /**
     * Same rule as isMultiplier301, for code 401.
     */
    public final boolean isMultiplier401(PointsCoe pointsCoe) {
        AppMethodBeat.i(38459);
        Integer num = null;
        boolean result = false;
        if (pointsCoe != null) {
            String type = pointsCoe.getType();
            if (type != null) {
                num = StringsKt.toIntOrNull(type);
            }
            if (num != null && num.intValue() == 401 && pointsCoe.getCoe() > 1) {
                result = true;
            }
            AppMethodBeat.o(38459);
            return result;
        }
        AppMethodBeat.o(38459);
        return false;
    }

    /**
     * True only for a profile list whose item has original equal to 2; a null item is false.
     */
    public final boolean isOriginalItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38489);
        boolean result = NorteRiaUtils.isProfileList(zalsaViaItem) && zalsaViaItem != null && zalsaViaItem.getOriginal() == 2;
        AppMethodBeat.o(38489);
        return result;
    }

    /**
     * Accepts code 101, 102, 103 or 104 with coe strictly above 1; e.g. "103" with coe 1.2 is
     * true, and "105" is false whatever its coe.
     */
    public final boolean isPrimaryCoe(PointsCoe pointsCoe) {
        AppMethodBeat.i(38428);
        boolean result = false;
        Float coe = null;
        if (pointsCoe != null) {
            String type = pointsCoe.getType();
            Integer intOrNull = type != null ? StringsKt.toIntOrNull(type) : null;
            if ((((intOrNull != null && intOrNull.intValue() == 101) || (intOrNull != null && intOrNull.intValue() == 103)) || (intOrNull != null && intOrNull.intValue() == 102)) || (intOrNull != null && intOrNull.intValue() == 104)) {
                if (pointsCoe != null) {
                    coe = Float.valueOf(pointsCoe.getCoe());
                }
                if (coe.floatValue() > 1) {
                    result = true;
                }
            }
            AppMethodBeat.o(38428);
            return result;
        }
        AppMethodBeat.o(38428);
        return false;
    }

    /**
     * Accepts code 201 to 204 with coe strictly above 1; e.g. "202" with coe 1.5 is true, and with
     * coe 1.0 it is false.
     */
    public final boolean isSecondaryCoe(PointsCoe pointsCoe) {
        AppMethodBeat.i(38442);
        Integer num = null;
        boolean result = false;
        if (pointsCoe != null) {
            String type = pointsCoe.getType();
            if (type != null) {
                num = StringsKt.toIntOrNull(type);
            }
            if ((((num != null && num.intValue() == 201) || (num != null && num.intValue() == 203)) || (num != null && num.intValue() == 202)) || (num != null && num.intValue() == 204)) {
                if (pointsCoe.getCoe() > 1) {
                    result = true;
                }
            }
            AppMethodBeat.o(38442);
            return result;
        }
        AppMethodBeat.o(38442);
        return false;
    }

    /**
     * Requires positive points, an eligible Alteno config and a reward entry, tested in that
     * order, so the list scan runs only after both cheaper tests pass.
     */
    public final boolean shouldShowPointsBadge(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38467);
        boolean result = false;
        if ((zalsaViaItem != null ? zalsaViaItem.getLongPoints() : 0) > 0 && app.abtest.RemoteConfigHelper.getAltenoConfig().isEligibleWithStrategy() && hasRewardCoe(zalsaViaItem)) {
            result = true;
        }
        AppMethodBeat.o(38467);
        return result;
    }

    /**
     * Each 1xx code and its 2xx twin (101/201, 102/202, 103/203, 104/204) map to the same phrase,
     * and detailed picks the longer wording. Codes 301 and 401 embed the entry's reason, or "a
     * specific" when it is null, e.g. reason Travel gives "because the content contains Travel
     * theme". Null or unknown codes give "".
     */
    public final String describeActionReason(PointsCoe pointsCoe, boolean detailed) {
        AppMethodBeat.i(38418);
        String type = pointsCoe != null ? pointsCoe.getType() : null;
        Integer intOrNull = type != null ? StringsKt.toIntOrNull(type) : null;
        String description;
        if ((intOrNull != null && intOrNull.intValue() == 101) || (intOrNull != null && intOrNull.intValue() == 201)) {
            description = detailed ? "for duetting with the original video" : "for using duet";
        } else if ((intOrNull != null && intOrNull.intValue() == 102) || (intOrNull != null && intOrNull.intValue() == 202)) {
            description = detailed ? "for shooting with this effect" : "for using effect";
        } else if ((intOrNull != null && intOrNull.intValue() == 103) || (intOrNull != null && intOrNull.intValue() == 203)) {
            description = detailed ? "for shooting with this style" : "for using style";
        } else if ((intOrNull != null && intOrNull.intValue() == 104) || (intOrNull != null && intOrNull.intValue() == 204)) {
            description = detailed ? "for participating in this activity" : "for using activity";
        } else if ((intOrNull != null && intOrNull.intValue() == 301) || (intOrNull != null && intOrNull.intValue() == 401)) {
            StringBuilder builder = new StringBuilder().append("because the content contains ");
            AppMethodBeat.i(38407);
            String themeName = pointsCoe != null ? pointsCoe.getReason() : null;
            if (themeName == null) {
                themeName = "a specific";
            }
            AppMethodBeat.o(38407);
            description = builder.append(themeName).append(" theme").toString();
        } else {
            description = "";
        }
        AppMethodBeat.o(38418);
        return description;
    }

    /**
     * A null item is formatted as 0 points.
     */
    public final String formatPoints(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38510);
        String formatCountShort = NumberFormatter.formatCountShort(zalsaViaItem != null ? zalsaViaItem.getLongPoints() : 0L);
        AppMethodBeat.o(38510);
        return formatCountShort;
    }

    /**
     * Takes the first 301 entry, else the first 401, for every kind of list, with no config check.
     * The coe is rounded to one decimal, and the result is 1.0 when no entry qualifies or when
     * anything throws.
     */
    public final float getPointsMultiplier(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38501);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        float multiplier = 1.0f;
        try {
            PointsCoeHelper pointsCoeHelper = INSTANCE;
            PointsCoe activeCoe = pointsCoeHelper.findActiveCoe301(zalsaViaItem.pointsCoeList);
            if (activeCoe == null) {
                activeCoe = pointsCoeHelper.findActiveCoe401(zalsaViaItem.pointsCoeList);
            }
            multiplier = Float.parseFloat(pointsCoeHelper.formatMultiplier(activeCoe != null ? activeCoe.getCoe() : 1.0f));
        } catch (Throwable throwable) {
            kotlin.ResultKt.createFailure(throwable);
        }
        AppMethodBeat.o(38501);
        return multiplier;
    }

    /**
     * Returns "specific" when useDefault is true, the entry is null or its reason is null;
     * otherwise it returns the reason unchanged.
     */
    public final String getThemeName(PointsCoe pointsCoe, boolean useDefault) {
        AppMethodBeat.i(38396);
        String themeName = "specific";
        if (!useDefault && pointsCoe != null) {
            String reason = pointsCoe.getReason();
            if (reason != null) {
                themeName = reason;
            }
            AppMethodBeat.o(38396);
            return themeName;
        }
        AppMethodBeat.o(38396);
        return themeName;
    }

    /**
     * Always reads the reason, with useDefault false; e.g. reason Food gives " and Food theme",
     * and a null entry gives " and specific theme".
     */
    public final String getThemeSuffix(PointsCoe pointsCoe) {
        AppMethodBeat.i(38411);
        AppMethodBeat.i(38401);
        String themeName = getThemeName(pointsCoe, false);
        AppMethodBeat.o(38401);
        String suffix = " and " + themeName + " theme";
        AppMethodBeat.o(38411);
        return suffix;
    }

    /**
     * Only codes 101–104 and 301 have labels; 2xx codes and 401 fall through to "". For 301,
     * useDefault true yields "using specific theme" whatever the reason says.
     */
    public final String getUsingLabel(PointsCoe pointsCoe, boolean useDefault) {
        String label;
        AppMethodBeat.i(38384);
        String type = pointsCoe != null ? pointsCoe.getType() : null;
        Integer intOrNull = type != null ? StringsKt.toIntOrNull(type) : null;
        if (intOrNull != null && intOrNull.intValue() == 101) {
            label = "using duet";
        } else if (intOrNull != null && intOrNull.intValue() == 102) {
            label = "using this effect";
        } else if (intOrNull != null && intOrNull.intValue() == 103) {
            label = "using this style";
        } else if (intOrNull != null && intOrNull.intValue() == 104) {
            label = "using this activity";
        } else if (intOrNull != null && intOrNull.intValue() == 301) {
            label = TraceHelper.newStringBuilderFrom("using ").append(getThemeName(pointsCoe, useDefault)).append(" theme").toString();
        } else {
            label = "";
        }
        AppMethodBeat.o(38384);
        return label;
    }

    /**
     * Returns the first code that applies: 0 for an ad; with checkGuide, 5 on a lastPointsDocId
     * match, then 3 on a lastAltenoDocId match; 1 for an original profile item; 4 when the
     * eligibility test passes; 2 for any other item with positive points; 0 otherwise.
     */
    public final int getPointsStatus(ZalsaViaItem zalsaViaItem, boolean checkGuide) {
        boolean matched;
        AppMethodBeat.i(38485);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        int eligible = 1;
        // Each early return calls AppMethodBeat.o first, so the trace opened on entry is closed on
        // every exit path.
        if (zalsaViaItem.isAd()) {
            AppMethodBeat.o(38485);
            return 0;
        }
        if (checkGuide) {
            AppMethodBeat.i(32959);
            // A match needs the same docId and a followed channel. Clearing lastPointsDocId makes
            // it fire only once. When this returns 5, lastAltenoDocId is left untouched.
            if (Intrinsics.areEqual(zalsaViaItem.docId, SlideGuideManager.lastPointsDocId) && FollowUtils.Companion.isPopularSource(zalsaViaItem.channelId)) {
                SlideGuideManager.lastPointsDocId = null;
                matched = true;
            } else {
                matched = false;
            }
            AppMethodBeat.o(32959);
            if (matched) {
                AppMethodBeat.o(38485);
                return 5;
            }
        }
        if (checkGuide) {
            AppMethodBeat.i(32955);
            // Same one-time rule, using lastAltenoDocId.
            if (Intrinsics.areEqual(zalsaViaItem.docId, SlideGuideManager.lastAltenoDocId) && FollowUtils.Companion.isPopularSource(zalsaViaItem.channelId)) {
                SlideGuideManager.lastAltenoDocId = null;
                matched = true;
            } else {
                matched = false;
            }
            AppMethodBeat.o(32955);
            if (matched) {
                AppMethodBeat.o(38485);
                return 3;
            }
        }
        // The original check comes before the points test, so an original profile item gets 1 even
        // with 0 points.
        if (isOriginalItem(zalsaViaItem)) {
            AppMethodBeat.o(38485);
            return 1;
        }
        AppMethodBeat.i(38463);
        // eligible stays 1 when points are positive and either (RemoteConfig is enabled and a reward
        // coefficient exists) or a multiplier coefficient exists.
        if (zalsaViaItem.getLongPoints() <= 0 || ((!app.abtest.RemoteConfigHelper.getAltenoConfig().isEligibleWithStrategy() || !hasRewardCoe(zalsaViaItem)) && !hasMultiplierCoe(zalsaViaItem))) {
            eligible = 0;
        }
        AppMethodBeat.o(38463);
        if (eligible != 0) {
            AppMethodBeat.o(38485);
            return 4;
        } else if (zalsaViaItem.getLongPoints() > 0) {
            AppMethodBeat.o(38485);
            return 2;
        } else {
            AppMethodBeat.o(38485);
            return 0;
        }
    }

    /**
     * First primary entry, else the first secondary one, for every kind of list and with no config
     * check. The coe is rounded to one decimal, and the result is 1.0 when none qualifies or when
     * anything throws.
     */
    public final float getPrimaryPointsMultiplier(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38496);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        float multiplier = 1.0f;
        try {
            PointsCoeHelper pointsCoeHelper = INSTANCE;
            PointsCoe primaryCoe = pointsCoeHelper.findPrimaryCoe(zalsaViaItem.pointsCoeList);
            if (primaryCoe == null) {
                primaryCoe = pointsCoeHelper.findSecondaryCoe(zalsaViaItem.pointsCoeList);
            }
            multiplier = Float.parseFloat(pointsCoeHelper.formatMultiplier(primaryCoe != null ? primaryCoe.getCoe() : 1.0f));
        } catch (Throwable throwable) {
            kotlin.ResultKt.createFailure(throwable);
        }
        AppMethodBeat.o(38496);
        return multiplier;
    }
}
