/*
 * Works as a brief pass-through screen at route "/app/share": on creation it reads the target
 * package and share data from the intent, hands them to ShareHelper, and schedules its own finish
 * one second later, with transition animations turned off.
 */
package com.alnevia.video.upload.effects.share

import android.os.Bundle
import android.os.Handler
import app.share.ShareHelper
import app.upload.share.FinishActivityTask
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import com.alnevia.data.beans.ShareInfo

@Route(path = "/app/share")
class ShareActivity : BaseActivity() {
    @JvmField
    var shareInfo: ShareInfo? = null

    @Autowired(name = "pkg_name")
    @JvmField
    var pkgName: String

    init {
        AppMethodBeat.i(43109)
        // Empty default, which injection keeps when the intent has no "pkg_name" extra.
        pkgName = ""
        AppMethodBeat.o(43109)
    }

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(43115)
        super.onCreate(bundle)
        // Injection must run before pkgName and shareInfo are read on the following lines;
        // otherwise they still hold only their defaults.
        ARouter.getInstance().inject(this)
        overridePendingTransition(0, 0)
        ShareHelper.shareToPackage(this, pkgName, ShareHelper.buildShareConfig(this, shareInfo))
        Handler().postDelayed(FinishActivityTask(this), 1000L)
        AppMethodBeat.o(43115)
    }

    override fun onPause() {
        AppMethodBeat.i(43125)
        super.onPause()
        overridePendingTransition(0, 0)
        AppMethodBeat.o(43125)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
