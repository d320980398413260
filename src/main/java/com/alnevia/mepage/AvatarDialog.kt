/*
 * Shows a centered dialog about a user's avatar widget. newInstance packs the display values into
 * the arguments bundle, and onCreate reads them back into fields, defaulting to empty strings or
 * zero. initViews then binds the avatar, the badge and one of three title and description pairs.
 * Tapping the content opens the topic link or the creator rank page and sets contentClicked, so
 * onDismiss logs a cancel only when the dialog closes some other way. Views are looked up once
 * through findCachedView, and the cache is cleared in onDestroyView.
 */
package com.alnevia.mepage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.deeplink.DeepLinkHelper
import app.image.ImageLoader
import app.me.listeners.DataCenterTracker
import app.dialog.BaseDialogFragment
import app.util.AvatarUtils
import app.util.UrlUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.LinkedHashMap

class AvatarDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set by onClick just before dismissing; onDismiss reads it to decide whether to log a cancel.
     */
    var contentClicked = false
    var userId = ""
    var userRank = 0
    /**
     * Maps a view id to its looked-up view. It is emptied in onDestroyView so that a recreated
     * view hierarchy is not served views from the old one.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    var widgetImage = ""

    companion object {
        init {
            AppMethodBeat.i(54440)
            AppMethodBeat.o(54440)
        }

        /**
         * A null userRank is stored as 0. Null strings are stored as given, and onCreate turns
         * them into "" because getString with a default also returns that default when the stored
         * value is null.
         */
        fun newInstance(
            avatarUrl: String?,
            userId: String?,
            userRank: Int?,
            widgetImage: String?,
            topicLink: String?,
            widgetType: Int
        ): AvatarDialog {
            AppMethodBeat.i(54916)
            val avatarDialog = AvatarDialog()
            val bundle = Bundle()
            bundle.putString("avatar_url", avatarUrl)
            bundle.putString("user_id", userId)
            bundle.putInt("user_rank", if (userRank != null) userRank else 0)
            bundle.putString("widget_image", widgetImage)
            bundle.putString("topic_link", topicLink)
            bundle.putInt("widget_type", widgetType)
            avatarDialog.arguments = bundle
            AppMethodBeat.o(54916)
            return avatarDialog
        }
    }

    init {
        AppMethodBeat.i(54380)
        AppMethodBeat.o(54380)
    }

    var avatarUrl = ""
    var topicLink = ""
    var widgetType = 0

    override fun onClick(view: View?) {
        AppMethodBeat.i(54412)
        val valueOf: Int? = view?.id
        // The close button clears contentClicked and dismisses. The content area sets
        // contentClicked, navigates and dismisses. Any other view, or a null view, only reaches
        // the click tracking below.
        if (valueOf == null || valueOf != R.id.avatar_dialog_close) {
            if (valueOf != null && valueOf == R.id.avatar_dialog_content) {
                this.contentClicked = true
                // An empty topicLink falls back to the creator rank page; for example, topicLink
                // "" opens "/creator/rank" instead of handling a deep link.
                if (this.topicLink.length > 0) {
                    DeepLinkHelper.handleLinkWithDefaults(this.topicLink, "portrait_widget_window", 0, 4)
                } else {
                    UrlUtils.openUrl("/creator/rank", "portrait_widget_window")
                }
                DataCenterTracker.track("original_rank")
                dismissSafely()
            }
        } else {
            this.contentClicked = false
            dismissSafely()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(54412)
    }

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(54386)
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            this.avatarUrl = arguments.getString("avatar_url", "")
            this.userId = arguments.getString("user_id", "")
            // Without an explicit default, getInt yields 0 when the key is missing.
            this.userRank = arguments.getInt("user_rank")
            this.widgetImage = arguments.getString("widget_image", "")
            this.topicLink = arguments.getString("topic_link", "")
            this.widgetType = arguments.getInt("widget_type", 0)
        }
        AppMethodBeat.o(54386)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        AppMethodBeat.i(54394)
        val onCreateDialog = super.onCreateDialog(bundle)
        val window = onCreateDialog.window
        if (window != null) {
            // Gravity 17 centers the window, and -2 for both sides sizes it to its content.
            window.setGravity(17)
            window.setLayout(-2, -2)
            window.setWindowAnimations(R.style.DialogAnimation)
        }
        AppMethodBeat.o(54394)
        return onCreateDialog
    }

    override fun onDestroyView() {
        AppMethodBeat.i(54442)
        super.onDestroyView()
        AppMethodBeat.i(54424)
        this.viewCache.clear()
        AppMethodBeat.o(54424)
        AppMethodBeat.o(54442)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        AppMethodBeat.i(54421)
        super.onDismiss(dialogInterface)
        // Closing without tapping the content counts as a cancel.
        if (!this.contentClicked) {
            DataCenterTracker.track("cancel")
        }
        AppMethodBeat.o(54421)
    }

    override fun initViews(view: View?) {
        AppMethodBeat.i(54404)
        val view2 = findCachedView(com.funnypuri.client.R.id.iv_avatar) as ImageView
        // The avatar and badge are bound before the texts, whichever text branch is taken below.
        ImageLoader.loadImageWithOptions(view2, this.avatarUrl, this.userId, null, 8)
        AvatarUtils.bindAvatar(findCachedView(com.funnypuri.client.R.id.iv_avatar_badge) as ImageView?, this.widgetImage, this.userRank)
        // Widget type 3 wins over a topic link. For example, widgetImage "a", widgetType 3 and
        // topicLink "b" show the creator texts, while widgetType 1 with the same link shows the
        // topic texts. With no widget image, the default texts are always shown.
        if (this.widgetImage.length > 0) {
            if (this.widgetType == 3) {
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_title) as TextView).setText(R.string.avatar_dialog_title_creator)
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_des) as TextView).setText(R.string.avatar_dialog_content_creator)
            } else if (this.topicLink.length > 0) {
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_title) as TextView).setText(R.string.avatar_dialog_title_topic)
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_des) as TextView).setText(R.string.avatar_dialog_content_topic)
            } else {
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_title) as TextView).setText(R.string.avatar_dialog_title)
                (findCachedView(com.funnypuri.client.R.id.avatar_dialog_des) as TextView).setText(R.string.avatar_dialog_content)
            }
        } else {
            (findCachedView(com.funnypuri.client.R.id.avatar_dialog_title) as TextView).setText(R.string.avatar_dialog_title)
            (findCachedView(com.funnypuri.client.R.id.avatar_dialog_des) as TextView).setText(R.string.avatar_dialog_content)
        }
        (findCachedView(com.funnypuri.client.R.id.avatar_dialog_close) as ImageView).setOnClickListener(this)
        (findCachedView(com.funnypuri.client.R.id.avatar_dialog_content) as LinearLayout).setOnClickListener(this)
        AppMethodBeat.o(54404)
    }

    /**
     * Returns the cached view, or looks it up in the fragment's root view. A null root or an
     * unknown id returns null and caches nothing, so a later call retries the lookup.
     */
    fun findCachedView(id: Int): View? {
        AppMethodBeat.i(54430)
        val viewCache = this.viewCache
        var view: View? = viewCache[id]
        if (view == null) {
            val view2 = getView()
            if (view2 != null) {
                view = view2.findViewById(id)
                if (view != null) {
                    // Only views that were found are cached, so the map never holds null entries.
                    viewCache[id] = view
                }
            }
        }
        AppMethodBeat.o(54430)
        return view
    }

    /**
     * This layout must contain every id that initViews casts and binds, or those casts fail.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_avatar
    }
}
