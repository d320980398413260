/*
 * Forwards each click delivered to onSafeClick straight to the wrapped dialog's onViewClicked, so
 * one listener can serve every clickable view in that dialog.
 */
package com.alnevia.video.zpoints.dialog

import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.utils.FastOnClick

import app.main.video.zpoints.dialog.ZpointsBaseDialog

/**
 * Zpoins 弹框统一封装点击事件
 */
class AltenoBaseDialogFastClick(val dialog: ZpointsBaseDialog) : FastOnClick() {
    override fun onSafeClick(v: View?) {
        AppMethodBeat.i(47456);
        dialog.onViewClicked(v)
        AppMethodBeat.o(47456);
    }
}
