/*
 * Shows the content-language list that LanguagePresenter feeds through the LanguagePresenter.View
 * methods, and observes the change_language channel with this activity as owner. While
 * LanguageConfig reports isLocked, the hardware back key and the toolbar back arrow both leave the
 * screen open. The adapter's listener is a LanguageSelectListener bound to this activity. Helpers
 * here send a click_language_my event and post the chosen content language for a user with an ID.
 * onDestroy detaches the presenter and releases LanguageConfig.
 */
package com.mi.globalTrendNews.language

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.view.swipeback.BaseSwipeBackActivity

import com.common.net.http.utils.RequestUtils
import app.account.AccountManager2
import com.minezo.app.account.api.ApiConfig
import com.minezo.app.base.AppSwitch
import com.minezo.app.data.bean.LanguageItem
import com.minezo.app.language.DeviceInfoProvider
import com.minezo.app.language.LanguageConfig
import com.minezo.app.setting.ChangeLanguageObserver
import com.minezo.app.setting.LanguageSelectListener
import com.minezo.app.setting.adapter.LanguageAdapter
import com.minezo.app.setting.presenter.LanguagePresenter
import com.minezo.app.track.LoginManager
import com.minezo.app.track.ReportEvent
import lib.core.bus.live.LiveMessageChannel
import lib.core.bus.live.MessageBus
import lib.core.http.request.RemoteRequest
import reactive.core.thread.IoScheduler

import java.util.HashMap

class LanguageActivity : BaseSwipeBackActivity() , LanguagePresenter.View , View.OnClickListener{

    private lateinit var loading: LottieAnimationView
    private lateinit var presenter: LanguagePresenter
    private var adapter: LanguageAdapter? = null
    private var touchLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LanguagePresenter()
        loading = findViewById(R.id.loading_progress)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        val toolbarTitle = findViewById<TextView>(R.id.tv_toolbar_title)
        // Attaches this activity itself, through the view property, as the presenter's view.
        presenter.attachView(view)

        toolbarTitle.setText(R.string.content_language)
        ivBack.setOnClickListener(this)

        (MessageBus.instance.channel("change_language") as LiveMessageChannel)
            .observe(this , ChangeLanguageObserver(this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When touchLocked is true, the event is reported as handled without reaching any view;
        // otherwise normal dispatch decides.
        return touchLocked || super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's reference to this activity is cleared before LanguageConfig is released.
        presenter.view = null
        LanguageConfig.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen stays open while the language
            // lock is held.
            if (LanguageConfig.getInstance().isLocked) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initLayout() {
        applyStatusBarStyle(true)
        setContentView(R.layout.activity_language)
    }

    override fun onLanguagesLoaded(langList: List<LanguageItem>, selected: Int) {
        adapter = LanguageAdapter(langList, LanguageAdapter.getSelected())
        // Every new adapter gets the same listener, which is built once with this activity.
        adapter?.listener = langSelectedListener
        val rvLanguage = findViewById<RecyclerView>(R.id.rv_language)
        rvLanguage.layoutManager = LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false)
        rvLanguage.adapter = adapter
        (rvLanguage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun getContext(): Context {
        return this
    }

    val view : LanguagePresenter.View
        get() {
        return this
    }

    private val langSelectedListener: LanguageAdapter.OnLanguageSelectedListener = LanguageSelectListener(this)

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back -> {
                if (!LanguageConfig.getInstance()
                        .isLocked
                ) finish()
            }
        }
    }

    private fun trackLanguageClick(language: String) {
        val dic = HashMap<String, String>()
        dic["language"] = language
        reportClickLanguageMy(dic)
    }

    /**
     * 点击 语言 的 埋点
     */
    private fun reportClickLanguageMy(dic: HashMap<String, String>) {
        // Same argument layout as the shoot-popup event: the twelfth argument is true only when
        // AppSwitch is open and a login user exists.
        ReportEvent("click_language_my",
            dic,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            AppSwitch.isOpen() && LoginManager.getLoginUser() != null,
            false,
            false,
            null
        ).send()
    }

    private fun postLanguageSetting(lang: String) {
        val userId = AccountManager2.getInstance().userId
        // Without a non-empty user ID, nothing is sent.
        if (userId == null || TextUtils.isEmpty(userId)) return
        // The basic request parameters get the device language as appL, the chosen language as
        // contentL and the user ID.
        val params: MutableMap<String, String?> = RequestUtils.getBasicParams()
        params["appL"] = DeviceInfoProvider.getLanguage()
        params["contentL"] = lang
        params["userId"] = AccountManager2.getInstance().userId
        // The request runs asynchronously on the IO scheduler; no response is handled here.
        RemoteRequest(2).apply {
            this.params = params
            url = ApiConfig.URL
            isAsync = true
        }.subscribeOn(IoScheduler.get()).execute()
    }

}
