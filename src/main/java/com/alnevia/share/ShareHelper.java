/*
 * Builds and launches Android share intents for feed items, videos, topics, activities and
 * profiles. The string map returned by buildShareConfig is the state passed between steps.
 * shareToTargetPackage, shareWithConfig and shareFileOrText read that map back. When its file path
 * names an existing file, the file becomes a content or file URI and is sent with ACTION_SEND
 * along with the composed text; otherwise only the text is sent as text/plain. The target apps
 * come from one of two package lists, picked by a remote flag, and getShareTargets turns the
 * installed ones into picker items that end with a "more" entry.
 */
package com.alnevia.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.content.FileProvider;

import com.funnypuri.client.R;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import java.io.File;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

import main.core.account.AccountInfo;
import main.core.account.TrendNewsAccountManager;
import main.core.config.RemoteConfig;
import main.core.format.NumberFormatter;
import main.core.prefs.Preferences;
import main.core.share.ShareHistory;
import main.core.share.ShareSettings;
import main.core.share.ShareTargetHelper;
import main.core.share.ShareTargetItem;

import miui.common.log.LogRecorder;

import video.app.media.MediaTypes;

/**
 * Holds no mutable state of its own; it reads app-wide singletons such as preferences, remote
 * config and the account manager, and writes only the shared MediaTypes image table.
 */
public class ShareHelper {

    /**
     * Share targets offered when the status option is off, in display order; getShareTargets keeps
     * this order and skips packages that are not installed.
     */
    public static final String[] SHARE_PACKAGES_BASE = new String[]{
            "com.whatsapp",
            "com.facebook.katana",
            "com.instagram.android",
            "in.mohalla.sharechat"
    };
    /**
     * Same list with the WhatsApp status entry placed after WhatsApp, used when the remote
     * share-status config is enabled; each entry is passed through
     * ShareTargetHelper.getPackageName before the install check.
     */
    public static final String[] SHARE_PACKAGES_WITH_STATUS = new String[]{
            "com.whatsapp",
            "com.whatsapp.status",
            "com.facebook.katana",
            "com.instagram.android",
            "in.mohalla.sharechat"
    };

