/*
 * Decides whether to offer the feed video-language dialog, and splits comma-separated language
 * codes. showLanguageDialog combines a remote feature flag, stored preferences and the caller's
 * refresh count. When all of them allow it, it registers the caller's listener for the
 * "feed_language" result and then shows the dialog. The static dialogShown flag records that the
 * dialog was shown and is shared by every caller.
 */
package app.language;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentResultListener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.language.FeedVideoLanguageDialogFragment;

import app.abtest2.RemoteConfig;
import app.cloudconfig.LanguagePrefs;
import app.util.StringDateUtilsKt;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedLanguageHelper {

    public static boolean languageChanged;
    public static boolean dialogShown;
    public static final FeedLanguageHelper INSTANCE;

    static {
        AppMethodBeat.i(46097);
        INSTANCE = new FeedLanguageHelper();
        AppMethodBeat.o(46097);
    }

    /**
     * Returns true only when the dialog was actually shown. A null or finishing activity returns
     * false at once, yet the listener must still be non-null even then.
     */
    public static final boolean showLanguageDialog(FragmentActivity fragmentActivity, FragmentResultListener listener, int refreshCount) {
        AppMethodBeat.i(46096);
        Intrinsics.checkNotNullParameter(listener, "fragmentResultListener");
        boolean shown = false;
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            AppMethodBeat.o(46096);
        } else {
            LanguagePrefs prefs = LanguagePrefs.getInstance();
            Intrinsics.checkNotNullExpressionValue(prefs, "NewsSettings.getInstance()");
            AppMethodBeat.i(25469);
            boolean canShow;
            // With the remote flag off, canShow stays false whatever the stored preferences say.
            if (RemoteConfig.getInstance().isFeedLanguageEnabled()) {
                AppMethodBeat.i(25464);
                // pref_language_show defaults to false, so a fresh install passes this check.
                Boolean languageShown = prefs.prefs.getBoolean("pref_language_show", false);
                AppMethodBeat.o(25464);
                // only offer the dialog while no video language has been chosen yet
                if (!languageShown && (StringDateUtilsKt.isNullOrEmptyText(prefs.getRawVideoLanguage()) || "none".equals(prefs.getRawVideoLanguage()))) {
                    canShow = true;
                } else {
                    canShow = false;
                }
            } else {
                canShow = false;
            }
            Boolean canShowLanguage = canShow;
            AppMethodBeat.o(25469);
            Intrinsics.checkNotNullExpressionValue(canShowLanguage, "NewsSettings.getInstance().isCanShowVideoLanguage");
            if (canShowLanguage) {
                Objects.requireNonNull(INSTANCE);
                AppMethodBeat.i(46093);
                int maxRefreshCount = RemoteConfig.getInstance().getMaxRefreshCount();
                AppMethodBeat.o(46093);
                // The dialog waits until the refresh count reaches one below the remote maximum.
                // With a maximum of 3, counts 0 and 1 return false, and a count of 2 or more shows
                // the dialog.
                if (refreshCount >= maxRefreshCount - 1) {
                    dialogShown = true;
                    FeedVideoLanguageDialogFragment feedVideoLanguageDialogFragment = new FeedVideoLanguageDialogFragment();
                    // The listener is tied to the activity's lifecycle under the key
                    // "feed_language" and is set before the dialog is shown, so the dialog's
                    // result has a receiver. Setting it again replaces any earlier listener for
                    // that key.
                    fragmentActivity.getSupportFragmentManager().setFragmentResultListener("feed_language", fragmentActivity, listener);
                    feedVideoLanguageDialogFragment.showAsync(fragmentActivity.getSupportFragmentManager(), "BaseDialogFragment");
                    shown = true;
                }
            }
            AppMethodBeat.o(46096);
        }
        return shown;
    }

    /**
     * Splits on commas, so "hi,ta" gives [hi, ta] and text without a comma gives one element. A
     * throw falls back to an empty list.
     */
    public final List<String> splitLanguages(String str) {
        AppMethodBeat.i(46094);
        Intrinsics.checkNotNullParameter(str, "newLanguage");
        List<String> list;
        try {
            list = StringsKt.split(str, new String[]{","}, false, 0);
        } catch (Throwable th) {
            list = CollectionsKt.emptyList();
        }
        AppMethodBeat.o(46094);
        return list;
    }
}
