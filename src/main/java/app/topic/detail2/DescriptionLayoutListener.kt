/*
 * After the description text is first laid out, compares its line count with the activity's
 * descMaxLines. Text that fits hides the slide icon; longer text is clamped to descMaxLines, shows
 * the slide-down icon and is marked collapsed.
 */
package app.topic.detail2

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.funnypuri.client.R
import com.alnevia.topic.ui.TopicDetailActivity

/**
 * 描述文本布局监听器
 */
internal class DescriptionLayoutListener(private val activity: TopicDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.findViewById<TextView>(R.id.tv_desc).lineCount <= activity.descMaxLines) {
            activity.findViewById<ImageView>(R.id.iv_desc_slide).visibility = View.GONE
        } else {
            activity.findViewById<ImageView>(R.id.iv_desc_slide).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_desc).maxLines = activity.descMaxLines
            activity.findViewById<ImageView>(R.id.iv_desc_slide).setImageResource(com.funnypuri.client.R.drawable.slide_down)
            activity.descExpanded = false // 默认折叠展示
        }
        // Unregistering here makes the check run only on the first layout pass, so later layouts
        // do not reset a description the user has expanded.
        activity.findViewById<TextView>(R.id.tv_desc).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
