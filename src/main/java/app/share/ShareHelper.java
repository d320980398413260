/*
 * Builds the share sheet's target list and turns a share request into Android share intents.
 * Target packages come from two lazy suppliers. Only those that PackageManager finds installed
 * become ShareItem rows with icons and labels. buildShareConfig flattens a ShareInfo into a string
 * map keyed by share_config_* names. That map is the state handed to share, shareToPackage and
 * shareWithIntent, which read the file path, content text and share URL back from it. An existing
 * file leads to a media share through startShareActivity; otherwise startTextShare sends the
 * content as plain text.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.NewsApplication.ApplicationContextHolder;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ShareInfo;

import app.util.AppUtilsKt;
import app.cloudconfig.KvPrefs;
import app.content.MimeTypes;
import app.download.task.AppUtils;
import app.message.model.ShareText;
import app.trace.util.TraceHelper;
import app.alteno.share.AltenoShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import miui.common.log.LogRecorder;

public final class ShareHelper {
    public static final ShareHelper INSTANCE;
    /**
     * Four-package subset of allPackages; basePackages refers to this same array object.
     */
    public static final String[] primaryPackages;
    /**
     * Built-in targets, used when the remote channel list is absent or empty. Entries ending in
     * .status or .story get their own labels, icons, story intent actions and report names in this
     * class. Their install checks run on the name returned by
     * ShareAppInfoHelper.normalizePackageName.
     */
    public static final String[] allPackages;
    /**
     * Lazy list from ShareTargetsSupplier, computed on the first getConfiguredTargets call and
     * fixed from then on. It drives the share sheet and also decides which targets shareToPackage
     * records as the last share.
     */
    public static final kotlin.Lazy configuredTargets;
    /**
     * Lazy list from AllShareTargetsSupplier (extra channels only), read only by
     * buildAllShareTargets.
     */
    public static final kotlin.Lazy allConfiguredTargets;

    static {
        AppMethodBeat.i(30708);
        INSTANCE = new ShareHelper();
        primaryPackages = new String[]{"com.whatsapp", "com.facebook.katana", "com.instagram.android", "in.mohalla.sharechat"};
        allPackages = new String[]{"com.whatsapp", "com.whatsapp.status", "com.facebook.katana", "com.facebook.katana.story", "com.instagram.android", "com.instagram.android.story", "com.google.android.youtube", "in.mohalla.sharechat", "org.telegram.messenger"};
        configuredTargets = kotlin.LazyKt.lazy(ShareTargetsSupplier.INSTANCE);
        allConfiguredTargets = kotlin.LazyKt.lazy(AllShareTargetsSupplier.INSTANCE);
        AppMethodBeat.o(30708);
    }

    /**
     * Returns the installed app's info, or null when PackageManager reports the package as not
     * found. A null packageName is not treated as missing: checkNotNull throws
     * NullPointerException, which the NameNotFoundException catch does not cover.
     */
    public static final ApplicationInfo getAppInfo(PackageManager packageManager, String packageName) {
        AppMethodBeat.i(30669);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNull(packageName);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            AppMethodBeat.o(30669);
            return applicationInfo;
        } catch (PackageManager.NameNotFoundException unused) {
            AppMethodBeat.o(30669);
            return null;
        }
    }

    /**
     * Builds the share sheet rows. There is one type-0 item per installed configured target, in
     * configured order, then an optional type-6 copy-link item, then a type-1 more item last. A
     * null context returns an empty list with neither extra item. Example: for targets
     * com.whatsapp, org.telegram.messenger and com.facebook.katana.story, where only the first and
     * third resolve, the result is whatsapp, fb story, copy link (if allowed), then more.
     */
    public static final List<ShareItem> buildShareTargets(Context context, boolean includeCopyLink) {
        List newArrayList = TraceHelper.newArrayList(30672);
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            for (String packageName : getConfiguredTargets()) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                // The install check uses the normalized name, but the item keeps the raw
                // packageName. That lets the switch below, and later shares, tell the story and
                // status modes apart from the plain app.
                ApplicationInfo appInfo = getAppInfo(packageManager, ShareAppInfoHelper.normalizePackageName(packageName));
                if (appInfo != null) {
                    // The default label is that of the app found under the normalized name. The
                    // status and story cases replace it with their own string resources so they
                    // don't repeat the plain app's label.
                    String charSequence = packageManager.getApplicationLabel(appInfo).toString();
                    Drawable drawable;
                    switch (packageName) {
                        case "com.google.android.youtube":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_youtube);
                            break;
                        case "org.telegram.messenger":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_telegram);
                            break;
                        case "com.whatsapp":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_whatsapp);
                            break;
                        case "in.mohalla.sharechat":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_sharechat);
                            break;
                        case "com.instagram.android":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins);
                            break;
                        case "com.whatsapp.status":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_whatsapp_status);
                            charSequence = context.getString(R.string.whats_status_app_name);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charSequence, "context.getString(R.string.whats_status_app_name)");
                            break;
                        case "com.instagram.android.story":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins_story);
                            charSequence = context.getString(R.string.ins_story);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charSequence, "context.getString(R.string.ins_story)");
                            break;
                        case "com.facebook.katana":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb);
                            break;
                        case "com.facebook.katana.story":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb_story);
                            charSequence = context.getString(R.string.facebook_story);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charSequence, "context.getString(R.string.facebook_story)");
                            break;
                        // Unlisted packages fall back to the app's own icon from PackageManager.
                        default:
                            drawable = appInfo.loadIcon(packageManager);
                            break;
                    }
                    newArrayList.add(new ShareItem(0, packageName, drawable, charSequence));
                }
            }
            // Copy link needs both the caller's flag and ShareStyleHelper.isCopyLinkEnabled(); if
            // either is false the item is left out.
            if (includeCopyLink && ShareStyleHelper.isCopyLinkEnabled()) {
                newArrayList.add(new ShareItem(6, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link), context.getString(R.string.share_item_copy_link)));
            }
            newArrayList.add(new ShareItem(1, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_more), context.getResources().getString(R.string.share_item_more)));
            AppMethodBeat.o(30672);
            return newArrayList;
        }
        AppMethodBeat.o(30672);
        return newArrayList;
    }

    /**
     * The first call runs ShareTargetsSupplier under the lazy; later calls return that same list
     * instance.
     */
    public static final List<String> getConfiguredTargets() {
        AppMethodBeat.i(30679);
        List list = (List) configuredTargets.getValue();
        AppMethodBeat.o(30679);
        return list;
    }

    /** The package the last publish shared to ("" for none), which the publish page saves with its upload. */
    public static String getLastPublishSharePkgName() {
        return app.status.PrefsHelper.getString("last_video_publish_share_pkg_name", "");
    }

    /**
     * Writes the preference that getLastPublishSharePkgName reads back, storing the value as
     * given.
     */
    public static void saveLastPublishSharePkgName(String pkgName) {
        app.status.PrefsHelper.putString("last_video_publish_share_pkg_name", pkgName);
    }

    /**
     * Works like buildShareTargets but over the extra channels from allConfiguredTargets. It adds
     * no copy-link or more item, and labels always come from PackageManager. A null context, or no
     * extra channels configured, gives an empty list.
     */
    public static final List<ShareItem> buildAllShareTargets(Context context) {
        ArrayList newArrayList = TraceHelper.newArrayList(30675);
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            AppMethodBeat.i(30683);
            List value = (List) allConfiguredTargets.getValue();
            AppMethodBeat.o(30683);
            for (String packageName : (List<String>) value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                ApplicationInfo appInfo = getAppInfo(packageManager, ShareAppInfoHelper.normalizePackageName(packageName));
                if (appInfo != null) {
                    String charSequence = packageManager.getApplicationLabel(appInfo).toString();
                    Drawable drawable;
                    switch (packageName) {
                        case "com.roposo.android":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_roposo);
                            break;
                        case "video.tiki":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_tiki);
                            break;
                        case "in.mohalla.video":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_moj);
                            break;
                        case "com.next.innovation.takatak":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_mx);
                            break;
                        case "com.eterno.shortvideos":
                            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_josh);
                            break;
                        default:
                            drawable = appInfo.loadIcon(packageManager);
                            break;
                    }
                    newArrayList.add(new ShareItem(0, packageName, drawable, charSequence));
                }
            }
            AppMethodBeat.o(30675);
            return newArrayList;
        }
        AppMethodBeat.o(30675);
        return newArrayList;
    }

    /**
     * Flattens shareInfo into the share_config_* map that the share methods read. The title falls
     * back to a resource when empty, and the branches below choose the content text. The remaining
     * keys copy shareInfo fields, with booleans written as "true" or "false". A null context or
     * shareInfo returns an empty map, which share would then treat as a text share with no
     * content.
     */
    public static final Map<String, String> buildShareConfig(Context context, ShareInfo shareInfo) {
        AppMethodBeat.i(29741);
        // Capacity 32 holds 24 entries before resizing at the default 0.75 load factor. That is
        // above the 20 keys this method can put: 19 always, plus share_config_quote in two
        // branches.
        HashMap<String, String> hashMap = new HashMap<>(32);
        if (context == null || shareInfo == null) {
            AppMethodBeat.o(29741);
            return hashMap;
        }
        String string;
        if (TextUtils.isEmpty(shareInfo.title)) {
            string = context.getString(R.string.share_tips_if_title_empty);
        } else {
            string = shareInfo.title;
            kotlin.jvm.internal.Intrinsics.checkNotNull(string);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "if (TextUtils.isEmpty(sh\u2026y) else shareInfo.title!!");
        // isShareTag is computed once and used by two branches. The link branch gives non-tag
        // sources the profile wording; the video branch lets tag sources get money or points
        // wording.
        String shareSource = shareInfo.altenoShareSource;
        AltenoShareManager altenoShareManager = AltenoShareManager.INSTANCE;
        boolean isShareTag = altenoShareManager.isShareTag(shareSource);
        String string2;
        // A non-feed item without a file gets a link text. Topic takes precedence over activity,
        // then profile, then a alteno source that is not a share tag, then the default content.
        if (!shareInfo.isFeed && TextUtils.isEmpty(shareInfo.filePath)) {
            // Topic wording comes from the remote ShareText topic when non-empty, else from the
            // topic_share_text resource. It is formatted with tagName in the default locale,
            // unlike the Locale.US formats elsewhere. The content is that quote, a newline, then
            // share_content filled with the title and shareUrl. The quote alone is also stored
            // under share_config_quote.
            if (shareInfo.isTopic) {
                ShareStyleHelper shareStyleHelper = ShareStyleHelper.INSTANCE;
                Objects.requireNonNull(shareStyleHelper);
                AppMethodBeat.i(29852);
                ShareText shareText = shareStyleHelper.getShareTextInfo();
                String topicText = shareText != null ? shareText.getTopic() : null;
                AppMethodBeat.o(29852);
                String topicFormat = (topicText == null || topicText.length() == 0) ? context.getString(R.string.topic_share_text) : topicText;
                String quote = String.format(topicFormat, Arrays.copyOf(new Object[]{shareInfo.tagName}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quote, "java.lang.String.format(format, *args)");
                String shareContent = context.getString(R.string.share_content);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shareContent, "context.getString(R.string.share_content)");
                String content = String.format(Locale.US, shareContent, Arrays.copyOf(new Object[]{string, shareInfo.shareUrl}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "java.lang.String.format(locale, format, *args)");
                string2 = quote + "\n" + content;
                hashMap.put("share_config_quote", quote);
            } else if (shareInfo.isActivity) {
                // Example: title "Weekly dance" and share URL U give "Weekly dance U", which is
                // both the content and the quote.
                string2 = String.format(Locale.US, "%s %s", Arrays.copyOf(new Object[]{string, shareInfo.shareUrl}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "java.lang.String.format(locale, format, *args)");
                hashMap.put("share_config_quote", string2);
            } else if (shareInfo.isProfile) {
                // Profile shares send only the URL, so a null shareUrl leaves the content null.
                string2 = shareInfo.shareUrl;
            } else if (!TextUtils.isEmpty(shareSource) && !isShareTag) {
                String profileContent = context.getString(R.string.alteno_share_profile_content);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profileContent, "context.getString(R.stri\u2026ts_share_profile_content)");
                string2 = String.format(Locale.US, profileContent, Arrays.copyOf(new Object[]{string, shareInfo.shareUrl}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "java.lang.String.format(locale, format, *args)");
            } else {
                String shareContent = context.getString(R.string.share_content);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shareContent, "context.getString(R.string.share_content)");
                string2 = String.format(Locale.US, shareContent, Arrays.copyOf(new Object[]{string, shareInfo.shareUrl}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "java.lang.String.format(locale, format, *args)");
            }
        } else {
            // This branch runs for feed items and for any item with a file. It builds a trailer
            // from three copies of the character for code point 128071 and an app link, formatted
            // into share_backhand_point_down_link.
            char[] chars = Character.toChars(128071);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chars, "Character.toChars(0x1f447)");
            String pointDown = new String(chars);
            String sb = pointDown + pointDown + pointDown;
            String string3 = context.getString(R.string.share_backhand_point_down_link);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026backhand_point_down_link)");
            Objects.requireNonNull(INSTANCE);
            AppMethodBeat.i(30690);
            AppMethodBeat.i(25148);
            String urlPrefix = "";
            // The app link is the gp_short_link value from KvPrefs when non-empty; otherwise it is
            // the fixed store link below.
            String string4 = KvPrefs.getString("gp_short_link", "");
            AppMethodBeat.o(25148);
            if (!TextUtils.isEmpty(string4)) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "shareUrl");
            } else {
                string4 = "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3DShareText";
            }
            AppMethodBeat.o(30690);
            // The resource's first placeholder receives the three characters and the second
            // receives the app link, in that order.
            String format = String.format(Locale.US, string3, Arrays.copyOf(new Object[]{sb, string4}, 2));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            // urlPrefix stays empty without a share URL, so the content then starts directly with the
            // title line.
            if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
                urlPrefix = kotlin.jvm.internal.Intrinsics.stringPlus(shareInfo.shareUrl, "\n");
            }
            // The order of checks is own video, then collage, then another user's video. Each
            // result is urlPrefix, a title line, a newline and the trailer. For example, shareUrl
            // U and title line T give "U\nT\n" followed by the trailer.
            if (shareInfo.isMyVideo) {
                String videoTitle;
                // Alteno wording applies only to a share-tag source with the feature enabled.
                // Eligible channels show money, others show points.
                if (isShareTag && altenoShareManager.isFeatureEnabled()) {
                    if (altenoShareManager.isEligibleChannel()) {
                        String ugcTitle = context.getString(R.string.alteno_share_video_ugc_title);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ugcTitle, "context.getString(R.stri\u2026ts_share_video_ugc_title)");
                        videoTitle = String.format(ugcTitle, Arrays.copyOf(new Object[]{altenoShareManager.formatMoney(null)}, 1));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoTitle, "java.lang.String.format(format, *args)");
                    } else {
                        String pgcTitle = context.getString(R.string.alteno_share_video_pgc_title);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pgcTitle, "context.getString(R.stri\u2026ts_share_video_pgc_title)");
                        videoTitle = String.format(pgcTitle, Arrays.copyOf(new Object[]{altenoShareManager.formatPoints(null)}, 1));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoTitle, "java.lang.String.format(format, *args)");
                    }
                } else {
                    videoTitle = context.getString(R.string.share_video_created_by_self);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(videoTitle, "context.getString(R.stri\u2026re_video_created_by_self)");
                }
                string2 = kotlin.jvm.internal.Intrinsics.stringPlus(kotlin.jvm.internal.Intrinsics.stringPlus(urlPrefix, videoTitle), "\n" + format);
            } else if (shareInfo.isCollageVideo) {
                string2 = kotlin.jvm.internal.Intrinsics.stringPlus(urlPrefix, context.getString(R.string.share_collage_video_created_by_other) + "\n" + format);
            } else {
                // The remote ShareText video wording wins when non-empty; otherwise the
                // share_video_created_by_other resource is used.
                ShareStyleHelper shareStyleHelper = ShareStyleHelper.INSTANCE;
                Objects.requireNonNull(shareStyleHelper);
                AppMethodBeat.i(29850);
                ShareText shareText = shareStyleHelper.getShareTextInfo();
                String videoText = shareText != null ? shareText.getVideo() : null;
                AppMethodBeat.o(29850);
                string2 = kotlin.jvm.internal.Intrinsics.stringPlus(urlPrefix, ((videoText == null || videoText.length() == 0) ? context.getString(R.string.share_video_created_by_other) : videoText) + "\n" + format);
            }
        }
        // These keys are always put, even with null values. map.get therefore returns null both
        // for a null field and for a key that was never put. share_config_is_new_share, which
        // createShareIntent reads, is not put here, so its branch applies only if that key is
        // added to the map as "true".
        hashMap.put("share_config_title", string);
        hashMap.put("share_config_url", shareInfo.url);
        hashMap.put("share_config_share_url", shareInfo.shareUrl);
        hashMap.put("share_config_content", string2);
        hashMap.put("share_config_file", shareInfo.filePath);
        hashMap.put("share_config_report_item_type", shareInfo.itemType);
        hashMap.put("share_config_report_doc_id", shareInfo.docId);
        hashMap.put("share_config_report_cp_id", shareInfo.cpId);
        hashMap.put("share_config_report_article_publisher", shareInfo.source);
        hashMap.put("share_config_report_is_ugc", String.valueOf(shareInfo.isUgc));
        hashMap.put("share_config_report_tag_key", shareInfo.tagKey);
        hashMap.put("share_config_is_topic", String.valueOf(shareInfo.isTopic));
        hashMap.put("share_config_eid", shareInfo.eId);
        hashMap.put("share_config_is_activity", String.valueOf(shareInfo.isActivity));
        hashMap.put("share_config_is_profile", String.valueOf(shareInfo.isProfile));
        hashMap.put("share_config_is_feed", String.valueOf(shareInfo.isFeed));
        hashMap.put("share_config_info", String.valueOf(shareInfo.videoCover));
        hashMap.put("share_config_is_share_style", String.valueOf(shareInfo.isShareStyleUrl));
        hashMap.put("alteno_share_source", shareInfo.altenoShareSource);
        AppMethodBeat.o(29741);
        return hashMap;
    }

    /**
     * Copies the title, shareUrl, content type, ids, isUgc, eid and source from the item into a
     * fresh ShareInfo. Fields such as filePath, the topic, activity, profile and feed flags, and
     * altenoShareSource keep whatever the constructor call leaves.
     */
    public static final ShareInfo toShareInfo(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(29747);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zalsaViaItem, "newsItem");
        ShareInfo shareInfo = new ShareInfo(null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, null, false, null, 2097151);
        shareInfo.title = zalsaViaItem.title;
        shareInfo.shareUrl = zalsaViaItem.shareUrl;
        shareInfo.itemType = zalsaViaItem.getContentType();
        shareInfo.docId = zalsaViaItem.docId;
        shareInfo.cpId = zalsaViaItem.cpId;
        shareInfo.isUgc = zalsaViaItem.isUgc;
        shareInfo.eId = zalsaViaItem.eid;
        shareInfo.source = zalsaViaItem.source;
        AppMethodBeat.o(29747);
        return shareInfo;
    }

    /**
     * Maps a share target to its report name, with separate names for the story and status modes.
     * For example, org.telegram.messenger gives "telegram" and com.facebook.katana.story gives
     * "fb_story". A null or unlisted package gives an empty string.
     */
    public static final String getSourceName(String packageName) {
        AppMethodBeat.i(30686);
        String sourceName = "";
        if (packageName != null) {
            switch (packageName) {
                case "com.google.android.youtube":
                    sourceName = "youtube";
                    break;
                case "org.telegram.messenger":
                    sourceName = "telegram";
                    break;
                case "com.whatsapp":
                    sourceName = "whatsapp";
                    break;
                case "in.mohalla.sharechat":
                    sourceName = "sharechat";
                    break;
                case "com.instagram.android":
                    sourceName = "instagram";
                    break;
                case "com.whatsapp.status":
                    sourceName = "my_status";
                    break;
                case "com.instagram.android.story":
                    sourceName = "ins_story";
                    break;
                case "com.facebook.katana":
                    sourceName = "facebook";
                    break;
                case "com.facebook.katana.story":
                    sourceName = "fb_story";
                    break;
                default:
                    sourceName = "";
                    break;
            }
        }
        AppMethodBeat.o(30686);
        return sourceName;
    }

    /**
     * Shares without a target package, so the user picks from the system chooser. A file that
     * exists is sent as a stream from getFileUri(file, null), which on API 24 and above goes
     * through the FileProvider; otherwise only the content text is sent.
     */
    public static final void share(Context context, Map<String, String> map) {
        AppMethodBeat.i(29772);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "shareConfig");
        ShareHelper shareHelper = INSTANCE;
        File shareFile = shareHelper.getShareFile(map);
        if (shareFile == null) {
            shareHelper.startTextShare(context, null, null, map);
        } else {
            shareHelper.startShareActivity(context, null, null, shareHelper.getFileUri(shareFile, null), map);
        }
        AppMethodBeat.o(29772);
    }

    /**
     * Shares straight to one target; a null or empty packageName does nothing. A target in the
     * configured list is recorded first. Its raw name goes to KvPrefs under last_share_pkg_name.
     * If the normalized package is installed, ShareAppInfoHelper keeps its info as the last shared
     * app and marks it installed. Names starting with com.facebook.katana take the path below.
     * Other names go through createShareIntent and shareWithIntent, addressed to the normalized
     * package.
     */
    public static final void shareToPackage(Context context, String packageName, Map<String, String> map) {
        AppMethodBeat.i(29763);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "shareConfig");
        if (packageName != null && packageName.length() != 0) {
            if (getConfiguredTargets().contains(packageName)) {
                int i = ShareConfig.SHARE_CONFIG_TYPE;
                AppMethodBeat.i(22091);
                KvPrefs.putString("last_share_pkg_name", packageName);
                AppMethodBeat.o(22091);
                Objects.requireNonNull(ShareAppInfoHelper.INSTANCE);
                AppMethodBeat.i(29805);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "pkgName");
                PackageManager packageManager = context.getPackageManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                ApplicationInfo appInfo = getAppInfo(packageManager, ShareAppInfoHelper.normalizePackageName(packageName));
                if (appInfo != null) {
                    ShareAppInfoHelper.INSTANCE.setLastSharedInfo(new ShareAppInfoHelper.ShareAppInfo(appInfo, packageName));
                    ShareAppInfoHelper.INSTANCE.setLastSharedInstalled(true);
                }
                AppMethodBeat.o(29805);
            }
            // startsWith also matches com.facebook.katana.story, so the story mode shares this
            // path and keeps its ADD_TO_STORY intent.
            if (kotlin.text.StringsKt.startsWith(packageName, "com.facebook.katana", false)) {
                ShareHelper shareHelper = INSTANCE;
                Objects.requireNonNull(shareHelper);
                AppMethodBeat.i(29759);
                int versionCode = app.util2.CommonUtils.getVersionCode(context, "com.facebook.katana");
                File shareFile = shareHelper.getShareFile(map);
                kotlin.Pair<Intent, String> createShareIntent = shareHelper.createShareIntent(packageName, map);
                // Within this Facebook version range, or with a file, use the regular intent; otherwise share the link as text
                if ((116255743 <= versionCode && 116778056 >= versionCode) || shareFile != null) {
                    // The share is addressed to the plain com.facebook.katana package, not to the
                    // normalized name from the pair.
                    shareHelper.shareWithIntent(context, createShareIntent.getFirst(), "com.facebook.katana", map);
                    AppMethodBeat.o(29759);
                } else {
                    // Outside the range and without a file, only share_config_share_url is sent;
                    // share_config_content is not used on this path. An empty URL means nothing is
                    // shared at all.
                    String shareUrl = map.get("share_config_share_url");
                    if (TextUtils.isEmpty(shareUrl)) {
                        AppMethodBeat.o(29759);
                    } else {
                        // This intent goes straight to startActivity without a chooser. setFlags
                        // replaces any flags already on it, and a missing activity is only logged.
                        Intent shareIntent = createShareIntent.getFirst();
                        AppMethodBeat.i(29782);
                        try {
                            if (shareIntent == null) {
                                shareIntent = new Intent("android.intent.action.SEND");
                            }
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra("android.intent.extra.TEXT", shareUrl);
                            shareIntent.setPackage("com.facebook.katana");
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        } catch (ActivityNotFoundException e) {
                            LogRecorder.d(6, "ShareHelper", "shareText error: " + e.getMessage());
                        }
                        AppMethodBeat.o(29782);
                        AppMethodBeat.o(29759);
                    }
                }
            } else {
                ShareHelper shareHelper2 = INSTANCE;
                kotlin.Pair<Intent, String> createShareIntent2 = shareHelper2.createShareIntent(packageName, map);
                // The pair's second value is the normalized package. shareWithIntent uses it as
                // the setPackage target and to choose the URI kind in getFileUri.
                shareHelper2.shareWithIntent(context, createShareIntent2.getFirst(), createShareIntent2.getSecond(), map);
            }
            AppMethodBeat.o(29763);
            return;
        }
        AppMethodBeat.o(29763);
    }

    /**
     * Wraps the intent in a chooser titled by title.
     */
    public final Intent createChooserIntent(Context context, Intent intent, String[] excludedPackages, String title) {
        AppMethodBeat.i(30667);
        PackageManager packageManager = context.getPackageManager();
        Intent queryIntent = new Intent(intent.getAction());
        queryIntent.setType(intent.getType());
        Collection queryIntentActivities = packageManager.queryIntentActivities(queryIntent, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryIntentActivities(dummy, 0)");
        queryIntentActivities.isEmpty();
        Intent createChooser = Intent.createChooser(intent, title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createChooser, "Intent.createChooser(originalIntent, shareTitle)");
        AppMethodBeat.o(30667);
        return createChooser;
    }

    /**
     * Returns a send intent together with the normalized package to address it to. The two story
     * modes always get their story actions. Otherwise, only when the map holds
     * share_config_is_new_share set to "true", two special cases apply. com.facebook.katana is
     * pointed at the AddToStoryAlias component unless isFbOldEnabled(). com.instagram.android gets
     * ADD_TO_FEED unless isDefaultChannelEnabled(). Every other case keeps ACTION_SEND.
     */
    public final kotlin.Pair<Intent, String> createShareIntent(String packageName, Map<String, String> map) {
        AppMethodBeat.i(29777);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.instagram.android.story")) {
            intent.setAction("com.instagram.share.ADD_TO_STORY");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.facebook.katana.story")) {
            intent.setAction("com.facebook.stories.ADD_TO_STORY");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual("true", map.get("share_config_is_new_share"))) {
            // The hashCode comparisons only narrow the candidates; each branch still confirms the
            // name with equals before changing the intent.
            int hashCode = packageName.hashCode();
            if (hashCode != -662003450) {
                if (hashCode == 714499313 && packageName.equals("com.facebook.katana") && !ShareStyleHelper.INSTANCE.isFbOldEnabled()) {
                    intent.setComponent(new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.AddToStoryAlias"));
                }
            } else if (packageName.equals("com.instagram.android") && !ShareStyleHelper.INSTANCE.isDefaultChannelEnabled()) {
                intent.setAction("com.instagram.share.ADD_TO_FEED");
            }
        }
        kotlin.Pair<Intent, String> iVar = new kotlin.Pair<>(intent, ShareAppInfoHelper.normalizePackageName(packageName));
        AppMethodBeat.o(29777);
        return iVar;
    }

    // StrictMode toggles are called reflectively since they are hidden APIs
    public final void disableFileUriExposure() {
        AppMethodBeat.i(30695);
        try {
            Class.forName("android.os.StrictMode").getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(30695);
    }

    /**
     * Counterpart that startShareActivity calls after startActivity, so the check stays off only
     * for that call. Failures here are printed and swallowed as well.
     */
    public final void enableFileUriExposure() {
        AppMethodBeat.i(30693);
        try {
            Class.forName("android.os.StrictMode").getMethod("enableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(30693);
    }

    /**
     * Returns a plain file URI below API 24 and for "com.zhiliaoapp.musically". Otherwise the
     * authority is this app's package name plus ".fileProvider". An IllegalArgumentException there
     * (a file outside the provider's paths) falls back to a plain file URI.
     */
    public final Uri getFileUri(File file, String packageName) {
        AppMethodBeat.i(30661);
        ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        // Uses the application context from NewsApplication rather than a caller's. The authority
        // built from its package name has to match a FileProvider declared for this app.
        Context context = ApplicationContextHolder.getContext();
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.equals("com.zhiliaoapp.musically", packageName)) {
            uri = Uri.fromFile(file);
        } else {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException e) {
                LogRecorder.e(6, "ShareHelper", "getFileUri", e);
                uri = Uri.fromFile(file);
            }
        }
        AppMethodBeat.o(30661);
        return uri;
    }

    /**
     * Returns the file at share_config_file only if it exists at call time. A missing key, or a
     * path with nothing on disk, gives null, which share and shareWithIntent take as a text-only
     * share.
     */
    public final File getShareFile(Map<String, String> map) {
        AppMethodBeat.i(30659);
        String filePath = map.get("share_config_file");
        File file = null;
        if (filePath != null) {
            File file2 = new File(filePath);
            if (file2.exists()) {
                file = file2;
            }
            AppMethodBeat.o(30659);
            return file;
        }
        AppMethodBeat.o(30659);
        return null;
    }

    /**
     * Sends a media share of uri with the content text attached. intent is either one prepared by
     * createShareIntent or null, in which case a new ACTION_SEND is used. A non-empty alteno
     * source that is not a share tag is typed as an image; everything else is typed as video. A
     * blank packageName opens the general chooser. Otherwise the intent is pinned to that package
     * and still wrapped in an untitled chooser.
     */
    public final void startShareActivity(Context context, Intent intent, String packageName, Uri uri, Map<String, String> map) {
        AppMethodBeat.i(30654);
        Intent intent2 = new Intent("android.intent.action.SEND");
        if (intent == null) {
            intent = intent2;
        }
        AppMethodBeat.i(30656);
        String shareSource = map.get("alteno_share_source");
        boolean customSource = !TextUtils.isEmpty(shareSource) && !AltenoShareManager.INSTANCE.isShareTag(shareSource);
        AppMethodBeat.o(30656);
        if (customSource) {
            String filePath = map.get("share_config_file");
            AppMethodBeat.i(30665);
            AppMethodBeat.i(49585);
            AppMethodBeat.i(49641);
            if (MimeTypes.cache == null) {
                AppMethodBeat.i(49648);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(".webp", "image/webp");
                hashMap.put(".jpg", "image/jpeg");
                hashMap.put(".jpg2", "image/jp2");
                hashMap.put(".png", "image/png");
                hashMap.put(".bmp", "image/bmp");
                AppMethodBeat.o(49648);
                MimeTypes.cache = hashMap;
            }
            HashMap cache = MimeTypes.cache;
            AppMethodBeat.o(49641);
            String mimeType = (String) cache.get("." + AppUtils.getFileExtensionFromPath(filePath));
            AppMethodBeat.o(49585);
            if (mimeType == null) {
                mimeType = "image/*";
            }
            AppMethodBeat.o(30665);
            intent.setType(mimeType);
        } else {
            String filePath = map.get("share_config_file");
            AppMethodBeat.i(30663);
            String mimeType = MimeTypes.getMimeType(filePath);
            if (mimeType == null) {
                mimeType = "video/*";
            }
            AppMethodBeat.o(30663);
            intent.setType(mimeType);
            // Story and feed actions, meaning anything other than ACTION_SEND, also get the URI as
            // data together with a read grant. setFlags replaces any earlier flags. The type
            // passed to setDataAndType comes from the same lookup as the one just set.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
                String dataFilePath = map.get("share_config_file");
                AppMethodBeat.i(30663);
                String mimeType2 = MimeTypes.getMimeType(dataFilePath);
                if (mimeType2 == null) {
                    mimeType2 = "video/*";
                }
                AppMethodBeat.o(30663);
                intent.setDataAndType(uri, mimeType2);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // Both extras are added on every path; the text is share_config_content and may be null.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", map.get("share_config_content"));
        Intent shareIntent = null;
        if (TextUtils.isEmpty(packageName)) {
            shareIntent = createChooserIntent(context, intent, null, "");
        } else {
            // app.buzz.share is addressed by an explicit component instead of by package.
            if (TextUtils.equals(packageName, "app.buzz.share")) {
                intent.setComponent(new ComponentName("app.buzz.share", "com.ss.android.buzz.proxy.MediaIntentReceiveActivity"));
            } else {
                intent.setPackage(packageName);
            }
            Intent createChooser = Intent.createChooser(intent, "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createChooser, "Intent.createChooser(intent, \"\")");
            shareIntent = createChooser;
        }
        // For a file URI above API 23, the file-URI exposure check is turned off
        // only around startActivity. It is turned back on after a normal return and before a
        // Throwable is rethrown. Exceptions are printed, not rethrown.
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && uri != null && "file".equals(uri.getScheme())) {
                disableFileUriExposure();
            }
            context.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && uri != null && "file".equals(uri.getScheme())) {
                enableFileUriExposure();
            }
            AppMethodBeat.o(30654);
            throw th;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && uri != null && "file".equals(uri.getScheme())) {
            enableFileUriExposure();
        }
        AppMethodBeat.o(30654);
    }

    /**
     * Sends share_config_content as text/plain, pinned to packageName when one is given, and opens
     * it through an untitled chooser either way. There is no catch, so an exception from
     * startActivity reaches the caller, unlike the media path.
     */
    public final void startTextShare(Context context, Intent intent, String packageName, Map<String, String> map) {
        AppMethodBeat.i(29788);
        Intent intent2 = new Intent("android.intent.action.SEND");
        if (intent == null) {
            intent = intent2;
        }
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", map.get("share_config_content"));
        if (TextUtils.isEmpty(packageName)) {
            intent = createChooserIntent(context, intent, null, "");
        } else {
            intent.setPackage(packageName);
            intent = Intent.createChooser(intent, "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "Intent.createChooser(intent, \"\")");
        }
        context.startActivity(intent);
        AppMethodBeat.o(29788);
    }

    /**
     * Chooses a media or text share by whether the share file exists, reusing the prepared intent
     * and package. The package is also handed to getFileUri, so com.zhiliaoapp.musically receives
     * a plain file URI.
     */
    public final void shareWithIntent(Context context, Intent intent, String packageName, Map<String, String> map) {
        AppMethodBeat.i(29767);
        File shareFile = getShareFile(map);
        if (shareFile == null) {
            startTextShare(context, intent, packageName, map);
        } else {
            startShareActivity(context, intent, packageName, getFileUri(shareFile, packageName), map);
        }
        AppMethodBeat.o(29767);
    }

    /*
     * The names the share dialogs use for primaryPackages, getAppInfo and share. Declared after
     * the static block, so basePackages is read once primaryPackages is set.
     */
    public static final String[] basePackages = primaryPackages;

    /**
     * Looks up pkgName as given, without the normalizePackageName step that the target builders
     * apply.
     */
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager packageManager, String pkgName) {
        return getAppInfo(packageManager, pkgName);
    }

    /**
     * Behaves exactly like share: there is no target package, and the map decides between a file
     * share and a text share.
     */
    public static void shareWithDefaultTarget(Context context, Map<String, String> shareConfig) {
        share(context, shareConfig);
    }

    /** The report name of a share target; the same as getSourceName. */
    public static String getShareSourceName(String pkgName) {
        return getSourceName(pkgName);
    }

    /** The share config of shareInfo; the same as buildShareConfig. */
    public static Map<String, String> buildShareParams(Context context, ShareInfo shareInfo) {
        return buildShareConfig(context, shareInfo);
    }

    /** The configured share target packages, in display order (getConfiguredTargets). */
    public static List<String> getTargetPackages() {
        return getConfiguredTargets();
    }
}
