/*
 * Loads every known language, and in mode 1 marks the ones stored in settings as selected. It then
 * hands the list and the chosen indices to the attached view. attach simply delegates to
 * loadLanguages.
 */
package language.picker.presenter

import android.content.Context
import app.language.LanguageManager
import app.language.LanguageParser
import app.message.model.VideoLangItem
import app.status.LanguageSettings
import com.tencent.matrix.trace.core.AppMethodBeat
import ui.binding.Attachable
import ui.binding.api.AttachTarget

/**
 * Presenter for Language List screen
 */
class LanguageListPresenter(var mode: Int) : Attachable<LanguageListPresenter.LanguageListView>() {
	override fun attach(attachTarget: LanguageListView?) {
		AppMethodBeat.i(51498);
		loadLanguages(attachTarget)
		AppMethodBeat.o(51498);
	}

    fun loadLanguages(view: LanguageListView?) {
		AppMethodBeat.i(51486);
		// The view is stored as target before loading. A null view means the results are computed
		// but shown to no one.
		target = view
        view?.getContext()
		AppMethodBeat.i(51491);
        val languageList: List<VideoLangItem> = LanguageManager.getInstance().getLanguages()

        val selectedPositions: ArrayList<Int> = ArrayList()


        // In any mode other than 1, no item is marked and the view receives an empty position
        // list.
        if (mode == 1) {
            val languageCodes = LanguageSettings.getLanguageList()
            val currentSelectedLanguages = LanguageParser.parseLanguageList(languageCodes)
            // Positions follow the order of the stored codes, not list order. A duplicated stored
            // code adds the same index twice.
            for (index in currentSelectedLanguages) {
                // The "none" entries are skipped.
                if ("none" == index) {
                    continue
                } else {
                    for (i in languageList.indices) {
                        val item: VideoLangItem = languageList[i]
                        // Only the first item with a matching key is marked. Codes that match no
                        // item are silently dropped.
                        if (item.key == index) {
                            // The selected flag is set on the item objects returned by the
                            // manager.
                            item.selected = true
                            selectedPositions.add(i)
                            break
                        }
                    }
                }
            }
        }

        (target as LanguageListView?)?.showLanguages(languageList, selectedPositions)
		AppMethodBeat.o(51491);
		AppMethodBeat.o(51486);
    }

    /**
     * Interface for VIEW
     */
    interface LanguageListView : AttachTarget {
        fun showLanguages(languageList: List<VideoLangItem>,
                          selectedPositions: List<Int>)

        fun getContext(): Context?
    }
}
