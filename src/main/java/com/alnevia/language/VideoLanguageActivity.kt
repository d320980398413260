/*
 * Lets the user pick one or more video languages in a two-column grid, in one of two modes chosen
 * by the from_source_page extra. Mode 0 is an onboarding step with skip and policy text that moves
 * on to the next page; mode 1 shows a back bar and returns the picked names as an activity result.
 * onCreate hands itself to LanguageListPresenter as the view, and showLanguages builds the adapter
 * and its sizing. onLanguageSelected keeps the submit button in step with the selection, and
 * onClick saves the choice, applies it and finishes. The lazily read user-collection flag decides
 * both the submit label and where openNextPage goes.
 */
package com.alnevia.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.abtest.RemoteConfigHelper
import app.message.model.VideoLangItem
import app.language.LanguageManager
import app.language.LanguagePageTracker
import app.language.LanguageSwitcher
import app.language.adapter.VideoLanguageAdapter
import app.base.language.adapter.LanguageSpacingDecoration
import language.picker.presenter.LanguageListPresenter
import app.privacy.PrivacyUtils
import app.profile.ProfilePrefs as GenderPrefs
import app.push.NewsPushManager
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.util.LanguageUtil
import app.util.NetworkCheckUtil
import app.follow.anim.FollowThemeHelper
import app.common.util.DisplayUtils as ScreenUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import app.router.DeepLinkRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_video_language.*
import common.core.event.EventBus