    /**
     * Returns a system chooser for intent that leaves out activities from excludePkgs. It queries
     * every activity handling the intent's action and MIME type, and copies the text and stream
     * extras into one explicit intent per remaining activity. The first of these becomes the
     * chooser's main intent and the rest go in EXTRA_INITIAL_INTENTS. A null or empty exclusion
     * list, no matching activity, or every match excluded falls back to a plain chooser over the
     * original intent, and only that path keeps the caller's other extras.
     */
    public static Intent createShareChooser(Context context, Intent intent, String[] excludePkgs, String title) {
        PackageManager pm = context.getPackageManager();
        // A fresh intent with only action and type is queried, so the data and extras of the
        // caller's intent do not narrow the match.
        Intent targetIntent = new Intent(intent.getAction());
        targetIntent.setType(intent.getType());
        List<ResolveInfo> info = pm.queryIntentActivities(targetIntent, 0);
        if (!info.isEmpty() && excludePkgs != null && excludePkgs.length > 0) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            List<String> excludePkgList = Arrays.asList(excludePkgs);
            for (ResolveInfo r : info) {
                // Entries without an activityInfo cannot be addressed by class name, so they are
                // skipped.
                if (r.activityInfo == null) {
                    continue;
                }
                if (excludePkgList.contains(r.activityInfo.packageName)) {
                    continue;
                }
                // Copying targetIntent rather than intent means only the two extras below reach
                // each targeted intent.
                Intent target = new Intent(targetIntent);
                target.setPackage(r.activityInfo.packageName);
                target.setClassName(r.activityInfo.packageName, r.activityInfo.name);
                target.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
                target.putExtra(Intent.EXTRA_STREAM, (Parcelable) intent.getParcelableExtra(Intent.EXTRA_STREAM));
                targetedShareIntents.add(target);
            }
            if (!targetedShareIntents.isEmpty()) {
                // Removing the first intent keeps it from being listed twice, once as the chooser
                // target and again among the initial intents.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), title);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                return chooserIntent;
            }
        }
        return Intent.createChooser(intent, title);
    }

    /**
     * Returns null instead of throwing when the package is not installed; getShareTargets relies
     * on this to skip missing apps.
     */
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * packageName only matters for the TikTok package, which gets a plain file URI on every API
     * level; callers passing null get the FileProvider path on API 24+. A file URI returned on API
     * 24+ is why shareFileToPackage lifts StrictMode's file URI check while launching.
     */
    public static Uri getShareUri(File file, String packageName) {
        Uri shareFileUri = null;
        Context context = NewsApplication.getAppContext();
        // On API 24+ a content URI comes from FileProvider. Its authority must equal the
        // application id plus ".fileProvider". A file outside the provider's configured paths
        // throws IllegalArgumentException, and a plain file URI is returned instead.
        if (Build.VERSION.SDK_INT >= 24
                && !TextUtils.equals("com.zhiliaoapp.musically", packageName)) {
            // getUriForFile needs a real context, so this relies on NewsApplication.getAppContext
            // being set before any share.
            try {
                shareFileUri = FileProvider.getUriForFile(
                        context, context.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException ignored) {
                shareFileUri = Uri.fromFile(file);
            }
        } else {
            shareFileUri = Uri.fromFile(file);
        }
        return shareFileUri;
    }

    /**
     * Copies the item's title, share link and report fields into a new ShareInfo. All flags other
     * than isUgc stay false, and url, filePath and source stay null. As a result, buildShareConfig
     * takes its last plain-text branch, the share_content format, unless the caller sets more
     * fields.
     */
    public static ShareInfo toShareInfo(ZalsaViaItem item) {
        ShareInfo info = new ShareInfo();
        info.title = item.title;
        info.shareUrl = item.shareUrl;
        info.reportItemType = item.getItemType();
        info.reportDocId = item.docId;
        info.reportCpId = item.cpId;
        info.isUgc = item.isUgc;
        info.eid = item.eid;
        info.articlePublisher = item.publisher;
        return info;
    }

    /**
     * Returns the file named by the config only when it exists on disk; a missing key and a path
     * to a deleted file both yield null, which the share methods treat as text-only.
     */
    public static File getShareConfigFile(Map<String, String> config) {
        String path = config.get("share_config_file");
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * Maps a known share package to its short platform label, and any other or null package to an
     * empty string; for example "com.whatsapp.status" yields "status", not "whatsapp".
     */
    public static String getPlatformName(String packageName) {
        if (TextUtils.equals(packageName, "com.facebook.katana")) {
            return "facebook";
        } else if (TextUtils.equals(packageName, "com.whatsapp")) {
            return "whatsapp";
        } else if (TextUtils.equals(packageName, "com.whatsapp.status")) {
            return "status";
        } else if (TextUtils.equals(packageName, "org.telegram.messenger")) {
            return "telegram";
        } else if (TextUtils.equals(packageName, "com.instagram.android")) {
            return "instagram";
        } else if (TextUtils.equals(packageName, "com.zhiliaoapp.musically")) {
            return "tiktok";
        } else if (TextUtils.equals(packageName, "in.mohalla.sharechat")) {
            return "sharechat";
        } else if (TextUtils.equals(packageName, "app.buzz.share")) {
            return "helo";
        } else {
            return "";
        }
    }

    /**
     * Builds the picker list: one type-0 item per installed package from getShareablePackages in
     * list order, always followed by one type-1 "more" item. Known packages get bundled round
     * icons. The WhatsApp status entry also gets a fixed string label instead of the app label.
     * Any other package uses its own icon and label from PackageManager.
     */
    public static List<ShareTargetItem> getShareTargets(Context context) {
        List<ShareTargetItem> results = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : getShareablePackages()) {
            // The install check uses the mapped package name, while the item keeps the original
            // list entry, so the status entry stays distinct from plain WhatsApp.
            ApplicationInfo info = getApplicationInfoOrNull(pm, ShareTargetHelper.getPackageName(pkg));
            if (info == null) {
                continue;
            }
            if (TextUtils.equals(pkg, "com.whatsapp")) {
                results.add(new ShareTargetItem(0, pkg,
                        AppCompatResources.getDrawable(context, R.drawable.ic_share_round_whatsapp),
                        pm.getApplicationLabel(info).toString()));
            } else if (TextUtils.equals(pkg, "com.whatsapp.status")) {
                results.add(new ShareTargetItem(0, pkg,
                        AppCompatResources.getDrawable(context, R.drawable.ic_share_whatsapp_status),
                        context.getString(R.string.whats_status_app_name)));
            } else if (TextUtils.equals(pkg, "com.facebook.katana")) {
                results.add(new ShareTargetItem(0, pkg,
                        AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb),
                        pm.getApplicationLabel(info).toString()));
            } else if (TextUtils.equals(pkg, "com.instagram.android")) {
                results.add(new ShareTargetItem(0, pkg,
                        AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins),
                        pm.getApplicationLabel(info).toString()));
            } else if (TextUtils.equals(pkg, "in.mohalla.sharechat")) {
                results.add(new ShareTargetItem(0, pkg,
                        AppCompatResources.getDrawable(context, R.drawable.ic_share_round_sharechat),
                        pm.getApplicationLabel(info).toString()));
            } else {
                results.add(new ShareTargetItem(0, pkg,
                        info.loadIcon(pm),
                        pm.getApplicationLabel(info).toString()));
            }
        }
        // This entry has a null package, and shareToTargetPackage returns early for a null
        // package.
        results.add(new ShareTargetItem(1, null,
                AppCompatResources.getDrawable(context, R.drawable.ic_share_round_more),
                context.getResources().getString(R.string.share_item_more)));
        return results;
    }

    /**
     * Turns a ShareInfo into the string map the share methods read. The text in
     * share_config_content depends on the kind of share. Feed items and anything with a file get
     * the share URL, a caption and an app download link, while topics, activities, profiles and
     * other sourced items each get their own format. Null fields are stored as null values, and
     * booleans are stored as "true" or "false".
     */
    public static Map<String, String> buildShareConfig(Context context, ShareInfo shareInfo) {
        // At the default load factor 32 slots hold 24 entries without resizing, and at most 20
        // keys are put below.
        Map<String, String> config = new HashMap<>(32);
        String shareTitle;
        // An empty or null title falls back to a localized placeholder, used both inside the text
        // formats and as share_config_title.
        if (TextUtils.isEmpty(shareInfo.title)) {
            shareTitle = context.getString(R.string.share_tips_if_title_empty);
        } else {
            shareTitle = shareInfo.title;
        }
        String content;

        String source = shareInfo.source;
        // Intrinsics.areEqual is null-safe, so a null source simply counts as not being an alteno
        // source.
        boolean isAlteNoSource = Intrinsics.areEqual((Object) source, (Object) "alteno_share") ||
                Intrinsics.areEqual((Object) source, (Object) "alteno_share_guide");

        // Feed items and file shares take this media branch even when isTopic, isActivity or
        // isProfile is also set.
        if (shareInfo.isFeed || !TextUtils.isEmpty(shareInfo.filePath)) {
            // Character.toChars returns two chars here because the code point lies above U+FFFF;
            // three copies go in front of the link.
            String content_dou = new String(Character.toChars(0x1F447));
            String content_down = content_dou + content_dou + content_dou;
            // A stored short link replaces the store URL; an empty or missing preference falls
            // back to the hard-coded store link with a ShareText referrer.
            String shortLink = Preferences.getString("gp_short_link", "");
            String download_link = String.format(Locale.US,
                    context.getString(R.string.share_backhand_point_down_link),
                    content_down,
                    TextUtils.isEmpty(shortLink) ?
                            "https://play.google.com/store/apps/details?id=com.funnypuri.client&referrer=utm_source%3DShareText"
                            : shortLink);
            String content_share;
            // Without a share URL the text starts directly with the caption, so it has no empty
            // first line.
            if (TextUtils.isEmpty(shareInfo.shareUrl)) {
                content_share = "";
            } else {
                content_share = shareInfo.shareUrl + "\n";
            }
            if (shareInfo.isCreatedBySelf) {
                // The balance caption replaces the usual self-created caption only when the source
                // is an alteno one and the remote alteno switch is on.
                if (isAlteNoSource && RemoteConfig.getAlteNoConfig().enabled) {
                    TrendNewsAccountManager tna = TrendNewsAccountManager.getInstance();

                    // accountInfo is read here only while logged in; a logged-out user can still
                    // count as UGC through the two user-source checks.
                    AccountInfo account = tna.isLoggedIn() ? tna.accountInfo : null;
                    boolean isUgc = Intrinsics.areEqual((Object) (account == null ? null : account.getUserType()), (Object) "UGC") ||
                            Intrinsics.areEqual((Object) TrendNewsAccountManager.getInstance().getUserSource(), (Object) "organics") ||
                            Intrinsics.areEqual((Object) TrendNewsAccountManager.getInstance().getUserSource(), (Object) "zilistar");

                    if (isUgc) {
                        double money = 0.0;
                        // Unlike above, accountInfo is read whatever the login state; a null
                        // account leaves money at 0.
                        AccountInfo accountInfo = TrendNewsAccountManager.getInstance().accountInfo;
                        if (accountInfo != null) {
                            money = accountInfo.getMoney();
                        }
                        String moneyText;
                        // Worked cases: 0 or a negative value gives "0"; 12.37 gives "12.3"
                        // because FLOOR truncates to one decimal; 5.0 gives "5" because # drops a
                        // trailing zero. Values of 1000 and up are truncated to a long and passed
                        // to NumberFormatter. The decimal separator follows the default locale.
                        if (money <= 0) {
                            moneyText = "0";
                        } else if (money < 1000) {
                            DecimalFormat df = new DecimalFormat("0.#");
                            df.setRoundingMode(RoundingMode.FLOOR);
                            moneyText = df.format(money);
                        } else {
                            moneyText = NumberFormatter.format((long) money);
                        }
                        content_share += String.format(context.getString(
                                R.string.alteno_share_video_ugc_title), moneyText);
                    } else {
                        // The non-UGC caption shows the account's coins truncated to a whole
                        // number, or 0 when there is no account.
                        AccountInfo accountInfo = TrendNewsAccountManager.getInstance().accountInfo;
                        content_share += String.format(context.getString(
                                R.string.alteno_share_video_pgc_title),
                                NumberFormatter.format((long) (accountInfo != null ? accountInfo.coins : 0.0)));
                    }

                    // The alteno text ends with the download link and leaves out the self-created
                    // caption.
                    content_share += "\n" + download_link;
                    content = content_share;
                } else {
                    content = content_share + context.getString(R.string.share_video_created_by_self) + "\n" + download_link;
                }
            } else if (shareInfo.isCollageVideo) {
                content = content_share + context.getString(R.string.share_collage_video_created_by_other) + "\n" + download_link;
            } else {
                content = content_share + context.getString(R.string.share_video_created_by_other) + "\n" + download_link;
            }
        } else {
            // share_config_quote is put only for topics and activities; the other cases leave that
            // key absent from the map.
            String quote = null;
            if (shareInfo.isTopic) {
                quote = String.format(context.getString(R.string.topic_share_text), shareInfo.topicName);
                // The topic text puts the quote on its own line above the usual title-and-URL
                // format.
                String content_topic = quote + "\n" + String.format(Locale.US, context.getString(R.string.share_content), shareTitle, shareInfo.shareUrl);
                config.put("share_config_quote", quote);
                content = content_topic;
            } else if (shareInfo.isActivity) {
                // Activity text is the title, a space and then the URL; the same string is both
                // the quote and the body.
                String activityContent = String.format(Locale.US, "%s %s", shareTitle, shareInfo.shareUrl);
                config.put("share_config_quote", activityContent);
                content = activityContent;
            } else if (shareInfo.isProfile) {
                // Profiles share the bare URL with no title, so a null shareUrl leaves the content
                // null.
                content = shareInfo.shareUrl;
            } else if (!TextUtils.isEmpty(source) && !isAlteNoSource) {
                // Any other non-empty source that is not an alteno one uses the profile content
                // format with the title and URL.
                content = String.format(Locale.US, context.getString(R.string.alteno_share_profile_content), shareTitle, shareInfo.shareUrl);
            } else {
                content = String.format(Locale.US, context.getString(R.string.share_content), shareTitle, shareInfo.shareUrl);
            }
        }

        // Of these keys, methods in this class read only share_config_file, share_config_content,
        // share_config_share_url and alteno_share_source.
        config.put("share_config_title", shareTitle);
        config.put("share_config_url", shareInfo.url);
        config.put("share_config_share_url", shareInfo.shareUrl);
        config.put("share_config_content", content);
        config.put("share_config_file", shareInfo.filePath);
        config.put("share_config_report_item_type", shareInfo.reportItemType);
        config.put("share_config_report_doc_id", shareInfo.reportDocId);
        config.put("share_config_report_cp_id", shareInfo.reportCpId);
        config.put("share_config_report_article_publisher", shareInfo.articlePublisher);
        config.put("share_config_report_is_ugc", String.valueOf(shareInfo.isUgc));
        config.put("share_config_report_tag_key", shareInfo.reportTagKey);
        config.put("share_config_is_topic", String.valueOf(shareInfo.isTopic));
        config.put("share_config_eid", shareInfo.eid);
        config.put("share_config_is_activity", String.valueOf(shareInfo.isActivity));
        config.put("share_config_is_profile", String.valueOf(shareInfo.isProfile));
        config.put("share_config_is_feed", String.valueOf(shareInfo.isFeed));
        // String.valueOf turns a null extraInfo into the text "null", unlike the plain puts, which
        // store null.
        config.put("share_config_info", String.valueOf(shareInfo.extraInfo));
        config.put("share_config_is_share_style", String.valueOf(shareInfo.isShareStyle));
        config.put("alteno_share_source", shareInfo.source);
        return config;
    }

    public static void disableFileUriExposure() {
        try {
            Method disableDeathOnFileUriExposure
                    = Class.forName("android.os.StrictMode").getMethod("disableDeathOnFileUriExposure");
            disableDeathOnFileUriExposure.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns back on the check that disableFileUriExposure turned off; shareFileToPackage pairs the
     * two calls around a single startActivity.
     */
    public static void enableFileUriExposure() {
        try {
            Method enableDeathOnFileUriExposure
                    = Class.forName("android.os.StrictMode").getMethod("enableDeathOnFileUriExposure");
            enableDeathOnFileUriExposure.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFileToPackage(Context context, String packageName, Uri shareFileUri,
                                          Map<String, String> config) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String source = config.get("alteno_share_source");
        boolean isAlteNoSource = Intrinsics.areEqual((Object) source, (Object) "alteno_share") ||
                Intrinsics.areEqual((Object) source, (Object) "alteno_share_guide");
        // A non-empty source other than the z-points ones shares an image
        if (!TextUtils.isEmpty(source) && !isAlteNoSource) {
            String share_config_file_path = config.get("share_config_file");
            // The image table is filled into the shared MediaTypes field the first time it is
            // needed and reused on later calls.
            if (MediaTypes.imageMimeTypes == null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(".webp", "image/webp");
                hashMap.put(".jpg", "image/jpeg");
                hashMap.put(".jpg2", "image/jp2");
                hashMap.put(".png", "image/png");
                hashMap.put(".bmp", "image/bmp");
                MediaTypes.imageMimeTypes = hashMap;
            }
            String type = MediaTypes.imageMimeTypes.get("." + AppCompatDelegateImpl.h.d(share_config_file_path));
            if (type == null) {
                type = "image/*";
            }
            intent.setType(type);
        } else {
            String type = MediaTypes.getMimeType(config.get("share_config_file"));
            if (type == null) {
                type = "video/*";
            }
            intent.setType(type);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        intent.putExtra(Intent.EXTRA_TEXT, config.get("share_config_content"));

        Intent intent2;
        if (TextUtils.isEmpty(packageName)) {
            // With null exclusions, createShareChooser skips filtering and returns a plain chooser
            // over this intent.
            intent2 = createShareChooser(context, intent, null, "");
        } else {
            // The helo package gets an explicit component instead of a package filter.
            if (TextUtils.equals(packageName, "app.buzz.share")) {
                intent.setComponent(new ComponentName("app.buzz.share",
                        "com.ss.android.buzz.proxy.MediaIntentReceiveActivity"));
            } else {
                intent.setPackage(packageName);
            }
            intent2 = Intent.createChooser(intent, "");
        }
        try {
            // The StrictMode check is lifted only for file-scheme URIs on API 24+, which
            // getShareUri produces for TikTok or for files outside the provider paths.
            if (Build.VERSION.SDK_INT > 23 && shareFileUri != null && "file".equals(shareFileUri.getScheme())) {
                disableFileUriExposure();
            }
            context.startActivity(intent2);
        } catch (Exception e) {
            // Launch failures, including a missing target activity, are printed and swallowed, so
            // the caller gets no sign that nothing opened.
            e.printStackTrace();
        } finally {
            // Restoring in finally turns the check back on even when the launch throws.
            if (Build.VERSION.SDK_INT > 23 && shareFileUri != null && "file".equals(shareFileUri.getScheme())) {
                enableFileUriExposure();
            }
        }
    }

    /**
     * Sends share_config_content as text/plain, pinned to packageName when it is non-empty. Unlike
     * shareFileToPackage, exceptions from startActivity are not caught here and reach the caller.
     */
    public static void shareTextToPackage(Context context, String packageName, Map<String, String> config) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, config.get("share_config_content"));
        Intent intent2;
        if (TextUtils.isEmpty(packageName)) {
            intent2 = createShareChooser(context, intent, null, "");
        } else {
            intent.setPackage(packageName);
            intent2 = Intent.createChooser(intent, "");
        }
        context.startActivity(intent2);
    }

    /**
     * Shares without a target app. A missing file sends the text through the chooser, and an
     * existing file is sent with a URI built for no particular package.
     */
    public static void shareWithConfig(Context context, Map<String, String> config) {
        File shareFile = getShareConfigFile(config);
        if (shareFile == null) {
            shareTextToPackage(context, null, config);
        } else {
            shareFileToPackage(context, null, getShareUri(shareFile, null), config);
        }
    }

    /**
     * Matches toShareInfo field for field except shareUrl, so while ShareSettings.channelShareUrl
     * is non-empty every item shares that same URL.
     */
    public static ShareInfo toShareInfoWithChannel(ZalsaViaItem item) {
        ShareInfo info = new ShareInfo();
        info.title = item.title;
        // Prefer the configured share URL over the item's own link
        info.shareUrl = !TextUtils.isEmpty(ShareSettings.channelShareUrl) ? ShareSettings.channelShareUrl : item.shareUrl;
        info.reportItemType = item.getItemType();
        info.reportDocId = item.docId;
        info.reportCpId = item.cpId;
        info.isUgc = item.isUgc;
        info.eid = item.eid;
        info.articlePublisher = item.publisher;
        return info;
    }

    /**
     * Entry point for a picked share target. An empty package does nothing. Otherwise the choice
     * is recorded in ShareHistory and passed to ShareTargetHelper before sending, so both happen
     * even when the send fails. Facebook gets a special URL-only path, both WhatsApp entries send
     * to the WhatsApp app itself, and every other package goes through shareFileOrText.
     */
    public static void shareToTargetPackage(Context context, String packageName, Map<String, String> config) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        ShareHistory.record(packageName);
        ShareTargetHelper.instance.onShare(context, packageName);
        if (TextUtils.equals("com.facebook.katana", packageName)) {
            // Outside this version range and without a file, only the share URL is sent
            int prefVersionCode = t.s.i.d.a(context, "com.facebook.katana");
            File file = ShareHelper.getShareConfigFile(config);
            // Both bounds are inclusive: a value of exactly 116255743 or 116778056 still takes the
            // file-or-text path.
            if ((prefVersionCode >= 116255743 && prefVersionCode <= 116778056) || file != null) {
                shareFileOrText(context, "com.facebook.katana", config);
            } else {
                // An empty share URL sends nothing and returns; a non-empty one is started
                // directly without a chooser, and FLAG_ACTIVITY_NEW_TASK lets this work when
                // context is not an activity.
                String shareUrl = config.get("share_config_share_url");
                if (!TextUtils.isEmpty(shareUrl)) {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                        sendIntent.setPackage("com.facebook.katana");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(sendIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // A missing Facebook activity ends the share here, with no fallback to the
                        // chooser.
                        LogRecorder.a(6, "ShareHelper", "shareText error: "
                                + e.getMessage(), new Object[0]);
                        return;
                    }
                } else {
                    return;
                }
            }
        } else if (TextUtils.equals("com.whatsapp", packageName)
                || TextUtils.equals("com.whatsapp.status", packageName)) {
            // Here both entries send to com.whatsapp, and that is also the name getShareUri
            // receives.
            ShareHelper.shareFileOrText(context, "com.whatsapp", config);
        } else {
            shareFileOrText(context, packageName, config);
        }
    }

    /**
     * Picks file or text sharing by whether share_config_file names an existing file, and passes
     * packageName through to both the URI choice and the intent.
     */
    public static void shareFileOrText(Context context, String packageName, Map<String, String> config) {
        File shareFile = getShareConfigFile(config);
        if (shareFile == null) {
            shareTextToPackage(context, packageName, config);
        } else {
            shareFileToPackage(context, packageName, getShareUri(shareFile, packageName), config);
        }
    }

    /**
     * The remote flag is consulted on every call rather than cached here.
     */
    public static String[] getShareablePackages() {
        return RemoteConfig.getShareStatusConfig().enabled
                ? SHARE_PACKAGES_WITH_STATUS : SHARE_PACKAGES_BASE;
    }

    /**
     * getLastPublishSharePackage reads the same preference key and returns an empty string when
     * nothing was saved.
     */
    public static void saveLastPublishSharePackage(String packageName) {
        Preferences.putString("last_video_publish_share_pkg_name", packageName);
    }

    public static String getLastPublishSharePackage() {
        return Preferences.getString("last_video_publish_share_pkg_name", "");
    }

    /**
     * Mutable set of share inputs that can travel in an Intent or Bundle as a Parcelable. The
     * parcel layout is fixed: twelve strings, then eight flag bytes, then source. The Parcel
     * constructor must read in exactly the order writeToParcel writes, and that order differs from
     * the field declaration order, since eid comes before reportTagKey.
     */
    public static class ShareInfo implements Parcelable {

        public String title;
        public String url;
        /**
         * Link placed in the share text; for Facebook without a file, and outside its version
         * range, it is sent on its own.
         */
        public String shareUrl;
        public String reportItemType;
        public String reportDocId;
        public String reportCpId;
        public String reportTagKey;
        /**
         * When this names an existing file, the share carries it as a stream; any non-empty value
         * also selects the media caption in buildShareConfig.
         */
        public String filePath;
        public boolean isUgc;

        public String articlePublisher;
        public String eid;
        public String topicName;

        public boolean isTopic;
        public boolean isCreatedBySelf;
        public boolean isCollageVideo;
        public boolean isActivity;
        public boolean isProfile;
        public boolean isFeed;
        public String extraInfo;
        public boolean isShareStyle;
        /**
         * The values "alteno_share" and "alteno_share_guide" select the alteno caption and the
         * video MIME path; any other non-empty value selects image MIME types and the profile text
         * format.
         */
        public String source;

        public ShareInfo() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them, so any new field must go at the
         * same position in both methods.
         */
        public ShareInfo(Parcel in) {
            title = in.readString();
            url = in.readString();
            shareUrl = in.readString();
            reportItemType = in.readString();
            reportDocId = in.readString();
            reportCpId = in.readString();
            eid = in.readString();
            reportTagKey = in.readString();
            topicName = in.readString();
            filePath = in.readString();
            extraInfo = in.readString();
            articlePublisher = in.readString();
            // Each flag takes one byte, 1 for true and 0 for false, and any non-zero byte reads
            // back as true.
            isUgc = (in.readByte() != 0);
            isTopic = (in.readByte() != 0);
            isCreatedBySelf = (in.readByte() != 0);
            isCollageVideo = (in.readByte() != 0);
            isActivity = (in.readByte() != 0);
            isProfile = (in.readByte() != 0);
            isFeed = (in.readByte() != 0);
            isShareStyle = (in.readByte() != 0);
            source = in.readString();
        }

        public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
            @Override
            public ShareInfo createFromParcel(Parcel in) {
                return new ShareInfo(in);
            }

            @Override
            public ShareInfo[] newArray(int size) {
                return new ShareInfo[size];
            }
        };

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is unused; null strings are allowed, since writeString and readString
         * carry null through.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(shareUrl);
            dest.writeString(reportItemType);
            dest.writeString(reportDocId);
            dest.writeString(reportCpId);
            dest.writeString(eid);
            dest.writeString(reportTagKey);
            dest.writeString(topicName);
            dest.writeString(filePath);
            dest.writeString(extraInfo);
            dest.writeString(articlePublisher);
            dest.writeByte((byte) (isUgc ? 1 : 0));
            dest.writeByte((byte) (isTopic ? 1 : 0));
            dest.writeByte((byte) (isCreatedBySelf ? 1 : 0));
            dest.writeByte((byte) (isCollageVideo ? 1 : 0));
            dest.writeByte((byte) (isActivity ? 1 : 0));
            dest.writeByte((byte) (isProfile ? 1 : 0));
            dest.writeByte((byte) (isFeed ? 1 : 0));
            dest.writeByte((byte) (isShareStyle ? 1 : 0));
            dest.writeString(source);
        }
    }
}
