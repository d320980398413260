/*
 * Builds share payloads and launches them into other apps. Callers make a ShareInfo, directly or
 * from a ZalsaViaItem, and turn it into a string map with buildShareConfig. They then pass the map
 * to shareToApp for a chosen package, or to shareWithChooser. Each path calls getShareFile: with
 * no usable file the content text goes through shareText, and an existing file gets a URI from
 * getShareUri and goes through shareFile. The com.facebook.katana package may instead use the
 * Facebook SDK share models. shareFile brackets the launch of file-scheme URIs with the two
 * StrictMode reflection helpers.
 */
package com.mi.globalTrendNews.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import b.b.a.PrefUtils;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;

import d.d.b.a.MapBuilder;
import d.h.d.o;
import d.h.f.c.f_2;
import d.o.a.G.ShareInfoCreator;
import d.o.a.G.ShareReporter;
import d.o.a.x.AppSwitch;

import i.a.j.e_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareHelper {

    /**
     * Six target package ids in a fixed order; shareToApp, getShareUri and shareFile single out
     * some packages by literal string rather than through this array.
     */
    public static final String[] MAIN_SHARE_PACKAGES = new String[]{
            "com.whatsapp",
            "com.zhiliaoapp.musically", // TikTok
            "com.facebook.katana",
            "com.instagram.android",
            "app.buzz.share", // Helo
            "in.mohalla.sharechat", // ShareChat
    };

    public static final String[] DIRECT_SHARE_PACKAGES = new String[]{
            "com.whatsapp",
            "com.facebook.katana",
    };

    /**
     * Carries one shareable item across a Parcel; the Parcel constructor reads fields in exactly
     * the order writeToParcel writes them, so any new field must go at the same position in both.
     */
    public static class ShareInfo implements Parcelable {
        public static final ShareInfo.Creator<ShareInfo> CREATOR = new ShareInfoCreator();

        public String title;
        public String url;
        public String itemType;
        public String docId;
        public String cpId;
        public String eid;
        public String tagKey;
        public String topicName;
        public String filePath;
        public String extraInfo;
        public String articlePublisher;
        public boolean isUgc;
        public boolean isTopic;
        public boolean createdBySelf;
        public boolean isCollage;
        public boolean isActivity;

        public ShareInfo() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeString(this.title);
            parcel.writeString(this.url);
            parcel.writeString(this.itemType);
            parcel.writeString(this.docId);
            parcel.writeString(this.cpId);
            parcel.writeString(this.eid);
            parcel.writeString(this.tagKey);
            parcel.writeString(this.topicName);
            parcel.writeString(this.filePath);
            parcel.writeString(this.extraInfo);
            parcel.writeString(this.articlePublisher);
            // Each boolean travels as one byte, 1 or 0, and reads back as true for any non-zero
            // byte.
            parcel.writeByte((byte) (this.isUgc ? 1 : 0));
            parcel.writeByte((byte) (this.isTopic ? 1 : 0));
            parcel.writeByte((byte) (this.createdBySelf ? 1 : 0));
            parcel.writeByte((byte) (this.isCollage ? 1 : 0));
            parcel.writeByte((byte) (this.isActivity ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ShareInfo(Parcel parcel) {
            this.title = parcel.readString();
            this.url = parcel.readString();
            this.itemType = parcel.readString();
            this.docId = parcel.readString();
            this.cpId = parcel.readString();
            this.eid = parcel.readString();
            this.tagKey = parcel.readString();
            this.topicName = parcel.readString();
            this.filePath = parcel.readString();
            this.extraInfo = parcel.readString();
            this.articlePublisher = parcel.readString();
            this.isUgc = parcel.readByte() != 0;
            this.isTopic = parcel.readByte() != 0;
            this.createdBySelf = parcel.readByte() != 0;
            this.isCollage = parcel.readByte() != 0;
            this.isActivity = parcel.readByte() != 0;
        }

    }

    /**
     * Returns string values under share_config_* keys. The title falls back to
     * share_tips_if_title_empty when null or empty, and that fallback also feeds the content text.
     * One of four branches builds share_config_content: file share, topic, activity or plain link.
     * Only the topic and activity branches set share_config_quote.
     */
    public static Map<String, String> buildShareConfig(Context context, ShareHelper.ShareInfo shareInfo) {
        HashMap map = new HashMap();
        String title = shareInfo.title;
        if (TextUtils.isEmpty(shareInfo.title)) {
            title = context.getString(R.string.share_tips_if_title_empty);
        }

        map.put("share_config_title", title);
        map.put("share_config_url", shareInfo.url);
        String content;
        if (!TextUtils.isEmpty(shareInfo.filePath)) {

            // Three copies of the character for code point 128071, joined by MapBuilder.concat and
            // used as the first format argument below.
            String downPointEmoji = MapBuilder.concat(new String(Character.toChars(128071)), new String(Character.toChars(128071)), new String(Character.toChars(128071)));
            String shareLink = AppSwitch.getShareLink();
            // The second format argument is AppSwitch.getShareLink when that is non-empty,
            // otherwise a hard-coded store link with a referrer parameter.
            String downLoadGuidance = String.format(Locale.US, context.getString(R.string.share_backhand_point_down_link), new Object[]{downPointEmoji,
                    TextUtils.isEmpty(shareLink) ? "https://play.google.com/store/apps/details?id=com.funnypuri.client&referrer=utm_source%3DShareText" : shareLink});
            String shareUrlPrefix = "";
            // The url and a newline are prepended only when a url exists; otherwise the prefix
            // stays empty and the content starts with the body string.
            if (!TextUtils.isEmpty(shareInfo.url)) {
                shareUrlPrefix = MapBuilder.appendToString(new StringBuilder(), shareInfo.url, "\n");
            }

            // createdBySelf takes precedence over isCollage. Each variant is the url prefix, one
            // body string, a newline and the download guidance.
            if (shareInfo.createdBySelf) {
                content = MapBuilder.newBuilder(shareUrlPrefix).append(context.getString(R.string.share_video_created_by_self)).append("\n").append(downLoadGuidance).toString();
            } else if (shareInfo.isCollage) {
                content = MapBuilder.newBuilder(shareUrlPrefix).append(context.getString(R.string.share_collage_video_created_by_other)).append("\n").append(downLoadGuidance).toString();
            } else {
                content = MapBuilder.newBuilder(shareUrlPrefix).append(context.getString(R.string.share_video_created_by_other)).append("\n").append(downLoadGuidance).toString();
            }
        } else if (shareInfo.isTopic) {
            // For a topic, this quote line is both prefixed to the content and stored as
            // share_config_quote.
            String quote = String.format(context.getString(R.string.topic_share_text), new Object[]{shareInfo.topicName});
            content = MapBuilder.newBuilderWith(quote, "\n").append(String.format(Locale.US, context.getString(R.string.share_content), new Object[]{title, shareInfo.url})).toString();
            map.put("share_config_quote", quote);
        } else if (shareInfo.isActivity) {
            // Example: title "Hi" and url "u" give "Hi u", used as both the content and the quote.
            content = String.format(Locale.US, "%s %s", new Object[]{title, shareInfo.url});
            map.put("share_config_quote", content);
        } else {
            // Default case: share_content formatted with title and url. No quote key is set, so
            // shareToApp uses facebook_share_quote for a link share.
            content = String.format(Locale.US, context.getString(R.string.share_content), new Object[]{title, shareInfo.url});
        }

        map.put("share_config_content", content);
        map.put("share_config_file", shareInfo.filePath);
        map.put("share_config_report_item_type", shareInfo.itemType);
        map.put("share_config_report_doc_id", shareInfo.docId);
        map.put("share_config_report_cp_id", shareInfo.cpId);
        map.put("share_config_report_article_publisher", shareInfo.articlePublisher);
        // Booleans are stored as the strings "true" or "false".
        map.put("share_config_report_is_ugc", String.valueOf(shareInfo.isUgc));
        map.put("share_config_report_tag_key", shareInfo.tagKey);
        map.put("share_config_is_topic", String.valueOf(shareInfo.isTopic));
        map.put("share_config_eid", shareInfo.eid);
        map.put("share_config_is_activity", String.valueOf(shareInfo.isActivity));
        // String.valueOf turns a null extraInfo into the text "null", while the other string
        // fields are stored as null.
        map.put("share_config_info", String.valueOf(shareInfo.extraInfo));
        return map;
    }

    /**
     * Differs from createFlowShareInfo only in taking url from shareUrl instead of link; filePath,
     * topicName, tagKey and extraInfo stay null, and isTopic, createdBySelf, isCollage and
     * isActivity stay false.
     */
    public static ShareInfo createShareInfo(ZalsaViaItem item) {
        ShareInfo info = new ShareInfo();
        info.title = item.title;
        info.url = item.shareUrl;
        info.itemType = item.getItemType();
        info.docId = item.docId;
        info.cpId = item.cpId;
        info.isUgc = item.isUgc;
        info.eid = item.eid;
        info.articlePublisher = item.publisher;
        return info;
    }

    public static void shareToApp(Context context, String packageName, Map<String, String> config) {
        // An empty package name returns before anything is reported or launched; otherwise the
        // share is reported before any launch attempt.
        if (TextUtils.isEmpty(packageName)) {
            return;
        } else {
            ShareReporter.report(packageName);
        }
        if (TextUtils.equals("com.facebook.katana", packageName)) {
            int versionCode = i.a.a.a_2.a(context, "com.facebook.katana");
            // Both bounds are inclusive and are compared with what i.a.a.a_2.a returns for the
            // package.
            if (versionCode >= 116255743 && versionCode <= 116778056) {
                // these Facebook versions are shared to through a plain intent
                File file = getShareFile(config);
                if (file == null) {
                    shareText(context, packageName, config);
                } else {
                    shareFile(context, packageName, getShareUri(file, packageName), config);
                }
            } else {
                File file = getShareFile(config);
                // Without a file, the SDK link share needs a url; if share_config_url is empty,
                // nothing is launched and the call ends silently.
                if (file == null) {
                    String url = config.get("share_config_url");
                    if (!TextUtils.isEmpty(url)) {
                        String quote = config.get("share_config_quote");
                        // Only topic and activity configs carry a quote, so other shares fall back
                        // to facebook_share_quote.
                        if (TextUtils.isEmpty(quote)) {
                            quote = context.getString(R.string.facebook_share_quote);
                        }

                        ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder();
                        linkContentBuilder.a = Uri.parse(url);
                        ShareHashtag.Builder hashtagBuilder = new ShareHashtag.Builder();
                        hashtagBuilder.a = context.getString(R.string.facebook_share_tag);
                        ShareHashtag hashtag = new ShareHashtag(hashtagBuilder, null);
                        linkContentBuilder.f = hashtag;
                        linkContentBuilder.j = quote;
                        ShareLinkContent linkContent = linkContentBuilder.a();
                        // The cast requires context to be an Activity; any other Context throws
                        // ClassCastException here.
                        Activity activity = (Activity) context;
                        f_2 shareDialog =
                                new f_2(activity);
                        shareDialog.b(linkContent, o.a_5);
                    }
                } else {
                    // A null package keeps the FileProvider path on API 24 and above.
                    Uri uri = getShareUri(file, null);
                    ShareVideo.Builder videoBuilder = new ShareVideo.Builder();
                    videoBuilder.b = uri;
                    ShareVideo shareVideo = videoBuilder.a();
                    ShareVideoContent.Builder videoContentBuilder = new ShareVideoContent.Builder();
                    videoContentBuilder.j = new ShareVideo.Builder().a(shareVideo).a();
                    ShareVideoContent videoContent = new ShareVideoContent(videoContentBuilder, null);
                    Activity activity = (Activity) context;
                    f_2 shareDialog =
                            new f_2(activity);
                    shareDialog.b(videoContent, o.a_5);
                }
            }
        } else {
            File file = getShareFile(config);
            if (file == null) {
                shareText(context, packageName, config);
            } else {
                Uri uri = getShareUri(file, packageName);
                shareFile(context, packageName, uri, config);
            }
        }
    }

    /**
     * Uses NewsApplication.appContext rather than a caller's context. On API 24 and above, for any
     * package but com.zhiliaoapp.musically, it returns a content URI from the authority of the app
     * package plus ".fileProvider". If FileProvider throws IllegalArgumentException for the file,
     * or on older APIs, or for that package, it returns a file URI. shareFile then launches a file
     * URI with file-URI death disabled.
     */
    public static Uri getShareUri(File file, String packageName) {
        Context context = NewsApplication.appContext;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24 && !TextUtils.equals("com.zhiliaoapp.musically", packageName)) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * Same as createShareInfo except that url comes from link.
     */
    public static ShareInfo createFlowShareInfo(ZalsaViaItem item) {
        ShareInfo info = new ShareInfo();
        info.title = item.title;
        info.url = item.link;
        info.itemType = item.getItemType();
        info.docId = item.docId;
        info.cpId = item.cpId;
        info.isUgc = item.isUgc;
        info.eid = item.eid;
        info.articlePublisher = item.publisher;
        return info;
    }

    /**
     * Looks up a no-argument method named enableDeathOnFileUriExposure on android.os.StrictMode
     * and invokes it with a null receiver; any exception, such as the method not being found, is
     * printed and ignored.
     */
    public static void enableFileUriExposure() {
        try {
            Class cls = Class.forName("android.os.StrictMode");
            Method method = cls.getMethod("enableDeathOnFileUriExposure");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getLastVideoSharePackage() {
        // Returns "" when nothing has been saved under last_video_publish_share_pkg_name, the key
        // saveLastVideoSharePackage writes.
        return PrefUtils.getString("last_video_publish_share_pkg_name", "");
    }

    public static void saveLastVideoSharePackage(String packageName) {
        PrefUtils.putString("last_video_publish_share_pkg_name", packageName);
    }

    /**
     * With no package the user picks the target: text when getShareFile returns null, otherwise
     * the file with a URI built for no particular package.
     */
    public static void shareWithChooser(Context context, Map<String, String> config) {
        File file = getShareFile(config);
        if (file == null) {
            shareText(context, null, config);
        } else {
            Uri uri = getShareUri(file, null);
            shareFile(context, null, uri, config);
        }
    }

    public static void shareText(Context context, String packageName, Map<String, String> config) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", config.get("share_config_content"));
        String title = "";
        Intent chooser;
        // With no package, the chooser comes from createChooserExcluding with no exclusions. With
        // a package, the intent is restricted to it and still wrapped in a chooser with an empty
        // title.
        if (TextUtils.isEmpty(packageName)) {
            chooser = createChooserExcluding(context, intent, (String[]) null, title);
        } else {
            intent.setPackage(packageName);
            chooser = Intent.createChooser(intent, title);
        }

        context.startActivity(chooser);
    }

    public static void shareFile(Context context, String packageName, Uri uri, Map<String, String> config) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        String fileType = e_2.a(config.get("share_config_file"));
        String title = fileType != null ? fileType : "video/*";
        intent.setType(title);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", config.get("share_config_content"));
        Intent sharedIntent;
        if (TextUtils.isEmpty(packageName)) {
            sharedIntent = createChooserExcluding(context, intent, (String[]) null, "");
        } else {
            // app.buzz.share gets an explicit activity component instead of only a package
            // restriction.
            if (TextUtils.equals(packageName, "app.buzz.share")) {
                intent.setComponent(new ComponentName("app.buzz.share", "com.ss.android.buzz.proxy.MediaIntentReceiveActivity"));
            } else {
                intent.setPackage(packageName);
            }

            sharedIntent = Intent.createChooser(intent, "");
        }

        try {
            // For a file URI above API 23, file-URI death is turned off only around the launch. The
            // finally block restores it even if startActivity throws. Launch failures are printed,
            // not rethrown.
            if (Build.VERSION.SDK_INT > 23 && uri != null && "file".equals(uri.getScheme())) {
                disableFileUriExposure();
            }

            context.startActivity(sharedIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (Build.VERSION.SDK_INT > 23 && uri != null && "file".equals(uri.getScheme())) {
                enableFileUriExposure();
            }

        }

    }

    public static File getShareFile(Map<String, String> config) {
        // A null path, or a path to a file that does not exist, yields null. shareWithChooser and
        // the non-katana branch of shareToApp then fall back to text sharing.
        String filePath = config.get("share_config_file");
        if (filePath == null) {
            return null;
        } else {
            File file = new File(filePath);
            return file.exists() ? file : null;
        }
    }

    /**
     * Resolves activities for the intent's action and type only. When exclusions are given, each
     * resolved activity outside them gets an explicit copy carrying the TEXT and STREAM extras.
     * The first copy becomes the chooser target and the rest go in EXTRA_INITIAL_INTENTS. Example:
     * activities in packages A, B and C with B excluded give target A and initial intents [C].
     * Null or empty exclusions, no resolved activities, or all of them excluded fall back to a
     * plain chooser over the original intent.
     */
    public static Intent createChooserExcluding(Context context, Intent intent, String[] excludePackages, String title) {
        PackageManager pm = context.getPackageManager();
        Intent packageIntent = new Intent(intent.getAction());
        packageIntent.setType(intent.getType());
        List<ResolveInfo> intentActivities = pm.queryIntentActivities(packageIntent, 0);
        if (!intentActivities.isEmpty() && excludePackages != null && excludePackages.length > 0) {
            List<Intent> targetIntents = new ArrayList();
            List<String> packageList = Arrays.asList(excludePackages);
            Iterator<ResolveInfo> itr = intentActivities.iterator();

            while (itr.hasNext()) {
                ResolveInfo resolveInfo = itr.next();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null && !packageList.contains(activityInfo.packageName)) {
                    Intent targetIntent = new Intent(packageIntent);
                    targetIntent.setPackage(resolveInfo.activityInfo.packageName);
                    targetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    targetIntent.putExtra("android.intent.extra.TEXT", intent.getStringExtra("android.intent.extra.TEXT"));
                    targetIntent.putExtra("android.intent.extra.STREAM", (Parcelable) intent.getParcelableExtra("android.intent.extra.STREAM"));
                    targetIntents.add(targetIntent);
                }
            }

            if (!targetIntents.isEmpty()) {
                Intent target = targetIntents.remove(0);
                Intent chooserIntent = Intent.createChooser(target, title);
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", targetIntents.toArray(new Parcelable[0]));
                return chooserIntent;
            }
        }

        return Intent.createChooser(intent, title);
    }

    /**
     * Returns null instead of throwing when the package is not installed.
     */
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Maps seven known package ids to lowercase channel labels; any other value, including null,
     * gives an empty string.
     */
    public static String getShareChannelName(String packageName) {
        return TextUtils.equals(packageName, "com.facebook.katana") ? "facebook" : (TextUtils.equals(packageName, "com.whatsapp") ? "whatsapp" : (TextUtils.equals(packageName, "org.telegram.messenger") ? "telegram" : (TextUtils.equals(packageName, "com.instagram.android") ? "instagram" : (TextUtils.equals(packageName, "com.zhiliaoapp.musically") ? "tiktok" : (TextUtils.equals(packageName, "in.mohalla.sharechat") ? "sharechat" : (TextUtils.equals(packageName, "app.buzz.share") ? "helo" : ""))))));
    }

    /**
     * Counterpart of enableFileUriExposure that invokes disableDeathOnFileUriExposure the same
     * way; shareFile calls it just before launching a file URI.
     */
    public static void disableFileUriExposure() {
        try {
            Class cls = Class.forName("android.os.StrictMode");
            Method method = cls.getMethod("disableDeathOnFileUriExposure");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