@Route(path = "/app/my/regionAndLanguage")
class VideoLanguageActivity : BaseSwipeBackActivity(), LanguageListPresenter.LanguageListView, View.OnClickListener, VideoLanguageAdapter.OnLanguageSelectedListener {
    private var adapter: VideoLanguageAdapter? = null
    private lateinit var presenter: LanguageListPresenter
    /**
     * 0 for the onboarding mode, 1 for the mode with the back bar that returns a result. It is
     * read from the intent in onCreate and stays 0 when the extra is absent.
     */
    private var fromSourcePage: Int = 0
    /**
     * Assigned in onCreate before loadLanguages is called, since showLanguages and
     * onLanguageSelected both write to it.
     */
    private lateinit var submitBtn: Button
    /**
     * Fixed from remote config when the activity is constructed. It is passed to the adapter and
     * selects the wide sizing branch in showLanguages.
     */
    private val isWideLayout: Boolean = RemoteConfigHelper
            .getConfig("video_language", RemoteConfigHelper.PageShowConfig::class.java).isEnabled()
    /**
     * Read from remote config once, on first use, so the submit label and openNextPage see the
     * same value for the life of the activity.
     */
    private val enabledFlag: Boolean by lazy {
        AppMethodBeat.i(51450)
        val enabled = RemoteConfigHelper.getUserCollectionConfig().enabled()
        AppMethodBeat.o(51450)
        enabled
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(51500)
        val idValue = v.id
        if (idValue == R.id.iv_back) {
            finish()
        } else if (idValue == R.id.btn_submit) {
            AppMethodBeat.i(51507)
            val languageAdapter = this.adapter
            // Comma-joined keys of the selected items, in the order of selectedPositions. For
            // example, positions [2, 0] over keys "b" at 2 and "a" at 0 give "b,a". With no
            // adapter the value stays null, and with no selected positions it becomes an empty
            // string.
            var selectLanguageCodes: String? = null
            if (languageAdapter != null) {
                AppMethodBeat.i(51512)
                val stringBuilder = StringBuilder()
                val selectedPositions = languageAdapter.selectedPositions
                if (selectedPositions != null) {
                    val size = selectedPositions.size
                    for (i in 0 until size) {
                        stringBuilder.append(languageAdapter.data[selectedPositions[i]].key)
                        if (i < selectedPositions.size - 1) {
                            stringBuilder.append(",")
                        }
                    }
                }
                selectLanguageCodes = stringBuilder.toString()
                AppMethodBeat.o(51512)
            }
            // Nothing selected: the tap is ignored and the activity stays open.
            if (TextUtils.isEmpty(selectLanguageCodes)) {
                AppMethodBeat.o(51507)
            } else {
                // The switch needs a network connection; the local save and broadcast further down
                // happen regardless.
                if (NetworkCheckUtil.hasNetwork()) {
                    LanguageUtil.switchLanguage(selectLanguageCodes, true)
                }
                LanguageManager.getInstance().reset()
                // Onboarding mode moves on to the next page with no transition animation. The
                // other mode hands the selection back to the caller instead.
                if (this.fromSourcePage == 0) {
                    openNextPage()
                    if (selectLanguageCodes != null) {
                        LanguageSwitcher.applyLanguage(NewsPushManager.findSupportedLanguage(selectLanguageCodes))
                    }
                    overridePendingTransition(0, 0)
                } else {
                    val intent = Intent()
                    // Display names of the same selection, one per line, returned to the caller
                    // under "selected_lang".
                    var selectLanguageNames: String? = null
                    val nameAdapter = this.adapter
                    if (nameAdapter != null) {
                        AppMethodBeat.i(51520)
                        val stringBuilder = StringBuilder()
                        val selectedPositions2 = nameAdapter.selectedPositions
                        if (selectedPositions2 != null) {
                            val size2 = selectedPositions2.size
                            for (i2 in 0 until size2) {
                                stringBuilder.append(nameAdapter.data[selectedPositions2[i2]].name)
                                if (i2 < selectedPositions2.size - 1) {
                                    stringBuilder.append("\n")
                                }
                            }
                        }
                        selectLanguageNames = stringBuilder.toString()
                        AppMethodBeat.o(51520)
                    }
                    intent.putExtra("selected_lang", selectLanguageNames)
                    setResult(Activity.RESULT_OK, intent)
                    if (selectLanguageCodes != null) {
                        NewsPushManager.changeLanguage(LanguageSettings.getInstance().pushLanguage,
                                NewsPushManager.findSupportedLanguage(selectLanguageCodes))
                    }
                }
                // Shared tail for both modes: persist the codes, notify listeners on the
                // "language_change" channel, and flush pending analytics events before the
                // activity finishes.
                LanguageSettings.saveVideoLanguage(selectLanguageCodes)
                EventBus.get().channel<Any>("language_change").post()
                SensorsDataAPI.sharedInstance().flush()
                finish()
                AppMethodBeat.o(51507)
            }
        } else if (idValue == R.id.tv_skip) {
            AppMethodBeat.i(51503)
            // Skipping records "none" and moves push from the current push language to "en". It
            // then leaves through the same openNextPage path as an onboarding submit.
            LanguageSettings.saveVideoLanguage("none")
            openNextPage()
            NewsPushManager.changeLanguage(LanguageSettings.getInstance().pushLanguage, "en")
            LanguageManager.getInstance().reset()
            AppMethodBeat.i(51453)
            val params = HashMap<String, Any>()
            val report = ReportRequest("language_skip", params, null, null, null, null, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().reportEnabled, false, false)
            report.silent = false
            report.send()
            AppMethodBeat.o(51453)
            finish()
            AppMethodBeat.o(51503)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(51500)
    }

    override fun onLanguageSelected(position: Int, list: List<Int>) {
        AppMethodBeat.i(51493)
        // An empty selection disables submit.
        if (list.size == 0) {
            this.submitBtn.isEnabled = false
        } else {
            // In onboarding mode the label becomes the start-watching text exactly when
            // openNextPage would open the main page, that is, when the user-collection flag is off
            // or that step was already submitted.
            if (this.fromSourcePage == 0) {
                AppMethodBeat.i(51464)
                val flag = enabledFlag
                AppMethodBeat.o(51464)
                if (!flag || GenderPrefs.INSTANCE.isSubmitted()) {
                    this.submitBtn.text = getString(R.string.video_lang_start_watching)
                }
            }
            this.submitBtn.isEnabled = true
        }
        AppMethodBeat.o(51493)
    }

    override fun showLanguages(langList: List<VideoLangItem>, selectedPositions: List<Int>) {
        AppMethodBeat.i(51489)
        // Mode 1 relabels the submit button when the list arrives.
        if (this.fromSourcePage == 1) {
            this.submitBtn.text = getString(R.string.video_lang_submit)
        }
        this.adapter = VideoLanguageAdapter(this.isWideLayout, langList)
        val recyclerView = findViewById<View>(R.id.recycle_view) as RecyclerView
        if (this.isWideLayout) {
            // scale against a 360dp design width
            val density = ScreenUtils.getScreenWidth(this).toFloat() / ScreenUtils.dpToPx(this, 360)
            // Width of one of two columns after removing a margin scaled by density. At 1080px and
            // 3x, dpToPx(1) * 28.45 * 1.0 = 85.35 truncates to 85, so halfWidth = (1080 - 85) / 2
            // = 497.5 and itemHeight = 497.5 * 83.3 / 141 ≈ 293.9, stored as 293.
            val halfWidth = (ScreenUtils.getScreenWidth(this).toFloat() -
                    (ScreenUtils.dpToPx(this, 1) * 28.45 * density).toInt()) / 2
            val itemHeight = halfWidth * 83.3 / 141
            val languageAdapter2 = this.adapter
            if (languageAdapter2 != null) {
                languageAdapter2.itemHeight = itemHeight.toInt()
            }
            if (languageAdapter2 != null) {
                AppMethodBeat.i(51504)
                languageAdapter2.listener = this
                AppMethodBeat.o(51504)
            }
            // Preselects the positions handed in with the list.
            this.adapter?.selectedPositions = selectedPositions
            // Pixel spacings passed to LanguageSpacingDecoration under these keys. The side values
            // scale with density; the top value does not.
            val hashMap = HashMap<String, Int>()
            hashMap["top_decoration"] = (ScreenUtils.dpToPx(this, 1) * 1.3).toInt()
            hashMap["bottom_decoration"] = 0
            hashMap["left_decoration"] = (ScreenUtils.dpToPx(this, 1).toFloat() * 2.2 * density).toInt()
            hashMap["right_decoration"] = (ScreenUtils.dpToPx(this, 1).toFloat() * 2.2 * density).toInt()
            recyclerView.addItemDecoration(LanguageSpacingDecoration(hashMap))
            // Keeps the scrollbar visible instead of letting it fade out.
            recyclerView.isScrollbarFadingEnabled = false
            recyclerView.scrollBarFadeDuration = 0
        } else {
            // Integer arithmetic throughout: two columns across the width minus 70dp, at a 50:145
            // height ratio. On a 1440px screen at 3x, (1440 - 210) / 2 = 615 and 615 * 50 / 145 =
            // 212, which is above the 150px floor from minHeight, so 212 is used. Narrower screens
            // fall back to the floor.
            val computedHeight = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 70)) / 2 * 50 / 145
            val minHeight = ScreenUtils.dpToPx(this, 50)
            val languageAdapter5 = this.adapter
            if (languageAdapter5 != null) {
                languageAdapter5.itemHeight = if (computedHeight < minHeight) minHeight else computedHeight
            }
            if (languageAdapter5 != null) {
                AppMethodBeat.i(51504)
                languageAdapter5.listener = this
                AppMethodBeat.o(51504)
            }
            this.adapter?.selectedPositions = selectedPositions
            val hashMap2 = HashMap<String, Int>()
            hashMap2["top_decoration"] = ScreenUtils.dpToPx(this, 12)
            hashMap2["bottom_decoration"] = 0
            hashMap2["left_decoration"] = ScreenUtils.dpToPx(this, 5)
            hashMap2["right_decoration"] = ScreenUtils.dpToPx(this, 5)
            recyclerView.addItemDecoration(LanguageSpacingDecoration(hashMap2))
            recyclerView.isScrollbarFadingEnabled = false
            recyclerView.scrollBarFadeDuration = 0
        }
        // Two columns, vertical orientation, not reversed.
        recyclerView.layoutManager = GridLayoutManager(this, 2, 1, false)
        recyclerView.adapter = this.adapter
        AppMethodBeat.o(51489)
    }

    override fun initLayout() {
        AppMethodBeat.i(51479)
        setStatusBarDarkMode(true)
        setContentView(R.layout.activity_video_language)
        setGestureEnabled(false)
        AppMethodBeat.o(51479)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(51471)
        super.onCreate(savedInstanceState)
        this.fromSourcePage = intent.getIntExtra("from_source_page", 0)
        this.presenter = LanguageListPresenter(this.fromSourcePage)
        AppMethodBeat.i(51477)
        // Mode 1 swaps the onboarding views (spacer, policy text, skip) for the app bar with a
        // back button, the only mode that listens to iv_back.
        if (this.fromSourcePage == 1) {
            space.visibility = View.GONE
            tv_policy.visibility = View.GONE
            tv_skip.visibility = View.GONE
            appbar.visibility = View.VISIBLE
            iv_back.setOnClickListener(this)
            setStatusBarDarkMode(true)
        }
        // submitBtn must be set before loadLanguages, which receives this activity as its view.
        val submitView = findViewById<View>(R.id.btn_submit)
        this.submitBtn = submitView as Button
        this.submitBtn.setOnClickListener(this)
        tv_skip.setOnClickListener(this)
        val welcomeTv = findViewById<TextView>(R.id.tv_policy)
        welcomeTv.movementMethod = LinkMovementMethod.getInstance()
        PrivacyUtils.setClickableLinks(this, welcomeTv)
        this.presenter.loadLanguages(this)
        FollowThemeHelper.applyButtonStateDrawables(this.submitBtn)
        AppMethodBeat.o(51477)
        LanguagePageTracker.INSTANCE.trackLanguagePageShow(this.fromSourcePage)
        LanguageSettings.getInstance().setLanguagePageShown(true)
        // Only onboarding mode sets this pending flag; openNextPage clears it when the user
        // submits or skips.
        if (this.fromSourcePage == 0) {
            LanguageSettings.getInstance().setLanguagePagePending(true)
        }
        AppMethodBeat.o(51471)
    }

    override fun onDestroy() {
        AppMethodBeat.i(51509)
        super.onDestroy()
        val languageAdapter = this.adapter
        // Clears each item's selected flag on the way out, because the flags live on the item
        // objects the adapter was given rather than in this activity.
        if (languageAdapter != null) {
            AppMethodBeat.i(51506)
            for (item in languageAdapter.data) {
                item.selected = false
            }
            AppMethodBeat.o(51506)
        }
        AppMethodBeat.o(51509)
    }

    /**
     * Clears the pending flag, then opens the user-collection page when the flag is on and that
     * step has not been submitted; otherwise it opens the main page.
     */
    fun openNextPage() {
        AppMethodBeat.i(51514)
        LanguageSettings.getInstance().setLanguagePagePending(false)
        AppMethodBeat.i(51464)
        val flag = enabledFlag
        AppMethodBeat.o(51464)
        if (flag && !GenderPrefs.INSTANCE.isSubmitted()) {
            DeepLinkRouter.openUserCollection(1)
        } else {
            DeepLinkRouter.openMainPage(this, null)
        }
        AppMethodBeat.o(51514)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Satisfies the view interface by returning the activity itself.
     */
    override fun getContext(): Context {
        return this
    }
}
