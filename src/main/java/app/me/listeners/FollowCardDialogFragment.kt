/*
 * Shows a small, non-cancelable card with a user's avatar, name and follow button that closes
 * itself after a delay. The avatar URL, user id and name come from the argument bundle in onCreate
 * and are bound to the views in initViews, where the follow button also takes remote colors for
 * certain styles. Each onResume reports an impression and restarts a five-second timer on a
 * main-looper handler whose runnable calls dismissSafely, and onDismiss cancels that timer.
 */
package app.me.listeners

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.abtest.RemoteConfigHelper
import app.image.ImageLoader
import app.core.report.ReportConfig
import app.report.ReportEvent
import app.follow.anim.FollowThemeHelper
import app.dialog.BaseDialogFragment
import app.util.MainHandler
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.view.FollowButton

class FollowCardDialogFragment : BaseDialogFragment() {
    /**
     * These stay empty until onCreate reads the arguments, and a missing key also leaves the field
     * empty.
     */
    private var avatarUrl = ""
    private var userId = ""
    private var userName = ""
    private val refreshCallback: () -> Unit = {
        dismissSafely()
    }
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { refreshCallback() }
    private var clickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(54355)
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            avatarUrl = bundle.getString(AVATAR_URL, "")
            userId = bundle.getString(USER_ID, "")
            userName = bundle.getString(NAME, "")
        }
        AppMethodBeat.o(54355)
    }

    override fun onStart() {
        AppMethodBeat.i(54361)
        super.onStart()
        val window = dialog?.window
        window?.let {
            val params = it.attributes
            // Assigning the flags replaces any existing window flags with FLAG_NOT_FOCUSABLE
            // alone, so the card does not take input focus, and a zero dim amount leaves the
            // content behind it undimmed.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.dimAmount = 0f
            it.attributes = params
        }
        AppMethodBeat.o(54361)
    }

    override fun setCancelable(cancelable: Boolean) {
        AppMethodBeat.i(54366)
        // The argument is ignored and false is always passed, so no caller can make the card
        // cancelable.
        super.setCancelable(false)
        AppMethodBeat.o(54366)
    }

    override fun initViews(view: View) {
        AppMethodBeat.i(54379)

        requireView().findViewById<ImageView>(R.id.follow_card_avatar).let { avatarView ->
            ImageLoader.loadAvatar(avatarView, avatarUrl, userId)
        }
        requireView().findViewById<TextView>(R.id.follow_card_name).text = userName

        // Clicks are forwarded to clickListener, and while it is null a tap does nothing.
        requireView().findViewById<FollowButton>(R.id.follow_card_btn).setOnClickListener {
            clickListener?.onClick(it)
        }
        requireView().findViewById<FollowButton>(R.id.follow_card_btn).let { followButton ->
            AppMethodBeat.i(52420)
            val windowColorConfig = RemoteConfigHelper.getWindowColorConfig()
            val style = windowColorConfig.style
            // Remote normal and pressed colors are applied only for the styles this helper
            // accepts; other styles keep the button's own colors.
            if (FollowThemeHelper.isStyleOneOrTwo(style)) {
                val normalColor = windowColorConfig.normalColor
                val pressedColor = windowColorConfig.pressedColor
                followButton.applyColors(normalColor, pressedColor)
            }
            AppMethodBeat.o(52420)
        }
        AppMethodBeat.o(54379)
    }

    override fun onDismiss(di: DialogInterface) {
        AppMethodBeat.i(54393)
        // Removing the pending runnable keeps the timer from calling dismissSafely again after the
        // card is already gone.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDismiss(di)
        AppMethodBeat.o(54393)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(54433)
        super.onDestroyView()
        AppMethodBeat.o(54433)
    }

    override fun onResume() {
        AppMethodBeat.i(54385)
        super.onResume()
        // Report the "imp_personal_card" impression event
        AppMethodBeat.i(52111)
        AppMethodBeat.i(35036)
        val eventParams = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35051)
        val reportFlag = ReportConfig.getInstance().reportFlag
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val event = ReportEvent(
            "imp_personal_card", eventParams, null, null, null, null, null, null,
            false, false, true, reportFlag, false, false
        )
        event.withCommonParams = false
        AppMethodBeat.o(35087)
        event.report()
        AppMethodBeat.o(52111)
        // Each resume restarts the dismiss timer, so only one callback calling dismissSafely is
        // pending at a time.
        dismissHandler.removeCallbacks(dismissRunnable)
        // At 5000 ms, the card closes five seconds after the latest resume unless it is dismissed
        // earlier.
        dismissHandler.postDelayed(dismissRunnable, 5000L)
        AppMethodBeat.o(54385)
    }

    override fun getLayoutId(): Int {
        return com.funnypuri.client.R.layout.account_follow_card_layout
    }

    companion object {
        const val AVATAR_URL = "avatar_url"
        const val USER_ID = "user_id"
        const val NAME = "name"
    }
}
