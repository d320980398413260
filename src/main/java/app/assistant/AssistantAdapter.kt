/*
 * Binds assistant message items to three row layouts: a FAQ card, a message with a "more" link and
 * avatar, and a plain message, with an extra action button for items of view type 2. convert reads
 * each item's viewType, uses bindCommonViews for title, content and picture, and registers child
 * click listeners so the owner's child-click handling receives the taps. A fixed list of six
 * questions fills the FAQ card, and faqMap gives the answer resource for each question's text.
 * Unread items are tracked by adapter position as they are bound.
 */
package app.assistant

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.follow.diff.MultiItemAdapter as BaseCommentAdapter
import app.follow.anim.FollowThemeHelper
import app.common.util.DisplayUtils as ScreenUtils
import app.message.model.OfficialMsgItem
import app.util.DateUtils2
import app.util.ImageLoader
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.alnevia.view.adapter.BaseQuickViewHolder
import java.util.Date

class AssistantAdapter(context: Context?, data: MutableList<OfficialMsgItem>) :
  BaseCommentAdapter<OfficialMsgItem, BaseQuickViewHolder>(context, data) {

  private val imageRatio = 0.47
  /**
   * Picture height is 47% of the screen width minus 68dp. For example, a 1080px-wide screen at 3x
   * density gives (1080 - 204) * 0.47 = 411.72, which truncates to 411px.
   */
  private var imageHeight = ((ScreenUtils.getScreenWidth(context) - DisplayUtils.dpToPx(68f)) * imageRatio).toInt()

  /**
   * Text view ids of the FAQ card's six question rows. Index i here shows entry i of
   * FaqQuestionList, so both lists must keep the same length and order.
   */
  private object FaqViewIds {
    val value: List<Int> by lazy {
      mutableListOf(
        R.id.tv_q1, R.id.tv_q2, R.id.tv_q3,
        R.id.tv_q4, R.id.tv_q5, R.id.tv_q6
      )
    }
  }

  private object FaqQuestionList {
    val value: List<String> by lazy {
      mutableListOf(
        "1.How to Get Views & Followers in Zili?",
        "2.What is Z points?",
        "3.How to get Z points?",
        "4.How to withdraw my Z points?",
        "5.How to get verified as an original creator?",
        "6.What are the benefits you get after becoming an original creator?"
      )
    }
  }

  /**
   * Keys must equal the FaqQuestionList entries character for character, or a lookup with a shown
   * question's text finds no answer.
   */
  private object FaqQuestionMap {
    val value: MutableMap<String, Int> by lazy {
      mutableMapOf(
        "1.How to Get Views & Followers in Zili?" to R.string.q1_content,
        "2.What is Z points?" to R.string.q2_content,
        "3.How to get Z points?" to R.string.q3_content,
        "4.How to withdraw my Z points?" to R.string.q4_content,
        "5.How to get verified as an original creator?" to R.string.q5_content,
        "6.What are the benefits you get after becoming an original creator?" to R.string.q6_content
      )
    }
  }

  /** Question text to its answer's string resource, for the presenter's question taps. */
  val faqMap: MutableMap<String, Int> get() = FaqQuestionMap.value

  // unread items keyed by adapter position
  private val holderCache = SparseArray<OfficialMsgItem>()
  /**
   * View type 24 inflates the FAQ card, 14 inflates the message layout with a "more" link, and any
   * other value inflates the plain message layout. These match the cases handled in convert.
   */
  override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseQuickViewHolder {
    val inflater = LayoutInflater.from(context)
    return when (viewType) {
      24 -> {
        BaseQuickViewHolder(
          inflater.inflate(
            R.layout.item_box_local_qa_layout,
            parent,
            false
          )
        )
      }
      14 -> {
        BaseQuickViewHolder(
          inflater.inflate(
            R.layout.item_box_more_msg_layout,
            parent,
            false
          )
        )
      }
      else -> {
        BaseQuickViewHolder(inflater.inflate(R.layout.item_box_msg_layout, parent, false))
      }
    }
  }

  override fun setNewData(data: MutableList<OfficialMsgItem>?) {
    super.setNewData(data)
  }

  /**
   * Fills the title and content. When the picture URL is non-empty, the image is shown at the
   * fixed imageHeight; otherwise it is collapsed with GONE so no blank space remains. Content and
   * image taps are registered as child clicks.
   */
  fun bindCommonViews(helper: BaseQuickViewHolder, item: OfficialMsgItem) {
    helper.setText(R.id.tv_name, item.title)
    helper.setText(R.id.tv_content, item.content)
    val ivImage = helper.getView(R.id.iv_image) as ImageView
    if (item.picture.isNotEmpty()) {
      ivImage.visibility = View.VISIBLE
      val param = ivImage.layoutParams
      param.height = imageHeight
      ivImage.layoutParams = param
      ImageLoader.loadImageWithScale(
        ivImage, item.picture,
        R.drawable.video_status_bg, DisplayUtils.dpToPx(10f), true
      )
    } else {
      ivImage.visibility = View.GONE
    }
    helper.addOnClickListener(R.id.tv_content)
    helper.addOnClickListener(R.id.iv_image)
  }

  override fun convert(helper: BaseQuickViewHolder?, data: OfficialMsgItem?) {
    val item = data as OfficialMsgItem
    helper ?: return
    // The time label is set only for a positive pushTime, which is in seconds and is multiplied by
    // 1000 to get milliseconds for Date. A zero time hides the label on the next line.
    if (item.pushTime > 0L) {
      helper.setText(R.id.tv_time, DateUtils2.INSTANCE.formatRelativeTime(context, Date(item.pushTime * 1000)))
    }
    helper.setVisible(R.id.tv_time, item.pushTime > 0L)
    helper.setVisible(R.id.iv_red_dot, item.readStatus == 0)
    // A readStatus of 0 means unread: it shows the red dot and records the item at this position.
    // Any other value removes the entry, so a position that is bound again after being read drops
    // out.
    if (item.readStatus == 0) {
      holderCache.put(helper.adapterPosition, item)
    } else {
      holderCache.remove(helper.adapterPosition)
    }
    when (item.viewType) {
      2 -> {
        bindCommonViews(helper, item)
        // The button text comes from btnText, and an empty or null text hides the button. The
        // click listener and theme style are still applied either way.
        val ivJoin = helper.getView(R.id.iv_join) as Button
        if (TextUtils.isEmpty(item.btnText)) {
          ivJoin.visibility = View.GONE
        } else {
          ivJoin.text = item.btnText
          ivJoin.visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.iv_join)
        val tvJoin = helper.getView(R.id.iv_join) as TextView
        FollowThemeHelper.applyStyleFromConfigA(tvJoin, tvJoin, null, 14f)
      }
      24 -> {
        // The question text is fixed and not taken from the item. Each question row and the
        // tv_more link are registered as child clicks.
        FaqViewIds.value.forEachIndexed { index, viewId ->
          val tv = helper.getView(viewId) as TextView
          helper.addOnClickListener(viewId)
          tv.text = FaqQuestionList.value[index]
        }
        helper.addOnClickListener(R.id.tv_more)
      }

      14 -> {
        bindCommonViews(helper, item)
        helper.setText(R.id.tv_more, item.moreText)
        helper.addOnClickListener(R.id.tv_more)
        // The cast is nullable, so the avatar is loaded only when the bound layout contains
        // iv_avatar.
        val ivAvatar = helper.getView(R.id.iv_avatar) as ImageView?
        ivAvatar?.let {
          val url = item.icon
          val placeHolderRes = R.drawable.slide_video_avatar
          ImageLoader.loadImageCached(it, url, placeHolderRes)
        }
      }
      else -> {
        // The other view types also register the whole content area as a clickable child.
        bindCommonViews(helper, item)
        helper.addOnClickListener(R.id.content)
      }
    }
  }
}
