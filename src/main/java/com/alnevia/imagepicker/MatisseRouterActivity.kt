/*
 * Route-only activity that sets up the shared picker selection, launches MatisseActivity and
 * finishes at once without showing anything. It injects the source extra, resets SelectionSpec to
 * defaults and then applies this picker's options: JPEG, JPG, PNG, BMP and WEBP only, counted
 * selection, cropping and camera capture. Where the picker's result goes depends on how this
 * activity was opened: it goes to this activity's caller, to the referenced fragment or to the
 * referenced activity.
 */
package com.alnevia.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import app.media.picker.ActivityRef
import app.core.picker.MimeType
import app.core.picker.config.entity.CaptureStrategy
import com.alnevia.imagepicker.internal.entity.SelectionSpec
import java.util.EnumSet

@Route(path = "/app/videos/image/picker")
class MatisseRouterActivity : Activity() {

    @Autowired
    @JvmField
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills source from the intent extras before it is copied into spec.sourceTag. Without
        // this call source stays empty.
        ARouter.getInstance().inject(this)

        val matisse = ActivityRef.of(this)
        val mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.JPG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)

        val spec = SelectionSpec.getInstance()
        // Reset every option to its default before applying this picker's setup
        spec.mimeTypeSet = null
        spec.mimeTypeExclusive = true
        spec.showSingleMediaType = false
        spec.orientation = 0
        spec.maxSelectable = 1
        spec.countable = false
        spec.showPreview = true
        spec.captureStrategy = null
        spec.spanCount = 3
        spec.thumbnailScale = 0.5f
        spec.showToolbar = true
        spec.allowGif = true
        spec.originalEnable = false
        spec.selectedItems.clear()
        spec.minimumSize = 0
        spec.sourceTag = ""
        spec.objectKey = ""
        spec.sourceType = "local"
        spec.enableCrop = false
        spec.showZoomView = false
        spec.saveToAlbum = false
        spec.fromCamera = false
        spec.keepSelection = false
        spec.filters.clear()
        spec.videoDurationLimit = 0L

        // From here the reset values are overridden. maxSelectable is not set again, so it keeps 1
        // from the reset, and GIFs are turned off even though GIF is not in the type set.
        spec.mimeTypeSet = mimeTypes
        spec.mimeTypeExclusive = true
        spec.orientation = -1
        spec.showSingleMediaType = true
        spec.allowGif = false
        spec.countable = true
        spec.singleSelect = false
        spec.sourceTag = source
        // Capture is set up with the app's file provider authority, which is needed to share
        // captured files by content URI.
        spec.captureStrategy = CaptureStrategy(true, "com.funnypuri.client.fileProvider", null)
        spec.enableCrop = true
        spec.minimumSize = -1
        spec.showZoomView = true

        // If the referenced activity is gone, nothing is launched, but this activity still
        // finishes.
        val activity = matisse.activityRef.get()
        if (activity != null) {
            val intent = Intent(activity, MatisseActivity::class.java)
            val fragment: Fragment? = matisse.fragmentRef?.get()
            // With a fragment present, the result arrives in its onActivityResult with request
            // code 0, not the activity's.
            // Opened for a result (the template page's cells), the picker answers that caller, as
            // this activity finishes at once.
            if (callingActivity != null) {
                // FLAG_ACTIVITY_FORWARD_RESULT works only with startActivity, and the picker's
                // setResult then goes to whoever started this activity for a result.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                activity.startActivity(intent)
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, 0)
            } else {
                activity.startActivityForResult(intent, 0)
            }
        }

        // Finishing right after the launch keeps this trampoline out of the back stack on every
        // path.
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reports each window focus change to the Matrix trace helper.
        AppMethodBeat.at(this, hasFocus)
    }
}
