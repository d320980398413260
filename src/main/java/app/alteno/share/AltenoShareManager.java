/*
 * Decides whether alteno share prompts apply to a feed item and formats balance figures for them.
 * updateShareItem picks at most one qualifying item and stores its docId in the static
 * sharedDocId, which isLastShareItem later compares against. recordShareTime stores a timestamp in
 * preferences and sets the session flags in AltenoShareManager2 that updateShareItem reads, so
 * after a share is recorded no new item is picked. The tags "alteno_share" and
 * "alteno_share_guide" are produced by getShareTag and checked by isShareTag and recordShareTime.
 * Formatting falls back to the cached account when no money data is passed.
 */
package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.RemoteConfig;
import app.account.AccountInfo;
import app.account.AccountManager2;
import app.norteria.NorteRiaUtils;
import app.util.NumberFormatter;
import app.alteno.PointsSpHolder;
import alteno.model.AltenoMoneyData;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class AltenoShareManager {
    public static final AltenoShareManager INSTANCE;
    /**
     * Doc id chosen by the latest updateShareItem call, or null when that call found no qualifying
     * item; every call overwrites it.
     */
    public static String sharedDocId;

    static {
        AppMethodBeat.i(38435);
        INSTANCE = new AltenoShareManager();
        AppMethodBeat.o(38435);
    }

    /**
     * Default-argument bridge: it ignores both the passed data and the mask i and always formats
     * with null, so the figure comes from the current account.
     */
    public static String formatMoney$default(AltenoShareManager altenoShareManager, AltenoMoneyData altenoMoneyData, int i) {
        AppMethodBeat.i(38387);
        String formatMoney = altenoShareManager.formatMoney(null);
        AppMethodBeat.o(38387);
        return formatMoney;
    }

    /**
     * Same bridge for points: it always passes null, so the account's points are used.
     */
    public static String formatPoints$default(AltenoShareManager altenoShareManager, AltenoMoneyData altenoMoneyData, int i) {
        AppMethodBeat.i(38400);
        String formatPoints = altenoShareManager.formatPoints(null);
        AppMethodBeat.o(38400);
        return formatPoints;
    }

    public final boolean isLastShareItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38349);
        // A null item compares as a null docId, and Intrinsics.areEqual treats two nulls as equal,
        // so a null item matches while no share item is set.
        boolean areEqual = Intrinsics.areEqual(zalsaViaItem != null ? zalsaViaItem.docId : null, sharedDocId);
        AppMethodBeat.o(38349);
        return areEqual;
    }

    public final boolean isAccountEligible() {
        AppMethodBeat.i(38354);
        AccountManager2 trendNewsAccountManager = AccountManager2.Holder.INSTANCE;
        // Requires a logged-in account and the remote alteno switch.
        boolean z2 = trendNewsAccountManager.isLoggedIn() && isFeatureEnabled();
        AppMethodBeat.o(38354);
        return z2;
    }

    public final boolean isFeatureEnabled() {
        AppMethodBeat.i(38406);
        boolean isAltenoEnabled = RemoteConfig.getInstance().isAltenoEnabled();
        AppMethodBeat.o(38406);
        return isAltenoEnabled;
    }

    public final String formatMoney(AltenoMoneyData altenoMoneyData) {
        double d;
        AppMethodBeat.i(38380);
        // Without data the amount comes from the account manager's cached account; with no account
        // it is 0.
        if (altenoMoneyData != null) {
            d = altenoMoneyData.getTotalMoney();
        } else {
            AccountManager2 trendNewsAccountManager = AccountManager2.Holder.INSTANCE;
            AccountInfo account = trendNewsAccountManager.account;
            d = account != null ? account.totalMoney : 0.0d;
        }
        AppMethodBeat.i(44040);
        String formatTotalMoney;
        // Zero or negative amounts show as the literal "0" instead of going through a formatter.
        if (d <= 0) {
            formatTotalMoney = "0";
            AppMethodBeat.o(44040);
        } else if (d < 1000) {
            // amounts below 1000 use the shared decimal format
            AppMethodBeat.i(44027);
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormatter.decimalFormatLazy.getValue();
            AppMethodBeat.o(44027);
            formatTotalMoney = decimalFormat.format(d);
            AppMethodBeat.o(44040);
        } else {
            // From 1000 up the value is truncated to a long before shortening, e.g. 1234.56 is
            // passed as 1234.
            formatTotalMoney = NumberFormatter.formatCountShort((long) d);
            AppMethodBeat.o(44040);
        }
        AppMethodBeat.o(38380);
        return formatTotalMoney;
    }

    public final String formatPoints(AltenoMoneyData altenoMoneyData) {
        double alteno;
        AppMethodBeat.i(38394);
        if (altenoMoneyData != null) {
            alteno = altenoMoneyData.getAlteno();
        } else {
            AccountManager2 trendNewsAccountManager = AccountManager2.Holder.INSTANCE;
            AccountInfo account = trendNewsAccountManager.account;
            alteno = account != null ? account.points : 0.0d;
        }
        // The long cast drops the fraction, e.g. 6000.9 points are formatted as 6000.
        String formatCountShort = NumberFormatter.formatCountShort((long) alteno);
        AppMethodBeat.o(38394);
        return formatCountShort;
    }

    public final String getShareTag(ZalsaViaItem zalsaViaItem, boolean z2) {
        AppMethodBeat.i(38419);
        // The guide flag wins; otherwise only profile-list items get "alteno_share", and anything
        // else gets null, which isShareTag rejects.
        String str = z2 ? "alteno_share_guide" : NorteRiaUtils.isProfileList(zalsaViaItem) ? "alteno_share" : null;
        AppMethodBeat.o(38419);
        return str;
    }

    public final boolean isShareTag(String str) {
        AppMethodBeat.i(38423);
        boolean z2 = Intrinsics.areEqual(str, "alteno_share") || Intrinsics.areEqual(str, "alteno_share_guide");
        AppMethodBeat.o(38423);
        return z2;
    }

    public final boolean isEligibleChannel() {
        AppMethodBeat.i(38410);
        AccountManager2 trendNewsAccountManager = AccountManager2.Holder.INSTANCE;
        boolean z2 = false;
        // True when the secondary token is "UGC" or the primary token is "organics" or "zilistar";
        // comparisons are exact and tolerate null tokens.
        if (Intrinsics.areEqual(trendNewsAccountManager.getSecondaryToken(), "UGC")) {
            z2 = true;
        } else {
            if (Intrinsics.areEqual(trendNewsAccountManager.getPrimaryToken(), "organics")) {
                z2 = true;
            } else {
                if (Intrinsics.areEqual(trendNewsAccountManager.getPrimaryToken(), "zilistar")) {
                    z2 = true;
                }
            }
        }
        AppMethodBeat.o(38410);
        return z2;
    }

    public final void updateShareItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38345);
        boolean itemValidate = ZalsaViaItem.isItemValidate(zalsaViaItem);
        String str = null;
        // An item qualifies only if it validates, sits in a profile list and has more than 6000
        // points; exactly 6000.0 does not qualify.
        if (itemValidate && NorteRiaUtils.isProfileList(zalsaViaItem) && (zalsaViaItem != null ? zalsaViaItem.getPoints() : 0.0d) > 6000.0d) {
            AppMethodBeat.i(38347);
            // only while neither share prompt has been shown in this session
            boolean canShare = INSTANCE.isFeatureEnabled() && !AltenoShareManager2.videoShared && !AltenoShareManager2.guideShared;
            AppMethodBeat.o(38347);
            if (canShare && zalsaViaItem != null) {
                str = zalsaViaItem.docId;
            }
        }
        // Written on every call, so an item that fails any check clears the previous choice.
        sharedDocId = str;
        AppMethodBeat.o(38345);
    }

    public final void recordShareTime(ZalsaViaItem zalsaViaItem, String str) {
        AppMethodBeat.i(38427);
        // The guide branch is checked first, so a "alteno_share" tag on the current share item is
        // recorded as a guide share. Any other tag records nothing.
        if (Intrinsics.areEqual(str, "alteno_share_guide") || isLastShareItem(zalsaViaItem)) {
            // The guide timestamp is stored and guideShared set, which makes later updateShareItem
            // calls leave sharedDocId null.
            long currentTimeMillis = System.currentTimeMillis();
            AppMethodBeat.i(38350);
            PointsSpHolder.INSTANCE.getPrefs().putLong("video_guide_share_time", currentTimeMillis);
            AppMethodBeat.o(38350);
            AltenoShareManager2.guideShared = true;
        } else if (Intrinsics.areEqual(str, "alteno_share")) {
            // A plain share stores its own timestamp key and sets videoShared, which also stops
            // updateShareItem from picking further items.
            long currentTimeMillis = System.currentTimeMillis();
            AppMethodBeat.i(38343);
            PointsSpHolder.INSTANCE.getPrefs().putLong("video_share_time", currentTimeMillis);
            AppMethodBeat.o(38343);
            AltenoShareManager2.videoShared = true;
        }
        AppMethodBeat.o(38427);
    }
}
