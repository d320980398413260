/*
 * Builds the share channel lists shown to the user, turns a ShareInfo into a flat string map, and
 * launches Android share intents from that map. Callers list installed apps with buildShareTargets
 * or buildShortVideoTargets, build the map with buildShareConfig, and then pass the map to
 * shareToPackage or shareWithDefaultTarget. The launching methods read only the map's keys, so the
 * key names link the two halves. Whether a text intent or a media intent is sent depends only on
 * whether share_config_file names an existing file. Both channel lists come from ShareStyleHelper
 * once and are then cached for the life of the process.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.util4.MimeTypes
import app.alteno.share.AltenoShareHelper
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ShareInfo
import java.io.File
import java.util.Locale
import miui.common.log.LogRecorder

/**
 * 构建分享渠道并发起分享
 */
object ShareHelper {

    private val basePackages = arrayOf(
        "com.whatsapp",
        "com.facebook.katana",
        "com.instagram.android",
        "in.mohalla.sharechat"
    )

    /**
     * These are the default channels, used when the config lists none, and their order is the
     * order shown. Entries ending in .status or .story are separate channels. Each entry goes
     * through ShareAppInfoHelper.normalizePackageName before any PackageManager lookup, while the
     * raw entry still picks the icon, the label and the intent action.
     */
    private val allPackages = arrayOf(
        "com.whatsapp",
        "com.whatsapp.status",
        "com.facebook.katana",
        "com.facebook.katana.story",
        "com.instagram.android",
        "com.instagram.android.story",
        "com.google.android.youtube",
        "in.mohalla.sharechat",
        "org.telegram.messenger"
    )

    /**
     * Computed on first access and then fixed, so later config changes do not reach it while the
     * process lives. Configured names are mapped through mapChannelAlias into a LinkedHashSet: if
     * two raw names map to the same value, only the first position is kept. Names that map to an
     * empty string are dropped. shareToPackage also checks this list before recording the last
     * shared app.
     */
    private val targetPackages by lazy {
        val configPackages = ShareStyleHelper.getShareStyleConfig()?.targetPackages
        if (configPackages.isNullOrEmpty()) {
            // No configured channels, use the default ones.
            allPackages.toList()
        } else {
            val packages: MutableSet<String> = LinkedHashSet()
            configPackages.mapTo(packages) { raw -> ShareStyleHelper.mapChannelAlias(raw) }
            packages.filter { it.isNotEmpty() }
        }
    }

    /**
     * Uses the same alias mapping, de-duplication and empty filtering as targetPackages, but has
     * no default. When the config or its shortVideoPackages is null, the list is empty and
     * buildShortVideoTargets returns no items.
     */
    private val shortVideoPackages by lazy {
        val packages: MutableSet<String> = LinkedHashSet()
        ShareStyleHelper.getShareStyleConfig()?.shortVideoPackages?.mapTo(packages) { raw -> ShareStyleHelper.mapChannelAlias(raw) }
        packages.filter { it.isNotEmpty() }
    }

