/*
 * Hosts MeFragment full screen and passes it the launch intent's extras. It also forwards activity
 * results: request 1 closes this screen on success, and other requests go to the account manager.
 */
package com.alnevia.mepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.transaction
import app.account.AccountManager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity

@Route(path = "/app/me/page")
class MeActivity : BaseSwipeBackToolbarActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(26910);
        super.onCreate(savedInstanceState)
        AppMethodBeat.i(26912);
        // Both the action bar and the status bar are hidden, so the fragment fills the screen.
        supportActionBar?.hide()
        hideStatusBar()
        val fragment = MeFragment.newInstance(intent.extras)
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate; in that case the new instance built above goes unused.
        if (savedInstanceState == null) supportFragmentManager.transaction {
            add(R.id.fragment_container, fragment)
        }
        AppMethodBeat.o(26912);
        AppMethodBeat.o(26910);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(26915);
        // Request code 1 is handled here. An OK result closes this screen with OK as well, and any
        // other result keeps it open. All other codes go to AccountManager2, for the sign-in flows it started.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            AccountManager2.Holder.instance.onActivityResult(requestCode, resultCode, data)
        }

        // The base class is called after the handling above, so it can still route the result on
        // to the fragments.
        super.onActivityResult(requestCode, resultCode, data)
        AppMethodBeat.o(26915);
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
