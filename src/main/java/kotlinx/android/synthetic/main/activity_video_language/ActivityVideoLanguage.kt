// Kotlin's synthetic view properties for the layout activity_video_language, as the Android
// extensions plugin writes them from the layout: the views that VideoLanguageActivity touches.
package kotlinx.android.synthetic.main.activity_video_language

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.funnypuri.client.R

val Activity.appbar: View get() = findViewById(R.id.appbar)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.space: View get() = findViewById(R.id.space)
val Activity.tv_policy: TextView get() = findViewById(R.id.tv_policy)
val Activity.tv_skip: TextView get() = findViewById(R.id.tv_skip)
