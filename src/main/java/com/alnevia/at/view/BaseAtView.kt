/*
 * Drives a mention-suggestion panel attached to an EditText: subclasses supply the layout, list,
 * adapter and tips, while this class tracks "@" mentions in the text. After bind, onTextChanged
 * keeps the view model's copy of the text and its mention spans in step with each edit, finds the
 * keyword after the nearest "@" before the caret, and starts a search while sliding the panel in.
 * selectItem writes the chosen user into the text, re-renders it through buildHighlightedText and
 * hides the panel. hide clears the search range and slides the panel out, and getAtList turns the
 * stored spans into AtLabelBean results.
 */
package com.alnevia.at.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.at.bean.AtSelection
import at.bean.AtPosition
import app.at.bean.AtUserBean
import app.at.observer.AtInputObserver
import app.at.observer.AtListObserver
import app.at.observer.AtStateObserver
import app.at.observer.ShowOnAnimStartListener
import app.at.viewmodel.AtViewModel
import app.error.ErrorReporter
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.viewmodel.Defaults

/**
 * Every text method does nothing until bind has set mAtViewModel, so bind must be called before
 * the EditText starts sending edits.
 */
abstract class BaseAtView : FrameLayout {
    var mAtViewModel: AtViewModel? = null
    /**
     * Character limit checked by selectItem; bind replaces this default.
     */
    private var maxLength: Int = 100
    /** Whether a "#" before the caret ends the search for the "@" that starts a mention. */
    open val isStopAtHashtag: Boolean = false
    var mAtRV: RecyclerView? = null
    var mAdapter: ItemAdapter<AtUserBean, BaseQuickViewHolder>? = null
    @JvmField
    var loadingView: LottieAnimationView? = null
    @JvmField
    var editText: EditText? = null
    private var showAnimation: TranslateAnimation? = null
    private var hideAnimation: TranslateAnimation? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * Runs in order: getLayoutId is inflated straight into this layout, and the adapter is built
     * only after the RecyclerView exists. initViews comes last, so loadingView and mAtRV are
     * already set when it runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this)
        val recyclerView = createRecyclerView(context, view)
        mAtRV = recyclerView
        mAdapter = createAdapter(recyclerView)
        loadingView = view.findViewById(R.id.loading_view)
        initViews(view)
    }

    /**
     * Returns null when there are no stored spans, and an empty list when spans exist but all are
     * skipped. Spans with a null userId are dropped silently. At most one error report is sent per
     * call, carrying only the last failure type.
     */
    fun getAtList(): MutableList<AtLabelBean>? {
        val inputText = mAtViewModel?.inputText ?: ""
        var atList: MutableList<AtLabelBean>? = null
        var errorType = 0
        mAtViewModel?.mentionSpans?.let {
            for (mention in it) {
                if (atList == null) {
                    atList = ArrayList()
                }

                val atUserBean = mention.user
                val userId = atUserBean?.userId
                if (userId != null) {
                    // For example, a span ending at 9 is dropped once the text is only 8
                    // characters long.
                    if (inputText.length < mention.end) {
                        // 如果输入text已经被截断或清空, 则数据不可用
                        errorType = 1
                        continue
                    }

                    if (inputText.getOrNull(mention.start)?.toString() != "@") {
                        // 标签起始位置已不是@符号, 跳过此用户
                        errorType = 2
                        continue
                    }

                    // 如果当前被AT的标签合法, 则将此用户存入AT列表
                    atList?.add(AtLabelBean().apply {
                        startIndex = mention.start
                        endIndex = mention.end
                        this.userId = userId
                    })
                }
            }
        }

        if (errorType != 0) {
            ErrorReporter.report(RuntimeException("getAtList()->errorType=$errorType, title=$inputText, atList=$atList"))
        }

        return atList
    }

    abstract fun showTooLongTip()
    abstract fun showEmptyView()
    /**
     * Worked example: nickname "bob" plus one extra character gives 4; with keyword range 5..7 (2
     * characters already typed) charsToAppend is 2. With maxLength 100 and 98 characters typed, it
     * fits and true is passed. At 99 characters it overshoots by exactly 1, so false is passed. At
     * 100 or more the tip is shown and nothing is inserted.
     */
    open fun selectItem(item: AtUserBean) {
        mAtViewModel?.let { atViewModel ->
            val charsToAppend = (item.nickName.length + 1) - (atViewModel.endIndex - atViewModel.startIndex)
            val remainingSpace = maxLength - atViewModel.inputText.length
            val insertIndex = if (charsToAppend > remainingSpace) {
                if (charsToAppend - remainingSpace == 1) {
                    atViewModel.insertMention(item, false)
                } else {
                    showTooLongTip()
                    // 已超过最大限制, 不再拷贝
                    -1
                }
            } else {
                atViewModel.insertMention(item, true)
            }
            if (insertIndex > -1) {
                atViewModel.isEnabled = false
                // isEnabled is false during setText, so the onTextChanged call it triggers
                // returns at once instead of starting a new search.
                editText?.setText(buildHighlightedText(atViewModel.inputText))
                // insertMention's result is used as an index into mentionSpans; the caret goes one
                // past that span's end when that is still inside the text, otherwise to the end.
                editText?.setSelection(if (insertIndex < atViewModel.mentionSpans.size && (atViewModel.mentionSpans[insertIndex].end + 1) <= atViewModel.inputText.length) {
                    atViewModel.mentionSpans[insertIndex].end + 1
                } else {
                    atViewModel.inputText.length
                })
                atViewModel.isEnabled = true
                hide(true)
            }
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun createRecyclerView(context: Context, view: View): RecyclerView
    abstract fun createAdapter(recyclerView: RecyclerView): ItemAdapter<AtUserBean, BaseQuickViewHolder>
    abstract fun initViews(view: View)
    abstract fun clearContent()
    abstract fun onStateChanged(status: Int)

    /**
     * ViewModelProvider returns the same AtViewModel for the same store owner, so views bound to
     * one owner share mentions and search state. The observers stop with lifecycleOwner.
     */
    open fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, etText: EditText, maxLength: Int) {
        this.editText = etText
        this.maxLength = maxLength
        Defaults // Nothing, just init Defaults
        mAtViewModel = ViewModelProvider(viewModelStoreOwner)[AtViewModel::class.java]
        mAtViewModel?.apply {
            listData.observe(lifecycleOwner, AtListObserver(this@BaseAtView, this))
            loadState.observe(lifecycleOwner, AtStateObserver(this@BaseAtView, this))
            liveData.observe(lifecycleOwner, AtInputObserver(this@BaseAtView))
        }
    }

    /**
     * The search range is reset even when the panel is already gone, so a later edit does not
     * reuse a stale keyword.
     */
    fun hide(isStopAsyncLoad: Boolean) {
        mAtViewModel?.run {
            startIndex = -1
            endIndex =  -1
            lastKeyword = ""
        }
        if (this@BaseAtView.visibility == View.GONE) {
            return
        }

        clearContent()
        loadingView?.cancelAnimation()
        loadingView?.visibility = View.GONE
        mAtViewModel?.cancelRemoteLoad()

        if (isStopAsyncLoad) {
            // Built once and reused: it slides the panel down by its own height over 200 ms, and
            // the panel becomes GONE only when the animation ends.
            if (hideAnimation == null) {
                hideAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f
                ).apply {
                    setDuration(200L)
                    setAnimationListener(object: Animation.AnimationListener {
                        override fun onAnimationRepeat(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            AppMethodBeat.i(39664)
                            this@BaseAtView.visibility = View.GONE
                            AppMethodBeat.o(39664)
                        }

                        override fun onAnimationStart(p0: Animation?) {
                        }

                    })
                }
            }
            // Both animations are cancelled first, so a show still in progress cannot finish after
            // the hide has begun.
            showAnimation?.cancel()
            hideAnimation?.cancel()
            this@BaseAtView.clearAnimation()
            this@BaseAtView.startAnimation(hideAnimation)
        } else {
            this@BaseAtView.visibility = View.GONE
        }
    }

    /**
     * Hides the list and plays the loading animation; nothing here makes the list visible again.
     */
    fun showLoading() {
        clearContent()
        mAtRV?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.playAnimation()
    }

    /**
     * 为合法的AT标签设置高亮样式
     */
    fun buildHighlightedText(text: String): SpannableStringBuilder {
        // The two flags never turn back to true: once a span's start is not "@" or its end is past
        // the text, neither that span nor any later one is highlighted.
        val spannableBuilder = SpannableStringBuilder(text)
        mAtViewModel?.mentionSpans?.let { mentions ->
            var isEffectiveAtLen = true
            var isEffectiveLen = true
            for (mention in mentions) {
                if (isEffectiveAtLen) {
                    isEffectiveAtLen = text.getOrNull(mention.start)?.toString() == "@"
                }
                if (isEffectiveLen) {
                    isEffectiveLen = text.length >= mention.end
                }

                if (isEffectiveAtLen && isEffectiveLen) {
                    spannableBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(tv: View) {}
                        override fun updateDrawState(paint: TextPaint) {
                            paint.isUnderlineText = false
                            paint.color = ResourcesCompat.getColor(context.resources, R.color.video_tag_color, null)
                        }
                    }, mention.start, mention.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        return spannableBuilder
    }

    /**
     * The arguments mean that before characters at start were replaced by count new ones, so
     * start+before is an end in the old text and start+count an end in the new one.
     */
    fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val lastKeyword = mAtViewModel ?: return
        // False only while selectItem runs setText, which keeps its own rewrite from being
        // processed as user typing.
        if (!lastKeyword.isEnabled) {
            return
        }
        val textInput: String = mAtViewModel?.inputText ?: ""
        val newText = text?.toString() ?: ""

        if (newText == textInput) {
            return
        }

        // 删除范围的末尾正好是某个AT标签的末尾时, 移除该标签, 其后的标签前移
        val atMention: AtSelection? = mAtViewModel?.let { atViewModel ->
            var removedMention: AtSelection? = null
            val mentions = atViewModel.mentionSpans
            if (mentions != null) {
                val oldEnd = start + before
                val newEnd = start + count
                // Example: "hi @bob x" with span 3..7, backspace at 6 gives start 6, before 1,
                // count 0. oldEnd 7 matches the span end and 3 < 6, so the span is removed and
                // later spans shift left by 1. An empty insertion always passes the startsWith
                // test.
                if (before > count && oldEnd <= atViewModel.inputText.length && newEnd <= newText.length) {
                    val removedText = atViewModel.inputText.substring(start, oldEnd)
                    val insertedText = newText.substring(start, newEnd)
                    if (removedText.startsWith(insertedText)) {
                        for (index in 0 until mentions.size) {
                            if (mentions[index].end == oldEnd && mentions[index].start < newEnd) {
                                removedMention = mentions.removeAt(index)
                                for (i in 0 until mentions.size) {
                                    val mention = mentions[i]
                                    if (i >= index && removedMention != null) {
                                        val shift = before - count
                                        mention.start -= shift
                                        mention.end -= shift
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
            removedMention
        }
        // Stored before the replace below, so the callback that replace triggers is compared
        // against the already-updated text.
        mAtViewModel?.inputText = newText

        if (atMention != null && newText.length >= (atMention.end - (before - count))) {
            // 删除该AT标签剩余的文字
            editText?.text?.replace(atMention.start, atMention.end - (before - count), "")
            editText?.setSelection(atMention.start)
            return
        }

        // 没有删除标签行为, 开始检查输入内容
        val searchResult: Pair<String, Boolean>? = mAtViewModel?.run {
            startIndex = -1
            endIndex = -1
            // A call where nothing was removed or inserted only resets the range.
            if (before != 0 || count != 0) {
                // 在某个AT标签末尾继续输入时, 只从该标签末尾之后查找@
                var searchFrom = 0
                var isNewInput = true
                val mentions = mentionSpans
                if (mentions != null) {
                    val oldEnd = start + before
                    val newEnd = start + count
                    // Pure typing right after a span: with "@bob" at 3..7 and "x" typed at 7, the
                    // span ending at 7 matches, so the "@" search starts at 7 and the span itself
                    // is neither removed nor shifted.
                    if (count > before && textInput.length >= oldEnd && inputText.length >= newEnd) {
                        val insertedText = inputText.substring(start, newEnd)
                        val removedText = textInput.substring(start, oldEnd)
                        if (insertedText.startsWith(removedText)) {
                            val matched = mentions.firstOrNull { it.end == oldEnd }
                            if (matched != null) {
                                searchFrom = matched.end
                                isNewInput = false
                            }
                        }
                    }
                }

                // 从光标处向前查找@, 遇到#时按设置停止查找
                val lastIndex = start - 1 + count
                var tagIndex = -1
                if (searchFrom <= lastIndex) {
                    var index = lastIndex
                    while (true) {
                        val character = inputText.getOrNull(index)?.toString()
                        if (character == "#") {
                            if (isStopAtHashtag) {
                                break
                            }
                        } else if (character == "@") {
                            tagIndex = index
                            break
                        }
                        if (index == searchFrom) {
                            break
                        }
                        index--
                    }
                }
                if (tagIndex in searchFrom..lastIndex) {
                    val existing = mentionSpans?.firstOrNull { it.start == tagIndex && tagIndex < start }
                    // An "@" that already starts a span before the edit opens a search only when
                    // that span ends after start+before.
                    if (existing == null || existing.end > before + start) {
                        startIndex = tagIndex + 1
                        endIndex = start + count
                    }
                }

                val editStart: Int
                val insertedLength: Int
                var removedLength = before
                // In the continue-after-span case only the growth counts, as an insertion at the
                // old end with nothing removed.
                if (!isNewInput) {
                    editStart = start + before
                    insertedLength = count - before
                    removedLength = 0
                } else {
                    editStart = start
                    insertedLength = count
                }

                // 与本次编辑重叠的AT标签移除, 其后的标签平移
                var isChanged = false
                val currentMentions = mentionSpans
                if (currentMentions != null) {
                    // A span is dropped when it overlaps the removed range; spans starting at or
                    // after its end shift by removed minus inserted. Two characters inserted at 0
                    // move span 3..7 to 5..9. Spans entirely before the edit are left untouched
                    // and do not mark a change.
                    for (index in currentMentions.size - 1 downTo 0) {
                        val mention = currentMentions[index]
                        val mentionStart = mention.start
                        val editEnd = editStart + removedLength
                        if (mentionStart < editEnd && mention.end > editStart) {
                            mentionSpans?.removeAt(index)
                        } else {
                            if (mentionStart < editEnd) {
                                continue
                            }
                            val shift = removedLength - insertedLength
                            mention.start = mentionStart - shift
                            mention.end -= shift
                        }
                        isChanged = true
                    }
                }
                if (isChanged) {
                    liveData.value = AtPosition(true, start + count)
                }
            }

            // The keyword is empty unless 0 ≤ startIndex < endIndex ≤ text length.
            val keyWords = startIndex.takeIf { it > -1 }?.takeIf { it < endIndex }?.takeIf { endIndex <= inputText.length }?.let {
                inputText.substring(startIndex, endIndex)
            } ?: ""
            // 删除到了@的临界点, 以空字段进行查询
            val isEmptySearch = startIndex > -1 && endIndex > -1 && startIndex == endIndex
            Pair(keyWords, isEmptySearch)
        }

        // A blank or whitespace-only keyword such as "@ " hides the panel, unless this is the
        // empty search that follows a bare "@".
        if (searchResult?.first?.trim().isNullOrEmpty() && searchResult != null && !searchResult.second) {
            // 截断关键字为空, 则隐藏推荐框
            hide(true)
            return
        }
        val keyWords = searchResult?.first
        val isEmptySearch = searchResult?.second == true

        // 开始获取推荐的内容
        if (mAtViewModel?.isKeywordChanged(keyWords) == true || isEmptySearch) {
            showLoading()
        }

        // 显示AT弹框
        if (visibility != View.VISIBLE) {
            // Mirror of the hide animation: slides up from one panel height below into place over
            // 200 ms, built once and reused.
            if (showAnimation == null) {
                showAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0f
                ).apply {
                    duration = 200L
                    setAnimationListener(ShowOnAnimStartListener(this@BaseAtView))
                }
            }
            showAnimation?.cancel()
            hideAnimation?.cancel()
            this@BaseAtView.clearAnimation()
            this@BaseAtView.startAnimation(showAnimation)
        }

        mAtViewModel?.search(keyWords, isEmptySearch)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
