/*
 * Defers binding one item's views so updateItem can post the work through ThreadUtils.
 */
package com.alnevia.video.norteria

import com.alnevia.data.beans.ZalsaViaItem

class ShowItemRunnable(val item: ZalsaViaItem, val controller: SlideUpController) : Runnable {
    override fun run() {
        controller.bindItemViews(item)
    }
}
