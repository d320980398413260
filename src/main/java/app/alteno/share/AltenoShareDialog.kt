/*
 * Shows a share dialog built around a poster view and shares that poster as a rendered image file.
 * initViews fills the avatar, the amount text and the poster grid, and stores posterView.
 * savePoster and onShareItemSelected both draw posterView into a bitmap through saveViewAsPoster
 * and keep the resulting path in savedPosterPath. Later shares reuse that path. Two jobs guard the
 * rendering so only one runs at a time. The chosen file path and a URL extended with tracking
 * parameters go into shareConfig before the call is handed to the base class. initViews must have
 * run first, or both save and share return early.
 */
package app.alteno.share

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.funnypuri.client.R
import com.alnevia.view.dialog.CommonDialogFragment

import app.account.AccountManager2
import app.coroutine.AppDispatchers as CoroutineDispatchers
import common.core.event.EventBus
import app.image.ImageLoader
import app.common.util.DisplayUtils as ScreenUtils
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.abtest2.RemoteConfig
import app.share.ShareHelper
import app.share.ShareItem
import app.share.ShareMenuBase
import app.share.ShareStyleHelper
import app.util.CoroutineUtils
import app.web.bridge.WebPageStats
import app.alteno.AltenoPrefsHolder
import app.alteno.data.AltenoMoneyData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import miui.common.log.LogRecorder

/*
 * Share dialog that shows the alteno poster.
 */
class AltenoShareDialog : ShareMenuBase() {

    /**
     * Read only in initViews, where it is passed as is to the money or points formatter, so it
     * must be set before the views are initialized.
     */
    var posterInfo: AltenoMoneyData? = null
    /**
     * Path of the last rendered poster. savePoster clears it first, and either job sets it. When
     * it is non-empty, onShareItemSelected shares this file instead of rendering again.
     */
    private var savedPosterPath: String? = null
    /**
     * Set in initViews. While it is null, savePoster and the render branch of onShareItemSelected
     * return without doing anything.
     */
    private var posterView: View? = null
    /**
     * Invoked on dismiss and then set to null, so it fires at most once per assignment.
     */
    var dismissListener: DismissListener? = null
    /**
     * Nothing here writes to this map. The only use in this class is clearing it in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Both entry points refuse to start while either job is active, so the poster is never
     * rendered twice at once.
     */
    private var savePosterJob: Job? = null
    private var loadPosterJob: Job? = null

