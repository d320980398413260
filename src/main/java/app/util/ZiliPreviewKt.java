/*
 * Reports whether the preview is enabled. A non-empty stored override decides on its own and is
 * true only for exactly "force open"; an empty one defers to TraceHelper.parseFlag with a default
 * of false.
 */
package app.util;

import android.text.TextUtils;

import app.cloudconfig.KvPrefs;
import app.trace.util.TraceHelper;

public final class ZiliPreviewKt {
    public static final boolean isZiliPreviewEnabled() {
        boolean z = false;
        String ziliPreview = KvPrefs.getString("pref_god_zili_preview", "");
        if (TextUtils.isEmpty(ziliPreview)) {
            return TraceHelper.parseFlag(25229, "key_zili_preview", false, 25229);
        }
        String str = "force open";
        if (TextUtils.equals(ziliPreview, str)) {
            z = true;
        }
        return z;
    }
}
