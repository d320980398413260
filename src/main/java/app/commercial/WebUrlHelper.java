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
    public static final String resolveUrl(String str) {
        String str2;
        AppMethodBeat.i(41516);
        Intrinsics.checkNotNullParameter(str, "url");
        AppMethodBeat.i(41514);
        boolean isShortLink = StringsKt.startsWith(str, "https://s.shortlink.example/", false);
        AppMethodBeat.o(41514);
        if (isShortLink) {
            str2 = StringsKt.replace(str, "{did}", UserUtils.getGaidWithSuffix(), false);
        } else {
            str2 = str;
        }
        AppMethodBeat.o(41516);
        return str2;
    }

    public static final class BrowserLauncher {
        public final WebView webView;

        public BrowserLauncher(WebView webView2) {
            Intrinsics.checkNotNullParameter(webView2, "webView");
            AppMethodBeat.i(41511);
            this.webView = webView2;
            AppMethodBeat.o(41511);
        }

        // Picks the package of an app that can open web links
        public final String findBrowserPackage() {
            String str;
            ActivityInfo activityInfo;
            List newArrayList = TraceHelper.newArrayList(41504);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://"));
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            Context context = NewsApplication.ApplicationContextHolder.getContext();
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
            String str3 = null;
            if (resolveActivity == null || (activityInfo = resolveActivity.activityInfo) == null) {
                str = null;
            } else {
                str = activityInfo.packageName;
            }
            if (str == null || Intrinsics.areEqual(str, "android")) {
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "pkgManager.queryIntentActivities(browserIntent, 0)");
                String str4 = null;
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    ActivityInfo info = resolveInfo.activityInfo;
                    if ((info.flags & 1) != 0) {
                        str3 = info.packageName;
                    } else {
                        str4 = info.packageName;
                        newArrayList.add(str4);
                    }
                }
                String str5 = "com.android.chrome";
                if (newArrayList.contains(str5)) {
                    str = str5;
                } else {
                    if (str3 != null) {
                        str = str3;
                    }
                    if (str4 != null) {
                        str = str4;
                    }
                }
            }
            AppMethodBeat.o(41504);
            return str;
        }

        @JavascriptInterface
        public final void openBrowser(String str) {
            Intent intent;
            AppMethodBeat.i(41495);
            Intrinsics.checkNotNullParameter(str, "url");
            try {
                if (StringsKt.startsWith(str, "intent", false)) {
                    intent = Intent.parseUri(str, 1);
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                }
                AppMethodBeat.i(41497);
                boolean isHuawei = StringsKt.equals("huawei", Build.MANUFACTURER, true);
                AppMethodBeat.o(41497);
                if (isHuawei) {
                    intent.setPackage(findBrowserPackage());
                }
                intent.addCategory("android.intent.category.BROWSABLE");
                Intrinsics.checkNotNullExpressionValue(intent, "it");
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(268435456);
                WebView webView = this.webView;
                Context context = webView.getContext();
                context.startActivity(intent);
                Objects.requireNonNull(SplashAdManager.INSTANCE);
                SplashAdManager.skipNextStart = true;
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
            AppMethodBeat.o(41495);
        }
    }
}
