/*
 * Reads the device's language, region and locale string, preferring system properties and falling
 * back to the default Locale. Each method closes its AppMethodBeat.i/.o pair on every return path.
 */
package com.zeus.gmc.sdk.mobileads.columbus.analytics.util;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

/**
 * Android工具函数
 */
public class AndroidUtils {

    /**
     * @return 获取语言
     */
    public static String getLanguage() {
        AppMethodBeat.i(68672);
        String language;
        // A non-empty persist.sys.language overrides the default locale; otherwise the locale's
        // language code is used, such as "en" for en_US.
        String langProp = SystemProperties.get("persist.sys.language", "");
        if (!TextUtils.isEmpty(langProp)) {
            language = langProp;
        } else {
            language = Locale.getDefault().getLanguage();
        }
        AppMethodBeat.o(68672);
        return language;
    }

    /**
     * @return 获取地域信息
     */
    public static String getRegion() {
        AppMethodBeat.i(68674);
        String region = "";
        // Each source is tried only while region is still empty, so the first non-empty one wins:
        // ro.product.locale.region, then persist.sys.country, then the default locale's country.
        if (TextUtils.isEmpty(region)) {
            region = SystemProperties.get("ro.product.locale.region", "");
        }
        if (TextUtils.isEmpty(region)) {
            region = SystemProperties.get("persist.sys.country", "");
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        AppMethodBeat.o(68674);
        return region;
    }

    /**
     * @return 获取本地化所在的语言区域信息
     */
    public static String getLocale() {
        AppMethodBeat.i(68676);
        if (Locale.getDefault() != null) {
            // Locale.toString joins language and country with an underscore, e.g. "en_US".
            String locale = Locale.getDefault().toString();
            AppMethodBeat.o(68676);
            return locale;
        } else {
            AppMethodBeat.o(68676);
            return "";
        }
    }
}
