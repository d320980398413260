/*
 * Settings screen where the user picks a language. A LanguagePresenter is created in onCreate and
 * attached in setUpViews, and it calls back showLanguageList with the items. Picking one shows a
 * loading animation, asks the presenter to change the language, and sends a click event. A
 * "change_language" event on the EventBus hides the animation again. While LanguageConfig reports
 * a change in progress, neither the back key nor the back icon closes the screen.
 */
package com.alnevia.language

import android.content.Context
import android.os.Bundle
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
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.language.adapter.LanguageAdapter
import com.alnevia.view.swipeback.BaseSwipeBackActivity

import app.account.AccountManager2
import app.account.api.ApiUrls
import app.common.track.event.TrackEvent
import app.core.language.LanguageConfig
import app.core.setting.presenter.LanguagePresenter
import app.network.request.RemoteRequest
import app.util4.LocaleInfo
import base.data.language.model.LanguageItem
import com.google.common.collect.Maps
import common.core.event.EventBus
import io.reactivex.schedulers.Schedulers

/**
 * 语言设置
 */
class LanguageActivity : BaseSwipeBackActivity(), LanguagePresenter.ILanguageView, View.OnClickListener {

    /**
     * Assigned in setUpViews. The selection listener and the EventBus observer both use it, so
     * they rely on setUpViews having run during onCreate.
     */
    private lateinit var loading: LottieAnimationView

    /**
     * While true, dispatchTouchEvent returns true without passing events on, so every touch is
     * swallowed.
     */
    private var touchBlocked = false

    lateinit var presenter: LanguagePresenter
    var languageAdapter: LanguageAdapter? = null

    /**
     * Attached to each new adapter that showLanguageList creates.
     */
    private val languageSelectedListener =
        object : LanguageAdapter.OnLanguageSelectedListener {
            override fun onLanguageSelected(position: Int, item: LanguageItem) {
                loading.visibility = View.VISIBLE
                presenter.changeLanguage(item)
                trackLanguageClick(item.code)
            }

        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        AppMethodBeat.i(91157)
        // When touchBlocked is true, short-circuiting skips super, so no view receives the event.
        val dispatchTouchEvent = touchBlocked || super.dispatchTouchEvent(ev)
        AppMethodBeat.o(91157)
        return dispatchTouchEvent
    }

    override fun initLayout() {
        AppMethodBeat.i(91134)
        setGestureEnabled(true)
        setContentView(R.layout.activity_language)
        AppMethodBeat.o(91134)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(91131)
        super.onCreate(savedInstanceState)
        // The presenter has to exist before setUpViews, which attaches it to this view.
        presenter = LanguagePresenter()
        setUpViews()
        // Any value posted under "change_language" hides the loading animation that
        // onLanguageSelected showed.
        EventBus.get().with<Any>("change_language").observe(this) {
            loading.visibility = View.GONE
        }
        AppMethodBeat.o(91131)
    }

    private fun setUpViews() {
        AppMethodBeat.i(91141)
        loading = findViewById<View>(R.id.loading_progress) as LottieAnimationView
        val backImg = findViewById<View>(R.id.iv_back) as ImageView
        val titleView = findViewById<View>(R.id.tv_toolbar_title) as TextView
        presenter.attach(this)
        titleView.setText(R.string.content_language)
        backImg.setOnClickListener(this)
        AppMethodBeat.o(91141)
    }

    override fun showLanguageList(langList: List<LanguageItem>, selected: Int) {
        AppMethodBeat.i(91145)
        // Each call builds a new adapter and replaces the previous one on the RecyclerView.
        languageAdapter = LanguageAdapter(langList, LanguageAdapter.defaultType)
        languageAdapter?.listener = languageSelectedListener
        (findViewById<View>(R.id.rv_language) as RecyclerView).also { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = languageAdapter
            (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        AppMethodBeat.o(91145)
    }

    override fun onDestroy() {
        AppMethodBeat.i(91150)
        super.onDestroy()
        // Detaching the presenter and destroying LanguageConfig happen only after the base class
        // has finished its own teardown.
        presenter.detach()
        LanguageConfig.destroy()
        AppMethodBeat.o(91150)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        AppMethodBeat.i(91148)
        var onKeyDown = if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a change is in progress, true consumes the back key and super is skipped, so
            // the Activity stays open. Other keys go to super unchanged.
            LanguageConfig.getInstance().isChanging || super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
        AppMethodBeat.o(91148)
        return onKeyDown
    }

    /**
     * Gives the presenter's view interface this Activity as its Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            // The same in-progress guard as the back key, so the toolbar icon cannot leave
            // mid-change either.
            if (!LanguageConfig.getInstance().isChanging) {
                finish()
            }
        }
    }

    fun trackLanguageClick(language: String?) {
        // Sent from the selection listener with the chosen item's code under the key "language".
        val event = TrackEvent()
        event.put("language", language)
        event.setName("click_language_my")
        event.send()
    }

    fun reportContentLanguage(lang: String?) {
        if (AccountManager2.getInstance().userId.isNullOrEmpty()) {
            return
        }
        val map = Maps.newHashMap<String, String?>()
        map["appL"] = LocaleInfo.version
        map["contentL"] = lang
        map["userId"] = AccountManager2.getInstance().userId
        val request = RemoteRequest(2)
        request.setParams(map as Map<String, String>)
        request.url = ApiUrls.langUrl
        request.writeCache = true
        request.subscribeOn(Schedulers.io()).subscribe()
    }
}
