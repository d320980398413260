/*
 * Copies the launching intent's extras into a ShareActivity's pkgName and shareInfo when inject is
 * called; passing any other object makes the cast throw.
 */
package com.alnevia.video.upload.effects.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ShareInfo

class `ShareActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(obj: Any?) {
        AppMethodBeat.i(33063)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val shareActivity = obj as ShareActivity
        // With no extras bundle pkgName keeps its current value, and with a bundle lacking
        // "pkg_name" that same value is the default, so it is kept too.
        shareActivity.pkgName = if (shareActivity.intent.extras == null) shareActivity.pkgName
            else shareActivity.intent.extras!!.getString("pkg_name", shareActivity.pkgName)
        shareActivity.shareInfo = shareActivity.intent.getParcelableExtra<ShareInfo>("share_info")
        AppMethodBeat.o(33063)
    }
}
