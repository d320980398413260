package com.mi.globalTrendNews.video.upload.effects.share

import android.os.Parcelable

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mi.globalTrendNews.share.ShareHelper

// ARouter finds this class by name and uses it to fill ShareActivity's fields from the intent extras.
class `ShareActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShareActivity
        // A missing "pkg_name" extra yields null, replacing the field's initial value.
        substitute.packageName = substitute.getIntent().getStringExtra("pkg_name")
        // A missing extra gives null, but a Parcelable of another type throws ClassCastException.
        substitute.shareInfo = substitute.getIntent().getParcelableExtra<Parcelable>("share_info") as ShareHelper.ShareInfo?
    }
}
