/*
 * Base activity that checks in onCreate whether privacy consent is still pending and picks its
 * theme from that. It then shows the privacy dialog in the first onResume, with itself as the
 * callback. needPrivacy is set once in onCreate and read in onResume. pendingPrivacyCheck keeps
 * the dialog to one showing per instance. Subclasses supply the layout. They receive a state
 * through setPrivacyState: NO_PRIVACY_STATE from onCreate when nothing is pending, or
 * PRIVACY_NOTICE_FINISHED_STATE from onAgree.
 */
package com.alnevia.privacy

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.privacy.PrivacyCallback
import app.privacy.PrivacyUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

abstract class PrivacyBaseActivity : AppCompatActivity(), PrivacyCallback {

    private var needPrivacy = false
    /**
     * Cleared on the first check, so later resumes of the same instance do not show the dialog
     * again; a recreated activity starts with it true.
     */
    private var pendingPrivacyCheck = true

    override fun onAgree() {
        PrivacyUtils.onPrivacyAgree(this)
        setPrivacyState(PRIVACY_NOTICE_FINISHED_STATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        needPrivacy = PrivacyUtils.isPrivacyPending(this)
        // Themes must be applied before super.onCreate and setContentView to take effect on this
        // window.
        if (needPrivacy) {
            setTheme(R.style.PrivacySplashTheme)
        }
        // Fall back to the default theme when the current one has no AppCompat attribute at index 117
        obtainStyledAttributes(com.funnypuri.client.R.styleable.AppCompatTheme).apply {
            if (!hasValue(117)) {
                // This replaces the splash theme set above as well, whenever that theme lacks the
                // value.
                setTheme(getDefaultTheme())
            }
            recycle()
        }

        super.onCreate(savedInstanceState)
        // A subclass returning -1 gets no content view set here.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId())
        }
        // While consent is pending no state is sent here, so the subclass first hears from
        // onAgree.
        if (!needPrivacy) {
            setPrivacyState(NO_PRIVACY_STATE)
        }
    }

    override fun onResume() {
        if (pendingPrivacyCheck && needPrivacy) {
            pendingPrivacyCheck = false
            PrivacyUtils.showPrivacyDialog(this, this)
        }
        super.onResume()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun setPrivacyState(state: Int)

    open fun getDefaultTheme(): Int = R.style.TrendNewsTheme

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        const val NO_PRIVACY_STATE = -1
        const val PRIVACY_NOTICE_FINISHED_STATE = 20
    }
}
