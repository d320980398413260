package app.core.video.upload.effects.record

import app.video.upload.effects.record.BaseRecordFragment

/**
 * Posted by the record screen right after it adds the record fragment: once the fragment has its
 * view, the camera preview is started.
 */
class RecordFragmentInitTask(private val fragment: BaseRecordFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded && fragment.view != null) {
            fragment.startCapturePreview(false)
        }
    }
}
