/*
 * Builds a share sheet around a poster: the avatar, an amount (money on eligible channels, points
 * otherwise) and an optional grid of items drawn from AltenoShareManager2.shareList. The save
 * button renders the poster view into a bitmap and stores it. Picking an app renders it too,
 * unless a rendered path is already cached, and then hands the file to the parent
 * ShareOptionsDialog. saveJob and shareJob guard each other, so only one render runs at a time.
 * posterPath carries the result between the two flows. Closing opens a confirm dialog instead of
 * dismissing. When the share source is "profile", show and dismiss are published on an EventBus
 * channel.
 */
package com.alnevia.video.alteno.share

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import com.alnevia.view.dialog.CommonDialogFragment
import app.account.AccountManager2
import app.image.ImageLoaderHelper
import app.permission.PermissionUtils
import app.base.share.ShareAppHelper
import app.share.ShareItem
import app.share.ShareOptionsDialog
import app.base.share.ShareUrlHelper
import app.base.util.showCenterToastDefault
import app.alteno.PointsSpHolder
import alteno.model.AltenoMoneyData
import app.base.video.alteno.share.AltenoShareDialogCallback
import app.alteno.share.AltenoShareManager
import app.alteno.share.AltenoShareManager2
import app.alteno.share.AltenoSharePosterAdapter
import app.alteno.share.AltenoTracker
import app.alteno.share.savePoster
import common.core.event.EventBus
import app.webpage.H5Reporter
import app.common.util.DisplayUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/**
 * Subclass of ShareOptionsDialog that fills in the layout, the app item list, the close behaviour
 * and the poster file before the parent's share flow runs.
 */