    override fun getLayoutId() = R.layout.layout_alteno_share_dialog

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posts false only while the base-class flag shared is false; initViews posted true when
        // the views were set up.
        if (!shared) postDialogStatus(false)
        dismissListener?.onDismiss()
        dismissListener = null
    }

    override fun initViews(contentView: View) {
        super.initViews(contentView)

        // Loads the signed-in account's icon, or falls back to the default avatar when no account
        // is present.
        val avatarIv: ImageView = contentView.findViewById(R.id.iv_avatar)
        val user = AccountManager2.getInstance().account
        if (user != null) {
            app.image.ImageLoaderHelper.loadImage(avatarIv, user.getIconUrl(), user.internalId,
                app.image.ImageLoaderHelper.getAvatarOptions(user.internalId), null)
        } else{
            avatarIv.setImageResource(R.drawable.account_my_default_avatar)
        }

        posterView =  contentView.findViewById(R.id.cl_alteno_poster)
        val tv1: TextView = contentView.findViewById(R.id.tv_alteno_share_poster_one)
        val tv2: TextView = contentView.findViewById(R.id.tv_alteno_share_poster_two)
        val tv3: TextView = contentView.findViewById(R.id.tv_alteno_share_poster_three)
        val tvUgcIcon: TextView = contentView.findViewById(R.id.tv_ugc_icon)
        val ivPgcIcon: ImageView = contentView.findViewById(R.id.iv_pgc_icon)

        val shareHelper = AltenoShareHelper
        // This flag picks one of two layouts: money text with the small hidden icon, or points
        // text with the larger visible icon.
        val isUgc = shareHelper.isChannelEligible()
        val money: String
        if (isUgc) {
            tv1.text = this.getString(R.string.alteno_poster_ugc_content_start)
            tvUgcIcon.visibility = View.VISIBLE
            // INVISIBLE keeps the icon in the layout at 10dp width, so views constrained to it
            // keep their position. In the other branch the unused text view is removed with GONE.
            ivPgcIcon.visibility = View.INVISIBLE
            val params = ivPgcIcon.layoutParams as ConstraintLayout.LayoutParams
            params.width = ScreenUtils.dpToPx(context, 10)
            ivPgcIcon.layoutParams = params
            money = shareHelper.formatMoney(posterInfo)
        } else {
            tv1.text = this.getString(R.string.alteno_poster_pgc_content_start)
            tvUgcIcon.visibility = View.GONE
            ivPgcIcon.visibility = View.VISIBLE
            val params = ivPgcIcon.layoutParams as ConstraintLayout.LayoutParams
            params.width = ScreenUtils.dpToPx(context, 18)
            ivPgcIcon.layoutParams = params
            money = shareHelper.formatPoints(posterInfo)
        }

        // A trailing non-digit (e.g. a unit) is shown in its own view
        val tail : Char? = if (money.isEmpty()) null else money[money.length - 1]
        // Splits off one trailing non-digit into tv3. For example, "12.5K" gives tv2 "12.5" and
        // tv3 "K", while "100" gives tv2 "100" and hides tv3. An empty string gives a null tail
        // and an empty tv2.
        if (tail != null && !tail.isDigit()) {
            tv2.text = money.removeSuffix(tail.toString())
            tv3.visibility = View.VISIBLE
            tv3.text = tail.toString()
        } else {
            tv2.text = money
            tv3.visibility = View.GONE
        }

        val gridView : GridView = contentView.findViewById(R.id.gv_alteno_share_poster)
        val shareList = AltenoShareManager.shareList
        // A null or empty list hides the grid entirely.
        if (shareList == null || shareList.isEmpty()) {
            gridView.visibility = View.GONE
        } else {
            gridView.horizontalSpacing = ScreenUtils.dpToPx(context, 10)
            // One column per entry, so all entries sit in a single row.
            gridView.numColumns = shareList.size

            // Only lists with one or two entries get an explicit width of 86dp per item, plus
            // 40dp, plus 10dp per gap. Two items give 2*86+40+10 = 222dp, and one item gives
            // 126dp. With three or more entries the layout width is kept.
            if (shareList.size < 3) {
                val params = gridView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ScreenUtils.dpToPx(context, shareList.size * 86 + 40 + 10 * (shareList.size - 1))
                gridView.layoutParams = params
            }

            // The adapter is set only when the fragment has a context. Each entry is copied into
            // an AltenoShareEntity with the same six fields.
            gridView.adapter = context?.let { ctx -> AltenoSharePosterAdapter(ctx, shareList.map { alteno.model.AltenoShareEntity(it.docId, it.img, it.alteno, it.imgPath, it.time, it.userId) }) }
        }
        // The save button handler receives this dialog.
        contentView.findViewById<Button>(R.id.btn_save_pictrue).setOnClickListener(AltenoShareClickListener(this))

        this.postDialogStatus(true)
    }

    /**
     * Posts the visibility on the event channel only when the share source is "profile". Any other
     * source posts nothing.
     */
    fun postDialogStatus(show: Boolean) {
        if (this.getShareSource() == "profile") {
            EventBus.getInstance().channel<Boolean>("alteno_share_dialog_status").postValue(show)
        }
    }

    /**
     * Draws the view at its current laid-out size on the calling thread, then writes the file on
     * the IO dispatcher and returns the path from the package-level savePoster. A view of zero
     * width or height makes createBitmap throw, and both callers catch that.
     */
    private suspend fun saveViewAsPoster(view: View, showToast: Boolean): String? {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return if (bitmap != null) {
            withContext(CoroutineDispatchers.io()) { app.alteno.share.savePoster(bitmap, showToast) }
        } else {
            null
        }
    }

    /**
     * Handler for the save button. It shows a toast and reports an event on success. It returns
     * silently if there is no poster view or activity, or if either job is active.
     */
    fun savePoster() {
        val view = posterView ?: return
        if (activity == null || savePosterJob?.isActive == true || loadPosterJob?.isActive == true) return
        savePosterJob = lifecycleScope.launch{
            // Cleared before rendering, so a failed save leaves no stale path for a later share to
            // reuse.
            savedPosterPath = null
            try {
                savedPosterPath = saveViewAsPoster(view, true)
            } catch (e: Exception) {
                LogRecorder.d(Log.ERROR, "ShareDialogChooser", "savePoster() -> e = $e")
            }
            // A null or empty path counts as failure, whether the write returned nothing or threw.
            if (savedPosterPath.isNullOrEmpty()) {
                CoroutineUtils.showToast("Failed to save")
            } else {
                CoroutineUtils.showToast("Save successfully")
                val params = HashMap<String, Any>()
                val realTimeReport = SensorsDataWrapper.getInstance().reportEnabled
                val request = ReportRequest("save_poster_success", params, null, null, null, null, null, null,
                    false, false, true, realTimeReport, false, false)
                request.silent = false
                request.report()
            }
        }
    }

    /**
     * Rather than closing at once, shows a confirmation dialog that repeats the amount: money or
     * points, chosen the same way as on the poster. ShareCallback handles its share and cancel
     * buttons. Also reports a check impression and a "close" share click.
     */
    override fun dismissDialog() {
        val confirmMessage = if (AltenoShareHelper.isChannelEligible()) {
            String.format(
                this.getString(R.string.alteno_share_cancel_ugc),
                AltenoShareHelper.formatMoney()
            )
        } else {
            String.format(
                this.getString(R.string.alteno_share_cancel_pgc),
                AltenoShareHelper.formatPoints()
            )
        }
        val yes = this.getString(R.string.share)
        val no = this.getString(R.string.cancel)

        // The dialog reads these keys from its arguments: no title, no extra button, customLayout
        // 0 and no top-right close.
        val dialog = CommonDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", null)
        bundle.putString("message", confirmMessage)
        bundle.putString("positive", yes)
        bundle.putString("negative", no)
        bundle.putString("more", null)
        bundle.putInt("customLayout", 0)
        bundle.putBoolean("rightTopClose", false)
        dialog.arguments = bundle

        dialog.gravity = Gravity.CENTER
        dialog.buttonListener = ShareCallback(this)
        dialog.showAsync(this.parentFragmentManager, "BaseDialogFragment")

        val params = HashMap<String, Any>()
        val realTimeReport = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("imp_alteno_check", params, null, null, null, null, null, null,
            false, false, true, realTimeReport, false, false)
        request.silent = false
        request.report()

        WebPageStats.reportShareClick(shareConfig["share_config_share_url"], "close", "share_activity")
    }

    override fun bindAdapters() {
        super.bindAdapters()
        // The share impression is reported on every bind, before the early return below.
        WebPageStats.reportShareImpression(shareConfig["share_config_share_url"], "share_activity")
        // The share impression is always reported; the poster impression only when a alteno
        // source is configured.
        val posterSource = this.shareConfig["alteno_share_source"] ?: return
        val params = HashMap<String, Any>()
        params["source"] = posterSource
        val realTimeReport = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest("imp_alteno_poster", params, null, null, null, null, null, null,
            false, false, true, realTimeReport, false, false)
        request.silent = false
        request.report()
    }

    override fun loadAppItems() {
        // Without an activity, no items are added at all.
        val activity = this.activity ?: return
        val resources = activity.resources
        val packageManager = activity.packageManager
        if (packageManager != null) {
            // Items follow the order of basePackages. Packages that are not installed, or that
            // fall outside the four matched here, are skipped. Each matched package gets a fixed
            // round icon and the installed app's label.
            for (pkg in ShareHelper.basePackages) {
                val applicationInfo = ShareHelper.getApplicationInfoOrNull(packageManager, pkg) ?: continue
                // Type 0: installed app item
                when (pkg) {
                    "com.whatsapp" -> {
                        appItems.add(
                            ShareItem(
                                0,
                                pkg,
                                AppCompatResources.getDrawable(
                                    activity,
                                    R.drawable.ic_share_round_whatsapp
                                ),
                                packageManager.getApplicationLabel(applicationInfo).toString()
                            )
                        )
                    }
                    "in.mohalla.sharechat" -> {
                        appItems.add(
                            ShareItem(
                                0, pkg,
                                AppCompatResources.getDrawable(
                                    activity,
                                    R.drawable.ic_share_round_sharechat
                                ),
                                packageManager.getApplicationLabel(applicationInfo).toString()
                            )
                        )
                    }
                    "com.instagram.android" -> {
                        appItems.add(
                            ShareItem(
                                0,
                                pkg,
                                AppCompatResources.getDrawable(
                                    activity,
                                    R.drawable.ic_share_round_ins
                                ),
                                packageManager.getApplicationLabel(applicationInfo).toString()
                            )
                        )
                    }
                    "com.facebook.katana" -> {
                        appItems.add(
                            ShareItem(
                                0,
                                pkg,
                                AppCompatResources.getDrawable(
                                    activity,
                                    R.drawable.ic_share_round_fb
                                ),
                                packageManager.getApplicationLabel(applicationInfo).toString()
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        // Type 6: copy link item
        appItems.add(
            ShareItem(
                6, null,
                AppCompatResources.getDrawable(
                    activity,
                    R.drawable.icon_copy_link
                ), resources.getString(R.string.share_item_copy_link)
            )
        )
        // Type 1: more apps item
        appItems.add(
            ShareItem(
                1,
                null,
                AppCompatResources.getDrawable(
                    activity,
                    R.drawable.ic_share_round_more
                ),
                resources.getString(R.string.share_item_more)
            )
        )
    }

    /**
     * Extends the share URL with tracking parameters and records a profile share for app items. It
     * then makes sure a poster file exists before handing off to the base class.
     */
    override fun onShareItemSelected(itemInfo: ShareItem?) {
        val shareUrl = shareConfig["share_config_share_url"]
        if (itemInfo != null && shareUrl != null) {
            // Append the share tracking parameters to the url
            val newUrl: String? = if (shareUrl.isEmpty()) {
                shareUrl
            } else {
                val builder = Uri.parse(shareUrl).buildUpon()
                // A fixed version code, sent with every share URL.
                builder.appendQueryParameter("share_versioncode", 20230112.toString())
                builder.appendQueryParameter("share_alteno", ShareStyleHelper.INSTANCE.getStyleValue("share_alteno"))
                builder.appendQueryParameter("share_alteno_entrance", RemoteConfig.getShareAltenoConfig().getEntrance().toString())
                builder.appendQueryParameter("share_date", ShareStyleHelper.dateStamp)
                builder.appendQueryParameter("share_media", ShareStyleHelper.INSTANCE.getChannelName(itemInfo))
                val shareId = ShareStyleHelper.signature
                // share_id is added only when the signature is non-empty.
                if (!shareId.isNullOrEmpty()) {
                    builder.appendQueryParameter("share_id", ShareStyleHelper.signature)
                }
                builder.toString()
            }
            if (newUrl != null) {
                // The URL is stored back into the config. Every occurrence of the old URL in the
                // content text is replaced, matching case, so the message carries the same link.
                shareConfig["share_config_share_url"] = newUrl
                val content = shareConfig["share_config_content"]
                if (!TextUtils.isEmpty(content)) {
                    shareConfig.put(
                        "share_config_content",
                        content?.replace(shareUrl, newUrl, false)
                    )
                }
            }
        }
        // Only type 0 (installed app) and type 1 (more) mark the profile share and store its time.
        // Copy link and null items skip this.
        if (itemInfo == null ||
            (itemInfo.type != 0 && itemInfo.type != 1)) {
            ;
        } else {
            AltenoShareManager.profileShareAllowed = true
            val currentTimeMillis = System.currentTimeMillis()
            AltenoPrefsHolder.prefs.putLong("profile_share_time", currentTimeMillis)
            WebPageStats.reportShareClick(shareConfig["share_config_share_url"], itemInfo.title, "share_activity")
        }
        // Reuses an existing poster file. Otherwise it renders one in the background without a
        // toast.
        val fileName = savedPosterPath
        if (fileName == null || fileName.isEmpty()) {
            val view = posterView
            // If a render is already running, this selection is dropped and not queued.
            if (view == null || savePosterJob?.isActive == true || loadPosterJob?.isActive == true) return
            loadPosterJob = lifecycleScope.launch{
                val path = try {
                    saveViewAsPoster(view, false)
                } catch (e: Exception) {
                    LogRecorder.d(Log.ERROR, "ShareDialogChooser", "onShareItemSelected() -> e = $e")
                    null
                }
                savedPosterPath = path
                // The base share runs only after a successful render, inside the coroutine. A
                // failed render shares nothing.
                if (!path.isNullOrEmpty()) {
                    shareConfig["share_config_file"] = path
                    super.onShareItemSelected(itemInfo)
                }
            }
        } else{
            shareConfig["share_config_file"] = savedPosterPath
            super.onShareItemSelected(itemInfo)
        }
    }

    /**
     * Handles only the copy-link item (type 6): it copies a non-empty URL and reports the click.
     * Every other item type does nothing in this override.
     */
    override fun shareWithApp(context: Context, itemInfo: ShareItem) {
        val contentUrl = shareConfig["share_config_share_url"]
        if (!contentUrl.isNullOrEmpty() && itemInfo.type == 6 && activity != null) {
            copyLink(contentUrl)
            WebPageStats.reportShareClick(shareConfig["share_config_share_url"], "copy_link", "share_activity")
        }
    }

    /**
     * Declared as a fun interface, so callers can assign a lambda.
     */
    fun interface DismissListener {
        fun onDismiss()
    }

    companion object
}
