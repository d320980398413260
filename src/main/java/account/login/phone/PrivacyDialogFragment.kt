/*
 * Shows the privacy terms in a centered dialog with clickable links and an accept button. Link
 * taps and non-accept dismissals are reported through LoginAnalytics.logClickTermsWindow. The
 * logBackDismiss flag links the two paths: accept clears it before dismissing, so onDismiss logs
 * "back" only when the dialog closes some other way.
 */
package account.login.phone

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.privacy.PrivacyUtils
import com.funnypuri.client.R

/**
 * 隐私协议浏览对话框
 */
internal class PrivacyDialogFragment : BaseDialogFragment() {
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Stays true unless accept is pressed, and is read once in onDismiss.
     */
    private var logBackDismiss = true
    var acceptClickListener: View.OnClickListener? = null

    override fun getLayoutId() = R.layout.privacy_center_dialog_layout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setWindowAnimations(R.style.OriginalDialogAnimation)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied along with the view, so no cached views from a destroyed layout are held.
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (logBackDismiss) {
            LoginAnalytics.logClickTermsWindow("back")
        }
    }

    override fun initViews(rootView: View?) {

        rootView?.findViewById<TextView>(R.id.privacy_accept_btn)?.setOnClickListener {
            acceptClickListener?.onClick(it)
            // Cleared before dismiss(), so the onDismiss that follows skips the "back" event.
            logBackDismiss = false
            dismiss()
        }

        rootView?.findViewById<TextView>(R.id.privacy_content_tv)?.let { tv ->
            tv.movementMethod = LinkMovementMethod.getInstance()
            // A link named "privacy" logs "privacy policy", and any other name logs "user
            // agreement".
            PrivacyUtils.setClickableLinks(context, tv, onLinkClick = {
                LoginAnalytics.logClickTermsWindow(if (it == "privacy") "privacy policy" else "user agreement")
            })
        }
    }

    companion object
}