class AltenoShareDialog : ShareOptionsDialog() {
    /**
     * Poster container found in initViews; it is the view drawn into the bitmap for both saving
     * and sharing, so it must be laid out before either runs.
     */
    private var posterView: View? = null
    /**
     * Render launched from onShareItemSelected; while it is active, save and share requests are
     * ignored.
     */
    private var shareJob: Job? = null
    private var saveJob: Job? = null
    /**
     * Read only in initViews to format the amount, so it has to be assigned before the view is
     * built to show up.
     */
    var poster: AltenoMoneyData? = null
    /**
     * Path of the last rendered poster. Once it is non-empty, later share selections reuse it
     * instead of drawing again.
     */
    private var posterPath: String? = null
    /**
     * Invoked once from onDismiss and then cleared, so a repeated dismiss does not call it twice.
     */
    var dismissListener5: DismissListener? = null

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.layout_alteno_share_dialog
    }

    override fun initViews(contentView: View) {
        AppMethodBeat.i(38321);
        super.initViews(contentView)
        // Without a signed-in account the default avatar drawable is shown instead of a remote
        // image.
        contentView.findViewById<ImageView>(R.id.iv_avatar).also { ivAvatar ->
            val account = AccountManager2.getInstance().account
            if (account != null) {
                ImageLoaderHelper.loadImage(
                    ivAvatar,
                    account.iconUrl,
                    account.internalId,
                    ImageLoaderHelper.getAvatarOptions(account.internalId), null
                )
            } else {
                ivAvatar.setImageResource(R.drawable.account_my_default_avatar)
            }
        }
        posterView = contentView.findViewById(R.id.cl_alteno_poster)
        val oneTv: TextView = contentView.findViewById(R.id.tv_alteno_share_poster_one)
        val twoTv: TextView = contentView.findViewById(R.id.tv_alteno_share_poster_two)
        val threeTv: TextView =
            contentView.findViewById(R.id.tv_alteno_share_poster_three)
        val ugcTv: TextView = contentView.findViewById(R.id.tv_ugc_icon)
        val pgcIv: ImageView = contentView.findViewById(R.id.iv_pgc_icon)
        val postText: String
        val manager = AltenoShareManager
        // Eligible channels show the UGC text label and the money amount. Others show the PGC icon
        // and points. The PGC icon turns INVISIBLE rather than GONE so its narrowed 10dp width
        // still spaces the layout.
        if (manager.isEligibleChannel()) {
            oneTv.text =
                getString(R.string.alteno_poster_ugc_content_start)
            ugcTv.visibility = View.VISIBLE
            pgcIv.visibility = View.INVISIBLE
            val lp = pgcIv.layoutParams as ConstraintLayout.LayoutParams
            lp.width = DisplayUtils.dpToPx(context, 10)
            pgcIv.layoutParams = lp
            postText = manager.formatMoney(poster)
        } else {
            oneTv.text =
                getString(R.string.alteno_poster_pgc_content_start)
            ugcTv.visibility = View.GONE
            pgcIv.visibility = View.VISIBLE
            val lp = pgcIv.layoutParams as ConstraintLayout.LayoutParams
            lp.width = DisplayUtils.dpToPx(context, 18)
            pgcIv.layoutParams = lp
            postText = manager.formatPoints(poster)
        }
        // A trailing non-digit goes into its own TextView, e.g. "12.5k" becomes "12.5" plus "k".
        // When the text ends in a digit or is empty, the whole string stays in twoTv and threeTv
        // is hidden.
        val last = postText.lastOrNull()
        if (last != null && last.isDigit().not()) {
            twoTv.text = postText.removeSuffix(last.toString())
            threeTv.apply {
                visibility = View.VISIBLE
                text = last.toString()
            }
        } else {
            twoTv.text = postText
            threeTv.visibility = View.GONE
        }
        val gridView: GridView = contentView.findViewById(R.id.gv_alteno_share_poster)
        val list = AltenoShareManager2.shareList
        // A null or empty share list hides the grid entirely.
        if (list.isNullOrEmpty()) {
            gridView.visibility = View.GONE
        } else {
            gridView.horizontalSpacing = DisplayUtils.dpToPx(context, 10)
            // One column per item keeps all items on a single row.
            gridView.numColumns = list.size
            if (list.size < 3) {
                val lp: ConstraintLayout.LayoutParams =
                    gridView.layoutParams as ConstraintLayout.LayoutParams
                // Under three items the grid is narrowed to fit, in dp: one item gives 40 + 0 + 86
                // = 126, and two give 40 + 10 + 172 = 222. With three or more items the layout's
                // own width is kept.
                val width = 40 + (list.size - 1) * 10 + list.size * 86
                lp.width = DisplayUtils.dpToPx(context, width)
                gridView.layoutParams = lp
            }
            // The adapter is set only while a context is attached; otherwise the grid stays empty.
            gridView.adapter = context?.let { AltenoSharePosterAdapter(it, list) }
        }
        // The click is tracked whether or not permission is granted. Saving starts only when
        // requestStoragePermission returns true.
        contentView.findViewById<Button>(R.id.btn_save_pictrue).setOnClickListener { _: View ->
            if (PermissionUtils.requestStoragePermission(
                    activity as? BaseActivity,
                    "alteno_share",
                    2,
                    16
                )
            ) {
                startSavePoster()
            }
            AltenoTracker.INSTANCE.trackClickAltenoPoster("save")
        }
        // Marks the dialog as shown; setShareStatus only publishes this for the "profile" source.
        setShareStatus(true)
        AppMethodBeat.o(38321)
    }


    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Closing does not dismiss right away. It shows a confirm dialog with share and cancel, and
     * the result goes to AltenoShareDialogCallback.
     */
    override fun dismissDialog() {
        AppMethodBeat.i(38305);
        // The confirm text is formatted with the no-argument formatMoney/formatPoints, not with
        // the poster field that initViews used.
        val text = if (AltenoShareManager.isEligibleChannel()) {
            getString(R.string.alteno_share_cancel_ugc)
                .format(AltenoShareManager.formatMoney())
        } else {
            getString(R.string.alteno_share_cancel_pgc)
                .format(AltenoShareManager.formatPoints())
        }
        val string = getString(R.string.share)
        val string2 = getString(R.string.cancel)
        val baseDialogFragment = CommonDialogFragment.newInstance(null, text, string, string2, null)
        baseDialogFragment.buttonListener = AltenoShareDialogCallback(this)
        baseDialogFragment.showAsync(parentFragmentManager, "BaseDialogFragment")
        AltenoTracker.INSTANCE.trackImpAltenoCheck()
        // The close is reported with the share URL currently in shareConfig, which
        // onShareItemSelected may already have rewritten.
        val shareUrl = shareConfig["share_config_share_url"]
        H5Reporter.reportShare(shareUrl, "close", "share_activity")
        AppMethodBeat.o(38305);
    }

    /**
     * Handles only the copy-link item (type 6) with a non-empty URL and an attached activity. Any
     * other type does nothing here.
     */
    override fun shareWithApp(context: Context, itemInfo: ShareItem) {
        AppMethodBeat.i(38300);
        val shareUrl = shareConfig["share_config_share_url"]
        if (!shareUrl.isNullOrEmpty() && itemInfo.type == 6) {
            activity?.let {
                copyLink(shareUrl)
                H5Reporter.reportShare(
                    shareConfig["share_config_share_url"],
                    "copy_link",
                    "share_activity"
                )
            }
        }
        AppMethodBeat.o(38300);
    }

    /**
     * Adds an item only for packages that are both in primaryPackages and installed. Each one
     * matched by the when gets type 0, its own round icon and the system label, and other packages
     * are skipped. Copy link and More are appended after them whenever an activity exists, even
     * when the PackageManager is null.
     */
    override fun loadAppItems() {
        AppMethodBeat.i(38294);
        activity?.let { act ->
            val res = act.resources
            val pm: PackageManager? = act.packageManager

            if (pm != null) {
                for (pkg in ShareAppHelper.primaryPackages) {
                    val info = ShareAppHelper.getAppInfo(pm, pkg)
                    if (info != null) {
                        when (pkg) {
                            "com.whatsapp" ->
                                appItems.add(
                                    ShareItem(
                                        0,
                                        pkg,
                                        AppCompatResources.getDrawable(act, R.drawable.ic_share_round_whatsapp),
                                        pm.getApplicationLabel(info).toString()
                                    )
                                )
                            "in.mohalla.sharechat" ->
                                appItems.add(
                                    ShareItem(
                                        0,
                                        pkg,
                                        AppCompatResources.getDrawable(act, R.drawable.ic_share_round_sharechat),
                                        pm.getApplicationLabel(info).toString()
                                    )
                                )
                            "com.instagram.android" ->
                                appItems.add(
                                    ShareItem(
                                        0,
                                        pkg,
                                        AppCompatResources.getDrawable(act, R.drawable.ic_share_round_ins),
                                        pm.getApplicationLabel(info).toString()
                                    )
                                )
                            "com.facebook.katana" ->
                                appItems.add(
                                    ShareItem(
                                        0,
                                        pkg,
                                        AppCompatResources.getDrawable(act, R.drawable.ic_share_round_fb),
                                        pm.getApplicationLabel(info).toString()
                                    )
                                )
                        }
                    }
                }
            }

            // Type 6 is the value shareWithApp checks to copy the link.
            appItems.add(
                ShareItem(
                    6,
                    null,
                    AppCompatResources.getDrawable(act, R.drawable.icon_copy_link),
                    res.getString(R.string.share_item_copy_link)
                )
            )
            // Type 1, like the app items' type 0, triggers the profile-share flag and timestamp in
            // onShareItemSelected.
            appItems.add(
                ShareItem(
                    1,
                    null,
                    AppCompatResources.getDrawable(act, R.drawable.ic_share_round_more),
                    res.getString(R.string.share_item_more)
                )
            )

        }
        AppMethodBeat.o(38294);
    }

    override fun bindAdapters() {
        AppMethodBeat.i(38296);
        // Impressions are reported only after the parent has bound its adapters.
        super.bindAdapters()
        val shareUrl2 = shareConfig["share_config_share_url"]
        H5Reporter.reportImpShare(shareUrl2, "share_activity")
        AltenoTracker.INSTANCE.trackImpAltenoPoster(shareConfig["alteno_share_source"])
        AppMethodBeat.o(38296);
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and passes it to savePoster. A
     * view that is not measured (width or height 0) makes createBitmap throw, which both callers
     * catch. isSave is true from the save button and false from sharing.
     */
    suspend fun createPosterBitmap(view: View, isSave: Boolean): String? {
        AppMethodBeat.i(38336);
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val path = app.alteno.share.savePoster(bitmap, isSave)
        AppMethodBeat.o(38336);
        return path
    }

    private fun setShareStatus(isDialogShow: Boolean) {
        AppMethodBeat.i(38344);
        // Other share sources publish nothing, so subscribers to "alteno_share_dialog_status" only
        // hear about profile shares.
        if (getShareSource() == "profile") {
            common.core.event.EventBus.getInstance().channel<Boolean>("alteno_share_dialog_status")
                .postValue(isDialogShow)
        }
        AppMethodBeat.o(38344);
    }

    /**
     * Runs only when the poster view exists, an activity is attached and no save or share render
     * is active; otherwise the click is dropped without a message.
     */
    private fun startSavePoster() {
        AppMethodBeat.i(38333);
        posterView?.let { view ->
            if (!(activity == null ||
                        saveJob?.isActive == true ||
                        shareJob?.isActive == true)
            ) {
                saveJob = lifecycleScope.launch {
                    AppMethodBeat.i(38317);
                    // Clearing the path first means a failed save leaves no stale path. A
                    // successful save becomes the cached path that later shares reuse.
                    posterPath = null
                    try {
                        posterPath = createPosterBitmap(view, true)
                    } catch (e: Exception) {
                        LogRecorder.d(6, "ShareDialogChooser", "savePoster() -> e = ${e.message}")
                    }
                    if (!posterPath.isNullOrEmpty()) {
                        "Save successfully".showCenterToastDefault()
                        AltenoTracker.INSTANCE.trackSavePosterSuccess()
                    } else {
                        "Failed to save".showCenterToastDefault()
                    }
                    AppMethodBeat.o(38317);
                }
            }
        }
        AppMethodBeat.o(38333);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(38399);
        super.onDestroyView()

        AppMethodBeat.o(38399);
    }

    /**
     * The false status is posted only when shared is false, so after a share the channel keeps its
     * last value.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(38340);
        super.onDismiss(dialog)
        if (!shared) {
            setShareStatus(false)
        }
        dismissListener5?.onDismiss()
        dismissListener5 = null
        AppMethodBeat.o(38340);
    }

    override fun onShareItemSelected(itemInfo: ShareItem?) {
        AppMethodBeat.i(38302);
        val originUrl: String? = shareConfig["share_config_share_url"]
        //url追加其它参数
        if (itemInfo != null && originUrl != null) {
            // The content text has the old URL replaced with the new one, so the message and the
            // share_config_share_url entry point at the same link.
            val shareUrl: String? = ShareUrlHelper.appendUrlInfo(originUrl, itemInfo)
            if (shareUrl != null) {
                shareConfig["share_config_share_url"] = shareUrl
                val content: String? = shareConfig["share_config_content"]
                if (!TextUtils.isEmpty(content)) {
                    val newContent = content?.replace(originUrl, shareUrl)
                    shareConfig["share_config_content"] = newContent
                }
            }
        }
        //分享埋点
        if (itemInfo != null && (itemInfo.type == 1 ||
                    itemInfo.type == 0)
        ) {
            // Only app items (type 0) and More (type 1) set the profile-share flag and store the
            // current time under "profile_share_time". Copy link does neither.
            AltenoShareManager2.isProfileShareAllowed = true
            PointsSpHolder.INSTANCE.spStore.putLong("profile_share_time", System.currentTimeMillis())

            val shareUrl = shareConfig["share_config_share_url"]
            H5Reporter.reportShare(shareUrl, itemInfo.title, "share_activity")
        }
        // With a cached poster, the parent share runs at once with that file.
        if (!posterPath.isNullOrEmpty()) {
            shareConfig["share_config_file"] = posterPath
            super.onShareItemSelected(itemInfo)
        } else {
            val view = posterView
            // Without a poster view, or while a render is active, the selection is dropped with no
            // feedback.
            if (view != null && !(saveJob?.isActive == true ||
                        shareJob?.isActive == true)
            ) {
                // The parent share runs only after a successful render. If rendering throws or
                // returns an empty path, the selection ends silently.
                shareJob = lifecycleScope.launch {
                    try {
                        posterPath = createPosterBitmap(view, false)
                    } catch (e: Exception) {
                        LogRecorder.d(6, "ShareDialogChooser", "sharePoster() -> e = ${e.message}")
                    }
                    if (!posterPath.isNullOrEmpty()) {
                        shareConfig["share_config_file"] = posterPath
                        super.onShareItemSelected(itemInfo)
                    }
                }
            }
        }
        AppMethodBeat.o(38302);
    }


}
