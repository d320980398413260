/*
 * Shows a gender choice screen whose title text and avatar layout come from remote configuration.
 * onCreate scales margins to the screen, inflates one of two avatar stubs and preselects the
 * signed-in user's gender. It also makes this activity the click listener for both avatars, submit
 * and skip. Submit stores the choice and opens home, while skip opens home without storing it.
 * onCreate sets the collection exit action to true, and both exits reset it to false before
 * finishing.
 */
package com.alnevia.homepage.usercollection

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.abtest.RemoteConfigHelper
import app.account.AccountManager2 as UserSession
import app.homepage.webgame.holder.TabIconHolder
import app.profile.ProfilePrefs as GenderPrefs
import app.common.util.DisplayUtils as ScreenUtils
import app.privacy.PrivacyUtils
import app.status.LanguageSettings

import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.swipeback.BaseSwipeBackActivity

import app.download.task.AppUtils

/**
 * Gender choice page. Submitting with a selection, or skipping, opens home
 * and finishes; only submit stores the gender.
 */
@Route(path = "/app/user_collection")
class UserCollectionActivity : BaseSwipeBackActivity(),
    TabIconHolder.Payload,
    View.OnClickListener {

    private var widthScale = 0f
    /**
     * Ratio of the screen height to dpToPx(750). It must be set before bindAvatarViews reads it
     * for the avatar top margins.
     */
    private var heightScale = 0f
    private var maleView: ImageView? = null
    private var femaleView: ImageView? = null
    private lateinit var submitButton: Button
    private lateinit var presenter: TabIconHolder
    private var sourcePage: Int = 0

    /**
     * Read from remote config once, on first access. 0 picks the first title tip and any other
     * value picks the second.
     */
    private val tipVariant = lazy {
        RemoteConfigHelper.getUserCollectionConfig().titleTipStyle
    }

    /**
     * Being lazy, it gives bindAvatarViews the same value onCreate used to choose the stub, so the
     * margins match the inflated layout.
     */
    private val layoutVariant = lazy {
        RemoteConfigHelper.getUserCollectionConfig().avatarStyle
    }

    init {
        AppMethodBeat.i(49217)
        AppMethodBeat.o(49217)
    }

    override fun initLayout() {
        AppMethodBeat.i(49261)
        setStatusBarDarkMode(true)
        setContentView(R.layout.activity_user_collection)
        setGestureEnabled(false)
        AppMethodBeat.o(49261)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(49232)
        super.onCreate(bundle)

        // The source page from the launching intent, default 0, is handed to the holder; this
        // activity becomes its target further down.
        sourcePage = intent.getIntExtra("from_source_page", 0)
        presenter = TabIconHolder(sourcePage)

        AppMethodBeat.i(49237)
        widthScale = ScreenUtils.getScreenWidth(this).toFloat() / ScreenUtils.dpToPx(this, 360)
        heightScale = ScreenUtils.getScreenHeight(this).toFloat() / ScreenUtils.dpToPx(this, 750)
        AppMethodBeat.i(49255)
        val title = findViewById<TextView>(R.id.tv_title)
        val titleLayoutParams = title.layoutParams as RelativeLayout.LayoutParams
        // widthScale is the screen width over dpToPx(360). On a screen exactly that wide the scale
        // is 1 and each side margin is dpToPx(33). A screen 1.5 times as wide gets 1.5 ×
        // dpToPx(33), truncated to an int.
        titleLayoutParams.marginStart = (ScreenUtils.dpToPx(this, 33) * widthScale).toInt()
        titleLayoutParams.marginEnd = (ScreenUtils.dpToPx(this, 33) * widthScale).toInt()
        title.layoutParams = titleLayoutParams
        if (tipVariant.value == 0) {
            title.setText(R.string.choose_gender_tip_one)
        } else {
            title.setText(R.string.choose_gender_tip_two)
        }
        AppMethodBeat.o(49255)

        // submitButton is lateinit and must be assigned before bindAvatarViews, because that call
        // ends in updateGenderSelection, which enables or disables it.
        submitButton = findViewById(R.id.btn_submit)
        submitButton.setOnClickListener(this)

        AppMethodBeat.i(49243)
        if (layoutVariant.value == 0) {
            val avatarView = findViewById<ViewStub>(R.id.vs_user_collection_avatar_one).inflate()
            bindAvatarViews(avatarView)
        } else {
            val avatarView = findViewById<ViewStub>(R.id.vs_user_collection_avatar_second).inflate()
            bindAvatarViews(avatarView)
        }
        AppMethodBeat.o(49243)

        AppMethodBeat.i(49284)
        findViewById<TextView>(com.funnypuri.client.R.id.tv_skip).setOnClickListener(this)
        AppMethodBeat.o(49284)

        val textView = findViewById<TextView>(R.id.tv_policy)
        textView.movementMethod = LinkMovementMethod.getInstance()
        PrivacyUtils.setClickableLinks(this, textView)

        AppMethodBeat.i(49242)
        presenter.target = this
        AppMethodBeat.o(49242)
        AppMethodBeat.o(49237)

        // Set to true while this page is showing; submit and skip both set it back to false before
        // finishing.
        LanguageSettings.getInstance().setCollectionExitAction(true)
        AppMethodBeat.i(54800)
        GenderPrefs.prefs.putBoolean("show_gender_choose", true)
        AppMethodBeat.o(54800)

        AppMethodBeat.o(49232)
    }

    private fun bindAvatarViews(view: View) {
        AppMethodBeat.i(49250)
        femaleView = view.findViewById(R.id.iv_female)
        maleView = view.findViewById(R.id.iv_male)
        // Only the first avatar layout scales its top margins with the screen height.
        if (layoutVariant.value == 0) {
            val maleParams = maleView?.layoutParams as? LinearLayout.LayoutParams
            maleParams?.topMargin =
                (ScreenUtils.dpToPx(this, 66) * heightScale).toInt()
            maleView?.layoutParams = maleParams

            val femaleParams = femaleView?.layoutParams as? LinearLayout.LayoutParams
            femaleParams?.topMargin =
                (ScreenUtils.dpToPx(this, 46) * heightScale).toInt()
            femaleView?.layoutParams = femaleParams
        }

        femaleView?.setOnClickListener(this)
        maleView?.setOnClickListener(this)
        // A signed-in user with no account info or no gender starts like a signed-out one, with
        // nothing selected and submit disabled.
        val isLoggedIn = UserSession.getInstance().isLoggedIn()
        if (isLoggedIn) {
            val gender = UserSession.getInstance().accountInfo?.gender
            updateGenderSelection(gender ?: 0)
        } else {
            updateGenderSelection(0)
        }
        AppMethodBeat.o(49250)
    }

    /**
     * 1 selects male and 2 selects female, and both enable submit. Any other value clears both
     * avatars and disables submit. Setting both flags each time keeps at most one avatar selected.
     */
    private fun updateGenderSelection(status: Int) {
        AppMethodBeat.i(49253)
        when (status) {
            1 -> {
                femaleView?.isSelected = false
                maleView?.isSelected = true
                submitButton.isEnabled = true
            }
            2 -> {
                femaleView?.isSelected = true
                maleView?.isSelected = false
                submitButton.isEnabled = true
            }
            else -> {
                femaleView?.isSelected = false
                maleView?.isSelected = false
                submitButton.isEnabled = false
            }
        }

        AppMethodBeat.o(49253)
    }

    override fun onClick(view: View?) {
        AppMethodBeat.i(49265)
        when (view?.id) {
            R.id.iv_male -> {
                // Tapping an already selected avatar does nothing, so a choice can be switched to
                // the other avatar but never cleared.
                if (maleView?.isSelected == false) {
                    updateGenderSelection(1)
                }
            }
            R.id.iv_female -> {
                if (femaleView?.isSelected == false) {
                    updateGenderSelection(2)
                }
            }
            R.id.btn_submit -> {
                // Without a selection the tap does nothing. With one, male gives status 1 and
                // otherwise female gives 2.
                if (maleView?.isSelected == true || femaleView?.isSelected == true) {
                    val status = if (maleView?.isSelected == true) 1 else 2
                    AppMethodBeat.i(49271)
                    AppUtils.startHomePage(this, null)
                    LanguageSettings.getInstance().setCollectionExitAction(false)
                    GenderPrefs.INSTANCE.setGenderChanged(true)
                    GenderPrefs.INSTANCE.setGender(status)
                    val userInfo = UserSession.getInstance().accountInfo
                    // When there is no account info or its gender differs, need_update_gender is
                    // flagged and any existing account info gets the new gender in memory. A
                    // matching gender skips both.
                    if (userInfo == null || userInfo.gender != status) {
                        AppMethodBeat.i(54814)
                        GenderPrefs.prefs.putBoolean("need_update_gender", true)
                        AppMethodBeat.o(54814)
                        val userInfo = UserSession.getInstance().accountInfo
                        if (userInfo != null) {
                            userInfo.gender = status
                        }
                    }
                    finish()
                    AppMethodBeat.o(49271)
                }
            }
            R.id.tv_skip -> {
                AppMethodBeat.i(49267)
                // Unlike submit, no gender pref or need_update_gender flag is touched here.
                AppUtils.startHomePage(this, null)
                LanguageSettings.getInstance().setCollectionExitAction(false)
                finish()
                AppMethodBeat.o(49267)
            }
        }
        // Runs after every click branch, including taps that changed nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(49265)
    }
}
