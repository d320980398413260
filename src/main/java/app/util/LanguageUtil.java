/*
 * Sends the user's chosen content language to the server and, once the request succeeds, stores it
 * locally and hands NewsPushManager the old and new push languages. switchLanguage builds the
 * request from the common parameters, runs it on an IO thread and handles the reply on the main
 * thread, with failures logged by LanguageErrorLogger. getEnglishString reads a string resource
 * through a context set to the en-US locale, whatever the device language.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;
import app.account.AccountManager2;
import app.account.api.ApiUrls;
import app.cloudconfig.LanguagePrefs;
import app.language.LanguageManager;
import app.network.request.RemoteRequest;
import app.push.NewsPushManager;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

public final class LanguageUtil {
    public static final LanguageUtil instance;

    static {
        AppMethodBeat.i(44071);
        instance = new LanguageUtil();
        AppMethodBeat.o(44071);
    }

    /**
     * When skipLocalUpdate is true the request is still sent, but a success leaves the stored
     * language and push state unchanged.
     */
    public static final void switchLanguage(String language, boolean skipLocalUpdate) {
        AppMethodBeat.i(44063);
        String userId = TraceHelper.getPageString(AccountManager2.getInstance(), "TrendNewsAccountManager.getInstance()",
                "TrendNewsAccountManager.getInstance().userId");
        // No request is made when there is no user id, or when the language is null, empty or
        // "none"; these cases are only logged at debug level.
        if (userId.length() == 0 || language == null || language.length() == 0 || Intrinsics.areEqual(language, "none")) {
            LogRecorder.d(3, "LanguageUtil", TraceHelper.concatFour2("have not login or none, lang=", language, ", userId=", userId));
        } else {
            Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
            Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
            // The cast requires buildCommonParams to return a HashMap, and any other Map type
            // throws ClassCastException here; the puts below add to or overwrite that same map.
            HashMap<String, String> hashMap = (HashMap) buildCommonParams;
            // appL is always "en"; only contentL carries the chosen language, and userId
            // identifies the account.
            hashMap.put("appL", "en");
            hashMap.put("contentL", language);
            hashMap.put("userId", userId);
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.setParams(buildCommonParams);
            remoteRequest.url = ApiUrls.langUrl;
            remoteRequest.writeCache = true;
            // retry(1) resubscribes once after a failure, so the request is tried at most twice.
            // The work runs on the IO scheduler and the callbacks on the main thread. Errors go to
            // LanguageErrorLogger, and the completion and subscription callbacks do nothing.
            remoteRequest.retry(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object result) {
                    AppMethodBeat.i(43838);
                    AppMethodBeat.i(43841);
                    // The result value is ignored, and success alone triggers the local update.
                    if (!skipLocalUpdate) {
                        LanguageManager languageManager = LanguageManager.getInstance();
                        LanguagePrefs prefs = LanguagePrefs.getInstance();
                        Intrinsics.checkNotNullExpressionValue(prefs, "NewsSettings.getInstance()");
                        // The content language is the stored video language; the push topic follows it.
                        String oldPushLanguage = prefs.getPushLanguage();
                        LanguagePrefs.setVideoLanguage(language);
                        // The old push language is read before setVideoLanguage runs, so
                        // changeLanguage receives both the previous value and the new one.
                        NewsPushManager.INSTANCE.changeLanguage(oldPushLanguage, language);
                    }
                    AppMethodBeat.o(43841);
                    AppMethodBeat.o(43838);
                }
            }, LanguageErrorLogger.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        }
        AppMethodBeat.o(44063);
    }

    /**
     * Returns "" when the package's resources cannot be found or resId does not resolve; otherwise
     * returns the en-US text. A null context fails the parameter check with an exception.
     */
    public final String getEnglishString(Context context, int resId) {
        AppMethodBeat.i(44033);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(44039);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        PackageManager packageManager = applicationContext.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.applicationContext.packageManager");
        Locale locale = new Locale("en", "US");
        AppMethodBeat.i(44044);
        Resources resources = null;
        try {
            // If the named package is not installed, NameNotFoundException is swallowed, resources
            // stays null, and the method returns "".
            resources = packageManager.getResourcesForApplication("com.funnypuri.client");
            Intrinsics.checkNotNull(resources);
            Intrinsics.checkNotNullExpressionValue(resources, "resourceForApplication!!");
            AppMethodBeat.i(44049);
            // Only the looked-up package's configuration is copied. The strings themselves come
            // from the application context, re-created with that configuration.
            Configuration configuration = new Configuration(resources.getConfiguration());
            // The lookup reads resources of a context made for en-US, so the app's own
            // resources keep their locale.
            configuration.setLocale(locale);
            resources = applicationContext.createConfigurationContext(configuration).getResources();
            AppMethodBeat.o(44049);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        AppMethodBeat.o(44044);
        String text = "";
        if (resources != null) {
            try {
                // Any exception, such as Resources.NotFoundException for an unknown id, is
                // swallowed and text stays "".
                text = resources.getString(resId);
            } catch (Exception ignored) {
            }
            Intrinsics.checkNotNullExpressionValue(text, "try {\n                re\u2026ERROR_LABEL\n            }");
        }
        AppMethodBeat.o(44039);
        AppMethodBeat.o(44033);
        return text;
    }
}
