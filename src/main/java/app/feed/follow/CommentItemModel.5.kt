/*
 * Configures a video feed item's view holder once per holder, then rebinds its listeners and data
 * on every bind. The first bind of a holder sets the background, sizes the status bar spacer,
 * inflates the progress bar, adjusts margins on old platforms and measures the screen ratio into a
 * cache shared by all items. Every bind then resets state, cancels the countdown, refreshes the
 * cover, wires tappable views to clickListener and finally calls bindData. mHolder, listener and
 * clickListener are lateinit and must be assigned before bind runs.
 */
package app.feed.follow

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.common.util.DisplayUtils
import app.glide.CrashReporter
import app.slideup.callback.ItemController
import app.level.LevelManager
import app.ui.widget.ButtonStyler
import app.util.PressFeedbackListener
import app.util.SpanTouchListener
import app.core.util.Utils
import app.util2.CommonUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.view.FollowAvatarView

// Base model of a video feed item: shared screen measurements and the one-time setup of the item's holder.
abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {
    companion object {
        /**
         * Three quarters of the screen width, computed on first use; a 1080 px wide screen gives
         * 1080 / 4f * 3 = 810.
         */
        private val maxTitleWidth =
            lazy { (DisplayUtils.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext()) / 4f * 3).toInt() }
        /**
         * Preference read once per process; when false, first setup hides the comment count.
         */
        private val actionLazy = lazy {
            PrefsHelper.getPrefsHelper().get("action_sw", false)
        }
        // Whether the usable screen height is at least 5:3 of the screen width; measured once for all items
        private var cachedFlag: Boolean?=null
    }

    lateinit var listener: ItemController
    lateinit var mHolder: ViewHolder
    lateinit var clickListener: View.OnClickListener

    open fun bind(holder: ViewHolder) {
    // The selected flag limits the setup below to the first bind of a holder, even when that
    // holder is reused for other items.
    if (!this.mHolder.selected) {
      this.mHolder.selected = true
      val mContentView = this.mHolder.contentView
      val contextHolder = NewsApplication.contextHolder
      mContentView.setBackgroundColor(ContextCompat.getColor(NewsApplication.ApplicationContextHolder.getContext(), R.color.home_video_bg))
      val statusBarSpace = this.mHolder.statusBarSpace
      val layoutParams = this.mHolder.statusBarSpace.layoutParams
      layoutParams.height = DisplayUtils.getStatusBarHeight(NewsApplication.ApplicationContextHolder.getContext())
      statusBarSpace.layoutParams = layoutParams
      // A ViewStub can be inflated only once, so the null check guards the inflate. On failure the
      // exception is reported and progressBar stays null, which the later safe calls tolerate.
      if (this.mHolder.progressBar == null) {
        try {
          val stub = this.mHolder.contentView.findViewById<View>(R.id.vs_play_progress_bar) as ViewStub
          this.mHolder.progressBar = stub.inflate() as? ProgressBar
          this.mHolder.progressBar?.max = 300
        } catch (e: Exception) {
          CrashReporter.recordException(e)
        }
      }
      if (!actionLazy.value) {
        this.mHolder.commentCount.visibility = View.GONE
      }
      this.mHolder.userId.maxWidth = maxTitleWidth.value
      // On API 19 and below, the loading view and progress bar get a 2 dp bottom margin, but only
      // when their layout params are MarginLayoutParams.
      if (Build.VERSION.SDK_INT <= 19) {
        val contextHolder = NewsApplication.contextHolder
        val dpToPx = DisplayUtils.dpToPx(NewsApplication.ApplicationContextHolder.getContext(), 2)
        val loadingLayoutParams = this.mHolder.loadingView.layoutParams
        val loadingMarginParams = if (loadingLayoutParams !is ViewGroup.MarginLayoutParams) null else loadingLayoutParams
        loadingMarginParams?.let {
          it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, dpToPx)
          this.mHolder.loadingView.layoutParams = it
        }
        val progressLayoutParams = this.mHolder.progressBar?.layoutParams
        val progressMarginParams = if (progressLayoutParams !is ViewGroup.MarginLayoutParams) null else progressLayoutParams
        progressMarginParams?.let {
          it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, dpToPx)
          this.mHolder.progressBar?.layoutParams = it
        }
      }
      // While the controller reports playing, the spacer takes the tab layout height.
      if (listener.isPlaying) {
        this.mHolder.space.layoutParams.height =
          resources.getDimensionPixelOffset(R.dimen.tab_layout_height)
      }
      // Measured once for all items; if the holder has no activity yet, the flag stays null and a
      // later first setup retries.
      if (cachedFlag == null) {
      var currentActivity = this.mHolder.activity
        if (currentActivity != null) {
          val navigationBarHeight= if (Utils.hasNavigationBar(currentActivity)){
            val contextHolder = NewsApplication.contextHolder
            Utils.getNavigationBarHeight(NewsApplication.ApplicationContextHolder.getContext())
          }else
          {
            0
          }
          val contextHolder = NewsApplication.contextHolder
          // For example, a 2340 px high screen with no navigation bar and 1080 px width gives
          // 2.17, so true. A 1920 px high screen with a 126 px bar gives 1794 / 1080 ≈ 1.66, so
          // false.
          cachedFlag=(DisplayUtils.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext()).toFloat() - navigationBarHeight) /
                  DisplayUtils.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext())>=1.6666666f
      }
      }
      // Only on shorter screens; skipped while the ratio could not be measured yet
      if((cachedFlag==false)){
        // The "isChange" tag keeps the offset from being queued again. Posting runs
        // LayoutOffsetRunnable later on the UI thread rather than during bind.
        if (this.mHolder.bottomEndPanel.tag != "isChange") {
          this.mHolder.bottomEndPanel.post(LayoutOffsetRunnable(this))
        }
      }

      this.mHolder.followNickName.setFollowSuccessView(this.mHolder.followNickNameSuccess)
      this.mHolder.followAvatarView.initView()
      this.mHolder.title.setOnTouchListener(SpanTouchListener())

      CommonUtils.addPressScale(this.mHolder.likeView)
      CommonUtils.addPressScale(this.mHolder.commentImageView)
      CommonUtils.addPressScale(this.mHolder.shareImageView)
      CommonUtils.addPressScale(this.mHolder.downImageView)

      this.mHolder.userId.setOnTouchListener(
        PressFeedbackListener(this.mHolder.userId, 0.7f, 150L))

      ButtonStyler.applyFollowTopStyle(this.mHolder.followNickName)
    }
    // Runs on every bind, so state from an item the holder showed before is cleared.
    resetState()
    cancelCountdown()
      updateCover(true)
      // All of these views share one listener, which must tell the tapped views apart itself.
      this.mHolder.userId.setOnClickListener(clickListener)
      this.mHolder.avatarImg.setOnClickListener(clickListener)
      this.mHolder.rankImg.setOnClickListener(clickListener)
      this.mHolder.likeView.setOnClickListener(clickListener)
    this.mHolder.likeLayout.setOnClickListener(this.clickListener)
      this.mHolder.commentImageView.setOnClickListener(clickListener)
      this.mHolder.commentCount.setOnClickListener(clickListener)
      this.mHolder.shareImageView.setOnClickListener(clickListener)
      this.mHolder.shareCountView.setOnClickListener(clickListener)
      this.mHolder.avatarImg.setOnClickListener(clickListener)
      this.mHolder.downImageView.setOnClickListener(clickListener)
      this.mHolder.downView.setOnClickListener(clickListener)
      this.mHolder.followNickName.setOnClickListener(clickListener)
      this.mHolder.musicImageLayout.setOnClickListener(clickListener)
      this.mHolder.followAvatarView.setFollowAvatarClickListener(clickListener)
      val videoLevelIv = this.mHolder.videoLevelIv
      // The level icon is clickable only while the level strategy is enabled. Setting null removes
      // a listener left by an earlier bind.
      if(LevelManager.isLevelStrategyEnabled()) {
          videoLevelIv.setOnClickListener(clickListener)
      }else{
          videoLevelIv.setOnClickListener(null)
      }

    // Item data is bound last, after the reset and listener wiring.
    bindData()
  }

}
