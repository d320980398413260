/*
 * Hosts the account screen in a swipe-back activity: onCreate injects routed arguments, adds an
 * AccountFragment built from the intent extras, then attaches a custom touch listener to the slide
 * layout. The fragment receives the extras bundle with userId added only when it is non-empty.
 */
package com.mi.globalTrendNews.mepage

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentTransaction
import app.base.ui.touch.CustomTouchListener
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.view.SlideFrameLayout

class AccountActivity : BaseSwipeBackToolbarActivity() {

    var userId: String? = null

    var slideLayout: SlideFrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before userId is read below, since the injector sets it from the intent.
        ARouter.getInstance().inject(this)
        supportActionBar?.hide()
        hideStatusBar()
        val intent = this.intent
        val extras = intent.extras

        // With no extras, userId is not passed on and the fragment gets a null bundle.
        if (!TextUtils.isEmpty(userId) && extras != null) {
            extras.putString("arg_user_id", userId)
        }

        val fragment = AccountFragment.newInstance(extras)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment)
        transaction.commit()

        // The fragment container itself is the SlideFrameLayout.
        slideLayout = findViewById<SlideFrameLayout>(R.id.fragment_container)
        slideLayout?.setCustomTouchListener(CustomTouchListener(this))

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_account
    }
}
