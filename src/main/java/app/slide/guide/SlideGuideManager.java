package app.slide.guide;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.ad.anim.AdButtonKt;
import app.report.game.SecondTabHelper;
import app.follow.FollowUtils;
import app.language.FeedLanguageHelper;
import app.news.LikeCacheManager;
import app.alteno.PointsCoeHelper;
import ads.mint.MintWrapper;

import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared state for the slide guides, kept in public static fields. The instance is only used to
 * reach getDocIdSet.
 */
public final class SlideGuideManager {
    public static final SlideGuideManager INSTANCE;
    public static int maxPointsIndex;
    public static String lastPointsDocId;
    public static int altenoDialogCount;
    public static String lastAltenoDocId;
    public static int slideGuideCount;
    public static int lastSlideIndex;
    public static int likeGuideMode;
    public static String currentDocId;
    public static final Lazy docIdSet$delegate;

    static {
        AppMethodBeat.i(32964);
        INSTANCE = new SlideGuideManager();
        // Starts at -1 so that the first shouldShowSlideGuide call at index 0 already counts as a
        // new furthest position.
        lastSlideIndex = -1;
        currentDocId = "";
        // The set is created on first access through DocIdSetFactory.
        docIdSet$delegate = kotlin.LazyKt.lazy(DocIdSetFactory.instance);
        AppMethodBeat.o(32964);
    }

    public interface SlideGuideListener {
        void onSlideScrolled(int i, float f);

        void onSlideSelected(int i);
    }

    /**
     * Doc ids already counted by shouldShowAltenoTimesDialog. Each id is added at most once, and
     * that method alone adds to it.
     */
    public final Set<String> getDocIdSet() {
        AppMethodBeat.i(32901);
        Set<String> set = (Set) docIdSet$delegate.getValue();
        AppMethodBeat.o(32901);
        return set;
    }

