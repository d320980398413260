/*
 * Loads stored type-24 templates in the primary video language.
 */
package app.beauty.panel.observe

import app.cloudconfig.LanguagePrefs
import app.effect.asset.TemplateItem

internal class LoadLocalMakeupCoroutine {
  operator fun invoke(): MutableList<TemplateItem> {
    // A null result becomes an empty mutable list.
    return TemplateItem.loadTemplates(
      24,
      LanguagePrefs.getPrimaryVideoLanguage(),
    ) ?: mutableListOf()
  }
}
