/*
 * Runs a three-step commercial promotion on a playing item. bindCommercialCard fills the button,
 * name label and card from a ZalsaViaItem and stores a ViewStatus in the card's tag.
 * onPlayProgress then adds up play time and animates from a plain button, to a button with a
 * background, to the full card as configured thresholds pass. resetCommercialViews clears that
 * state so the views can be reused. Step flags, thresholds, button text and the blacklist all come
 * from the lazily read remote config. The two report methods read the same ViewStatus and skip
 * views that were never bound.
 */
package app.commercial

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig
import app.account.AccountManager2
import app.anim.QuartInOutInterpolator
import app.deeplink.DeepLinkHelper
import app.imageloader.ImageLoader
import app.network.request.CachedRemoteRequest
import app.util.PrefStore
import app.report.ReportEvent
import app.trace.util.TraceHelper
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.commercial.CommercialData
import com.alnevia.data.beans.ZalsaViaItem
import java.text.DecimalFormat
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CommercialCardHelper {
    /**
     * Remote style config behind every rule here: step flags, thresholds, button text and
     * blacklist.
     */
    private val mStrategy: RemoteConfig.CommercialStyleConfig by AbTestLazy(true, RemoteConfig.CommercialStyleConfig::class.java)

    // whether each of the three steps is enabled
    val stepFlags: List<Int> by lazy {
        AppMethodBeat.i(41520)
        AppMethodBeat.i(41525)
        // Parses a comma list such as "1,0,1" into [1, 0, 1]. Any count other than three, or an
        // entry that is not an integer, falls back to all steps enabled. For example, " 0" with a
        // space throws and falls back. Index 0 is the button, 1 the background and 2 the card,
        // which is ViewStatus.step minus one.
        val flags = try {
            mStrategy.stepFlags.split(",").map {
                it.toInt()
            }.takeIf { it.size == 3 } ?: arrayListOf(1, 1, 1)
        } catch (e: Exception) {
            arrayListOf(1, 1, 1)
        }
        AppMethodBeat.o(41525)
        AppMethodBeat.o(41520)
        flags
    }

    // play time in seconds before the button background and before the card are shown
    val thresholds : List<Int> by lazy {
        AppMethodBeat.i(41537)
        AppMethodBeat.i(41542)
        // Same parsing for two second thresholds: "5,10" gives [5, 10], and anything else gives
        // [3, 8]. onPlayProgress compares with strict greater-than, so with [3, 8] the background
        // needs more than 3 s of counted play.
        val values = try {
            mStrategy.thresholds.split(",").map {
                it.toInt()
            }.takeIf { it.size == 2 } ?: arrayListOf(3, 8)
        } catch (e : Exception) {
            arrayListOf(3, 8)
        }
        AppMethodBeat.o(41542)
        AppMethodBeat.o(41537)
        values
    }
    val businessOrderKey by lazy { TraceHelper.tracedString(41508, 41510, "business_order", 41510, 41508) }
    /**
     * Rebuilt on each read, so it follows the currently signed-in user id. checkUserInBlackList
     * stores its answer under this key.
     */
    val blacklistKey get() = TraceHelper.newStringBuilderAppend(41553, "in_blacklist_").append(AccountManager2.getInstance().userId).toString().also { AppMethodBeat.o(41553) }
    /**
     * Local check against the remote config, with no network call. It returns false when no
     * account is signed in, and true only when the blacklist is enabled, non-empty and contains
     * the user id.
     */
    fun isInBlacklist(): Boolean {
        AppMethodBeat.i(41558)
        val accountInfo = AccountManager2.getInstance().account ?: run {
            AppMethodBeat.o(41558)
            return false
        }
        // The entry is matched against the user id as a string.
        val accid = AccountManager2.getInstance().userId.toString()
        val isInBlackList = mStrategy.blacklistEnabled && mStrategy.blacklist.isNotEmpty() && mStrategy.blacklist.contains(accid)
        AppMethodBeat.o(41558)
        return isInBlackList
    }

    /**
     * Preference store named by businessOrderKey that holds the per-user blacklist answers.
     */
    val blackListStore by lazy { PrefStore(businessOrderKey) }

    /**
     * Runs on the IO dispatcher. A successful response gives true when its data text contains
     * "true" and false otherwise, including null data. A failed request gives null, so callers can
     * tell "unknown" from "offline".
     */
    suspend fun checkCommercialOnline(id: String): Boolean? = withContext(Dispatchers.IO) {
        val request = CachedRemoteRequest().apply {
            setParams(mapOf("id" to id))
            url = "/puri/v1/business/order/online"
        }
        val response = request.subscribeSuspend()
        if (response.isSuccess) response.data?.contains("true") == true else null
    }

    /**
     * Uses the same true/false/null rule as checkCommercialOnline. Only successful answers are
     * stored, and the key comes from the account's current user id rather than from the userId
     * argument.
     */
    suspend fun checkUserInBlackList(userId: String): Boolean? = withContext(Dispatchers.IO) {
        val request = CachedRemoteRequest().apply {
            setParams(mapOf("userId" to userId))
            url = "/puri/v1/business/order/blacklist"
        }
        val response = request.subscribeSuspend()
        if (response.isSuccess) {
            val result = response.data?.contains("true") == true
            blackListStore.putBoolean(blacklistKey, result)
            result
        } else {
            null
        }
    }

    // step: 1 button shown, 2 button background shown, 3 card shown
    data class ViewStatus(
        var step: Int, var isAnimation: Boolean = false, var totalPlayTime: Float = 0f, var curPlayTime: Float = 0f, var progress: Float = 0f,
        var enterTime : Long = SystemClock.elapsedRealtime()
    ) {
        /**
         * totalPlayTime holds milliseconds of forward playback, which onPlayProgress divides by
         * 1000. isAnimation blocks step changes while a transition runs. enterTime marks creation
         * at bind time and feeds stay_time in click reports.
         */
        init {
            AppMethodBeat.i(41530)
            AppMethodBeat.o(41530)
        }
    }

    /**
     * Undoes bind and progress for a recycled item. It hides the card and drops its ViewStatus
     * tag, so onPlayProgress and both reports return early. It also cancels running animations,
     * puts user_id back to wrap_content width, and hides the button and name. Null views are
     * skipped.
     */
    @JvmStatic
    fun resetCommercialViews(businessOrderView: View?, bottomContainer: View?) {
        AppMethodBeat.i(41579)
        businessOrderView?.visibility = View.GONE
        businessOrderView?.tag = null
        businessOrderView?.clearAnimation()
        bottomContainer?.clearAnimation()
        val userView = bottomContainer?.findViewById<TextView>(R.id.user_id)
        userView?.apply { layoutParams = layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT } }
        bottomContainer?.findViewById<View>(R.id.btn_commercial)?.visibility = View.GONE
        bottomContainer?.findViewById<TextView>(R.id.commercial_name)?.visibility = View.GONE
        bottomContainer?.findViewById<View>(R.id.bg_commercial)?.clearAnimation()
        AppMethodBeat.o(41579)
    }

    /**
     * Formats progress for click reports with two decimals, e.g. 0.456 becomes "0.46".
     */
    private var playProgressFormat = DecimalFormat("0.00")
    /**
     * Called on each playback tick. It does nothing unless both views exist, the button has been
     * inflated, and the card carries a ViewStatus.
     */
    @JvmStatic
    fun onPlayProgress(businessOrderView: View?, bottomContainer: View?, bottomTopPanel : View?, curPlayTime: Float, progress: Float) {
        AppMethodBeat.i(41604)
        if (businessOrderView == null || bottomContainer == null) {
            AppMethodBeat.o(41604)
            return
        }
        val button = bottomContainer.findViewById<View>(R.id.btn_commercial) ?: run{
            AppMethodBeat.o(41604)
            return
        }
        val status = businessOrderView.tag as? ViewStatus ?: run{
            AppMethodBeat.o(41604)
            return
        }
        // Progress is stored before the step-3 exit, so click reports always see the latest value.
        status.progress = progress
        if (status.step >= 3) {
            AppMethodBeat.o(41604)
            return
        }
        // Only forward moves are counted, and a tick while the stored time is 0 only sets the
        // base. Ticks 1000, 1500, 200 (a seek back), 700 add 0 + 500 + 0 + 500, giving 1000 ms.
        if (status.curPlayTime != 0f && status.curPlayTime < curPlayTime) {
            status.totalPlayTime += curPlayTime - status.curPlayTime
        }
        status.curPlayTime = curPlayTime
        // Time still accumulates during an animation, but no new step starts until the listener
        // clears the flag.
        if (status.isAnimation) {
            AppMethodBeat.o(41604)
            return
        }
        val totalSeconds: Float = status.totalPlayTime / 1000
        // Step 1 to 2: with thresholds [3, 8], 3200 ms gives 3.2 > 3, so the background fades in
        // over 200 ms. step becomes 2 only in onAnimationEnd, so ticks during the fade cannot jump
        // ahead.
        if (status.step == 1 && stepFlags[1] == 1 && totalSeconds > thresholds[0]) {
            status.isAnimation = true
            val bgView = button.findViewById<View>(R.id.bg_commercial)
            bgView.visibility = View.VISIBLE
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 200L
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        AppMethodBeat.i(41492)
                        status.step = 2
                        status.isAnimation = false
                        AppMethodBeat.o(41492)
                    }
                })
            }
            bgView.startAnimation(animation)
            AppMethodBeat.o(41604)
            return
        }
        // Step 2 to 3 needs step 2. A card bound at step 1 with the background flag off therefore
        // stays at step 1. The bottom container fades out while the card slides in from 500 px to
        // the left.
        if (status.step == 2 && stepFlags[2] == 1 && totalSeconds > thresholds[1]) {
            status.isAnimation = true
            val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 200L
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        AppMethodBeat.i(41518)
                        // The top panel is hidden as soon as the fade starts, and the container
                        // itself only once the fade ends.
                        bottomTopPanel?.visibility = View.GONE
                        AppMethodBeat.o(41518)
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        AppMethodBeat.i(41523)
                        bottomContainer.visibility = View.GONE
                        AppMethodBeat.o(41523)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            bottomContainer.startAnimation(alphaAnimation)
            val translateAnimation = TranslateAnimation(-500f, 0f,0f,0f).apply {
                duration = 300L
                interpolator = QuartInOutInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        AppMethodBeat.i(41503)
                        // The card is made visible only when the slide starts, so it is never
                        // shown in its final place first. The title width is then refitted.
                        businessOrderView.visibility = View.VISIBLE
                        resetTitleWidth(businessOrderView)
                        AppMethodBeat.o(41503)
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        AppMethodBeat.i(41507)
                        // Reaching step 3 ends all work here through the early return at the top.
                        status.step = 3
                        status.isAnimation = false
                        AppMethodBeat.o(41507)
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            businessOrderView.startAnimation(translateAnimation)
        }
        AppMethodBeat.o(41604)
    }

    /**
     * Returns without changes when the item has no business order. A single listener opens the
     * order deeplink and reports "card_button"; it is shared by the name label, the button text
     * and the card.
     */
    @JvmStatic
    fun bindCommercialCard(card : View, bottomPanel :View, bottomTopPanel : View, data: ZalsaViaItem) {
        AppMethodBeat.i(41575)
        val commercial = data.businessOrder ?: run{ AppMethodBeat.o(41575); return }
        val onClick = View.OnClickListener {
            AppMethodBeat.i(41545)
            DeepLinkHelper.openUrl(commercial.orderDeeplink, "commercial", 27)
            reportGoodPageClick(card, data, "card_button")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(41545)
        }
        val name = NewsApplication.context.getString(R.string.user_id_format, data.source)
        val title = NewsApplication.context.getString(
            R.string.good_title_format, commercial.orderTitle)
        // The stub is inflated on the first bind, and later binds find the inflated view by id.
        // The inflated root must be a TextView for the cast.
        val nameView = bottomPanel.findViewById<TextView>(R.id.commercial_name)
            ?: bottomPanel.findViewById<ViewStub>(R.id.view_stub_commercial_name).inflate() as TextView
        nameView.apply {
            setOnClickListener(onClick)
            visibility = View.VISIBLE
            text = title
        }
        AppMethodBeat.i(41593)
        val userIdView = bottomPanel.findViewById<TextView>(R.id.user_id)
        // Queued on the view's message queue rather than run immediately, so it acts after pending
        // work on the view.
        userIdView.post(ShrinkWidthRunnable(userIdView))
        AppMethodBeat.o(41593)
        // As with the name label, the button comes from its stub only when it is not inflated yet.
        val btn = bottomPanel.findViewById<View>(R.id.btn_commercial) ?: bottomPanel.findViewById<ViewStub>(R.id.view_stub_commercial_btn).inflate()
        btn.findViewById<TextView>(R.id.btn_commercial_text)
            .apply {
                text = mStrategy.buttonText
                setOnClickListener(onClick)
            }
        card.setOnClickListener(onClick)
        ImageLoader.loadImageWithSize(
            card.findViewById<ImageView>(R.id.commercial_card_avatar),
            data.sourceIcon,
            R.drawable.ad_default_head,
            25
        )
        card.findViewById<TextView>(R.id.commercial_card_title)
            .setText(name)
        card.findViewById<TextView>(R.id.commercial_card_good)
            .setText(title)
        card.findViewById<TextView>(R.id.commercial_card_desc)
            .setText(commercial.orderDescription)
        card.findViewById<TextView>(R.id.commercial_card_btn)
            .setText(mStrategy.buttonText)
        // Closing hides the card and brings back the bottom panel, then reports "card_close". The
        // ViewStatus step is left as it was.
        card.findViewById<View>(R.id.commercial_card_close)
            .setOnClickListener {
                AppMethodBeat.i(41519)
                card.visibility = View.GONE
                bottomPanel.visibility = View.VISIBLE
                reportGoodPageClick(card, data, "card_close")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(41519)
            }
        // The starting step is the first enabled flag: [1,…] gives step 1 with a plain button,
        // [0,1,…] gives step 2 with the background, and [0,0,1] shows the card at step 3. With all
        // flags 0, no tag or visibility is set here.
        if (stepFlags[0] == 1) {
            AppMethodBeat.i(41583)
            btn.visibility = View.VISIBLE
            bottomPanel.visibility = View.VISIBLE
            bottomTopPanel.visibility = View.VISIBLE
            card.visibility = View.GONE
            btn.findViewById<View>(R.id.bg_commercial).visibility =
                View.GONE
            AppMethodBeat.o(41583)
            card.tag = ViewStatus(1)
        } else if (stepFlags[1] == 1) {
            AppMethodBeat.i(41586)
            btn.visibility = View.VISIBLE
            bottomPanel.visibility = View.VISIBLE
            bottomTopPanel.visibility = View.VISIBLE
            card.visibility = View.GONE
            btn.findViewById<View>(R.id.bg_commercial).visibility =
                View.VISIBLE
            AppMethodBeat.o(41586)
            card.tag = ViewStatus(2)
        } else if (stepFlags[2] == 1) {
            AppMethodBeat.i(41590)
            btn.visibility = View.GONE
            bottomPanel.visibility = View.GONE
            bottomTopPanel.visibility = View.GONE
            card.visibility = View.VISIBLE
            resetTitleWidth(
                card
            )
            AppMethodBeat.o(41590)
            card.tag = ViewStatus(3)
        }
        AppMethodBeat.o(41575)
    }

    /**
     * Null input returns null. Invalid JSON or a missing key makes JSONObject or getString throw,
     * which is caught, printed and turned into null.
     */
    @JvmStatic
    fun parseCommercialData(detailsJsonStr : String?): CommercialData? {
        AppMethodBeat.i(41607)
        return try {
            val detailsObject = JSONObject(detailsJsonStr ?: run{ AppMethodBeat.o(41607); return null})

            CommercialData(
                detailsObject.getString("id"),
                detailsObject.getString("title"),
                detailsObject.getString("description"),
                detailsObject.getString("cover"),
                detailsObject.getString("deeplink")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }.also { AppMethodBeat.o(41607) }
    }
    /**
     * Sends "imp_goods_page" with the content id, order id, publisher, level and the step reached
     * as final_step. It is skipped when there is no order, view or ViewStatus, or when the step is
     * not positive.
     */
    @JvmStatic
    fun reportGoodPageImpression(view: View?, data: ZalsaViaItem) {
        AppMethodBeat.i(41610)
        val businessOrder = data.businessOrder ?: run{AppMethodBeat.o(41610);return }
        val businessOrderView = view ?:run{AppMethodBeat.o(41610);return }
        val status = businessOrderView.tag as? ViewStatus ?: run{ AppMethodBeat.o(41610); return}
        if (status.step <= 0) {
            AppMethodBeat.o(41610)
            return
        }
        val impProps = HashMap<String, String>().apply {
            put("content_id",data.docId)
            put("good_id",businessOrder.orderId)
            put("article_publisher",data.source)
            put("final_step",status.step.toString())
            put("level",data.level.toString())
        }
        AppMethodBeat.i(24832)
        val params = HashMap<String, String>()
        AppMethodBeat.o(24832)
        AppMethodBeat.i(24838)
        if (impProps.isNotEmpty()) {
            params.putAll(impProps)
        }
        // Whether the event is reported is read from the trace helper's reportEnabled flag and
        // passed into the event.
        val enabled = TraceHelper.getUInstance(24838, 24848).reportEnabled
        AppMethodBeat.o(24848)
        AppMethodBeat.i(25261)
        val event = ReportEvent("imp_goods_page", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        event.instant = false
        TraceHelper.reportAndEnd(25261, event, 41610)
    }

    /**
     * Uses the same gating as the impression report, adding the click position, the formatted
     * progress and stay_time. For example, a card bound 4500 ms ago with progress 0.456 sends
     * stay_time "4500" and play_progress "0.46".
     */
    @JvmStatic
    fun reportGoodPageClick(view: View?, data: ZalsaViaItem, position: String) {
        AppMethodBeat.i(41615)
        val businessOrder = data.businessOrder ?: run { AppMethodBeat.o(41615); return }
        val businessOrderView = view ?: run { AppMethodBeat.o(41615); return }
        val status = (businessOrderView.tag as? ViewStatus)?.takeIf { it.step > 0 } ?: run { AppMethodBeat.o(41615);return  }
        val clickProps = HashMap<String, String>().apply {
            put("content_id",data.docId)
            put("good_id",businessOrder.orderId)
            put("article_publisher",data.source)
            put("final_step",status.step.toString())
            put("level",data.level.toString())
            put("position",position)
            put("play_progress",playProgressFormat.format(status.progress))
            put("stay_time",(SystemClock.elapsedRealtime() - status.enterTime).toString())
        }
        AppMethodBeat.i(24832)
        val params = HashMap<String, String>()
        AppMethodBeat.o(24832)
        AppMethodBeat.i(24838)
        if (clickProps.isNotEmpty()) {
            params.putAll(clickProps)
        }
        val enabled = TraceHelper.getUInstance(24838, 24848).reportEnabled
        AppMethodBeat.o(24848)
        AppMethodBeat.i(25261)
        val event = ReportEvent("click_in_good_page", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false)
        event.instant = false
        TraceHelper.reportAndEnd(25261, event, 41615)
    }

    /**
     * Queues TextWidthFixer on the card title instead of running it now. The fixer only pins the
     * width once it is greater than zero.
     */
    fun resetTitleWidth(commercialCardView: View) {
        AppMethodBeat.i(41598)
        commercialCardView.findViewById<TextView>(R.id.commercial_card_title).apply {
            post(TextWidthFixer(this))
        }
        AppMethodBeat.o(41598)
    }
}
