/*
 * Opens the image picker for JPEG, JPG, PNG, BMP and WEBP images with camera capture enabled, then
 * finishes at once, so it serves only as a launch point reached through ARouter.
 */
package com.mi.globalTrendNews.imagepicker

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.minezo.app.picker.ImageMimeType
import com.minezo.app.picker.ImagePicker
import com.minezo.app.picker.core.model.CaptureConfig

import java.util.EnumSet

class MatisseRouterActivity : Activity(){
    @Autowired
    @JvmField
    var source: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setSource so that the source extra from the intent is already in the
        // field.
        ARouter.getInstance().inject(this)
        // 打开图片选择器后立即关闭当前页面
        val builder = ImagePicker(this).choose(
            EnumSet.of(ImageMimeType.JPEG, ImageMimeType.JPG, ImageMimeType.PNG, ImageMimeType.BMP, ImageMimeType.WEBP))
        builder.spec.apply {
            imagesOnly = true
            countable = false
            capture = true
            originalEnabled = false
        }
        builder.setSource(source)
        builder.spec.apply {
            captureConfig = CaptureConfig(true, "com.funnypuri.client.fileProvider", null)
            reenterTransition = true
        }
        builder.setOrientation(-1)
        builder.setAutoClose(true)
        builder.forResult(0)
        finish()
    }
}
