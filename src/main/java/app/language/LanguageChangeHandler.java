/*
 * Applies a chosen language code to push topic subscriptions and marks the first start as over.
 */
package app.language;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.push.NewsPushManager;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageChangeHandler {

    public static final LanguageChangeHandler INSTANCE;

    static {
        AppMethodBeat.i(42498);
        INSTANCE = new LanguageChangeHandler();
        AppMethodBeat.o(42498);
    }

    public final void applyLanguage(String str) {
        AppMethodBeat.i(42492);
        Intrinsics.checkNotNullParameter(str, "lang");
        NewsApplication.Companion companion = NewsApplication.Companion;
        CommonUtils.wrapLocale(NewsApplication.Companion.getContext(), "en");
        // The "is_has_set_topic_push" flag separates the first call from later ones. The first
        // call subscribes from nothing, while later calls move from the stored push language to
        // the new one.
        if (KvPrefs.getBoolean("is_has_set_topic_push", false)) {
            NewsPushManager pushManager = NewsPushManager.INSTANCE;
            LanguagePrefs prefs = LanguagePrefs.getInstance();
            Intrinsics.checkNotNullExpressionValue(prefs, "NewsSettings.getInstance()");
            pushManager.changeLanguage(prefs.getPushLanguage(), str);
        } else {
            // Set before subscribing, so a later call takes the other branch. Only this first call
            // also sets the region to "IN".
            KvPrefs.putBoolean("is_has_set_topic_push", true);
            NewsPushManager pushManager = NewsPushManager.INSTANCE;
            pushManager.changeLanguage(null, str);
            pushManager.changeRegion(null, "IN");
        }
        // Cleared on every call, whichever branch ran.
        KvPrefs.putBoolean("first_start", false);
        AppMethodBeat.o(42492);
    }
}
