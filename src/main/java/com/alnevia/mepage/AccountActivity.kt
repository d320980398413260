/*
 * Hosts AccountFragment as a full-screen page with the action bar and status bar hidden. onCreate
 * first lets ARouter fill userId and source. It then copies a non-empty userId back into the
 * intent's extras, which become the fragment's arguments. A transaction then places the fragment
 * in the fragment container. A back press runs the default handling and then finishes through
 * ActivityExit.
 */
package com.alnevia.mepage

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import app.deeplink.ActivityExit
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.SlideFrameLayout

class AccountActivity : BaseSwipeBackToolbarActivity() {
    @JvmField
    @Autowired(name = "source")
    var source: String? = null

    @JvmField
    @Autowired(name = "arg_user_id")
    var userId: String? = null

    init {
        AppMethodBeat.i(54324)
        AppMethodBeat.o(54324)
    }

    override fun onBackPressed() {
        AppMethodBeat.i(54342)
        super.onBackPressed()
        ActivityExit.finishWithEnterWay(this, 2)
        AppMethodBeat.o(54342)
    }

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(54328)
        super.onCreate(bundle)
        // This must run before the userId check below; otherwise userId is still null and is never
        // forwarded to the fragment.
        ARouter.getInstance().inject(this)
        AppMethodBeat.i(54336)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        hideStatusBar()
        val extras = intent.extras
        if (!TextUtils.isEmpty(this.userId)) {
            // With no extras on the intent, userId is not forwarded and the fragment receives null
            // arguments.
            if (extras != null) {
                extras.putString("arg_user_id", this.userId)
            }
        }
        AppMethodBeat.i(54632)
        val fragment: Fragment = AccountFragment()
        fragment.arguments = extras
        AppMethodBeat.o(54632)
        val fragmentTransactionHelper = l.m.a.a(supportFragmentManager)
        fragmentTransactionHelper.b(R.id.fragment_container, fragment)
        fragmentTransactionHelper.f()
        val slideFrameLayout = findViewById<android.view.View>(R.id.fragment_container) as SlideFrameLayout?
        AppMethodBeat.o(54336)
        AppMethodBeat.o(54328)
    }

    /**
     * This layout must contain fragment_container, which onCreate uses as the target of the
     * fragment transaction.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_account
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
