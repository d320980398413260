/*
 * Hosts MeFragment in a full-screen container with the action bar and status bar hidden; the
 * fragment manager steps run only when there is no saved state. onActivityResult handles request
 * code 1 itself and passes every other request code to AccountManager2.
 */
package com.mi.globalTrendNews.mepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import app.account.AccountManager2

class MeActivity : BaseSwipeBackToolbarActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 1, RESULT_OK is passed on to this activity's caller and the activity
        // closes; any other result for code 1 does nothing here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            AccountManager2.getInstance().onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        hideStatusBar()
        val activityIntent = intent
        val bundle = activityIntent.extras
        val meFragment = MeFragment.newInstance()
        val fm = supportFragmentManager
        if (savedInstanceState == null) {
            val ft = fm.a()
            ft.a(R.id.fragment_container, meFragment)
            ft.a()
        }
    }
}