    public final boolean isValidItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(32911);
        // Null is never valid. An ad counts only while MintWrapper.enabled is set.
        boolean valid = zalsaViaItem != null && (!zalsaViaItem.isAd() || MintWrapper.loadEnabled);
        AppMethodBeat.o(32911);
        return valid;
    }

    public final boolean isVisibleItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(32914);
        // Beyond isValidItem, an item with deleteStatus 1 is not visible.
        boolean valid = isValidItem(zalsaViaItem) && (zalsaViaItem == null || zalsaViaItem.deleteStatus != 1);
        AppMethodBeat.o(32914);
        return valid;
    }

    public final void setCurrentDocId(String docId) {
        AppMethodBeat.i(32897);
        // Throws on null, so currentDocId is never null.
        Intrinsics.checkNotNullParameter(docId, "<set-?>");
        currentDocId = docId;
        AppMethodBeat.o(32897);
    }

    /**
     * zalsaViaItem must be non-null. maxPointsIndex is raised before the dialog checks, so the
     * current popular item passes the position >= maxPointsIndex test. After reaching index 8, the
     * alteno dialog is not offered at index 5.
     */
    public static final void onItemShown(ZalsaViaItem zalsaViaItem, int position) {
        AppMethodBeat.i(32938);
        if (FollowUtils.Companion.isPopularSource(zalsaViaItem.channelId) && position > maxPointsIndex) {
            maxPointsIndex = position;
        }
        // The times dialog is checked first and wins. The alteno dialog is considered only when
        // the times dialog is not due.
        if (SlideGuideManager.shouldShowAltenoTimesDialog(zalsaViaItem, position)) {
            String docId = zalsaViaItem.docId;
            if (docId != null) {
                lastPointsDocId = docId;
                // Advancing likeGuideMode moves the times dialog to its next threshold. From 0 it
                // needs one doc id, from 1 it needs ten, and from 2 on it never shows.
                likeGuideMode++;
            }
        } else if (SlideGuideManager.shouldShowAltenoDialog(zalsaViaItem, position)) {
            String docId = zalsaViaItem.docId;
            if (docId != null) {
                lastAltenoDocId = docId;
                altenoDialogCount++;
            }
        }
        AppMethodBeat.o(32938);
    }

    /**
     * True only when all of these hold: the guide was not shown before, nothing has been liked, position
     * is 2, docId differs from currentDocId, no panel is visible and the picture tab was not
     * reported. A null controller counts as a hidden panel.
     */
    public static final boolean shouldShowLikeGuide(int position, String docId, SlideListController slideListController) {
        AppMethodBeat.i(32923);
        Intrinsics.checkNotNullParameter(docId, "mCurrentDocId");
        AppMethodBeat.i(32879);
        boolean shown = SlideLeftPrefs.prefs.getBoolean("pref_is_shown_like_guide", false);
        AppMethodBeat.o(32879);
        if (shown) {
            // Closes the outer trace mark before the early return so enter and exit stay paired.
            AppMethodBeat.o(32923);
            return false;
        }
        AppMethodBeat.i(32913);
        AccountManager2 companion = AccountManager2.Holder.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(companion, "TrendNewsAccountManager.getInstance()");
        boolean pendingCount;
        // A logged-in user has liked if the prefs flag is set. A guest has liked if cached likes
        // are pending.
        if (companion.isLoggedIn()) {
            AppMethodBeat.i(32910);
            pendingCount = SlideLeftPrefs.prefs.getBoolean("pref_is_liked", false);
            AppMethodBeat.o(32910);
        } else {
            pendingCount = LikeCacheManager.INSTANCE.pendingCount() > 0;
        }
        AppMethodBeat.o(32913);
        boolean show = !pendingCount && position == 2 && !Intrinsics.areEqual(docId, currentDocId) && ((slideListController == null || !slideListController.isPanelVisible()) && !SecondTabHelper.tabPictureReported);
        AppMethodBeat.o(32923);
        return show;
    }

    public static final boolean shouldShowSlideGuide(int position) {
        AppMethodBeat.i(32934);
        boolean show = true;
        // Indices 0, 1, 1, 2 give counts 1, 2, 2, 3. Only the fourth call returns true, and
        // scrolling back never counts.
        if (SlideLeftPrefs.shouldShowGuide()) {
            AppMethodBeat.i(32905);
            // each new furthest position counts once; true once three have been counted
            if (position > lastSlideIndex) {
                int count = ++slideGuideCount;
                lastSlideIndex = position;
                AppMethodBeat.i(32862);
                // The running count is persisted at each new furthest position.
                SlideLeftPrefs.prefs.putInt("pref_slide_guide_first_count", count);
                AppMethodBeat.o(32862);
            }
            boolean belowLimit = slideGuideCount < 3;
            AppMethodBeat.o(32905);
            if (belowLimit) {
                show = false;
            }
        } else {
            show = false;
        }
        AppMethodBeat.o(32934);
        return show;
    }

    private static boolean shouldShowAltenoDialog(ZalsaViaItem zalsaViaItem, int position) {
        AppMethodBeat.i(32940);
        boolean show = false;
        boolean hasPoints = zalsaViaItem.getLongPoints() > ((long) 0) && FollowUtils.Companion.isPopularSource(zalsaViaItem.channelId);
        if (hasPoints) {
            AppMethodBeat.i(32885);
            AppMethodBeat.i(32891);
            boolean shown = SlideLeftPrefs.prefs.getBoolean("pref_is_shown_alteno_dialog", false);
            AppMethodBeat.o(32891);
            AppMethodBeat.o(32885);
            // The first dialog needs index at least 1 and the second at least 19. After two
            // dialogs, or once the prefs flag is set, it never shows.
            if (!shown && position >= maxPointsIndex) {
                int dialogCount = altenoDialogCount;
                if ((dialogCount == 0 && position >= 1) || (dialogCount == 1 && position >= 19)) {
                    show = true;
                }
            }
        }
        AppMethodBeat.o(32940);
        return show;
    }

    private static boolean shouldShowAltenoTimesDialog(ZalsaViaItem zalsaViaItem, int position) {
        AppMethodBeat.i(32943);
        boolean show = false;
        boolean hasPoints = zalsaViaItem.getLongPoints() > ((long) 0) && FollowUtils.Companion.isPopularSource(zalsaViaItem.channelId);
        if (hasPoints) {
            AppMethodBeat.i(32889);
            AppMethodBeat.i(32898);
            boolean shown = SlideLeftPrefs.prefs.getBoolean("pref_is_shown_alteno_times_dialog", false);
            AppMethodBeat.o(32898);
            AppMethodBeat.o(32889);
            if (!shown) {
                AppMethodBeat.i(32948);
                String docId = zalsaViaItem.docId;
                // A null or empty docId is skipped. A repeated docId is rejected here, so seeing
                // the same item again never advances the count.
                if (docId != null && docId.length() != 0 && !INSTANCE.getDocIdSet().contains(docId)) {
                    PointsCoeHelper pointsCoeHelper = PointsCoeHelper.INSTANCE;
                    Objects.requireNonNull(pointsCoeHelper);
                    AppMethodBeat.i(38483);
                    // An item qualifies with a primary coe while points config is enabled. It also
                    // qualifies with an active coe301 regardless of config.
                    boolean hasCoe = (app.abtest.RemoteConfigHelper.getAltenoConfig().isEligibleWithStrategy() && pointsCoeHelper.findPrimaryCoe(zalsaViaItem.pointsCoeList) != null) || pointsCoeHelper.findActiveCoe301(zalsaViaItem.pointsCoeList) != null;
                    AppMethodBeat.o(38483);
                    if (hasCoe) {
                        // The doc is added before the size check so it counts itself. In mode 0
                        // the first qualifying doc triggers; in mode 1 the tenth distinct one
                        // does.
                        INSTANCE.getDocIdSet().add(docId);
                        int guideMode = likeGuideMode;
                        show = guideMode != 0 ? guideMode == 1 && INSTANCE.getDocIdSet().size() >= 10 : INSTANCE.getDocIdSet().size() >= 1;
                    }
                }
                AppMethodBeat.o(32948);
            }
        }
        AppMethodBeat.o(32943);
        return show;
    }

    /**
     * Has side effects. It clears languageDialogShown and consumes pendingFlag, so two calls in a
     * row may differ. item must be non-null, and z true always gives false.
     */
    public static final boolean canShowDeleteGuide(ZalsaViaItem zalsaViaItem, boolean z) {
        AppMethodBeat.i(32931);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        FeedLanguageHelper feedLanguageHelper = FeedLanguageHelper.INSTANCE;
        Objects.requireNonNull(feedLanguageHelper);
        AppMethodBeat.i(46092);
        boolean show = true;
        boolean languageUnchanged = !FeedLanguageHelper.dialogShown;
        FeedLanguageHelper.dialogShown = false;
        if (FeedLanguageHelper.languageChanged) {
            FeedLanguageHelper.languageChanged = false;
            languageUnchanged = false;
        }
        AppMethodBeat.o(46092);
        if (!languageUnchanged || AdButtonKt.isCurrentPlaying(zalsaViaItem) || z) {
            show = false;
        }
        AppMethodBeat.o(32931);
        return show;
    }

    /** The slide guide is considered for an item that can be slid while the guide is still due. */
    public static boolean shouldCheckGuide(ZalsaViaItem zalsaViaItem, int type) {
        return SlideLeftPrefs.shouldShowGuide() && SlideLeftUtils.INSTANCE.isSlideEnabled(zalsaViaItem);
    }

    public static boolean canShowGuide(int position) {
        return shouldShowSlideGuide(position);
    }

    /** The item whose guide just showed; the like guide does not show on it again. */
    public final void markShown(String docId) {
        if (docId != null) {
            setCurrentDocId(docId);
        }
    }

    /** A page was shown without its guide: it still counts for the points dialogs. */
    public static void recordPosition(ZalsaViaItem zalsaViaItem, int position) {
        onItemShown(zalsaViaItem, position);
    }

    /** A tap pauses or resumes only items that can play here. */
    public final boolean canTogglePlay(ZalsaViaItem zalsaViaItem) {
        return isValidItem(zalsaViaItem);
    }

    /**
     * Records the doc the scroll guide was shown on; shouldShowLikeGuide then skips that doc.
     * A null id is stored as "".
     */
    public static void setScrollGuideDocId(String docId) {
        currentDocId = docId != null ? docId : "";
    }
}