    /**
     * Returns null when PackageManager throws NameNotFoundException, meaning the package is not
     * installed. Flags 0 request no extra metadata. Every target builder and shareToPackage use
     * this as their installed check.
     */
    @JvmStatic
    fun getApplicationInfoOrNull(packageManager: PackageManager, pkgName: String?): ApplicationInfo? =
        try {
            packageManager.getApplicationInfo(pkgName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /**
     * Returns one item per installed channel in targetPackages order, then an optional copy-link
     * item, then a More item that is last. A null context gives an empty list with no More item
     * either. Channel items use shareChannel 0 and keep the raw entry as packageName, so
     * shareToPackage later gets names such as com.facebook.katana.story rather than their
     * normalized form.
     */
    @JvmStatic
    fun buildShareTargets(context: Context?, isCopyChannel: Boolean): MutableList<ShareItem> {
        val shareTargetList = ArrayList<ShareItem>()
        if (context == null) return shareTargetList

        val pm = context.packageManager
        targetPackages.forEach {
            // The installed check uses the normalized name, but the icon and label switch below
            // uses the raw entry. A status or story entry is therefore listed only when the app it
            // normalizes to is installed.
            val pkgName = ShareAppInfoHelper.normalizePackageName(it)
            getApplicationInfoOrNull(pm, pkgName)?.let { info ->
                var name = pm.getApplicationLabel(info).toString()
                val icon = when (it) {
                    "com.whatsapp"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_whatsapp)
                    "com.whatsapp.status"
                    -> {
                        name = context.getString(R.string.whats_status_app_name)
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_whatsapp_status)
                    }
                    "com.facebook.katana"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb)
                    "com.facebook.katana.story"
                    -> {
                        name = context.getString(R.string.facebook_story)
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb_story)
                    }
                    "com.instagram.android"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins)
                    "com.instagram.android.story"
                    -> {
                        name = context.getString(R.string.ins_story)
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins_story)
                    }
                    "com.google.android.youtube"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_youtube)
                    "in.mohalla.sharechat"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_sharechat)
                    "org.telegram.messenger"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_telegram)
                    else -> info.loadIcon(pm)
                }
                shareTargetList.add(
                    ShareItem(shareChannel = 0, packageName = it, icon = icon, name = name)
                )
            }
        }
        // The copy-link item (channel 6) needs both the caller's flag and the config switch. Its
        // packageName is null, and shareToPackage returns at once for a null name.
        if (isCopyChannel && ShareStyleHelper.hasCopyChannel()) {
            shareTargetList.add(
                ShareItem(
                    shareChannel = 6,
                    packageName = null,
                    icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link),
                    name = context.getString(R.string.share_item_copy_link)
                )
            )
        }

        // more
        shareTargetList.add(
            ShareItem(
                shareChannel = 1,
                packageName = null,
                icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_more),
                name = context.resources.getString(R.string.share_item_more)
            )
        )
        return shareTargetList
    }

    /**
     * Works like buildShareTargets but over shortVideoPackages. It adds no copy-link or More item
     * and never overrides the app label.
     */
    @JvmStatic
    fun buildShortVideoTargets(context: Context?): MutableList<ShareItem> {
        val shareTargetList = ArrayList<ShareItem>()
        if (context == null) return shareTargetList

        val pm = context.packageManager
        shortVideoPackages.forEach {
            val pkgName = ShareAppInfoHelper.normalizePackageName(it)
            getApplicationInfoOrNull(pm, pkgName)?.let { info ->
                val name = pm.getApplicationLabel(info).toString()
                // Only these five raw names get bundled icons; any other short-video entry uses
                // loadIcon.
                val icon = when (it) {
                    "in.mohalla.video"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_moj)
                    "video.tiki"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_tiki)
                    "com.roposo.android"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_roposo)
                    "com.next.innovation.takatak"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_mx)
                    "com.eterno.shortvideos"
                    -> androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_josh)
                    else -> info.loadIcon(pm)
                }
                shareTargetList.add(
                    ShareItem(shareChannel = 0, packageName = it, icon = icon, name = name)
                )
            }
        }

        return shareTargetList
    }

    /**
     * Returns an empty map when either argument is null. Otherwise it writes 19 keys, plus
     * share_config_quote for the topic and activity cases, so the capacity of 32 avoids a resize.
     */
    @JvmStatic
    fun buildShareConfig(context: Context?, shareInfo: ShareInfo?): Map<String, String> {
        val shareConfig = HashMap<String, String>(32)
        if (context == null || shareInfo == null) return shareConfig

        // A null or empty title is replaced by a resource text. The same title is used inside the
        // content and under share_config_title.
        val title = if (TextUtils.isEmpty(shareInfo.title)) {
            context.getString(R.string.share_tips_if_title_empty)
        } else {
            shareInfo.title!!
        }

        val altenoShareSource = shareInfo.altenoShareSource
        val isAltenoShare = AltenoShareHelper.isShareScene(altenoShareSource)
        // Feed items and anything with a file path get up to three lines: the shareUrl, a
        // headline, and a link line. All other shares get a text chosen by the topic, activity and
        // profile flags.
        val content = if (shareInfo.feed || !TextUtils.isEmpty(shareInfo.file)) {
            // 0x1f447 lies above U+FFFF, so toChars returns a surrogate pair; handPoint is that
            // two-char string repeated three times.
            val char = String(Character.toChars(0x1f447))
            val handPoint = "${char}$char$char"

            // The share_backhand_point_down_link template receives handPoint and the install link.
            // Locale.US keeps number formatting independent of the device language.
            val shareUrl = context.getString(R.string.share_backhand_point_down_link)
                .format(Locale.US, handPoint, getExternalShareUrl())

            // Example: shareUrl "u" with createdByOther gives "u\n<other text>\n<link line>". An
            // empty shareUrl drops the first line and its newline entirely.
            val prefix = if (TextUtils.isEmpty(shareInfo.shareUrl)) "" else "${shareInfo.shareUrl}\n"
            when {
                shareInfo.createdBySelf -> {
                    val title = when {
                        // For self-created content in an alteno share scene with an eligible user,
                        // the headline advertises a reward. It uses the money text when the
                        // channel is eligible and the points text otherwise, and both formatters
                        // are called with null.
                        isAltenoShare && AltenoShareHelper.isUserEligible() -> {
                            if (AltenoShareHelper.isChannelEligible()) {
                                context.getString(R.string.alteno_share_video_ugc_title).format(AltenoShareHelper.formatMoney(null))
                            } else {
                                context.getString(R.string.alteno_share_video_pgc_title).format(AltenoShareHelper.formatPoints(null))
                            }
                        }
                        else -> context.getString(R.string.share_video_created_by_self)
                    }
                    "$prefix$title\n$shareUrl"
                }
                shareInfo.createdByOther -> {
                    "$prefix${context.getString(R.string.share_collage_video_created_by_other)}\n$shareUrl"
                }
                else -> {
                    // A non-empty createdByOtherText from the config replaces the resource text.
                    val createdByOtherText = ShareStyleHelper.getShareText()?.createdByOtherText
                    val otherText = if (createdByOtherText.isNullOrEmpty()) {
                        context.getString(R.string.share_video_created_by_other)
                    } else {
                        createdByOtherText
                    }
                    "$prefix$otherText\n$shareUrl"
                }
            }
        } else {
            // The checks run in this order: topic, then activity, then profile, then alteno
            // source. Only the topic and activity branches set share_config_quote.
            when {
                shareInfo.topic -> {
                    val topicShareText = ShareStyleHelper.getShareText()?.topicShareText
                    val quoteText = (if (topicShareText.isNullOrEmpty()) {
                        context.getString(R.string.topic_share_text)
                    } else {
                        topicShareText
                    }).format(shareInfo.topicName)
                    val extra = context.getString(R.string.share_content).format(Locale.US, title, shareInfo.shareUrl)
                    // The quote alone goes under share_config_quote, while the content holds the
                    // quote, a newline, and the title-and-url line from share_content.
                    shareConfig["share_config_quote"] = quoteText
                    "${quoteText}\n${extra}"
                }

                shareInfo.activity -> {
                    // Example: title "Run" and shareUrl "u" give "Run u", which is used as both
                    // the content and the quote.
                    String.format(Locale.US, "%s %s", title, shareInfo.shareUrl).also {
                        shareConfig["share_config_quote"] = it
                    }
                }

                shareInfo.profile -> {
                    // Profile shares send only the shareUrl, with no title text.
                    shareInfo.shareUrl
                }

                // This applies to a non-empty alteno source that is not a share scene.
                !TextUtils.isEmpty(altenoShareSource) && !isAltenoShare -> {
                    context.getString(R.string.alteno_share_profile_content)
                        .format(Locale.US, title, shareInfo.shareUrl)
                }

                else -> {
                    context.getString(R.string.share_content).format(Locale.US, title, shareInfo.shareUrl)
                }
            }
        }

        // Of these keys, this file reads back only share_config_file, share_config_content,
        // share_config_share_url and alteno_share_source. The remaining keys are passed through to
        // whoever holds the map.
        shareConfig["share_config_title"] = title
        shareConfig["share_config_url"] = shareInfo.url
        shareConfig["share_config_share_url"] = shareInfo.shareUrl
        shareConfig["share_config_content"] = content
        shareConfig["share_config_file"] = shareInfo.file
        shareConfig["share_config_report_item_type"] = shareInfo.reportItemType
        shareConfig["share_config_report_doc_id"] = shareInfo.docId
        shareConfig["share_config_report_cp_id"] = shareInfo.cpId
        shareConfig["share_config_report_article_publisher"] = shareInfo.publisher
        // The map holds only strings, so flags are stored as "true" or "false".
        shareConfig["share_config_report_is_ugc"] = shareInfo.ugc.toString()
        shareConfig["share_config_report_tag_key"] = shareInfo.tagKey
        shareConfig["share_config_is_topic"] = shareInfo.topic.toString()
        shareConfig["share_config_eid"] = shareInfo.eid
        shareConfig["share_config_is_activity"] = shareInfo.activity.toString()
        shareConfig["share_config_is_profile"] = shareInfo.profile.toString()
        shareConfig["share_config_is_feed"] = shareInfo.feed.toString()
        shareConfig["share_config_info"] = shareInfo.extraInfo.toString()
        shareConfig["share_config_is_share_style"] = shareInfo.shareStyle.toString()
        shareConfig["alteno_share_source"] = altenoShareSource
        return shareConfig
    }

    /**
     * Prefers the short link saved under gp_short_link. It falls back to the fixed store URL when
     * that preference is missing or empty.
     */
    private fun getExternalShareUrl(): String {
        val shareUrl = PrefsHelper.getString("gp_short_link", "")
        return if (!TextUtils.isEmpty(shareUrl)) {
            shareUrl
        } else {
            "https://play.google.com/store/apps/details?id=com.funnypuri.client&referrer=utm_source%3DShareText"
        }
    }

    /**
     * Maps raw channel names to report source names by exact equality. Status and story entries
     * have names of their own, and a null or unknown name gives "".
     */
    @JvmStatic
    fun getShareSourceName(pkgName: String?) = when {
        pkgName?.equals("com.facebook.katana") == true -> {
            "facebook"
        }
        pkgName?.equals("com.facebook.katana.story") == true -> {
            "fb_story"
        }
        pkgName?.equals("com.whatsapp") == true -> {
            "whatsapp"
        }
        pkgName?.equals("com.whatsapp.status") == true -> {
            "my_status"
        }
        pkgName?.equals("org.telegram.messenger") == true -> {
            "telegram"
        }
        pkgName?.equals("com.instagram.android") == true -> {
            "instagram"
        }
        pkgName?.equals("com.instagram.android.story") == true -> {
            "ins_story"
        }
        pkgName?.equals("in.mohalla.sharechat") == true -> {
            "sharechat"
        }
        pkgName?.equals("com.google.android.youtube") == true -> {
            "youtube"
        }
        else -> {
            ""
        }
    }

    /**
     * 分享到指定渠道
     */
    @JvmStatic
    fun shareToPackage(context: Context, pkgName: String?, shareConfig: Map<String, String>) {
        // A null or empty channel name starts nothing and records nothing.
        if (pkgName.isNullOrEmpty()) return
        // Only channels in targetPackages that are also installed update the last-share preference
        // and ShareAppInfoHelper. The raw name is what gets stored, so a story or status entry is
        // remembered as itself.
        if (targetPackages.contains(pkgName)) {
            PrefsHelper.putString("last_share_pkg_name", pkgName)
            val pm = context.packageManager
            getApplicationInfoOrNull(pm, ShareAppInfoHelper.normalizePackageName(pkgName))?.let {
                ShareAppInfoHelper.lastSharedInfo = ShareAppInfoHelper.ShareAppInfo(it, pkgName)
                ShareAppInfoHelper.lastSharedInstalled = true
            }
        }
        when {
            // startsWith matches both com.facebook.katana and com.facebook.katana.story, so both
            // take this path.
            pkgName.startsWith("com.facebook.katana") -> {
                // The version code is read for the main app, whichever raw name was chosen.
                val version = CoroutineUtils.getVersionCode(context, "com.facebook.katana")
                val file = getShareFile(shareConfig)
                val config = buildTargetIntent(pkgName, shareConfig)
                // Inside this version-code range, or when a file exists, the intent from
                // buildTargetIntent is used, restricted to com.facebook.katana. Any story action
                // set on it is kept, and startShare picks media or text based on the file.
                if ((version in 116255743..116778056) || file != null) {
                    startShare(context, config.first, "com.facebook.katana", shareConfig)
                } else {
                    // In this branch only share_config_share_url is sent, not the composed
                    // content. An empty URL makes the call return without sharing.
                    val shareUri = shareConfig["share_config_share_url"]
                    if (TextUtils.isEmpty(shareUri)) return
                    (config.first ?: Intent(Intent.ACTION_SEND)).apply {
                        try {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareUri)
                            setPackage("com.facebook.katana")
                            // Assigning flags replaces any earlier ones. NEW_TASK lets the launch
                            // work from a non-activity context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            // A missing target activity is only logged, and the call returns
                            // normally.
                            LogRecorder.d(6, "ShareHelper", "shareText error: ${e.message}")
                        }
                    }
                }
            }
            else -> {
                // Every other channel builds its intent and then sends text or media depending on
                // whether the file exists.
                val config = buildTargetIntent(pkgName, shareConfig)
                startShare(context, config.first, config.second, shareConfig)
            }
        }
    }

    /**
     * 手动选择应用分享
     */
    @JvmStatic
    fun shareWithDefaultTarget(context: Context, shareConfig: Map<String, String>) {
        // With no channel chosen, the system chooser is shown. An existing file is shared as media
        // with a URI built for a null package; otherwise only the text is shared.
        getShareFile(shareConfig)?.let {
            startMediaShare(context, null, null, getFileUri(it, null), shareConfig)
        } ?: run {
            startTextShare(context, null, null, shareConfig)
        }
    }

    /**
     * 构造 targetIntent
     */
    private fun buildTargetIntent(pkgName: String, shareConfig: Map<String, String>): Pair<Intent, String> {
        // The intent starts as ACTION_SEND, and story entries switch it to their app's
        // add-to-story action. The second element of the returned pair is the normalized package
        // name, which later goes to setPackage.
        val targetIntent = Intent().apply {
            action = Intent.ACTION_SEND
            when (pkgName) {

                "com.instagram.android.story" -> {
                    action = "com.instagram.share.ADD_TO_STORY"
                }

                "com.facebook.katana.story" -> {
                    action = "com.facebook.stories.ADD_TO_STORY"
                }

                else -> {
                    // This applies only when the caller's map holds the exact string "true" under
                    // share_config_is_new_share. buildShareConfig does not write this key.
                    if ("true" == shareConfig["share_config_is_new_share"]) {
                        when (pkgName) {

                            "com.instagram.android" -> {
                                // The feed action is used unless the config reports
                                // hasEmptyChannel.
                                if (!ShareStyleHelper.hasEmptyChannel()) {
                                    action = "com.instagram.share.ADD_TO_FEED"
                                }
                            }

                            "com.facebook.katana" -> {
                                if (!ShareStyleHelper.hasFbOldChannel()) {
                                    // An explicit component pins the target activity. It wins over
                                    // setPackage and is kept by the Facebook text-only branch of
                                    // shareToPackage.
                                    component = ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.AddToStoryAlias")
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: com.instagram.android.story returns the add-to-story intent paired with
        // whatever normalizePackageName gives for that name.
        return Pair(targetIntent, ShareAppInfoHelper.normalizePackageName(pkgName))
    }

    /**
     * Calls the StrictMode method through reflection. Any failure, including a missing method, is
     * printed and ignored, so sharing goes ahead either way.
     */
    private fun disableDeathOnFileUriExposure() {
        try {
            val m = Class.forName("android.os.StrictMode").getMethod("disableDeathOnFileUriExposure")
            m.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is the counterpart call, run from the finally block in startMediaShare so the check is
     * restored after each launch.
     */
    private fun enableDeathOnFileUriExposure() {
        try {
            val m = Class.forName("android.os.StrictMode").getMethod("enableDeathOnFileUriExposure")
            m.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getFileUri(file: File, pkgName: String?): Uri? {
        // The application context is used, so the FileProvider authority always comes from the
        // app's own package name, whatever pkgName is.
        val context = NewsApplication.getAppContext()
        var uri: Uri? = null
        // From N (API 24) a FileProvider content URI is used, and its authority must match the
        // provider declared as packageName + ".fileProvider". Below N, or for
        // "com.zhiliaoapp.musically", a plain file URI is returned instead, as it is when the
        // lookup fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !TextUtils.equals("com.zhiliaoapp.musically", pkgName)) {
            try {
                uri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileProvider", file
                )
            } catch (e: IllegalArgumentException) {
                LogRecorder.e(6, "ShareHelper", "getFileUri", e)
                // If the file lies outside the provider's configured paths, a plain file URI is
                // used instead, which startMediaShare then detects by its scheme.
                uri = Uri.fromFile(file)
            }
        } else {
            uri = Uri.fromFile(file)
        }

        return uri
    }

    /**
     * Returns null when the key is missing or the path does not exist, so a stale file path
     * silently turns a media share into a text share.
     */
    private fun getShareFile(shareConfig: Map<String, String>): File? {
        val path = shareConfig["share_config_file"] ?: return null
        val file = File(path)
        return if (file.exists()) file else null
    }

    /**
     * Sends share_config_content as EXTRA_TEXT. Without a package it shows the general chooser;
     * with one it calls setPackage and still wraps the intent in a chooser with an empty title.
     * Exceptions from startActivity are not caught here.
     */
    private fun startTextShare(context: Context, targetIntent: Intent?, pkgName: String?, shareConfig: Map<String, String>) {
        val shareIntent = targetIntent ?: Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareConfig["share_config_content"])

        val chooser = if (TextUtils.isEmpty(pkgName)) {
            createChooserIntent(context, shareIntent, null, "")
        } else {
            shareIntent.setPackage(pkgName)
            Intent.createChooser(shareIntent, "")
        }

        context.startActivity(chooser)
    }

    /**
     * Chooses text or media by whether the file exists. The URI is built for pkgName, so the
     * package-specific file URI case in getFileUri applies.
     */
    private fun startShare(context: Context, targetIntent: Intent?, pkgName: String?, shareConfig: Map<String, String>) {
        val file = getShareFile(shareConfig)
        if (file == null) {
            startTextShare(context, targetIntent, pkgName, shareConfig)
        } else {
            startMediaShare(context, targetIntent, pkgName, getFileUri(file, pkgName), shareConfig)
        }
    }

    /**
     * 创建可选应用分享的 Intent
     *
     * @param context  context
     * @param intent   分享 Intent
     * @param excludes 未使用
     * @param title    标题
     * @return 可选择应用分享的 Intent
     */
    private fun createChooserIntent(context: Context, intent: Intent, excludes: Array<String>?, title: String): Intent {
        val pm = context.packageManager

        val filterIntent = Intent(intent.action)
        filterIntent.type = intent.type
        val resInfoList = pm.queryIntentActivities(filterIntent, 0)
        if (resInfoList.isNotEmpty()) {
            // 查询结果暂未用于过滤
        }
        // Returns a chooser that wraps the given intent, with the given title.
        return Intent.createChooser(intent, title)
    }

    /**
     * Sets a MIME type based on the alteno source and attaches both the URI as EXTRA_STREAM and
     * the content as EXTRA_TEXT, so targets can take the file, the text, or both.
     */
    private fun startMediaShare(context: Context, targetIntent: Intent?, pkgName: String?, uri: Uri?, shareConfig: Map<String, String>) {
        val shareIntent = targetIntent ?: Intent(Intent.ACTION_SEND)

        val altenoShareSource = shareConfig["alteno_share_source"]
        // A non-empty alteno source that is not a share scene is treated as an image share;
        // everything else is treated as video.
        if (!TextUtils.isEmpty(altenoShareSource) && !AltenoShareHelper.isShareScene(altenoShareSource)) {
            val file = shareConfig["share_config_file"]
            var mimeTypeMap = MimeTypes.mimeTypeMap
            // The map is built once and stored in MimeTypes.mimeTypeMap for later calls, and a map
            // already stored there is used as it is.
            if (mimeTypeMap == null) {
                mimeTypeMap = HashMap<String, String>().apply {
                    put(".webp", "image/webp")
                    put(".jpg", "image/jpeg")
                    put(".jpg2", "image/jp2")
                    put(".png", "image/png")
                    put(".bmp", "image/bmp")
                }
                MimeTypes.mimeTypeMap = mimeTypeMap
            }
            shareIntent.type = mimeTypeMap[".${j.a.a.a.a.b.p0(file)}"] ?: "image/*"
        } else {
            val file = shareConfig["share_config_file"]
            val mimeType = MimeTypes.getMimeType(file) ?: "video/*"
            shareIntent.type = mimeType
            // Story actions, which are not ACTION_SEND, also get the URI as data and a read grant.
            // Assigning flags here replaces any flags already on the intent.
            if (shareIntent.action != Intent.ACTION_SEND) {
                val shareFile = shareConfig["share_config_file"]
                shareIntent.setDataAndType(uri, MimeTypes.getMimeType(shareFile) ?: "video/*")
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareConfig["share_config_content"])

        val chooser = if (TextUtils.isEmpty(pkgName)) {
            createChooserIntent(context, shareIntent, null, "")
        } else {
            when {
                // This package gets an explicit component instead of setPackage, so the named
                // activity receives the media directly.
                TextUtils.equals(pkgName, "app.buzz.share") -> shareIntent.component = ComponentName(
                    "app.buzz.share",
                    "com.ss.android.buzz.proxy.MediaIntentReceiveActivity"
                )
                else -> shareIntent.setPackage(pkgName)
            }
            Intent.createChooser(shareIntent, "")
        }

        // The inner catch prints any launch exception and keeps it from reaching the caller. The
        // outer finally restores the file-URI check, so the relaxed setting does not outlast this
        // call.
        try {
            try {
                // SDK > M is the same boundary as the N check in getFileUri, so exposure checks
                // are relaxed exactly when a file URI was built.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && uri?.scheme == "file") {
                    disableDeathOnFileUriExposure()
                }
                context.startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && uri?.scheme == "file") {
                enableDeathOnFileUriExposure()
            }
        }
    }
}
