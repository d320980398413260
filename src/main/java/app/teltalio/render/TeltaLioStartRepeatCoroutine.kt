package app.teltalio.render

import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

// Restarts the super zoom effect of the current item at the current resolution
fun TeltaLioActivity.startRepeatCoroutine() {
    // Does nothing while teltaLio is null. groupId is passed as null when there is no current
    // item.
    teltaLio?.let {
        val model = TeltaLioActivity.viewModelOf(this@startRepeatCoroutine)
        val groupId = model.currentItem?.groupId
        val resolution = currentResolution
        it.startRepeat(groupId, resolution.imageWidth, resolution.imageHeight)
    }
}
