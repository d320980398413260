/*
 * Prepares web links and opens them outside the app. resolveUrl fills a device id into short
 * links. BrowserLauncher is bound to a WebView, and its openBrowser can be called from page
 * script. openBrowser builds a VIEW intent, or parses an intent URI, and on Huawei devices pins it
 * to a package chosen by findBrowserPackage. It then starts the intent from the WebView's context
 * and sets SplashAdManager.skipNextStart. Any failure in that sequence is caught and dropped, so
 * the caller never sees an exception.
 */
package app.commercial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.norteria.ad.splashad.SplashAdManager;

import app.util.UserUtils;
import app.trace.util.TraceHelper;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WebUrlHelper {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        AppMethodBeat.i(41526);
        AppMethodBeat.o(41526);
    }

    // Short links get the device id filled in for the "{did}" placeholder
    public static final String resolveUrl(String url) {
        String resolvedUrl;
        AppMethodBeat.i(41516);
        Intrinsics.checkNotNullParameter(url, "url");
        AppMethodBeat.i(41514);
        // The prefix match is case-sensitive because ignoreCase is false, so only links with
        // exactly this lower-case prefix are rewritten.
        boolean isShortLink = StringsKt.startsWith(url, "https://s.shortlink.example/", false);
        AppMethodBeat.o(41514);
        if (isShortLink) {
            resolvedUrl = StringsKt.replace(url, "{did}", UserUtils.getGaidWithSuffix(), false);
        } else {
            resolvedUrl = url;
        }
        AppMethodBeat.o(41516);
        return resolvedUrl;
    }

    public static final class BrowserLauncher {
        public final WebView webView;

        public BrowserLauncher(WebView webView) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            AppMethodBeat.i(41511);
            this.webView = webView;
            AppMethodBeat.o(41511);
        }

        // Picks the package of an app that can open web links
        public final String findBrowserPackage() {
            String packageName;
            ActivityInfo activityInfo;
            List newArrayList = TraceHelper.newArrayList(41504);
            // A VIEW intent for a bare https URI asks the system which activity handles web links,
            // without depending on the link being opened.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://"));
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            Context context = NewsApplication.ApplicationContextHolder.getContext();
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
            String systemPackage = null;
            // A null ResolveInfo or a null activityInfo both leave packageName null, which sends
            // the method into the scan below.
            if (resolveActivity == null || (activityInfo = resolveActivity.activityInfo) == null) {
                packageName = null;
            } else {
                packageName = activityInfo.packageName;
            }
            // When nothing resolved, or the resolved package is the system's own "android"
            // package, every matching activity is scanned to choose a package.
            if (packageName == null || Intrinsics.areEqual(packageName, "android")) {
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "pkgManager.queryIntentActivities(browserIntent, 0)");
                String userPackage = null;
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    ActivityInfo info = resolveInfo.activityInfo;
                    // Entries with bit 1 of the activity flags set are kept in systemPackage, and
                    // the others are collected as user candidates; in both cases the last entry
                    // seen wins.
                    if ((info.flags & 1) != 0) {
                        systemPackage = info.packageName;
                    } else {
                        userPackage = info.packageName;
                        newArrayList.add(userPackage);
                    }
                }
                String chromePackage = "com.android.chrome";
                // Chrome wins if it is among the collected user candidates. Otherwise a user
                // package overrides a flagged one because it is assigned second. Example: entries
                // [A flagged, B, C] with no Chrome give C. With no entries at all, packageName
                // keeps its earlier null or "android" value.
                if (newArrayList.contains(chromePackage)) {
                    packageName = chromePackage;
                } else {
                    if (systemPackage != null) {
                        packageName = systemPackage;
                    }
                    if (userPackage != null) {
                        packageName = userPackage;
                    }
                }
            }
            AppMethodBeat.o(41504);
            return packageName;
        }

        @JavascriptInterface
        public final void openBrowser(String url) {
            Intent intent;
            AppMethodBeat.i(41495);
            Intrinsics.checkNotNullParameter(url, "url");
            try {
                // Strings that start with "intent" go through Intent.parseUri. Anything else
                // becomes a plain VIEW intent for the URI.
                if (StringsKt.startsWith(url, "intent", false)) {
                    intent = Intent.parseUri(url, 1);
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                }
                AppMethodBeat.i(41497);
                // The manufacturer is compared case-insensitively. Only on a match is the intent
                // pinned, and a null result from findBrowserPackage leaves it unpinned.
                boolean isHuawei = StringsKt.equals("huawei", Build.MANUFACTURER, true);
                AppMethodBeat.o(41497);
                if (isHuawei) {
                    intent.setPackage(findBrowserPackage());
                }
                intent.addCategory("android.intent.category.BROWSABLE");
                Intrinsics.checkNotNullExpressionValue(intent, "it");
                // Clearing the component and selector means a parsed intent URI cannot name a
                // specific activity. Together with the BROWSABLE category, only activities that
                // accept browsable links can receive it.
                intent.setComponent(null);
                intent.setSelector(null);
                // setFlags replaces any flags parsed from the URI with NEW_TASK alone, which
                // startActivity needs when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WebView webView = this.webView;
                Context context = webView.getContext();
                context.startActivity(intent);
                Objects.requireNonNull(SplashAdManager.INSTANCE);
                // This is set only after startActivity returns, so a launch that throws leaves the
                // flag untouched.
                SplashAdManager.skipNextStart = true;
            } catch (Throwable th) {
                // A malformed URI, a missing handler or any other Throwable is swallowed here, and
                // the method returns normally.
                kotlin.ResultKt.createFailure(th);
            }
            AppMethodBeat.o(41495);
        }
    }
}
