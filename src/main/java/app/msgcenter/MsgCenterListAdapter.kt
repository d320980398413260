/*
 * Fills the rows of the message list, one MsgItem per row. onCreateViewHolder inflates one shared
 * layout for every view type, and convert then sets up that row for its msgType by showing, hiding
 * and filling views. convert marks unread rows and calls setNameText for the headline. setNameText
 * picks a template, from buildRemindText for types 9 and 10, and passes it to formatErrorMessage,
 * which inserts the sender name and gives it the msg_account_style look. convert then loads the
 * avatar and rank badge and sets the cover, follow button and content line by type. The nullable
 * context field is read at bind time; when it is null the headline is empty and the comment
 * content line is left untouched.
 */
package app.msgcenter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import app.error.ErrorReporter
import app.follow.anim.FollowThemeHelper
import app.follow.diff.MultiItemAdapter as BaseCommentAdapter
import app.image.ImageLoader
import app.official.message.MsgItem
import app.util.AvatarUtils
import app.util.ImageUtils
import app.util.StringUtils
import app.util.TimeUtils
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import java.util.Date

/**
 * 消息中心列表适配器
 */
class MsgCenterListAdapter(var context: Context?, items: MutableList<MsgItem>, name: String?) : BaseCommentAdapter(context, items) {

    /**
     * Every view type gets the same item_msg_layout, so all per-type differences come from convert
     * toggling views on a possibly recycled holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseQuickViewHolder {
        // Each AppMethodBeat.i here is closed by an o with the same id before every return, and
        // the ids nest, so any new early return needs its own matching o calls.
        AppMethodBeat.i(53874)
        val v = LayoutInflater.from(this.context).inflate(R.layout.item_msg_layout, parent, false)
        val baseQuickViewHolder = BaseQuickViewHolder(v)
        AppMethodBeat.o(53874)
        return baseQuickViewHolder
    }

    /**
     * 构建提醒文本
     */
    fun buildRemindText(context: Context, content: String?): String {
        AppMethodBeat.i(53901)
        // Null and empty content both give the bare remind_you string. Otherwise the content
        // follows ": " after StringUtils.escapePercent, because setNameText later uses this result
        // as the String.format template in formatErrorMessage.
        val remindText = if (content == null || content.isEmpty()) {
            context.resources.getString(R.string.remind_you)
        } else {
            context.resources.getString(R.string.remind_you) + ": " + StringUtils.escapePercent(content)
        }
        AppMethodBeat.o(53901)
        return remindText
    }

    /**
     * 设置名称文本
     */
    private fun setNameText(holder: BaseQuickViewHolder?, baseInfo: MsgItem) {
        AppMethodBeat.i(53895)
        // The removed and rule-breaking templates are built here with a leading %s, so
        // formatErrorMessage puts the sender name at the start of those lines.
        val text = if (context != null) {
            val resource = when (baseInfo.msgType) {
                1 -> context!!.resources.getString(R.string.msg_center_like)
                2 -> context!!.resources.getString(R.string.msg_center_share)
                4 -> context!!.resources.getString(R.string.msg_center_follow)
                6 -> context!!.resources.getString(R.string.anonymous_user_like_video)
                // Types 7 and 9 read the reply fields when commentType is 2 and the comment fields
                // otherwise. In each case a delete status of 1 comes first, then an online status
                // of 0, then the empty-text case, then the normal text.
                7, 9 -> {
                    if (baseInfo.commentType == 2) {
                        if (baseInfo.replyDeleteStatus == 1) {
                            "%s ${context!!.resources.getString(R.string.comment_removed)}"
                        } else if (baseInfo.replyOnlineStatus == 0) {
                            "%s ${context!!.resources.getString(R.string.comment_break_rule)}"
                        } else if (baseInfo.replyContent.isEmpty()) {
                            // For type 9 the empty content is still passed on, so buildRemindText
                            // returns only remind_you.
                            if (baseInfo.msgType == 9) buildRemindText(context!!, baseInfo.replyContent)
                            else context!!.resources.getString(R.string.reply_your_comment)
                        } else {
                            if (baseInfo.msgType == 9) buildRemindText(context!!, baseInfo.replyContent)
                            else context!!.resources.getString(R.string.reply_you) + StringUtils.escapePercent(baseInfo.replyContent)
                        }
                    } else {
                        if (baseInfo.commentDeleteStatus == 1) {
                            "%s ${context!!.resources.getString(R.string.comment_removed)}"
                        } else if (baseInfo.commentOnlineStatus == 0) {
                            "%s ${context!!.resources.getString(R.string.comment_break_rule)}"
                        } else if (baseInfo.commentContent.isEmpty()) {
                            if (baseInfo.msgType == 9) buildRemindText(context!!, baseInfo.commentContent)
                            else context!!.resources.getString(R.string.comment_your_video)
                        } else {
                            if (baseInfo.msgType == 9) buildRemindText(context!!, baseInfo.commentContent)
                            else context!!.resources.getString(R.string.comment_you) + StringUtils.escapePercent(baseInfo.commentContent)
                        }
                    }
                }
                3 -> context!!.resources.getString(R.string.msg_center_download)
                8 -> context!!.resources.getString(R.string.msg_center_duet)
                10 -> buildRemindText(context!!, baseInfo.videoTitle)
                else -> context!!.resources.getString(R.string.msg_center_like)
            }
            // Type 6 skips formatErrorMessage, so the sender name is neither inserted nor
            // highlighted, in line with the anonymous avatar placeholder set in convert.
            if (baseInfo.msgType == 6) {
                SpannableString(resource)
            } else {
                formatErrorMessage(resource, baseInfo.senderName)
            }
        } else {
            SpannableString("")
        }
        AppMethodBeat.o(53895)
        // With a null holder the text is still built but never shown.
        holder?.setText(R.id.tv_name, text)
    }

