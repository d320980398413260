/*
 * Observer that closes the editing activity when the bus delivers the "rx_video_edit_finish" tag,
 * keeping its subscription in the activity's disposable field.
 */
package e.b0.n1.u.media

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import app.bus.BaseObserver
import app.bus.TaggedValue
import io.reactivex.disposables.Disposable

class EditFinishListener(private val activity: BaseVideoEditingActivity) :
    BaseObserver<TaggedValue>() {
    override fun onStart(d: Disposable) {
        AppMethodBeat.i(46507)
        activity.disposable = d
        AppMethodBeat.o(46507)
    }

    override fun onValue(event: TaggedValue?) {
        AppMethodBeat.i(46511)
        // TextUtils.equals treats a null event or tag as a mismatch, so the observer ignores it
        // like any other tag.
        if (TextUtils.equals(event?.tag, "rx_video_edit_finish")) {
            activity.finish()
        }
        AppMethodBeat.o(46511)
    }
}
