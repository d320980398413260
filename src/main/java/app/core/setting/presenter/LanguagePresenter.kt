package app.core.setting.presenter

import android.content.Context
import app.core.language.LanguageConfig
import app.language.LanguageManager
import app.language.LanguageSwitcher
import app.push.NewsPushManager
import app.status.LanguageSettings
import app.util.LanguageUtil
import app.util.NetworkCheckUtil
import base.data.language.model.LanguageItem
import common.core.event.EventBus

/**
 * The content-language page's presenter: it lists the feed's languages (LanguageManager) with the
 * saved one chosen, and a change saves the new language, tells the server (when online) and the push
 * topics, then posts "change_language", which the page and home observe.
 */
class LanguagePresenter {

    interface ILanguageView {
        fun showLanguageList(langList: List<LanguageItem>, selected: Int)

        fun getContext(): Context
    }

    private var view: ILanguageView? = null

    fun attach(view: ILanguageView) {
        this.view = view
        val current = LanguageSettings.getContentLanguage()
        val resources = view.getContext().resources
        val items = LanguageManager.getInstance().getLanguages().map {
            LanguageItem(it.key, it.name, it.englishName, resources.getResourceEntryName(it.unSelectId), it.key == current)
        }
        view.showLanguageList(items, items.indexOfFirst { it.selected })
    }

    fun detach() {
        view = null
    }

    fun changeLanguage(item: LanguageItem) {
        val config = LanguageConfig.getInstance()
        config.isChanging = true
        LanguageSettings.saveVideoLanguage(item.code)
        if (NetworkCheckUtil.hasNetwork()) {
            LanguageUtil.switchLanguage(item.code, true)
        }
        LanguageSwitcher.applyLanguage(NewsPushManager.findSupportedLanguage(item.code))
        config.isChanging = false
        EventBus.get().with<Any>("change_language").postValue(item.code)
    }
}