    /**
     * 用发送者名称格式化消息并高亮名称，格式化失败时上报异常
     */
    private fun formatErrorMessage(resource: String, senderName: String): SpannableString {
        AppMethodBeat.i(53909)
        // The field is copied into a local so that the null check holds for the rest of the
        // method.
        val context = context
        if (context != null) {
            try {
                // An empty template yields the bare sender name. Example: the template "%s x" with
                // the sender "Ann" gives "Ann x", so indexOf returns 0 and the span covers 0 to 3.
                val message = if (resource.isNotEmpty()) String.format(resource, senderName) else senderName
                val formattedText = SpannableString(message)
                val start = message.indexOf(senderName)
                // If the name is not found, start is -1 and setSpan throws. That case, like a
                // template that String.format rejects, goes to the catch, is reported and produces
                // an empty string.
                formattedText.setSpan(
                    TextAppearanceSpan(context, R.style.msg_account_style),
                    start,
                    senderName.length + start,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                AppMethodBeat.o(53909)
                return formattedText
            } catch (exception: Exception) {
                // The report carries both the template and the name so that the failing
                // combination can be seen.
                ErrorReporter.report(RuntimeException("MsgCenterListAdapter format error, message=$resource, name=$senderName"))
            }
        }
        AppMethodBeat.o(53909)
        return SpannableString("")
    }

    override fun convert(holder: BaseQuickViewHolder?, comment: Any) {
        AppMethodBeat.i(53917)
        // The unchecked cast throws ClassCastException for any item that is not a MsgItem.
        val baseInfo = comment as MsgItem
        AppMethodBeat.i(53883)

        // 设置关注按钮颜色
        if (holder != null) {
            val followButton = holder.getView(R.id.iv_follow) as FollowButton?
            if (followButton != null) {
                AppMethodBeat.i(52334)
                // The colors come from remote config and are applied only when FollowThemeHelper
                // enables that theme key. Otherwise the button keeps whatever colors it already
                // had.
                val followConfig = RemoteConfigHelper.getFollowButtonConfig()
                if (FollowThemeHelper.isThemeEnabled(followConfig.themeKey)) {
                    followButton.setThemeColors(followConfig.textColor, followConfig.backgroundColor)
                }
                AppMethodBeat.o(52334)
            }
        }

        // 设置新消息标识
        holder?.setVisible(R.id.view_new, baseInfo.readStatus == 0)

        // 设置名称文本
        if (holder != null) {
            setNameText(holder, baseInfo)
        }
        // pushTime is in seconds and Date takes milliseconds, so 1,000 seconds becomes 1,000,000
        // ms.
        holder?.setText(R.id.tv_time, TimeUtils.formatRelativeTime(context, Date((baseInfo.pushTime * 1000))))

        // 设置头像
        val anonymousResource = if (6 == baseInfo.msgType) R.drawable.anonymous_avatar else null
        if (holder != null) {
            val imageView = holder.getView(R.id.iv_avatar) as ImageView?
            if (imageView != null) {
                // The avatar options are keyed by senderId.
                val options = ImageLoader.createAvatarOptions(baseInfo.senderId)
                // Only type 6 gets the anonymous drawable as placeholder; every other type sets it
                // to null.
                options.placeHolder = anonymousResource
                AppMethodBeat.i(40836)
                ImageLoader.loadImageWithOptions(imageView, baseInfo.senderIcon, baseInfo.senderId, options, null)
                AppMethodBeat.o(40836)
            }
        }

        // 设置 topic widget
        AvatarUtils.bindAvatar(
            holder?.getView(R.id.iv_rank_img) as ImageView?,
            baseInfo.topicWidgetUrl, baseInfo.originTotalRank
        )

        // 根据消息类型设置不同的UI
        when (baseInfo.msgType) {
            // Follow rows hide the cover, the mention icon and the content line. The follow button
            // is shown only when the sender is not the signed-in user.
            4 -> {
                // 消息类型为关注时，隐藏封面，非本人时显示关注按钮
                AppMethodBeat.i(53888)
                holder?.setVisible(R.id.iv_cover, false)
                holder?.setVisible(R.id.iv_at, false)
                (holder?.getView(R.id.tv_content) as TextView?)?.visibility = View.GONE

                if (baseInfo.senderId != AccountManager2.getInstance().userId) {
                    holder?.setShown(R.id.iv_follow, true)

                    val followStatus = baseInfo.followStatus
                    val followButton = holder?.getView(R.id.iv_follow) as FollowButton?
                    when (followStatus) {
                        // A followStatus other than 0 or 1 leaves the button as it was, which on a
                        // reused row can be the previous item's state.
                        0 -> followButton?.setFollowing(false)
                        1 -> followButton?.setFollowing(true)
                    }
                    // Registering the child click lets the adapter's click handling act on the
                    // follow button.
                    holder?.addOnClickListener(R.id.iv_follow)
                } else {
                    holder?.setVisible(R.id.iv_follow, false)
                }
                AppMethodBeat.o(53888)
            }
            // For comment and mention rows the content line is updated only when context is
            // non-null.
            7, 9, 10 -> {
                context?.let { context ->
                    // 更新消息内容
                    val contentView = holder?.getView(R.id.tv_content) as TextView?
                    if (baseInfo.commentType == 2) {
                        contentView?.let {
                            // For commentType 2 this line shows the comment fields while the
                            // headline used the reply fields. An empty result hides the line.
                            it.text = if (baseInfo.commentDeleteStatus == 1) {
                                context.resources.getString(R.string.comment_removed)
                            } else if (baseInfo.commentOnlineStatus == 0) {
                                context.resources.getString(R.string.comment_break_rule)
                            } else {
                                baseInfo.commentContent
                            }
                            it.visibility = if (it.text.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                    } else {
                        contentView?.visibility = View.GONE
                    }
                }
                // Only types 9 and 10 show the mention icon.
                if (baseInfo.msgType == 9 || baseInfo.msgType == 10) {
                    holder?.setVisible(R.id.iv_at, true)
                } else {
                    holder?.setVisible(R.id.iv_at, false)
                }

                // 显示封面并隐藏关注按钮
                holder?.setShown(R.id.iv_cover, true)
                holder?.setVisible(R.id.iv_follow, false)

                // 加载评论封面
                (holder?.getView(R.id.iv_cover) as ImageView?)?.let { imageView ->
                    ImageUtils.loadRoundedImage(imageView,
                        baseInfo.videoImg, R.drawable.ic_msg_cover, DisplayUtils.dpToPx(2f), true)
                }
            }
            else -> {
                // tv_time is set again here with the same value as above, and the mention icon and
                // content line are hidden.
                holder?.setText(R.id.tv_time, TimeUtils.formatRelativeTime(context, Date((baseInfo.pushTime * 1000))))
                holder?.setVisible(R.id.iv_at, false)
                (holder?.getView(R.id.tv_content) as TextView?)?.visibility = View.GONE

                // 显示封面并隐藏关注按钮
                holder?.setShown(R.id.iv_cover, true)
                holder?.setVisible(R.id.iv_follow, false)

                // 加载默认封面
                (holder?.getView(R.id.iv_cover) as ImageView?)?.let { imageView ->
                    ImageUtils.loadRoundedImage(imageView,
                        baseInfo.videoImg, R.drawable.ic_msg_cover, DisplayUtils.dpToPx(2f), true)
                }
            }
        }

        // 设置点击事件
        holder?.addOnClickListener(R.id.iv_avatar)
        AppMethodBeat.o(53883)
        AppMethodBeat.o(53917)
    }
}
