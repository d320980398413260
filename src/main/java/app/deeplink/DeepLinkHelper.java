/*
 * Routes in-app deep links to screens. The string and Uri entry points, with or without a
 * Kotlin-style default mask, lead to handleUri. It checks the link's versioncode, lets a non-empty
 * "source" query parameter replace the caller's source, and accepts only paths listed in
 * supportedPaths. Some paths are handled in place, sometimes behind a login prompt whose listener
 * finishes the action later, and the rest go to routeToPath, which navigates through ARouter or
 * stores the link in pendingUri and pendingSource while the home page opens. checkLoginPublish and
 * LoginPublishCallback pick the effect or full recording screen by whether the intent data carries
 * a TeltaLioData.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.accountbind.AccountBindHelper;
import app.account.login.LoginListener;
import app.commercial.WebUrlHelper;
import app.glide.CrashReporter;
import app.fblink.FbDeepLinkHelper;
import app.util.ActivityStack;
import app.util.AppUtilsKt;
import app.util.UrlUtils;
import app.util.UserUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import miui.common.log.LogRecorder;

import app.download.task.AppUtils;

public final class DeepLinkHelper {
    /**
     * Whitelist checked by handleUri with List.contains, so a path must match one entry exactly:
     * "/app/web/" or "/App/web" is refused. Being listed only admits a path; paths without their
     * own branch, such as "/app/web", go to routeToPath.
     */
    public static final List<String> supportedPaths = new ArrayList();
    /**
     * Written together with pendingSource by routeToPath when no home page is in the activity
     * stack; this class never reads either field back.
     */
    public static Uri pendingUri;
    public static String pendingSource;

    static {
        AppMethodBeat.i(39566);
        supportedPaths.add("/app/newhome");
        supportedPaths.add("/app/videos/super_zoom");
        supportedPaths.add("/app/video/collage");
        supportedPaths.add("/app/moments/detail");
        supportedPaths.add("/app/topic/detail");
        supportedPaths.add("/app/videos/collage/edit");
        supportedPaths.add("/app/web");
        supportedPaths.add("/app/browser");
        supportedPaths.add("/app/videos/image/picker");
        supportedPaths.add("/app/account/page");
        supportedPaths.add("/app/videos/detail");
        supportedPaths.add("/app/music_select");
        supportedPaths.add("/app/msg/center");
        supportedPaths.add("/app/fblink");
        supportedPaths.add("/app/instagram");
        supportedPaths.add("/app/youtube");
        supportedPaths.add("/app/contentStandard");
        supportedPaths.add("/app/account/follow");
        supportedPaths.add("/app/account/fans");
        supportedPaths.add("/app/videos/select");
        supportedPaths.add("/app/my/accountBindYoutube");
        supportedPaths.add("/app/my/account");
        supportedPaths.add("/app/effect/super_zoom");
        AppMethodBeat.o(39566);
    }

    /**
     * Bit 4 of the mask means the caller left out the enter way, so -1 is used. For example, a
     * mask of 4 gives enterWay = -1.
     */
    public static boolean openUrlWithDefault$default(String url, String source, int enterWay, int mask) {
        AppMethodBeat.i(39438);
        if ((mask & 4) != 0) {
            enterWay = -1;
        }
        boolean openUrl = openUrl(url, source, enterWay);
        AppMethodBeat.o(39438);
        return openUrl;
    }

    /**
     * Passes no activity, so every branch that needs one (YouTube binding, collage edit, my
     * account, content standard) is skipped, and those links reach routeToPath, which navigates
     * straight through ARouter.
     */
    public static final boolean openUrl(String url, String source, int enterWay) {
        AppMethodBeat.i(39434);
        boolean handleUrlString = handleUrlString(null, url, source, enterWay, null);
        AppMethodBeat.o(39434);
        return handleUrlString;
    }

    public static boolean handleUrlStringDefault$default(Activity activity, String url, String source, int enterWay, Bundle bundle, int mask) {
        int enterWayOrDefault;
        AppMethodBeat.i(39453);
        // Bit 8 of the mask swaps the given enter way for -1. For example, mask 24 has bit 8 set,
        // so an enterWay of 0 arrives as -1.
        if ((mask & 8) != 0) {
            enterWayOrDefault = -1;
        } else {
            enterWayOrDefault = enterWay;
        }
        boolean handleUrlString = handleUrlString(activity, url, source, enterWayOrDefault, null);
        AppMethodBeat.o(39453);
        return handleUrlString;
    }

    public static final boolean handleUrlString(Activity activity, String url, String source, int enterWay, Bundle bundle) {
        AppMethodBeat.i(39449);
        if (url == null) {
            AppMethodBeat.o(39449);
            return false;
        }
        String trimmedUrl = StringsKt.trim(url).toString();
        boolean handleUri;
        if (trimmedUrl != null) {
            Uri parse = Uri.parse(trimmedUrl);
            Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(it)");
            handleUri = handleUri(activity, parse, source, enterWay, bundle);
        } else {
            handleUri = false;
        }
        AppMethodBeat.o(39449);
        return handleUri;
    }

    public static boolean handleUriDefault$default(Activity activity, Uri uri, String source, int enterWay, Bundle bundle, int mask) {
        int enterWayOrDefault;
        AppMethodBeat.i(39476);
        // Same rule as the string variant: when bit 8 is set in the mask, -1 replaces the enter
        // way, and the bundle is passed on.
        if ((mask & 8) != 0) {
            enterWayOrDefault = -1;
        } else {
            enterWayOrDefault = enterWay;
        }
        boolean handleUri = handleUri(activity, uri, source, enterWayOrDefault, bundle);
        AppMethodBeat.o(39476);
        return handleUri;
    }

    /**
     * Returns false when the version check fails, when the path is empty or not whitelisted, or
     * when any exception is thrown (it is recorded with CrashReporter). The fblink and browser
     * paths return their helper's result; every other handled path returns true, even when a
     * needed query parameter is missing.
     */
    public static final boolean handleUri(Activity activity, Uri uri, String callerSource, int enterWay, Bundle bundle) {
        AppMethodBeat.i(39473);
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            if (!INSTANCE.verifyVersionCode(uri)) {
                AppMethodBeat.o(39473);
                return false;
            }
            // A mutable holder, so the anonymous login listeners below can read the source that
            // was finally chosen after this method has returned.
            ObjectRef objectRef = new ObjectRef();
            objectRef.element = callerSource;
            String source = INSTANCE.getSource(uri);
            // The link's own source wins over the caller's. For example, a caller source of "push"
            // with "?source=topic" becomes "topic", but "?source=" leaves "push".
            if (!(source == null || source.length() == 0)) {
                objectRef.element = source;
            }
            String path = uri.getPath();
            // A null or empty path is treated as unsupported before the whitelist lookup.
            boolean supported = !(path == null || path.length() == 0);
            if (!supported || !supportedPaths.contains(path)) {
                supported = false;
            }
            if (supported) {
                if (Intrinsics.areEqual(path, "/app/fblink")) {
                    LogRecorder.d(4, "DeepLinkHelper", "fb link:" + uri);
                    FbDeepLinkHelper.reportDeepLink();
                    AppMethodBeat.i(39494);
                    boolean handleFbDeepLink = FbDeepLinkHelper.handleDeepLink(uri, false);
                    AppMethodBeat.o(39494);
                    AppMethodBeat.o(39473);
                    return handleFbDeepLink;
                } else if (Intrinsics.areEqual(path, "/app/instagram")) {
                    LogRecorder.d(4, "DeepLinkHelper", "ins link:" + uri);
                    String instagramId = uri.getQueryParameter("id");
                    // A missing id opens nothing, yet the branch still reports the link as
                    // handled.
                    if (instagramId != null) {
                        AccountBindHelper.openInstagram(NewsApplication.Companion.getContext(), instagramId);
                    }
                    AppMethodBeat.o(39473);
                    return true;
                } else if (Intrinsics.areEqual(path, "/app/my/accountBindYoutube") && activity != null) {
                    LogRecorder.d(4, "DeepLinkHelper", "youtube bind:" + uri);
                    AccountManager2 accountManager = AccountManager2.getInstance();
                    Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                    // A logged-in user binds at once. Otherwise binding waits for a successful
                    // login, and a failed login is only logged.
                    if (accountManager.isLoggedIn()) {
                        INSTANCE.bindYoutube((String) objectRef.element);
                    } else {
                        accountManager.startLoginWithTips(activity, "personal_center", activity.getString(R.string.login_desc_my), new LoginListener() {
                            @Override
                            public void onFailure(int accountType) {
                                AppMethodBeat.i(39418);
                                LogRecorder.d(6, "LoginUtils", "toBindYoutubeActivity()->DeepLink->onLoginError()-> accountType=" + accountType);
                                AppMethodBeat.o(39418);
                            }

                            @Override
                            public void onSuccess(int accountType, AccountInfo accountInfo) {
                                AppMethodBeat.i(39413);
                                Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
                                INSTANCE.bindYoutube((String) objectRef.element);
                                AppMethodBeat.o(39413);
                            }
                        });
                    }
                    AppMethodBeat.o(39473);
                    return true;
                } else if (Intrinsics.areEqual(path, "/app/youtube")) {
                    LogRecorder.d(4, "DeepLinkHelper", "youtube link:" + uri);
                    String youtubeId = uri.getQueryParameter("id");
                    if (youtubeId != null) {
                        AccountBindHelper.openYoutube(NewsApplication.Companion.getContext(), youtubeId);
                    }
                    AppMethodBeat.o(39473);
                    return true;
                } else if (Intrinsics.areEqual(path, "/app/browser")) {
                    // Returns false when the "url" parameter is missing or empty.
                    boolean openInBrowser = INSTANCE.openInBrowser(uri.getQueryParameter("url"));
                    AppMethodBeat.o(39473);
                    return openInBrowser;
                } else if (Intrinsics.areEqual(path, "/app/moments/detail")) {
                    boolean handleMomentsDetail = handleMomentsDetail(uri, enterWay);
                    AppMethodBeat.o(39473);
                    return handleMomentsDetail;
                } else if (Intrinsics.areEqual("/app/account/page", path)) {
                    String userId = uri.getQueryParameter("arg_user_id");
                    if (!(userId == null || userId.length() == 0)) {
                        if (UserUtils.isCurrentAccount(userId)) {
                            AppUtils.navigateToNewHomeSource("Profile", (String) objectRef.element);
                        } else {
                            AppUtils.navigateToAccountPageNoType(userId, "", "", (String) objectRef.element);
                        }
                    }
                    AppMethodBeat.o(39473);
                    return true;
                } else {
                    // Only a select link with jumpRecord=1 goes on to the recording screen
                    boolean jumpRecord = Intrinsics.areEqual(path, "/app/videos/select");
                    // True for every select link. When the link lacks jumpRecord=1, the picker
                    // opens and the method returns; with jumpRecord=1 the flag carries the link
                    // into the recording block below.
                    if (jumpRecord) {
                        String jumpRecordParam = uri.getQueryParameter("jumpRecord");
                        if (jumpRecordParam == null || !Intrinsics.areEqual("1", jumpRecordParam)) {
                            String topic = uri.getQueryParameter("topic");
                            BaseIntentData baseIntentData = null;
                            // The intent data stays null unless a non-empty topic is given. In
                            // that case it is an empty BaseIntentData holding only the topic key.
                            if (!(topic == null || topic.length() == 0)) {
                                baseIntentData = BaseIntentData.CREATOR.createEmpty();
                                baseIntentData.setMTopicKey(topic);
                            }
                            AppUtils.startVideoSelect(activity, baseIntentData, (String) objectRef.element);
                            AppMethodBeat.o(39473);
                            return true;
                        }
                    }
                    // Builds the recording intent data from query parameters and skips each one
                    // that is missing or empty. For example, "?topic=t1&music=m2" sets only the
                    // topic and music keys.
                    if (Intrinsics.areEqual(path, "/app/videos/super_zoom") || jumpRecord) {
                        BaseIntentData intentData = BaseIntentData.CREATOR.createEmpty();
                        String topic = uri.getQueryParameter("topic");
                        if (!(topic == null || topic.length() == 0)) {
                            intentData.setMTopicKey(topic);
                        }
                        String music = uri.getQueryParameter("music");
                        if (!(music == null || music.length() == 0)) {
                            intentData.setMMusicKey(music);
                        }
                        // Tests the link's own "source" parameter, not the caller's value, so
                        // setMSource runs only when the link carried a non-empty source.
                        if (!(source == null || source.length() == 0)) {
                            intentData.setMSource((String) objectRef.element);
                        }
                        // Each key parameter becomes a one-element list. An effect or a filter
                        // opened from the "topic" source also marks its effect source as
                        // effect_topic_shoot.
                        String effectKey = uri.getQueryParameter("bratatro");
                        if (!(effectKey == null || effectKey.length() == 0)) {
                            ArrayList<String> effectKeys = new ArrayList();
                            effectKeys.add(effectKey);
                            intentData.setMEffectKeyList(effectKeys);
                            if (Intrinsics.areEqual("topic", (String) objectRef.element)) {
                                intentData.setMEffectSource("effect_topic_shoot");
                            }
                        }
                        String filter = uri.getQueryParameter("filter");
                        if (!(filter == null || filter.length() == 0)) {
                            ArrayList<String> filterKeys = new ArrayList();
                            filterKeys.add(filter);
                            intentData.setMFilterKeyList(filterKeys);
                            if (Intrinsics.areEqual("topic", (String) objectRef.element)) {
                                intentData.setMEffectSource("effect_topic_shoot");
                            }
                        }
                        String duetDocId = uri.getQueryParameter("duetDocId");
                        if (!(duetDocId == null || duetDocId.length() == 0)) {
                            // A blank DuetData that carries only the document id to duet with.
                            DuetData duetData = new DuetData(null, 0, false, null, null, 0, 0, 0, null, null, null, null, 4095, null);
                            duetData.setDocId(duetDocId);
                            intentData.setMDuetData(duetData);
                        }
                        String makeup = uri.getQueryParameter("makeup");
                        if (!(makeup == null || makeup.length() == 0)) {
                            ArrayList<String> makeupKeys = new ArrayList();
                            makeupKeys.add(makeup);
                            intentData.setMMakeupKeyList(makeupKeys);
                        }
                        DeepLinkHelper deepLinkHelper = INSTANCE;
                        // Runs after the query parameters are applied, so a banner or tag source
                        // built from the bundle replaces any source set above. Then the login
                        // check starts the screen.
                        deepLinkHelper.fillSourceFromBundle(intentData, (String) objectRef.element, bundle);
                        deepLinkHelper.checkLoginPublish(activity, intentData, (String) objectRef.element, enterWay);
                        AppMethodBeat.o(39473);
                        return true;
                    } else if (Intrinsics.areEqual(path, "/app/effect/super_zoom")) {
                        BaseIntentData effectData = BaseIntentData.CREATOR.createEmpty();
                        String topic = uri.getQueryParameter("topic");
                        if (!(topic == null || topic.length() == 0)) {
                            effectData.setMTopicKey(topic);
                        }
                        // A TeltaLioData is always attached, even when "teltalio" is missing.
                        // This makes checkLoginPublish open the effect screen instead of full
                        // recording.
                        effectData.setMTeltaLioData(new TeltaLioData(uri.getQueryParameter("teltalio"), null, null, false));
                        DeepLinkHelper deepLinkHelper2 = INSTANCE;
                        deepLinkHelper2.fillSourceFromBundle(effectData, (String) objectRef.element, bundle);
                        deepLinkHelper2.checkLoginPublish(activity, effectData, (String) objectRef.element, enterWay);
                        AppMethodBeat.o(39473);
                        return true;
                    } else if (activity != null && Intrinsics.areEqual(path, "/app/videos/collage/edit")) {
                        AccountManager2 accountManager = AccountManager2.getInstance();
                        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                        if (!accountManager.isLoggedIn()) {
                            AppMethodBeat.i(39500);
                            WeakReference weakReference = new WeakReference(activity);
                            accountManager.startLoginWithTips(activity, "collage_deeplink", activity.getString(R.string.no_videos_guide), new CollageLoginCallback(weakReference, path, uri, (String) objectRef.element, enterWay));
                            AppMethodBeat.o(39500);
                            AppMethodBeat.o(39473);
                            return true;
                        }
                    }
                    // Taken only with an activity. The account page opens at once when logged in,
                    // or after a successful login; a failed login is only logged.
                    if (activity != null && Intrinsics.areEqual(path, "/app/my/account")) {
                        AccountManager2 accountManager = AccountManager2.getInstance();
                        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                        if (accountManager.isLoggedIn()) {
                            AppUtils.navigateToMyAccount((String) objectRef.element);
                        } else {
                            accountManager.startLoginWithTips(activity, "personal_center", activity.getString(R.string.login_desc_my), new LoginListener() {
                                @Override
                                public void onFailure(int accountType) {
                                    AppMethodBeat.i(39424);
                                    LogRecorder.d(6, "LoginUtils", "toMyAccount()->DeepLink->onLoginError()-> accountType=" + accountType);
                                    AppMethodBeat.o(39424);
                                }

                                @Override
                                public void onSuccess(int accountType, AccountInfo accountInfo) {
                                    AppMethodBeat.i(39421);
                                    Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
                                    AppUtils.navigateToMyAccount((String) objectRef.element);
                                    AppMethodBeat.o(39421);
                                }
                            });
                        }
                        AppMethodBeat.o(39473);
                        return true;
                    } else if (activity != null && Intrinsics.areEqual(path, "/app/contentStandard")) {
                        // Opens the "/guide" page built by UrlUtils in a web view without sharing.
                        AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/guide", ""), "", true, true);
                        AppMethodBeat.o(39473);
                        return true;
                    } else {
                        // Every other whitelisted path, and the activity-less cases above, end
                        // here; the method then returns supported, which is true on this path.
                        INSTANCE.routeToPath(activity, path, uri, (String) objectRef.element, enterWay);
                    }
                }
            }
            AppMethodBeat.o(39473);
            return supported;
        } catch (Exception e) {
            CrashReporter.recordException2(e);
            AppMethodBeat.o(39473);
            return false;
        }
    }

    /**
     * Re-checks the version and the exact path itself, so calling it directly with another link
     * returns false without navigating.
     */
    public static final boolean handleMomentsDetail(Uri uri, int enterWay) {
        String source;
        int resolvedEnterWay;
        AppMethodBeat.i(39432);
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (!INSTANCE.verifyVersionCode(uri)) {
            AppMethodBeat.o(39432);
            return false;
        }
        boolean currentUrlMoment = TextUtils.equals("/app/moments/detail", uri.getPath());
        if (!currentUrlMoment) {
            AppMethodBeat.o(39432);
            return false;
        }
        String typeParam = uri.getQueryParameter("type");
        AppMethodBeat.i(39554);
        try {
            // Maps the numeric type to a content type: 0 vertical_video, 4 vertical_ugc_video, 3
            // gif, 2 altas. A missing, unknown or non-numeric type yields "", for example type=7
            // or type=x.
            Integer type = typeParam != null ? Integer.valueOf(Integer.parseInt(typeParam)) : null;
            if (type != null && type.intValue() == 0) {
                source = "vertical_video";
            } else if (type != null && type.intValue() == 4) {
                source = "vertical_ugc_video";
            } else if (type != null && type.intValue() == 3) {
                source = "gif";
            } else if (type == null || type.intValue() != 2) {
                source = "";
            } else {
                source = "altas";
            }
        } catch (NumberFormatException unused) {
            source = "";
        }
        AppMethodBeat.o(39554);
        // An unknown content type sends the user to the upgrade check and still counts as handled.
        if (source.length() == 0) {
            AppUtils.navigateToUpgradeCheck();
            AppMethodBeat.o(39432);
            return true;
        }
        String newsId = uri.getQueryParameter("newsId");
        String topicKey = uri.getQueryParameter("topicKey");
        String channelId = uri.getQueryParameter("channelId");
        String commentId = uri.getQueryParameter("commentId");
        String linkSource = uri.getQueryParameter("source");
        // Named task-center sources override the caller's enter way with 23 or 24, and
        // "creator_center" gives 25. Any other source keeps enterWay; currentUrlMoment is always
        // true at this point.
        if (Intrinsics.areEqual("ssss_taskcenter_hot", linkSource)) {
            resolvedEnterWay = 23;
        } else if (Intrinsics.areEqual("ssss_taskcenter_university", linkSource)) {
            resolvedEnterWay = 24;
        } else {
            resolvedEnterWay = currentUrlMoment && Intrinsics.areEqual("creator_center", linkSource) ? 25 : enterWay;
        }
        // Without a commentId the link goes to the "/app/push" route. An enter way of 16 passes
        // only push_id; any other enter way passes the news fields.
        if (commentId == null || commentId.length() == 0) {
            if (resolvedEnterWay == 16) {
                String pushId = uri.getQueryParameter("push_id");
                AppMethodBeat.i(24960);
                ARouter.getInstance().build("/app/push").withInt("enter_way", resolvedEnterWay).withString("push_id", pushId).navigation();
                AppMethodBeat.o(24960);
            } else {
                // An omitted enter way (-1) is sent as 2.
                if (resolvedEnterWay == -1) {
                    resolvedEnterWay = 2;
                }
                AppMethodBeat.i(24964);
                ARouter.getInstance().build("/app/push").withString("newsId", newsId).withString("content_type", source).withString("topicKey", topicKey).withInt("enter_way", resolvedEnterWay).withString("channelId", channelId).navigation();
                AppMethodBeat.o(24964);
            }
        } else {
            int parsedType;
            // Parses type a second time; a missing or non-numeric value becomes -1. Links that
            // reach here already parsed as 0, 2, 3 or 4.
            try {
                String typeParameter = uri.getQueryParameter("type");
                if (typeParameter != null) {
                    parsedType = Integer.parseInt(typeParameter);
                } else {
                    parsedType = -1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                parsedType = -1;
            }
            // Any valid type, 0 included, opens the vertical video view with the comment. The id
            // list stays empty when "id" is absent.
            if (parsedType >= 0) {
                ArrayList<String> ids = new ArrayList<>();
                String itemId = uri.getQueryParameter("id");
                if (itemId != null) {
                    ids.add(itemId);
                }
                AppUtils.navigateToVerticalVideo(newsId, ids, parsedType, resolvedEnterWay, commentId, uri.getQueryParameter("noticeType"));
            }
        }
        AppMethodBeat.o(39432);
        return true;
    }

    /**
     * Returns null when the parameter is absent or when reading it throws, for example on a
     * non-hierarchical Uri such as "mailto:x", whose getQueryParameter throws on Android.
     */
    private final String getSource(Uri uri) {
        AppMethodBeat.i(39538);
        try {
            String source = uri.getQueryParameter("source");
            AppMethodBeat.o(39538);
            return source;
        } catch (Exception e) {
            LogRecorder.e(6, "DeepLinkHelper", "getSource", e);
            AppMethodBeat.o(39538);
            return null;
        }
    }

    // Rejects links that ask for a newer app version than this build
    public final boolean verifyVersionCode(Uri uri) {
        AppMethodBeat.i(39532);
        // A missing or empty versioncode passes, and a non-numeric one fails in the catch. For
        // example, 20221117 passes, 20221118 fails and "abc" fails.
        try {
            String versionCode = uri.getQueryParameter("versioncode");
            if (!(versionCode == null || versionCode.length() == 0)) {
                if (20221117 < Integer.parseInt(versionCode)) {
                    AppMethodBeat.o(39532);
                    return false;
                }
            }
            AppMethodBeat.o(39532);
            return true;
        } catch (Exception e) {
            LogRecorder.e(6, "DeepLinkHelper", "verifyVersionCode", e);
            AppMethodBeat.o(39532);
            return false;
        }
    }

    // Without a home page in the stack the link is kept and the home page is opened first
    public final void routeToPath(Activity activity, String path, Uri uri, String source, int enterWay) {
        AppMethodBeat.i(39506);
        if (activity != null) {
            AppMethodBeat.i(39526);
            // The home page counts as present when ActivityStack finds an activity whose name is
            // HomePageActivity's canonical name.
            ArrayList<String> homeNames = new ArrayList<>();
            String canonicalName = HomePageActivity.class.getCanonicalName();
            Intrinsics.checkNotNullExpressionValue(canonicalName, "HomePageActivity::class.java.canonicalName");
            homeNames.add(canonicalName);
            Activity findActivityByNames = ActivityStack.INSTANCE.findActivityByNames(homeNames);
            boolean homeExists = findActivityByNames != null;
            AppMethodBeat.o(39526);
            // "/app/newhome" itself is never deferred, because navigating to it opens the home
            // page anyway.
            if (!homeExists && !TextUtils.equals(path, "/app/newhome")) {
                pendingUri = uri;
                pendingSource = source;
                AppUtils.navigateToNewHome();
            } else {
                AppMethodBeat.i(25016);
                // The chosen source and enter way ride along as the "source" and "enter_way"
                // extras of the routed link.
                ARouter.getInstance().build(uri).withString("source", source).withInt("enter_way", enterWay).navigation();
                AppMethodBeat.o(25016);
            }
        } else {
            AppMethodBeat.i(25016);
            ARouter.getInstance().build(uri).withString("source", source).withInt("enter_way", enterWay).navigation();
            AppMethodBeat.o(25016);
        }
        AppMethodBeat.o(39506);
    }

    /**
     * Returns the "url" parameter only for "/app/web" links that pass the version check. It
     * returns null for a null link, any other path, a failed version check or any exception during
     * parsing.
     */
    public final String getWebUrl(String link) {
        AppMethodBeat.i(39557);
        String url = null;
        if (link != null) {
            try {
                Uri uri = Uri.parse(link);
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                if (INSTANCE.verifyVersionCode(uri)) {
                    String path = uri.getPath();
                    if (path != null && path.equals("/app/web")) {
                        url = uri.getQueryParameter("url");
                    }
                }
            } catch (Exception unused) {
            }
        }
        AppMethodBeat.o(39557);
        return url;
    }

    public final void fillSourceFromBundle(BaseIntentData baseIntentData, String source, Bundle bundle) {
        AppMethodBeat.i(39489);
        // Only two source and bundle pairs rewrite the source. For example, "discover_banner" with
        // bannerId "12" becomes "banner_12", and "topic" with topicKey "k" becomes "tag_k". Any
        // other source, a null bundle or an empty value leaves the data as it is.
        if (Intrinsics.areEqual("discover_banner", source) && bundle != null) {
            String bannerId = bundle.getString("bannerId");
            if (!(bannerId == null || bannerId.length() == 0)) {
                baseIntentData.setMSource("banner_" + bannerId);
            }
        } else if (Intrinsics.areEqual("topic", source) && bundle != null) {
            String topicKey = bundle.getString("topicKey");
            if (!(topicKey == null || topicKey.length() == 0)) {
                baseIntentData.setMSource("tag_" + topicKey);
            }
        }
        AppMethodBeat.o(39489);
    }

    /**
     * Does nothing without a current account. The bind page opens when the account has no bind
     * entries or no YouTube entry; an existing YouTube binding only shows a toast.
     */
    public final void bindYoutube(String source) {
        AppMethodBeat.i(39495);
        AccountManager2 accountManager = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        AccountInfo account = accountManager.getAccount();
        if (account != null) {
            Map<Integer, AccountBindInfo> map = account.accountBindInfos;
            if (map == null || map.isEmpty()) {
                AppMethodBeat.i(24990);
                ARouter.getInstance().build("/app/my/accountBindYoutube").withString("source", source).navigation();
                AppMethodBeat.o(24990);
            } else if (account.accountBindInfos.get(Integer.valueOf(AccountBindInfo.YOUTUBE_TYPE)) != null) {
                AppUtilsKt.showShortToastRes(R.string.account_has_been_bound);
            } else {
                AppMethodBeat.i(24990);
                ARouter.getInstance().build("/app/my/accountBindYoutube").withString("source", source).navigation();
                AppMethodBeat.o(24990);
            }
        }
        AppMethodBeat.o(39495);
    }

    /**
     * Returns true whenever the url is non-empty, even if no activity was started, because start
     * failures are swallowed. A null or empty url returns false.
     */
    public final boolean openInBrowser(String url) {
        boolean hasUrl;
        AppMethodBeat.i(39544);
        if (url != null) {
            if (url.length() > 0) {
                hasUrl = true;
            } else {
                hasUrl = false;
            }
            if (hasUrl) {
                String resolveUrl = WebUrlHelper.resolveUrl(url);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resolveUrl));
                // The start comes from the application context rather than an activity, and
                // Android needs FLAG_ACTIVITY_NEW_TASK for that.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.browser");
                if (intent.resolveActivity(NewsApplication.Companion.getContext().getPackageManager()) != null) {
                    try {
                        NewsApplication.Companion.getContext().startActivity(intent);
                    } catch (Exception unused) {
                    }
                } else {
                    // When the preferred browser package cannot handle the intent, clearing the
                    // package lets any installed handler open the url.
                    intent.setPackage(null);
                    try {
                        NewsApplication.Companion.getContext().startActivity(intent);
                    } catch (Exception unused) {
                    }
                }
                AppMethodBeat.o(39544);
                return true;
            }
        }
        AppMethodBeat.o(39544);
        return false;
    }

    private DeepLinkHelper() {
    }

    /**
     * The single instance that the static entry points use for the instance helpers. The static
     * initializer does not touch it, so its position after that block is harmless.
     */
    public static final DeepLinkHelper INSTANCE = new DeepLinkHelper();

    /**
     * With an activity and no login, it prompts for login and starts the screen later from
     * LoginPublishCallback. With a logged-in user, or with a null activity, it starts the screen
     * at once and passes that activity along.
     */
    public final void checkLoginPublish(Activity activity, BaseIntentData baseIntentData, String source, int enterWay) {
        String loginEntry;
        AppMethodBeat.i(39511);
        if (activity != null) {
            AccountManager2 accountManager = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            if (!accountManager.isLoggedIn()) {
                WeakReference weakReference = new WeakReference(activity);
                // The login entry is "alteno" only for the sources "alteno_center" and
                // "alteno_withdraw"; every other source, null included, uses "web".
                if (source != null) {
                    switch (source.hashCode()) {
                        case -2051814153:
                            if (source.equals("alteno_center")) {
                                loginEntry = "alteno";
                                break;
                            }
                            loginEntry = "web";
                            break;
                        case -491230420:
                            if (source.equals("alteno_withdraw")) {
                                loginEntry = "alteno";
                                break;
                            }
                            loginEntry = "web";
                            break;
                        default:
                            loginEntry = "web";
                            break;
                    }
                } else {
                    loginEntry = "web";
                }
                String loginTips;
                // Only the two alteno sources get a login tip. Every other source shows an empty
                // one.
                if (source != null) {
                    switch (source.hashCode()) {
                        case -2051814153:
                            if (source.equals("alteno_center")) {
                                loginTips = activity.getString(R.string.login_desc_alteno);
                                break;
                            }
                            loginTips = "";
                            break;
                        case -491230420:
                            if (source.equals("alteno_withdraw")) {
                                loginTips = activity.getString(R.string.login_desc_alteno);
                                break;
                            }
                            loginTips = "";
                            break;
                        default:
                            loginTips = "";
                            break;
                    }
                } else {
                    loginTips = "";
                }
                Intrinsics.checkNotNullExpressionValue(loginTips, "when(source) {\n         \u2026 else -> \"\"\n            }");
                // The callback receives the activity through a WeakReference, so a pending login
                // does not keep a closed activity in memory.
                accountManager.startLoginWithTips(activity, loginEntry, loginTips, new LoginPublishCallback(weakReference, baseIntentData, source, enterWay));
                AppMethodBeat.o(39511);
                return;
            }
        }
        // TeltaLioData decides the screen: the effect screen when it is present, and full
        // recording with 0 when it is not.
        if (baseIntentData.getMTeltaLioData() != null) {
            AppUtils.startTeltaLioEffect(activity, source, baseIntentData, enterWay);
        } else {
            AppUtils.startTeltaLioFull(activity, baseIntentData, source, 0, enterWay);
        }
        AppMethodBeat.o(39511);
    }

    /** openUrl with the Kotlin default mask: bit 4 leaves out the enter way (-1). */
    public static boolean handleLinkWithDefaults(String url, String source, int enterWay, int mask) {
        return openUrlWithDefault$default(url, source, enterWay, mask);
    }

    /** handleUrlString with no enter way (-1) and no bundle. */
    public static boolean handleUriStringWithDefaults(Activity activity, String url, String source) {
        // Mask 24 has bit 8 set, so the enter way of 0 given here is replaced with -1.
        return handleUrlStringDefault$default(activity, url, source, 0, null, 24);
    }

    /** handleUrlString with the Kotlin default mask: bit 8 leaves out the enter way (-1). */
    public static boolean handleUriStringWithDefaults(Activity activity, String url, String source, int mask) {
        return handleUrlStringDefault$default(activity, url, source, 0, null, mask);
    }

    /** handleUri with the Kotlin default mask (see handleUriDefault$default). */
    public static boolean handleUriWithDefaults(Activity activity, Uri uri, String source, int enterWay, Bundle bundle, int mask) {
        return handleUriDefault$default(activity, uri, source, enterWay, bundle, mask);
    }
}
