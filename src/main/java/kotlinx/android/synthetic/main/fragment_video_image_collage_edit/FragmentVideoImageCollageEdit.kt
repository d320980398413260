// Kotlin's synthetic view properties for the layout fragment_video_image_collage_edit, as the
// Android extensions plugin writes them from the layout: the views that VideoGarviRoEditFragment
// touches.
package kotlinx.android.synthetic.main.fragment_video_image_collage_edit

import androidx.fragment.app.Fragment
import com.funnypuri.client.R
import com.meicam.sdk.NvsLiveWindow

val Fragment.liveWindow: NvsLiveWindow? get() = view?.findViewById(R.id.liveWindow)
