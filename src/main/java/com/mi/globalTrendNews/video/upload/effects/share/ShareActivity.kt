/*
 * Hands a share to the app named by packageName through ShareHelper, with transition animations
 * suppressed, then posts an ActivityFinisher to run after 1000 ms.
 */
package com.mi.globalTrendNews.video.upload.effects.share

import android.os.Bundle
import android.os.Handler

import com.alibaba.android.arouter.launcher.ARouter
import com.mi.globalTrendNews.BaseActivity
import com.mi.globalTrendNews.share.ShareHelper

class ShareActivity : BaseActivity() {
    @JvmField
    var packageName: String? = ""

    @JvmField
    var shareInfo: ShareHelper.ShareInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills packageName and shareInfo from the intent extras, so it has to run before the
        // share call reads them.
        ARouter.getInstance().inject(this)
        overridePendingTransition(0, 0)
        ShareHelper.shareToApp(this, packageName, ShareHelper.buildShareConfig(this, shareInfo))
        Handler().postDelayed(ActivityFinisher(this), 1000)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }


}
